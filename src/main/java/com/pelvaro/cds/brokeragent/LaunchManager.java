/*
 * Prepares the agent for incoming client connections, validates those connections when they
 * arrive, and answers resource lookups for launched applications. All of its state is static.
 * initialize must run first: it binds the information manager's providers, creates the LaunchStore
 * and subscribes the registration, notification and reaper handlers. Registration events then set
 * the CBP version, session mode, ticketing services and registration id under m_LockInstance.
 * prepareSession runs canAcceptLaunch (request checks plus session key lookup or allocation), asks
 * the stack to prepare a connection and records a launch entry. validateConnection exchanges the
 * client's ticket or launch reference hashes with that store, may check them with the controller
 * through ITicketing, and turns the reply into an AgentValidateResult.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.fedauth.impl.FASProxyServer;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.cds.protocol.controller.ticketing.ClientConnectionInfo;
import com.pelvaro.cds.protocol.controller.ticketing.ConnectionProtocol;
import com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetailsReply;
import com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetailsRequest;
import com.pelvaro.cds.protocol.controller.ticketing.ITicketing;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateReply;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateRequest;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateResult;
import com.pelvaro.cds.protocol.controller.ticketing.WorkerConnectionInfo;
import com.pelvaro.cds.protocol.worker.launch.AddressType;
import com.pelvaro.cds.protocol.worker.launch.ArrayOfConfiguredFta;
import com.pelvaro.cds.protocol.worker.launch.ArrayOfint;
import com.pelvaro.cds.protocol.worker.launch.ArrayOfstring;
import com.pelvaro.cds.protocol.worker.launch.CancelLaunchReply;
import com.pelvaro.cds.protocol.worker.launch.CancelLaunchRequest;
import com.pelvaro.cds.protocol.worker.launch.ConfiguredFta;
import com.pelvaro.cds.protocol.worker.launch.ILaunchImpl;
import com.pelvaro.cds.protocol.worker.launch.KeyValuePairOfstringstring;
import com.pelvaro.cds.protocol.worker.launch.PrepareAppReply;
import com.pelvaro.cds.protocol.worker.launch.PrepareAppRequest;
import com.pelvaro.cds.protocol.worker.launch.PrepareReply;
import com.pelvaro.cds.protocol.worker.launch.PrepareRequest;
import com.pelvaro.cds.protocol.worker.launch.PrepareResult;

import java.io.File;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.xml.bind.DatatypeConverter;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/*
     * LaunchManager - the agent broker side implementation of the ILaunch interface.
     */
public class LaunchManager extends ILaunchImpl {
    private static final Logger Log = Logger.getLogger(LaunchManager.class);
    /**
     * Resource launch info keyed by browser name, case-insensitive, so "Notepad" and "notepad"
     * share one entry. Every read and write goes through m_AppLaunchInfoCacheLock because TreeMap
     * itself is not synchronized. Entries expire three minutes after they are added or refreshed.
     */
    private static final Map<String, LaunchCommon.CachedAppLaunchInfo> AppLaunchInfoCache = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Read-only translation from the protocol's PrepareResult to the agent's own result enum, used
     * when recording the prepare outcome with the monitor manager. Results that are missing from
     * this table are recorded as Failed by the lookup in prepareSession.
     */
    private static final Map<PrepareResult,AgentCommon.AgentPrepareResult> PrepareResultsTable;
    /**
     * Guards the registration snapshot fields (ticket services, registration id, CBP version,
     * session mode, last negotiated values, high availability flag). Readers copy these fields
     * into locals inside one synchronized block so that a single request sees one consistent
     * registration state.
     */
    private static Object m_LockInstance = new Object();
    private static IStackManager m_StackManager;
    private static LaunchStore m_LaunchStore;
    private static IInformationManager m_InformationManager;
    private static IMonitorManager m_MonitorManager;
    private static IRegistrationManager m_RegistrationManager;
    private static Object m_AppLaunchInfoCacheLock = new Object();
    private static IMxPolicyManager m_MxPolicyManager;
    private static List<ServiceReference> m_TicketServices;
    /**
     * Set on the first RegisteredHard event after initialize, so the launch store is reinitialized
     * with the negotiated CBP version and session mode only once.
     */
    private static boolean m_LauncherRegistered;
    /**
     * Volatile because validatePrepareRequest polls it outside m_LockInstance while it waits for a
     * registration to complete.
     */
    private static volatile boolean m_VdaRegistered;
    /**
     * Holds Integer.MIN_VALUE while unregistered. It is passed to re-registration requests so the
     * registration manager can tell which registration the request concerns.
     */
    private static int m_RegistrationId;
    /**
     * Current values set by registration and reset to UnInitialized on NotRegistered; the
     * m_LastNegotiated pair below keeps the last registered values across unregistration and
     * restarts.
     */
    private static AgentCommon.SessionBrokeringMode m_SessionMode = AgentCommon.SessionBrokeringMode.UnInitialized;
    private static AgentCommon.CbpVersion m_CbpVersion = AgentCommon.CbpVersion.UnInitialized;
    private static boolean m_Disposed;
    /**
     * Set only at the end of initialize. validateConnection, prepareAppSession,
     * querySessionConnectionMode and queryBrokerControllerSessionId check it before touching the
     * launch store.
     */
    private static boolean m_LaunchManagerInitialized;
    /**
     * Set by the InHighAvailabilityMode registration event and cleared by RegisteredHard and
     * NotRegistered. querySessionConnectionMode uses it to report Unbrokered sessions as
     * VdaHighAvailabilityMode.
     */
    private static boolean m_InHighAvailabilityMode;
    private static AgentCommon.SessionBrokeringMode m_LastNegotiatedSessionMode;
    private static AgentCommon.CbpVersion m_LastNegotiatedCbpVersion;
    /**
     * Address and port list from the most recent stack prepare in SingleSession mode. Session
     * sharing launches in that mode do not call the stack and reuse this list; it stays null until
     * a stack prepare has run.
     */
    private static List<ProtocolIPPortDetails2> m_CachedAddressPorts;
    /**
     * Path of the pre-launch executable read at initialize. It is used to fill in PreLaunch
     * resource details; when it is empty, only the bare executable file name is used.
     */
    private static String CtxPreLaunch;
    private static com.pelvaro.cds.protocol.worker.launch.ObjectFactory m_workerObjectFactory;
    private static com.pelvaro.cds.protocol.controller.ticketing.ObjectFactory m_controllerObjectFactory;
    /**
     * All-zero key that stands for "no session key". Comparisons use either compareTo or reference
     * equality with this constant, so code that returns "not found" must return this exact
     * instance.
     */
    private static final UUID UUID_EMPTY = new UUID(0, 0);

    static {
        // Builds a mutable map and then wraps it as unmodifiable, so the shared table cannot be
        // altered after class initialization.
        Map<PrepareResult, AgentCommon.AgentPrepareResult> resultantMap = new HashMap<>();
        resultantMap.put(PrepareResult.FAILED, AgentCommon.AgentPrepareResult.Failed);
        resultantMap.put(PrepareResult.OVERLOADED, AgentCommon.AgentPrepareResult.Overloaded);
        resultantMap.put(PrepareResult.PROTOCOL_MISMATCH, AgentCommon.AgentPrepareResult.ProtocolMismatch);
        resultantMap.put(PrepareResult.RESERVATION_MISMATCH, AgentCommon.AgentPrepareResult.ReservationMismatch);
        resultantMap.put(PrepareResult.RETRY_RECONNECT_NOT_ALLOWED, AgentCommon.AgentPrepareResult.RetryReconnectNotAllowed);
        resultantMap.put(PrepareResult.RETRY_RECONNECT_REQUIRED, AgentCommon.AgentPrepareResult.RetryReconnectRequired);
        resultantMap.put(PrepareResult.SUCCESS, AgentCommon.AgentPrepareResult.Success);
        PrepareResultsTable = Collections.unmodifiableMap(resultantMap);
    }

