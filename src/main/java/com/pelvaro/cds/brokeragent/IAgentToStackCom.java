/*
 * Declares the agent's calls to the session stack: connecting to stack control, exchanging
 * capabilities and feature bits, and preparing, cancelling, disconnecting or logging off
 * connections keyed by session UUID.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.xdl.isac.MESSAGE_STYLE;

import java.util.List;
import java.util.UUID;

public interface IAgentToStackCom {
    void connectToStackControl();

    StackCapabilities queryStackCapabilities();

    void setStackFeatures(int featureBits, int controllerVersion);

    /**
     * Takes a timeout as a TimeSpan along with the raw user token and client name bytes, and
     * returns its result as a PrepareForConnectionReply.
     */
    PrepareForConnectionReply prepareForConnection(AgentCommon.AgentProtocol agentProtocol, UUID sessionKey,
        TimeSpan timeout, boolean isIpViaRestService, byte[] userToken, byte[] clientName,
        String aesKey);

    void cancelPrepareForConnection(UUID sessionKey);

    void disconnect(UUID sessionKey);

    void logoff(UUID sessionKey);

    void sendMessage(UUID sessionKey, String messageTitle, String messageBody,
        MESSAGE_STYLE messageStyle, int messageTimeout);

    void restartVda();

    List<UUID> enumerateSessionKeys();

    /**
     * Returns the user name, domain and session id through the RefSupport holders instead of a
     * return value.
     */
    void getUserInfo(UUID sessionKey, RefSupport<String> userName, RefSupport<String> domainName,
        RefSupport<Integer> sessionId);

    byte[] queryRdsCal(int calId);

    int [] queryRdsCalIds();

    void markRdsCalsReplicated(int [] calIds);

    void resetThreadNetworkResolverConf();
}
