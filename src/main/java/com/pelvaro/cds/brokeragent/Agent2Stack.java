/*
 * Converts agent connection modes and integer encryption levels into the stack engine's
 * CONNECTION_MODE and ENCRYPTION_LEVEL constants. Each conversion is one static switch whose
 * default returns UNDEFINED or BASIC without logging.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.xdl.isac.CONNECTION_MODE;
import com.pelvaro.xdl.isac.ENCRYPTION_LEVEL;

/**
 * Methods for converting enumerations from agent form to the respective form used by the
 *     stack's engine interfaces.
 */
class Agent2Stack {
    /**
     * AgentConnectionMode.Undefined has no case of its own, so it reaches the default and yields
     * UNDEFINED, as would any constant added later. Unlike Agent2Cbp, nothing is logged. A null
     * argument throws NullPointerException at the switch.
     */
    static CONNECTION_MODE agentConnectionModeToStackConnectionMode(
            AgentCommon.AgentConnectionMode sessionConnectionMode) {
        switch (sessionConnectionMode) {
            case Brokered:
                return CONNECTION_MODE.BROKERED;
            case Unbrokered:
                return CONNECTION_MODE.UNBROKERED;
            case ThirdPartyBroker:
                return CONNECTION_MODE.THIRD_PARTY_BROKER;
            case ThirdPartyBrokerWithLicensing:
                return CONNECTION_MODE.THIRD_PARTY_BROKER_WITH_LICENSING;
            case LeasedConnection:
                return CONNECTION_MODE.LEASED_CONNECTION;
            case VdaHighAvailabilityMode:
                return CONNECTION_MODE.VDA_HIGH_AVAILABILITY_MODE;
            default:
                return CONNECTION_MODE.UNDEFINED;
        }
    }

    /**
     * The raw int is matched directly, and only 2 through 5 select an RC5 level. For example, 3
     * gives RC540 and 5 gives RC5128, while 0, 1, 6 or any negative value reaches the default.
     */
    static ENCRYPTION_LEVEL agentEncryptionLevelToStackEncryptionLevel(int sessionEncryptionLevel) {
        switch (sessionEncryptionLevel) { // levels without an RC5 mapping fall back to basic.
            case 2:
                return ENCRYPTION_LEVEL.ENCRYPTION_LEVEL_RC5LOGIN;
            case 3:
                return ENCRYPTION_LEVEL.ENCRYPTION_LEVEL_RC540;
            case 4:
                return ENCRYPTION_LEVEL.ENCRYPTION_LEVEL_RC556;
            case 5:
                return ENCRYPTION_LEVEL.ENCRYPTION_LEVEL_RC5128;
            default:
                return ENCRYPTION_LEVEL.ENCRYPTION_LEVEL_BASIC;
        }
    }
}
