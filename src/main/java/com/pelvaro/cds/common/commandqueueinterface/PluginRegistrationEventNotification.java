/*
 * Wraps one PluginRegistrationEvent value giving a plug-in's registration state, which defaults to
 * Unknown when the object is built without an argument.
 */
package com.pelvaro.cds.common.commandqueueinterface;

public class PluginRegistrationEventNotification
{
	private PluginCommon.PluginRegistrationEvent pluginRegistrationEvent;

    public PluginRegistrationEventNotification()
    {
        pluginRegistrationEvent = PluginCommon.PluginRegistrationEvent.Unknown;
    }

    public PluginRegistrationEventNotification(PluginCommon.PluginRegistrationEvent value)
    {
        // The value is stored as given, so a null can enter here or through the setter.
        pluginRegistrationEvent = value;
    }
    
    /**
     * The registration state of the plug-in.
     */
    public PluginCommon.PluginRegistrationEvent getPluginRegistrationEvent()
    {
        return pluginRegistrationEvent;
    }

    public void setPluginRegistrationEvent(PluginCommon.PluginRegistrationEvent value)
    {
        pluginRegistrationEvent = value;
    }

}
