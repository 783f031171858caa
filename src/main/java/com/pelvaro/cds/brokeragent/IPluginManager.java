/*
 * Declares how the agent drives plugins: loading them, queuing messages by class and key,
 * forwarding registration, connect, session, app, prepare and validate events, making synchronous
 * calls that return a response list, and closing.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageList;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponseList;

import java.util.Date;
import java.util.UUID;

/**
 * Controls lifecycle of CBP Service plugins.
 */
public interface IPluginManager {
    // Loads information about existing plugins in the local machine.
    void loadPlugins();

    /**
     * The message is passed as raw bytes along with its class and key, and the call returns a
     * boolean.
     */
    boolean queueMessageToPlugin(
            String messageClass,
            String messageKey,
            byte[] message);

    void notifyRegistrationEvent(AgentCommon.RegistrationEvent registrationEvent, AgentCommon.CbpVersion agentLevel);

    void notifyConnectEvent(AgentCommon.AgentProtocol protocol);

    /**
     * Session events carry the session UUID and a termination reason code.
     */
    void notifySessionEvent(UUID sessionKey, AgentCommon.AgentSessionEvent sessionEvent, AgentCommon.TerminateReasonCode terminateReasonCode);

    void notifyAppEvent(
            UUID sessionKey,
            AgentCommon.AgentAppEvent appEvent,
            String appName,
            CbpConstants.CbpResourceType resourceType);

    void notifyPrepareSessionEvent(
            UUID sessionKey,
            boolean reusableTicket,
            String userSid,
            String userName,
            String clientAddress,
            boolean displayMessages);

    /**
     * Passes the validation result together with the Date it changed and whether messages should
     * be played.
     */
    void notifyValidateSessionEvent(
            UUID Key,
            AgentCommon.ValidateTicketExchangeResult validateTicketExchangeResult,
            Date validateTicketExchangeResultChangeTime,
            boolean playMessages);

    /**
     * Takes the session key as a String, unlike the UUID keys used by the event methods.
     */
    SynchronousMessageResponseList callPluginSynchronousMethod(
            String sessionKey,
            SynchronousMessageList messages);

    void logPlugins();

    void close();
}
