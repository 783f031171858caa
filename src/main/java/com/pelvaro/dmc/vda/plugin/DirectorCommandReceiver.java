/*
 * Answers every received queue message by sending back a non-urgent command that echoes the
 * message's name and payload.
 */
package com.pelvaro.dmc.vda.plugin;

import com.pelvaro.cds.common.commandqueueinterface.PluginCommandQueueMessage;

import org.apache.log4j.Logger;

/**
 * Replies to each received message with an echo of its payload
 */
public class DirectorCommandReceiver extends CommandReceiver {
    private static final Logger Log = Logger.getLogger(DirectorCommandReceiver.class);

    @Override
    public void onReceive(PluginCommandQueueMessage message) {
        Log.trace("DirectorCommandReceiver.OnReceive: Received Message:  [CommandName=" + message.getCommandName() + ", Payload=" + message.getPayLoad() + "]");
        // For example, a message named GetGpuInfo with payload x is answered by REPLY_GetGpuInfo
        // with payload "ECHO: x".
        sendCommand("REPLY_" + message.getCommandName(), "ECHO: " + message.getPayLoad());
    }
}
