/*
 * Translates agent-side enums into CBP protocol constants with one static switch per enum. Each
 * switch maps constants by matching name, and anything unmatched goes to a default branch that
 * logs an error and returns a fallback instead of throwing.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.protocol.constants.CbpConstants;

import org.apache.log4j.Logger;

// Methods for converting enumerations from agent form to the form used by the CDS Broker Protocol (CBP)
class Agent2Cbp {
    private static final Logger Log = Logger.getLogger(Agent2Cbp.class);

    // Convert from QuerySessionParameters.IcaSessionState representation to CbpConstants.ConnectionState representation.
    static CbpConstants.ConnectionState agentConnectionStateToCbpConnectionState(QuerySessionParameters.IcaSessionState agentConnectionState) {
        // A null argument throws NullPointerException at the switch itself, before any case or the
        // default is reached, because Java dereferences the enum to switch on it.
        switch (agentConnectionState) {
            case Disconnected:
                return CbpConstants.ConnectionState.Disconnected;
            case Connected:
                return CbpConstants.ConnectionState.Connected;
            case Active:
                return CbpConstants.ConnectionState.Active;
            // Reached only for values without a case above. The method never throws for a non-null
            // value: it logs the error and returns Active, so an unrecognized agent state is
            // reported to CBP as Active.
            default:
                Log.error(String.format("Agent2Cbp.AgentConnectionStateToCbpConnectionState: Unknown enum value: %s, Default to %s",
                        agentConnectionState, CbpConstants.ConnectionState.Active));
                return CbpConstants.ConnectionState.Active;
        }
    }

    /**
     * Each of the seven AgentConnectionMode constants, Undefined included, has a case mapping it
     * to the CBP constant of the same name. A constant added to AgentConnectionMode without a
     * matching case here falls to the default, which logs and returns Undefined.
     */
    static CbpConstants.ConnectionMode agentConnectionModeToConnectionMode(AgentCommon.AgentConnectionMode agentConnectionMode) {
        switch (agentConnectionMode) {
            case Undefined:
                return CbpConstants.ConnectionMode.Undefined;
            case Brokered:
                return CbpConstants.ConnectionMode.Brokered;
            case Unbrokered:
                return CbpConstants.ConnectionMode.Unbrokered;
            case ThirdPartyBroker:
                return CbpConstants.ConnectionMode.ThirdPartyBroker;
            case ThirdPartyBrokerWithLicensing:
                return CbpConstants.ConnectionMode.ThirdPartyBrokerWithLicensing;
            case LeasedConnection:
                return CbpConstants.ConnectionMode.LeasedConnection;
            case VdaHighAvailabilityMode:
                return CbpConstants.ConnectionMode.VdaHighAvailabilityMode;
            default:
                Log.error(String.format("Agent2Cbp.AgentConnectionModeToConnectionMode: Unknown enum value: %s, Default to %s",
                        agentConnectionMode, CbpConstants.ConnectionMode.Undefined));
                return CbpConstants.ConnectionMode.Undefined;
        }
    }
}
