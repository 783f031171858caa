/*
 * Declares the agent's interface to the session stack. It covers connecting to and querying the
 * stack, preparing and cancelling connections keyed by session UUID, and disconnecting, logging
 * off and messaging sessions. It also covers high availability mode and RDS CAL queries. Several
 * methods return results through RefSupport holders instead of return values, and the
 * single-session operations report failure through checked exceptions.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.xdl.isac.MESSAGE_STYLE;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public interface IStackManager {
    void initialize(IInformationManager informationManager, IAgentToStackCom agentToStackCom);

    StackCapabilities connectToStackControlComServerAndVerify();

    /**
     * Unlike the Verify variant, which returns StackCapabilities, this form hands the capabilities
     * back through the RefSupport holder and takes a timeout in seconds.
     */
    void connectToStackControlComServer(RefSupport<StackCapabilities> stackCapabilities,
                                        int timeoutSeconds);

    /**
     * Failure is declared as the checked OperationFailedException, so every caller must catch or
     * propagate it.
     */
    PrepareForConnectionReply prepareForConnection(AgentCommon.AgentProtocol agentProtocol,
                                                   UUID sessionKey,
                                                   String legacySessionId,
                                                   TimeSpan sessionParameterExpiration,
                                                   boolean isReconnect,
                                                   byte[] licenseData,
                                                   byte[] signedSessionSettings,
                                                   String launchEntryId)
            throws OperationFailedException;

    void cancelPrepareForConnection(UUID sessionKey)
            throws OperationFailedException;

    /**
     * Beyond OperationFailedException, callers must handle StackManager's SessionNotFoundException
     * and SessionOperationNotPermittedException; logOff declares the same three.
     */
    void disconnect(UUID sessionKey,
                    TimeSpan timeout,
                    CbpConstants.SessionOpReason disconnectReason)
            throws OperationFailedException,
            StackManager.SessionNotFoundException,
            StackManager.SessionOperationNotPermittedException;

    void logOff(UUID sessionKey,
                TimeSpan timeout,
                CbpConstants.SessionOpReason logOffReason)
            throws OperationFailedException,
            StackManager.SessionNotFoundException,
            StackManager.SessionOperationNotPermittedException;

    void sendMessage(UUID sessionKey,
                     String title,
                     String body,
                     MESSAGE_STYLE messageStyle,
                     TimeSpan timeout,
                     CbpConstants.SessionOpReason messageReason)
            throws OperationFailedException;

    /**
     * Unlike disconnect, this takes no session key and declares no checked exceptions.
     */
    void disconnectAll(TimeSpan timeout, CbpConstants.SessionOpReason disconnectAllReason);

    List<UUID> enumerateSessionKeys();

    void exitHighAvailabilityMode();

    boolean determineHighAvailabilityMode(Date initialRegistrationTime);

    boolean getInHighAvailabilityMode();

    AgentCommon.VdaOperationMode getVdaOperationModeValue();

    void setStackFeatures(int stackFeatures, int stackExtendedFeatures);

    StackCapabilities queryStackCapabilities();

    /**
     * Results come back through the three RefSupport holders for user name, domain name and
     * session number rather than through a return value.
     */
    void querySingleUserInfo(UUID sessionKey,
                             boolean requireCompleteInfo,
                             RefSupport<String> sessionUserName,
                             RefSupport<String> sessionDomainName,
                             RefSupport<Integer> sessionNumber);

    void restartVda();

    byte[] queryRdsCal(int topOrdinal);

    int[] queryRdsCalIds();

    void markRdsCalsReplicated(int[] calOrdinals);

    void resetThreadNetworkResolverConf();

    void close();
}
