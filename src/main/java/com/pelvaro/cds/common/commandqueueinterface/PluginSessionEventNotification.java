/*
 * Carries only the session key of a session event. The no-argument constructor starts it at
 * UUID_EMPTY, while the other constructor and the setter accept any value, null included.
 */
package com.pelvaro.cds.common.commandqueueinterface;

import java.util.UUID;

public class PluginSessionEventNotification
{
    private static final UUID UUID_EMPTY = new UUID(0L, 0L);
    private UUID sessionKey;

    public PluginSessionEventNotification()
    {
        sessionKey = UUID_EMPTY;
    }
    
    public PluginSessionEventNotification(UUID value)
    {
        sessionKey = value;
    }

    public UUID getSessionKey()
    {
        return sessionKey;
    }

    public void setSessionKey(UUID value)
    {
        sessionKey = value;
    }
}
