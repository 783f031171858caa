package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.xdl.isac.HDX_OVER_UDP;
import com.pelvaro.xdl.isac.ICAStackControl;
import com.pelvaro.xdl.isac.ICAStackControl2;
import com.pelvaro.xdl.isac.ICAStackControlException;
import com.pelvaro.xdl.isac.IP_ADDRESS_TYPE;
import com.pelvaro.xdl.isac.MESSAGE_STYLE;
import com.pelvaro.xdl.isac.ProtocolIPPortDetails;
import com.pelvaro.xdl.isac.ProtocolUdpPortDetails;
import com.pelvaro.xdl.isac.UserInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Interop between broker agent and ISAC Stack
 */
public class AgentToStack implements IAgentToStackCom {

    // Static Fields.
    private final static Logger Log = Logger.getLogger(AgentToStack.class);

    private static final String TICKET_CACHE_PREFIX = "KRB5CCNAME=FILE:";
    private static final String TICKET_CACHE_PREFIX_2 = "KRB5CCNAME=";

    // Members.
    private ICAStackControl m_AgentToStackCom;
    /**
     * resetISACConnection does not clear this field. Callers check m_AgentToStackCom before using
     * either field.
     */
    private ICAStackControl2 m_AgentToStackCom2;
    private IInformationManager m_InformationManager;

    /**
     * Thrown when there is no stack control, either before connectToStackControl has run or after
     * resetISACConnection dropped it.
     */
    public static class ISACNotInitializedException extends RuntimeException {
        private static final long serialVersionUID = 1428662188650903535L;

        public ISACNotInitializedException(String comReason) {
            super(comReason);
        }
    }

    /**
     * Thrown only by resetISACConnection, and only in Normal execution mode.
     */
    public static class ISACCommunicationsFailureException extends RuntimeException {

        private static final long serialVersionUID = 6290130651277655119L;

        public ISACCommunicationsFailureException(String comReason) {
            super(comReason);
        }
    }

    public AgentToStack(IInformationManager informationManager) {
        Log.trace("AgentToStack.Constructor: Enter");

        m_InformationManager = informationManager;

        Log.trace("AgentToStack.Constructor: Exit");
    }

    /**
     * Creates an instance without an information manager; it is set later through initialize.
     */
    public AgentToStack() {
        // This leaves m_InformationManager null. initialize must be called before any failure path
        // reaches resetISACConnection.
        Log.trace("AgentToStack.Constructor: Enter/Exit");
    }

    //sets the information manager for an instance created without one
    public void initialize(IInformationManager informationManager) {
        m_InformationManager = informationManager;
    }


    @Override
    public void connectToStackControl() {
        Log.trace("AgentToStack.ConnectToStackControl: Enter");

        // Each call builds a fresh control object and replaces any earlier one. This is the only
        // place the control is created, so it is also how a connection dropped by
        // resetISACConnection is restored.
        m_AgentToStackCom = new ICAStackControl2();
        // This is the same object under its subtype, needed for PrepareForConnection2. The cast
        // cannot fail, since the object was just created as ICAStackControl2.
        m_AgentToStackCom2 = (ICAStackControl2)m_AgentToStackCom;

        Log.trace("AgentToStack.ConnectToStackControl: Exit");
    }

