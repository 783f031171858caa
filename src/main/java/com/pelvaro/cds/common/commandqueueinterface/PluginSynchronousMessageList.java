/*
 * Holds the batch of PluginSynchronousMessage requests that
 * CommandQueue.callSynchronousMethodOnPlugin hands to a plug-in's handler.
 */
package com.pelvaro.cds.common.commandqueueinterface;

import java.util.ArrayList;
import java.util.List;

public class PluginSynchronousMessageList
{
    private List<PluginSynchronousMessage> messageList;

    public PluginSynchronousMessageList()
    {
        messageList = new ArrayList<PluginSynchronousMessage>();
    }

    public List<PluginSynchronousMessage> getMessageList()
    {
        // Returns the live list, so callers add messages to it directly.
        return messageList;
    }

    public void setMessageList(List<PluginSynchronousMessage> value)
    {
        messageList = value;
    }
}