    /// <summary>
    /// Initializes the launch manager: keeps references to the providers of the information manager, creates the launch store
    /// and subscribes for registration, notification and reaper events.
    /// </summary>
    /// <param name="informationManager">The information provider manager.  Information provider and other references will be extracted from this.</param>
    public static void initialize(IInformationManager informationManager) {
        // Must complete before any launch or validation call. It performs setup in dependency
        // order: providers are fetched, then the launch store is built, then saved parameters are
        // restored, then the store is initialized, and only then are event handlers subscribed.
        Log.trace("LaunchManager.Initialize: Enter");
        // Checked before any static field is assigned, so a null argument leaves the previous
        // state untouched.
        if (informationManager == null) {
            throw new NullPointerException("InformationManager is Null");
        }
        // Lock objects are replaced on each initialize. Callers that depend on mutual exclusion
        // must not be running while initialize executes.
        m_LockInstance = new Object();
        m_AppLaunchInfoCacheLock = new Object();
        m_InformationManager = informationManager;

        // Keep a reference to all the providers
        m_MonitorManager = informationManager.getMonitorManager();
        // The stack manager is used both here, to detect capabilities, and later to prepare
        // connections, enumerate sessions and read the high availability mode.
        m_StackManager = informationManager.getStackManager();
        m_RegistrationManager = informationManager.getRegistrationManager();

        // Create the launch store
        m_LaunchStore = new LaunchStore(m_InformationManager);

        m_MxPolicyManager = informationManager.getMxPolicyManager();
        m_workerObjectFactory = new com.pelvaro.cds.protocol.worker.launch.ObjectFactory();
        m_controllerObjectFactory = new com.pelvaro.cds.protocol.controller.ticketing.ObjectFactory();

        // Re-establish the main saved operating parameters
        m_LastNegotiatedCbpVersion = m_InformationManager.getLastNegotiatedCbpVersion();
        m_LastNegotiatedSessionMode = m_InformationManager.getLastNegotiatedSessionMode();
        CtxPreLaunch = m_InformationManager.getPreLaunchExecutablePath();

        // Initialize registration flags
        m_LauncherRegistered = false;
        m_VdaRegistered = false;

        // Try and use the stack capabilities to determine if this stack is running multibrokered session mode or not.
        if (m_LastNegotiatedSessionMode == AgentCommon.SessionBrokeringMode.UnInitialized) {
            // Only when no session mode was saved: this connects to the stack control server and
            // picks MultiSession if the reported capabilities include MultiBrokeredSession,
            // otherwise SingleSession. A failure to connect propagates out of initialize.
            m_LastNegotiatedSessionMode = (m_StackManager.connectToStackControlComServerAndVerify().getActualStackCapabilities()).contains(AgentCommon.StackCapability.MultiBrokeredSession)
                    ? AgentCommon.SessionBrokeringMode.MultiSession : AgentCommon.SessionBrokeringMode.SingleSession;
        }

        // The store is initialized before the registration subscription below, so the
        // reInitializeLaunchStore call made by the first RegisteredHard event works on a store
        // that is already set up.
        m_LaunchStore.initializeLaunchStore(m_LastNegotiatedCbpVersion, m_LastNegotiatedSessionMode);
        // The callback runs registrationEventHandler with the event, session mode, CBP version,
        // ticketing service list and registration id. Checked exceptions are wrapped in
        // RuntimeException because run() cannot declare them.
        m_InformationManager.getRegistrationManager().subscribeForRegistrationNotifications(new Task.Task5<Void, AgentCommon.RegistrationEvent, AgentCommon.SessionBrokeringMode, AgentCommon.CbpVersion, List<ServiceReference>, Integer>() {
            @Override
            public void run() {
                try {
                    registrationEventHandler(_1, _2, _3, _4, _5);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        // Session logon, reconnect and terminate notifications reach notificationEventHandler,
        // which keeps launch store entries and the per-session ConnectionMode setting current.
        m_InformationManager.getNotificationManager().subscribeForNotificationsEvents(new Task.Task2<Void, AgentCommon.NotificationType, Object>() {
            @Override
            public void run() {
                notificationEventHandler(_1, _2);
            }
        });

        // The reaper is optional. Without it, expired cache entries are only removed lazily, when
        // getCachedAppInfo finds them on lookup.
        if (m_InformationManager.getReaperThreadForCleanup() != null) {
            m_InformationManager.getReaperThreadForCleanup().subscribeForReaperNotifications(new Task.Task1<Void, Date>() {
                @Override
                public void run() {
                    appLaunchAppInfoCacheCleanup(_1);
                }
            });
        }

        // Set last so that code gated on this flag only runs once the launch store and all
        // subscriptions exist.
        m_LaunchManagerInitialized = true;
        Log.trace("LaunchManager.Initialize: Exit");
    }

    ///<summary>
    ///Tracks registration state changes reported by the registration manager:
    ///RegisteredHard:         stores the ticketing services, registration id, CBP version and session mode.
    ///NotRegistered:          clears the registration state.
    ///InHighAvailabilityMode: flags that the VDA runs in high availability mode.
    ///</summary>
    private static void registrationEventHandler(AgentCommon.RegistrationEvent registrationEvent, AgentCommon.SessionBrokeringMode sessionMode, AgentCommon.CbpVersion cbpVersion, List<ServiceReference> brokerServices, Integer registrationId) throws Exception {
        // Every branch updates state inside m_LockInstance. The break statements inside the
        // synchronized blocks leave the switch after the lock is released, so the cases do not
        // fall through into each other.
        Log.trace("LaunchManager.RegistrationEventHandler: Enter");
        switch (registrationEvent) {
            // A hard registration records the controller's ticketing services and negotiated
            // parameters, and also persists them through the information manager so that a restart
            // can restore them in initialize.
            case RegisteredHard:
                synchronized (m_LockInstance) {
                    m_TicketServices = brokerServices;
                    m_RegistrationId = registrationId;
                    m_VdaRegistered = true;
                    m_InHighAvailabilityMode = false;
                    m_CbpVersion = cbpVersion;
                    m_SessionMode = sessionMode;
                    m_LastNegotiatedCbpVersion = cbpVersion;
                    m_LastNegotiatedSessionMode = sessionMode;
                    m_InformationManager.setLastNegotiatedCbpVersion(cbpVersion);
                    m_InformationManager.setLastNegotiatedSessionMode(sessionMode);
                    // Initialize launch store with CBP and session mode on first call
                    if (!m_LauncherRegistered) {
                        m_LaunchStore.reInitializeLaunchStore(cbpVersion, sessionMode);
                        m_LauncherRegistered = true;
                    }
                    Log.trace(String.format("LaunchManager.RegistrationEventHandler: CBP Version: %s, Session Mode %s", m_CbpVersion, m_SessionMode));
                    break;
                }

            // Clears the current registration but keeps the last negotiated CBP version and
            // session mode, which leased launches go on using. m_LauncherRegistered is not reset
            // here either.
            case NotRegistered:
                synchronized (m_LockInstance) {
                    m_TicketServices = null;
                    m_RegistrationId = Integer.MIN_VALUE;
                    m_VdaRegistered = false;
                    m_InHighAvailabilityMode = false;
                    m_CbpVersion = AgentCommon.CbpVersion.UnInitialized;
                    m_SessionMode = AgentCommon.SessionBrokeringMode.UnInitialized;
                    break;
                }
            // Only sets the flag; the registration fields stay as they were.
            case InHighAvailabilityMode:
                synchronized (m_LockInstance) {
                    m_InHighAvailabilityMode = true;
                    break;
                }
            // Any other registration event is traced and leaves the state as it is.
            default:
                Log.trace(String.format("LaunchManager.RegistrationEventHandler: Ignoring registration event: %s, Session Mode %s", registrationEvent, m_SessionMode));
                break;
        }

        Log.trace(String.format("LaunchManager.RegistrationEventHandler: Exit, registration event = %s", registrationEvent));
    }

    /**
     * Only NotifySession notifications are handled. Other notification types, a null payload and
     * session events other than Logon, Reconnect and Terminate are ignored.
     */
    private static void notificationEventHandler(AgentCommon.NotificationType notificationType, Object notificationObject) {
        if (notificationType == AgentCommon.NotificationType.NotifySession) {
            NotificationManager.NotifySessionEntry sessionNotification = (NotificationManager.NotifySessionEntry) notificationObject;
            if (sessionNotification != null) {
                UUID sessionKey = sessionNotification.getSessionKey();
                switch (sessionNotification.getSessionEvent()) {
                    // On logon and on reconnect, the session's ConnectionMode policy value is
                    // rewritten first, and then the launch store entry is marked as logged on or
                    // reconnected.
                    case Logon:
                        updateSessionParameters(sessionKey);
                        m_LaunchStore.markLaunchEntryAsLoggedOnOrReconnected(sessionKey);
                        break;

                    case Reconnect:
                        updateSessionParameters(sessionKey);
                        m_LaunchStore.markLaunchEntryAsLoggedOnOrReconnected(sessionKey);
                        break;

                    // Termination only marks the store entry; the ConnectionMode setting is left
                    // as it is.
                    case Terminate:
                        m_LaunchStore.markSessionKeyEntryAsTerminated(sessionKey);
                        break;
                }
            }
        }
    }

    /**
     * Any exception, including one from the session id conversion or from the launch store, is
     * traced and swallowed, so a notification never fails because of this step.
     */
    private static void updateSessionParameters(UUID sessionKey) {
        try {
            int sessionId = PolicySettingsBase.convertToSessionId(sessionKey);
            // Looks up the connection mode recorded for the session (or the high availability or
            // Unbrokered fallback), converts it to the stack's enum and stores its numeric value
            // as the session's ConnectionMode setting.
            PolicyWriter.setSetting(SessionParametersAccessors.class, sessionId, "ConnectionMode", Agent2Stack.agentConnectionModeToStackConnectionMode(querySessionConnectionMode(sessionKey)).getValue());
        } catch (Exception ex) {
            Log.trace(String.format("LaunchManager.UpdateSessionParameters: Failed. Error: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    ///<summary>Prepares the agent to accept a client connection, using the connection mode from the request and the current session mode.</summary>
    ///<param name="prepareSessionRequest">The request for launch being tendered.</param>
    ///<returns>The reply for the launch request.</returns>
    public PrepareReply prepareSession(PrepareRequest prepareSessionRequest) {
        // Rejects a null request before the connection mode string is converted.
        if (prepareSessionRequest == null) {
            throw new NullPointerException("prepareSessionRequest");
        }

        // Uses the current m_SessionMode, read without taking m_LockInstance. The connection mode
        // comes from the request's ConnectionMode string.
        return prepareSession(prepareSessionRequest, Cbp2Agent.connectionModeToAgentConnectionMode(prepareSessionRequest.getConnectionMode()), m_SessionMode);
    }

    /*
     * Accepts the launch and sets up the parameters required for a pending client connection:
     * validates the request, finds or allocates the session key, prepares the stack for the connection
     * and returns the addresses and ports the connection can use.
     *
     * @param prepareSessionRequest The launch request.
     * @param connectionMode        The connection mode to use.
     * @param sessionMode           The session brokering mode to use.
     * @return The status of the preparing process
     */
    public PrepareReply prepareSession(PrepareRequest prepareSessionRequest, AgentCommon.AgentConnectionMode connectionMode, AgentCommon.SessionBrokeringMode sessionMode) {
        // The reply starts as FAILED, so an exception that escapes before a result is set is still
        // audited and traced as FAILED by the finally block.
        PrepareReply reply = m_workerObjectFactory.createPrepareReply();
        reply.setResult(PrepareResult.FAILED);
        // The zero key keeps the log lines in the catch and finally blocks meaningful even if
        // parsing the request's key fails.
        UUID sessionKey = new UUID(0, 0);
        AgentCommon.CbpVersion lclCbpVersion;
        int lclRegistrationId;
        boolean lclVdaRegistered;

        if (prepareSessionRequest == null) {
            throw new NullPointerException("prepareSessionRequest");
        }

        try {
            // UUID.fromString throws IllegalArgumentException for a malformed key. That exception
            // is a RuntimeException, so the catch below logs it and rethrows it.
            sessionKey = (prepareSessionRequest.getSessionKey() != null) ? UUID.fromString(prepareSessionRequest.getSessionKey()) : sessionKey;
            boolean lclLeasingMode = (connectionMode == AgentCommon.AgentConnectionMode.LeasedConnection);
            // Takes one snapshot of the CBP version, registration id and registration flag, so the
            // rest of the prepare sees a single registration state.
            synchronized (m_LockInstance) {
                lclCbpVersion = m_CbpVersion;
                lclRegistrationId = m_RegistrationId;
                lclVdaRegistered = m_VdaRegistered;

                // CBP v1 is rejected here and in every other entry point that checks the version,
                // by throwing, which the catch below rethrows to the caller.
                if (lclCbpVersion == AgentCommon.CbpVersion.CBPv1) {
                    throw new RuntimeException("Unsupported CBP v1 request detected.");
                }
            }

            // Summary of session stuff is following
            Log.trace(String.format("LaunchManager.PrepareSession: =========>>>>> CONNECTION STARTING POINT PrepareSession entry Session Key %s, ConnectionMode %s, IsReconnect %s, Launch Token Hash %s, Brokering Token %s", sessionKey, connectionMode, prepareSessionRequest.isIsReconnect(), (prepareSessionRequest.getLaunchToken() != null) ? DigestUtils.sha256Hex(prepareSessionRequest.getLaunchToken().getBytes(StandardCharsets.UTF_8)) : "NULL_LAUNCHTOKEN", prepareSessionRequest.getBrokeringToken()));
            // Hashes are logged as uppercase hex. An absent or zero-length array is logged as
            // "missing" rather than as an empty string.
            if (prepareSessionRequest.getTicketHash() != null && prepareSessionRequest.getTicketHash().length != 0) {
                Log.trace(String.format("               ticket     %s", DatatypeConverter.printHexBinary(prepareSessionRequest.getTicketHash())));
            } else Log.trace("               ticket     missing");
            if (prepareSessionRequest.getLaunchRefHash() != null && prepareSessionRequest.getLaunchRefHash().length != 0) {
                Log.trace(String.format("               launch ref %s", DatatypeConverter.printHexBinary(prepareSessionRequest.getLaunchRefHash())));
            } else {
                Log.trace("               launch ref missing");
            }

            Log.trace(String.format("               AllowedUsers %s",
                    prepareSessionRequest.getResourceDetails() != null
                            && prepareSessionRequest.getResourceDetails().getAppDetails() != null
                            && prepareSessionRequest.getResourceDetails().getAppDetails().getAllowedUsers() != null
                            ? StringUtils.join(prepareSessionRequest.getResourceDetails().getAppDetails().getAllowedUsers().getString(), " ")
                            : "Not Provided"));

            // RefSupport stands in for out parameters. The values are read back because
            // canAcceptLaunch can replace the CBP version and session mode (for leased
            // connections) and the session key (when one is found or allocated).
            RefSupport<Boolean> refVar_lclLeasingMode = new RefSupport<>(lclLeasingMode);
            RefSupport<AgentCommon.CbpVersion> refVar_lclCbpVersion = new RefSupport<>(lclCbpVersion);
            RefSupport<AgentCommon.SessionBrokeringMode> refVar_sessionMode = new RefSupport<>(sessionMode);
            RefSupport<UUID> refVar_sessionKey = new RefSupport<>(sessionKey);
            reply.setResult(canAcceptLaunch(prepareSessionRequest, connectionMode, lclVdaRegistered, lclRegistrationId, refVar_lclLeasingMode, refVar_lclCbpVersion, refVar_sessionMode, refVar_sessionKey));
            lclLeasingMode = refVar_lclLeasingMode.getValue();
            lclCbpVersion = refVar_lclCbpVersion.getValue();
            sessionMode = refVar_sessionMode.getValue();
            sessionKey = refVar_sessionKey.getValue();
            // Only a successful acceptance reaches the stack. Every other result skips straight to
            // the error trace and the message queueing.
            if (reply.getResult() == PrepareResult.SUCCESS) {
                // Persist SessionSharingKey, if any
                if (StringUtils.isNotEmpty(prepareSessionRequest.getSessionSharingKey())) {
                    Log.trace(String.format("LaunchManager.PrepareSession(%s): Storing session data", sessionKey));
                    // The session sharing key is written to per-session storage under the final
                    // session key, which canAcceptLaunch may have just allocated.
                    SessionDataStorage storage = new SessionDataStorage(sessionKey);
                    storage.setSessionSharingKey(prepareSessionRequest.getSessionSharingKey());
                    storage.close();
                }

                // Caching here lets later validateApp and getResourceType calls for this browser
                // name avoid a controller round trip. For PreLaunch resources it also rewrites the
                // request's own app details before addLaunchEntry stores the request.
                if (prepareSessionRequest.getResourceDetails() != null) {
                    updateAppLaunchAppInfoCache(prepareSessionRequest.getResourceDetails());
                }

                try {

                    // Add the Brokering.UserSid session property, set to the brokering token, unless it is already present
                    if (prepareSessionRequest.getSessionProperties() != null) {
                        // The key is matched case-insensitively. When it is absent, the brokering
                        // token (which may be null) is added as its value, directly into the
                        // request's property list.
                        List<KeyValuePairOfstringstring> sessionPropsList = prepareSessionRequest.getSessionProperties().getKeyValuePairOfstringstring();
                        boolean sessionBrokeredUserSidKey = false;

                        for (KeyValuePairOfstringstring kvp : sessionPropsList) {
                            if (StringUtils.equalsIgnoreCase(kvp.getKey(), "Brokering.UserSid")) {
                                sessionBrokeredUserSidKey = true;
                                break;
                            }
                        }

                        if (!sessionBrokeredUserSidKey) {
                            KeyValuePairOfstringstring sessionUserSidKeyValuePair = m_workerObjectFactory.createKeyValuePairOfstringstring();
                            sessionUserSidKeyValuePair.setKey("Brokering.UserSid");
                            sessionUserSidKeyValuePair.setValue(prepareSessionRequest.getBrokeringToken());
                            prepareSessionRequest.getSessionProperties().getKeyValuePairOfstringstring().add(sessionUserSidKeyValuePair);
                        }

                    }

                    // Work out which protocol to use
                    AgentCommon.AgentProtocol thisProtocol = findProtocolToUse(sessionKey, prepareSessionRequest.getProtocol(), sessionMode);
                    Log.trace(String.format("LaunchManager.PrepareSession(%s): Launch Protocol %s", sessionKey, thisProtocol));

                    // Setup to start listening so we can accept connection
                    PrepareForConnectionReply prepareForConnectionReply;
                    // For a session sharing launch outside MultiSession mode, the stack is not
                    // called at all.
                    prepareForConnectionReply = callStackPrepareConnection(prepareSessionRequest, thisProtocol, sessionMode);

                    // Summarize status and populate session variables and the list of ports servers are listening on
                    RefSupport<PrepareReply> refVar_reply = new RefSupport<>(reply);
                    // Turns the stack's result into SUCCESS or FAILED, records the launch entry on
                    // success and fills the reply's addresses.
                    processStackPrepareConnectionReply(sessionKey, prepareSessionRequest, connectionMode, sessionMode, prepareForConnectionReply, lclRegistrationId, thisProtocol, lclCbpVersion, refVar_reply);
                    // Read after processing, so a SingleSession session sharing launch logs the
                    // cached ports that were substituted into the stack reply.
                    List<ProtocolIPPortDetails2> ipDetails = prepareForConnectionReply.getProtocolIPPortDetails();
                    reply = refVar_reply.getValue();

                    // Log the VDA address ports
                    StringBuilder portLogString = new StringBuilder();

                    if (ipDetails != null && !ipDetails.isEmpty()) {
                        for (ProtocolIPPortDetails2 protocolIPPortDetail : ipDetails) {
                            portLogString.append("[IPAddress: " + (protocolIPPortDetail.getIpAddress() != null ? protocolIPPortDetail.getIpAddress() : "NULL_IPADDRESS"));
                            portLogString.append(", IPAddressTypeValue: " + protocolIPPortDetail.getIpAddressTypeValue().toString());
                            // Arrays.toString yields "[7000, 7001]", and the regular expression
                            // removes both brackets, leaving "7000, 7001".
                            portLogString.append(", Ports: " + ((protocolIPPortDetail.getPorts() != null) ? Arrays.toString(protocolIPPortDetail.getPorts()).replaceAll("[\\[\\]]", "") : "NULL_PORTS") + "]");
                            portLogString.append(",");
                        }
                    } else {
                        portLogString.append("NULL_PROTOCOLIPPORTDETAILS");
                    }

                    Log.trace(String.format("LaunchManager.PrepareSession: LAUNCH Prepare launch Success: Session Key unique ID %s, Broker IP address %s, VDA address ports %s", (prepareSessionRequest.getSessionKey() != null ? prepareSessionRequest.getSessionKey() : "NULL_SESSIONKEY"), (m_InformationManager != null && m_InformationManager.getRegisteredDdcIp() != null ? m_InformationManager.getRegisteredDdcIp() : "NULL_INFORMATIONMANAGER OR NULL_REGISTEREDDDCIP"), StringUtils.chomp(portLogString.toString(), ",")));

                } catch (LaunchCommon.LaunchStoreException e) {
                    // A launch store failure, for example from addLaunchEntry, turns the prepare
                    // into FAILED without rethrowing, so the caller still gets a reply.
                    reply.setResult(PrepareResult.FAILED);
                    Log.error(String.format("LaunchManager.PrepareSession(%s): Exception thrown from LaunchStore. Error: %s", sessionKey, e.getMessage()));
                    Log.debug("Exception: ", e);
                } catch (Exception e) {
                    // Any other failure in the stack phase also yields FAILED. This covers
                    // getIpAddressTypeValue being null while the ports are logged.
                    reply.setResult(PrepareResult.FAILED);
                    Log.error(String.format("LaunchManager.PrepareSession(%s): StartListening call to comms stack has FAILED. Error: %s", sessionKey, e.getMessage()));
                    Log.debug("Exception: ", e);
                }
                AgentCommon.AgentPrepareResult agentPrepareResult;
                // At this point the result is SUCCESS or FAILED, and both have entries; the
                // fallback only guards against other values.
                if (PrepareResultsTable.containsKey(reply.getResult()))
                    agentPrepareResult = PrepareResultsTable.get(reply.getResult());
                else
                    agentPrepareResult = AgentCommon.AgentPrepareResult.Failed;

                // Recorded for every accepted launch, whether or not the stack phase succeeded. A
                // missing tenant id is recorded as the all-zero UUID.
                m_MonitorManager.addPrepareSessionStateEntry(sessionKey, prepareSessionRequest.getUserName(), prepareSessionRequest.getDomain(),
                        prepareSessionRequest.getLaunchToken(), prepareSessionRequest.isIsReconnect(), connectionMode.toString(),
                        prepareSessionRequest.isIsAnonymous(), agentPrepareResult, (prepareSessionRequest.getTenantId() != null) ? UUID.fromString(prepareSessionRequest.getTenantId()) : new UUID(0, 0), prepareSessionRequest.getUserId());
            } else {
                // A rejected launch is only logged; nothing is sent to the monitor manager and the
                // stack is not contacted.
                Log.error(String.format("LaunchManager.PrepareSession(%s): FAILED with Result: %s, VdaRegistered %b, ConnectionLeasingMode: %b", sessionKey, reply.getResult(), lclVdaRegistered, lclLeasingMode));
            }

            // Plugin messages carried by the request are queued whatever the prepare result was.
            if (prepareSessionRequest.getMessages() != null) {
                // Queue the plugin messages sent with the request
                m_InformationManager.getPluginCommandQueue().queuePluginMessages(CommandQueueMessage.convertFromListOfWorkerLaunchCommandQueueMessage(prepareSessionRequest.getMessages().getCommandQueueMessage()));

                // The list is converted a second time only to total the payload sizes. For
                // example, payloads of 10 and 32 bytes plus one null payload give 42.
                long messagePayloadSize = 0;
                List<CommandQueueMessage> commandQueueMessages = CommandQueueMessage.convertFromListOfWorkerLaunchCommandQueueMessage(prepareSessionRequest.getMessages().getCommandQueueMessage());

                for (CommandQueueMessage msg : commandQueueMessages) {
                    messagePayloadSize += (msg.getPayload() != null) ? msg.getPayload().length : 0;
                }

                m_MonitorManager.updateAsynchronousMessageQueueCounters(messagePayloadSize, AgentCommon.MessageDirection.MessageToPlugins);
            }

            return reply;
        }
        catch (RuntimeException ex) {
            // The exception is logged and rethrown unchanged. The finally block still audits the
            // request with the reply's current result.
            Log.error(String.format("LaunchManager.PrepareSession(%s): Exception thrown during service action. Error: %s", sessionKey, ex.getMessage()));
            Log.debug("Exception: ", ex);
            throw ex;

        } finally {
            // Audit Log all the incoming CBP parameters and results
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpPrepareSession(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, m_CbpVersion.toString(), m_SessionMode.toString(),
                    m_InformationManager.getComputerSID(), prepareSessionRequest.getSessionKey(),
                    (prepareSessionRequest.getTicketHash() != null) ? prepareSessionRequest.getTicketHash() : new byte[1],
                    (prepareSessionRequest.getLaunchRefHash() != null) ? prepareSessionRequest.getLaunchRefHash() : new byte[1],
                    (prepareSessionRequest.getLaunchToken() != null) ? prepareSessionRequest.getLaunchToken() : "",
                    prepareSessionRequest.isIsReconnect(), prepareSessionRequest.isIsSessionSharingAppLaunch(),
                    (prepareSessionRequest.getProtocol() != null) ? prepareSessionRequest.getProtocol() : "",
                    (prepareSessionRequest.getDomain() != null) ? prepareSessionRequest.getDomain() : "",
                    (prepareSessionRequest.getUserName() != null) ? prepareSessionRequest.getUserName() : "",
                    (prepareSessionRequest.getResourceDetails() != null) ? prepareSessionRequest.getResourceDetails().getBrowserName() : null,
                    (prepareSessionRequest.getResourceDetails() != null) ? prepareSessionRequest.getResourceDetails().getResourceType() : null, reply.getResult().toString(), connectionMode.toString(), prepareSessionRequest.isIsAnonymous());

            // This runs on both the return path and the rethrow path. The audit call above reads
            // m_CbpVersion and m_SessionMode directly rather than the local snapshot.
            Log.trace(String.format("LaunchManager.PrepareSession(%s): EXIT, result %s", sessionKey, reply.getResult()));
        }
    }

    ///<summary>Not supported for the current CBP versions; always replies "Failed".</summary>
    ///<param name="request">The prepare app request.</param>
    ///<returns>The reply with its result.</returns>
    public PrepareAppReply prepareAppSession(PrepareAppRequest request) {
        // The result is set to "Failed" at the start and no path changes it. Only the logging
        // differs between the uninitialized, CBP v1 and other cases.
        PrepareAppReply reply = m_workerObjectFactory.createPrepareAppReply();
        reply.setResult("Failed");
        try {
            Log.trace("LaunchManager.PrepareAppSession: =========>>>>> LaunchManager.PrepareAppSession: Enter");
            // Before initialize the method returns at once, but the finally block still audits the
            // call.
            if (m_LaunchManagerInitialized == false)
                return reply;

            // The NullPointerException is caught below, logged and rethrown.
            if (request == null) {
                throw new NullPointerException("prepareAppSession - request is null");
            }

            synchronized (m_LockInstance) {
                if (m_CbpVersion == AgentCommon.CbpVersion.CBPv1) {
                    throw new RuntimeException("Unsupported CBP v1 request detected.");
                } else {
                    // PrepareAppSession is not supported for this CBP version
                    Log.error(String.format("LaunchManager.PrepareAppSession: Was called for unsupported CBP version: %s", m_CbpVersion));
                }
            }
        } catch (Exception ex) {
            Log.error(String.format("LaunchManager.PrepareAppSession: Exception thrown during service action. Error: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
            // Rethrowing the caught Exception compiles without a throws clause because only
            // unchecked exceptions can reach it.
            throw ex;
        } finally {
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpPrepareAppSession(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, m_CbpVersion.toString(), m_SessionMode.toString(), m_InformationManager.getComputerSID(), reply.getResult());
            Log.trace(String.format("LaunchManager.PrepareAppSession: Exit(Result %s)", reply.getResult()));
        }
        return reply;
    }

    ///<summary>Audit logs the launch tokens of the cancel request and returns an empty reply.</summary>
    ///<param name="request">The cancel request with its launch tokens.</param>
    ///<returns>The cancel reply</returns>
    public CancelLaunchReply cancelLaunch(CancelLaunchRequest request) {
        // Only audit-logs the launch tokens, joined with commas. No launch store entry is touched,
        // and the reply carries no fields.
        BrokerAndAgentAuditLogging.CbpLogging.LogCbpCancelLaunch(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, m_CbpVersion.toString(), m_SessionMode.toString(), m_InformationManager.getComputerSID(), StringUtils.join((request.getLaunchTokens().getString()), ","), true);

        return m_workerObjectFactory.createCancelLaunchReply();
    }

    // Validates the prepare request, checks that the launch store can accept the launch and finds or allocates the session key.
    private static PrepareResult canAcceptLaunch(PrepareRequest prepareSessionRequest, AgentCommon.AgentConnectionMode connectionMode, boolean lclVdaRegistered, int lclRegistrationId, RefSupport<Boolean> leasingMode, RefSupport<AgentCommon.CbpVersion> lclCbpVersion, RefSupport<AgentCommon.SessionBrokeringMode> sessionMode, RefSupport<UUID> sessionKey) {
        // Starts from the request's key, or from UUID_EMPTY when the request has none. The key may
        // be replaced below by a found or newly allocated one.
        sessionKey.setValue((prepareSessionRequest.getSessionKey() != null) ? UUID.fromString(prepareSessionRequest.getSessionKey()) : UUID_EMPTY);

        // Validation may replace the CBP version and session mode (leased connections) and can
        // return a retry or failure code, which is then returned unchanged.
        PrepareResult prepareResult = validatePrepareRequest(prepareSessionRequest, connectionMode, lclVdaRegistered, lclRegistrationId, lclCbpVersion, sessionMode);
        if (prepareResult == PrepareResult.SUCCESS) {
            RefSupport<String> tempRef_legacySessionId = new RefSupport<String>();
            // The launch store can refuse the brokering token. That refusal becomes OVERLOADED
            // while registered, so the broker can place the launch elsewhere, and FAILED
            // otherwise. The legacy session id it reports is not read here.
            if (!m_LaunchStore.canAcceptLaunch(prepareSessionRequest.getBrokeringToken(), sessionKey, tempRef_legacySessionId)) {
                // If registered, report overloaded, otherwise fail
                prepareResult = lclVdaRegistered ? PrepareResult.OVERLOADED : PrepareResult.FAILED;
            }

            if (prepareResult == PrepareResult.SUCCESS) {
                // Get a list of current users sessions
                List<UUID> sessionKeyList = m_InformationManager.getStackManager().enumerateSessionKeys();

                // Tri-state: null when the request has no resource details, otherwise whether the
                // resource type matches App case-insensitively.
                Boolean isAppSession = (prepareSessionRequest.getResourceDetails() != null)
                        ? StringUtils.equalsIgnoreCase(prepareSessionRequest.getResourceDetails().getResourceType(),
                        CbpConstants.CbpResourceType.App.toString())
                        : null;

                Log.trace(String.format("LaunchManager.CanAcceptLaunch(%s): IsAppSession:%s, IsSessionSharingAppLaunch:%b, LaunchExpiration:%s",
                        sessionKey.getValue(), (isAppSession != null) ? isAppSession.toString() : "UNKNOWN", prepareSessionRequest.isIsSessionSharingAppLaunch(), TimeSpan.fromMilliseconds(prepareSessionRequest.getTimeout())));

                // Only a request without a session key goes through lookup or allocation. A
                // supplied key is used as it is.
                if (sessionKey.getValue().compareTo(UUID_EMPTY) == 0) {
                    sessionKey.setValue(findOrAllocateSessionKey(prepareSessionRequest, sessionMode.getValue(), lclCbpVersion.getValue(), leasingMode.getValue(), isAppSession, sessionKeyList));
                }

                // For CBP v1.5, check whether the session is in pre-logoff state
                if (lclCbpVersion.getValue() == AgentCommon.CbpVersion.CBPv1_5) {
                    // For CBP v1.5 this result replaces SUCCESS and can turn the launch into a
                    // reconnect-required or reconnect-not-allowed retry, or into OVERLOADED.
                    prepareResult = checkForSessionPreLogoff(sessionKey.getValue(), prepareSessionRequest, connectionMode, sessionMode.getValue(), sessionKeyList);
                }

                // Propagate session key in prepare request so that it is synced up
                prepareSessionRequest.setSessionKey(sessionKey.getValue().toString());
            }
        }

        // The chosen key has already been written back to the request, so the stack call and the
        // launch entry later use the same key that is returned here.
        Log.trace(String.format("LaunchManager.CanAcceptLaunch(%s): Result: %s", sessionKey.getValue(), prepareResult));
        return prepareResult;
    }

    /**
     * Checks whether the request may proceed and returns the first failure code it meets. It
     * checks session sharing constraints, then the connection mode against the registration state,
     * then the credentials type. For leased connections it replaces the CBP version and session
     * mode with the last negotiated values, which the caller reads back.
     */
    private static PrepareResult validatePrepareRequest(PrepareRequest prepareSessionRequest, AgentCommon.AgentConnectionMode connectionMode, boolean lclVdaRegistered, int lclRegistrationId, RefSupport<AgentCommon.CbpVersion> lclCbpVersion, RefSupport<AgentCommon.SessionBrokeringMode> lclSessionMode) {
        // A session sharing launch is rejected for desktop resources (CBP v1.5 or later) and
        // whenever it is not flagged as a reconnect.
        if (prepareSessionRequest.isIsSessionSharingAppLaunch()) {
            if (lclCbpVersion.getValue() == AgentCommon.CbpVersion.CBPv1) {
                throw new RuntimeException("Unsupported CBP v1 request detected.");
            } else if ((lclCbpVersion.getValue()).compareTo(AgentCommon.CbpVersion.CBPv1_5) >= 0) {
                // The compareTo test above relies on the enum's declaration order: any version
                // declared at or after CBPv1_5 gets this desktop check.
                if (prepareSessionRequest.getResourceDetails() != null && StringUtils.equalsIgnoreCase(prepareSessionRequest.getResourceDetails().getResourceType(), CbpConstants.CbpResourceType.Desktop.toString())) {
                    Log.trace(String.format("LaunchManager.ValidatePrepareRequest(%s): IsSessionSharingAppLaunch cannot be true for desktop resource: %s", prepareSessionRequest.getSessionKey(), prepareSessionRequest.getResourceDetails().getBrowserName()));
                    return PrepareResult.FAILED;
                }
            }

            // A session sharing launch must be a reconnect
            if (prepareSessionRequest.isIsReconnect() == false) {
                // Example: IsSessionSharingAppLaunch true with IsReconnect false returns FAILED
                // even for an App resource.
                Log.trace(String.format("LaunchManager.ValidatePrepareRequest(%s): IsReconnect is FALSE during a session sharing launch for resource: %s", prepareSessionRequest.getSessionKey(), (prepareSessionRequest.getResourceDetails() != null) ? prepareSessionRequest.getResourceDetails().getBrowserName() : "<NO BROWSER NAME>"));
                return PrepareResult.FAILED;
            }
        }

        // Leased connections are accepted while unregistered. While registered, they are accepted
        // unless the setting to accept them only when unregistered is on.
        if (connectionMode == AgentCommon.AgentConnectionMode.LeasedConnection) {
            if (lclVdaRegistered) {
                Log.trace(String.format("LaunchManager.ValidatePrepareRequest(%s): Urgent Ping sent", prepareSessionRequest.getSessionKey()));
                // The heartbeat is sent before the setting is checked, so it is sent even when the
                // launch is then refused.
                m_InformationManager.getRegistrationManager().sendImmediateHeartbeat();
                // Leased launches are refused while registered if only accepted when unregistered
                if (m_InformationManager.getAcceptLeasedConnectionsOnlyIfUnRegistered()) {
                    return PrepareResult.RETRY_LAUNCH_REQUEST_NOT_ALLOWED_IN_REGISTERED_MODE;
                }
            }

            // Leased launches run with the last negotiated parameters, and SUCCESS is returned
            // here, so the credentials type check further down is skipped for them.
            synchronized (m_LockInstance) {
                lclCbpVersion.setValue(m_LastNegotiatedCbpVersion);
                lclSessionMode.setValue(m_LastNegotiatedSessionMode);
            }
            return PrepareResult.SUCCESS;
        } else if (connectionMode == AgentCommon.AgentConnectionMode.Brokered) {
            // A brokered launch while unregistered first asks the registration manager to retry
            // any pending registration at once, then waits for it to complete.
            if (!lclVdaRegistered) {
                m_InformationManager.getRegistrationManager().resetDelayForAnyActiveRegistrations();
                // Polls the volatile flag up to five times with one-second sleeps, about five
                // seconds at most. An interrupt only ends the current sleep early; the loop
                // continues.
                for (int i = 0; i < 5 && !m_VdaRegistered; i++) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        Log.trace(String.format("LaunchManager.ValidatePrepareRequest: Sleep interupted. Error: %s", ex.getMessage()));
                        Log.debug("Exception: ", ex);
                    }
                }

                if (!m_VdaRegistered) {
                    // Brokers that don't send the connection mode get FAIL instead of RETRY
                    boolean preArthurBroker = StringUtils.isEmpty(prepareSessionRequest.getConnectionMode());
                    // An empty ConnectionMode string in the request yields FAILED, and any other
                    // value yields the unregistered-mode retry code.
                    Log.trace(String.format("LaunchManager.ValidatePrepareRequest(%s): Waited long enough to switch to registered mode, but did not happen, IsPreArthurBroker:%b", prepareSessionRequest.getSessionKey(), preArthurBroker));
                    // The controller sent a brokered launch to an agent that is not registered, so
                    // registration is restarted with any controller.
                    reRegisterWithAnyDdc(Strings.getFormattedString(Strings.Id.PrepareSessionControllerAssumesRegistered), lclRegistrationId);
                    return preArthurBroker ? PrepareResult.FAILED : PrepareResult.RETRY_LAUNCH_REQUEST_NOT_ALLOWED_IN_UN_REGISTERED_MODE;
                }
            }
        }

        // If a credentials type is supplied that we don't understand, we cannot support it
        if (prepareSessionRequest.getCredentialsType() != null) {
            // Only brokered and third-party connection modes reach this check. A leased connection
            // has already returned above.
            CbpConstants.LogonCredentialsType credentialsType = null;
            try {
                // valueOf needs the exact enum constant name, case-sensitively. Any other string
                // throws, is logged, and leaves credentialsType null.
                credentialsType = CbpConstants.LogonCredentialsType.valueOf(prepareSessionRequest.getCredentialsType());
            } catch (IllegalArgumentException ex) {
                Log.trace(String.format("LaunchManager.ValidatePrepareRequest: Unexpected LogonCredentialsType value of %s. Error: %s", prepareSessionRequest.getCredentialsType(), ex.getMessage()));
                Log.debug("Exception: ", ex);
            }

            // Example: a credentials type of "smartcard", unless it is a constant name, returns
            // CREDENTIALS_TYPE_NOT_SUPPORTED.
            if (credentialsType == null) {
                Log.error(String.format("LaunchManager.ValidatePrepareRequest(%s):  Error PrepareResult.CredentialsTypeNotSupported - DDC has asked for an unknown CredentialsType of %s", prepareSessionRequest.getSessionKey(), prepareSessionRequest.getCredentialsType()));
                return PrepareResult.CREDENTIALS_TYPE_NOT_SUPPORTED;
            } else if (credentialsType == CbpConstants.LogonCredentialsType.CitrixAuthenticationAssertion) {
                // The authentication assertion credentials type makes the FASProxyServer singleton
                // prepare itself before the launch goes ahead.
                FASProxyServer.getInstance().prepareFasServer();
            }
        }

        return PrepareResult.SUCCESS;
    }

    /**
     * Decides which session a launch without a key will use. Only leased launches on CBP v1.5 or
     * later look for a reusable session; every other case gets a fresh random key. The request is
     * updated in place with the chosen key and, on a match, with the reconnect and session sharing
     * flags.
     */
    private static UUID findOrAllocateSessionKey(PrepareRequest prepareSessionRequest, AgentCommon.SessionBrokeringMode sessionMode, AgentCommon.CbpVersion lclCbpVersion, boolean leasingMode, Boolean isAppSession, List<UUID> sessionKeyList) {
        UUID sessionKey = UUID_EMPTY;
        // The compareTo on the version enum depends on declaration order, as it does in
        // validatePrepareRequest.
        if (lclCbpVersion.compareTo(AgentCommon.CbpVersion.CBPv1_5) >= 0 && leasingMode) {
            RefSupport<QuerySessionParameters.IcaSessionState> refVal_sessionState = new RefSupport<>();
            sessionKey = findExistingSession(prepareSessionRequest.getBrokeringToken(), prepareSessionRequest.getUserName(),
                    prepareSessionRequest.getDomain(), prepareSessionRequest.isIsAnonymous(),
                    (prepareSessionRequest.getResourceDetails() != null) ? prepareSessionRequest.getResourceDetails().getBrowserName() : "",
                    prepareSessionRequest.getProtocol(), isAppSession, sessionMode, refVal_sessionState, sessionKeyList);
            // A match turns the launch into a reconnect to that session.
            if (sessionKey.compareTo(UUID_EMPTY) != 0) {
                prepareSessionRequest.setSessionKey(sessionKey.toString());
                prepareSessionRequest.setIsReconnect(true);

                // If session is in non-active state, then don't do session sharing
                if (refVal_sessionState.getValue() == QuerySessionParameters.IcaSessionState.Active) {
                    // Session sharing is enabled only for an Active session and an App resource. A
                    // null isAppSession counts as false.
                    prepareSessionRequest.setIsSessionSharingAppLaunch((isAppSession != null) ? isAppSession : false);
                } else {
                    prepareSessionRequest.setIsSessionSharingAppLaunch(false);
                }
            }
        } else if (lclCbpVersion == AgentCommon.CbpVersion.CBPv1) {
            // CBP v1 is rejected even when the request is not leased.
            throw new RuntimeException("Unsupported CBP v1 request detected.");
        }

        // Reference comparison: it holds when no session was found, because findExistingSession
        // starts from the UUID_EMPTY constant and returns it when nothing matches.
        if (sessionKey == UUID_EMPTY) {
            // Allocate a new session key
            sessionKey = UUID.randomUUID();
            Log.trace(String.format("LaunchManager.FindOrAllocateSessionKey(%s): Allocating new session key: %s", prepareSessionRequest.getSessionKey(), sessionKey));
            prepareSessionRequest.setSessionKey(sessionKey.toString());
        }
        return sessionKey;
    }

    /**
     * Returns the first enumerated session whose user SID matches the brokering token and passes
     * the app/desktop and protocol filters, or UUID_EMPTY. The matched session's state is reported
     * through sessionState, which stays Undefined when nothing matches.
     */
    private static UUID findExistingSession(String brokeringToken, String userName, String domainName, boolean isAnonymous, String browserName, String protocol, Boolean isAppSession, AgentCommon.SessionBrokeringMode sessionMode, RefSupport<QuerySessionParameters.IcaSessionState> sessionState, List<UUID> sessionKeyList) {
        UUID sessionKey = UUID_EMPTY;
        String prepareUserSid, prepareUserName, enumerateUserName;
        RefSupport<AgentSessionData> refVal_agentSessionData;
        boolean userSidMatch, protocolMatch;
        sessionState.setValue(QuerySessionParameters.IcaSessionState.Undefined);
        // Do not attempt to locate an existing anonymous session for reconnect, this ensures that a given user can launch as many anon sessions as he wants.
        if (isAnonymous) {
            // Anonymous launches never reuse a session, so each anonymous launch gets a new one.
            Log.trace("LaunchManager.FindExistingSession: No domain/user name provided, anon session, allocate a new session, reconnect NOT allowed");
            return UUID_EMPTY;
        }
        // Look for the first session whose user SID matches the brokering token
        if (!(StringUtils.isEmpty(brokeringToken))) {
            // The brokering token is treated as the user SID to compare against each session's
            // SID.
            prepareUserSid = brokeringToken;

            // Only used in the log lines. Examples: domain "CORP" and user "ann" give "CORP\ann";
            // an empty domain gives "<UNKNOWN>\ann"; both empty give "<UNKNOWN>\<UNKNOWN>".
            if (!(StringUtils.isEmpty(domainName)) && !(StringUtils.isEmpty(userName))) {
                prepareUserName = domainName + "\\" + userName;
            } else if (StringUtils.isEmpty(domainName) && StringUtils.isEmpty(userName)) {
                prepareUserName = "<UNKNOWN>\\<UNKNOWN>";
            } else if (StringUtils.isEmpty(domainName)) {
                prepareUserName = "<UNKNOWN>" + "\\" + userName;
            } else {
                prepareUserName = domainName + "\\" + "<UNKNOWN>";
            }

            Log.trace(String.format("LaunchManager.FindExistingSession: Found %d active sessions, locate a session to reconnect for '%s'", sessionKeyList.size(), prepareUserName));
            // Sessions are scanned in the order the stack enumerated them, and the loop stops at
            // the first session that passes every filter.
            for (UUID enumerateKey : sessionKeyList) {
                refVal_agentSessionData = new RefSupport<>();
                m_InformationManager.getSessionParameterQuery().querySessionParameterDetails(enumerateKey, refVal_agentSessionData);
                // A session whose parameters cannot be read is skipped.
                if (refVal_agentSessionData.getValue() == null) {
                    Log.trace(String.format("LaunchManager.FindExistingSession: Session data not found for %s", enumerateKey));
                } else {
                    enumerateUserName = refVal_agentSessionData.getValue().getDomainName() + "\\" + refVal_agentSessionData.getValue().getUserName();
                    // SIDs are compared case-insensitively. A session with a null SID never
                    // matches the token, which is known to be non-empty here.
                    userSidMatch = StringUtils.equalsIgnoreCase(refVal_agentSessionData.getValue().getUserSid(), prepareUserSid);
                    Log.trace(String.format("LaunchManager.FindExistingSession: Enumerated session(%s, %s), %s user '%s'", enumerateKey, enumerateUserName, userSidMatch ? "matches" : "does not match", prepareUserName));
                    if (userSidMatch) {
                        // App launches skip sessions without an initial program, but only in
                        // MultiSession mode or when the session is Connected. In SingleSession
                        // mode, a disconnected session matches whatever its program is.
                        if (isAppSession != null && isAppSession) {
                            // Only look for an existing published app session, therefore skip sessions without initial programs
                            // in multi-session mode or when connected
                            if (sessionMode == AgentCommon.SessionBrokeringMode.MultiSession || refVal_agentSessionData.getValue().getSessionState() == QuerySessionParameters.IcaSessionState.Connected) {
                                if (StringUtils.isEmpty(refVal_agentSessionData.getValue().getInitialProgram())) {
                                    Log.trace(String.format("LaunchManager.FindExistingSession: Enumerated session(%s, %s), Not an application session, skipping", enumerateKey, enumerateUserName));
                                    continue;
                                }
                            }
                        } else {
                            // Only look for an existing published desktop session whose published name matches the browser name,
                            // in multi-session mode or when connected
                            Log.trace(String.format("LaunchManager.FindExistingSession: Enumerated session %s, comparing desktop session PublishedName:'%s' and BrowserName:'%s', SessionMode:%s, SessionState:%s", enumerateKey, refVal_agentSessionData.getValue().getPublishedName(), browserName, sessionMode, refVal_agentSessionData.getValue().getSessionState()));
                            // Desktop launches (including an unknown resource type) need the
                            // session's published name to equal the browser name,
                            // case-insensitively, under the same mode and state condition.
                            if ((sessionMode == AgentCommon.SessionBrokeringMode.MultiSession || refVal_agentSessionData.getValue().getSessionState() == QuerySessionParameters.IcaSessionState.Connected) &&
                                    !StringUtils.equalsIgnoreCase(refVal_agentSessionData.getValue().getPublishedName(), browserName)) {
                                Log.trace(String.format("LaunchManager.FindExistingSession: Enumerated session(%s, %s), ignored as BrowserNames '%s' and '%s' don't match", enumerateKey, enumerateUserName, refVal_agentSessionData.getValue().getPublishedName(), browserName));
                                continue;
                            }

                        }
                        // For MultiSession brokers, the same protocol must be used for reconnect
                        if (sessionMode == AgentCommon.SessionBrokeringMode.MultiSession) {
                            // In MultiSession mode the session's protocol must agree with the
                            // request's protocol string: Ica with "ICA" or Rdp with "RDP",
                            // ignoring case. Any other pairing is rejected. SingleSession mode
                            // skips this check.
                            protocolMatch = (refVal_agentSessionData.getValue().getProtocol() == AgentCommon.Protocol.Ica && StringUtils.equalsIgnoreCase(protocol, "ICA"));
                            if (!protocolMatch) {
                                protocolMatch = (refVal_agentSessionData.getValue().getProtocol() == AgentCommon.Protocol.Rdp && StringUtils.equalsIgnoreCase(protocol, "RDP"));
                            }
                        } else {
                            protocolMatch = true;
                        }

                        if (protocolMatch) {
                            // The session state is reported to findOrAllocateSessionKey, which
                            // enables session sharing only for Active sessions.
                            sessionKey = enumerateKey;
                            sessionState.setValue(refVal_agentSessionData.getValue().getSessionState());
                            Log.trace(String.format("LaunchManager.FindExistingSession: Using existing session with session key '%s' for '%s', SessionState:%s", sessionKey, prepareUserName, sessionState));
                            break;
                        } else {
                            Log.trace(String.format("LaunchManager.FindExistingSession: Enumerated session(%s, %s), ignored as its protocol '%s' and '%s' do not match", enumerateKey, enumerateUserName, refVal_agentSessionData.getValue().getProtocol(), protocol));
                        }
                    }
                }
            }
        } else
            Log.trace("LaunchManager.FindExistingSession: Brokering token NOT provided, reconnects NOT possible, will start a new session");
        return sessionKey;
    }

    /**
     * Decides, for CBP v1.5, whether a launch on this key must become a reconnect, is not allowed
     * to reconnect, or can go ahead. It reads the pre-logoff state only for sessions that exist in
     * the enumerated list. The reconnect rules below run after the pre-logoff query and can
     * overwrite its OVERLOADED result.
     */
    private static PrepareResult checkForSessionPreLogoff(UUID sessionKey, PrepareRequest prepareSessionRequest, AgentCommon.AgentConnectionMode connectionMode, AgentCommon.SessionBrokeringMode sessionMode, List<UUID> sessionKeyList) {
        int sessionInPreLogoff = 0;
        PrepareResult prepareResult = PrepareResult.SUCCESS;
        // The key is looked up in the snapshot taken in canAcceptLaunch, not freshly enumerated.
        boolean sessionKeyExists = sessionKeyList.contains(sessionKey);

        if (sessionKeyExists) {
            SessionParametersAccessors parameters = null;
            try {
                // A non-zero value means the session is in pre-logoff, and any reconnect to it is
                // then refused below.
                parameters = new SessionParametersAccessors(sessionKey);
                sessionInPreLogoff = parameters.sessionInPreLogoff();
                parameters = null;
            }
            catch (Exception ex) {
                // If the pre-logoff query fails, a third party broker connection in single session mode is reported as overloaded
                if ((connectionMode == AgentCommon.AgentConnectionMode.ThirdPartyBroker || connectionMode == AgentCommon.AgentConnectionMode.ThirdPartyBrokerWithLicensing) && sessionMode == AgentCommon.SessionBrokeringMode.SingleSession && (sessionKeyList.size() > 0)) {
                    Log.trace(String.format("LaunchManager.CheckForSessionPreLogoff(%s): OVERLOADED", sessionKey));
                    prepareResult = PrepareResult.OVERLOADED;
                }
            }
            finally {
                parameters = null;
            }
        }

        // A new launch onto an existing session requires a reconnect, a reconnect to a missing session or to a session in pre-logoff is not allowed
        if (sessionInPreLogoff == 0) {
            // A fresh launch that landed on an existing session must be retried as a reconnect.
            if (!prepareSessionRequest.isIsReconnect() && sessionKeyExists) {
                prepareResult = PrepareResult.RETRY_RECONNECT_REQUIRED;
            }
            // A reconnect to a key the stack does not list cannot go ahead. Example: IsReconnect
            // true with an unknown key gives RETRY_RECONNECT_NOT_ALLOWED.
            if (prepareSessionRequest.isIsReconnect() && !sessionKeyExists) {
                prepareResult = PrepareResult.RETRY_RECONNECT_NOT_ALLOWED;
            }
        } else {
            // Pre-logoff refuses the launch whether or not it is a reconnect.
            prepareResult = PrepareResult.RETRY_RECONNECT_NOT_ALLOWED;
        }

        Log.trace(String.format("LaunchManager.CheckForSessionPreLogoff(%s): Result: %s", sessionKey, prepareResult));
        return prepareResult;
    }

    /**
     * Returns ProtocolTypeIca whatever protocol string or session mode is passed in. The arguments
     * only appear in the trace.
     */
    private static AgentCommon.AgentProtocol findProtocolToUse(UUID sessionKey, String prepareProtocol, AgentCommon.SessionBrokeringMode lclSessionMode) {
        AgentCommon.AgentProtocol protocolToUse;

        // ICA is always used
        protocolToUse = AgentCommon.AgentProtocol.ProtocolTypeIca;
        Log.trace(String.format("LaunchManager.FindProtocolToUse(%s): Chosen Protocol %s", sessionKey, "ICA"));
        return protocolToUse;
    }

    private static void addPortDetails(UUID sessionKey, PrepareForConnectionReply prepareForConnectionReply, AgentCommon.CbpVersion lclCbpVersion, PrepareReply reply) {
        reply.setAddresses(m_workerObjectFactory.createArrayOfAddress());
        AddressType addressType;
        String addressValue;
        // Null details occur, for example, in a SingleSession session sharing launch when no stack
        // prepare has yet cached ports.
        if (prepareForConnectionReply.getProtocolIPPortDetails() == null) {
            Log.trace(String.format("LaunchManager.AddPortDetails(%s): ***WARN*** No address ports returned from the stack", sessionKey));
        } else {
            Log.trace(String.format("LaunchManager.AddPortDetails(%s): Got %s addresses from protocol stack", sessionKey, prepareForConnectionReply.getProtocolIPPortDetails().size()));
            boolean useIpv6Registration = false;
            if (lclCbpVersion == AgentCommon.CbpVersion.CBPv1) {
                throw new RuntimeException("Unsupported CBP v1 request detected.");
            }
            // The IPv6 setting decides the address type and loopback value for every address in
            // this reply. The string output of the query is discarded.
            useIpv6Registration = m_InformationManager.queryIpv6Settings(new RefSupport<String>());
            if (useIpv6Registration) {
                addressType = AddressType.I_PV_6;
                addressValue = "::1";
            } else {
                addressType = AddressType.DOTTED_QUAD;
                addressValue = "127.0.0.1";
            }

            // Example: details with ports {7000} and {7001, 7002} produce two loopback addresses
            // carrying one and two ports.
            for (ProtocolIPPortDetails2 thisIpDetail : prepareForConnectionReply.getProtocolIPPortDetails()) {
                Log.trace(String.format("LaunchManager.AddPortDetails(%s): Returns address '%s' port %s", sessionKey,
                        thisIpDetail.getIpAddress(), (thisIpDetail.getPorts() != null && thisIpDetail.getPorts().length > 0) ? thisIpDetail.getPort(0) : "None"));

                // Each IP detail becomes one loopback address carrying all of its ports
                com.pelvaro.cds.protocol.worker.launch.Address thisAddress = m_workerObjectFactory.createAddress();
                ArrayOfint addressPorts = m_workerObjectFactory.createArrayOfint();

                // A null port array yields an address with an empty port list rather than no
                // address.
                if (thisIpDetail.getPorts() != null) {
                    for (int port : thisIpDetail.getPorts()) {
                        addressPorts.getInt().add(port);
                    }
                }

                thisAddress.setPorts(addressPorts);

                thisAddress.setAddressType(addressType);
                thisAddress.setAddressValue(addressValue);
                reply.getAddresses().getAddress().add(thisAddress);
            }

            // Only the three known transport values are copied as strings. Any other value leaves
            // HdxOverUdp unset on the reply.
            switch (prepareForConnectionReply.getHdxOverUdp()) {
                case UseTcp:
                    reply.setHdxOverUdp("UseTcp");
                    break;
                case UseUdp:
                    reply.setHdxOverUdp("UseUdp");
                    break;
                case UdpWithFallbackToTcp:
                    reply.setHdxOverUdp("UdpWithFallbackToTcp");
                    break;
            }
        }
    }

    /**
     * Turns the stack's connection result into the reply's result. Zero records a launch entry
     * with the request's timeout and fills the addresses. One particular code on a reconnect
     * causes a re-registration. Every other code gives FAILED.
     */
    private static void processStackPrepareConnectionReply(UUID sessionKey, PrepareRequest prepareSessionRequest, AgentCommon.AgentConnectionMode connectionMode, AgentCommon.SessionBrokeringMode sessionMode, PrepareForConnectionReply prepareForConnectionReply, int lclRegistrationId, AgentCommon.AgentProtocol thisProtocol, AgentCommon.CbpVersion lclCbpVersion, RefSupport<PrepareReply> reply) throws LaunchCommon.LaunchStoreException, UnsupportedEncodingException {
        // This specific stack code on a reconnect means the stack does not know the session key,
        // so the prepare fails and the agent re-registers with any controller.
        if ((prepareSessionRequest.isIsReconnect() && prepareForConnectionReply.getConnectionResults() == -2147446783)) {
            Log.trace(String.format("LaunchManager.ProcessStackPrepareConnectionReply(%s): IsReconnect is TRUE, but stack indicates invalid session key", sessionKey));
            reply.getValue().setResult(PrepareResult.FAILED);
            reRegisterWithAnyDdc(Strings.getFormattedString(Strings.Id.PrepareSessionDoesNotExist), lclRegistrationId);
        } else if (prepareForConnectionReply.getConnectionResults() == 0) {
            // The entry is stored before the addresses are built. A LaunchStoreException from here
            // propagates to prepareSession, which reports FAILED.
            m_LaunchStore.addLaunchEntry(sessionKey, prepareSessionRequest, TimeSpan.fromMilliseconds(prepareSessionRequest.getTimeout()), thisProtocol, connectionMode);
            // For a session sharing launch in SingleSession mode the stack was not called, so use the cached address ports
            if (sessionMode == AgentCommon.SessionBrokeringMode.SingleSession && prepareSessionRequest.isIsSessionSharingAppLaunch()) {
                // The stack was skipped for this launch, so the ports cached by the last
                // SingleSession stack prepare are reported. If none were cached, the list is null
                // and the reply carries no addresses.
                prepareForConnectionReply.setProtocolIPPortDetails(m_CachedAddressPorts);
                Log.trace(String.format("LaunchManager.ProcessStackPrepareConnectionReply(%s): Using Cached address ports returned from the stack, CachedPortsAvailable:%b", sessionKey, (m_CachedAddressPorts != null)));
            }
            // The result is only set to SUCCESS after the addresses were added. An exception while
            // adding them leaves the result for prepareSession's handlers.
            addPortDetails(sessionKey, prepareForConnectionReply, lclCbpVersion, reply.getValue());
            reply.getValue().setResult(PrepareResult.SUCCESS);
        } else {
            // Any non-zero result apart from the reconnect case above, including the default code
            // set in callStackPrepareConnection, ends here.
            reply.getValue().setResult(PrepareResult.FAILED);
        }
    }

    /**
     * Starts the result at a non-zero code, so only an actual stack reply, or the session sharing
     * shortcut, can produce zero.
     */
    private static PrepareForConnectionReply callStackPrepareConnection(PrepareRequest prepareSessionRequest, AgentCommon.AgentProtocol thisProtocol, AgentCommon.SessionBrokeringMode sessionMode) {
        PrepareForConnectionReply prepareForConnectionReply = new PrepareForConnectionReply();
        prepareForConnectionReply.setConnectionResults(-2147446781);
        // Don't call into stack for a session sharing app launch unless in MultiSession mode
        if (prepareSessionRequest.isIsSessionSharingAppLaunch() && sessionMode != AgentCommon.SessionBrokeringMode.MultiSession) {
            // This repeats the outer condition, so the shortcut always sets zero: no stack call,
            // and processStackPrepareConnectionReply treats it as success.
            if (prepareSessionRequest.isIsSessionSharingAppLaunch()) {
                Log.trace(String.format("LaunchManager.CallStackPrepareConnection(%s): Not calling Prepare on Stack, as this is an app session sharing request", prepareSessionRequest.getSessionKey()));
                prepareForConnectionReply.setConnectionResults(0);
            }
        } else {
            // The session key is parsed from the request, which canAcceptLaunch has already set to
            // the chosen key. A missing resource details object sends an empty browser name.
            prepareForConnectionReply = m_StackManager.prepareForConnection(thisProtocol, UUID.fromString(prepareSessionRequest.getSessionKey()), prepareSessionRequest.getLaunchToken(), TimeSpan.fromMilliseconds(prepareSessionRequest.getTimeout()), prepareSessionRequest.isIsReconnect(), prepareSessionRequest.getLaunchRefHash(), prepareSessionRequest.getTicketHash(),(prepareSessionRequest.getResourceDetails() != null) ? prepareSessionRequest.getResourceDetails().getBrowserName() : "");
            // In SingleSession mode, cache the address ports
            if (sessionMode == AgentCommon.SessionBrokeringMode.SingleSession) {
                // Only SingleSession mode caches the stack's ports, replacing the previous list.
                // MultiSession mode never reads the cache.
                Log.trace(String.format("LaunchManager.CallStackPrepareConnection(%s): Caching address ports returned from the stack", prepareSessionRequest.getSessionKey()));
                m_CachedAddressPorts = prepareForConnectionReply.getProtocolIPPortDetails();
            }
        }
        return prepareForConnectionReply;
    }

    // Validates an incoming client connection: exchanges the ticket / launch reference hashes (or arbitrates non-brokered sessions)
    // with the launch store, validates with the controller when registered, and turns the reply into the validation result.
    public static AgentCommon.AgentValidateResult validateConnection(AgentCommon.AgentConnectionDetails connectionDetails) throws Exception {
        // These start as null and false, so each early exit falls through to the default reply
        // built after the try block.
        ValidateRequest validationRequest = null;
        ValidateReply reply = null;
        LaunchCommon.ExchangeResult exchangeResult = null;
        boolean protocolsMatch = false;
        AgentCommon.CbpVersion lclCbpVersion;
        List<ServiceReference> lclTicketServices;
        boolean lclVdaRegistered;
        int lclRegistrationId;

        // One snapshot of the registration state serves the whole validation.
        synchronized (m_LockInstance) {
            lclCbpVersion = m_CbpVersion;
            lclTicketServices = m_TicketServices;
            lclVdaRegistered = m_VdaRegistered;
            lclRegistrationId = m_RegistrationId;
        }

        // When uninitialized or given no details, nothing is exchanged. The default reply below
        // then decides purely from the CBP version.
        if ((m_LaunchManagerInitialized && connectionDetails != null)) {
            Log.trace(String.format("LaunchManager.ValidateConnection:  =========>>>>> Connection Protocol: %s, Session Key: %s ", connectionDetails.protocol, connectionDetails.sessionKey));
            if (connectionDetails.ticketHash != null && connectionDetails.ticketHash.length != 0) {
                Log.trace(String.format("    ticket        %s", DatatypeConverter.printHexBinary(connectionDetails.ticketHash)));
            } else {
                Log.trace("    ticket        missing");
            }
            if (connectionDetails.launchRefHash != null && connectionDetails.launchRefHash.length != 0) {
                Log.trace(String.format("    launch ref    %s", DatatypeConverter.printHexBinary(connectionDetails.launchRefHash)));
            } else {
                Log.trace("    launch ref    missing");
            }
            Log.trace(String.format("    client h/w id %s", connectionDetails.clientHardwareId));
            Log.trace(String.format("    client addr   %s", connectionDetails.clientAddress));
            Log.trace(String.format("    client name   %s", connectionDetails.clientName));

            m_RegistrationManager.vdaIsTainted();
            try {
                // Any non-empty ticket or launch reference hash makes this a brokered exchange
                // against the launch store. Otherwise the connection is treated as non-brokered
                // and arbitrated against the user's sessions.
                if ((connectionDetails.ticketHash != null && connectionDetails.ticketHash.length > 0) || (connectionDetails.launchRefHash != null && connectionDetails.launchRefHash.length > 0)) {
                    // The 20-minute span is passed to the store's exchange together with the
                    // hashes and the claimed session key.
                    exchangeResult = m_LaunchStore.exchangeHash(connectionDetails.ticketHash, connectionDetails.launchRefHash, connectionDetails.sessionKey, TimeSpan.fromMinutes(20));
                    if (exchangeResult != null) {
                        Log.trace(String.format("LaunchManager.ValidateConnection:    Brokered Connection: Prepare Protocol %s, Connection Protocol %s, Connection Mode %s", exchangeResult.getPrepareProtocol(), connectionDetails.protocol, (exchangeResult.getLaunchPrepareRequest() != null ? exchangeResult.getLaunchPrepareRequest().getConnectionMode() : "Non-Brokered Connection")));
                        // The protocols match only for a brokered exchange whose prepared protocol
                        // equals the connecting protocol. For example, an RDP connection against
                        // an ICA prepare gives false.
                        protocolsMatch = (exchangeResult.getBrokered() && exchangeResult.getPrepareProtocol() == connectionDetails.protocol);
                    }
                } else {
                    Log.trace(String.format("LaunchManager.ValidateConnection:    Non-Brokered Connection: UserSessions Count %s", (connectionDetails.userSessions != null ? connectionDetails.userSessions.length : 0)));
                    // The non-brokered path counts as a protocol match unconditionally.
                    exchangeResult = m_LaunchStore.performSessionArbitration(connectionDetails.userSessions, connectionDetails.protocol);
                    // Non-brokered connections always count as a protocol match
                    protocolsMatch = true;
                }

                // An empty desktop id blocks validation with the controller in the condition
                // below.
                String desktopId = m_InformationManager.getDesktopId();
                if (exchangeResult != null) {
                    // The controller is consulted only when every condition holds: the agent is
                    // registered, the connection is not leased and not console, the exchange
                    // succeeded, the protocols match, the desktop id is non-empty, and the version
                    // is CBP v1.5, or CBP v1 with a brokered exchange.
                    if (lclVdaRegistered
                            && exchangeResult.getConnectionMode() != AgentCommon.AgentConnectionMode.LeasedConnection
                            && ((connectionDetails.protocol != AgentCommon.AgentProtocol.ProtocolTypeConsole)
                            && (exchangeResult.getExchangeSuccess()) && (protocolsMatch) && !(StringUtils.isEmpty(desktopId)))
                            && (lclCbpVersion == AgentCommon.CbpVersion.CBPv1_5 || (lclCbpVersion == AgentCommon.CbpVersion.CBPv1 && exchangeResult.getBrokered()))) {
                        // Validate the ticket against the controller
                        try {
                            // Without ticketing services the reply stays null, and the exchange
                            // result alone drives processValidationResponse.
                            if (lclTicketServices != null) {
                                validationRequest = buildValidationRequest(connectionDetails, desktopId, exchangeResult, lclCbpVersion);
                                // Create ticketing channel
                                ITicketing ticketingService;
                                // The channel is created per validation from the snapshot of
                                // ticketing services.
                                ticketingService = m_InformationManager.getControllerChannelFactory().createControllerChannel(ITicketing.class, lclTicketServices);

                                if (ticketingService != null) {
                                    // A null channel also leaves the reply null.
                                    reply = ticketingService.validate(validationRequest);
                                }
                            }
                        }

                        catch (Exception ex) {
                            // A failure here may mean the controller is unreachable, so the agent
                            // re-registers with any controller. The reply stays null.
                            Log.error(String.format("LaunchManager.ValidateConnection: An error has occured while trying to validate ticket / launch reference. Error %s", ex.getMessage()));
                            Log.debug("Exception: ", ex);
                            // An exception means that we may be trying to talk to a failed controller, so re-register
                            reRegisterWithAnyDdc(Strings.getFormattedString(Strings.Id.ValidateConnectionValidateFailure), lclRegistrationId);
                        }
                    } else {
                        // For leased connections, build the reply locally
                        if (exchangeResult.getConnectionMode() == AgentCommon.AgentConnectionMode.LeasedConnection && ((connectionDetails.protocol != AgentCommon.AgentProtocol.ProtocolTypeConsole)
                                && (exchangeResult.getExchangeSuccess()) && (protocolsMatch))) {
                            // A leased connection cannot reach a controller, so an ALLOW reply is
                            // built locally. It carries the settings stored with the prepare
                            // request, when there are any.
                            ValidateReply.Settings settings = m_controllerObjectFactory.createValidateReplySettings();
                            if(exchangeResult.getLaunchPrepareRequest().getSettings() != null) {
                                settings.setAny(exchangeResult.getLaunchPrepareRequest().getSettings().getAny());
                            }
                            reply = m_controllerObjectFactory.createValidateReply();
                            reply.setValidateResult(ValidateResult.ALLOW);
                            reply.setSettings(settings);
                            // The request type follows the prepared resource type: Desktop gives
                            // "DesktopSession", App gives "AppSession". Any other type, or missing
                            // details, turns the local reply into DENY.
                            if (exchangeResult.getLaunchPrepareRequest().getResourceDetails() != null && StringUtils.equalsIgnoreCase(exchangeResult.getLaunchPrepareRequest().getResourceDetails().getResourceType(), CbpConstants.CbpResourceType.Desktop.toString())) {
                                reply.setRequestType("DesktopSession");
                            } else if (exchangeResult.getLaunchPrepareRequest().getResourceDetails() != null && StringUtils.equalsIgnoreCase(exchangeResult.getLaunchPrepareRequest().getResourceDetails().getResourceType(), CbpConstants.CbpResourceType.App.toString())) {
                                reply.setRequestType("AppSession");
                            } else {
                                reply.setValidateResult(ValidateResult.DENY);
                            }
                        }
                    }
                }
            }
            catch (Exception ex) {
                // Exceptions in the exchange or the reply building are logged and swallowed.
                // Whatever reply exists by then goes to processValidationResponse.
                Log.error(String.format("LaunchManager.ValidateConnection: No current active launch - Deny, Exception. Error: %s", ex.getMessage()));
                Log.debug("Exception: ", ex);
            }
        }

        // Only reached with no controller or local reply. The result depends on the CBP version
        // and the exchange.
        if (reply == null) {
            reply = m_controllerObjectFactory.createValidateReply();
            // Traced cases: CBPv1_5 gives DENY; UnInitialized gives ALLOW; CBPv1 with no exchange
            // result gives DENY through short-circuit; CBPv1 with a non-brokered exchange gives
            // ALLOW; CBPv1 with a brokered exchange gives DENY.
            reply.setValidateResult((lclCbpVersion != AgentCommon.CbpVersion.CBPv1_5) && ((lclCbpVersion != AgentCommon.CbpVersion.CBPv1) || exchangeResult != null) && ((lclCbpVersion != AgentCommon.CbpVersion.CBPv1) || !exchangeResult.getBrokered()) ? ValidateResult.ALLOW : ValidateResult.DENY);
        }
        // Exceptions from processValidationResponse are not caught here. They propagate to the
        // caller without the audit logging below.
        AgentCommon.AgentValidateResult validationResult = processValidationResponse(reply, exchangeResult, validationRequest, connectionDetails, lclCbpVersion, lclVdaRegistered);
        Log.trace(String.format("LaunchManager.ValidateConnection: Exit, Validated (%s)", validationResult.isValidated));

        // Audit log the CBP protocol, user and session details sent in and the parameters returned.
        String launchToken = (exchangeResult != null && exchangeResult.getLaunchPrepareRequest() != null) ? exchangeResult.getLaunchPrepareRequest().getLaunchToken() : "NoLaunchToken";
        // Without connection details there is nothing to audit; the result is still returned.
        if (connectionDetails != null) {
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpValidate(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, m_CbpVersion.toString(), m_SessionMode.toString(), m_InformationManager.getComputerSID(), validationResult.sessionKey, connectionDetails.ticketHash, connectionDetails.launchRefHash, launchToken, (connectionDetails.protocol != null) ? connectionDetails.protocol.toString() : "<MISSING>", connectionDetails.browserName, connectionDetails.clientAddress, (connectionDetails.clientAddressType != null) ? connectionDetails.clientAddressType.toString() : "<MISSING>", connectionDetails.clientHardwareId, connectionDetails.clientName, connectionDetails.rdsCalId, connectionDetails.userSid, (validationResult.isValidated != null) ? validationResult.isValidated.toString() : "<MISSING>");

            // On success the user SID and launch token appear only as SHA-256 hex digests. The
            // ticket and launch reference hashes are logged as lowercase hex.
            if (validationResult.isValidated == AgentCommon.ValidateTicketExchangeResult.Allow) {
                // User SID and Launch Token are not logged in plain text, their SHA-256 hashes are logged instead.
                String userSidHash = connectionDetails.userSid != null ? DigestUtils.sha256Hex(connectionDetails.userSid.getBytes(StandardCharsets.UTF_8)) : "NULL_USERSID";
                // An absent launch token is hashed as the literal "NoLaunchToken" set above, not
                // logged as null.
                String launchTokenHash = launchToken != null ? DigestUtils.sha256Hex(launchToken.getBytes(StandardCharsets.UTF_8)) : "NULL_LAUNCHTOKEN";
                Log.trace(String.format("LaunchManager.ValidateConnection: TICKETING Validate Success: Session Key: %s, Broker IP: %s, User SID Hash: %s, Launch Token Hash: %s, Ticket hash: %s, Launch ref hash: %s, Protocol: %s, Connection mode: %s, Session type: %s, Command message count: %s", (validationResult.sessionKey != null ? validationResult.sessionKey.toString() : "NULL_SESSIONKEY"), (m_InformationManager.getRegisteredDdcIp() != null ? m_InformationManager.getRegisteredDdcIp() : "NULL_REGISTEREDDDCIP"), userSidHash, launchTokenHash, (connectionDetails.ticketHash != null ? Hex.encodeHexString(connectionDetails.ticketHash) : "NULL_TICKETHASH"), (connectionDetails.launchRefHash != null ? Hex.encodeHexString(connectionDetails.launchRefHash) : "NULL_LAUNCHREFHASH"), connectionDetails.protocol.toString(), (validationRequest == null ? "NULL_VALIDATIONREQUEST" : (validationRequest.getConnectionMode() != null ? validationRequest.getConnectionMode() : "NULL_CONNECTIONMODE")), ((reply != null && reply.getRequestType() != null) ? reply.getRequestType() : "NULL_REPLY OR NULL_REQUESTTYPE"), ((reply != null && reply.getMessages() != null) ? Integer.toString(reply.getMessages().getCommandQueueMessage().size()) : "NULL_REPLY OR NULL_MESSAGES")));
            } else {
                Log.trace(String.format("LaunchManager.ValidateConnection: TICKETING Validate Fail: Session Key: %s, Broker IP: %s, Error: %s", (validationResult.sessionKey != null ? validationResult.sessionKey.toString() : "NULL_SESSIONKEY"), (m_InformationManager.getRegisteredDdcIp() != null ? m_InformationManager.getRegisteredDdcIp() : "NULL_REGISTEREDDDCIP"), validationResult.isValidated.toString()));
            }
        }

        return validationResult;
    }

    public static String queryBrokerControllerSessionId(UUID sessionKey, String sessionProperty) throws Exception {
        // Returns the empty string before initialize rather than querying a store that does not
        // exist.
        return m_LaunchManagerInitialized ? m_LaunchStore.querySingleBrokerSessionProperty(sessionKey, sessionProperty) : "";
    }

    /**
     * Builds the controller request from the client's claimed connection details and the agent's
     * detected ones. The launch token, session key and connection mode all come from the exchanged
     * launch entry, so the exchange must have matched that entry.
     */
    private static ValidateRequest buildValidationRequest(AgentCommon.AgentConnectionDetails connectionDetails, String desktopId, LaunchCommon.ExchangeResult exchangeResult, AgentCommon.CbpVersion lclCbpVersion) throws Exception {
        ValidateRequest validationRequest;
        ClientConnectionInfo clientInfo = m_controllerObjectFactory.createClientConnectionInfo();
        clientInfo.setClientAddress(connectionDetails.clientAddress);
        clientInfo.setClientHardwareID(connectionDetails.clientHardwareId);
        clientInfo.setClientName(connectionDetails.clientName);
        clientInfo.setRdsCalId(connectionDetails.rdsCalId);
        validationRequest = m_controllerObjectFactory.createValidateRequest();
        validationRequest.setClaimedSessionInformation(clientInfo);
        validationRequest.setLaunchToken(exchangeResult.getLaunchPrepareRequest() != null ? exchangeResult.getLaunchPrepareRequest().getLaunchToken() : null);
        validationRequest.setWorkerId(m_InformationManager.getServerConnectionWorkerId());
        // exchangeResult.getSessionKey() and getConnectionMode() are dereferenced without null
        // checks, so both must be set by the exchange.
        validationRequest.setSessionKey(exchangeResult.getSessionKey().toString());
        validationRequest.setConnectionMode(exchangeResult.getConnectionMode().toString());
        WorkerConnectionInfo workerInfo = m_controllerObjectFactory.createWorkerConnectionInfo();
        workerInfo.setDesktopId(desktopId);
        workerInfo.setUser(connectionDetails.userSid);
        // The CBP v1 check comes after most fields are filled, but the throw discards the request.
        // validateConnection catches it and re-registers.
        if (lclCbpVersion == AgentCommon.CbpVersion.CBPv1)
            throw new RuntimeException("Unsupported CBP v1 request detected.");
        // Only RDP is reported as RDP. ICA, console and any other protocol are reported as ICA.
        workerInfo.setProtocol((connectionDetails.protocol == AgentCommon.AgentProtocol.ProtocolTypeRdp) ? ConnectionProtocol.RDP : ConnectionProtocol.ICA);
        validationRequest.setDetectedSessionInformation(workerInfo);
        return validationRequest;
    }

    /**
     * Turns the exchange result and reply into the agent's result, which starts as Deny with the
     * zero key and Undefined mode. Unregistered, non-leased connections are decided by protocol
     * and high availability mode. Successful brokered exchanges take credentials and settings from
     * the prepared request and the reply. Successful non-brokered exchanges follow the reply, or
     * are allowed when there is none.
     */
    private static AgentCommon.AgentValidateResult processValidationResponse(ValidateReply reply, LaunchCommon.ExchangeResult exchangeResult, ValidateRequest validationRequest, AgentCommon.AgentConnectionDetails connectionDetails, AgentCommon.CbpVersion lclCbpVersion, boolean lclVdaRegistered) throws Exception {
        AgentCommon.AgentValidateResult validationResult = new AgentCommon.AgentValidateResult();
        // Deny by default
        validationResult.isValidated = AgentCommon.ValidateTicketExchangeResult.Deny;
        validationResult.sessionKey = UUID_EMPTY;
        validationResult.connectionModeValue = AgentCommon.AgentConnectionMode.Undefined;

        // Before initialize, the Deny result is returned without monitoring or logging.
        if (m_LaunchManagerInitialized == false)
            return validationResult;

        // The session key and mode are filled in from the exchange even if validation later fails,
        // so the monitor entry refers to the right session.
        if (exchangeResult != null) {
            validationResult.sessionKey = exchangeResult.getSessionKey();
            validationResult.connectionModeValue = exchangeResult.getConnectionMode();
        }

        // When unregistered and not leased, allow non-ICA connections, and ICA connections only in high availability mode.
        // Otherwise process the reply of a successful exchange.
        boolean isLeasedConnectionMode = (exchangeResult != null && exchangeResult.getConnectionMode() == AgentCommon.AgentConnectionMode.LeasedConnection);
        // The high availability value is traced here and read again in the check below.
        if( !lclVdaRegistered && !isLeasedConnectionMode) {
            Log.trace(String.format("LaunchManager.ProcessValidationResponse: In High Availability mode: %s", m_StackManager.getInHighAvailabilityMode() ? "ALLOW" : "DENY"));

            // Non-ICA protocols are allowed while unregistered. ICA is allowed only in high
            // availability mode. Null connection details leave Deny.
            if( connectionDetails != null &&
                    ((connectionDetails.protocol != AgentCommon.AgentProtocol.ProtocolTypeIca) ||
                            (connectionDetails.protocol ==AgentCommon.AgentProtocol.ProtocolTypeIca && m_StackManager.getInHighAvailabilityMode()))) {

                validationResult.isValidated = AgentCommon.ValidateTicketExchangeResult.Allow;
                validationResult.domain = StringUtils.EMPTY;
                validationResult.requestType = AgentCommon.AgentValidateRequestType.Desktop;
                validationResult.minEncryptionLevel = 1;
            }
        } else if(exchangeResult != null && exchangeResult.getExchangeSuccess()) {
            // Brokered and reconnect flags are copied on any successful exchange, before the reply
            // is examined.
            validationResult.brokered = exchangeResult.getBrokered();
            validationResult.isReconnect = exchangeResult.getIsReconnect();

            if (exchangeResult.getBrokered()) {
                // A brokered exchange without a reply stays Deny.
                if (reply != null) {
                    // Queue any plugin messages
                    if (m_InformationManager.getPluginManager() != null && reply.getMessages() != null) {
                        // Each plugin message is queued on its own. A failure is logged and the
                        // loop moves on, so one bad message does not block validation.
                        for (com.pelvaro.cds.protocol.controller.ticketing.CommandQueueMessage cmdQueueMessage : reply.getMessages().getCommandQueueMessage()) {
                            try {
                                m_InformationManager.getPluginManager().queueMessageToPlugin(cmdQueueMessage.getComponentName(), cmdQueueMessage.getCommandName(), cmdQueueMessage.getPayload());
                                if (cmdQueueMessage.getPayload() != null) {
                                    m_MonitorManager.updateAsynchronousMessageQueueCounters(cmdQueueMessage.getPayload().length, AgentCommon.MessageDirection.MessageToPlugins);
                                }
                            }
                            catch (Exception ex) {
                                Log.error(String.format("LaunchManager.ProcessValidationResponse: Queue message to plugin %s failed with command %s with exception %s", cmdQueueMessage.getComponentName(), cmdQueueMessage.getCommandName(), ex.getMessage()));
                                Log.debug("Exception: ", ex);
                            }
                        }
                    }

                    if (exchangeResult.getLaunchPrepareRequest() != null) {
                        Log.trace(String.format("LaunchManager.ProcessValidationResponse: BrokeredUserSid: %s", (exchangeResult.getLaunchPrepareRequest().getBrokeringToken() != null ? exchangeResult.getLaunchPrepareRequest().getBrokeringToken() : "Not Provided")));
                    }
                    if (exchangeResult.getLaunchPrepareRequest() != null) {
                        // For an anonymous launch the brokered SID is replaced by the empty string
                        // and the anonymous auto-logoff flag is copied from the prepare request.
                        validationResult.brokeredUserSid = exchangeResult.getLaunchPrepareRequest().getBrokeringToken();
                        if(exchangeResult.getLaunchPrepareRequest().isIsAnonymous()) {
                            validationResult.anonymousUser = true;
                            validationResult.brokeredUserSid = "";
                            Log.trace(String.format("LaunchManager.ProcessValidationResponse: DisableAnonymousAutoLogoff=%b", exchangeResult.getLaunchPrepareRequest().isDisableAnonymousAutoLogoff()));
                            validationResult.disableAnonymousAutoLogoff = exchangeResult.getLaunchPrepareRequest().isDisableAnonymousAutoLogoff();
                        }
                    }

                    // This throw escapes validateConnection, because this method runs outside its
                    // try block.
                    if(lclCbpVersion == AgentCommon.CbpVersion.CBPv1)
                        throw new RuntimeException("Unsupported CBP v1 request detected.");

                    // A null credentials type defaults to the Password name. The type was already
                    // checked against the enum during prepare.
                    if(exchangeResult.getLaunchPrepareRequest() != null) {
                        //Credentials type check already done at the prepare phase
                        validationResult.credentialsType = (exchangeResult.getLaunchPrepareRequest().getCredentialsType() != null) ?
                                exchangeResult.getLaunchPrepareRequest().getCredentialsType() : CbpConstants.LogonCredentialsType.Password.toString();
                        validationResult.encryptedPassword = exchangeResult.getLaunchPrepareRequest().getEncryptedPassword();
                        validationResult.domain = exchangeResult.getLaunchPrepareRequest().getDomain();
                        validationResult.userName = exchangeResult.getLaunchPrepareRequest().getUserName();
                        validationResult.isSessionToLinger = exchangeResult.getLaunchPrepareRequest().isLingerSessionAfterLastApp();
                        Log.trace(String.format("LaunchManager.ProcessValidationResponse:credentialsType=%s, domain=%s, user=%s", validationResult.credentialsType, validationResult.domain, validationResult.userName));
                    }

                    // The RDS CAL is unzipped from the reply's payload before the settings are
                    // processed.
                    validationResult.rdsCal = AgentUtils.unzipBytePayloadFromByte(reply.getRdsCal());
                    RefSupport<Integer> refVar_minEncryptionLevel = new RefSupport<Integer>();
                    // The settings result decides whether an ALLOW from the controller stays
                    // Allow. processReplySettings also sets the minimum encryption level, 1 unless
                    // changed.
                    boolean processReplySettingsResult = processReplySettings(reply.getSettings(), validationResult, refVar_minEncryptionLevel);
                    int minEncryptionLevel = refVar_minEncryptionLevel.getValue();
                    validationResult.minEncryptionLevel = minEncryptionLevel;

                    // Third party broker connections with licensing are always allowed
                    if (exchangeResult.getConnectionMode() == AgentCommon.AgentConnectionMode.ThirdPartyBrokerWithLicensing) {
                        // ThirdPartyBrokerWithLicensing overrides whatever result the reply
                        // carried, including DENY or UNLICENSED.
                        reply.setValidateResult(ValidateResult.ALLOW);
                    }

                    // Only ALLOW and UNLICENSED change the result. Any other reply value keeps
                    // Deny.
                    switch (reply.getValidateResult()) {
                        case ALLOW:
                            validationResult.isValidated = processReplySettingsResult ? AgentCommon.ValidateTicketExchangeResult.Allow : AgentCommon.ValidateTicketExchangeResult.Deny;
                            if (validationResult.isValidated == AgentCommon.ValidateTicketExchangeResult.Allow) {
                                // Any non-empty request type other than exactly "DesktopSession"
                                // (case-sensitive) means Application. An empty or null type means
                                // Desktop.
                                if (!StringUtils.isEmpty(reply.getRequestType()) && !StringUtils.equals(reply.getRequestType(), "DesktopSession")) {
                                    validationResult.requestType = AgentCommon.AgentValidateRequestType.Application;
                                } else {
                                    validationResult.requestType = AgentCommon.AgentValidateRequestType.Desktop;
                                }

                                // When the domain is empty, the user name is replaced by the
                                // NetBIOS UPN resolved from the brokered SID. This applies to the
                                // authentication assertion type, and to Password when the user
                                // name is empty too.
                                if ((StringUtils.isEmpty(validationResult.domain) && validationResult.credentialsType.equals(CbpConstants.LogonCredentialsType.CitrixAuthenticationAssertion.name())) || ((StringUtils.isEmpty(validationResult.domain) && (StringUtils.isEmpty(validationResult.userName)) && validationResult.credentialsType.equals(CbpConstants.LogonCredentialsType.Password.name())))) {
                                    try {
                                        String netBiosUPN = AgentUtils.getNetBiosUPNFromSid(validationResult.brokeredUserSid);
                                        Log.trace(String.format("LaunchManager.ProcessValidationResponse:credentialsType=%s, Transform UPN %s to real NetBios UPN %s", validationResult.credentialsType, validationResult.userName, netBiosUPN));
                                        validationResult.userName = netBiosUPN;
                                    } catch (Exception e) {
                                        Log.error(String.format("LaunchManager.ProcessValidationResponse: get NetBiosUPN with SID failed: %s", e.getMessage()));
                                        Log.debug("Exception: ", e);
                                        // A failed lookup is rethrown and propagates out of
                                        // validateConnection to its caller.
                                        throw e;
                                    }
                                }

                                // A missing user name still leaves the connection allowed; it is
                                // only logged.
                                if (StringUtils.isEmpty(validationResult.userName)) {
                                    Log.error(String.format("LaunchManager.processValidationResponse: User name missing in validation result. Login may fail for session '%s'", validationResult.sessionKey));
                                }
                            }
                            break;
                        // UNLICENSED is reported as its own result rather than as Deny.
                        case UNLICENSED:
                            validationResult.isValidated = AgentCommon.ValidateTicketExchangeResult.Unlicensed;
                            break;
                    }
                }
            } else {
                // If there are no active controllers, reply may be null
                if (reply != null)
                    validationResult.isValidated = reply.getValidateResult() == ValidateResult.ALLOW ? AgentCommon.ValidateTicketExchangeResult.Allow : AgentCommon.ValidateTicketExchangeResult.Deny;
                else
                    validationResult.isValidated = AgentCommon.ValidateTicketExchangeResult.Allow;

                // Non-brokered connections get an empty domain, Desktop request type and
                // encryption level 1, whatever the reply was.
                validationResult.domain = StringUtils.EMPTY;
                validationResult.requestType = AgentCommon.AgentValidateRequestType.Desktop;
                validationResult.minEncryptionLevel = 1;
            }
        }

        // Every outcome other than Allow is logged as a warning with the domain, user name and
        // result.
        if (validationResult.isValidated != AgentCommon.ValidateTicketExchangeResult.Allow) {
            Log.warn(Strings.getFormattedString(Strings.Id.ValidationFailed, validationResult.domain, validationResult.userName, validationResult.isValidated.toString()));
        }

        // Recorded for every outcome once the manager is initialized, including denials while
        // unregistered.
        m_MonitorManager.addValidateConnectionStateEntry(validationResult.sessionKey, validationResult.userName, validationResult.domain, validationResult.isValidated, validationResult.isReconnect);
        Log.trace(String.format("LaunchManager.ProcesValidationResponse: Exit, Domain: %s, Client: %s, IsReconnect: %s, IsValidated: %s", validationResult.domain, validationResult.userName, validationResult.isReconnect, validationResult.isValidated));
        return validationResult;
    }

    ///<summary>   Unpacks extra settings encoded in the settings object and returns a boolean if the connection should be allowed.</summary>
    ///<param name="settings">XML used to pass any DDC side settings.</param>
    ///<param name="validationResult">The validation result, its session key is used when processing the user evidence values.</param>
    ///<param name="minEncryptionLevel">Receives the minimum encryption level.</param>
    ///<returns>True if Validate can flagged as allowed, else false.</returns>
    private static boolean processReplySettings(ValidateReply.Settings settings, AgentCommon.AgentValidateResult validationResult, RefSupport<Integer> minEncryptionLevel) throws Exception {
        // Defaults the minimum level to 1. No path in this method changes it, so the caller always
        // receives 1 from here.
        minEncryptionLevel.setValue(1);

        // No settings, or an empty holder, allow the connection.
        if (settings == null) {
            Log.trace("LaunchManager.ProcessReplySettings: Nothing to process; settings is null");
            return true;
        }
        Object any = settings.getAny();

        if (any == null) {
            Log.trace("LaunchManager.ProcessReplySettings: Nothing to process; object held by settings is null");
            return true;
        }

        Node node = null;
        // Only a DOM Node is accepted. Any other object type refuses the connection by returning
        // false.
        if (any instanceof Node) {
            node = (Node) any;

            // Trace the policy settings document
            Document document = node.getOwnerDocument();
            // The whole owner document, not just the node, is serialized for the trace and passed
            // to the policy manager.
            DOMSource domSource = new DOMSource(document);
            try {
                try (StringWriter stringwriter = new StringWriter()) {
                    StreamResult streamResult = new StreamResult(stringwriter);
                    // Serialization is only for tracing. Its errors are logged, and processing
                    // carries on to the policy evaluation.
                    TransformerFactory transformerFactory = TransformerFactory.newInstance();
                    Transformer transformer = transformerFactory.newTransformer();

                    transformer.transform(domSource, streamResult);

                    Log.trace(String.format("LaunchManager.ProcessReplySettings: policy settings %s", stringwriter.toString()));
                }
            } catch (TransformerFactoryConfigurationError ex) {
                Log.trace(String.format("LaunchManager.ProcessReplySettings: cannot create transformer factory. Error: %s", ex.getMessage()));
                Log.debug(ex);
            } catch (TransformerConfigurationException ex) {
                Log.trace(String.format("LaunchManager.ProcessReplySettings: cannot create transformer. Error: %s", ex.getMessage()));
                Log.debug(ex);
            } catch (TransformerException ex) {
                Log.trace(String.format("LaunchManager.ProcessReplySettings: cannot transform DOM. Error: %s", ex.getMessage()));
                Log.debug(ex);
            }

            // The policy manager's verdict on the user evidence values, for the validated session
            // key, is the result.
            return m_MxPolicyManager.processUserEvidenceValues(document, validationResult.sessionKey);
        } else {
            Log.error(String.format("LaunchManager.ProcessReplySettings: Expected settings to be a 'Node', but found it to be '%s'.", any.getClass()));
            return false;
        }
    }

    ///<summary>Re-registers with any DDC of the farm.</summary>
    ///<param name="reRegisterReason">The reason for the re-registration.</param>
    ///<param name="registrationId">The registration id the re-registration applies to.</param>
    private static void reRegisterWithAnyDdc(String reRegisterReason, int registrationId) {
        // Without a registration manager the request to re-register is dropped silently.
        if (m_InformationManager.getRegistrationManager() != null)
            m_InformationManager.getRegistrationManager().reRegisterWithAnyDdc(reRegisterReason, true, registrationId);
    }

    // Returns the cached app info for the browser name, removing it if expired
    private static LaunchCommon.CachedAppLaunchInfo getCachedAppInfo(String browserName) {
        // Returns the cached info for the browser name, or null. An expired entry is removed on
        // lookup and reported as a miss, so callers never receive stale info.
        LaunchCommon.CachedAppLaunchInfo appInfo;

        synchronized (m_AppLaunchInfoCacheLock) {
            appInfo = AppLaunchInfoCache.get(browserName);
            if (appInfo != null) {
                // Expiry is checked under the cache lock, so the check and the removal happen
                // together.
                if (appInfo.getIsExpired()) {
                    appInfo = null;
                    AppLaunchInfoCache.remove(browserName);
                    BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAppCacheRemoval(browserName);
                    BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAppCacheMiss(browserName);
                } else {
                    // The hit log reads the resource type through appLaunchInfo, so a cached entry
                    // must carry non-null launch info.
                    BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAppCacheHit(browserName, appInfo.getActualAppLaunchInfo().appLaunchInfo.resourceType.toString());
                }
            } else {
                BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAppCacheMiss(browserName);
            }
        }

        return appInfo;
    }

    /// @returns a AgentConnectionMode value which describes the Connection Mode for a session which has been allocated to the agent through Prepare but not necessarily connected
    private static AgentCommon.AgentConnectionMode querySessionConnectionMode(UUID sessionKey) {
        // Before initialize every session reports Unbrokered.
        AgentCommon.AgentConnectionMode connectionMode = m_LaunchManagerInitialized ? m_LaunchStore.querySessionConnectionMode(sessionKey) : AgentCommon.AgentConnectionMode.Unbrokered;
        // Example: an Unbrokered session with the high availability flag set reports
        // VdaHighAvailabilityMode. Brokered modes are returned unchanged.
        if (connectionMode == AgentCommon.AgentConnectionMode.Unbrokered && m_InHighAvailabilityMode)
            connectionMode = AgentCommon.AgentConnectionMode.VdaHighAvailabilityMode;
        return connectionMode;
    }

    public static String queryLegacySessionId(UUID sessionKey) {
        // Delegates straight to the store, without checking m_LaunchManagerInitialized.
        return m_LaunchStore.queryLegacySessionId(sessionKey);
    }

    ///<summary>
    ///Returns the launch store entries keyed by session key, with their legacy session id, prepare protocol and session event
    ///(PreparingSession while not exchanged, otherwise Connect).
    ///</summary>
    public static Map<UUID, LaunchCommon.LaunchManagerAuditEntry> auditOutstandingLaunchRequests() {
        // Keyed by session key, so two store entries with the same key leave only the later one in
        // the map.
        Map<UUID, LaunchCommon.LaunchManagerAuditEntry> auditResults = new HashMap<>();

        for (LaunchCommon.LaunchStoreAuditEntry singleAuditResult : m_LaunchStore.auditLaunchStore()) {
            // Entries not yet exchanged report PreparingSession. Every other store state reports
            // Connect.
            LaunchCommon.LaunchManagerAuditEntry launchManagerAuditEntry = new LaunchCommon.LaunchManagerAuditEntry(singleAuditResult.getLegacySessionId(), singleAuditResult.getPrepareProtocol(), (singleAuditResult.getState() == LaunchCommon.LaunchEntryState.NotExchanged) ? AgentCommon.AgentSessionEvent.PreparingSession : AgentCommon.AgentSessionEvent.Connect);
            auditResults.put(singleAuditResult.getSessionKey(), launchManagerAuditEntry);
        }

        return auditResults;
    }
    ///<summary> Validates with the controller whether the resource with the given browser name may be launched and returns its app launch info.
    ///This method first looks in the cache and responds from there, otherwise does a full controller roundtrip</summary>
    ///<param name="browserName">The browser name of the resource.</param>
    /// <returns>The validate app reply, including the Allow/Deny result.</returns>
    public static AgentCommon.AgentValidateAppReply validateApp(String browserName) {
        // Answers from the cache when possible. Otherwise it asks the controller for the resource
        // details, caches them, and returns the cached form. Without a controller it allows a
        // desktop only in high availability mode. The result is Deny unless one of these paths
        // sets Allow.
        AgentCommon.AgentValidateAppReply validateAppReply = null;
        boolean cachedReply = false, replyCached = false;

        Log.trace(String.format("LaunchManager.ValidateApp: Enter(BrowserName:'%s')", browserName));
        try {
            // An empty or null browser name is denied without a cache lookup. The finally block
            // still audits it.
            if (StringUtils.isEmpty(browserName)) {
                validateAppReply = new AgentCommon.AgentValidateAppReply();
                validateAppReply.validateAppResult = AgentCommon.ValidateApplicationResult.Deny;
                return validateAppReply;
            }

            // A cache hit returns the cached reply object and marks the audit entry as a cached
            // reply.
            LaunchCommon.CachedAppLaunchInfo localCachedAppLaunchInfo = getCachedAppInfo(browserName);

            if (localCachedAppLaunchInfo != null) {
                validateAppReply = localCachedAppLaunchInfo.getActualAppLaunchInfo();
                cachedReply = true;
            }

            // On a miss the reply starts as Deny, so every failure path below returns Deny.
            if (validateAppReply == null) {
                validateAppReply = new AgentCommon.AgentValidateAppReply();
                validateAppReply.validateAppResult = AgentCommon.ValidateApplicationResult.Deny;

                // We need to make a controller call to get the app details
                ITicketing ticketingService;
                // The CBP v1 default is replaced by the locked snapshot before it is used.
                AgentCommon.CbpVersion lclCbpVersion = AgentCommon.CbpVersion.CBPv1;
                List<ServiceReference> validateAppTicketingServices;
                int lclRegistrationId;
                synchronized (m_LockInstance) {
                    lclCbpVersion = m_CbpVersion;
                    validateAppTicketingServices = m_TicketServices;
                    lclRegistrationId = m_RegistrationId;
                }

                // Ticketing services exist only while registered, so this branch needs a
                // registration.
                if (validateAppTicketingServices != null) {
                    try {
                        ticketingService = m_InformationManager.getControllerChannelFactory().createControllerChannel(ITicketing.class, validateAppTicketingServices);
                        if (ticketingService != null) {
                            // A CBP v1 throw is caught below and leads to a re-registration, like
                            // any controller error.
                            if (lclCbpVersion == AgentCommon.CbpVersion.CBPv1)
                                throw new RuntimeException("Unsupported CBP v1 request detected.");
                            GetResourceDetailsRequest request = m_controllerObjectFactory.createGetResourceDetailsRequest();
                            request.setWorkerId(m_InformationManager.getServerConnectionWorkerId());
                            request.setBrowserName(browserName);

                            // A null reply leaves the result as Deny and nothing is cached.
                            GetResourceDetailsReply reply = ticketingService.getResourceDetails(request);
                            Log.trace(String.format("LaunchManager.ValidateApp: GetResourceDetails '%s', ResourceType: %s AppDetails Present: %b", browserName, (reply != null) ? reply.getResourceType() : "Unknown", (reply != null && reply.getAppDetails() != null)));

                            if (reply != null) {
                                // The controller's details are converted into the worker type so
                                // they go through the same caching code as resource details from
                                // prepareSession.
                                com.pelvaro.cds.protocol.worker.launch.ResourceDetails resourceDetails = m_workerObjectFactory.createResourceDetails();
                                resourceDetails.setAppDetails((reply.getAppDetails() != null) ? convertAppDetails(reply.getAppDetails()) : null);
                                resourceDetails.setBrowserName(browserName);
                                resourceDetails.setResourceType(reply.getResourceType());
                                // Cache the new app entry
                                replyCached = updateAppLaunchAppInfoCache(resourceDetails);
                                Log.trace(String.format("LaunchManager.validateApp: TICKETING Get Resource Details Success: Broker IP: %s, App name: %s", (m_InformationManager != null ? m_InformationManager.getRegisteredDdcIp() : "NULL_INFORMATION_MANAGER"), (validateAppReply.appLaunchInfo != null && validateAppReply.appLaunchInfo.displayName != null ? validateAppReply.appLaunchInfo.displayName : "NULL_DISPLAY_NAME")));
                            } else {
                                Log.trace(String.format("LaunchManager.validateApp: TICKETING Get Resource Details Fail: Broker IP: %s, App name: %s, Error: %s", (m_InformationManager != null ? m_InformationManager.getRegisteredDdcIp() : "NULL_INFORMATION_MANAGER"), (validateAppReply.appLaunchInfo != null && validateAppReply.appLaunchInfo.displayName != null ? validateAppReply.appLaunchInfo.displayName : "NULL_DISPLAY_NAME"), validateAppReply.validateAppResult.toString()));
                            }

                            // If we successfully populated the cache then return this to the caller
                            if (replyCached) {
                                // Only a successful cache write changes the result. The cached
                                // entry, which has Allow, is then returned. App or PreLaunch
                                // without details, or an unknown type, is not cached and leaves
                                // Deny.
                                localCachedAppLaunchInfo = getCachedAppInfo(browserName);
                                if (localCachedAppLaunchInfo != null) {
                                    validateAppReply = localCachedAppLaunchInfo.getActualAppLaunchInfo();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // A controller failure triggers re-registration, and the reply remains
                        // Deny.
                        Log.error(String.format("LaunchManager.ValidateApp: An error has occurred while trying to get app launch info. Error: %s", ex.getMessage()));
                        Log.debug("Exception: ", ex);
                        // An exception means that we may be trying to talk to a failed controller, so re-register
                        reRegisterWithAnyDdc(Strings.getFormattedString(Strings.Id.ValidateAppFailure), lclRegistrationId);
                    }
                } else if (m_StackManager.getInHighAvailabilityMode()) {
                    // In high availability mode, with no controller to ask, any browser name is
                    // allowed as a Desktop resource with empty launch details.
                    validateAppReply.validateAppResult = AgentCommon.ValidateApplicationResult.Allow;
                    // Initialize the basics for a desktop resource type
                    validateAppReply.appLaunchInfo = new AgentCommon.AgentAppLaunchInfo(null, "", "", "", "", 0, null, "", CbpConstants.CbpResourceType.Desktop, null, null);
                    // leave the rest to defaults.
                } else {
                    // Unregistered and not in high availability mode: the reply stays Deny.
                    Log.error(String.format("LaunchManager.ValidateApp: Validate failed for %s as no valid ticketing interface was available", browserName));
                }
            }
        } finally {
            Log.trace(String.format("LaunchManager.ValidateApp: Exit(BrowserName:'%s', Result:%s)", browserName, (validateAppReply != null ? validateAppReply.validateAppResult.toString() : "validateAppReply is null, validation not possible")));

            // The audit records whether the answer came from the cache and whether a new entry was
            // cached.
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpValidateApp(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, m_CbpVersion.toString(), m_SessionMode.toString(),
                    m_InformationManager.getComputerSID(), browserName, cachedReply, replyCached,
                    (validateAppReply != null ? validateAppReply.validateAppResult.toString() : AgentCommon.ValidateApplicationResult.Deny.toString()));
        }
        return validateAppReply;
    }

    ///<summary>
    // Returns the resource type cached for the browser name. If there is no cached entry and queryIfNotfound is true,
    // the resource is validated with the controller through validateApp; otherwise the invalid type is returned.
    ///</summary>
    ///<param name="browserName"></param>
    ///<param name="queryIfNotfound"></param>
    ///<returns></returns>
    public static CbpConstants.CbpResourceType getResourceType(String browserName, boolean queryIfNotfound) {
        // Returns Invalid unless a resource type is found. Errors, including the CBP v1 rejection,
        // are logged and reported as Invalid instead of propagating.
        CbpConstants.CbpResourceType resourceType = CbpConstants.CbpResourceType.Invalid;

        Log.trace(String.format("LaunchManager.GetResourceType: Enter(BrowserName:'%s', QueryIfNotFound:%b", browserName, queryIfNotfound));
        try {
            // An empty browser name has no resource type
            if (StringUtils.isEmpty(browserName)) {
                // The return inside try still runs the finally trace.
                return resourceType;
            }

            AgentCommon.CbpVersion lclCbpVersion;

            synchronized (m_LockInstance) {
                lclCbpVersion = m_CbpVersion;
            }

            // The throw is caught below, so CBP v1 reports Invalid.
            if (lclCbpVersion == AgentCommon.CbpVersion.CBPv1)
                throw new RuntimeException("Unsupported CBP v1 request detected.");

            // Check the cache for this
            LaunchCommon.CachedAppLaunchInfo localCachedAppLaunchInfo = getCachedAppInfo(browserName);

            if (localCachedAppLaunchInfo != null) {
                // A cached entry supplies the type without any controller call.
                resourceType = localCachedAppLaunchInfo.getActualAppLaunchInfo().appLaunchInfo.resourceType;
            }

            // In the event of a null cached response, query the controller through validateApp() if queryIfNotfound is set to true
            if (queryIfNotfound && resourceType == CbpConstants.CbpResourceType.Invalid) {
                // validateApp may itself consult the cache and the controller. Only an Allow
                // result contributes its type, so a Deny leaves Invalid.
                AgentCommon.AgentValidateAppReply app = validateApp(browserName);
                if (app != null && app.validateAppResult == AgentCommon.ValidateApplicationResult.Allow) {
                    resourceType = app.appLaunchInfo.resourceType;
                }
            }
        } catch (Exception e) {
            Log.error(String.format("LaunchManager.GetResourceType: Error when querying resource type for %s. Error: %s", browserName, e.getMessage()));
            Log.debug("Exception: ", e);

        } finally {
            Log.trace(String.format("LaunchManager.GetResourceType: Exit(BrowserName:'%s', ResourceType:%s)", browserName, resourceType));
        }
        return resourceType;
    }

    // Convert App details and copy contents to a new struct of worker namespace
    private static com.pelvaro.cds.protocol.worker.launch.AppDetails convertAppDetails(com.pelvaro.cds.protocol.controller.ticketing.AppDetails details) {
        // Copies each controller-side field into a new worker-side object. The allowed-users and
        // FTA lists are always created, and stay empty when the source list is null.
        com.pelvaro.cds.protocol.worker.launch.AppDetails appDetails = m_workerObjectFactory.createAppDetails();
        appDetails.setAudioRequired(details.isAudioRequired());
        appDetails.setCommandLineArguments(details.getCommandLineArguments());
        appDetails.setCommandLineExecutable(details.getCommandLineExecutable());
        appDetails.setWorkingDirectory(details.getWorkingDirectory());
        appDetails.setDisplayName(details.getDisplayName());
        appDetails.setEncryption(details.getEncryption());
        appDetails.setWaitForPrinterCreation(details.isWaitForPrinterCreation());
        appDetails.setCpuPriorityLevel(details.getCpuPriorityLevel());
        // Convert Allowed users list
        ArrayOfstring workerAllowedUsersArrayOfString = m_workerObjectFactory.createArrayOfstring();
        // Users are added to the live list returned by the new array object, which is how they end
        // up in appDetails.
        List<String> workerAllowedUsersList = workerAllowedUsersArrayOfString.getString();
        if (details.getAllowedUsers() != null) {
            for (String user : details.getAllowedUsers().getString())
                workerAllowedUsersList.add(user);
        }
        appDetails.setAllowedUsers(workerAllowedUsersArrayOfString);
        // Convert FTA list
        ArrayOfConfiguredFta workerArrayOfConfiguredFTA = m_workerObjectFactory.createArrayOfConfiguredFta();
        List<ConfiguredFta> workerConfiguredFtaList = workerArrayOfConfiguredFTA.getConfiguredFta();

        // Each controller FTA is copied field by field into a new worker FTA.
        if (details.getConfiguredFtaList() != null) {
            for (com.pelvaro.cds.protocol.controller.ticketing.ConfiguredFta configuredFta : details.getConfiguredFtaList().getConfiguredFta()) {
                com.pelvaro.cds.protocol.worker.launch.ConfiguredFta workerConfiguredFta = m_workerObjectFactory.createConfiguredFta();
                workerConfiguredFta.setDescription(configuredFta.getDescription());
                workerConfiguredFta.setDescription(configuredFta.getDescription());
                workerConfiguredFta.setExtension(configuredFta.getExtension());
                workerConfiguredFta.setHandler(configuredFta.getHandler());
                workerConfiguredFta.setMimeType(configuredFta.getMimeType());
                workerConfiguredFta.setOpenArguments(configuredFta.getOpenArguments());
                workerConfiguredFtaList.add(workerConfiguredFta);
            }
        }
        appDetails.setConfiguredFtaList(workerArrayOfConfiguredFTA);
        return appDetails;
    }

    // Fills in the app details for Pre-Launch Applications, using the pre-launch executable
    private static void fixupResourceDetailsForPreLaunchApplication(com.pelvaro.cds.protocol.worker.launch.ResourceDetails resourceDetails) {
        // Turns a PreLaunch resource into a launch of the local pre-launch executable. It disables
        // audio and printer waiting, sets Low CPU priority, drops FTAs and empties the arguments.
        // Nothing changes when the resource has no app details.
        if (resourceDetails.getAppDetails() != null) {
            resourceDetails.getAppDetails().setAudioRequired(false);
            resourceDetails.getAppDetails().setWaitForPrinterCreation(false);
            resourceDetails.getAppDetails().setCpuPriorityLevel(CbpConstants.CpuPriorityLevel.Low.toString());
            resourceDetails.getAppDetails().setConfiguredFtaList(null);

            // The path read at initialize decides the executable and working directory.
            String filePath = CtxPreLaunch;
            if (StringUtils.isEmpty(filePath)) {
                Log.trace("LaunchManager.FixupResourceDetailsForPreLaunchApplication: Location of the pre-launch "
                        + "executable cannot be determined");
                // Without a known path only the bare file name is set, and the working directory
                // keeps its previous value.
                resourceDetails.getAppDetails().setCommandLineExecutable("CtxPreLaunch.exe");
            } else {
                File file = new File(filePath);
                // Example: "/opt/agent/bin/prelaunch" gives the working directory
                // "/opt/agent/bin". A path without a parent directory gives null.
                resourceDetails.getAppDetails().setWorkingDirectory(file.getParent());
                resourceDetails.getAppDetails().setCommandLineExecutable(filePath);
            }

            // Arguments from the controller are cleared, so only the executable itself is
            // launched.
            resourceDetails.getAppDetails().setCommandLineArguments(StringUtils.EMPTY);

            Log.trace(String.format("LaunchManager.FixupResourceDetailsForPreLaunchApplication: Pre-Launch(%s) "
                    + "details filled in using binary located at: %s", resourceDetails.getBrowserName(), filePath));
        }
    }

    ///<summary>
    ///Adds or updates the app info of the resource in the local static cache.
    ///<param name="resourceDetails"></param>
    ///<returns>True if an entry could be added to or updated in the cache, otherwise false</returns>
    private static boolean updateAppLaunchAppInfoCache (com.pelvaro.cds.protocol.worker.launch.ResourceDetails resourceDetails) {
        // Adds or refreshes the cache entry for the browser name and returns whether the cache
        // holds one afterwards. Entries live for 3 × 60 × 1000 = 180000 ms from the time they are
        // written. Refreshing an existing entry succeeds for any resource type, while new entries
        // are created only for App or PreLaunch with details, and for Desktop.
        int defaultCacheTimeInMinutes = 3;
        boolean replyCached = false;
        CbpConstants.CbpResourceType resourceType;

        // Null details or an empty browser name return false without touching the cache.
        if (resourceDetails == null) {
            Log.error("LaunchManager.UpdateAppLaunchAppInfoCache: Failing as No resource details were provided");
            return false;
        }

        if (StringUtils.isEmpty(resourceDetails.getBrowserName())) {
            Log.trace("LaunchManager.UpdateAppLaunchAppInfoCache: Failing as Empty or null browser name provided");
            return false;
        }

        try {
            // valueOf needs the exact constant name. A null type (NullPointerException) or an
            // unknown one (IllegalArgumentException) becomes Invalid.
            resourceType = CbpConstants.CbpResourceType.valueOf(resourceDetails.getResourceType());
        } catch (IllegalArgumentException | NullPointerException ex) {
            resourceType = CbpConstants.CbpResourceType.Invalid;
        }

        // The fixup runs before caching, so the cached PreLaunch info points at the pre-launch
        // executable. It mutates the caller's details object.
        if (resourceType == CbpConstants.CbpResourceType.PreLaunch) {
            fixupResourceDetailsForPreLaunchApplication(resourceDetails);
        }

        Log.trace(String.format("LaunchManager.UpdateAppLaunchAppInfoCache: Enter(BrowserName:%s, ResourceType:%s, DisplayName:%s", resourceDetails.getBrowserName(), resourceType, (resourceDetails.getAppDetails() != null) ? resourceDetails.getAppDetails().getDisplayName() : "Unspecified"));
        synchronized (m_AppLaunchInfoCacheLock) {
            // The check and the update both run under the cache lock, so no reaper pass can remove
            // the entry in between.
            if (AppLaunchInfoCache.containsKey(resourceDetails.getBrowserName())) {
                // Update the existing cache entry
                LaunchCommon.CachedAppLaunchInfo localCachedAppLaunchInfo = AppLaunchInfoCache.get(resourceDetails.getBrowserName());
                // Without app details only the expiry is refreshed. The cached fields and resource
                // type stay as they were.
                if (resourceDetails.getAppDetails() != null) {
                    localCachedAppLaunchInfo.getActualAppLaunchInfo().appLaunchInfo.commandLineArguments = resourceDetails.getAppDetails().getCommandLineArguments();
                    localCachedAppLaunchInfo.getActualAppLaunchInfo().appLaunchInfo.commandLineExecutable = resourceDetails.getAppDetails().getCommandLineExecutable();
                    // An empty CPU priority becomes Normal. The display name is not among the
                    // fields refreshed here.
                    localCachedAppLaunchInfo.getActualAppLaunchInfo().appLaunchInfo.cpuPriorityLevel = !StringUtils.isEmpty(resourceDetails.getAppDetails().getCpuPriorityLevel()) ? resourceDetails.getAppDetails().getCpuPriorityLevel() : CbpConstants.CpuPriorityLevel.Normal.toString();
                    localCachedAppLaunchInfo.getActualAppLaunchInfo().appLaunchInfo.encryption = resourceDetails.getAppDetails().getEncryption();
                    localCachedAppLaunchInfo.getActualAppLaunchInfo().appLaunchInfo.audioRequired = resourceDetails.getAppDetails().isAudioRequired();
                    localCachedAppLaunchInfo.getActualAppLaunchInfo().appLaunchInfo.waitForPrinterCreation = resourceDetails.getAppDetails().isWaitForPrinterCreation();
                    localCachedAppLaunchInfo.getActualAppLaunchInfo().appLaunchInfo.workingDirectory = resourceDetails.getAppDetails().getWorkingDirectory();
                    localCachedAppLaunchInfo.getActualAppLaunchInfo().appLaunchInfo.allowedUsers = (resourceDetails.getAppDetails().getAllowedUsers() != null ? resourceDetails.getAppDetails().getAllowedUsers().getString() : null);
                    localCachedAppLaunchInfo.getActualAppLaunchInfo().appLaunchInfo.resourceType = resourceType;

                    if (resourceDetails.getAppDetails().getConfiguredFtaList() != null) {
                        localCachedAppLaunchInfo.getActualAppLaunchInfo().appLaunchInfo.setFTAs(resourceDetails.getAppDetails().getConfiguredFtaList().getConfiguredFta());
                    }
                }
                // Example: refreshed at 12:00:00.000, the entry expires at 12:03:00.000.
                localCachedAppLaunchInfo.setAppLaunchInfoExpirationTime(new Date(new Date().getTime() + (defaultCacheTimeInMinutes * 60 * 1000)));
                replyCached = true;
                BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAppCacheUpdate(resourceDetails.getBrowserName(), resourceType.toString());
            } else {
                AgentCommon.AgentValidateAppReply appReply = new AgentCommon.AgentValidateAppReply();
                // A newly built entry is always an Allow reply, since only resolvable resources
                // are added.
                appReply.validateAppResult = AgentCommon.ValidateApplicationResult.Allow;
                //if it is app type or pre-launch app , then populate caching information, otherwise, do not populate caching info except when it is desktop type, then cache with other big "null" fields
                if ((resourceType == CbpConstants.CbpResourceType.App || resourceType == CbpConstants.CbpResourceType.PreLaunch) && resourceDetails.getAppDetails() != null) {
                    // Add the entry to the Cache so that next time we don't need to make a Controller call
                    appReply.appLaunchInfo = new AgentCommon.AgentAppLaunchInfo(resourceDetails.getAppDetails().isAudioRequired(), resourceDetails.getAppDetails().getCommandLineArguments(), resourceDetails.getAppDetails().getCommandLineExecutable(), resourceDetails.getAppDetails().getCpuPriorityLevel(), resourceDetails.getAppDetails().getDisplayName(), resourceDetails.getAppDetails().getEncryption(), resourceDetails.getAppDetails().isWaitForPrinterCreation(), resourceDetails.getAppDetails().getWorkingDirectory(), resourceType, null, (resourceDetails.getAppDetails().getAllowedUsers() != null ? resourceDetails.getAppDetails().getAllowedUsers().getString() : null));

                    // FTAs are set only when the list exists. The allowed users come from the
                    // details' string list, or null when absent.
                    if (resourceDetails.getAppDetails().getConfiguredFtaList() != null) {
                        appReply.appLaunchInfo.setFTAs(resourceDetails.getAppDetails().getConfiguredFtaList().getConfiguredFta());
                    }

                    // The expiry is fixed when the entry is built: now plus 180000 ms.
                    AppLaunchInfoCache.put(resourceDetails.getBrowserName(), new LaunchCommon.CachedAppLaunchInfo(appReply, new Date(new Date().getTime() + (defaultCacheTimeInMinutes * 60 * 1000))));
                    replyCached = true;
                    BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAppCacheAddition(resourceDetails.getBrowserName(), resourceType.toString());
                } else if (resourceType == CbpConstants.CbpResourceType.Desktop) {
                    // Cache in a desktop entry with mostly null entries set
                    appReply.appLaunchInfo = new AgentCommon.AgentAppLaunchInfo(null, "", "", "", "", null, null, "", resourceType, null, null);
                    // A Desktop resource is cached with empty strings and nulls, carrying only its
                    // resource type.
                    AppLaunchInfoCache.put(resourceDetails.getBrowserName(), new LaunchCommon.CachedAppLaunchInfo(appReply, new Date(new Date().getTime() + (defaultCacheTimeInMinutes * 60 * 1000))));
                    replyCached = true;
                    BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAppCacheAddition(resourceDetails.getBrowserName(), resourceType.toString());
                } else {
                    // Invalid types, and App or PreLaunch without details, are not cached, and the
                    // method returns false.
                    Log.error(String.format("LaunchManager.UpdateAppLaunchAppInfoCache: Failed to cache entry as the browser name '%s' has %s for its resource type, AppDetails provided:%b", resourceDetails.getBrowserName(), resourceType, (resourceDetails.getAppDetails() != null)));
                }
            }
        }

        Log.trace(String.format("LaunchManager.UpdateAppLaunchAppInfoCache: Exit(Cached:%b, BrowserName:%s)", replyCached, resourceDetails.getBrowserName()));
        return replyCached;
    }

    // Sanitizes the launchAppInfoCache, removes expired entries based on the expiration time of the entries
    public static void appLaunchAppInfoCacheCleanup(Date currentUtcTime) {
        // Runs on the reaper's schedule under the cache lock. Keys are collected first and removed
        // afterwards, because removing from the TreeMap while iterating its entry set would throw
        // ConcurrentModificationException.
        synchronized (m_AppLaunchInfoCacheLock) {
            List<String> appDeleteList = new LinkedList<>();

            for (Map.Entry<String, LaunchCommon.CachedAppLaunchInfo> entry : AppLaunchInfoCache.entrySet()) {
                if (entry.getValue() != null && entry.getValue().getAppLaunchInfoExpirationTime() != null) {
                    // Only entries that expired strictly before the given time are removed. An
                    // entry expiring exactly at that time survives this pass.
                    if (entry.getValue().getAppLaunchInfoExpirationTime().compareTo(currentUtcTime) < 0) {
                        appDeleteList.add(entry.getKey());
                    }
                }
            }
            // Each removal is audit-logged separately.
            for (String deleteThisBrowserName : appDeleteList) {
                AppLaunchInfoCache.remove(deleteThisBrowserName);
                BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAppCacheRemoval(deleteThisBrowserName);
            }
        }
    }

    /*
     * Closes the launch store, once.
     */
    public static void close() {
        Log.trace("LaunchManager.Close: Enter");
        // A second close returns at once, so the launch store is closed only once. initialize does
        // not reset this flag.
        if (m_Disposed) {
            Log.trace("LaunchManager.Close: Exit, already disposed");
            return;
        }

        m_Disposed = true;
        // The flag is set before closing, so an exception from the store's close still leaves the
        // manager marked disposed.
        m_LaunchStore.close();
        Log.trace("LaunchManager.Close: Exit");
    }
}
