/*
 * Carries the session key of an application event and, optionally, a browser name; it is a plain
 * holder that checks neither value.
 */
package com.pelvaro.cds.common.commandqueueinterface;

import java.util.UUID;

public class PluginAppEventNotification
{
    private static final UUID UUID_EMPTY = new UUID(0L, 0L);
    private UUID sessionKey;
    private String browserName;

    public PluginAppEventNotification()
    {
        // The key starts at the UUID_EMPTY constant rather than null, and browserName is left
        // null.
        sessionKey = UUID_EMPTY;
    }
    
    public PluginAppEventNotification(UUID value)
    {
        sessionKey = value;
    }

    public PluginAppEventNotification(UUID session, String value)
    {
        sessionKey = session;
        browserName = value;
    }

    public UUID getSessionKey()
    {
        return sessionKey;
    }

    public void setSessionKey(UUID value)
    {
        sessionKey = value;
    }

    public String getBrowserName()
    {
        return browserName;
    }

    public void setBrowserName(String value)
    {
        browserName = value;
    }
}
