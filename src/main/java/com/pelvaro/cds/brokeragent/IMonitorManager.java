package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.protocol.constants.CbpConstants;

import java.util.UUID;

/**
 * Interface for MonitorManager.
 */
public interface IMonitorManager {

    // Add a new session state change entry.
    void addSessionStateEntry(
            UUID sessionKey,
            AgentCommon.AgentsState state,
            AgentCommon.TerminateReasonCode terminateReasonCode,
            String userName,
            String clientName,
            String clientAddress,
            Object aesKey);

    // Add a new prepare session state entry.
    void addPrepareSessionStateEntry(
            UUID sessionKey,
            String userSid,
            String userName,
            String clientName,
            boolean reusableTicket,
            String connectionString,
            boolean displayMessages,
            AgentCommon.AgentPrepareResult prepareResult,
            UUID previousSessionKey,
            String transportProtocol);

    // Add a new entry pertaining to session validation
    void addValidateConnectionStateEntry(
            UUID sessionKey,
            String userName,
            String clientName,
            AgentCommon.ValidateTicketExchangeResult validateResult,
            boolean playMessages);

    // Add a new entry to monitor pertaining to application notifications
    void addAppNotificationStateEntry(
            UUID sessionKey,
            AgentCommon.AgentAppEvent appEvent,
            String appName,
            CbpConstants.CbpResourceType resourceType);

    // Add a new entry pertaining to when we have to post a connect notification to the controllers
    void addConnectNotificationStateEntry(AgentCommon.AgentProtocol protocol);

    // Update the counters pertaining to the asynchronous message queue
    void updateAsynchronousMessageQueueCounters(
            long queueIncrement,
            AgentCommon.MessageDirection direction);

    // Update the counters pertaining to the synchronous message queue
    void updateSynchronousMessageQueueCounters(
            long queueIncrement,
            AgentCommon.MessageDirection direction);

    // Query anonymous TenantId and TenantChainId for a session
    TenantAnonymousIds querySessionTentantAnonymousUserIds(UUID sessionKey);

    /**
     * Releases the monitor. The queue counter updates above take a long increment for each message
     * direction.
     */
    void close();
}
