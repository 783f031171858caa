/*
 * Routes plug-in messages in both directions through static state. Handlers registered per plug-in
 * class name receive broker messages through deliverMessageToPlugin and answer synchronous batches
 * through callSynchronousMethodOnPlugin. sendMessageToBroker pushes entries onto the shared
 * PluginToBrokerCommandQueue. setPluginToBrokerCommandQueue must run before outbound messages are
 * kept, and a handler must be registered before messages for its name reach it; otherwise messages
 * are dropped without error and synchronous calls return null.
 */
package com.pelvaro.cds.common.commandqueueinterface;

import com.pelvaro.cds.common.Task;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CommandQueue
{
    private final static Map<String, Task.Task1<Void, PluginCommandQueueMessage>> MsgEventCrossReference = new HashMap<String, Task.Task1<Void, PluginCommandQueueMessage>>();
    private final static Map<String, Task.Task1<PluginSynchronousMessageResponseList, PluginSynchronousMessageList>> SyncMsgEventCrossReference = new HashMap<String, Task.Task1<PluginSynchronousMessageResponseList, PluginSynchronousMessageList>>();

    private static PluginToBrokerCommandQueue m_PluginToBrokerCommandQueue;

    public static void setPluginToBrokerCommandQueue(PluginToBrokerCommandQueue value)
    {
        m_PluginToBrokerCommandQueue = value;
    }

    public static void deliverMessageToPlugin(String pluginClassName, PluginCommandQueueMessage message)
    {
        if (MsgEventCrossReference.containsKey(pluginClassName))
        {
            MsgEventCrossReference.get(pluginClassName).invoke(message);
        }
    }

    public static PluginSynchronousMessageResponseList callSynchronousMethodOnPlugin(String pluginClassName, PluginSynchronousMessageList messageList)
    {
        if (SyncMsgEventCrossReference.containsKey(pluginClassName))
        {
            return SyncMsgEventCrossReference.get(pluginClassName).invoke(messageList);
        }
        return null;
    }

    public static void sendMessageToBroker(PluginCommandQueueMessage message, boolean urgent, String pluginClassName)
    {
        /*
         * A message is only queued when the queue has been set up and has
         * not been told to stop queuing plug-in messages.
         */

        PluginToBrokerCommandQueue commandQueue = m_PluginToBrokerCommandQueue;
        // The static field is read once into a local, so the checks and the enqueue use one queue
        // object even if the setter replaces it meanwhile. A missing queue or event drops the
        // message.
        if ((commandQueue != null) &&
            (commandQueue.getQueue() != null) &&
            (commandQueue.m_MessageQueuedEvent != null))
        {
            synchronized (commandQueue.m_Mutex)
            {
                // Checking the stop flag and adding under m_Mutex means a caller that sets the
                // flag while holding the same mutex will not see a message added after it.
                if (!commandQueue.getStopQueuingMessages())
                {
                    commandQueue.getQueue().add(new PluginToBrokerCommandQueueEntry(pluginClassName, message, urgent));
                    // The entry is added before set() is called, so a consumer woken by the event
                    // finds the entry already queued.
                    commandQueue.m_MessageQueuedEvent.set();
                }
            }
        }
    }
    
    public static void registerMessageFromBrokerEventHandler(Task.Task1<Void, PluginCommandQueueMessage> handler, String pluginClassName)
    {
        // Null or empty names are rejected, and a second handler for a name already present is
        // ignored rather than replacing the first.
        if (!StringUtils.isEmpty(pluginClassName) &&
            !MsgEventCrossReference.containsKey(pluginClassName))
        {
            MsgEventCrossReference.put(pluginClassName, handler);
        }
    }
    
    public static void deRegisterMessageFromBrokerEventHandler(Task.Task1<Void, PluginCommandQueueMessage> handler, String pluginClassName)
    {
        MsgEventCrossReference.remove(pluginClassName);
    }

    public static void registerProcessSynchronousMessageDelegate(Task.Task1<PluginSynchronousMessageResponseList, PluginSynchronousMessageList> handler, String pluginClassName)
    {
        if (!StringUtils.isEmpty(pluginClassName) &&
            !SyncMsgEventCrossReference.containsKey(pluginClassName))
        {
            SyncMsgEventCrossReference.put(pluginClassName, handler);
        }
    }
}
