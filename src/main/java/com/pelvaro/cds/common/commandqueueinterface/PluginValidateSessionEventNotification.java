/*
 * Carries the result of validating a session: session key, ticket-exchange result, response
 * timestamp and reconnect flag. The timestamp is the only mutable field, so the constructor,
 * getter and setter each copy the Date. A Date reference that callers pass in or get back
 * therefore cannot change the stored time.
 */
package com.pelvaro.cds.common.commandqueueinterface;

import java.util.Date;
import java.util.UUID;

/**
 * Notification for a validate-session event.
 */
public class PluginValidateSessionEventNotification
{
    private static final UUID UUID_EMPTY = new UUID(0L, 0L);
    private UUID sessionKey;
    private PluginCommon.PluginValidateTicketExchangeResult isValidated;
    private Date validationResponseTimeStamp;
    private boolean isReconnect;

    public PluginValidateSessionEventNotification()
    {
        sessionKey = UUID_EMPTY;
        isValidated = PluginCommon.PluginValidateTicketExchangeResult.Undefined;
        // Defaults to the time of construction, whereas the full constructor keeps a null
        // timestamp as null.
        validationResponseTimeStamp = new Date();
        isReconnect = false;
    }

    public PluginValidateSessionEventNotification(UUID session,
                                                  PluginCommon.PluginValidateTicketExchangeResult validated,
                                                  Date responseTimeStamp, boolean reconnect)
    {
        sessionKey = session;
        isValidated = validated;
        // The copy is made through getTime(). For example, a caller that passes d and later calls
        // d.setTime(0) leaves the stored time unchanged.
        validationResponseTimeStamp = (responseTimeStamp != null) ? new Date(responseTimeStamp.getTime()) : null;
        isReconnect = reconnect;
    }

    public UUID getSessionKey()
    {
        return sessionKey;
    }

    public void setSessionKey(UUID value)
    {
        sessionKey = value;
    }

    public PluginCommon.PluginValidateTicketExchangeResult getIsValidated()
    {
        return isValidated;
    }

    public void setIsValidated(PluginCommon.PluginValidateTicketExchangeResult value)
    {
        isValidated = value;
    }

    public Date getValidationResponseTimeStamp()
    {
        return (validationResponseTimeStamp != null) ? new Date(validationResponseTimeStamp.getTime()) : null;
    }

    public void setValidationResponseTimeStamp(Date value)
    {
        validationResponseTimeStamp = (value != null) ? new Date(value.getTime()) : null;
    }

    public boolean getIsReconnect()
    {
        return isReconnect;
    }

    public void setIsReconnect(boolean value)
    {
        isReconnect = value;
    }
}
