/*
 * Holds the state that CommandQueue.sendMessageToBroker shares with whatever drains plug-in
 * messages for the broker: a ConcurrentLinkedQueue of entries, an event set after each enqueue, a
 * mutex and a stop flag. A producer takes m_Mutex, checks the stop flag, adds an entry and sets
 * the event, in that order.
 */
package com.pelvaro.cds.common.commandqueueinterface;

import com.pelvaro.cds.common.ManualResetEvent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Queue of commands from plug-ins to the broker.
 */

public class PluginToBrokerCommandQueue
{
  //####################
  // Properties
  //--------------------

    // The queue which is threadsafe and has FIFO behavior.
    private Queue<PluginToBrokerCommandQueueEntry> m_Queue;
    public Queue<PluginToBrokerCommandQueueEntry> getQueue()
    {
       return m_Queue;
    }
    public void setQueue(Queue<PluginToBrokerCommandQueueEntry> value)
    {
        m_Queue = value;
    }
    
    public ManualResetEvent m_MessageQueuedEvent;
    
    public final Object m_Mutex = new Object();
    
    /**
     * sendMessageToBroker reads this flag inside m_Mutex, so setting it while holding that mutex
     * keeps later messages out.
     */
    private boolean m_StopQueuingMessages;
    
    public boolean getStopQueuingMessages()
    {
       return m_StopQueuingMessages;
    }
    public void setStopQueuingMessages(boolean value)
    {
       m_StopQueuingMessages = value;
    }

  //####################
  // Method for Construction/Initialization
  //--------------------
    public PluginToBrokerCommandQueue(ManualResetEvent event)
    {
        m_Queue = new ConcurrentLinkedQueue<PluginToBrokerCommandQueueEntry>();
        m_MessageQueuedEvent = event;
        m_StopQueuingMessages = false;
    }

}
