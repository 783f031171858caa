package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.worker.launch.KeyValuePairOfstringstring;
import com.pelvaro.cds.protocol.worker.launch.PrepareRequest;
import com.pelvaro.cds.protocol.worker.launch.ReverseSeamlessApp;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

// Interface for LaunchStore.
public interface ILaunchStore {
    // Initializes the launch store.
    void initializeLaunchStore(AgentCommon.CbpVersion cbpVersion, AgentCommon.SessionBrokeringMode sessionMode)
        throws LaunchCommon.LaunchStoreException;

    // Re-initializes the launch store.
    void reInitializeLaunchStore(AgentCommon.CbpVersion cbpVersion, AgentCommon.SessionBrokeringMode sessionMode)
            throws LaunchCommon.LaunchStoreException;

    // Adds a prepare-for-connection launch entry into the store.
    UUID addLaunchEntry(UUID sessionHint, PrepareRequest prepareRequest, TimeSpan timeout,
        AgentCommon.AgentProtocol protocol, AgentCommon.AgentConnectionMode connectionMode)
        throws LaunchCommon.LaunchStoreException, UnsupportedEncodingException;

    // Gets the prepare-for-connection launch entry from the store based on the agent's connection hash.
    LaunchCommon.ExchangeResult exchangeHash(byte [] agentHash, byte [] controllerHash, UUID sessionHint, TimeSpan timeout)
        throws LaunchCommon.LaunchStoreException, UnsupportedEncodingException;

    // Performs session arbitration for the given session keys.
    LaunchCommon.ExchangeResult performSessionArbitration(String[] sessionKeys, AgentCommon.AgentProtocol protocol);

    // Returns the reverse seamless applications
    List<ReverseSeamlessApp> queryRsAppInformation(UUID sessionId) throws LaunchCommon.LaunchStoreException;

    // Logs the store's collection.
    void traceLaunchStore();

    // Audit the launch store.
    Iterable<LaunchCommon.LaunchStoreAuditEntry> auditLaunchStore();

    // Returns broker session properties for the session specified by session Id
    List<KeyValuePairOfstringstring> queryBrokerSessionProperties(UUID sessionId)
            throws LaunchCommon.LaunchStoreException;

    /**
     * Single-key counterpart to queryBrokerSessionProperties. Unlike it, this method declares no
     * checked LaunchStoreException.
     */
    String querySingleBrokerSessionProperty(UUID sessionId, String key);

    // Returns the exchanged prepare request for the session
    PrepareRequest returnExchangedPrepareRequest(UUID sessionId);
}
