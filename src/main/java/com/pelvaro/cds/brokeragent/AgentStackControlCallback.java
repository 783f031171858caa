package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.xdl.isac.AppEvent;
import com.pelvaro.xdl.isac.AppLaunchInfo;
import com.pelvaro.xdl.isac.AppLaunchInfo2;
import com.pelvaro.xdl.isac.ConnectionDetails;
import com.pelvaro.xdl.isac.ICAStackControlCallback3;
import com.pelvaro.xdl.isac.INITIAL_PROGRAM_TYPE;
import com.pelvaro.xdl.isac.ListenerState;
import com.pelvaro.xdl.isac.PROTOCOL_TYPE;
import com.pelvaro.xdl.isac.RSApp;
import com.pelvaro.xdl.isac.SESSION_EVENT;
import com.pelvaro.xdl.isac.SESSION_EVENT_REASON;
import com.pelvaro.xdl.isac.SYSTEM_EVENT;
import com.pelvaro.xdl.isac.SYSTEM_EVENT_REASON;
import com.pelvaro.xdl.isac.ValidationResult;
import com.pelvaro.xdl.isac.ValidationResult2;
import com.pelvaro.xdl.isac.ValidationResult3;

import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Adapter from the ICA stack callback interface to the shared StackManager. Each callback forwards
 * its arguments and catches any Exception, so nothing is thrown back to the caller. It also writes
 * an audit record. Where that record sits in a finally block, it is written whether or not
 * forwarding succeeded.
 */
public class AgentStackControlCallback implements ICAStackControlCallback3 {

    private static final Logger Log = Logger.getLogger(AgentStackControlCallback.class);
    /**
     * Guards m_StackManager. Reads and writes both synchronize on it, so a manager set on one
     * thread is seen by the threads delivering callbacks.
     */
    private static final Object Lock = new Object();
    /**
     * Static, so every callback instance shares one manager. It stays null until setStackManager
     * is called. A callback arriving before then fails with a NullPointerException, which its
     * catch block logs.
     */
    private static StackManager m_StackManager;

    /**
     * Gets the stack manager object to be used by all the callbacks.
     *
     * @return the stack manager object to be used by all the callbacks
     */
    public static StackManager getStackManager() {
        synchronized (AgentStackControlCallback.Lock) {
            return AgentStackControlCallback.m_StackManager;
        }
    }

    /**
     * Sets the reference to the stack manager object to be used by all the callbacks.
     *
     * @param value The reference to the stack manager object to be used by all the callbacks.
     */
    public static void setStackManager(StackManager value) {
        synchronized (AgentStackControlCallback.Lock) {
            AgentStackControlCallback.m_StackManager = value;
        }
    }

    /**
     * Constructor.
     */
    public AgentStackControlCallback() {
        // NOTE: We do not catch and log exceptions in the constructor.
        Log.trace("StackControlCallback constructor");
    }

