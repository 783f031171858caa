package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.brokeragent.AgentCommon.AgentConnectionMode;
import com.pelvaro.cds.brokeragent.AgentCommon.AgentProtocol;
import com.pelvaro.cds.brokeragent.AgentCommon.Connection_Mode;
import com.pelvaro.cds.brokeragent.AgentCommon.IpAddressType;
import com.pelvaro.cds.brokeragent.AgentCommon.Session_State;
import com.pelvaro.cds.brokeragent.AgentCommon.SystemEventReason;
import com.pelvaro.cds.brokeragent.QuerySessionParameters.IcaSessionState;
import com.pelvaro.xdl.isac.IP_ADDRESS_TYPE;
import com.pelvaro.xdl.isac.PROTOCOL_TYPE;
import com.pelvaro.xdl.isac.SYSTEM_EVENT_REASON;

import org.apache.log4j.Logger;

/**
 * Static converters from stack enums to BA enums. A value with no case maps to a fallback rather
 * than throwing, and all but the system event reason converter log an error. A null argument
 * throws NullPointerException at the switch.
 */
class Stack2Agent 
{
    private final static Logger Log = Logger.getLogger(Stack2Agent.class);

    /// <summary>
    /// Converts from the stack unmanaged protocol enum values to the enum
    /// value used by the BA.
    /// </summary>
    ///
    /// <param name="protocolType">The stack enum value to be converted</param>
    ///
    /// <returns>The converted BA enum value</returns>
    ///
    static AgentProtocol stackProtocolTypeToAgentProtocolType(PROTOCOL_TYPE protocolType)
    {
        AgentProtocol localProtocolType;

        switch (protocolType)
        {
            case PROTOCOL_TYPE_CONSOLE:
                localProtocolType = AgentProtocol.ProtocolTypeConsole;
                break;

            case PROTOCOL_TYPE_ICA:
                localProtocolType = AgentProtocol.ProtocolTypeIca;
                break;

            case PROTOCOL_TYPE_RDP:
                localProtocolType = AgentProtocol.ProtocolTypeRdp;
                break;

            default:
                // Undefined is passed on; Stack2Cbp.agentProtocolToSessionProtocol later turns it
                // into Console.
                localProtocolType = AgentProtocol.ProtocolTypeUndefined;
                Log.error(String.format("Stack2Agent.StackProtocolTypeToAgentProtocolType: Unknown enum value: %s", protocolType));
                break;
        }

        return localProtocolType;
    }

    /// <summary>
    /// Converts from the stack unmanaged IP address type enum values to the enum
    /// value used by the BA.
    /// </summary>
    ///
    /// <param name="ipAddressType">The stack enum value to be converted</param>
    ///
    /// <returns>The converted BA enum value</returns>
    ///
    static IpAddressType stackIpAddressTypeToAgentIpAddressType(IP_ADDRESS_TYPE ipAddressType)
    {
        IpAddressType localIpAddressType;

        switch (ipAddressType)
        {
            // FQDN has no BA counterpart here and is reported as Ipv4.
            case IP_ADDRESS_TYPE_FQDN:
            case IP_ADDRESS_TYPE_IPV4:
                localIpAddressType = IpAddressType.Ipv4;
                break;

            case IP_ADDRESS_TYPE_IPV6:
                localIpAddressType = IpAddressType.Ipv6;
                break;

            default:
                // None marks an unrecognised type for callers.
                localIpAddressType = IpAddressType.None;
                Log.error(String.format("Stack2Agent.StackIpAddressTypeToAgentIpAddressType: Unknown enum value: %s", ipAddressType));
                break;
        }

        return localIpAddressType;
    }

    /// <summary>
    /// Converts from the stack unmanaged IP user address family type enum values to the enum
    /// value used by the BA.
    /// </summary>
    ///
    /// <param name="clientAddressFamily">The stack enum value to be converted</param>
    ///
    /// <returns>The converted BA enum value</returns>
    ///
    static IpAddressType stackAddressFamilyToIpType(IP_ADDRESS_TYPE clientAddressFamily)
    {
        // Same mapping as stackIpAddressTypeToAgentIpAddressType, including FQDN to Ipv4. Both
        // must be changed together to stay consistent.
        IpAddressType ipAddressType;

        switch (clientAddressFamily)
        {
            case IP_ADDRESS_TYPE_FQDN:
            case IP_ADDRESS_TYPE_IPV4:
                ipAddressType = IpAddressType.Ipv4;
                break;

            case IP_ADDRESS_TYPE_IPV6:
                ipAddressType = IpAddressType.Ipv6;
                break;

            default:
                ipAddressType = IpAddressType.None;
                Log.error(String.format("Stack2Agent.StackAddressFamilyToIpType: Unknown enum value: %s", clientAddressFamily));
                break;
        }

        return ipAddressType;
    }

