package com.pelvaro.cds.common.commandqueueinterface;

/*
 * The purpose of this data object is to wrap an arbitrary byte stream with an associated command.
 * The byte array is copied on the way in and on the way out.
 */
public class PluginSynchronousMessage
{
    private String commandName;
    private byte[] message;

    public PluginSynchronousMessage(String cmdName, byte[] msg)
    {
        commandName = cmdName;
        // A null array stays null. Any other array is cloned, so later edits by the caller do not
        // reach this message.
        message = (msg != null) ? msg.clone() : null;
    }

    public String getCommandName()
    {
        return commandName;
    }

    public void setCommandName(String value)
    {
        commandName = value;
    }

    public byte[] getMessage()
    {
        // Each call returns a new copy, so editing the result changes nothing stored here.
        return (message != null) ? message.clone() : null;
    }

    public void setMessage(byte[] value)
    {
        message = (value != null) ? value.clone() : null;
    }
}