    @Override
    public void ServiceShutdown() {
        // Here the audit record sits inside the try, not in a finally block. It is written only
        // when serviceShutdown returns normally.
        try {
            getStackManager().serviceShutdown();
            BrokerAndAgentAuditLogging.StackLogging.LogStackShutdown();
        } catch (Exception ex) {
            Log.error(String.format("AgentStackControlCallback.ServiceShutdown: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    @Override
    public void NotifySessionEvent(String SessionKey, int Event, int ReasonCode) {
        try {
            // The session key must be UUID text, or UUID.fromString throws
            // IllegalArgumentException. The event is then logged as an error and not forwarded.
            getStackManager().notifySessionEvent(UUID.fromString(SessionKey), SESSION_EVENT.fromInteger(Event),
                SESSION_EVENT_REASON.fromInteger(ReasonCode), 0);
        } catch (Exception ex) {
            Log.error(String.format("AgentStackControlCallback.NotifySessionEvent: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        } finally {
            // The audit record takes the raw key string, so it is still written when the key was
            // not a valid UUID.
            BrokerAndAgentAuditLogging.StackLogging.LogStackNotifySessionEvent(BrokerAndAgentAuditLogging.TracePrefix.StackTracePrefix, SessionKey, SESSION_EVENT.fromInteger(Event).toString(),
                SESSION_EVENT_REASON.fromInteger(ReasonCode).toString(), 0);
        }
    }

    @Override
    public void NotifySystemEvent(int Event, int ReasonCode) {
        try {
            // Integer codes from the stack become enum values before forwarding. The audit record
            // converts them again because the converted values are not kept outside the try.
            getStackManager().notifySystemEvent(SYSTEM_EVENT.fromInteger(Event), SYSTEM_EVENT_REASON.fromInteger(ReasonCode));
        } catch (Exception ex) {
            Log.error(String.format("AgentStackControlCallback.NotifySystemEvent: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        } finally {
            BrokerAndAgentAuditLogging.StackLogging.LogStackNotifySystemEvent(BrokerAndAgentAuditLogging.TracePrefix.StackTracePrefix, SYSTEM_EVENT.fromInteger(Event).toString(),
                SYSTEM_EVENT_REASON.fromInteger(ReasonCode).toString());
        }
    }

    /**
     * Request credentials for the specified session. When the logon information was passed directly in the session key,
     * this function will return the credentials contained therein, but not the existing session key. \n Credentials can
     * be removed by clearing the password on the session key passed in to ValidateConnection. When a session ticket is
     * used, the account credentials will be returned and a new session key generated. \n If the password is empty, the
     * SessionKey returned will be a new one generated based on the existing session key passed in.
     *
     * @param details
     * The details of the connection.
     * @return A <code>ValidationResult</code> structure containing information about the validation result.
     */
    @SuppressWarnings("deprecation")
    @Override
    public ValidationResult ValidateConnection(ConnectionDetails details) {
        Log.trace("AgentStackControlCallback.ValidateConnection: Enter");
        // If the manager throws, the caller gets this default-constructed result, and the finally
        // block still has an object to read fields from.
        ValidationResult result = new ValidationResult();
        try {
            result = getStackManager().validateConnection(details);
        } catch (Exception ex) {
            Log.error(String.format("AgentStackControlCallback.ValidateConnection: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        } finally {
            // A null SessionKeys array is audited as an empty string. Otherwise the keys are comma
            // joined, so {"a","b"} becomes "a,b".
            BrokerAndAgentAuditLogging.StackLogging.LogStackValidateConnection(BrokerAndAgentAuditLogging.TracePrefix.StackTracePrefix, details.SessionKeys != null
                ? StringUtils.join(details.SessionKeys, ",") : "", details.TicketHash, details.LaunchRefHash,
                Integer.toString(details.Protocol), details.ClientAddress, details.ClientName, details.ClientHardwareID,
                Integer.toString(details.ClientAddressType), 0, details.UserSid, details.BrowserName, null,
                result.EncryptedPassword, result.SessionKey, result.UserName, result.Domain, result.LicenseMessageTitle,
                result.LicenseMessage, result.BrokeredUserSid, result.IsReconnect, Integer.toString(result.LicenseResult),
                Integer.toString(result.EncryptionLevel));
        }
        Log.trace("AgentStackControlCallback.ValidateConnection: Exit");
        return result;
    }

    /**
     * Request credentials for the specified session. When the logon information was passed directly in the session key,
     * this function will return the credentials contained therein, but not the existing session key. \n Credentials can
     * be removed by clearing the password on the session key passed in to ValidateConnection. When a session ticket is
     * used, the account credentials will be returned and a new session key generated. \n If the password is empty, the
     * SessionKey returned will be a new one generated based on the existing session key passed in.
     *
     * @param details
     * The details of the connection.
     * @return A <code>ValidationResult2</code> structure containing information about the validation result.
     */
    @SuppressWarnings("deprecation")
    @Override
    public ValidationResult2 ValidateConnection2(ConnectionDetails details) {
        Log.trace("AgentStackControlCallback.ValidateConnection2: Enter");
        // Same pattern as ValidateConnection: a default result is returned if the manager throws.
        ValidationResult2 result = new ValidationResult2();
        try {
            result = getStackManager().validateConnection2(details);
        } catch (Exception ex) {
            Log.error(String.format("AgentStackControlCallback.ValidateConnection2: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        } finally {
            // Boolean result flags go to the audit call as short 1 or 0, and the returned session
            // key text is parsed as a UUID for the record.
            BrokerAndAgentAuditLogging.StackLogging.LogStackValidateConnection2(BrokerAndAgentAuditLogging.TracePrefix.StackTracePrefix, details.SessionKeys != null
                ? StringUtils.join(details.SessionKeys, ",") : "", details.TicketHash, details.LaunchRefHash,
                Integer.toString(details.Protocol), details.ClientAddress, details.ClientName, details.ClientHardwareID,
                Integer.toString(details.ClientAddressType), 0, details.UserSid, details.BrowserName, null,
                result.EncryptedPassword, StringUtils.isNotEmpty(result.SessionKey) ? UUID.fromString(result.SessionKey) : null, result.UserName, result.Domain,
                result.LicenseMessageTitle, result.LicenseMessage, result.BrokeredUserSid, (short) (result.IsReconnect ? 1 : 0),
                Integer.toString(result.ValidateResult), Integer.toString(result.EncryptionLevel),
                (short) (result.IsSessionToLinger ? 1 : 0), Integer.toString(result.ConnectionMode));
        }
        Log.trace("AgentStackControlCallback.ValidateConnection2: Exit");
        return result;
    }

    /**
     * Request credentials for the specified session. When the logon information was passed directly in the session key,
     * this function will return the credentials contained therein, but not the existing session key. \n Credentials can
     * be removed by clearing the password on the session key passed in to ValidateConnection. When a session ticket is
     * used, the account credentials will be returned and a new session key generated. \n If the password is empty, the
     * SessionKey returned will be a new one generated based on the existing session key passed in.
     *
     * @param details
     * The details of the connection.
     * @return A <code>ValidationResult3</code> structure containing information about the validation result.
     */
    @Override
    public ValidationResult3 ValidateConnection3(ConnectionDetails details) {
        Log.trace("AgentStackControlCallback.ValidateConnection3: Enter");
        // Same pattern as ValidateConnection2: a default result is returned if the manager throws.
        ValidationResult3 result = new ValidationResult3();
        try {
            result = getStackManager().validateConnection3(details);
        } catch (Exception ex) {
            Log.error(String.format("AgentStackControlCallback.ValidateConnection3: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        } finally {
            // Same audit layout as ValidateConnection2, with the credentials type added after the
            // domain.
            BrokerAndAgentAuditLogging.StackLogging.LogStackValidateConnection3(BrokerAndAgentAuditLogging.TracePrefix.StackTracePrefix, details.SessionKeys != null
                ? StringUtils.join(details.SessionKeys, ",") : "", details.TicketHash, details.LaunchRefHash,
                Integer.toString(details.Protocol), details.ClientAddress, details.ClientName, details.ClientHardwareID,
                Integer.toString(details.ClientAddressType), 0, details.UserSid, details.BrowserName, null,
                result.EncryptedPassword, StringUtils.isNotEmpty(result.SessionKey) ? UUID.fromString(result.SessionKey) : null, result.UserName, result.Domain, result.CredentialsType,
                result.LicenseMessageTitle, result.LicenseMessage, result.BrokeredUserSid, (short) (result.IsReconnect ? 1 : 0),
                Integer.toString(result.ValidateResult), Integer.toString(result.EncryptionLevel),
                (short) (result.IsSessionToLinger ? 1 : 0), Integer.toString(result.ConnectionMode));
        }
        Log.trace("AgentStackControlCallback.ValidateConnection3: Exit");
        return result;
    }

    /**
     * Returns an enumeration value that identifies the initial program type.
     *
     * @param browserName
     * The name of the application to be launched.
     * @return The INITIAL_PROGRAM_TYPE value for the application.
     */
    @Override
    public int IsPublishedApp(String browserName) {
        // Desktop is what gets returned and audited when the manager lookup throws.
        INITIAL_PROGRAM_TYPE type = INITIAL_PROGRAM_TYPE.INITIAL_PROGRAM_TYPE_DESKTOP;
        try {
            type = getStackManager().isPublishedApp(browserName);
        } catch (Exception ex) {
            Log.error(String.format("AgentStackControlCallback.IsPublishedApp: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        } finally {
            BrokerAndAgentAuditLogging.StackLogging.LogStackIsPublishedApp(BrokerAndAgentAuditLogging.TracePrefix.StackTracePrefix, browserName, type.toString());
        }
        // The interface returns the enum's integer value, not the enum itself.
        return type.getValue();
    }

    /**
     * Retrieves specific information about the specified application being launched.
     *
     * @param browserName
     * The name of the application to be launched.
     * @return An <code>AppLaunchInfo</code> structure containing all the details.
     */
    @Override
    public AppLaunchInfo GetAppLaunchInfo(String browserName) {
        // An empty AppLaunchInfo is returned if the manager throws.
        AppLaunchInfo result = new AppLaunchInfo();
        try {
            result = getStackManager().getAppLaunchInfo(browserName);
        } catch (Exception ex) {
            Log.error(String.format("AgentStackControlCallback.GetAppLaunchInfo: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        } finally {
            // A null, empty or whitespace-only browser name is audited as "<NO BROWSER NAME>". A
            // null FTA list is audited as an empty string.
            BrokerAndAgentAuditLogging.StackLogging.LogStackGetAppLaunchInfo(BrokerAndAgentAuditLogging.TracePrefix.StackTracePrefix,
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),
                result.ConfiguredFTAs != null ? StringUtils.join(result.ConfiguredFTAs, ",") : "", result.DisplayName,
                result.CommandLineExecutable, result.CommandLineArguments, result.WorkingDirectory, result.CpuPriorityLevel,
                result.AudioRequired ? 1 : 0, result.WaitForPrinterCreation ? 1 : 0);
        }
        return result;
    }

    /**
     * Retrieves specific information about the specified application being launched.
     *
     * @param browserName
     * The name of the application to be launched.
     * @return An <code>AppLaunchInfo2</code> structure containing all the details.
     */
    @Override
    public AppLaunchInfo2 GetAppLaunchInfo2(String browserName) {
        // An empty AppLaunchInfo2 is returned if the manager throws.
        AppLaunchInfo2 result = new AppLaunchInfo2();
        try {
            result = getStackManager().getAppLaunchInfo2(browserName);
        } catch (Exception ex) {
            Log.error(String.format("AgentStackControlCallback.GetAppLaunchInfo2: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        } finally {
            // Here the browser name is audited unchanged. Null FTA and allowed-user lists become
            // empty strings, and non-null ones are comma joined.
            BrokerAndAgentAuditLogging.StackLogging.LogStackGetAppLaunchInfo2(BrokerAndAgentAuditLogging.TracePrefix.StackTracePrefix, browserName,
                result.ConfiguredFTAs != null ? StringUtils.join(result.ConfiguredFTAs, ",") : "", result.DisplayName,
                result.CommandLineExecutable, result.CommandLineArguments, result.WorkingDirectory, result.CpuPriorityLevel,
                result.AudioRequired ? 1 : 0, result.WaitForPrinterCreation ? 1 : 0, result.AllowedUsers != null
                    ? StringUtils.join(result.AllowedUsers, ",") : "");
        }
        return result;
    }

    /**
     * Tells CdsBrokerAgent that a session has changed its application state. Specifically, it can report that the
     * session is running a desktop, is running a specific application, or is starting up.
     *
     * @param sessionKey
     * The session that changed state.
     * @param appEvent
     * <code>AppEvent</code> indicating what state the session terminal is in now.
     * @param browserName
     * The application browser name.
     */
    @Override
    public void NotifyAppEvent(String sessionKey, AppEvent appEvent, String browserName) {
        UUID sessionId = null;
        try {
            // The session key must be UUID text. The AppEvent and browser name are forwarded as
            // received.
            sessionId = UUID.fromString(sessionKey);
            getStackManager().notifyAppEvent(sessionId, appEvent, browserName);
        } catch (Exception ex) {
            Log.error(String.format("AgentStackControlCallback.NotifyAppEvent: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        } finally {
            // The key parsed in the try is reused here. A key that was not UUID text is only
            // logged above, because the audit record needs a parsed key.
            if (sessionId != null) {
                BrokerAndAgentAuditLogging.StackLogging.LogStackNotifyApp(BrokerAndAgentAuditLogging.TracePrefix.StackTracePrefix, sessionId, appEvent.toString(),
                    browserName);
            }
        }
    }

    /**
     * Tells CdsBrokerAgent that the state of a protocol listener has changed.
     *
     * @param listenerState
     * <code>LISTENER_STATE</code> indicating what state the protocol listener has changed to.
     * @param protocolType
     * <code>PROTOCOL_TYPE</code> indicating which protocol has changed state.
     */
    @Override
    public void NotifyListenerStateChange(int listenerState, int protocolType) {
        try {
            // Both integer codes are converted to enums before forwarding, and converted again for
            // the audit record.
            getStackManager().notifyListenerStateChange(ListenerState.fromInteger(listenerState),
                PROTOCOL_TYPE.fromInteger(protocolType));
        } catch (Exception ex) {
            Log.error(String.format("AgentStackControlCallback.NotifyListenerStateChange: Exception: %s",
                ex.getMessage()));
            Log.debug("Exception: ", ex);
        } finally {
            BrokerAndAgentAuditLogging.StackLogging.LogStackNotifyListenerStateChange(BrokerAndAgentAuditLogging.TracePrefix.StackTracePrefix,
                ListenerState.fromInteger(listenerState).toString(), PROTOCOL_TYPE.fromInteger(protocolType).toString());
        }
    }

    /**
     * Notifies CdsBrokerAgent that an inbound connection has been made on the ICA stack through the specified protocol.
     *
     * @param protocolType
     * <code>PROTOCOL_TYPE</code> indicating the type of protocol performing the connection.
     */
    @Override
    public void NotifyConnectEvent(int protocolType) {
        try {
            // The protocol code is converted to PROTOCOL_TYPE before forwarding, and converted
            // again for the audit record.
            getStackManager().notifyConnectEvent(PROTOCOL_TYPE.fromInteger(protocolType));
        } catch (Exception ex) {
            Log.error(String.format("AgentStackControlCallback.NotifyConnectEvent: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        } finally {
            BrokerAndAgentAuditLogging.StackLogging.LogStackNotifyConnectEvent(BrokerAndAgentAuditLogging.TracePrefix.StackTracePrefix, PROTOCOL_TYPE.fromInteger(protocolType).toString());
        }
    }

    ///<summary>Enumerates applications launched in the specified ReverseSeamless session.</summary>
    ///<param name="sessionKey">Session key to enumerate reverse seamless apps for</param>
    ///<returns>Returns an array of RSAPP structs describing each of the reverse seamless apps that were hosted on this session.</returns>
    @Override
    public RSApp[] EnumerateReverseSeamlessApps(String sessionKey) {
        // Not yet implemented.
        return null;
    }
}
