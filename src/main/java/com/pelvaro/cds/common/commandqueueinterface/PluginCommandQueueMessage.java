package com.pelvaro.cds.common.commandqueueinterface;

/**
 * Pairs a command name with a string payload. Both are stored as given, null included, and both
 * stay changeable through the setters.
 */
public class PluginCommandQueueMessage
{
    private String commandName;
    private String payLoad;

    public PluginCommandQueueMessage(String cmdName, String msg)
    {
        commandName = cmdName;
        payLoad = msg;
    }


    /**
     * The name of the command associated with this payload.
     */
    public String getCommandName()
    {
        return commandName;
    }
    
    public void setCommandName(String value)
    {
        commandName = value;
    }


    /**
     * The message specified by the calling plug-in.
     */
    public String getPayLoad()
    {
        return payLoad;
    }
    
    public void setPayLoad(String value)
    {
        payLoad = value;
    }
}
