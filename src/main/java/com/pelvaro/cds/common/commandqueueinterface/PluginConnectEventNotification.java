/*
 * Holds the protocol of a connection event, which defaults to PluginProtocol.Unknown when the
 * object is built without an argument.
 */
package com.pelvaro.cds.common.commandqueueinterface;

public class PluginConnectEventNotification 
{
	private PluginCommon.PluginProtocol pluginProtocol;

	public PluginConnectEventNotification()
	{
	    pluginProtocol = PluginCommon.PluginProtocol.Unknown;
	}
	
	public PluginConnectEventNotification(PluginCommon.PluginProtocol value)
	{
	    // The protocol is not checked, so a null passed here is stored as given.
	    pluginProtocol = value;
	}
	
    public PluginCommon.PluginProtocol getPluginProtocol()
    {
        return pluginProtocol;
    }

    public void setPluginProtocol(PluginCommon.PluginProtocol value)
    {
        pluginProtocol = value;
    }

}
