/*
 * Holds the details of a prepare-session event: session key, reconnect flag, domain, user name,
 * launch token and success flag. The no-argument constructor gives every field a non-null default:
 * UUID_EMPTY, empty strings and false. The full constructor and the setters store whatever they
 * are given, null included.
 */
package com.pelvaro.cds.common.commandqueueinterface;

import java.util.UUID;

/**
 * Notification for a prepare-session event.
 */
public class PluginPrepareSessionEventNotification
{
    private static final UUID UUID_EMPTY = new UUID(0L, 0L);
    private UUID sessionKey;
    private boolean isReconnect;
    private String domain;
    private String userName;
    private String launchToken;
    private boolean success;

    public PluginPrepareSessionEventNotification()
    {
        sessionKey = UUID_EMPTY;
        isReconnect = false;
        domain = "";
        userName = "";
        launchToken = "";
        success = false;
    }
    
    /**
     * Arguments are stored in order without copying or checks, so a null domain, user name or
     * token stays null.
     */
    public PluginPrepareSessionEventNotification(UUID session, boolean reconnect, String domainValue,
                                                 String userNameValue, String launchTokenValue, boolean successValue)
    {
        sessionKey = session;
        isReconnect = reconnect;
        domain = domainValue;
        userName = userNameValue;
        launchToken = launchTokenValue;
        success = successValue;
    }

    public UUID getSessionKey()
    {
        return sessionKey;
    }

    public void setSessionKey(UUID value)
    {
        sessionKey = value;
    }

    public boolean getIsReconnect()
    {
        return isReconnect;
    }

    public void setIsReconnect(boolean value)
    {
        isReconnect = value;
    }

    public String getDomain()
    {
        return domain;
    }

    public void setDomain(String value)
    {
        domain = value;
    }

    /**
     * The getter is spelled getUsername while the setter is setUserName; both work on the same
     * userName field.
     */
    public String getUsername()
    {
        return userName;
    }

    public void setUserName(String value)
    {
        userName = value;
    }

    public String getLaunchToken()
    {
        return launchToken;
    }

    public void setLaunchToken(String value)
    {
        launchToken = value;
    }

    /**
     * Returns the flag as it was passed in, which is false for an object built by the no-argument
     * constructor.
     */
    public boolean getSuccess()
    {
        return success;
    }

    public void setSuccess(boolean value)
    {
        success = value;
    }
}