    /*
     * Query stack capabilities from stack
     *
     * @return Stack Capabilities
     */
    @Override
    public StackCapabilities queryStackCapabilities() {
        Log.trace("AgentToStack.QueryStackCapabilities: Enter");

        boolean success = false;
        // These defaults are returned whenever the query fails without throwing: no protocols, an
        // empty version, the None capability and algorithm 0.
        StackCapabilities allStackCapabilities = new StackCapabilities(0L, "",
                EnumSet.of(AgentCommon.StackCapability.None), 0L);

        try {
            // Nothing in this method catches this exception. It reaches the caller after the
            // finally block has recorded the stack as unavailable.
            if (m_AgentToStackCom == null) {
                // this can happen in case in connection was torn down due to resetISACConnection().
                throw new ISACNotInitializedException(
                        "Unable to connect to Citrix HDX Service. AgentToStackCom object is null");
            }
            try {
                com.pelvaro.xdl.isac.StackCapabilities stackCaps = m_AgentToStackCom.QueryStackCapabilities();
                if (stackCaps != null) {
                    Log.trace(String.format("AgentToStack.QueryStackCapabilities: " +
                            "SupportedProtocols %d, StackVersion %s, StackCapabilities %d, StackMaxCredSecAlg %d",
                            stackCaps.SupportedProtocols, stackCaps.StackVersion, stackCaps.StackCapabilities, stackCaps.StackMaxCredSecAlg));

                    allStackCapabilities.setSupportedProtocols(stackCaps.SupportedProtocols);
                    allStackCapabilities.setStackVersion(stackCaps.StackVersion);
                    allStackCapabilities.setActualStackCapabilities(stackCaps.StackCapabilities);
                    allStackCapabilities.setStackMaxCredentialSecurityAlgorithm(stackCaps.StackMaxCredSecAlg);

                    success = true;
                } else {
                    // a null reply is treated as a stack communication error.
                    throw new RuntimeException(
                            "AgentToStack.QueryStackCapabilities: Returned NULL value. Error in ICA stack communication");
                }
            } catch (ICAStackControlException ex) {
                // catch the specific control layer exceptions from VDA Core.
                // Potentially recoverable case.
                Log.error(Strings.getFormattedString(
                        Strings.Id.AgentToStackCommFailed,
                        ex.getMessage(),
                        ex.getClass()));
                Log.error(String.format("AgentToStack.QueryStackCapabilities: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);
            } catch (Exception ex) {
                // catch any missed exceptions from VDA Core.
                // Potentially recoverable case
                Log.error(String.format("AgentToStack.QueryStackCapabilities: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);

                // Only exceptions other than ICAStackControlException get here, so control-layer
                // errors keep the connection. In Normal mode the exception thrown by the reset
                // leaves this method once the finally block has logged.
                resetISACConnection();
            }
        } finally {
            // This runs on every exit, including thrown exceptions. The stack-available flag is
            // read after any reset, so it is false when this call dropped the connection.
            BrokerAndAgentAuditLogging.StackLogging.LogQueryStackCapabilities(
                    allStackCapabilities.getSupportedProtocols(),
                    allStackCapabilities.getStackVersion(),
                    allStackCapabilities.getActualStackCapabilities().toString(),
                    allStackCapabilities.getStackMaxCredentialSecurityAlgorithm(),
                    m_AgentToStackCom != null,
                    success);
        }

        Log.trace("AgentToStack.QueryStackCapabilities: Exit");

        return allStackCapabilities;
    }

    /**
     * Pass stack features and supported algorithms to the stack.
     *
     * @param stackFeatures      Bitmap indicating what stack features are supported.
     * @param selectedCredentialSecurityAlgorithm The algorithm that was selected by the broker to be used by the agent to secure credentials.
     */
    @Override
    public void setStackFeatures(int stackFeatures, int selectedCredentialSecurityAlgorithm) {
        Log.trace("AgentToStack.SetStackFeatures: Enter");

        boolean success = false;

        try {
            if (m_AgentToStackCom == null) {
                // this can happen in case in connection was torn down due to resetISACConnection().
                throw new ISACNotInitializedException(
                        "Unable to connect to Citrix HDX Service. AgentToStackCom object is null");
            }
            try {
                // Nothing is returned. A failure shows only in the logs and in the audit record's
                // success flag.
                m_AgentToStackCom.SetStackFeatures(stackFeatures, selectedCredentialSecurityAlgorithm);
                success = true;
                Log.trace(String.format("AgentToStack.SetStackFeatures: BROKER AGENT -> HDX STACK Set Stack Features Success: " +
                                "Crypto Hash Method ID %d, Feature bitmap %d",
                        selectedCredentialSecurityAlgorithm, stackFeatures));
            } catch (ICAStackControlException ex) {
                // catch the specific control layer exceptions from VDA Core.
                // Potentially recoverable case.
                Log.error(Strings.getFormattedString(
                        Strings.Id.AgentToStackCommFailed,
                        ex.getMessage(),
                        ex.getClass()));
                Log.error(String.format("AgentToStack.SetStackFeatures: Exception received. Error:%s", ex.getMessage()));
                Log.debug("Exception: ", ex);
            } catch (Exception ex) {
                // catch any missed exceptions from VDA Core.
                // Potentially recoverable case
                Log.error(String.format("AgentToStack.SetStackFeature: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);
                resetISACConnection();
            }
        } finally {
            BrokerAndAgentAuditLogging.StackLogging.LogSetStackCapabilities(
                    stackFeatures,
                    selectedCredentialSecurityAlgorithm,
                    m_AgentToStackCom != null,
                    success);
        }

        Log.trace("AgentToStack.SetStackFeatures: Exit");
    }

    /**
     * Broker calls this to notify agent that it is about to issue a call to
     * establish a connection. Agent must prepare stack for this.
     *
     * @param selectedProtocol                 Protocol to be used
     * @param sessionKey                       Unique Guid used to identify the broker session
     * @param timeout                          Time out for the call
     * @param isReconnect                      Boolean indicating whether this is a reconnect or not
     * @param launchRefHash                    Hash of the launch reference, recorded in the audit log
     * @param ticketHash                       Hash of the ticket, recorded in the audit log
     * @param browserName                      Name of the browser
     * @return Connection result, HDX over UDP setting and the port details reported by the stack
     */
    @Override
    public PrepareForConnectionReply prepareForConnection(
            AgentCommon.AgentProtocol selectedProtocol,
            UUID sessionKey,
            TimeSpan timeout,
            boolean isReconnect,
            byte[] launchRefHash,
            byte[] ticketHash,
            String browserName) {
        Log.trace(String.format(
                "AgentToStack.PrepareForConnection(%s): Enter(IsReconnect=%b, Protocol=%s)",
                sessionKey,
                isReconnect,
                selectedProtocol));

        // These defaults are what the caller and the audit log see when preparation fails: result
        // 0, UDP, and an empty port list.
        PrepareForConnectionReply prepareForConnectionReply = new PrepareForConnectionReply();
        prepareForConnectionReply.setConnectionResults(0);
        prepareForConnectionReply.setHdxOverUdp(AgentCommon.HdxOverUdp.UseUdp);
        prepareForConnectionReply.setProtocolIPPortDetails(new ArrayList<ProtocolIPPortDetails2>());

        boolean success = false;
        int useThisProtocol = 0;

        try {
            if (m_AgentToStackCom == null) {
                // this can happen in case in connection was torn down due to resetISACConnection().
                throw new ISACNotInitializedException(
                        "Unable to connect to Citrix HDX Service. AgentToStackCom object is null");
            }

            // RDP maps to 1. Every other protocol, including ICA, maps to 0.
            switch (selectedProtocol) {
                case ProtocolTypeRdp:
                    useThisProtocol = 1;
                    break;
                default: // Default to Protocol ICA
                    useThisProtocol = 0;
                    break;
            }

            try {
                // This is passed as an output argument. PrepareForConnection2 fills in the UDP
                // ports and the HDX over UDP value that are read below.
                ProtocolUdpPortDetails stacksProtocolUdpPortDetails = new ProtocolUdpPortDetails();
                // The empty string and the IPv4 ordinal are fixed arguments. The address type
                // stored in the reply is taken from what the stack returns, not from this
                // argument.
                ProtocolIPPortDetails stacksProtocolIPPortDetails = m_AgentToStackCom2.PrepareForConnection2(
                        useThisProtocol,
                        sessionKey.toString(),
                        isReconnect,
                        (int)timeout.getTotalMilliseconds(),
                        "",
                        IP_ADDRESS_TYPE.IP_ADDRESS_TYPE_IPV4.ordinal(),
                        stacksProtocolUdpPortDetails);

                // All eight entries share the stack's single address and type. They are added in a
                // fixed order: ICA/RDP, SSL, CGP, HTML5, then UDP ICA, DTLS, CGP and HTML5. An
                // unset port still gets its own entry, with no port and no address.
                final AgentCommon.IpAddressType ipAddressType = Stack2Agent.stackIpAddressTypeToAgentIpAddressType(IP_ADDRESS_TYPE.fromInteger(stacksProtocolIPPortDetails.IpAddressType));
                // ICA and RDP port and IP address
                prepareForConnectionReply.getProtocolIPPortDetails().add(CreatePortDetails2(stacksProtocolIPPortDetails.IcaRdpPort, stacksProtocolIPPortDetails.IpAddress, ipAddressType));

                // SSL port and IP address
                prepareForConnectionReply.getProtocolIPPortDetails().add(CreatePortDetails2(stacksProtocolIPPortDetails.SslPort, stacksProtocolIPPortDetails.IpAddress, ipAddressType));

                // CGP port and IP address
                prepareForConnectionReply.getProtocolIPPortDetails().add(CreatePortDetails2(stacksProtocolIPPortDetails.CgpPort, stacksProtocolIPPortDetails.IpAddress, ipAddressType));

                // HTML5 port and IP address
                prepareForConnectionReply.getProtocolIPPortDetails().add(CreatePortDetails2(stacksProtocolIPPortDetails.Html5Port, stacksProtocolIPPortDetails.IpAddress, ipAddressType));

                // UDP ports and IP address
                prepareForConnectionReply.getProtocolIPPortDetails().add(CreatePortDetails2(stacksProtocolUdpPortDetails.UdpIcaPort, stacksProtocolIPPortDetails.IpAddress, ipAddressType));
                prepareForConnectionReply.getProtocolIPPortDetails().add(CreatePortDetails2(stacksProtocolUdpPortDetails.UdpDtlsPort, stacksProtocolIPPortDetails.IpAddress, ipAddressType));
                prepareForConnectionReply.getProtocolIPPortDetails().add(CreatePortDetails2(stacksProtocolUdpPortDetails.UdpCgpPort, stacksProtocolIPPortDetails.IpAddress, ipAddressType));
                prepareForConnectionReply.getProtocolIPPortDetails().add(CreatePortDetails2(stacksProtocolUdpPortDetails.UdpHtml5Port, stacksProtocolIPPortDetails.IpAddress, ipAddressType));

                // HDX over UDP setting
                switch(HDX_OVER_UDP.fromInteger(stacksProtocolUdpPortDetails.HdxOverUdp)) {
                    case USE_TCP:
                        prepareForConnectionReply.setHdxOverUdp(AgentCommon.HdxOverUdp.UseTcp);
                        break;
                    case USE_UDP:
                        prepareForConnectionReply.setHdxOverUdp(AgentCommon.HdxOverUdp.UseUdp);
                        break;
                    case UDP_WITH_FALLBACK_TO_TCP:
                        prepareForConnectionReply.setHdxOverUdp(AgentCommon.HdxOverUdp.UdpWithFallbackToTcp);
                        break;
                    // An unrecognised value leaves the UseUdp default in place.
                    default:
                        break;
                }

                success = true;
                Log.trace(String.format(
                        "AgentToStack.PrepareForConnection(%s): " +
                        "PORTS ICA %d, SSL %d. CGP %d, HTML5 %d,  UDP ICA %d, UDP DTS %d, UDP CGP %d, UDP HTML5 %d, Hdx Over Udp %d",
                        sessionKey,
                        stacksProtocolIPPortDetails.IcaRdpPort,
                        stacksProtocolIPPortDetails.SslPort,
                        stacksProtocolIPPortDetails.CgpPort,
                        stacksProtocolIPPortDetails.Html5Port,
                        stacksProtocolUdpPortDetails.UdpIcaPort,
                        stacksProtocolUdpPortDetails.UdpDtlsPort,
                        stacksProtocolUdpPortDetails.UdpCgpPort,
                        stacksProtocolUdpPortDetails.UdpHtml5Port,
                        stacksProtocolUdpPortDetails.HdxOverUdp));
            } catch (ICAStackControlException ex) {
                // catch the specific control layer exceptions from VDA Core.
                // Potentially recoverable case.
                Log.error(Strings.getFormattedString(
                        Strings.Id.AgentToStackCommFailed,
                        ex.getMessage(),
                        ex.getClass()));
                Log.error(String.format(
                        "AgentToStack.PrepareForConnection: Exception received. SessionKey=%s, Error:%s",
                        sessionKey,
                        ex.getMessage()));
                Log.debug("Exception: ", ex);

                // Only this path writes an error code. Other failures, including having no stack
                // control, leave connection results at 0. Those failures are passed on to the
                // caller once the finally block has logged.
                prepareForConnectionReply.setConnectionResults(ex.getErrorCode());
            } catch (Exception ex) {
                // catch any missed exceptions from VDA Core.
                // Potentially recoverable case
                Log.error(String.format(
                        "AgentToStack.PrepareForConnection(%s): Exception received. Error: %s",
                        sessionKey,
                        ex.getMessage()));
                Log.debug("Exception: ", ex);

                resetISACConnection();
            }
        } catch (Throwable t) {
            // if stack is down, resetISACConnection() will bubble up an exception.
            // any other random exceptions, log here and pass on to the caller.
            Log.error(String.format(
                    "AgentToStack.PrepareForConnection(%s): Exception. Error: %s",
                    sessionKey,
                    t.getMessage()));
            if (t instanceof Error) {
                throw (Error) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new RuntimeException(t);
        } finally {
            Log.trace(String.format("AgentToStack.PrepareForConnection(%s): Exit(Success:%b, connectionResults:%d)",
                    sessionKey,
                    success,
                    prepareForConnectionReply.getConnectionResults()));

            if (prepareForConnectionReply.getProtocolIPPortDetails() != null) {
                final StringBuilder portDetails = new StringBuilder();

                for (ProtocolIPPortDetails2 detail : prepareForConnectionReply.getProtocolIPPortDetails()) {
                    // Each entry is written as address, type and ports. For example, port 1494 at
                    // address A gives "[A,<type>,1494];", and an unset port gives "[,<type>,];".
                    portDetails.append("[");
                    portDetails.append(detail.getIpAddress());
                    portDetails.append(",");
                    portDetails.append(detail.getIpAddressTypeValue());
                    portDetails.append(",");
                    portDetails.append(StringUtils.join(ArrayUtils.toObject(detail.getPorts()), ","));
                    portDetails.append("];");
                }

                BrokerAndAgentAuditLogging.StackLogging.LogPrepareForConnection(
                        selectedProtocol.toString(),
                        sessionKey,
                        timeout,
                        isReconnect,
                        portDetails.toString(),
                        launchRefHash,
                        ticketHash,
                        browserName,
                        prepareForConnectionReply.getConnectionResults(),
                        m_AgentToStackCom != null,
                        success);
            }
        }

        return prepareForConnectionReply;
    }
/**
 * Fill out a protocol IP port details structure
 *
 * @param portNumber    Port number for this protocol
 * @param ipAddress     IP address or DNS name
 * @param ipAddressType Type of IP address (e.g. IPv4, IPv6)
 * @return the filled out structure
 */
 private static ProtocolIPPortDetails2 CreatePortDetails2(int portNumber, String ipAddress, AgentCommon.IpAddressType ipAddressType) {
     // A port of 0 or less means not specified. For example, 0 gives an empty port array and an
     // empty address, while 443 gives {443} with the address. The address type is set either way.
     final ProtocolIPPortDetails2 details = new ProtocolIPPortDetails2();

     // Fill out port if specified, otherwise leave unspecified
     details.setPorts(portNumber > 0 ? new int[] { portNumber } : new int[0]);
     details.setIpAddress(portNumber > 0 ? ipAddress : "");
     details.setIpAddressTypeValue(ipAddressType);

     return details;
 }

    /**
     * Broker calls this to notify agent that it is aborting a call to establish a
     * connection. The agent must cancel all requests that were make to the stack.
     *
     * @param sessionKey  Indicates what session the connection was being prepared for
     */
    @Override
    public void cancelPrepareForConnection(UUID sessionKey) {
        boolean success = false;

        try {
            if (m_AgentToStackCom == null) {
                // this can happen in case in connection was torn down due to resetISACConnection().
                throw new ISACNotInitializedException(
                        "Unable to connect to Citrix HDX Service. AgentToStackCom object is null");
            }
            try {
                // The key is converted inside the inner try. A null sessionKey therefore fails
                // there and is handled like a stack failure, resetting the connection in Normal
                // mode.
                m_AgentToStackCom.CancelPrepareForConnection(sessionKey.toString());
                success = true;
            } catch (ICAStackControlException ex) {
                // catch the specific control layer exceptions from VDA Core.
                // Potentially recoverable case.
                Log.error(Strings.getFormattedString(
                        Strings.Id.AgentToStackCommFailed,
                        ex.getMessage(),
                        ex.getClass()));
                Log.error(String.format("AgentToStack.CancelPrepareForConnection: Exception received. SessionKey=%s, Error: %s",
                        sessionKey,
                        ex.getMessage()));
                Log.debug("Exception: ", ex);
            } catch (Exception ex) {
                // catch any missed exceptions from VDA Core.
                // Potentially recoverable case
                Log.error(String.format("AgentToStack.CancelPrepareForConnection: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);

                resetISACConnection();
            }
        } finally {
            BrokerAndAgentAuditLogging.StackLogging.LogCancelPrepareForConnection(
                    sessionKey,
                    m_AgentToStackCom != null,
                    success);
        }
    }


    /**
     * Broker calls this to notify agent to disconnect user.Agent must implement
     * all necessary actions to comply before proceeding.
     *
     * @param sessionKey  Indicates what session is to be disconnected
     */
    @Override
    public void disconnect(UUID sessionKey) {
        boolean success = false;

        try {
            if (m_AgentToStackCom == null) {
                // this can happen in case in connection was torn down due to resetISACConnection().
                throw new ISACNotInitializedException(
                        "Unable to connect to Citrix HDX Service. AgentToStackCom object is null");
            }

            try {
                m_AgentToStackCom.Disconnect(sessionKey.toString());
                success = true;
            } catch (ICAStackControlException ex) {
                // catch the specific control layer exceptions from VDA Core.
                // Potentially recoverable case.
                Log.error(Strings.getFormattedString(
                        Strings.Id.AgentToStackCommFailed,
                        ex.getMessage(),
                        ex.getClass()));
                Log.error(String.format("AgentToStack.Disconnect: Exception received. SessionKey=%s, Error: %s",
                        sessionKey, ex.getMessage()));
                Log.debug("Exception: ", ex);
            } catch (Exception ex) {
                // catch any missed exceptions from VDA Core.
                // Potentially recoverable case
                Log.error(String.format("AgentToStack.Disconnect: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);

                resetISACConnection();
            }
        } finally {
            BrokerAndAgentAuditLogging.StackLogging.LogDisconnect(sessionKey, m_AgentToStackCom != null, success);
        }
    }

    /**
     * Logs off an existing ICA session.
     *
     * @param sessionKey  Indicates what session is to be logged off
     */
    @Override
    public void logoff(UUID sessionKey) {
        boolean success = false;

        try {
            if (m_AgentToStackCom == null) {
                // this can happen in case in connection was torn down due to resetISACConnection().
                throw new ISACNotInitializedException(
                        "Unable to connect to Citrix HDX Service. AgentToStackCom object is null");
            }
            try {
                m_AgentToStackCom.LogoffUser(sessionKey.toString());
                success = true;
            } catch (ICAStackControlException ex) {
                // catch the specific control layer exceptions from VDA Core.
                // Potentially recoverable case.
                Log.error(Strings.getFormattedString(
                        Strings.Id.AgentToStackCommFailed,
                        ex.getMessage(),
                        ex.getClass()));
                Log.error(String.format("AgentToStack.Logoff: Exception received. SessionKey=%s, Error: %s",
                        sessionKey,
                        ex.getMessage()));
                Log.debug("Exception: ", ex);
            } catch (Exception ex) {
                // catch any missed exceptions from VDA Core.
                // Potentially recoverable case
                Log.error(String.format("AgentToStack.Logoff: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);

                resetISACConnection();
            }
        } finally {
            BrokerAndAgentAuditLogging.StackLogging.LogLogoff(sessionKey, m_AgentToStackCom != null, success);
        }
    }

    /**
     * Send a message to a session.
     *
     * @param sessionKey  Indicates what session receives the message
     *
     * @param title Header used for message box.
     * @param message Message displayed to the user.
     * @param messageBoxStyle Style displayed as a message box.
     * @param timeout Duration that message box is displayed on
     * client.
     */
    @Override
    public void sendMessage(UUID sessionKey, String title, String message,
                            MESSAGE_STYLE messageBoxStyle, int timeout) {
        boolean success = false;

        try {
            if (m_AgentToStackCom == null) {
                // this can happen in case in connection was torn down due to resetISACConnection().
                throw new ISACNotInitializedException(
                        "Unable to connect to Citrix HDX Service. AgentToStackCom object is null");
            }
            try {
                // messageBoxStyle must not be null. It is read again in the finally block, where a
                // null would replace any exception thrown from this method.
                m_AgentToStackCom.SendMessageToSession(sessionKey.toString(), title, message,
                        messageBoxStyle.getValue(), timeout);
                success = true;
            } catch (ICAStackControlException ex) {
                // catch the specific control layer exceptions from VDA Core.
                // Potentially recoverable case.
                Log.error(Strings.getFormattedString(
                        Strings.Id.AgentToStackCommFailed,
                        ex.getMessage(),
                        ex.getClass()));
                Log.error(String.format("AgentToStack.SendMessage: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);
            } catch (Exception ex) {
                // catch any missed exceptions from VDA Core.
                // Potentially recoverable case
                Log.error(String.format("AgentToStack.SendMessage: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);

                resetISACConnection();
            }
        } finally {
            BrokerAndAgentAuditLogging.StackLogging.LogSendMessage(
                    sessionKey,
                    title,
                    message,
                    messageBoxStyle.getValue(),
                    timeout,
                    m_AgentToStackCom != null,
                    success);
        }
    }


    /**
     * Command to reboot the machine.
     */
    @Override
    public void restartVda() {
        boolean success = false;

        try {
            if (m_AgentToStackCom == null) {
                // this can happen in case in connection was torn down due to resetISACConnection().
                throw new ISACNotInitializedException(
                        "Unable to connect to Citrix HDX Service. AgentToStackCom object is null");
            }
            try {
                m_AgentToStackCom.RestartVda();
                success = true;
            } catch (ICAStackControlException ex) {
                // catch the specific control layer exceptions from VDA Core.
                // Potentially recoverable case.
                Log.error(Strings.getFormattedString(
                        Strings.Id.AgentToStackCommFailed,
                        ex.getMessage(),
                        ex.getClass()));
                Log.error(String.format("AgentToStack.RestartVda: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);
            } catch (Exception ex) {
                // catch any missed exceptions from VDA Core.
                // Potentially recoverable case
                Log.error(String.format("AgentToStack.RestartVda: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);

                resetISACConnection();
            }
        } finally {
            BrokerAndAgentAuditLogging.StackLogging.LogReboot(m_AgentToStackCom != null, success);
        }
    }


    /**
     * Returns all user sessions.
     * @return Sessions currently running on the agent's machine
     */
    @Override
    public List<UUID> enumerateSessionKeys() {
        boolean success = false;
        final List<UUID> sessionKeys = new ArrayList<UUID>();

        try {
            if (m_AgentToStackCom == null) {
                // this can happen in case in connection was torn down due to resetISACConnection().
                throw new ISACNotInitializedException(
                        "Unable to connect to Citrix HDX Service. AgentToStackCom object is null");
            }

            try {
                String[] enumeratedSessions = null;

                // This is checked on every call. With simulated sessions on, keys come only from
                // the registry value names and the stack is not asked.
                if (isSimulationEnabled()) {
                    // Read the session keys from the session parameters in the registry
                    Registry registry = new Registry();

                    try {
                        IRegistryKey key = registry.localMachine().openSubkey("Software/Citrix/Ica/Session/CtxSessions");

                        try {
                            // retry until the value names could be read
                            boolean done = false;
                            // This repeats until one read completes without throwing. Exceptions
                            // are dropped, with no delay or retry limit. A null key ends the loop
                            // at once with no sessions.
                            do {
                                try {
                                    if(key != null)
                                    {
                                        enumeratedSessions = key.getValueNames();

                                        if(enumeratedSessions != null)
                                            for(int i = 0; i < enumeratedSessions.length; i++){
                                                // Braces and spaces are stripped from both ends, so
                                                // a name like
                                                // "{0f8fad5b-d9cb-469f-a165-70867728950e}" becomes a
                                                // string UUID.fromString accepts.
                                                enumeratedSessions[i] = StringUtils.strip(enumeratedSessions[i], " {}");
                                            }
                                    }

                                    done = true;
                                }
                                catch (Exception e) {
                                    // Ignore exceptions
                                }
                            }
                            while(!done);
                            Log.trace(String.format("StackControl.EnumerateSessionKeys: - SimulationEnabled - enumerating keys only from session parameters, Found=%d",  enumeratedSessions != null ? enumeratedSessions.length : 0));
                        }
                        finally {
                            if (key != null) {
                                key.close();
                            }
                        }
                    }
                    finally {
                        registry.close();
                    }
                } else {
                    enumeratedSessions = m_AgentToStackCom.EnumerateSessionKeys();
                }

                if (enumeratedSessions != null) {
                    for (String s : enumeratedSessions) {
                        // A value name that is not a UUID makes fromString throw. That goes to the
                        // generic catch and resets the connection. Keys parsed before it stay in
                        // the returned list and in the audit log.
                        sessionKeys.add(UUID.fromString(s));
                    }
                }
                success = true;
            } catch (ICAStackControlException ex) {
                // catch the specific control layer exceptions from VDA Core.
                // Potentially recoverable case.
                Log.error(Strings.getFormattedString(
                        Strings.Id.AgentToStackCommFailed,
                        ex.getMessage(),
                        ex.getClass()));
                Log.error(String.format("AgentToStack.EnumerateSessionKeys: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);
            } catch (Exception ex) {
                // catch any missed exceptions from VDA Core.
                // Potentially recoverable case
                Log.error(String.format("AgentToStack.EnumerateSessionKeys: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);

                resetISACConnection();
            }
        } finally {
            BrokerAndAgentAuditLogging.StackLogging.LogEnumerateSessionKeys(StringUtils.join(sessionKeys, ","), m_AgentToStackCom != null, success);
        }

        return sessionKeys;
    }

    /**
     * Gets the user information of a session.
     *
     * @param sessionKey Unique session-identifying guid
     * @param userSid user SID
     * @param ticketCache Kerberos ticket cache
     * @param userId user identifier
     */
    @Override
    public void getUserInfo(UUID sessionKey, RefSupport<String> userSid, RefSupport<String> ticketCache, RefSupport<Integer> userId) {
        boolean success = false;

        try {
            if (m_AgentToStackCom == null) {
                // this can happen in case in connection was torn down due to resetISACConnection().
                throw new ISACNotInitializedException(
                        "Unable to connect to Citrix HDX Service. AgentToStackCom object is null");
            }

            try {
                final UserInfo userInfo = m_AgentToStackCom.GetUserInfo(sessionKey.toString());
                // A null reply is not an error. The outputs become "", 0 and "", and the call
                // counts as a success.
                if (userInfo != null) {
                    userSid.setValue(userInfo.SID);
                    userId.setValue(userInfo.UID);

                    //stack returns the ticket cache as an env variable assignment.
                    //strip off the prefix to get the file path.
                    if (!StringUtils.isEmpty(userInfo.TicketCacheEnv))
                    {
                        // The longer prefix is removed first. Reversing the two calls would turn
                        // "KRB5CCNAME=FILE:/tmp/krb5cc_1000" into "FILE:/tmp/krb5cc_1000", because
                        // the shorter prefix would strip first and the longer one would then no
                        // longer match. With this order, both "KRB5CCNAME=FILE:/tmp/krb5cc_1000"
                        // and "KRB5CCNAME=/tmp/krb5cc_1000" give "/tmp/krb5cc_1000". A value with
                        // neither prefix passes through unchanged.
                        String ticketCacheEnv = StringUtils.removeStart(userInfo.TicketCacheEnv, TICKET_CACHE_PREFIX);
                        ticketCacheEnv = StringUtils.removeStart(ticketCacheEnv, TICKET_CACHE_PREFIX_2);
                        ticketCache.setValue(ticketCacheEnv);
                    }
                    else
                    {
                        ticketCache.setValue("");
                    }
                } else {
                    userSid.setValue("");
                    userId.setValue(0);
                    ticketCache.setValue("");
                }
                success = true;
            } catch (ICAStackControlException ex) {
                // catch the specific control layer exceptions from VDA Core.
                // Potentially recoverable case.
                Log.error(Strings.getFormattedString(
                        Strings.Id.AgentToStackCommFailed,
                        ex.getMessage(),
                        ex.getClass()));
                Log.error(String.format("AgentToStack.GetUserInfo: Exception received. SessionKey=%s, Error: %s",
                        sessionKey,
                        ex.getMessage()));
                Log.debug("Exception: ", ex);

                // The outputs are cleared only on this path. On other exceptions, or when there is
                // no stack control, they keep whatever the caller put in, and the finally block
                // logs those values.
                userSid.setValue("");
                userId.setValue(0);
                ticketCache.setValue("");
            } catch (Exception ex) {
                // catch any missed exceptions from VDA Core.
                // Potentially recoverable case
                Log.error(String.format("AgentToStack.GetUserInfo: Exception received SessionKey=%s, Error=%s",
                        sessionKey, ex.getMessage()));
                Log.debug("Exception: ", ex);

                resetISACConnection();
            }
        } finally {
            BrokerAndAgentAuditLogging.StackLogging.LogGetUserToken(
                    sessionKey,
                    userSid.getValue(),
                    ticketCache.getValue(),
                    userId.getValue(),
                    m_AgentToStackCom != null,
                    success);
        }
    }

    /**
     * Query RDS CAL information given an id. Not supported.
     *
     * @param rdsCalId Unique identifier for rds cal.
     *
     * @return always null
     */
    @Override
    public byte[] queryRdsCal(int rdsCalId) {
        return null;
    }

    /**
     * Obtain list of rds cal ids. Not supported.
     * @return always null
     */
    @Override
    public int[] queryRdsCalIds() {
        return null;
    }

    /**
     * Mark RdsCals as replicated in the stack. Not supported; does nothing.
     * @param rdsCalIds ids of the rds cals
     */
    @Override
    public void markRdsCalsReplicated(int[] rdsCalIds) {
    }

    /**
     * Only in Normal execution mode does this drop the stack control and throw. In any other mode
     * it returns quietly, so the calling method finishes with its default results. Once the
     * control is dropped, every call fails with ISACNotInitializedException until
     * connectToStackControl runs again. This needs m_InformationManager to be set, either by the
     * constructor or by initialize.
     */
    private void resetISACConnection() throws ISACCommunicationsFailureException {
        if (m_InformationManager.getVdaExecutionModeValue() == AgentCommon.VdaExecutionMode.Normal) {
            this.m_AgentToStackCom = null;
            throw new ISACCommunicationsFailureException("ICA Stack Contract Communications failure");
        }
    }

    private static boolean isSimulationEnabled() {
        Registry registry = new Registry();

        try {
            IRegistryKey key = registry.localMachine().openSubkey("Software/Citrix/VirtualDesktopAgent/State2/Simulation");

            // If the key is absent, simulation is off.
            if (key == null) {
                return false;
            }

            try {
                // A missing value reads as 0. Only exactly 1 enables simulation, so 2 counts as
                // disabled.
                int value = key.getValue("SimulatedSessionsEnabled", 0, Integer.class);

                Log.trace(String.format("AgentToStack.IsSimulationEnabled: Simulated sessions are %s",  value == 1 ? "ENABLED" : "DISABLED"));

                return 1 == value;
            }
            finally {
                key.close();
            }
        }
        finally {
            registry.close();
        }
    }

    /*
     * Reset the current thread 's network resolver configuration.
     */
    @Override
    public void resetThreadNetworkResolverConf() {
        // Unlike the other calls, this writes no audit record. With no stack control, it throws
        // straight from the else branch.
        if (m_AgentToStackCom != null) {
            try {
                m_AgentToStackCom.ResetThreadNetworkResolverConf();
            } catch (ICAStackControlException ex) {
                // catch the specific control layer exceptions from VDA Core.
                // Potentially recoverable case.
                Log.error(Strings.getFormattedString(
                        Strings.Id.AgentToStackCommFailed,
                        ex.getMessage(),
                        ex.getClass()));

                Log.error(String.format("AgentToStack.ResetThreadNetworkResolverConf: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);
            } catch (Exception ex) {
                // catch any missed exceptions from VDA Core.
                // Potentially recoverable case
                Log.error(String.format("AgentToStack.ResetThreadNetworkResolverConf: Exception received. Error: %s",
                        ex.getMessage()));
                Log.debug("Exception: ", ex);

                resetISACConnection();
            }
        } else {
            // this can happen in case in connection was torn down due to resetISACConnection().
            throw new ISACNotInitializedException(
                    "Unable to connect to Citrix HDX Service. AgentToStackCom object is null");
        }
    }

}