    /// <summary>
    /// Converts from the stack unmanaged connection mode enum values to the enum
    /// value used by the BA.
    /// </summary>
    ///
    /// <param name="connectionMode">The stack enum value to be converted</param>
    ///
    /// <returns>The converted BA enum value</returns>
    ///
    static AgentConnectionMode stackConnectionModeToAgentConnectionMode(Connection_Mode connectionMode)
    {
        AgentConnectionMode agentConnectionMode;

        // Each stack value maps to the BA value of the same name. The default catches stack values
        // with no case here.
        switch (connectionMode)
        {
            case Undefined:
                agentConnectionMode = AgentConnectionMode.Undefined;
                break;

            case Brokered:
                agentConnectionMode = AgentConnectionMode.Brokered;
                break;

            case ThirdPartyBroker:
                agentConnectionMode = AgentConnectionMode.ThirdPartyBroker;
                break;

            case ThirdPartyBrokerWithLicensing:
                agentConnectionMode = AgentConnectionMode.ThirdPartyBrokerWithLicensing;
                break;

            case VdaHighAvailabilityMode:
                agentConnectionMode = AgentConnectionMode.VdaHighAvailabilityMode;
                break;

            case LeasedConnection:
                agentConnectionMode = AgentConnectionMode.LeasedConnection;
                break;

            case Unbrokered:
                agentConnectionMode = AgentConnectionMode.Unbrokered;
                break;

            default:
                // The fallback equals an explicit Undefined, so only the error log tells them
                // apart.
                agentConnectionMode = AgentConnectionMode.Undefined;
                Log.error(String.format("Stack2Agent.StackConnectionModeToAgentConnectionMode: Unknown enum value: %s", connectionMode));
                break;
        }

        return agentConnectionMode;
    }

    /// <summary>
    /// Converts the stack unmanaged code's version of the session state to
    /// the version used by this managed code.
    /// </summary>
    ///
    /// <param name="readSessionState">The stack version of the session state.</param>
    ///
    /// <returns>The managed code's version of the session state (enum)</returns>
    ///
    static IcaSessionState normalizeSessionState(Session_State readSessionState)
    {
        // Only Active, Connected and Disconnected are carried over; every other stack state
        // becomes Undefined.
        IcaSessionState sessionState;

        switch (readSessionState)
        {
            case Active:
                sessionState = IcaSessionState.Active;
                break;

            case Connected:
                sessionState = IcaSessionState.Connected;
                break;

            case Disconnected:
                sessionState = IcaSessionState.Disconnected;
                break;

            default:
                sessionState = IcaSessionState.Undefined;
                Log.error(String.format("Stack2Agent.NormalizeSessionState: Unknown enum value: %s", readSessionState));
                break;
        }

        return sessionState;
    }

    /// <summary>
    /// Converts from the stack unmanaged system event reason enum values to the enum
    /// value used by the BA.
    /// </summary>
    ///
    /// <param name="reason">The stack enum value to be converted</param>
    ///
    /// <returns>The converted BA enum value</returns>
    ///
    static SystemEventReason stackSystemEventReasonToAgentSystemEventReason(SYSTEM_EVENT_REASON reason) {

        SystemEventReason agentSystemEventReason;

        switch (reason)
        {
            case NETWORK_IPADDRESS_NEW:
                agentSystemEventReason = SystemEventReason.IpAddressNew;
                break;

            case NETWORK_IPADDRESS_DELETE:
                agentSystemEventReason = SystemEventReason.IpAddressDelete;
                break;

            case POWERSTATE_SLEEP:
                agentSystemEventReason = SystemEventReason.PowerstateSleep;
                break;

            case POWERSTATE_HIBERNATE:
                agentSystemEventReason = SystemEventReason.PowerstateHibernate;
                break;

            case POWERSTATE_ON:
                agentSystemEventReason = SystemEventReason.PowerstateOn;
                break;

            case POWERSTATE_OFF:
                agentSystemEventReason = SystemEventReason.PowerstateOff;
                break;

            default:
                // Unlike the other converters, an unhandled reason is not logged, so it passes
                // silently as None.
                agentSystemEventReason = SystemEventReason.None;
                break;
        }

        return agentSystemEventReason;
    }

}
