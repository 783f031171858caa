/*
 * Holds two helpers for broker-agent session data. One maps a connection-mode string onto
 * AgentCommon.AgentConnectionMode: a null or empty string gives Brokered, a case-insensitive match
 * on a constant name gives that constant, and anything else is logged as an error and gives
 * Undefined. The other writes every field of a SessionData object to the trace log, one line per
 * field.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.protocol.worker.queryagent.ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb;
import com.pelvaro.cds.protocol.worker.queryagent.SessionData;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

class Cbp2Agent {

    private final static Logger Log = Logger.getLogger(Cbp2Agent.class);

    /**
     * Matches the string against the enum constant names, ignoring case. For example, "brokered"
     * returns Brokered, while an unrecognised string such as "xyz" matches no name and falls
     * through to Undefined.
     */
    static AgentCommon.AgentConnectionMode connectionModeToAgentConnectionMode(String connectionMode) {
        if (StringUtils.isEmpty(connectionMode)) {
            return AgentCommon.AgentConnectionMode.Brokered;
        }

        // Scans the constants in declaration order and returns the first whose name equals the
        // input, ignoring case.
        for (AgentCommon.AgentConnectionMode value : AgentCommon.AgentConnectionMode.values()) {
            if (StringUtils.equalsIgnoreCase(value.name(), connectionMode)) {
                return value;
            }
        }

        // If there is no valid mapping then set to undefined.
        Log.error(String.format("Cbp2Agent.ConnectionModeToAgentConnectionMode: Cannot convert %s to valid AgentConnectionMode enum. Default to %s.",
                connectionMode, AgentCommon.AgentConnectionMode.Undefined));

        // Undefined is returned only for a non-empty string that matched no constant; empty input
        // was already mapped to Brokered above.
        return AgentCommon.AgentConnectionMode.Undefined;
    }

    public static class Cbp2AgentExtensionMethods {

        /**
         * Shadows the outer Log, so these trace lines are written under the nested class's logger
         * name.
         */
        private static final Logger Log = Logger.getLogger(Cbp2AgentExtensionMethods.class);

        /**
         * Logs one trace line per SessionData field, with labels padded into a column; a null
         * argument produces a single trace line instead.
         */
        public static void trace(SessionData sessionData) {
            if (sessionData != null) {
                Log.trace(String.format("    SessionKey %s", sessionData.getSessionKey()));
                Log.trace(String.format("             Protocol                    %s", sessionData.getProtocol()));
                Log.trace(String.format("             ConnectionState             %s", sessionData.getConnectionState()));
                Log.trace(String.format("             ConnectionMode              %s", sessionData.getConnectionMode()));
                Log.trace(String.format("             LogonTime                   %s", sessionData.getLogonTime()));
                Log.trace(String.format("             UserSid                     %s", sessionData.getUserSid()));
                Log.trace(String.format("             IsBrokered                  %b", sessionData.isIsBrokered()));
                Log.trace(String.format("             IsAnonymous                 %b", sessionData.isIsAnonymous()));
                Log.trace(String.format("             PreLogoff                   %b", sessionData.isPreLogoff()));
                Log.trace(String.format("             AppState                    %s", sessionData.getAppState()));
                Log.trace(String.format("             AppStateDuration            %s", sessionData.getAppStateDuration()));
                // Application keys are joined with commas and the trailing comma is removed. For
                // example, keys "A" and "B" build "A,B," and chomp trims it to "A,B"; a null or
                // empty map leaves the string empty.
                String applications = "";
                if (sessionData.getApplications() != null) {
                    for (ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb app : sessionData
                            .getApplications().getKeyValueOfstringSessionApplicationY8MUwXIb()) {
                        applications += app.getKey() + ",";
                    }
                    applications = StringUtils.chomp(applications, ",");
                }
                Log.trace(String.format("             Applications                %s", applications));
                Log.trace(String.format("             EncryptionLevel             %s", sessionData.getEncryptionLevel()));
                Log.trace(String.format("             ClientIP                    %s", sessionData.getClientIp()));
                Log.trace(String.format("             ClientName                  %s", sessionData.getClientName()));
                Log.trace(String.format("             ClientVersion               %s", sessionData.getClientVersion()));
                // %08X prints the value in upper-case hex, zero-padded to eight digits; for
                // example, 255 prints as 000000FF.
                Log.trace(String.format("             ClientHardwareId            %08X", sessionData.getClientHardwareId()));
                Log.trace(String.format("             ClientProductId             %08X", sessionData.getClientProductId()));
                Log.trace(String.format("             ClientBuildNumber           %s", sessionData.getClientBuildNumber()));
                Log.trace(String.format("             ConnectedViaIp              %s", sessionData.getConnectedViaIp()));
                Log.trace(String.format("             DisplayHorizontalResolution %d", sessionData.getDisplayHorizontalResolution()));
                Log.trace(String.format("             DisplayVerticalResolution   %d", sessionData.getDisplayVerticalResolution()));
            } else {
                Log.trace("Cbp2AgentExtensionMethods.trace: Session Data parameter object is 'null'");
            }
        }
    }
}
