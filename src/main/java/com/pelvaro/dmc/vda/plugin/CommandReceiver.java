/*
 * Base for handlers of command-queue messages: subclasses override onReceive, which does nothing
 * here, and reply through the static sendCommand overloads.
 */
package com.pelvaro.dmc.vda.plugin;

import com.pelvaro.cds.common.commandqueueinterface.CommandQueue;
import com.pelvaro.cds.common.commandqueueinterface.PluginCommandQueueMessage;

/**
 * Base class for handlers of plugin command queue messages
 */
public abstract class CommandReceiver {
    public void onReceive(PluginCommandQueueMessage message) {
    }

    public static void sendCommand(String commandName, String payLoad) {
        // Messages sent through this overload are never urgent.
        CommandReceiver.sendCommand(commandName, payLoad, false);
    }

    public static void sendCommand(String commandName, String payLoad, boolean urgent) {
        // Wraps the name and payload in a new message and hands it to the broker.
        CommandQueue.sendMessageToBroker(new PluginCommandQueueMessage(commandName, payLoad), urgent, "com.pelvaro.dmc.vda.plugin.DirectorVdaPlugin");
    }
}
