/*
 * Carries the session key and reason code of a terminate event. Constructors that omit a reason
 * set it to PluginTerminateReasonCode.Undefined rather than NoValue. The no-argument constructor
 * also starts the key at UUID_EMPTY.
 */
package com.pelvaro.cds.common.commandqueueinterface;

import java.util.UUID;

/**
 * Notification for a terminate event.
 */
public class PluginTerminateEventNotification
{
    private static final UUID UUID_EMPTY = new UUID(0L, 0L);
    private UUID sessionKey;
    private PluginCommon.PluginTerminateReasonCode terminateReasonCode;
    
    public PluginTerminateEventNotification()
    {
        sessionKey = UUID_EMPTY;
        terminateReasonCode = PluginCommon.PluginTerminateReasonCode.Undefined;
    }
    
    public PluginTerminateEventNotification(UUID value)
    {
        sessionKey = value;
        terminateReasonCode = PluginCommon.PluginTerminateReasonCode.Undefined;
    }

    public PluginTerminateEventNotification(UUID session, PluginCommon.PluginTerminateReasonCode reason)
    {
        // Both arguments are stored as given, and neither is checked for null.
        sessionKey = session;
        terminateReasonCode = reason;
    }
    
    public UUID getSessionKey()
    {
        return sessionKey;
    }

    public void setSessionKey(UUID value)
    {
        sessionKey = value;
    }

    public PluginCommon.PluginTerminateReasonCode getTerminateReasonCode()
    {
        return terminateReasonCode;
    }

    /**
     * Replaces the reason without a check, so null is accepted.
     */
    public void setTerminateReasonCode(PluginCommon.PluginTerminateReasonCode value)
    {
        terminateReasonCode = value;
    }
}
