package com.pelvaro.cds.common.commandqueueinterface;

/**
 * A PluginToBrokerCommandQueue entry
 */

public class PluginToBrokerCommandQueueEntry
{
  //####################
  // Properties
  //--------------------

    // The plugin class name of the plugin for which this command is targeted.
    private String m_TargetPlugin;
    
    /**
     * sendMessageToBroker fills this with the pluginClassName passed to it.
     */
    public String getTargetPlugin()
    {
       return m_TargetPlugin;
    }

    public void setTargetPlugin(String value)
    {
        m_TargetPlugin = value;
    }
    

    // The underlying CommandQueueMessage for this entry.
    private PluginCommandQueueMessage m_CommandQueueMessage;
    public PluginCommandQueueMessage getCommandQueueMessage()
    {
       return m_CommandQueueMessage;
    }
    public void setCommandQueueMessage( PluginCommandQueueMessage value)
    {
        m_CommandQueueMessage = value;
    }

    // Whether this command is urgent.
    private boolean m_Urgent;
    /**
     * Only carried with the entry. The queue itself does not reorder by this flag.
     */
    public boolean getUrgent()
    {
       return m_Urgent;
    }
    public void setUrgent( boolean value)
    {
        m_Urgent = value;
    }

  //####################
  // Methods for Construction/Initialization
  //--------------------

    public PluginToBrokerCommandQueueEntry(String target, PluginCommandQueueMessage message, boolean urgent)
    {
        // All three fields are stored as given. A null target or message is accepted here.
        m_TargetPlugin = target;
        m_CommandQueueMessage = message;
        m_Urgent = urgent;
    }

}
