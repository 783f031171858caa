/*
 * Connects the stack and the broker agent in both directions. Calls from the stack, such as
 * listener, connect, session, app and system events, connection validation and app launch queries,
 * are mapped from stack enums to agent enums and passed on to the notification, launch and
 * registration managers. Commands from the agent, such as prepare for connection, disconnect,
 * logoff, message, restart, session enumeration and RDS CAL queries, go to the stack through
 * m_AgentToStack. initialize has to run first: many methods check m_StackManagerInitialized and do
 * nothing, return a default or throw OperationFailedException until it is set. A runtime failure
 * in a stack command goes through resetStackManager, which re-registers with any DDC and rethrows;
 * the class also runs a high availability mode whose listening is bounded by a stored end time.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.brokeragent.AgentCommon.AgentAppEvent;
import com.pelvaro.cds.brokeragent.AgentCommon.AgentListenerState;
import com.pelvaro.cds.brokeragent.AgentCommon.AgentProtocol;
import com.pelvaro.cds.brokeragent.AgentCommon.AgentSessionEvent;
import com.pelvaro.cds.brokeragent.AgentCommon.TerminateReasonCode;
import com.pelvaro.cds.brokeragent.AgentToStack.ISACNotInitializedException;
import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.BrokerAndAgentAuditLogging.TracePrefix;
import com.pelvaro.cds.common.LDAPProxyForPolicy;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.constants.CbpConstants.SessionOpReason;
import com.pelvaro.xdl.isac.APPLICATION_FLAGS;
import com.pelvaro.xdl.isac.AppEvent;
import com.pelvaro.xdl.isac.AppLaunchInfo;
import com.pelvaro.xdl.isac.AppLaunchInfo2;
import com.pelvaro.xdl.isac.ConnectionDetails;
import com.pelvaro.xdl.isac.INITIAL_PROGRAM_TYPE;
import com.pelvaro.xdl.isac.IP_ADDRESS_TYPE;
import com.pelvaro.xdl.isac.IsacAgentServer;
import com.pelvaro.xdl.isac.LICENSE_RESULT;
import com.pelvaro.xdl.isac.ListenerState;
import com.pelvaro.xdl.isac.MESSAGE_STYLE;
import com.pelvaro.xdl.isac.PROTOCOL_TYPE;
import com.pelvaro.xdl.isac.SESSION_EVENT;
import com.pelvaro.xdl.isac.SESSION_EVENT_REASON;
import com.pelvaro.xdl.isac.SYSTEM_EVENT;
import com.pelvaro.xdl.isac.SYSTEM_EVENT_REASON;
import com.pelvaro.xdl.isac.VALIDATE_RESULT;
import com.pelvaro.xdl.isac.ValidationResult;
import com.pelvaro.xdl.isac.ValidationResult2;
import com.pelvaro.xdl.isac.ValidationResult3;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Main Stack control manager class.
 */
public class StackManager implements IStackManager
{
    /**
     * Exception thrown when session is not found.
     */
    public static class SessionNotFoundException extends RuntimeException
    {
        /** Default Version UID for serialization. */
        private static final long serialVersionUID = -8445815915337420580L;

        /**
         * Initializes a new instance of the SessionNotFoundException class.
         * @param sessionKey A UUID that specifies the session doc key.
         */
        public SessionNotFoundException(UUID sessionKey)
        {
            // disconnect and logOff build this when AgentSessionData cannot be created for the
            // key. String concatenation puts the key's toString text in the message, or the word
            // null when no key was given.
            super("Unable to find a session with session key: " + sessionKey);
        }
    }

    /**
     * Session operation not permitted Exception.
     */
    public static class SessionOperationNotPermittedException extends RuntimeException
    {
        /** Default Version UID for serialization. */
        private static final long serialVersionUID = -7011035008099304862L;

        /**
         * Initializes a new instance of the SessionOperationNotPermittedException class.
         * @param reason The reason.
         */
        public SessionOperationNotPermittedException(String reason)
        {
            // disconnect and logOff pass a message naming the session key, the requested
            // SessionOpReason and the app state that did not match it, so callers get the full
            // reason.
            super(reason);
        }
    }

    /**
     * Exception thrown when result from the stack manager is not valid.
     */
    public static class StackManagerCOMException extends RuntimeException
    {

        /** Default Version UID for serialization. */
        private static final long serialVersionUID = 3500456098292628595L;

        /**
         * Instantiates a new stack manager com exception.
         * @param message the exception message.
         */
        public StackManagerCOMException(String message)
        {
           // getAppLaunchInfo and getAppLaunchInfo2 throw this when getAppLaunchInfoCommon finds
           // no allowed App or PreLaunch entry for the browser name.
           super(message);
        }
    }

    /**
     * Class to handle and log exceptions thrown by ISAC threads.
     */
    public static class ISACThreadExceptionHandler implements Thread.UncaughtExceptionHandler
    {
        /*
         * (non-Javadoc)
         * @see java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread, java.lang.Throwable)
         */
        @Override
        public void uncaughtException(Thread t, Throwable e)
        {
            // initialize hands this handler to IsacAgentServer, so an exception that escapes one
            // of that server's threads ends up here. The thread name and message go to the error
            // log, and the full stack trace only at debug level.
            StackManager.Log.error(String.format("ISACThreadExceptionHander.UncaughtException: " +
                "ISAC Exception occurred on thread %s. Exception: %s ",  t.getName(), e.getMessage()));
            StackManager.Log.debug("Exception:", e);
        }
    }

    /**
     * ISACThreadExceptionHandler writes through this private static logger; as a nested class it
     * can reach it directly.
     */
    private static final Logger Log = Logger.getLogger(StackManager.class);

    /**
     * Special UUID which contains all zeros.
     */
    private static final UUID UUID_EMPTY = new UUID(0, 0);

    /* Support for the ICA VdaOperationModeValue property. */
    private final AgentCommon.VdaOperationMode VdaActualOperationMode = AgentCommon.VdaOperationMode.Brokered;

    /** The information manager object. */
    private IInformationManager       m_InformationManager;

    /** Flag to determine if VDA in High Availability mode. */
    private boolean                   m_InHighAvailabilityMode;

    /**
     * The notification manager object.
     */
    private INotificationManager       m_NotificationManager;

    /** The agent to stack communication object. */
    private IAgentToStackCom          m_AgentToStack;

    /**
     * The process identifier of the process that is using this COM Server.
     */
    private int                       m_AgentProcessId;

    /** Agent Service StackManager initialized. */
    private boolean                   m_StackManagerInitialized;

    /** The object to allow the stack to communicate with the agent service. */
    private IsacAgentServer          m_StackToAgentIsacFactory;

    /** A flag to terminate stack manager and all its threads. */
    private volatile boolean          m_TerminateStackManager;

    /** The hash crypt method set by the agent. */
    private int                       m_CredSecAlgorithm;

    /**
     * Created eagerly when the class loads, and getInstance returns this object. The public
     * constructor can still create other instances, and each of those has its own fields.
     */
    private static StackManager singleton = new StackManager();

    public static StackManager getInstance()
    {
        return singleton;
    }

    /**
     * Fields keep their default values until initialize runs, and m_CredSecAlgorithm stays 0 until
     * setStackFeatures is called.
     */
    public StackManager()
    {
        Log.trace("StackManager.Constructor: Enter/Exit");
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#initialize(com.pelvaro.cds.brokeragent.IInformationManager,
     * com.pelvaro.cds.brokeragent.IAgentToStackCom)
     */
    @Override
    public void initialize(IInformationManager informationManager, IAgentToStackCom simulatedStackCom)
    {
        // The whole setup is guarded by m_StackManagerInitialized, which becomes true only when
        // the information manager supplies a notification manager. If it supplies none, the flag
        // stays false and a later call repeats the setup, which in Normal mode means a new
        // AgentToStack and a new IsacAgentServer.
        Log.trace(String.format("StackManager.Initialize: Enter(m_StackManagerInitialized: %b",
                m_StackManagerInitialized));

        if (!m_StackManagerInitialized)
        {
            // Initialize the private variables
            m_InformationManager = informationManager;

            // Start the com stack services
            if (informationManager.getVdaExecutionModeValue() == AgentCommon.VdaExecutionMode.Normal)
            {
                // Create the agent to stack communication object
                m_AgentToStack = new AgentToStack(informationManager);

                // Setup the stack to agent control notification object:
                // Setting the stack manager here because of the linkage dependency
                // between the two classes.
                AgentStackControlCallback.setStackManager(this);
                // The callback class needs this manager, so setStackManager is called before the
                // callback is built. The server gets the callback and the thread exception
                // handler, and run starts it. In execution modes other than Normal these stack
                // objects are never created.
                m_StackToAgentIsacFactory =
                        new IsacAgentServer(new AgentStackControlCallback(), new ISACThreadExceptionHandler());
                m_StackToAgentIsacFactory.run();
            }
            else if (simulatedStackCom != null)
            {
                // in cases of test support
                Log.trace("StackManager.Initialize: Agent setting up simulation for StackManager");
                // Outside Normal mode, a simulated object that is passed in takes the place of
                // AgentToStack. If none is passed, m_AgentToStack is left unset.
                m_AgentToStack = simulatedStackCom;
            }

            // Taken from AgentUtils on every first-time setup, in every execution mode. In this
            // class it is used only in the exit trace.
            m_AgentProcessId = AgentUtils.getPid();

            m_NotificationManager = m_InformationManager.getNotificationManager();

            if (m_NotificationManager != null)
            {
                m_StackManagerInitialized = true;
            }

         Log.trace(String.format("StackManager.Initialize: Exit(AgentProcessId:%d)",
                 m_AgentProcessId));
        }
    }

    /**
     *  Gets the registered mode of the agent.
     * @return the registered mode.
     */
    public String getRegisteredMode()
    {
        // Relies on initialize having set m_InformationManager, and returns the registration
        // manager's mode as its toString text.
        return m_InformationManager.getRegistrationManager().getRegisteredMode().toString();
    }

    public void serviceShutdown()
    {
        // Unlike resetStackManager, this passes a service-shutdown text and never throws anything
        // itself. It does nothing when the information manager or registration manager is missing;
        // the text, true and Integer.MAX_VALUE go to reRegisterWithAnyDdc unchanged.
        Log.trace("StackManager.ResetStackManager: Normal Mode");
        if (m_InformationManager != null
            && m_InformationManager.getRegistrationManager() != null)
        {
            m_InformationManager.getRegistrationManager().
            reRegisterWithAnyDdc("HDX service shutdown/restart.", true, Integer.MAX_VALUE);
        }
    }

