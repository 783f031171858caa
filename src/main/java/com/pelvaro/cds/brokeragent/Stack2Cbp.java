/*
 * Translates the broker agent's own enums (AgentProtocol, App_State, Protocol) into the session
 * protocol and app state enums from the CBP constants, through three independent static switch
 * methods that share only the logger. None of them returns an undefined value. Any input without
 * its own case falls back to a fixed default, Console for protocols and NoApps for app state, and
 * logs an error naming both the input and the default. A null argument throws NullPointerException
 * at the switch itself, before any default is reached.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.brokeragent.AgentCommon.AgentProtocol;
import com.pelvaro.cds.brokeragent.AgentCommon.App_State;
import com.pelvaro.cds.brokeragent.AgentCommon.Protocol;
import com.pelvaro.cds.protocol.constants.CbpConstants.AppState;
import com.pelvaro.cds.protocol.constants.CbpConstants.SessionProtocol;

import org.apache.log4j.Logger;

class Stack2Cbp
{
    private final static Logger Log = Logger.getLogger(Stack2Cbp.class);

    /// <summary>
    /// Converts the BA enum to the CBP enum.
    /// </summary>
    ///
    /// <param name="protocol">The enum to be converted</param>
    ///
    /// <returns>The converted enum</returns>
    ///
    static SessionProtocol agentProtocolToSessionProtocol(AgentProtocol protocol)
    {
        // Left without an initializer because every branch, the default included, assigns it, so
        // Java's definite-assignment check proves it is set before the return.
        SessionProtocol sessionProtocol;

        switch (protocol)
        {
            case ProtocolTypeIca:
                sessionProtocol = SessionProtocol.Ica;
                break;

            case ProtocolTypeRdp:
                sessionProtocol = SessionProtocol.Rdp;
                break;

            case ProtocolTypeConsole:
                sessionProtocol = SessionProtocol.Console;
                break;

            // Reached by any AgentProtocol value not listed above. For example,
            // ProtocolTypeUndefined comes back as Console plus an error log, so callers cannot
            // tell it apart from a real console session.
            default:
                sessionProtocol = SessionProtocol.Console;
                Log.error(String.format("Stack2Cbp.AgentProtocolToSessionProtocol: Unknown enum value: %s, Default to %s", protocol, SessionProtocol.Console));
                break;
        }

        return sessionProtocol;

    }

    /// <summary>
    /// Converts the stack's enum to the enum exposed by the CBP.
    /// </summary>
    ///
    /// <param name="state">The enum to be converted</param>
    ///
    /// <returns>The converted enum</returns>
    ///
    static AppState stackAppStateToCbpAppState(App_State state)
    {
        AppState front_end_app_state;

        switch (state)
        {
            case Active:
                front_end_app_state = AppState.Active;
                break;

            case Lingering:
                front_end_app_state = AppState.Lingering;
                break;

            // The source name Prelaunch maps to the differently spelled PreLaunched constant.
            case Prelaunch:
                front_end_app_state = AppState.PreLaunched;
                break;

            case NoApps:
                front_end_app_state = AppState.NoApps;
                break;

            // Unknown states count as having no apps, which is the same result as the explicit
            // NoApps case.
            default:
                front_end_app_state = AppState.NoApps;
                Log.error(String.format("Stack2Cbp.StackAppStateToCbpAppState: Unknown enum value: %s, Default to %s", state, AppState.NoApps));
                break;
        }

        return front_end_app_state;

    }

    /// <summary>
    /// Converts the stack's enum to the enum exposed by the CBP
    /// </summary>
    ///
    /// <param name="protocol">The enum to be converted</param>
    ///
    /// <returns>The converted enum</returns>
    static SessionProtocol stackProtocolToCbpSessionProtocol(Protocol protocol)
    {
        SessionProtocol front_end_session_protocol;

        switch (protocol)
        {
            case Ica:
                front_end_session_protocol = SessionProtocol.Ica;
                break;

            case Rdp:
                front_end_session_protocol = SessionProtocol.Rdp;
                break;

            case Console:
                front_end_session_protocol = SessionProtocol.Console;
                break;

            // Uses the same Console fallback as agentProtocolToSessionProtocol, so both protocol
            // conversions treat unknown input alike.
            default:
                front_end_session_protocol = SessionProtocol.Console;
                Log.error(String.format("Stack2Cbp.StackProtocolToCbpSessionProtocol: Unknown enum value: %s, Default to %s", protocol, SessionProtocol.Console));
                break;
        }
         
        return front_end_session_protocol;
    }


}