    /**
     * Older form of getAppLaunchInfo2. It gets the full AppLaunchInfo2 through
     * getAppLaunchInfoCommon and copies only the fields the smaller AppLaunchInfo type has, so
     * Flags and AllowedUsers are dropped. When no allowed App or PreLaunch entry exists, it throws
     * StackManagerCOMException instead of returning an empty object.
     */
    public AppLaunchInfo getAppLaunchInfo(String browserName)
    {
        Log.trace(String.format("StackManager.GetAppLaunchInfo: Enter(BrowserName: '%s')",
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>")));

        // RefSupport serves as an out parameter, and getAppLaunchInfoCommon fills it even when it
        // returns false.
        RefSupport<AppLaunchInfo2> comAppInfo2 = new RefSupport<>();
        if (!getAppLaunchInfoCommon(browserName, comAppInfo2))
        {
            Log.trace("StackManager.GetAppLaunchInfo: Application launch information not found");
            throw new StackManagerCOMException("App Launch Info not found");
        }

        AppLaunchInfo comAppInfo = new AppLaunchInfo();
        // This is the smaller set, so copy the matching fields
        comAppInfo.AudioRequired = comAppInfo2.getValue().AudioRequired;
        comAppInfo.CommandLineArguments = comAppInfo2.getValue().CommandLineArguments;
        comAppInfo.CommandLineExecutable = comAppInfo2.getValue().CommandLineExecutable;
        comAppInfo.ConfiguredFTAs = comAppInfo2.getValue().ConfiguredFTAs;
        comAppInfo.CpuPriorityLevel = comAppInfo2.getValue().CpuPriorityLevel;
        comAppInfo.DisplayName = comAppInfo2.getValue().DisplayName;
        comAppInfo.Encryption = comAppInfo2.getValue().Encryption;
        comAppInfo.WaitForPrinterCreation = comAppInfo2.getValue().WaitForPrinterCreation;
        comAppInfo.WorkingDirectory = comAppInfo2.getValue().WorkingDirectory;

        Log.trace("StackManager.GetAppLaunchInfo: Exit");
        return comAppInfo;
    }

    /**
     * Shared by both launch info methods. It first puts a fresh AppLaunchInfo2 into the out
     * parameter, so the caller always has a non-null object. It returns true only when
     * LaunchManager.validateApp allowed the browser name and described an App or PreLaunch
     * resource. Before initialize finishes, no validation is tried and the result is false.
     */
    private boolean getAppLaunchInfoCommon(String browserName, RefSupport<AppLaunchInfo2> comAppInfo)
    {
        boolean appLaunchInfoFound = false;
        comAppInfo.setValue(new AppLaunchInfo2());

        Log.trace(String.format("StackManager.GetAppLaunchInfoCommon: Enter(BrowserName:'%s'",
                	    StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>")));

        AgentCommon.AgentValidateAppReply appInfo = null;
        if (m_StackManagerInitialized)
        {
            appInfo = LaunchManager.validateApp(browserName);
        }

        // All four checks must pass. A non-Allow result, a missing appLaunchInfo or a Desktop
        // resource leaves the AppLaunchInfo2 at its defaults, and the method returns false.
        if (appInfo != null
            && (appInfo.validateAppResult == AgentCommon.ValidateApplicationResult.Allow)
            && appInfo.appLaunchInfo != null
            && (appInfo.appLaunchInfo.resourceType == CbpConstants.CbpResourceType.App
                || appInfo.appLaunchInfo.resourceType == CbpConstants.CbpResourceType.PreLaunch))
        {
            // A nullable Boolean that is absent becomes false, so these stack-facing fields never
            // need a null check.
            comAppInfo.getValue().AudioRequired = (appInfo.appLaunchInfo.audioRequired != null
                                                   && appInfo.appLaunchInfo.audioRequired);
            comAppInfo.getValue().CommandLineArguments = appInfo.appLaunchInfo.commandLineArguments;
            comAppInfo.getValue().CommandLineExecutable = appInfo.appLaunchInfo.commandLineExecutable;
            comAppInfo.getValue().CpuPriorityLevel = appInfo.appLaunchInfo.cpuPriorityLevel;
            comAppInfo.getValue().DisplayName = appInfo.appLaunchInfo.displayName;
            comAppInfo.getValue().WaitForPrinterCreation = (appInfo.appLaunchInfo.waitForPrinterCreation != null
                                                            && appInfo.appLaunchInfo.waitForPrinterCreation);

            // Encryption is overwritten only when a value is present; otherwise it keeps the value
            // a new AppLaunchInfo2 starts with.
            if (appInfo.appLaunchInfo.encryption != null)
            {
                comAppInfo.getValue().Encryption = appInfo.appLaunchInfo.encryption;
            }

            comAppInfo.getValue().WorkingDirectory = appInfo.appLaunchInfo.workingDirectory;

            // A null allowedUsers list stays null instead of becoming an empty array. That is why
            // the trace further down checks for null before joining.
            comAppInfo.getValue().AllowedUsers = appInfo.appLaunchInfo.allowedUsers != null ?
                appInfo.appLaunchInfo.allowedUsers.toArray(new String[appInfo.appLaunchInfo.allowedUsers.size()]) : null;

            // ConfiguredFTAs is always set to an array, which is empty when the list is null or
            // empty. For example, two entries whose extensionField values are .txt and .log give a
            // two-element array in that order.
            List<String> configuredFtaList = new ArrayList<>();
            if (appInfo.appLaunchInfo.configuredFtaList != null && appInfo.appLaunchInfo.configuredFtaList.size() > 0)
            {
                for (AgentCommon.AgentConfiguredFta configuredFta : appInfo.appLaunchInfo.configuredFtaList)
                {
                    configuredFtaList.add(configuredFta.extensionField);
                }
            }

            comAppInfo.getValue().ConfiguredFTAs = configuredFtaList.toArray(new String[configuredFtaList.size()]);

            // Only PreLaunch resources set Flags; for an App resource it keeps its starting value.
            // The assignment replaces any bits Flags held rather than adding to them.
            if (appInfo.appLaunchInfo.resourceType == CbpConstants.CbpResourceType.PreLaunch)
            {
                comAppInfo.getValue().Flags = APPLICATION_FLAGS.APPLICATION_FLAGS_PRELAUNCH.getValue();
            }

            appLaunchInfoFound = true;

            Log.trace(
                String.format("StackManager.GetAppLaunchInfoCommon: CommandLineExecutable %s, CommandLineArguments %s, " +
                              "DisplayName %s, WorkingDirectory %s, ConfiguredFta Count %d, Flags %s",
                comAppInfo.getValue().CommandLineExecutable,
                comAppInfo.getValue().CommandLineArguments,
                comAppInfo.getValue().DisplayName,
                comAppInfo.getValue().WorkingDirectory,
                (appInfo.appLaunchInfo.configuredFtaList != null ? appInfo.appLaunchInfo.configuredFtaList.size() : 0),
                comAppInfo.getValue().Flags)
                );

            // The allowed SIDs are traced, joined by a separator, only when the array has entries.
            if (comAppInfo.getValue().AllowedUsers != null && comAppInfo.getValue().AllowedUsers.length > 0)
            {
                Log.trace(String.format("StackManager.GetAppLaunchInfoCommon:        Allowed SIDS: %s",
                        StringUtils.join(comAppInfo.getValue().AllowedUsers, " ,")));
            }
        }

        Log.trace(String.format("StackManager.GetAppLaunchInfoCommon: Exit(%s)",
                  appLaunchInfoFound ? "validated" : "NOT validated"));
        return appLaunchInfoFound;
    }

    /**
     * Turns a stack listener report into agent enums and passes it to the notification manager.
     * Listener states other than auto client reconnect and listening are reported as Disabled.
     * Protocols other than RDP and console are reported as ICA, unlike notifyConnectEvent, which
     * uses Undefined. Nothing is sent before initialize finishes.
     */
    public void notifyListenerStateChange(ListenerState listenerState, PROTOCOL_TYPE protocolType)
    {
        Log.trace(String.format("StackManager.NotifyListenerStateChange: Entry: listenerState %s, protocolType %s",
                listenerState, protocolType));
        if (m_StackManagerInitialized)
        {
            AgentProtocol agentProtocol;
            AgentListenerState agentListenerState;
            // Any failure is logged and swallowed, so the stack caller never sees it. This
            // includes the NullPointerException that a switch on a null enum throws.
            try
            {
                switch (listenerState)
                {
                    case ListenerState_AutoClientReconnect:
                        agentListenerState = AgentListenerState.AutoClientReconnect;
                        break;

                    case ListenerState_Listening:
                        agentListenerState = AgentListenerState.Listening;
                        break;

                    default:
                        agentListenerState = AgentListenerState.Disabled;
                        break;
                }

                switch (protocolType)
                {
                    case PROTOCOL_TYPE_RDP:
                        agentProtocol = AgentProtocol.ProtocolTypeRdp;
                        break;

                    case PROTOCOL_TYPE_CONSOLE:
                        agentProtocol = AgentProtocol.ProtocolTypeConsole;
                        break;

                    default:
                        agentProtocol = AgentProtocol.ProtocolTypeIca;
                        break;

                }

                Log.trace(String.format("StackManager.NotifyListenerStateChanged: " +
                                "=========>>>>> Protocol %s  Listener State %s",
                                agentProtocol, agentListenerState));
                m_NotificationManager.notifyListenerStateChange(agentProtocol, agentListenerState);
            }
            catch (Exception ex)
            {
                Log.error(String.format("StackManager.NotifyListenerStateChange: Exception. Error: %s",
                       ex.getMessage()));
                Log.debug("Exception: ", ex);
            }
        }

        Log.trace("StackManager.NotifyListenerStateChange: Exit");
    }

    /**
     * Forwards a connect event after mapping the stack protocol, and unknown protocols become
     * ProtocolTypeUndefined. There is no try block, so an exception from the switch or the
     * notification manager reaches the stack caller. Before initialize the event is dropped.
     */
    public void notifyConnectEvent(PROTOCOL_TYPE protocolType)
    {
        Log.trace(String.format("StackManager.NotifyConnectEvent: =========>>>>> Protocol %s",
                protocolType));
        AgentProtocol protocol;
        if (m_StackManagerInitialized)
        {
            switch (protocolType)
            {
                case PROTOCOL_TYPE_ICA:
                    protocol = AgentProtocol.ProtocolTypeIca;
                    break;

                case PROTOCOL_TYPE_RDP:
                    protocol = AgentProtocol.ProtocolTypeRdp;
                    break;

                case PROTOCOL_TYPE_CONSOLE:
                    protocol = AgentProtocol.ProtocolTypeConsole;
                    break;

                default:
                    protocol = AgentProtocol.ProtocolTypeUndefined;
                    break;
            }

            m_NotificationManager.notifyConnectEvent(protocol);
        }
    }

    /**
     * Oldest of the three validation entry points. It runs validateConnection2, which runs
     * validateConnection3, then copies the shared fields and turns the validate result into a
     * legacy license result. The LDAP policy proxy is started after every call, whatever the
     * outcome.
     */
    public ValidationResult validateConnection(ConnectionDetails details)
    {
        ValidationResult validationResult = new ValidationResult();

        Log.trace("StackManager.ValidateConnection: Enter =========>>>>>");

        ValidationResult2 validateResult2 = validateConnection2(details);

        validationResult.BrokeredUserSid = validateResult2.BrokeredUserSid;
        validationResult.Domain = validateResult2.Domain;
        validationResult.EncryptedPassword = validateResult2.EncryptedPassword;
        validationResult.EncryptionLevel = validateResult2.EncryptionLevel;
        validationResult.IsReconnect = validateResult2.IsReconnect;
        validationResult.LicenseMessage = validateResult2.LicenseMessage;
        validationResult.LicenseMessageTitle = validateResult2.LicenseMessageTitle;
        validationResult.SessionKey = validateResult2.SessionKey;
        validationResult.UserName = validateResult2.UserName;

        // Map the return code back to license result (legacy)
        VALIDATE_RESULT result = VALIDATE_RESULT.fromInteger(validateResult2.ValidateResult);

        // ALLOW and ALLOWED_ANONYMOUS clear the license message and title. The denied results keep
        // the text from validateConnection3, such as the no-licenses strings set for Unlicensed.
        // Any other value, including ALLOWED_ANONYMOUS_DISABLEAUTOLOGOFF, takes the default
        // branch, is logged as an error and is reported as no licenses found.
        switch (result)
        {
            case ALLOW:
                validationResult.LicenseResult = LICENSE_RESULT.LICENSE_RESULT_LICENSED.getValue();
                validationResult.LicenseMessage = "";
                validationResult.LicenseMessageTitle = "";
                break;

            case ALLOWED_ANONYMOUS:
                validationResult.LicenseResult = LICENSE_RESULT.LICENSE_RESULT_ANONYMOUS.getValue();
                validationResult.LicenseMessage = "";
                validationResult.LicenseMessageTitle = "";
                break;

            case DENIED:
                validationResult.LicenseResult = LICENSE_RESULT.LICENSE_RESULT_OUT_OF_LICENSES.getValue();
                break;

            case DENIED_UNLICENSED:
                validationResult.LicenseResult = LICENSE_RESULT.LICENSE_RESULT_NO_LICENSES_FOUND.getValue();
                break;

            default:
                Log.error(String.format("StackManager.ValidateConnection: " +
                		"Unexpected validation result of '%s'. Defaulting to no licenses", result));
                validationResult.LicenseResult = LICENSE_RESULT.LICENSE_RESULT_NO_LICENSES_FOUND.getValue();
                break;
        }

        LDAPProxyForPolicy.startLDAPServer();
        Log.trace("StackManager.ValidateConnection: Exit");
        return validationResult;
    }

    /**
     * Maps a stack session event to an agent event, attaches an RDS CAL for logon and reconnect,
     * and forwards the event to the notification manager. In high availability mode it also starts
     * a thread that puts the stack back into listening after a disconnect or terminate. Exceptions
     * are logged, not thrown, and the CAL is marked replicated only when the try block has
     * finished.
     */
    public void notifySessionEvent(
          UUID sessionKey,
          SESSION_EVENT sessionEvent,
          SESSION_EVENT_REASON sessionReasonCode,
          int rdsCalId)
    {
        Log.trace(String.format("StackManager.NotifySessionEvent(%s): Enter" +
                "(SessionEvent:%s, SessionReasonCode:%s, rdsCalId:%d) =========>>>>>",
                                sessionKey, sessionEvent, sessionReasonCode, rdsCalId));
        // Stays UUID_EMPTY unless the event is a disconnect. So tryListening prepares a
        // disconnected session's key as a reconnect, and treats a terminate as a fresh listen.
        UUID tryListeningSessionKey = UUID_EMPTY;

        byte[] rdsCal = null;                 // null unless RDS CAL queried.
        /** Local (to this routine in case of logging and easy replication) RDS CAL ID. */
        int lclRdsCalId = 0;

        try
        {
            // Undefined also works as a filter: an event that falls to the default branch is never
            // forwarded.
            AgentSessionEvent agentsSessionEvent = AgentSessionEvent.Undefined;
            TerminateReasonCode agentsReasonCode = TerminateReasonCode.NoValue;

            // will only pass on a subset of interesting session events.
            switch (sessionEvent)
            {
                case DISCONNECT:
                    tryListeningSessionKey = sessionKey;
                    agentsSessionEvent = AgentSessionEvent.Disconnect;
                    break;

                case CONNECT:
                    agentsSessionEvent = AgentSessionEvent.Connect;
                    break;

                case LOGONCOMPLETE:
                    agentsSessionEvent = AgentSessionEvent.LogonComplete;
                    break;

                case TERMINATE:
                    agentsSessionEvent = AgentSessionEvent.Terminate;
                    // map termination reason code
                    switch (sessionReasonCode)
                    {
                        // LOGOFF and NONE both map to Logoff, and connection failure keeps its own
                        // code. Any other reason becomes NoValue, which is also the value every
                        // non-terminate event carries.
                        case LOGOFF:
                            agentsReasonCode = TerminateReasonCode.Logoff;
                            break;

                        case CONNECTION_FAILURE:
                            agentsReasonCode = TerminateReasonCode.ConnectionFailure;
                            break;

                        case NONE:
                            agentsReasonCode = TerminateReasonCode.Logoff;
                            break;

                        default:
                            agentsReasonCode = TerminateReasonCode.NoValue;
                            break;
                    }
                    break;

                case LINGER:
                    agentsSessionEvent = AgentSessionEvent.Linger;
                    break;

                case LOGON:
                    // Only logon and reconnect take the stack's RDS CAL id. For every other event
                    // lclRdsCalId stays 0, so no CAL is queried or marked.
                    lclRdsCalId = rdsCalId;
                    agentsSessionEvent = AgentSessionEvent.Logon;
                    break;

                case PRELOGOFF:
                    agentsSessionEvent = AgentSessionEvent.PreLogoff;
                    break;

                case RECONNECT:
                    lclRdsCalId = rdsCalId;
                    agentsSessionEvent = AgentSessionEvent.Reconnect;
                    break;

                case SHADOWCONNECT:
                    agentsSessionEvent = AgentSessionEvent.ShadowConnect;
                    break;

                case SHADOWDISCONNECT:
                    agentsSessionEvent = AgentSessionEvent.ShadowDisconnect;
                    break;

                default:
                    agentsSessionEvent = AgentSessionEvent.Undefined;
                    break;
            }

            // Example: a logon with rdsCalId 7 queries CAL 7. If the stack returns null or no
            // bytes, the id goes back to 0, the notification carries id 0 and nothing is marked
            // replicated. A non-empty blob keeps id 7 all the way to markRdsCalsReplicated.
            if (lclRdsCalId != 0)
            {
                // RDS CAL queried for these events (logon/reconnect), but not needed if no cal.
                rdsCal = queryRdsCal(lclRdsCalId);
                // no need to pass this down to broker agent and mark for sync if no blob there.
                if ((rdsCal == null) || (rdsCal.length == 0))
                {
                    lclRdsCalId = 0;
                }
            }

            if (agentsSessionEvent != AgentSessionEvent.Undefined
                && m_StackManagerInitialized
                && m_NotificationManager != null)
            {
                m_NotificationManager.notifySessionEvent(sessionKey,
                        agentsSessionEvent, agentsReasonCode, rdsCal, lclRdsCalId);
                // Listening is restored only while m_InHighAvailabilityMode is set. The HA end
                // time is checked later, inside tryListening, not here.
                if (m_InHighAvailabilityMode
                    && (agentsSessionEvent == AgentSessionEvent.Disconnect
                        || agentsSessionEvent == AgentSessionEvent.Logoff
                        || agentsSessionEvent == AgentSessionEvent.Terminate
                        ))
                {
                    // tryListening can retry five times with a one-second pause after each
                    // failure, so it runs on its own thread named Stack Manager. That thread runs
                    // a Task2 built with the ICA protocol and tryListeningSessionKey, and run
                    // passes _1 and _2 on to tryListening.
                    new Thread(
                            new Task.Task2<Void, AgentProtocol, UUID>(AgentProtocol.ProtocolTypeIca, tryListeningSessionKey)
                            {
                                @Override
                                public void run()
                                {
                                    StackManager.this.tryListening(_1, _2);
                                }
                            },
                            "Stack Manager").start();
                }
            }
        }
        catch (Exception ex)
        {
            Log.error(String.format("StackManager.NotifySessionEvent(%s): Exception: %s",
                    sessionKey, ex.getMessage()));
            Log.debug("Exception: ", ex);
            lclRdsCalId = 0;
        }

        // This runs after the try block; a failure there clears the id, so the CAL is not
        // marked replicated.
        if (lclRdsCalId != 0)
        {
            // Mark the queried RDS CAL as replicated.
            int[] rdsCalIds = {lclRdsCalId};
            markRdsCalsReplicated(rdsCalIds);
        }

        Log.trace(String.format("StackManager.NotifySessionEvent(%s): Exit", sessionKey));
    }

    /**
     * Maps app launch and app kill to agent events. Unlike session events, anything else is still
     * forwarded, as AgentAppEvent.Undefined. Before initialize the event is dropped, and any
     * exception is logged and swallowed.
     */
    public void notifyAppEvent(UUID sessionKey, AppEvent appEvent, String browserName)
    {
        Log.trace(String.format("StackManager.NotifyAppEvent(%s): Enter" +
                "(AppEvent:%s, BrowserName:'%s') =========>>>>>",
                sessionKey, appEvent, StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>")));
        try
        {
            AgentAppEvent sessionEvent;
            switch (appEvent)
            {
                case AppEvent_AppKilled:
                    sessionEvent = AgentAppEvent.AppKilled;
                    break;

                case AppEvent_AppLaunch:
                    sessionEvent = AgentAppEvent.AppLaunch;
                    break;

                default:
                    sessionEvent = AgentAppEvent.Undefined;
                    break;
            }

            if (m_StackManagerInitialized)
            {
                m_NotificationManager.notifyAppEvent(sessionKey, sessionEvent, browserName);
            }
        }
        catch (Exception ex)
        {
            Log.error(String.format("StackManager.NotifyAppEvent(%s): Exception: %s",
                    sessionKey, ex.getMessage()));
            Log.debug("Exception: ", ex);
        }

        Log.trace(String.format("StackManager.NotifyAppEvent(%s): Exit", sessionKey));
    }

    /**
     * Handles two kinds of system event. A network address change is converted by Stack2Agent and
     * passed to the registration manager's iPAddressChanged. Power events either resume
     * registration on wake, or disconnect every session and suspend registration before sleep or
     * hibernate. Other reasons and events are only logged, and every exception is caught here.
     */
    public void notifySystemEvent(SYSTEM_EVENT systemEvent, SYSTEM_EVENT_REASON systemReasonCode)
    {
        Log.trace(String.format("StackManager.NotifySystemEvent: Enter" +
                "(SystemEvent: %s, SessionReasonCode: %s) =========>>>>>",
                                systemEvent, systemReasonCode));
        try
        {
            switch (systemEvent)
            {
                case NETWORK_CHANGE:
                    switch (systemReasonCode)
                    {
                        case NETWORK_IPADDRESS_NEW: // A new IP address has been added to the computer's TCP/IP stack.
                        case NETWORK_IPADDRESS_DELETE: // An IP address has been removed from TCP/IP stack.
                            // register the IP address with the broker and any other needed propagation.
                            if (m_InformationManager != null && m_InformationManager.getRegistrationManager() != null)
                            {
                                // New and deleted addresses go through the same call; the
                                // converted reason carries which of the two it was.
                                m_InformationManager.getRegistrationManager()
                                .iPAddressChanged(Stack2Agent.stackSystemEventReasonToAgentSystemEventReason(systemReasonCode));
                            }
                            break;

                        case NONE:
                            Log.trace(String.format("StackManager.NotifySystemEvent: " +
                        		    "Unsupported %s reason enum value: %s. Ignoring notification",
                                systemEvent, systemReasonCode));
                            break;

                        default:
                            // happens only for unsupported by agent or by stack reasons.
                            Log.error(String.format("StackManager.NotifySystemEvent: " +
                        		    "Invalid %s reason enum value: %s. Ignoring notification",
                                systemEvent, systemReasonCode));
                            break;
                    }
                    break;

                case POWERSTATE_CHANGE:
                    switch (systemReasonCode)
                    {
                        // NONE and POWERSTATE_OFF are traced rather than logged as errors, and
                        // they change nothing.
                        case NONE:
                        case POWERSTATE_OFF:
                            Log.trace(String.format("StackManager.NotifySystemEvent: " +
                    				"Unsupported %s reason enum value: %s. Ignoring notification",
                                systemEvent, systemReasonCode));
                            break;

                        case POWERSTATE_ON: // resume suspended after a wakeup.
                            Log.trace(String.format("StackManager.NotifySystemEvent: %s - Resuming...",
                                    systemEvent));
                            if (m_InformationManager != null
                                && m_InformationManager.getRegistrationManager() != null)
                            {
                                m_InformationManager.getRegistrationManager().resumeRegistration();
                            }
                            break;

                        case POWERSTATE_HIBERNATE:
                        case POWERSTATE_SLEEP:
                            Log.trace(String.format("StackManager.NotifySystemEvent: " +
                				    "%s - Suspending... cause any active sessions to disconnect",
                                systemEvent));
                            // Sessions are disconnected first, with a 5000 ms timeout and Power as
                            // the reason. A failure there is logged under a different prefix, and
                            // registration is still suspended afterwards.
                            try
                            {
                                disconnectAll(TimeSpan.fromMilliseconds(5000.0), SessionOpReason.Power);
                            }
                            catch (Exception ex)
                            {
                                Log.error(String.format("AgentService.OnPowerEvent: " +
                        				"Failed disconnecting the worker sessions. Error: '%s'", ex.getMessage()));
                                Log.debug("Exception:", ex);
                            }
                            if (m_InformationManager != null
                                && m_InformationManager.getRegistrationManager() != null)
                            {
                                m_InformationManager.getRegistrationManager().suspendRegistration();
                            }
                            break;

                        default:
                            Log.error(String.format("StackManager.NotifySystemEvent: " +
                		              "Invalid %s reason enum value: %s. Ignoring notification",
                                  systemEvent, systemReasonCode));
                            break;
                    }
                    break;

                default:
                    Log.error(String.format("StackManager.NotifySystemEvent: Unknown system event '%s'",
                            systemEvent));
                    break;
            }
        }
        catch (Exception ex)
        {
            Log.error(String.format("StackManager.NotifySystemEvent: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }

        Log.trace("StackManager.NotifySystemEvent: Exit");
    }

    /**
     * Reports what kind of initial program a browser name launches. It starts at UNKNOWN, or at
     * DESKTOP while high availability mode is active. Once initialized, LaunchManager's resource
     * type overrides that: App or PreLaunch gives APP, Desktop gives DESKTOP, and any other type
     * keeps the starting value. For example, an unrecognized type gives DESKTOP in HA mode and
     * UNKNOWN outside it.
     */
    public INITIAL_PROGRAM_TYPE isPublishedApp(String browserName)
    {
        Log.trace(String.format("StackManager.IsPublishedApp: Enter(browserName:'%s'",
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>")));
        INITIAL_PROGRAM_TYPE initialProgramType = INITIAL_PROGRAM_TYPE.INITIAL_PROGRAM_TYPE_UNKNOWN;

        if (getInHighAvailabilityMode())
        {
            initialProgramType = INITIAL_PROGRAM_TYPE.INITIAL_PROGRAM_TYPE_DESKTOP;
        }

        if (m_StackManagerInitialized)
        {
            CbpConstants.CbpResourceType resourceType = LaunchManager.getResourceType(
                    browserName, true);
            switch (resourceType)
            {
                case PreLaunch:
                case App:
                    initialProgramType = INITIAL_PROGRAM_TYPE.INITIAL_PROGRAM_TYPE_APP;
                    break;

                case Desktop:
                    initialProgramType = INITIAL_PROGRAM_TYPE.INITIAL_PROGRAM_TYPE_DESKTOP;
                    break;

                default:
                    break;
            }
        }

        Log.trace(String.format("StackManager.IsPublishedApp: Exit" +
                "(BrowserName:'%s', ProgramType:%s)",
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"), initialProgramType));
        return initialProgramType;
    }

    /**
     * Returns the AppLaunchInfo2 built by getAppLaunchInfoCommon, including AllowedUsers and
     * Flags. It throws StackManagerCOMException when the browser name is not an allowed App or
     * PreLaunch resource.
     */
    public AppLaunchInfo2 getAppLaunchInfo2(String browserName)
    {
        Log.trace(String.format("StackManager.GetAppLaunchInfo2: Enter(BrowserName:'%s'",
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>")));

        RefSupport<AppLaunchInfo2> comAppInfo2 = new RefSupport<>();
        if (!getAppLaunchInfoCommon(browserName, comAppInfo2))
        {
            Log.trace("StackManager.GetAppLaunchInfo2: Application launch information not found");
            throw new StackManagerCOMException("App Launch Info 2 not found");
        }

        Log.trace("StackManager.GetAppLaunchInfo2: Exit");
        return comAppInfo2.getValue();
    }

    /**
     * Middle layer of validation. It calls validateConnection3 and copies the fields listed below,
     * passing ValidateResult through unchanged. CredentialsType is not copied here.
     */
    public ValidationResult2 validateConnection2(ConnectionDetails details)
    {
        Log.trace("=========>>>>> StackManager.ValidateConnection2: Enter");

        ValidationResult3 validate3 = validateConnection3(details);

        ValidationResult2 validationResult = new ValidationResult2();
        validationResult.BrokeredUserSid = validate3.BrokeredUserSid;
        validationResult.ConnectionMode = validate3.ConnectionMode;
        validationResult.CredSecAlgorithm = validate3.CredSecAlgorithm;
        validationResult.Domain = validate3.Domain;
        validationResult.EncryptedPassword = validate3.EncryptedPassword;
        validationResult.EncryptionLevel = validate3.EncryptionLevel;
        validationResult.IsReconnect = validate3.IsReconnect;
        validationResult.IsSessionToLinger = validate3.IsSessionToLinger;
        validationResult.LicenseMessage = validate3.LicenseMessage;
        validationResult.LicenseMessageTitle = validate3.LicenseMessageTitle;
        validationResult.SessionKey = validate3.SessionKey;
        validationResult.UserName = validate3.UserName;
        validationResult.ValidateResult = validate3.ValidateResult;

        Log.trace("=========>>>>> StackManager.ValidateConnection2: Exit");
        return validationResult;
    }

    /**
     * Does the actual validation. It turns ConnectionDetails into AgentConnectionDetails, asks
     * LaunchManager to validate the connection, and translates the agent reply into
     * ValidationResult3. Every Exception, including the one rethrown after a LaunchManager
     * failure, is caught below, so callers get an object back. On failure its ValidateResult holds
     * whatever a new ValidationResult3 starts with.
     */
    public ValidationResult3 validateConnection3(ConnectionDetails details)
    {
        // Create in case of failures so always return an initialized object.
        ValidationResult3 validationResult = new ValidationResult3();
        AgentCommon.AgentValidateResult validateResultInternal = null;
        boolean connectionValidated = false;

        Log.trace("StackManager.ValidateConnection3: Enter =========>>>>>");

        try
        {
            AgentCommon.AgentConnectionDetails agentConnectionDetails = new AgentCommon.AgentConnectionDetails();
            agentConnectionDetails.ticketHash = details.TicketHash;
            agentConnectionDetails.launchRefHash = details.LaunchRefHash;
            agentConnectionDetails.browserName = details.BrowserName;
            agentConnectionDetails.clientName = details.ClientName;
            agentConnectionDetails.clientAddress = details.ClientAddress;
            agentConnectionDetails.clientAddressType =
                    Stack2Agent.stackIpAddressTypeToAgentIpAddressType(
                            IP_ADDRESS_TYPE.fromInteger(details.ClientAddressType));
            // Formatted as upper-case hex, padded with spaces to at least eight characters. For
            // example 255 gives six spaces followed by FF, and 0x1A2B3C4D gives 1A2B3C4D.
            agentConnectionDetails.clientHardwareId = String.format("%8X", details.ClientHardwareID);
            // The session key and RDS CAL id are left empty here; the session key used in the
            // result comes back in the LaunchManager reply.
            agentConnectionDetails.sessionKey = UUID_EMPTY;
            agentConnectionDetails.protocol =
                    Stack2Agent.stackProtocolTypeToAgentProtocolType(PROTOCOL_TYPE.fromInteger(details.Protocol));
            agentConnectionDetails.userSid = details.UserSid;
            agentConnectionDetails.userSessions = details.SessionKeys;
            agentConnectionDetails.rdsCalId = 0;

            if (m_StackManagerInitialized)
            {
                // The rethrow from this catch lands in the outer catch below. The error is
                // therefore logged twice, and the caller still receives the partly filled result.
                try
                {
                    validateResultInternal = LaunchManager.validateConnection(agentConnectionDetails);
                }
                catch (RuntimeException exc)
                {
                    Log.error(String.format("StackManager.ValidateConnection3: " +
                        		"Failed during ticket validate with Exception: %s", exc.getMessage()));
                    Log.debug("Exception: ", exc);
                    throw exc;
                }

                Log.trace(String.format("StackManager.ValidateConnection3: " +
                        "Reply Domain: %s, User Name: %s, CredentialsType: %s",
                        validateResultInternal.domain, validateResultInternal.userName,
                        validateResultInternal.credentialsType));
            }
            else
            {
                // Before initialize, a Deny reply with an empty domain is built locally, so the
                // shared mapping below still runs and produces DENIED.
                validateResultInternal = new AgentCommon.AgentValidateResult();
                validateResultInternal.isValidated = AgentCommon.ValidateTicketExchangeResult.Deny;
                validateResultInternal.domain = "";
                validateResultInternal.requestType = AgentCommon.AgentValidateRequestType.Desktop;
            }

            // A missing session key becomes an empty string rather than the text null.
            validationResult.SessionKey = validateResultInternal.sessionKey != null ? validateResultInternal.sessionKey.toString() : "";
            validationResult.Domain = validateResultInternal.domain;
            validationResult.IsReconnect = validateResultInternal.isReconnect;
            validationResult.UserName = validateResultInternal.userName;
            validationResult.BrokeredUserSid = validateResultInternal.brokeredUserSid;
            // Reports the algorithm last passed to setStackFeatures, or 0 if setStackFeatures has
            // not run yet.
            validationResult.CredSecAlgorithm = m_CredSecAlgorithm;
            validationResult.IsSessionToLinger = validateResultInternal.isSessionToLinger;

            validationResult.ConnectionMode = Agent2Stack.agentConnectionModeToStackConnectionMode(
                    validateResultInternal.connectionModeValue).getValue();

            validationResult.EncryptionLevel = Agent2Stack.agentEncryptionLevelToStackEncryptionLevel(
                    validateResultInternal.minEncryptionLevel).getValue();

            // The password and credentials type are copied together, and only when the password
            // has bytes; otherwise both keep their starting values.
            if ((validateResultInternal.encryptedPassword != null)
                && (validateResultInternal.encryptedPassword.length > 0))
            {
                validationResult.EncryptedPassword = validateResultInternal.encryptedPassword;
                validationResult.CredentialsType = validateResultInternal.credentialsType;
            }

            // Only the Allow case sets connectionValidated, which controls the not-validated trace
            // below. Unlicensed also fills the license title and message from Strings, while Deny
            // sets only DENIED.
            switch (validateResultInternal.isValidated)
            {
                case Allow:
                    // If both anon user and disableAnonymousAutoLogoff is set,
                    // then return ALLOWED_ANONYMOUS_DISABLEAUTOLOGOFF.
                    // Otherwise, return the result of anonymous user:
                    // ALLOWED_ANONYMOUS for anonymous user and ALLOW for non-anonymous user.
                    Log.trace(String.format("StackManager.ValidateConnection3: DisableAnonymousAugoLogoff=%b",
                              validateResultInternal.disableAnonymousAutoLogoff));
                    if (validateResultInternal.anonymousUser
                        && validateResultInternal.disableAnonymousAutoLogoff)
                    {
                        validationResult.ValidateResult =
                                VALIDATE_RESULT.ALLOWED_ANONYMOUS_DISABLEAUTOLOGOFF.getValue();
                    }
                    else if (validateResultInternal.anonymousUser)
                    {
                        validationResult.ValidateResult = VALIDATE_RESULT.ALLOWED_ANONYMOUS.getValue();
                    }
                    else
                    {
                        validationResult.ValidateResult = VALIDATE_RESULT.ALLOW.getValue();
                    }

                    connectionValidated = true;
                    break;

                case Unlicensed:
                    validationResult.ValidateResult = VALIDATE_RESULT.DENIED_UNLICENSED.getValue();
                    validationResult.LicenseMessageTitle =
                            Strings.getFormattedString(Strings.Id.NoLicensesAvailableTitle);
                    validationResult.LicenseMessage =
                            Strings.getFormattedString(Strings.Id.NoLicensesAvailable);
                    break;

                case Deny:
                    validationResult.ValidateResult = VALIDATE_RESULT.DENIED.getValue();
                    break;
            }

            Log.trace(String.format("StackManager.ValidateConnection3: ValidateResult %s, Session Key %s, " +
                "Brokered User SID %s, IsReconnect %b, CredentialsType %s",
                validationResult.ValidateResult, validationResult.SessionKey, validationResult.BrokeredUserSid,
                validationResult.IsReconnect, validationResult.CredentialsType));
        }
        catch (Exception ex)
        {
            Log.error(String.format("StackManager.ValidateConnection3: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }

        // When there is no reply, for example because building the agent details threw before
        // LaunchManager ran, the reason traced is Deny.
        if (!connectionValidated)
        {
            Log.trace(String.format("StackManager.ValidateConnection3: Not validated - reason %s",
                      validateResultInternal != null ? validateResultInternal.isValidated
                      : AgentCommon.ValidateTicketExchangeResult.Deny));
        }

        if (validateResultInternal != null)
        {
            Log.trace(String.format("StackManager.ValidateConnection3: Exit(Result:%s, SessionKey:%s)",
                      validateResultInternal.isValidated, validationResult.SessionKey));
        }
        else
        {
            Log.trace("StackManager.ValidateConnection3: Exit");
        }

        return validationResult;
    }

    /**
     * Tries to put the client into a listing state.
     * @param protocolId the protocol id.
     * @param tryListeningUUID UUID used for receiving notifications.
     */
    private void tryListening(AgentProtocol protocolId, UUID tryListeningUUID)
    {
        //retry for 5 times
        Long haModeEndTime = m_InformationManager.getHaModeEndTime();
        // Listening is attempted only while the current time, converted to ticks the same way
        // determineHighAvailabilityMode stores haModeEndTime, is earlier than that end time. A
        // null end time is replaced by -1 for the comparison.
        if (TimeSpan.fromMilliseconds((new Date()).getTime()).getTicks() <
           (haModeEndTime != null ? haModeEndTime : -1))
        {
            // A non-empty key prepares listening as a reconnect for that session; UUID_EMPTY
            // prepares a fresh listen.
            boolean isReconnect = tryListeningUUID.compareTo(UUID_EMPTY) != 0;
            // At most five attempts. A ConnectionResults of zero returns at once. A non-zero
            // result or any exception is traced and followed by a one-second sleep, so a stack
            // that never gets ready costs about five seconds, counting the last sleep. Interrupts
            // during the sleep are ignored and the loop carries on.
            for (int prepareConnectRetry = 0; prepareConnectRetry < 5; prepareConnectRetry++)
            {
                try
                {
                    // Uses the fixed launch token InHighAvailabilityMode and the configured
                    // listening period as the timeout. It passes no launch reference hash, ticket
                    // hash or browser name.
                    PrepareForConnectionReply prepareForConnectionReply =
                            prepareForConnection(
                                    protocolId,
                                    tryListeningUUID,
                                    "InHighAvailabilityMode",
                                    m_InformationManager.getHighAvailabilityListeningPeriod(),
                                    isReconnect,
                                    null,
                                    null,
                                    null);
                    if (prepareForConnectionReply.getConnectionResults() == 0)
                    {
                        Log.trace(String.format(
                                "TryListening: PrepareForConnection successful on trial number %d",
                                prepareConnectRetry));
                        return;
                    }
                }
                catch (Exception ex)
                {
                    Log.trace(String.format("TryListening: PrepareForConnection failed with an excpetion"));
                }
                //Stack is not ready
                Log.trace(String.format(
                        "TryListening: PrepareForConnection failed on trial number %d, stack not ready",
                        prepareConnectRetry));

                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#connectToStackControlComServerAndVerify()
     */
    @Override
    public StackCapabilities connectToStackControlComServerAndVerify()
    {
        // Loops until the stack reports a non-zero maximum credential security algorithm, which
        // the code treats as an initialized stack, or until close sets m_TerminateStackManager.
        // The value starts at 0, so a first attempt that throws still counts as not connected.
        RefSupport<StackCapabilities> actualStackCapabilities = new RefSupport(new StackCapabilities());
        actualStackCapabilities.getValue().setStackMaxCredentialSecurityAlgorithm(0);
        int retryCount = 0;

        do
        {
            // retryCount starts at 1 and goes up on each pass, so the retry audit entry shows the
            // attempt number. For example, success on the third pass comes after two 500 ms
            // sleeps.
            retryCount++;
            connectToStackControlComServer(actualStackCapabilities, retryCount);
            // Dead-session cleanup runs once, only after a good connection, through the stack
            // manager held by the information manager.
            if (actualStackCapabilities.getValue().getStackMaxCredentialSecurityAlgorithm() != 0)
            {
                // Clean up sessions and set up session data stores
                SessionDataStorage.cleanUpDeadSessions(m_InformationManager.getStackManager());
                // Fall through out of do while loop and return status, good connection
                break;
            }

            // Did not connect, so wait for some time and retry connecting
            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
            }
        }
        while (m_TerminateStackManager == false);


     // As a do-while loop, it makes at least one attempt even if close was already called. A loop
     // stopped by close returns capabilities whose algorithm may still be 0.
     return actualStackCapabilities.getValue();
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#connectToStackControlComServer(
     * com.pelvaro.cds.common.RefSupport, int)
     */
    @Override
    public void connectToStackControlComServer(
          RefSupport<StackCapabilities> actualStackCapabilities, int retryCount)
    {
        // Makes one attempt: it connects, then replaces the caller's capabilities with a fresh
        // query. A zero algorithm is audited as a retry but the connection is kept. Any exception
        // is only logged, and the caller's earlier value stays in place.
        try
        {
            m_AgentToStack.connectToStackControl();
            // Store the actual stack capabilities for return
            actualStackCapabilities.setValue(queryStackCapabilities());
            if (actualStackCapabilities.getValue().getStackMaxCredentialSecurityAlgorithm() != 0)
            {
                // Success, log the event
                BrokerAndAgentAuditLogging.StackLogging.LogConnectToStackControl(
                       actualStackCapabilities.getValue().getStackMaxCredentialSecurityAlgorithm());
            }
            else
            {
                // stack has not initialized, but connection has been made
                // log error but do not disconnect in case stack later connects
                // and initializes.
                BrokerAndAgentAuditLogging.StackLogging.LogRetryToStackControl(
                        actualStackCapabilities.getValue().getStackMaxCredentialSecurityAlgorithm(), retryCount);
                Log.trace("StackManager.ConnectToStackControlComServer: " +
                          "The stack returned an invalid 0 Cred-Sec algorithm; retry.");
            }
        }
        catch (Exception ex)
        {
            Log.error(String.format("StackManager.ConnectToStackControlComServer: Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
        }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#prepareForConnection(
     * com.pelvaro.cds.brokeragent.AgentCommon.AgentProtocol,
     * java.util.UUID,
     * java.lang.String,
     * com.pelvaro.cds.common.TimeSpan,
     * boolean,
     * byte[],
     * byte[],
     * java.lang.String)
     */
    @Override
    public PrepareForConnectionReply prepareForConnection(
            AgentProtocol protocol,
            UUID sessionKey,
            String launchToken,
            TimeSpan timeout,
            boolean isReconnect,
            byte[] launchRefHash,
            byte[] ticketHash,
            String browserName)
    throws OperationFailedException
    {
        // Asks the stack to get ready for a connection and traces the outcome. Before initialize
        // it throws OperationFailedException. An ISACNotInitializedException is rethrown as it is,
        // and any other runtime failure goes to resetStackManager, which re-registers and
        // rethrows. So a null reply can only come back when the stack object itself returns null.
        Log.trace(String.format("StackManager.PrepareForConnection(%s): Enter", sessionKey));
        PrepareForConnectionReply prepareForConnectionReply = null;

        // Without initialize, no stack call is made and the reply stays null, which leads to the
        // not-initialized branch below.
        if (m_StackManagerInitialized)
        {
            try
            {
                prepareForConnectionReply = m_AgentToStack.prepareForConnection(protocol, sessionKey, timeout,
                        isReconnect, launchRefHash, ticketHash, browserName);
            }
            catch (ISACNotInitializedException comEx)
            {
                // ISAC not init in Stack
                Log.error(String.format("StackManager.PrepareForConnection(%s): Exception: %s",
                              sessionKey, comEx.getMessage()));
                Log.debug("Exception: ", comEx);
                throw comEx;
            }
            catch (RuntimeException ex)
            {
                Log.error(String.format("StackManager.PrepareForConnection(%s): Exception: %s",
                              sessionKey, ex.getMessage()));
                Log.debug("Exception: ", ex);
                resetStackManager(ex);
            }
        }

        if (prepareForConnectionReply != null)
        {
            Log.trace(String.format("StackManager.PrepareForConnection(%s): Exit(ConnectionResults:%s)",
                           sessionKey, prepareForConnectionReply.getConnectionResults()));
            // A ConnectionResults of 0 means success, the same test tryListening uses; only then
            // are the address and port details traced.
            if (prepareForConnectionReply.getConnectionResults() == 0)
            {
                StringBuilder portLogString = new StringBuilder();
                if (prepareForConnectionReply.getProtocolIPPortDetails() != null &&
                	prepareForConnectionReply.getProtocolIPPortDetails().size() > 0)
                {
                	for(ProtocolIPPortDetails2 detail : prepareForConnectionReply.getProtocolIPPortDetails())
                	{
                		if (detail != null)
                		{
                			portLogString
                    			.append("[IPAddress: ")
                    			.append((detail.getIpAddress() != null ? detail.getIpAddress() : "NULL_IPADDRESS"))
                    			.append(", IPAddressTypeValue: ")
                    			.append(detail.getIpAddressTypeValue())
                    			.append(", Ports: ")
                    			.append(StringUtils.join(ArrayUtils.toObject(detail.getPorts()), ","))
                    			.append("];");
                		}
                	}
                }
                else
                {
                	portLogString.append("NULL_PROTOCOLIPPORTDETAILS");
                }

                Log.trace(String.format(
                    		"StackManager.PrepareForConnection: " +
                			"BROKER AGENT -> HDX STACK Prepare For Connection Success: " +
                    		"Session Key: %s, Protocol: %s, IsReconnect: %b, Timeout: %s, " +
                			"VDA address ports types: %s",
                    		sessionKey != null ? sessionKey.toString() : "NULL_SESSIONKEY",
                    		protocol.name(), isReconnect, (timeout != null ? timeout.toString() : "NULL_TIMEOUT"),
                			portLogString.toString()));

            }
            else
            {
                Log.trace(String.format(
                    		"StackManager.PrepareForConnection: " +
                			"BROKER AGENT -> HDX STACK Prepare For Connection Fail: " +
                    		"Session Key: %s, Error: %s",
                				sessionKey != null ? sessionKey.toString() : "NULL_SESSIONKEY",
                				prepareForConnectionReply.getConnectionResults()));
            }
        }
        else if (!m_StackManagerInitialized)
        {
            // Reached only when the manager was not initialized; the failure is traced before
            // OperationFailedException is thrown.
            Log.trace(String.format(
            	    	"StackManager.PrepareForConnection: " +
            			"BROKER AGENT -> HDX STACK Prepare For Connection Fail: " +
            			"Session Key: %s, Error: %s",
            				sessionKey != null ? sessionKey.toString() : "NULL_SESSIONKEY",
            				"Stack Manager is not initialized"));
            throw new OperationFailedException("Stack Manager is not initialized");
        }

        return prepareForConnectionReply;
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#cancelPrepareForConnection(java.util.UUID)
     */
    @Override
    public void cancelPrepareForConnection(UUID sessionKey) throws OperationFailedException
    {
        // Withdraws a pending prepare for the given key, with the same failure rules as
        // prepareForConnection. It throws OperationFailedException before initialize, passes
        // ISACNotInitializedException through, and re-registers and rethrows other runtime
        // failures. exitHighAvailabilityMode calls it with UUID_EMPTY, the key
        // determineHighAvailabilityMode gives tryListening.
        Log.trace("StackManager.CancelPrepareForConnection: Enter");

        if (m_StackManagerInitialized)
        {
            try
            {
                m_AgentToStack.cancelPrepareForConnection(sessionKey);
                Log.trace(String.format(
                    		"StackManager.CancelPrepareForConnection: " +
                			"BROKER AGENT -> HDX STACK Cancel Prepare For Connection Success: " +
                    		"Session Key: %s",
                				sessionKey != null ? sessionKey.toString() : "NULL_SESSIONKEY"));
            }
            catch (ISACNotInitializedException comEx)
            {
                // ISAC not init in Stack
                Log.error(String.format("StackManager.CancelPrepareForConnection: Exception: %s",
                            comEx.getMessage()));
                Log.debug("Exception: ", comEx);
                throw comEx;
            }
            catch (RuntimeException ex)
            {
                Log.error(String.format("StackManager.CancelPrepareForConnection: Exception: %s",
                            ex.getMessage()));
                Log.debug("Exception: ", ex);
                resetStackManager(ex);
            }

            // Reached only after a successful cancel, because both catch paths end by throwing.
            Log.trace("StackManager.CancelPrepareForConnection: Exit");
        }
        else
        {
            Log.trace(String.format(
                		"StackManager.CancelPrepareForConnection: " +
            			"BROKER AGENT -> HDX STACK Cancel Prepare For Connection Fail: " +
                		"Session Key: %s, Error: %s",
                			sessionKey != null ? sessionKey.toString() : "NULL_SESSIONKEY",
                			"Stack Manager is not initialized"));
            throw new OperationFailedException("Stack Manager is not initialized");
        }
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#disconnect(java.util.UUID,
     * com.pelvaro.cds.common.TimeSpan, com.pelvaro.cds.protocol.constants.CbpConstants.SessionOpReason)
     */
    @Override
    public void disconnect(
            UUID sessionKey,
            TimeSpan timeout,
            SessionOpReason reason)
    throws OperationFailedException, SessionNotFoundException, SessionOperationNotPermittedException
    {
        // Disconnects one session. It first checks that the session exists and that a cleanup
        // reason matches the session's app state. The finally block always writes an audit entry,
        // and its success flag is true only when the stack call returned.
        boolean success = false;

        Log.trace(String.format("StackManager.Disconnect(%s): Enter(Timeout: %s, Reason: %s)",
                                sessionKey, timeout, reason));
        try
        {
            AgentSessionData sessionData = null;
            try
            {
                // Building AgentSessionData for the key serves as the existence check. Any failure
                // becomes SessionNotFoundException, and the audit entry still records a failed
                // disconnect.
                sessionData = new AgentSessionData(sessionKey);
                Log.trace(String.format("StackManager.Disconnect(%1$s): Disconnect session %1$s. " +
                          "AppState: %2$s, SessionState: %3$s, Reason: %4$s",
                          sessionKey, sessionData.getAppState(), sessionData.getSessionState(), reason));
            }
            catch (Exception ex)
            {
                Log.error(String.format("StackManager.Disconnect(%s): " +
                    		"Unable to find a session with this SessionKey. Error: %s",
                        sessionKey, ex.getMessage()));
                Log.debug("Exception: ", ex);
                throw new SessionNotFoundException(sessionKey);
            }

            // Session must match the reason in its app state for a lingering or prelaunch session
            if ((reason == SessionOpReason.LingerCleanup && sessionData.getAppState() != CbpConstants.AppState.Lingering)
                || (reason == SessionOpReason.PreLaunchCleanup
                    && sessionData.getAppState() != CbpConstants.AppState.PreLaunched))
            {
                // Example: LingerCleanup on a session whose app state is PreLaunched is refused.
                // Any reason other than the two cleanup reasons skips this check.
                String msg = String.format("Unable to perform disconnect for session with SessionKey: %s, " +
                            "operation reason specifies '%s', but session app state is '%s'",
                            sessionKey, reason, sessionData.getAppState());
                Log.error(String.format("StackManager.Disconnect(%s): %s", sessionKey, msg));
                throw new SessionOperationNotPermittedException(msg);
            }

            // A runtime failure from the stack other than ISACNotInitializedException goes to
            // resetStackManager, which re-registers and rethrows, so success stays false.
            if (m_StackManagerInitialized)
            {
                try
                {
                    m_AgentToStack.disconnect(sessionKey);
                    success = true;
                    Log.trace(String.format(
                    		"StackManager.Disconnect: " +
                			"BROKER AGENT -> HDX STACK Disconnect User Success: " +
                    		"Session Key: %s", sessionKey));
                }
                catch (ISACNotInitializedException comEx)
                {
                    // ISAC not init in Stack
                    Log.error(String.format("StackManager.Disconnect(%s): Threw Exception: %s", sessionKey,
                                  comEx.getMessage()));
                    Log.debug("Exception: ", comEx);
                    throw comEx;
                }
                catch (RuntimeException ex)
                {
                    Log.error(String.format("StackManager.Disconnect(%s): Threw Exception: %s", sessionKey,
                                  ex.getMessage()));
                    Log.debug("Exception: ", ex);
                    resetStackManager(ex);
                }
            }
            else
            {
                Log.trace(String.format(
                	"StackManager.Disconnect: " +
            		"BROKER AGENT -> HDX STACK Disconnect User Fail: " +
                	"Session Key: %s, Error: %s", sessionKey, "Stack Manager is not initialized"));
                throw new OperationFailedException("Stack Manager is not initialized");
            }
        }
        finally
        {
            Log.trace(String.format("StackManager.Disconnect(%s): Exit", sessionKey));
            // Because this sits in the finally block, m_InformationManager and reason are read on
            // every outcome, including a session that was not found.
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpSessionDisconnect(
                TracePrefix.AgentTracePrefix,
                m_InformationManager.getComputerSID(),
                sessionKey,
                success,
                reason.toString());
        }
    }


    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#logOff(java.util.UUID,
     * com.pelvaro.cds.common.TimeSpan, com.pelvaro.cds.protocol.constants.CbpConstants.SessionOpReason)
     */
    @Override
    public void logOff(
            UUID sessionKey,
            TimeSpan timeout,
            SessionOpReason reason)
    throws OperationFailedException, SessionNotFoundException, SessionOperationNotPermittedException
    {
        // Follows disconnect step for step, but calls the stack's logoff and audits a logoff. The
        // same session lookup, cleanup-reason check, initialization check and failure handling
        // apply.
        boolean success = false;

        Log.trace(String.format("StackManager.Logoff(%s): Enter(Timeout: %s, Reason: %s)",
                sessionKey, timeout, reason));
        try
        {
            AgentSessionData sessionData = null;

            try
            {
                sessionData = new AgentSessionData(sessionKey);
                Log.trace(String.format("StackManager.Logoff(%1$s): Logoff session %1$s. " +
                          "AppState: %2$s, SessionState: %3$s, Reason: %4$s",
                          sessionKey, sessionData.getAppState(), sessionData.getSessionState(), reason));
            }
            catch (Exception ex)
            {
                Log.error(String.format("StackManager.Logoff(%s): " +
                    		"Unable to find a session with this SessionKey. Error: %s",
                        sessionKey, ex.getMessage()));
                Log.debug("Exception: ", ex);
                throw new SessionNotFoundException(sessionKey);
            }

            // Session must match the reason in its app state for a lingering or prelaunch session
            if ((reason == SessionOpReason.LingerCleanup && sessionData.getAppState() != CbpConstants.AppState.Lingering)
                || (reason == SessionOpReason.PreLaunchCleanup
                    && sessionData.getAppState() != CbpConstants.AppState.PreLaunched))
            {
                // Example: PreLaunchCleanup on a session whose app state is Lingering is refused
                // before the stack is called.
                String msg = String.format("Unable to perform logoff for session with SessionKey:%s, " +
                            "operation reason specifies '%s', but session app state is '%s'",
                            sessionKey, reason, sessionData.getAppState());
                Log.error(String.format("StackManager.Logoff(%s): %s", sessionKey, msg));
                throw new SessionOperationNotPermittedException(msg);
            }

            if (m_StackManagerInitialized)
            {
                try
                {
                    m_AgentToStack.logoff(sessionKey);
                    success = true;
                    Log.trace(String.format(
                    		"StackManager.Logoff: " +
                			"BROKER AGENT -> HDX STACK LogOff User Success: " +
                    		"Session Key: %s", sessionKey));
                }
                catch (ISACNotInitializedException comEx)
                {
                    // ISAC not init in Stack
                    Log.error(String.format("StackManager.Logoff: Threw Exception: %s", comEx.getMessage()));
                    Log.debug("Exception: ", comEx);
                    throw comEx;
                }
                catch (RuntimeException ex)
                {
                    Log.error(String.format("StackManager.Logoff: Threw Exception: %s",  ex.getMessage()));
                    Log.debug("Exception: ", ex);
                    resetStackManager(ex);
                }
            }
            else
            {
                Log.trace(String.format(
                	"StackManager.Logoff: " +
            		"BROKER AGENT -> HDX STACK LogOff User Fail: " +
                	"Session Key: %s, Error: %s", sessionKey, "Stack Manager is not initialized"));
                throw new OperationFailedException("Stack Manager is not initialized");
            }
        }
        finally
        {
            Log.trace(String.format("StackManager.Logoff(%s): Exit", sessionKey));
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpSessionLogoff(
                TracePrefix.AgentTracePrefix,
                m_InformationManager.getComputerSID(),
                sessionKey,
                success,
                reason.toString());
        }
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#sendMessage(java.util.UUID,
     * java.lang.String, java.lang.String, com.pelvaro.xdl.isac.MESSAGE_STYLE,
     * com.pelvaro.cds.common.TimeSpan, com.pelvaro.cds.protocol.constants.CbpConstants.SessionOpReason)
     */
    @Override
    public void sendMessage(
        UUID sessionKey,
        String title,
        String message,
        MESSAGE_STYLE style,
        TimeSpan timeout,
        SessionOpReason reason)
    throws OperationFailedException
    {
        // Shows a titled message in one session, without looking the session up first. A runtime
        // failure other than ISACNotInitializedException goes straight to resetStackManager
        // without its own error log. The audit entry records title, message, style value and
        // success on every outcome, including the not-initialized throw.
        boolean success = false;

        Log.trace(String.format("StackManager.SendMessage(%s): Enter(title='%s', message='%s' style=%d reason=%s)",
                sessionKey, title, message, style.getValue(), reason));
        try
        {
            if (m_StackManagerInitialized)
            {
                try
                {
                    // The timeout's total seconds are cast to int; for example, 30 seconds is sent
                    // as 30.
                    m_AgentToStack.sendMessage(sessionKey, title, message, style, (int) timeout.getTotalSeconds());
                    success = true;
                }
                catch (ISACNotInitializedException comEx)
                {
                    // ISAC not init in Stack
                    Log.error(String.format("StackManager.SendMessage(%s): Threw Exception: %s",
                        sessionKey, comEx.getMessage()));
                    Log.debug("Exception: ", comEx);
                    throw comEx;
                }
                catch (RuntimeException ex)
                {
                    resetStackManager(ex);
                }
            }
            else
            {
                throw new OperationFailedException("Stack Manager is not initialized");
            }
        }
        finally
        {
            Log.trace(String.format("StackManager.SendMessage(%s): Exit", sessionKey));
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpSessionSendMessage(
                TracePrefix.AgentTracePrefix,
                m_InformationManager.getComputerSID(),
                sessionKey,
                title,
                message,
                Integer.toString(style.getValue()),
                success,
                reason.toString());
        }
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#restartVda()
     */
    @Override
    public void restartVda()
    {
        // Asks the stack to restart the VDA. Before initialize the call does nothing and the audit
        // entry records failure. A runtime failure goes to resetStackManager and is rethrown once
        // the finally block has written the audit.
        boolean success = false;
        Log.trace("StackManager.RestartVda: Enter");
        try
        {
            if (m_StackManagerInitialized)
            {
                m_AgentToStack.restartVda();
                success = true;
            }
        }
        catch (RuntimeException ex)
        {
            resetStackManager(ex);
        }
        finally
        {
            Log.trace("StackManager.RestartVda: Exit");
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpReboot(TracePrefix.AgentTracePrefix, m_InformationManager.getComputerSID(), success);
        }
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#disconnectAll(com.pelvaro.cds.common.TimeSpan,
     * com.pelvaro.cds.protocol.constants.CbpConstants.SessionOpReason)
     */
    @Override
    public void disconnectAll(TimeSpan timeout, SessionOpReason reason)
    {

        // No errors are reported; some sessions may not exist any more.
        List<UUID> sessionKeyss = enumerateSessionKeys();
        // Works on a snapshot of keys taken by enumerateSessionKeys, and an exception from that
        // call is not caught here. A failure for one session, such as one that has already ended,
        // is skipped and the loop moves on.
        for (UUID thisSessionKey : sessionKeyss)
        {
            try
            {
                disconnect(thisSessionKey, timeout, reason);
            }
            catch (Exception e)
            {
                // If there are errors, they are already logged in disconnect() - no need to log them here.
            }
        }
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#enumerateSessionKeys()
     */
    @Override
    public List<UUID> enumerateSessionKeys()
    {
        Log.trace("StackManager.EnumerateSessionKeys: Enter");

        // Before initialize an empty list comes back. Otherwise the stack's keys are copied into
        // this new list, and any failure ends in a thrown exception rather than a partial list.
        List<UUID> sessionKeyList = new ArrayList<>();

        if (m_StackManagerInitialized)
        {
            try
            {
                sessionKeyList.addAll(m_AgentToStack.enumerateSessionKeys());
            }
            catch (ISACNotInitializedException comEx)
            {
                // ISAC not init in Stack
                Log.error(String.format("StackManager.EnumerateSessionKeys: Threw Exception: %s ",
                              comEx.getMessage()));
                Log.debug("Exception: ", comEx);
                throw comEx;
            }
            catch (RuntimeException ex)
            {
                Log.error(String.format("StackManager.EnumerateSessionKeys: Threw Exception: %s ", ex.getMessage()));
                Log.debug("Exception: ", ex);
                resetStackManager(ex);
            }

            for (UUID thisSessionKey : sessionKeyList)
            {
                Log.trace(String.format("StackManager.EnumerateSessionKeys: sessionKey = %s",
                              thisSessionKey));
            }
        }

        return sessionKeyList;
    }


    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#queryStackCapabilities()
     */
    @Override
    public StackCapabilities queryStackCapabilities()
    {
        // Has no initialization guard and calls the stack object directly, so its exceptions reach
        // the caller. connectToStackControlComServer catches them and counts the attempt as not
        // connected.
        Log.trace("StackManager.QueryStackCapabilities: Enter");

        // Get the stack capabilities.
        StackCapabilities stackCapabilities = m_AgentToStack.queryStackCapabilities();

        Log.trace(String.format("StackManager.QueryStackCapabilities: Exit(StackCapabilities:" +
                "[SupportedProtocols:%d][ActualStackCapabilities:%s][StackMaxCredentialSecurityAlgorithm:%d]" +
        		"[StackVersion:%s])",
                stackCapabilities.getSupportedProtocols(), stackCapabilities.getActualStackCapabilities(),
                stackCapabilities.getStackMaxCredentialSecurityAlgorithm(), stackCapabilities.getStackVersion()));

        return stackCapabilities;
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#setStackFeatures(int, int)
     */
    @Override
    public void setStackFeatures(int stackFeatures, int hashCrypMethod)
    {
        Log.trace("StackManager.SetStackFeatures: Enter");

        // Stored before the stack call, so validateConnection3 reports this value even if passing
        // it to the stack throws.
        m_CredSecAlgorithm = hashCrypMethod;
        m_AgentToStack.setStackFeatures(stackFeatures, hashCrypMethod);

        Log.trace("StackManager.SetStackFeatures: Exit");
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#querySingleUserInfo(java.util.UUID, boolean,
     * com.pelvaro.cds.common.RefSupport, com.pelvaro.cds.common.RefSupport,
     * com.pelvaro.cds.common.RefSupport)
     */
    @Override
    public void
    querySingleUserInfo(UUID sessionKey, boolean domainUserOnly,
          RefSupport<String> userSid, RefSupport<String> ticketCache,
          RefSupport<Integer> userId)
    {
        Log.trace(String.format("StackManager.QuerySingleUserInfo(%s): Enter(DomainUserOnly=%b)",
                                sessionKey, domainUserOnly));

        m_AgentToStack.getUserInfo(sessionKey, userSid, ticketCache, userId);

        // With domainUserOnly set, an empty or null SID from the stack blanks all three outputs.
        // For example, such a session returns an empty SID, an empty ticket cache and a userId of
        // -1.
        if (domainUserOnly && StringUtils.isEmpty(userSid.getValue()))
        {
            userSid.setValue("");
            ticketCache.setValue("");
            userId.setValue(-1);
        }

        Log.trace(String.format("StackManager.QuerySingleUserInfo(%s): Exit" +
                "(UserSid:%s TicketCache:%s UserId:%d)",
                                sessionKey, userSid.getValue(), ticketCache.getValue(), userId.getValue()));
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#queryRdsCal(int)
     */
    @Override
    public byte[] queryRdsCal(int rdsCalId)
    {
       Log.trace("StackManager.QueryRdsCal: Enter");

       // Returns the stack's blob unchanged; notifySessionEvent treats null and zero length the
       // same way, as no CAL.
       byte[] rdsCal = m_AgentToStack.queryRdsCal(rdsCalId);

       Log.trace(String.format("StackManager.QueryRdsCal: Exit(rdsCal length:%d)",
               rdsCal != null ? rdsCal.length : 0));

       return rdsCal;
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#queryRdsCalIds()
     */
    @Override
    public int[] queryRdsCalIds()
    {
       Log.trace("StackManager.QueryRdsCalIds: Enter");

        // Only an entry trace is written, and the id array is returned straight from the stack.
        return m_AgentToStack.queryRdsCalIds();
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#markRdsCalsReplicated(int[])
     */
    @Override
    public void markRdsCalsReplicated(int[] rdsCalIds)
    {
       Log.trace("StackManager.MarkRdsCalsReplicated: Enter");

       // notifySessionEvent calls this with a single id after its try block has finished for a
       // logon or reconnect that carried a CAL.
       m_AgentToStack.markRdsCalsReplicated(rdsCalIds);

       Log.trace("StackManager.MarkRdsCalsReplicated: Exit");
    }

    /**
     * Re-registers with any DDC after a com failure and rethrows the exception.
     * @param ex a runtime exception.
     */
    private void resetStackManager(RuntimeException ex)
    {
        // Never returns normally. It asks the registration manager to re-register with any DDC,
        // giving the ComStackFailure text, then rethrows the same exception, so code after a call
        // to it in a catch block is never reached. Without an information manager or registration
        // manager, only the rethrow happens.
        Log.trace(String.format("StackManager.ResetStackManager: Normal Mode ex - %s", ex));
        // Any com failure re-registers with any DDC
        if (m_InformationManager != null
            && m_InformationManager.getRegistrationManager() != null)
        {
            m_InformationManager.getRegistrationManager().
            reRegisterWithAnyDdc(Strings.getFormattedString(Strings.Id.ComStackFailure),
                                 true, Integer.MAX_VALUE);
        }
        throw ex;
    }

    /**
     * Gets if the VDA is in High Availability mode.
     * @return True if in High Availability Mode, False otherwise.
     */
    @Override
    public boolean getInHighAvailabilityMode()
    {
        // True only while the flag is set and the current time in ticks is still earlier than the
        // stored end time. Once the end time passes this returns false, even though
        // m_InHighAvailabilityMode stays true until haModeReset.
        Long haModeEndTime = m_InformationManager.getHaModeEndTime();
        return m_InHighAvailabilityMode
                && (TimeSpan.fromMilliseconds((new Date()).getTime()).getTicks() <
                        (haModeEndTime != null ? haModeEndTime : -1));
    }

    /**
     * Determine whether the VDA should enter high availability mode.
     * @param firstRegistrationAttemptTime the First Registration Time.
     * @return A bool indicating whether the VDA entered High Availability Mode.
     */
    @Override
    public boolean determineHighAvailabilityMode(Date firstRegistrationAttemptTime)
    {
        // Called after a failed registration. With high availability active, the mode starts only
        // if it is not on yet, a first attempt time is known and more than the registration
        // timeout has passed since then. For example, with a 5 minute timeout, a first attempt 6
        // minutes ago starts it and one 4 minutes ago does not. With high availability inactive,
        // all mode state is reset; either way the flag is returned.
        TimeSpan highAvailabilityRegistrationTimeout =
                m_InformationManager.getHighAvailabilityRegistrationTimeout();
        Log.trace(String.format("StackManager.DetermineHighAvailabilityMode: " +
                "Register FAILURE: HighAvailabilityActive = %b,  InHighAvailabilityMode = %b, " +
                "_firstRegistrationAttemptTime = %s, HighAvailabilityRegistrationTimout = %s",
                m_InformationManager.getHighAvailabilityActive(), m_InHighAvailabilityMode,
                firstRegistrationAttemptTime, highAvailabilityRegistrationTimeout));

        if (m_InformationManager.getHighAvailabilityActive())
        {
            if (!m_InHighAvailabilityMode
                && (firstRegistrationAttemptTime != null)
                && ((new Date()).getTime() - firstRegistrationAttemptTime.getTime() >
                        highAvailabilityRegistrationTimeout.getTotalMilliseconds()))
            {
                // The end time must be stored before tryListening runs, because tryListening does
                // nothing unless now is earlier than it. It is now plus the available time, in the
                // same tick units tryListening compares against; an available time of 10 minutes
                // gives a 10 minute window.
                m_InHighAvailabilityMode = true;
                VdaState.manageInHighAvailabilityMode(true);
                m_InformationManager.setHaModeEndTime(TimeSpan.fromMilliseconds(
                        (new Date()).getTime()
                        + m_InformationManager.getHaModeAvailableTime().getTotalMilliseconds()).getTicks());
                m_InformationManager.setHaModeComputerName(m_InformationManager.getComputerDnsName());
                // Runs on the calling thread with UUID_EMPTY, so up to five fresh-listen attempts
                // and their sleeps delay the return.
                tryListening(AgentProtocol.ProtocolTypeIca, UUID_EMPTY);
                Log.trace(String.format("StackManager.DetermineHighAvailabilityMode: " +
                        "Entering High Availability Mode %s", m_InformationManager.getComputerDnsName()));

                // Read back from the information manager so the audit entry shows the end time it
                // actually holds.
                Long haModeEndTime = m_InformationManager.getHaModeEndTime();
                BrokerAndAgentAuditLogging.BrokerAgentLogging.LogHighAvailabilityEnter(
                    highAvailabilityRegistrationTimeout,
                    firstRegistrationAttemptTime,
                    haModeEndTime != null ? haModeEndTime : -1,
                    m_InformationManager.getHaModeComputerName());
            }
        }
        else
        {
            haModeReset();
        }
        return m_InHighAvailabilityMode;
    }

    /**
     * Exit High Availability Mode.
     */
    @Override
    public void exitHighAvailabilityMode()
    {
        if (m_InHighAvailabilityMode)
        {
            // End time and computer name are read first because haModeReset clears them, and the
            // audit entry below needs the old values.
            Long haModeEndTime = m_InformationManager.getHaModeEndTime();
            String haModeComputerName = m_InformationManager.getHaModeComputerName();
            haModeReset();
            // Cancels the listening prepared under UUID_EMPTY. If this throws, the mode state has
            // already been reset but the exit audit entry is not written.
            cancelPrepareForConnection(UUID_EMPTY);
            Log.trace(String.format("StackManager.ExitHighAvailabilityMode: " +
                        "Leaving High Availability Mode %s", m_InformationManager.getComputerDnsName()));

            BrokerAndAgentAuditLogging.BrokerAgentLogging.LogHighAvailabilityExit(
                m_InformationManager.getHighAvailabilityRegistrationTimeout(),
                haModeEndTime != null ? haModeEndTime : -1,
                haModeComputerName);
        }
    }

    /**
     * Reset the High Availability variables.
     */
    private void haModeReset()
    {
        // Clears the end time, computer name and flag, and tells VdaState the mode is off. After
        // this, getInHighAvailabilityMode returns false and notifySessionEvent no longer starts
        // listening threads.
        m_InformationManager.setHaModeEndTime(0L);
        m_InformationManager.setHaModeComputerName("");
        m_InHighAvailabilityMode = false;
        VdaState.manageInHighAvailabilityMode(false);
    }

    /**
     *  This property applies to ICA only, and is a legacy requirement.
     * @return the VdaOperationModeValue.
     */
    @Override
    public AgentCommon.VdaOperationMode getVdaOperationModeValue()
    {
        // Always Brokered, because it comes from a final field.
        return VdaActualOperationMode;
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.brokeragent.IStackManager#resetThreadNetworkResolverConf()
     */
    @Override
    public void resetThreadNetworkResolverConf()
    {
      Log.trace("StackManager.ResetThreadNetworkResolverConf: Enter");

      try
      {
          // Before initialize nothing is called, and a failure from the stack is only logged at
          // debug level.
          if (m_StackManagerInitialized)
          {
              m_AgentToStack.resetThreadNetworkResolverConf();
          }
      }
      catch (RuntimeException ex)
      {
          Log.debug("StackManager.ResetThreadNetworkResolverConf: Exception occurred resetting the" +
                    " network resolver configuration for thread.", ex);
      }

      Log.trace("StackManager.ResetThreadNetworkResolverConf: Exit");
    }

    /**
     * Method to terminate the stack manager and all its threads.
     */
    @Override
    public void close()
    {
        // Only connectToStackControlComServerAndVerify reads this flag. Since it is volatile, a
        // thread looping there sees the write; no other thread or state is stopped here.
        m_TerminateStackManager = true;
    }
}
