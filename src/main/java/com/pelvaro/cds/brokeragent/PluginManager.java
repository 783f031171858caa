/*
 * Loads the agent's plugins from registry configuration and moves traffic between the broker side
 * and those plugins on three worker threads. Producers such as queueMessageToPlugin and the notify
 * methods each append an entry to one of two concurrent queues, holding that queue's monitor, and
 * set a manual-reset event. The matching delivery thread then wakes, drains the whole queue,
 * clears it and resets the event under the same monitor. A third thread drains the published
 * plugin-to-broker command queue and forwards each entry to the information manager's plugin
 * command queue. Most entry points are gated on the CBP version taken from registration events and
 * on m_PluginsLoaded, and close signals a shared terminate event, joins the threads and stops
 * every plugin.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.EventsWaiter;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.IWaitEvent;
import com.pelvaro.cds.common.ManualResetEvent;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.commandqueueinterface.PluginCommandQueueMessage;
import com.pelvaro.cds.common.commandqueueinterface.PluginCommon;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessage;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageList;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageResponse;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageResponseList;
import com.pelvaro.cds.common.commandqueueinterface.PluginToBrokerCommandQueue;
import com.pelvaro.cds.common.commandqueueinterface.PluginToBrokerCommandQueueEntry;
import com.pelvaro.cds.common.commandqueueinterface.SessionNotifications;
import com.pelvaro.cds.pluginloader.IPluginProxy;
import com.pelvaro.cds.pluginloader.PluginProxy;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfSynchronousMessageResponse;
import com.pelvaro.cds.protocol.worker.sessionmanager.ObjectFactory;
import com.pelvaro.cds.protocol.worker.sessionmanager.SuccessStatus;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessage;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageList;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponse;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponseList;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Each instance owns the plugin proxies, the two outgoing queues, the plugin-to-broker queue and
 * the three worker threads that loadPlugins starts; nothing runs on those threads until
 * loadPlugins has loaded at least one plugin.
 */
public class PluginManager implements IPluginManager {

    private static final Logger Log = Logger.getLogger(PluginManager.class);
    /**
     * Supplies the registration manager subscribed to in the constructor, the registry key read by
     * loadPlugins and the plugin command queue that processMessagesFromPlugins feeds.
     */
    private final IInformationManager m_InformationManager;
    /**
     * Starts as UnInitialized and is written only by registrationEventHandler on the registration
     * callback's thread; volatile so the version gate in the public methods sees the latest write.
     * Enum compareTo follows declaration order, so the check compareTo(CBPv1_5) < 0 rejects every
     * constant declared before CBPv1_5.
     */
    private volatile AgentCommon.CbpVersion m_CbpVersion;
    /**
     * Keyed by the plugin's registry subkey name with case-insensitive ordering, so "Alpha" and
     * "ALPHA" are one key; broker-to-plugin messages and synchronous calls are routed through this
     * map.
     */
    private final ConcurrentSkipListMap<String, IPluginProxy> m_PluginsList;
    /**
     * Keyed by assembly name with ".jar" removed, also case-insensitive; only
     * processMessagesFromPlugins reads it, to turn a plugin-to-broker entry's target into a
     * service type name.
     */
    private final ConcurrentSkipListMap<String, IPluginProxy> m_PluginAssemblyNameList;
    /**
     * Broker-to-plugin messages; queueMessageToPlugin adds and the delivery thread drains while
     * holding this queue's own monitor, not m_Lock.
     */
    private final Queue<PluginMessage> m_PluginMessagesQueue;
    /**
     * Pending notifications of every kind in one FIFO queue, so plugins see them in the order the
     * notify methods were called; guarded by its own monitor like the message queue.
     */
    private final Queue<INotificationEntry> m_PluginNotificationsQueue;
    /**
     * Published statically by the constructor so plugin code can reach it; its own mutex and
     * queued-message event are what processMessagesFromPlugins waits on and locks.
     */
    private PluginToBrokerCommandQueue m_PluginToBrokerCommandQueue;
    /**
     * Only logPlugins synchronizes on this object; the queues use their own monitors.
     */
    private Object m_Lock;
    /**
     * Creates every event used here; waitAny takes an event array and the threads below treat a
     * result of 0 as the first array element having fired and anything else as a reason to stop.
     */
    private EventsWaiter m_EventsWaiter;
    /**
     * Set by queueMessageToPlugin after adding a message and reset by the delivery thread after
     * draining, both under the message queue's monitor.
     */
    private ManualResetEvent m_NewMessageEvent;
    /**
     * Set by each notify method after adding an entry and reset by the notification thread after
     * draining, both under the notification queue's monitor.
     */
    private ManualResetEvent m_NewNotificationEvent;
    /**
     * A manual-reset event that close sets and nothing resets, so all three worker threads see it
     * whenever they next wait and leave their loops.
     */
    private ManualResetEvent m_TerminateEvent;
    private final boolean m_StopQueuingMessages;
    /**
     * These three stay null until loadPlugins loads at least one plugin; close joins only the ones
     * that were created.
     */
    private Thread m_DeliverMessagesToPluginsThread;
    private Thread m_DeliverNotificationsToPluginsThread;
    private Thread m_ProcessMessagesFromPluginsThread;
    /**
     * Turned on by loadPlugins only after at least one plugin passed loading and signature
     * verification; until then queueMessageToPlugin, the notify methods and
     * callPluginSynchronousMethod refuse work.
     */
    private boolean m_PluginsLoaded;
    /**
     * Lets close run its shutdown sequence once; a second call returns immediately.
     */
    private boolean m_Disposed;
    /**
     * Set by close; loadPlugins checks it before each plugin and stops loading when it is true.
     */
    private boolean m_PluginManagerTerminating;
    /**
     * Builds the JAXB response objects returned by callPluginSynchronousMethod.
     */
    private ObjectFactory m_ObjectFactory = new ObjectFactory();

    /**
     * Session key reported by entries that belong to no session, namely registration and connect
     * events.
     */
    private static final UUID UUID_EMPTY = new UUID(0, 0);

    // Target plugins whose "not found" error has already been logged
    private Set<String> m_LoggedPluginNotFoundErrorMessage = Collections
            .synchronizedSet(new HashSet<String>());

    /**
     * Common element type of the notification queue; notifyPlugins chooses the handling from the
     * concrete class of each entry, not from anything on this interface.
     */
    private interface INotificationEntry {
        public UUID getSessionKey();
    }

    /**
     * One constant per concrete notification class, reached through m_PluginEventTypeDictionary so
     * notifyPlugins can switch on it.
     */
    private enum PluginEventTypes {
		RegistrationEvent, ConnectEvent, SessionEvent, AppEvent, PrepareSessionEvent, ValidateSession
    }

    /**
     * Carries the raw agent registration event; translation to the plugin enum happens only when
     * notifyPlugins delivers it.
     */
    private static class RegistrationEventEntry implements INotificationEntry {
        public final AgentCommon.RegistrationEvent RegistrationEventType;

        public RegistrationEventEntry(AgentCommon.RegistrationEvent rEvent) {
            this.RegistrationEventType = rEvent;
        }

        public UUID getSessionKey() {
            return UUID_EMPTY;
        }
    }

    /**
     * Carries the raw agent protocol; notifyPlugins translates it through m_ProtocolTable, falling
     * back to Unknown.
     */
    private static class ConnectEventEntry implements INotificationEntry {
        public final AgentCommon.AgentProtocol Protocol;

        public ConnectEventEntry(AgentCommon.AgentProtocol agentProtocol) {
            this.Protocol = agentProtocol;
        }

        public UUID getSessionKey() {
            return UUID_EMPTY;
        }
    }

    /**
     * Holds a session event plus a terminate reason; notifyPlugins reads the reason only when the
     * event maps to the plugin Terminate event.
     */
    private static class SessionEventEntry implements INotificationEntry {

        private UUID sessionKey;

        public UUID getSessionKey() {
            return this.sessionKey;
        }

        private void setSessionKey(UUID value) {
            this.sessionKey = value;
        }

        private AgentCommon.AgentSessionEvent sessionEvent;

        public AgentCommon.AgentSessionEvent getSessionEvent() {
            return this.sessionEvent;
        }

        private void setSessionEvent(AgentCommon.AgentSessionEvent value) {
            this.sessionEvent = value;
        }

        private AgentCommon.TerminateReasonCode reasonCode;

        public AgentCommon.TerminateReasonCode getReasonCode() {
            return this.reasonCode;
        }

        private void setReasonCode(AgentCommon.TerminateReasonCode value) {
            this.reasonCode = value;
        }

        public SessionEventEntry(UUID sessionKey,
                AgentCommon.AgentSessionEvent sessionEvent,
                AgentCommon.TerminateReasonCode reasonCode) {
            this.setSessionKey(sessionKey);
            this.setSessionEvent(sessionEvent);
            this.setReasonCode(reasonCode);
        }

    }

    /**
     * Holds an application event with its browser name and resource type; the resource type
     * decides in notifyPlugins whether the event is passed on at all.
     */
    private static class AppEventEntry implements INotificationEntry {

        private UUID sessionKey;

        public UUID getSessionKey() {
            return this.sessionKey;
        }

        private void setSessionKey(UUID value) {
            this.sessionKey = value;
        }

        private AgentCommon.AgentAppEvent appEvent;

        public AgentCommon.AgentAppEvent getAppEvent() {
            return this.appEvent;
        }

        private void setAppEvent(AgentCommon.AgentAppEvent value) {
            this.appEvent = value;
        }

        private String browserName;

        public String getBrowserName() {
            return this.browserName;
        }

        private void setBrowserName(String value) {
            this.browserName = value;
        }

        // Pre-launch resources are not forwarded to the plugins
        private CbpConstants.CbpResourceType applicationType;

        public CbpConstants.CbpResourceType getApplicationType() {
            return this.applicationType;
        }

        private void setApplicationType(CbpConstants.CbpResourceType value) {
            this.applicationType = value;
        }

        public AppEventEntry(UUID sessionKey,
                AgentCommon.AgentAppEvent appEvent,
                String browserName,
                CbpConstants.CbpResourceType appType) {
            this.setSessionKey(sessionKey);
            this.setAppEvent(appEvent);
            this.setBrowserName(browserName);
            this.setApplicationType(appType);
        }

    }

    /**
     * All six values are handed unchanged to SessionNotifications.NotifyPrepareSessionEvent; no
     * translation table is involved.
     */
    private static class PrepareSessionEventEntry implements
            INotificationEntry {

        private UUID sessionKey;

        public UUID getSessionKey() {
            return this.sessionKey;
        }

        private void setSessionKey(UUID value) {
            this.sessionKey = value;
        }

        private boolean isReconnect;

        public boolean getIsReconnect() {
            return this.isReconnect;
        }

        private void setIsReconnect(boolean value) {
            this.isReconnect = value;
        }

        private String domain;

        public String getDomain() {
            return this.domain;
        }

        private void setDomain(String value) {
            this.domain = value;
        }

        private String userName;

        public String getUserName() {
            return this.userName;
        }

        private void setUserName(String value) {
            this.userName = value;
        }

        private String launchToken;

        public String getLaunchToken() {
            return this.launchToken;
        }

        private void setLaunchToken(String value) {
            this.launchToken = value;
        }

        private boolean success;

        public boolean getSuccess() {
            return this.success;
        }

        private void setSuccess(boolean value) {
            this.success = value;
        }

        public PrepareSessionEventEntry(UUID sessionKey,
                boolean isReconnect,
                String domain,
                String userName,
                String launchToken,
                boolean success) {
            this.setSessionKey(sessionKey);
            this.setIsReconnect(isReconnect);
            this.setDomain(domain);
            this.setUserName(userName);
            this.setLaunchToken(launchToken);
            this.setSuccess(success);
        }

    }

    /**
     * Holds the ticket validation result, its time stamp and the reconnect flag; only the result
     * is translated before delivery.
     */
    private static class ValidateSessionEventEntry implements
            INotificationEntry {

        private UUID sessionKey;

        public UUID getSessionKey() {
            return this.sessionKey;
        }

        private void setSessionKey(UUID value) {
            this.sessionKey = value;
        }

        /**
         * The constructor is the only way to build this class and always overwrites this Allow
         * default, so a null result passed in stays null and notifyPlugins then maps it to
         * Undefined.
         */
        private AgentCommon.ValidateTicketExchangeResult isValidated = AgentCommon.ValidateTicketExchangeResult.Allow;

        public AgentCommon.ValidateTicketExchangeResult getIsValidated() {
            return this.isValidated;
        }

        private void setIsValidated(AgentCommon.ValidateTicketExchangeResult value) {
            this.isValidated = value;
        }

        private Date validationResponseTimeStamp;

        // Time stamp of the validation response
        public Date getValidationResponseTimeStamp() {
            return this.validationResponseTimeStamp;
        }

        private void setValidationResponseTimeStamp(Date value) {
            this.validationResponseTimeStamp = value;
        }

        private boolean isReconnect;

        public boolean getIsReconnect() {
            return this.isReconnect;
        }

        public void setIsReconnect(boolean value) {
            this.isReconnect = value;
        }

        private ValidateSessionEventEntry(
                UUID sessionKey,
                AgentCommon.ValidateTicketExchangeResult validationResult,
                Date validationResponseTimeStamp,
                boolean isReconnect) {
            this.setSessionKey(sessionKey);
            this.setIsValidated(validationResult);
            this.setValidationResponseTimeStamp(validationResponseTimeStamp);
            this.setIsReconnect(isReconnect);
        }

    }

    /**
     * TargetPlugin is matched against m_PluginsList keys, which are registry subkey names, not
     * assembly names.
     */
    private static class PluginMessage {
        public final String TargetPlugin;
        public final PluginCommandQueueMessage CommandQueueMessage;

        public PluginMessage(String targetPlugin,
                PluginCommandQueueMessage cmdQueueMsg) {
            this.TargetPlugin = targetPlugin;
            this.CommandQueueMessage = cmdQueueMsg;
        }
    }

    /// Mapping of SessionEvent enum types between Agent and Plugin
    private static final Map<AgentCommon.AgentSessionEvent, PluginCommon.PluginSessionEvent> m_SessionEventTable;
    static {
        // Agent session events not listed here are dropped at delivery with only a trace line;
        // each listed event maps to the plugin event of the same name.
        Map<AgentCommon.AgentSessionEvent, PluginCommon.PluginSessionEvent> resultantMap = new HashMap<AgentCommon.AgentSessionEvent, PluginCommon.PluginSessionEvent>();
        resultantMap.put(AgentCommon.AgentSessionEvent.Logon, PluginCommon.PluginSessionEvent.Logon);
        resultantMap.put(AgentCommon.AgentSessionEvent.Disconnect, PluginCommon.PluginSessionEvent.Disconnect);
        resultantMap.put(AgentCommon.AgentSessionEvent.PreLogoff, PluginCommon.PluginSessionEvent.PreLogoff);
        resultantMap.put(AgentCommon.AgentSessionEvent.LogonComplete, PluginCommon.PluginSessionEvent.LogonComplete);
        resultantMap.put(AgentCommon.AgentSessionEvent.Terminate, PluginCommon.PluginSessionEvent.Terminate);
        m_SessionEventTable = Collections.unmodifiableMap(resultantMap);
    }

    /// Mapping of TerminateReasonCode enum types between Agent and Plugin
    private static final Map<AgentCommon.TerminateReasonCode, PluginCommon.PluginTerminateReasonCode> m_TerminateReasonTable;
    static {
        // Any reason code not listed, including null, becomes NoValue when a Terminate event is
        // delivered.
        Map<AgentCommon.TerminateReasonCode, PluginCommon.PluginTerminateReasonCode> resultantMap = new HashMap<AgentCommon.TerminateReasonCode, PluginCommon.PluginTerminateReasonCode>();
        resultantMap.put(AgentCommon.TerminateReasonCode.ConnectionFailure, PluginCommon.PluginTerminateReasonCode.ConnectionFailure);
        resultantMap.put(AgentCommon.TerminateReasonCode.ConnectionTimedOut, PluginCommon.PluginTerminateReasonCode.ConnectionTimedOut);
        resultantMap.put(AgentCommon.TerminateReasonCode.Handshake, PluginCommon.PluginTerminateReasonCode.Handshake);
        resultantMap.put(AgentCommon.TerminateReasonCode.Logoff, PluginCommon.PluginTerminateReasonCode.Logoff);
        resultantMap.put(AgentCommon.TerminateReasonCode.Logon, PluginCommon.PluginTerminateReasonCode.Logon);
        resultantMap.put(AgentCommon.TerminateReasonCode.MinEncryptionLevelNotMet, PluginCommon.PluginTerminateReasonCode.MinEncryptionLevelNotMet);
        resultantMap.put(AgentCommon.TerminateReasonCode.NoValue, PluginCommon.PluginTerminateReasonCode.NoValue);
        resultantMap.put(AgentCommon.TerminateReasonCode.Policy, PluginCommon.PluginTerminateReasonCode.Policy);
        resultantMap.put(AgentCommon.TerminateReasonCode.Shell, PluginCommon.PluginTerminateReasonCode.Shell);
        resultantMap.put(AgentCommon.TerminateReasonCode.SwitchingToRemoteDisplay, PluginCommon.PluginTerminateReasonCode.SwitchingToRemoteDisplay);
        resultantMap.put(AgentCommon.TerminateReasonCode.Ticketing, PluginCommon.PluginTerminateReasonCode.Ticketing);
        m_TerminateReasonTable = Collections.unmodifiableMap(resultantMap);
    }

    /// Mapping of PluginProtocol enum types between Agent and Plugin
    private static final Map<AgentCommon.AgentProtocol, PluginCommon.PluginProtocol> m_ProtocolTable;
    static {
        // ProtocolTypeUndefined maps explicitly to Unknown, and notifyPlugins also uses Unknown
        // for any protocol missing from this table.
        Map<AgentCommon.AgentProtocol, PluginCommon.PluginProtocol> resultantMap = new HashMap<AgentCommon.AgentProtocol, PluginCommon.PluginProtocol>();
        resultantMap.put(AgentCommon.AgentProtocol.ProtocolTypeConsole, PluginCommon.PluginProtocol.Protocol_Type_Console);
        resultantMap.put(AgentCommon.AgentProtocol.ProtocolTypeIca, PluginCommon.PluginProtocol.Protocol_Type_Ica);
        resultantMap.put(AgentCommon.AgentProtocol.ProtocolTypeRdp, PluginCommon.PluginProtocol.Protocol_Type_Rdp);
        resultantMap.put(AgentCommon.AgentProtocol.ProtocolTypeUndefined, PluginCommon.PluginProtocol.Unknown);
        m_ProtocolTable = Collections.unmodifiableMap(resultantMap);
    }

    /// Mapping of PluginAppEvent enum types between Agent and Plugin
    private static final Map<AgentCommon.AgentAppEvent, PluginCommon.PluginAppEvent> m_AppLaunchTable;
    static {
        // Agent app events missing from this table, including null, are delivered as Undefined
        // rather than dropped.
        Map<AgentCommon.AgentAppEvent, PluginCommon.PluginAppEvent> resultantMap = new HashMap<AgentCommon.AgentAppEvent, PluginCommon.PluginAppEvent>();
        resultantMap.put(AgentCommon.AgentAppEvent.AppKilled, PluginCommon.PluginAppEvent.AppKilled);
        resultantMap.put(AgentCommon.AgentAppEvent.AppLaunch, PluginCommon.PluginAppEvent.AppLaunch);
        resultantMap.put(AgentCommon.AgentAppEvent.Undefined, PluginCommon.PluginAppEvent.Undefined);
        m_AppLaunchTable = Collections.unmodifiableMap(resultantMap);
    }

    /// Mapping of ValidateTicketExchangeResult enum types between Agent and Plugin
    private static final Map<AgentCommon.ValidateTicketExchangeResult, PluginCommon.PluginValidateTicketExchangeResult> m_ValidateTicketExchangeResultTable;
    static {
        // A validation result missing from this table, including null, is delivered as Undefined.
        Map<AgentCommon.ValidateTicketExchangeResult, PluginCommon.PluginValidateTicketExchangeResult> resultantMap = new HashMap<AgentCommon.ValidateTicketExchangeResult, PluginCommon.PluginValidateTicketExchangeResult>();
        resultantMap.put(AgentCommon.ValidateTicketExchangeResult.Allow, PluginCommon.PluginValidateTicketExchangeResult.Allow);
        resultantMap.put(AgentCommon.ValidateTicketExchangeResult.Deny, PluginCommon.PluginValidateTicketExchangeResult.Deny);
        resultantMap.put(AgentCommon.ValidateTicketExchangeResult.Unlicensed, PluginCommon.PluginValidateTicketExchangeResult.Unlicensed);
        m_ValidateTicketExchangeResultTable = Collections.unmodifiableMap(resultantMap);
    }

    /// Lookup table for Plugin 'notification' types
    private static final Map<Class<?>, PluginEventTypes> m_PluginEventTypeDictionary;
    static {
        // Keys are exact runtime classes, so notifyPlugins finds an entry only when its getClass()
        // is one of these six; any other class is skipped without a log line.
        Map<Class<?>, PluginEventTypes> resultantMap = new HashMap<Class<?>, PluginEventTypes>();
        resultantMap.put(RegistrationEventEntry.class, PluginEventTypes.RegistrationEvent);
        resultantMap.put(ConnectEventEntry.class, PluginEventTypes.ConnectEvent);
        resultantMap.put(SessionEventEntry.class, PluginEventTypes.SessionEvent);
        resultantMap.put(AppEventEntry.class, PluginEventTypes.AppEvent);
        resultantMap.put(PrepareSessionEventEntry.class, PluginEventTypes.PrepareSessionEvent);
        resultantMap.put(ValidateSessionEventEntry.class, PluginEventTypes.ValidateSession);
        m_PluginEventTypeDictionary = Collections.unmodifiableMap(resultantMap);
    }

    /**
     * Builds the queues, events and maps and publishes the plugin-to-broker queue, but starts no
     * threads; loadPlugins does that. The CBP version stays UnInitialized until the first
     * RegisteredSoft or RegisteredHard event arrives through the subscription at the end.
     */
    public PluginManager(IInformationManager informationManager) {
        Log.trace("PluginManager.Constructor: Enter");

        this.m_InformationManager = informationManager;
        this.m_CbpVersion = AgentCommon.CbpVersion.UnInitialized;

        this.m_PluginsList = new ConcurrentSkipListMap<String, IPluginProxy>(
                String.CASE_INSENSITIVE_ORDER);

        this.m_PluginAssemblyNameList = new ConcurrentSkipListMap<String, IPluginProxy>(
                String.CASE_INSENSITIVE_ORDER);

        this.m_PluginMessagesQueue = new ConcurrentLinkedQueue<PluginMessage>();

        this.m_PluginNotificationsQueue = new ConcurrentLinkedQueue<INotificationEntry>();

        m_PluginsLoaded = false;

        this.m_Lock = new Object();

        this.m_DeliverMessagesToPluginsThread = null;

        this.m_DeliverNotificationsToPluginsThread = null;

        this.m_ProcessMessagesFromPluginsThread = null;

        this.m_EventsWaiter = new EventsWaiter();

        // The plugin-to-broker queue's event comes from the same waiter, so
        // processMessagesFromPlugins can watch it together with m_TerminateEvent in one waitAny
        // call.
        this.m_PluginToBrokerCommandQueue = new PluginToBrokerCommandQueue(
                this.m_EventsWaiter.newManualResetEvent(false));

        // Publish the plugin-to-broker command queue
        com.pelvaro.cds.common.commandqueueinterface.CommandQueue
                .setPluginToBrokerCommandQueue(this.m_PluginToBrokerCommandQueue);

        // All three events start unsignalled, so the worker threads block on their first wait
        // until a producer or close sets something.
        this.m_TerminateEvent = this.m_EventsWaiter.newManualResetEvent(false);

        this.m_NewMessageEvent = this.m_EventsWaiter.newManualResetEvent(false);

        this.m_NewNotificationEvent = this.m_EventsWaiter
                .newManualResetEvent(false);

        this.m_StopQueuingMessages = false;

        m_Disposed = false;

        // Register for registration notifications
        Log.trace("PluginManager.Constructor: Subscribing to RegistrationNotification");
        // Adapts the Task5 fields _1 to _5 to registrationEventHandler; any exception is wrapped
        // in a RuntimeException and rethrown to whatever thread runs the task.
        m_InformationManager
                .getRegistrationManager()
                .subscribeForRegistrationNotifications(
                        new Task.Task5<Void, AgentCommon.RegistrationEvent, AgentCommon.SessionBrokeringMode, AgentCommon.CbpVersion, List<ServiceReference>, Integer>() {
                            @Override
                            public void run() {
                                try {
                                    registrationEventHandler(_1, _2, _3, _4, _5);
                                } catch (Exception ex) {
                                    throw new RuntimeException(ex);
                                }
                            }
                        });

        Log.trace("PluginManager.Constructor: Exit");
    }

    /**
     * Only RegisteredSoft and RegisteredHard update m_CbpVersion; every other event, such as
     * NotRegistered, leaves the last recorded version in place, so the version gates keep their
     * earlier result. The brokering mode, broker services and worker registration id are not used
     * here.
     */
    private void registrationEventHandler(
            AgentCommon.RegistrationEvent registrationEvent,
            AgentCommon.SessionBrokeringMode sessionBrokeringMode,
            AgentCommon.CbpVersion cbpVersion,
            List<ServiceReference> brokerServices,
            Integer delayedWorkerRegistrationId) {

        Log.trace(String
                .format("PluginManager.RegistrationEventHandler: Enter, registrationEvent: %s",
                        registrationEvent));

        if (registrationEvent == AgentCommon.RegistrationEvent.RegisteredSoft
                || registrationEvent == AgentCommon.RegistrationEvent.RegisteredHard) {

            this.m_CbpVersion = cbpVersion;

        }

        Log.trace("PluginManager.RegistrationEventHandler: Exit");
    }

    /**
     * Body of the broker-to-plugin delivery thread; it loops until the terminate event fires,
     * waitAny returns anything other than 0, or an exception escapes the loop.
     */
    private void deliverMessagesToPlugins() {

        Log.trace("PluginManager.DeliverMessagesToPlugins: Enter");

        if (this.m_PluginMessagesQueue == null || this.m_PluginsList == null) {
            Log.error("PluginManager.DeliverMessagesToPlugins: Unable to proceed because plugin messages queue or plugins list not initialized");
            return;
        }

        // Order matters: index 0 is the new-message event, so a result of 0 means work, while 1
        // for terminate, or any other value, ends the loop.
        IWaitEvent[] eventsToWaitFor = new IWaitEvent[2];
        eventsToWaitFor[0] = this.m_NewMessageEvent;

        eventsToWaitFor[1] = this.m_TerminateEvent;

        try {
            while (true) {

                int waitResult = this.m_EventsWaiter.waitAny(eventsToWaitFor);

                if (waitResult != 0) {
                    break;
                }

                // The queue monitor is held for the whole batch, so queueMessageToPlugin callers
                // block until every message in it has been handed to its plugin; a slow
                // DeliverMessageToPlugin stalls producers.
                synchronized (this.m_PluginMessagesQueue) {
                    if (this.m_PluginMessagesQueue.size() > 0) {
                        // Producers need the same monitor to add, so the queue cannot grow while
                        // this loop iterates and the clear below removes exactly the entries seen
                        // here.
                        for (PluginMessage pluginMsg : this.m_PluginMessagesQueue) {

                            IPluginProxy proxy = null;

                            // A message goes out only when its target exists in the map, is
                            // non-null and is not faulted; otherwise it is logged and later
                            // dropped by the clear. Example: after one delivery to plugin "Alpha"
                            // throws, Alpha is marked faulted and every later message to it is
                            // logged and discarded.
                            if (this.m_PluginsList
                                    .containsKey(pluginMsg.TargetPlugin)
                                    && this.m_PluginsList
                                            .get(pluginMsg.TargetPlugin) != null
                                    && !this.m_PluginsList
                                            .get(pluginMsg.TargetPlugin)
                                            .getPlugInFaulted()) {

                                proxy = this.m_PluginsList
                                        .get(pluginMsg.TargetPlugin);

                                try {

                                    // Any exception from the proxy marks that plugin faulted;
                                    // nothing in this class clears the flag again, so one failure
                                    // disables message delivery to that plugin for good.
                                    proxy.DeliverMessageToPlugin(pluginMsg.CommandQueueMessage);
                                } catch (Exception ex) {
                                    Log.error(String
                                            .format("PluginManager.DeliverMessagesToPlugins: %s. Error: %s",
                                                    (proxy != null) ? pluginMsg.TargetPlugin
                                                            : "<empty>",
                                                    ex.getMessage()));

                                    Log.debug("Exception: ", ex);

                                    if (proxy != null)
                                        proxy.setPlugInFaulted(true);
                                }

                                continue;
                            } else {
                                Log.error(String
                                        .format("PluginManager.DeliverMessagesToPlugins: Target plugin: %s for message not found or the plugin is faulted",
                                                pluginMsg.TargetPlugin));
                            }
                        }
                        // Delivered and undeliverable messages are both removed; there is no
                        // retry.
                        this.m_PluginMessagesQueue.clear();
                    }
                    // Reset happens under the same monitor producers use to add and set, so a
                    // message added after this drain cannot lose its wake-up: its producer waits
                    // for this block to end and its set then wakes the next waitAny. The reset
                    // also runs when the queue was already empty.
                    this.m_NewMessageEvent.reset();
                }
            }

            Log.trace("PluginManager.DeliverMessagesToPlugins: TERMINATING");
        } catch (Exception ex) {
            Log.error(String
                    .format("PluginManager:DeliverMessagesToPlugins: EXCEPTION - TERMINATING. Error: %s",
                            ex.getMessage()));

            Log.debug("Exception: ", ex);
        }
    }

    /**
     * Body of the notification delivery thread; same wait, drain, clear and reset cycle as
     * deliverMessagesToPlugins, but every entry goes through notifyPlugins.
     */
    private void deliverNotificationsToPlugins() {

        Log.trace("PluginManager.DeliverNotificationsToPlugins: Enter");

        if (this.m_PluginNotificationsQueue == null
                || this.m_PluginsList == null) {
            Log.error("PluginManager.DeliverNotificationsToPlugins: Unable to proceed because plugin messages queue or plugins list not initialized");
            return;
        }

        IWaitEvent[] eventsToWaitFor = new IWaitEvent[2];
        eventsToWaitFor[0] = this.m_NewNotificationEvent;

        eventsToWaitFor[1] = this.m_TerminateEvent;

        try {
            while (true) {

                int waitResult = this.m_EventsWaiter.waitAny(eventsToWaitFor);

                if (waitResult != 0)
                    break;

                // notifyPlugins runs while this monitor is held, so any notify method called
                // during a batch blocks until the batch finishes.
                synchronized (this.m_PluginNotificationsQueue) {

                    if (this.m_PluginNotificationsQueue.size() > 0) {
                        // The try encloses the whole loop, so an exception from one entry skips
                        // every later entry in that batch and the clear below discards them.
                        // Example: with three queued entries, a throw on the second means the
                        // third is never delivered.
                        try {

                            for (INotificationEntry nEntry : this.m_PluginNotificationsQueue) {
                                this.notifyPlugins(nEntry);
                            }

                        } catch (Exception ex) {
                            Log.error(String
                                    .format("PluginManager.DeliverNotificationsToPlugins: EXCEPTION in plugin. Error: %s",
                                            ex.getMessage()));

                            Log.debug("Exception: ", ex);
                        }

                        this.m_PluginNotificationsQueue.clear();
                    }

                    // Reset under the queue monitor for the same reason as in
                    // deliverMessagesToPlugins: a notify method that adds afterwards sets the
                    // event again once it gets the monitor.
                    this.m_NewNotificationEvent.reset();

                }
            }

            Log.trace("PluginManager.DeliverNotificationsToPlugins: TERMINATING");
        } catch (Exception ex) {
            Log.error(String
                    .format("PluginManager.DeliverNotificationsToPlugins: EXCEPTION - TERMINATING. Error: %s",
                            ex.getMessage()));

            Log.debug("Exception: ", ex);
        }
    }

    /**
     * Translates one queued entry from agent enums to plugin enums and passes it to the matching
     * SessionNotifications method; runs only on the notification thread, and exceptions propagate
     * to deliverNotificationsToPlugins.
     */
    private void notifyPlugins(INotificationEntry notificationEntry) {

        Log.trace("PluginManager.NotifyPlugins: Enter");

        PluginEventTypes pluginEvent;

        // An entry whose class is not in the dictionary falls through to the exit trace with no
        // error logged.
        if (m_PluginEventTypeDictionary.containsKey(notificationEntry.getClass())) {
            pluginEvent = m_PluginEventTypeDictionary.get(notificationEntry.getClass());
            switch (pluginEvent) {
                case RegistrationEvent:
                    RegistrationEventEntry registrationEventEntry = (RegistrationEventEntry) notificationEntry;
                    PluginCommon.PluginRegistrationEvent regEvent = PluginCommon.PluginRegistrationEvent.Unknown;
                    // RegisteredHard and RegisteredSoft both become Registered, NotRegistered and
                    // PreRegistered both become Deregistered, and any other value stays Unknown. A
                    // null event makes this enum switch throw NullPointerException, which ends the
                    // current notification batch.
                    switch (registrationEventEntry.RegistrationEventType) {
                        case RegisteredHard:
                        case RegisteredSoft:
                            regEvent = PluginCommon.PluginRegistrationEvent.Registered;
                            break;
                        case NotRegistered:
                        case PreRegistered:
                            regEvent = PluginCommon.PluginRegistrationEvent.Deregistered;
                            break;
                        case FailedRegistration:
                            regEvent = PluginCommon.PluginRegistrationEvent.FailedRegistration;
                            break;
                        case InHighAvailabilityMode:
                            regEvent = PluginCommon.PluginRegistrationEvent.InHighAvailabilityMode;
                            break;
                        default:
                            break;
                    }

                    Log.trace(String.format("PluginManager.NotifyPlugins: Registration Notification with event: %s", regEvent));
                    SessionNotifications.NotifyRegistrationEvent(regEvent);

                    break;

                case ConnectEvent:
                    ConnectEventEntry connectEventEntry = (ConnectEventEntry) notificationEntry;
                    PluginCommon.PluginProtocol pluginProtocol;
                    // Null or unmapped protocols are delivered as Unknown instead of being
                    // dropped.
                    if (!m_ProtocolTable.containsKey(connectEventEntry.Protocol)) {
                        pluginProtocol = PluginCommon.PluginProtocol.Unknown;
                    } else {
                        pluginProtocol = m_ProtocolTable.get(connectEventEntry.Protocol);
                    }
                    Log.trace(String.format("PluginManager.NotifyPlugins: Connect Notification with protocol %s", pluginProtocol));
                    SessionNotifications.NotifyConnectEvent(pluginProtocol);
                    break;

                case SessionEvent:
                    SessionEventEntry sessionEventEntry = (SessionEventEntry) notificationEntry;

                    // Defaults to NoValue and changes only for Terminate. Example: a Disconnect
                    // event queued with reason Policy is delivered with NoValue, while Terminate
                    // with Policy is delivered with Policy.
                    PluginCommon.PluginTerminateReasonCode pluginTerminateReasonCode = PluginCommon.PluginTerminateReasonCode.NoValue;

                    // Session events missing from the table, including null, are not delivered;
                    // only a trace line records them.
                    if (m_SessionEventTable.containsKey(sessionEventEntry.getSessionEvent())) {
                        PluginCommon.PluginSessionEvent pluginSessionEvent = m_SessionEventTable.get(sessionEventEntry.getSessionEvent());

                        if (pluginSessionEvent == PluginCommon.PluginSessionEvent.Terminate) {
                            if (!m_TerminateReasonTable.containsKey(sessionEventEntry.getReasonCode())) {
                                pluginTerminateReasonCode = PluginCommon.PluginTerminateReasonCode.NoValue;
                            } else {
                                pluginTerminateReasonCode = m_TerminateReasonTable.get(sessionEventEntry.getReasonCode());
                            }
                        }

                        Log.trace(String.format("PluginManager.NotifyPlugins: Session Notification Event %s, SessionKey: %s",
                                pluginSessionEvent, sessionEventEntry.getSessionKey() != null ?
                                        sessionEventEntry.getSessionKey().toString() : "<EMPTY>"));
                        SessionNotifications.NotifySessionEvent(sessionEventEntry.getSessionKey(), pluginSessionEvent, pluginTerminateReasonCode);
                    } else {
                        Log.trace(String.format("PluginManager.NotifyPlugins: Ignoring notification of type %s", sessionEventEntry.getSessionEvent()));
                    }

                    break;

				case AppEvent:
					AppEventEntry appEventEntry = (AppEventEntry) notificationEntry;

					PluginCommon.PluginAppEvent pluginAppEvent;

					// Unmapped or null app events still go out, as Undefined, unless the resource
					// type is PreLaunch.
					if (!m_AppLaunchTable.containsKey(appEventEntry.getAppEvent())) {
						pluginAppEvent = PluginCommon.PluginAppEvent.Undefined;
					} else {
						pluginAppEvent = m_AppLaunchTable.get(appEventEntry.getAppEvent());
					}

					// Pre-launch resources are not notified to the plugins
					if (appEventEntry.getApplicationType() == CbpConstants.CbpResourceType.PreLaunch) {
						// PreLaunch entries end here with a trace only; the blank or null browser
						// name is shown as "<EMPTY>" only in this log line.
						Log.trace(String.format("PluginManager.NotifyPlugins: NOT notifying App Event %s for BrowserName %s, SessionKey: %s",
								pluginAppEvent,
								StringUtils.defaultIfBlank(appEventEntry.getBrowserName(), "<EMPTY>"),
								appEventEntry.getSessionKey() != null ? appEventEntry.getSessionKey().toString() : "<EMPTY>"));
					} else {
						Log.trace(String.format("PluginManager.NotifyPlugins: App Event %s, SessionKey: %s",
								pluginAppEvent,
								appEventEntry.getSessionKey() != null ? appEventEntry.getSessionKey().toString() : "<EMPTY>"));

						// The browser name is passed exactly as queued and may be null or blank.
						SessionNotifications.NotifyAppEvent(appEventEntry.getSessionKey(),
								pluginAppEvent,
								appEventEntry.getBrowserName());
					}

					break;

                case PrepareSessionEvent:
                    PrepareSessionEventEntry prepareSessionEventEntry = (PrepareSessionEventEntry) notificationEntry;

                    // The session key is formatted directly, so a null key appears as "null" in
                    // this trace.
                    Log.trace(String.format("PluginManager.NotifyPlugins: Prepare Session Event, SessionKey: %s", prepareSessionEventEntry.getSessionKey()));
                    SessionNotifications.NotifyPrepareSessionEvent(
                            prepareSessionEventEntry.getSessionKey(),
                            prepareSessionEventEntry.getIsReconnect(),
                            prepareSessionEventEntry.getDomain(),
                            prepareSessionEventEntry.getUserName(),
                            prepareSessionEventEntry.getLaunchToken(),
                            prepareSessionEventEntry.getSuccess());

                    break;

                case ValidateSession:
                    ValidateSessionEventEntry validateSessionEventEntry = (ValidateSessionEventEntry) notificationEntry;

                    PluginCommon.PluginValidateTicketExchangeResult pluginExchangeResult;

                    // A result missing from the table, including null, is delivered as Undefined.
                    if (!m_ValidateTicketExchangeResultTable.containsKey(validateSessionEventEntry.getIsValidated())) {
                        pluginExchangeResult = PluginCommon.PluginValidateTicketExchangeResult.Undefined;
                    } else {
                        pluginExchangeResult = m_ValidateTicketExchangeResultTable.get(validateSessionEventEntry.getIsValidated());
                    }

                    Log.trace(String.format("PluginManager.NotifyPlugins: Validate Session Event, SessionKey: %s", validateSessionEventEntry.getSessionKey()));
                    SessionNotifications.NotifyValidateSessionEvent(
                            validateSessionEventEntry.getSessionKey(),
                            pluginExchangeResult,
                            validateSessionEventEntry.getValidationResponseTimeStamp(),
                            validateSessionEventEntry.getIsReconnect());

                    break;

                default:

                    // Each of the six dictionary entries has its own case above, so this branch
                    // only logs the class of an entry whose mapped constant has no case.
                    Log.error(String
                            .format("PluginManager.NotifyPlugins: Unknown notification type - %s, ignoring notification",
                                    notificationEntry.getClass()));

                    break;
            }
        }

        Log.trace("PluginManager.NotifyPlugins: Exit");
    }

    /**
     * Body of the plugin-to-broker thread; unlike the broker-to-plugin paths it applies no CBP
     * version check and forwards whatever the published queue holds.
     */
    private void processMessagesFromPlugins() {

        Log.trace("PluginManager.ProcessMessagesFromPlugins: Enter");

        if (this.m_PluginToBrokerCommandQueue == null) {
            Log.error("PluginManager.ProcessMessagesFromPlugins: Unable to proceed because broker messages queue not initialized");
        } else {

            IWaitEvent[] eventsToWaitFor = new IWaitEvent[2];
            // This event was created by m_EventsWaiter in the constructor, which is what lets one
            // waitAny call cover it and the terminate event.
            eventsToWaitFor[0] = this.m_PluginToBrokerCommandQueue.m_MessageQueuedEvent;

            eventsToWaitFor[1] = this.m_TerminateEvent;

            try {
                while (true) {

                    int waitResult = this.m_EventsWaiter.waitAny(eventsToWaitFor);

                    if (waitResult == 0) {

                        // The queue's m_Mutex is held while iterating, clearing and resetting, so
                        // for every holder of that mutex those three steps happen as one.
                        synchronized (this.m_PluginToBrokerCommandQueue.m_Mutex) {

                            if (!this.m_PluginToBrokerCommandQueue.getQueue()
                                    .isEmpty()) {

                                // check if the dictionary has got initialized and then proceed
                                if (m_PluginAssemblyNameList != null) {

                                    for (PluginToBrokerCommandQueueEntry qEntry : this.m_PluginToBrokerCommandQueue
                                            .getQueue()) {

                                        // Entries name their target by assembly name, looked up
                                        // case-insensitively. Example: a plugin under subkey
                                        // "Alpha" with AssemblyName "alpha.jar" is found as
                                        // "alpha" or "ALPHA", and its entries go out under its
                                        // service type name, which is "alpha" when ServiceTypeName
                                        // is empty.
                                        if (this.m_PluginAssemblyNameList
                                                .containsKey(qEntry
                                                        .getTargetPlugin())) {

                                            IPluginProxy pProxy = this.m_PluginAssemblyNameList
                                                    .get(qEntry.getTargetPlugin());

                                            // The urgent flag, command name and payload are passed
                                            // on unchanged; only the target changes, from assembly
                                            // name to the proxy's service type name.
                                            this.m_InformationManager
                                                    .getPluginCommandQueue()
                                                    .addToCommandQueue(qEntry.getUrgent(),
                                                            pProxy.getPluginServiceTypeName(),
                                                            qEntry.getCommandQueueMessage().getCommandName(),
                                                            qEntry.getCommandQueueMessage().getPayLoad());

                                            continue;
                                        } else {

                                            Log.error(String
                                                    .format("PluginManager.ProcessMessagesFromPlugins: No plugin with assembly name %s found, ignoring message from plugin",
                                                            qEntry.getTargetPlugin()));
                                        }
                                    }

                                    // Entries with no matching plugin are discarded here along
                                    // with the forwarded ones; they are only logged.
                                    this.m_PluginToBrokerCommandQueue.getQueue()
                                            .clear();

                                } else {
                                    Log.error("PluginManager.ProcessMessagesFromPlugins: m_PluginAssemblyNameList not initialized yet, cannot process message from plugin");
                                }
                            }

                            // Reset even when the queue was empty, so the next wait blocks until
                            // the plugin-to-broker queue sets its event again.
                            this.m_PluginToBrokerCommandQueue.m_MessageQueuedEvent
                                    .reset();
                        }

                        continue;
                    }

                    // Reached on terminate or any other non-zero wait result; the plugin-to-broker
                    // queue is told to stop queuing before this thread exits, and close has
                    // already set the same flag.
                    this.m_PluginToBrokerCommandQueue.setStopQueuingMessages(true);
                    break;
                }
            } catch (Exception ex) {
                Log.error(String
                        .format("PluginManager.ProcessMessagesFromPlugins: Exiting, EXCEPTION %s",
                                ex.getMessage()));

                Log.debug("Exception: ", ex);
            }
        }

        Log.trace("PluginManager.ProcessMessagesFromPlugins: Exit");
    }

    /**
     * Reads the Plugins registry subkey, loads each active plugin that has all required values,
     * starts each loaded plugin on its own thread and, if at least one plugin loaded, starts the
     * three worker threads. Each missing AssemblyName, ClassName, Active, NeedCommandQueues or
     * ReceivesNotifications value skips only that plugin.
     */
    @Override
    public void loadPlugins() {

        Log.trace("PluginManager.LoadPlugins: Enter");

        // Clear the set of target plugins whose "not found" error was already logged,
        // every time new plugins are being loaded
        this.m_LoggedPluginNotFoundErrorMessage.clear();

        String pluginAssembliesPath = null;

        try {
            // The plugin directory is a "plugins" sibling of the code source this class was loaded
            // from. Example: a class loaded from /opt/agent/lib/brokeragent.jar gives
            // /opt/agent/lib/plugins as the assemblies path.
            File brokeragentJar = new File(PluginManager.class
                    .getProtectionDomain().getCodeSource().getLocation()
                    .toURI());

            File pluginDirectory = new File(
                    brokeragentJar.getParentFile().getPath() + "/plugins");

            pluginAssembliesPath = pluginDirectory.getAbsolutePath();

            Log.trace(String
                    .format("PluginManager.LoadPlugins: Plugin assemblies path = %s",
                            pluginAssembliesPath));
        } catch (NullPointerException | SecurityException | URISyntaxException | IllegalArgumentException ex) {
            Log.error(String
                    .format("PluginManager.LoadPlugins: Exception accessing plugins directory. Plugins will not be loaded. Exception: %s",
                            ex.getMessage()));

            Log.debug("Exception: ", ex);
            return;
        }

        IRegistryKey pluginsRegKey = null;

        try {

            // With no root registry key, pluginsRegKey stays null and the first branch below logs
            // the error.
            if (this.m_InformationManager.getRegistryKey() != null) {
                pluginsRegKey = this.m_InformationManager.getRegistryKey()
                        .openSubkey("Plugins", false);
            }

            if (pluginsRegKey == null) {
                Log.error(String
                        .format("PluginManager.LoadPlugins: Unable to open or can't find Plugins registry key HKLM/%s",
                                "Software/Policies/Citrix/LoadManagement"));

            } else if (pluginsRegKey.getSubkeyNames() == null
                    || pluginsRegKey.getSubkeyNames().length == 0) {
                Log.error(String
                        .format("PluginManager.LoadPlugins: No Plugins available to load under reg key HKLM/%s",
                                "Software/Policies/Citrix/LoadManagement"));

            } else {

                int numOfPluginsSuccessfullyLoaded = 0;

                for (String pluginName : pluginsRegKey.getSubkeyNames()) {

                    // Checked once per plugin, so a close that arrives mid-load lets the current
                    // plugin finish and skips the rest, including starting the worker threads if
                    // none loaded yet.
                    if (m_PluginManagerTerminating) {
                        break;
                    }

                    IRegistryKey pluginRegKey = null;

                    try {
                        // A subkey that cannot be opened is skipped without a log line; the
                        // finally block still runs.
                        pluginRegKey = pluginsRegKey.openSubkey(pluginName, false);

                        if (pluginRegKey == null) {
                            continue;
                        }

                        // always use the file extension ".jar"
                        String extension = ".jar";

                        Log.trace(String
                                .format("PluginManager.LoadPlugins: Plugin extension = %s",
                                        extension));

                        String assemblyName = pluginRegKey
                                .getValue("AssemblyName", String.class);
                        if (StringUtils.isEmpty(assemblyName)) {

                            Log.error(String
                                    .format("PluginManager.LoadPlugins: Plugin key %s doesn't contain %s value, ignoring the plugin",
                                            pluginName,
                                            "AssemblyName"));

                            continue;
                        }

                        // if the file extension is passed, just keep the assembly name
                        // and ignore the extension part
                        if (StringUtils.endsWith(assemblyName, extension)) {
                            assemblyName = StringUtils.removeEnd(assemblyName, extension);
                        }

                        String className = pluginRegKey
                                .getValue("ClassName", String.class);
                        if (StringUtils.isEmpty(className)) {

                            Log.error(String
                                    .format("PluginManager.LoadPlugins: Plugin key %s doesn't contain %s value, ignoring the plugin",
                                            pluginName,
                                            "ClassName"));

                            continue;
                        }

                        // Active is required; 0 skips the plugin and any other value, such as 2,
                        // loads it.
                        Integer isActiveObject = pluginRegKey.getValue("Active", Integer.class);
                        if (isActiveObject == null) {

                            Log.error(String
                                    .format("PluginManager.LoadPlugins: Plugin key %s doesn't contain %s value, ignoring the plugin",
                                            pluginName,
                                            "Active"));

                            continue;
                        }

                        if (isActiveObject == 0) {

                            Log.trace(String
                                    .format("PluginManager.LoadPlugins: Plugin %s inactive, not loading it",
                                            pluginName));

                            continue;
                        }

                        Integer needCommandQueuesObject = pluginRegKey.getValue("NeedCommandQueues", Integer.class);
                        if (needCommandQueuesObject == null) {

                            Log.error(String
                                    .format("PluginManager.LoadPlugins: Plugin key %s doesn't contain %s value, ignoring the plugin",
                                            pluginName,
                                            "NeedCommandQueues"));

                            continue;
                        }

                        // Any non-zero value counts as true, the same rule as Active.
                        boolean needCommandQueues = (needCommandQueuesObject != 0) ? true : false;

                        Integer receivesNotificationsObject = pluginRegKey.getValue("ReceivesNotifications", Integer.class);
                        if (receivesNotificationsObject == null) {

                            Log.error(String
                                    .format("PluginManager.LoadPlugins: Plugin key %s doesn't contain %s value, ignoring the plugin",
                                            pluginName,
                                            "ReceivesNotifications"));

                            continue;
                        }

                        boolean receivesNotifications = (receivesNotificationsObject != 0) ? true : false;

                        // ServiceTypeName is optional and falls back to the assembly name without
                        // extension; this is the name used when forwarding plugin-to-broker
                        // entries.
                        String serviceTypeName = pluginRegKey.getValue("ServiceTypeName", String.class);
                        if (StringUtils.isEmpty(serviceTypeName)) {
                            serviceTypeName = assemblyName;
                        }

                        Log.trace(String
                                .format("PluginManager.LoadPlugins: Before actual plugin LOAD, pluginAssembliesPath = %s",
                                        pluginAssembliesPath));

                        try {
                            Log.trace("PluginManager.LoadPlugins: Point 1");

                            // Every setting must be on the proxy before
                            // LoadPluginAndVerifyStrongNameSignature runs, which receives the
                            // assemblies path again as its first argument.
                            IPluginProxy pluginProxy = new PluginProxy();

                            pluginProxy
                                    .setPluginAssemblyPath(pluginAssembliesPath);

                            pluginProxy.setPluginAssemblyName(assemblyName);
                            pluginProxy.setPluginAssemblyExtension(extension);
                            pluginProxy.setPluginClassName(className);
                            pluginProxy
                                    .setPluginReceivesNotifications(receivesNotifications);
                            pluginProxy.setPluginNeedsCommandQueues(needCommandQueues);
                            pluginProxy.setPluginServiceTypeName(serviceTypeName);

                            Log.trace("PluginManager.LoadPlugins: Point 2");

                            String errorMsg = "";
                            // The proxy reports its failure text through this holder; it is read
                            // only when loading fails.
                            RefSupport<String> errorMessageRef = new RefSupport<String>(errorMsg);

                            boolean loadResult = pluginProxy
                                    .LoadPluginAndVerifyStrongNameSignature(
                                            pluginAssembliesPath,
                                            errorMessageRef);

                            if (loadResult) {

                                Log.trace("PluginManager.LoadPlugins: Plugin assembly loaded and strong name signature verified");

                                // Both maps are checked, so neither the registry name nor the
                                // assembly name can be shared, and both comparisons ignore case.
                                // Example: a second plugin "ALPHA", or a different plugin whose
                                // AssemblyName is "Alpha", is rejected after the first "Alpha" is
                                // stored.
                                if (!this.m_PluginsList.containsKey(pluginName)
                                        && !this.m_PluginAssemblyNameList
                                                .containsKey(assemblyName)) {
                                    this.m_PluginsList.put(pluginName, pluginProxy);
                                    this.m_PluginAssemblyNameList.put(assemblyName, pluginProxy);

                                    Log.trace(String
                                            .format("PluginManager.LoadPlugins: Calling PluginProxy to start %s's thread",
                                                    pluginName));

                                    // Each plugin starts on its own thread, all named "Plugin
                                    // Manager"; a failure in StartPlugin is only logged and the
                                    // proxy stays in both maps.
                                    Thread pluginThread = new Thread(new Task.Task0<Void>() {

                                        @Override
                                        public void run() {
                                            try {
                                                pluginProxy.StartPlugin();
                                            } catch (Exception ex) {
                                                Log.error(String
                                                        .format("PluginManager.LoadPlugins: Starting thread for Plugin %s threw error: %s",
                                                                pluginProxy
                                                                        .getPluginAssemblyName(),
                                                                ex.getMessage()));

                                                Log.debug("Exception: ", ex);
                                            }
                                        }
                                    });

                                    pluginThread.setName("Plugin Manager");
                                    pluginThread.start();

                                    // log event for successful plugin load
                                    BrokerAndAgentAuditLogging.BrokerAgentLogging.LogPluginLoaded(pluginName,
                                            pluginProxy.getPluginAssemblyName());
                                } else {
                                    Log.error(String
                                            .format("PluginManager.LoadPlugins: A Plugin with the same name (%s) or assembly name (%s) already exists, can't load plugin",
                                                    pluginName,
                                                    assemblyName));
                                }

                                // Counts every plugin that passed load and signature verification,
                                // including one rejected above as a duplicate.
                                numOfPluginsSuccessfullyLoaded++;
                            } else {
                                errorMsg = errorMessageRef.getValue();

                                Log.error(String
                                        .format("PluginManager.LoadPlugins: Plugin %s failed to load or doesn't have a valid strong name signature, errorMessage = %s",
                                                pluginName,
                                                errorMsg));
                            }
                        } catch (Exception ex) {
                            Log.error(String
                                    .format("PluginManager.LoadPlugins: Creation of Plugin Proxy for plugin failed with an exception. Error: %s",
                                            ex.getMessage()));

                            Log.debug("Exception: ", ex);
                        }
                    } finally {
                        // Closes each plugin subkey on every path, including the continue
                        // statements above.
                        if (pluginRegKey != null) {
                            pluginRegKey.close();
                            pluginRegKey = null;
                        }

                    }
                }

                // With no plugin loaded, no worker thread starts, the gated methods keep refusing
                // work and close finds only null threads to join.
                if (numOfPluginsSuccessfullyLoaded == 0) {
                    Log.trace("PluginManager.LoadPlugins: No plugins loaded successfully");
                } else {

                    // Set before the delivery threads start, so producers may queue work before
                    // those threads first wait; the manual-reset events keep the signal until they
                    // do.
                    this.m_PluginsLoaded = true;

                    // Start a thread to deliver messages from broker to plugins
                    this.m_DeliverMessagesToPluginsThread = new Thread(new Task.Task0<Void>() {

                        @Override
                        public void run() {

                            try {
                                deliverMessagesToPlugins();
                            } catch (Exception ex) {
                                Log.error(String
                                        .format("PluginManager.LoadPlugins: Deliver Messages To Plugins thread threw error: %s",
                                                ex.getMessage()));

                                Log.debug("Exception: ", ex);
                            }
                        }
                    });

                    this.m_DeliverMessagesToPluginsThread
                            .setName("Plugin Manager: Deliver Messages to Plugins");

                    this.m_DeliverMessagesToPluginsThread.start();

                    // Start a thread to deliver notifications from broker to plugins
                    this.m_DeliverNotificationsToPluginsThread = new Thread(new Task.Task0<Void>() {

                        @Override
                        public void run() {

                            try {
                                deliverNotificationsToPlugins();
                            } catch (Exception ex) {
                                Log.error(String
                                        .format("PluginManager.LoadPlugins: Deliver Notifications To Plugins thread threw error: %s",
                                                ex.getMessage()));

                                Log.debug("Exception: ", ex);
                            }
                        }
                    });

                    this.m_DeliverNotificationsToPluginsThread
                            .setName("Plugin Manager: Deliver Notifications to Plugins");

                    this.m_DeliverNotificationsToPluginsThread.start();

                    // Start a thread to process command queue messages from plugins
                    this.m_ProcessMessagesFromPluginsThread = new Thread(new Task.Task0<Void>() {

                        @Override
                        public void run() {

                            try {
                                processMessagesFromPlugins();
                            } catch (Exception ex) {
                                Log.error(String
                                        .format("PluginManager.LoadPlugins: Deliver Notifications To Plugins thread threw error: %s",
                                                ex.getMessage()));

                                Log.debug("Exception: ", ex);
                            }
                        }
                    });

                    this.m_ProcessMessagesFromPluginsThread
                            .setName("Plugin Manager: Process Messages from Plugins");

                    this.m_ProcessMessagesFromPluginsThread.start();
                }
            }

        } finally {
            // Closes the Plugins key on every exit from the try, including a termination break;
            // the early return above happens before this key is opened.
            if (pluginsRegKey != null) {
                pluginsRegKey.close();
                pluginsRegKey = null;
            }
        }

        Log.trace("PluginManager.LoadPlugins: Exit");
    }

    /**
     * Returns true only when the message was queued; delivery happens later on the delivery thread
     * and its failures are not reported back. The plugin argument must be a registry subkey name,
     * matched without regard to case.
     */
    @Override
    public boolean queueMessageToPlugin(String plugin, String commandName, byte[] payload) {

        boolean result = false;
        Log.trace("PluginManager.QueueMessageToPlugin: Enter");

        if (m_CbpVersion.compareTo(AgentCommon.CbpVersion.CBPv1_5) < 0) {
            Log.error(String.format("PluginManager.QueueMessageToPlugin: Method invoked for CBP version %s, message ignored", m_CbpVersion));
        } else {

            if (!this.m_PluginsLoaded) {
                Log.error("PluginManager.QueueMessageToPlugin: Plugins not loaded yet or no plugins available to load, cannot deliver message to plugin");
                return false;
            }

            if (this.m_PluginMessagesQueue == null) {
                Log.error("PluginManager.QueueMessageToPlugin: Plugin messages queue not initialized yet");
                return false;
            }

            // The payload is unzipped to text first; a null or empty result returns false without
            // any log line.
            String message = AgentUtils.unzipBytePayloadToString(payload);
            if (!StringUtils.isEmpty(message)) {

                // Add and set happen under the monitor that the delivery thread drains and resets
                // under, which is what keeps this message's wake-up from being lost.
                synchronized (this.m_PluginMessagesQueue) {

                    if (this.m_StopQueuingMessages) {
                        Log.error("PluginManager.QueueMessageToPlugin: PluginManager's message queue not active, cannot queue message");
                    } else {

                        try {
                            PluginCommandQueueMessage commandQueueMessage = new PluginCommandQueueMessage(commandName, message);

                            PluginMessage pluginMessage = new PluginMessage(plugin, commandQueueMessage);

                            this.m_PluginMessagesQueue.add(pluginMessage);
                            result = true;

                            if (this.m_NewMessageEvent != null) {
                                this.m_NewMessageEvent.set();
                            } else {
                                Log.error("PluginManager.QueueMessageToPlugin: m_NewMessageEvent - unable to set event, thread terminating");
                            }
                        } catch (Exception ex) {
                            Log.error(String.format("PluginManager.QueueMessageToPlugin: Exception: %s", ex.getMessage()));

                            Log.debug("Exception: ", ex);
                        }
                    }
                }
            }
        }
        Log.trace("PluginManager.QueueMessageToPlugin: Exit");
        return result;
    }

    /**
     * Unlike the other notify methods this one has no CBP version gate, so registration changes
     * are queued whenever plugins are loaded, whatever version was last recorded.
     */
    @Override
    public void notifyRegistrationEvent(AgentCommon.RegistrationEvent regEvent, AgentCommon.CbpVersion cbpVer) {
        Log.trace("PluginManager.NotifyRegistrationEvent: Enter");

        if (!this.m_PluginsLoaded) {
            Log.error("PluginManager.NotifyRegistrationEvent: Plugins not loaded yet or no plugins available to load, cannot deliver notification to plugin");
        } else if (this.m_PluginNotificationsQueue == null) {
            Log.error("PluginManager.NotifyRegistrationEvent: Plugin notifications queue not initialized yet");
        } else {
            synchronized (this.m_PluginNotificationsQueue) {
                try {
                    // Entries join the shared FIFO queue, so a registration event queued before a
                    // session event is delivered before it.
                    RegistrationEventEntry registrationEventEntry = new RegistrationEventEntry(regEvent);
                    this.m_PluginNotificationsQueue.add(registrationEventEntry);

                    if (this.m_NewNotificationEvent != null) {
                        this.m_NewNotificationEvent.set();
                    } else {
                        Log.error("PluginManager.NotifyRegistrationEvent: m_NewNotificationEvent - unable to set event, thread terminating");
                    }
                } catch (Exception ex) {
                    Log.error(String.format("PluginManager.NotifyRegistrationEvent: Exception: %s", ex.getMessage()));

                    Log.debug("Exception: ", ex);
                }
            }
        }
        Log.trace("PluginManager.NotifyRegistrationEvent: Exit");
    }

    /**
     * Queues a connect notification when the recorded version is at least CBPv1_5 and plugins are
     * loaded; otherwise it only logs.
     */
    @Override
    public void notifyConnectEvent(AgentCommon.AgentProtocol agentProtocol) {
        Log.trace("PluginManager.NotifyConnectEvent: Enter");

        if (m_CbpVersion.compareTo(AgentCommon.CbpVersion.CBPv1_5) < 0) {
            Log.trace(String.format("PluginManager.NotifyConnectEvent: CBP version (%s) not supported, ignoring notification", m_CbpVersion));
        } else if (!this.m_PluginsLoaded) {
            Log.error("PluginManager.NotifyConnectEvent: Plugins not loaded yet or no plugins available to load, cannot deliver notification to plugin");
        } else if (this.m_PluginNotificationsQueue == null) {
            Log.error("PluginManager.NotifyConnectEvent: Plugin notifications queue not initialized yet");
        } else {
            synchronized (this.m_PluginNotificationsQueue) {

                try {
                    ConnectEventEntry connectEventEntry = new ConnectEventEntry(agentProtocol);
                    this.m_PluginNotificationsQueue.add(connectEventEntry);
                    if (this.m_NewNotificationEvent != null) {
                        this.m_NewNotificationEvent.set();
                    } else {
                        Log.error("PluginManager.NotifyConnectEvent: m_NewNotificationEvent - unable to set event, thread terminating");
                    }
                } catch (Exception ex) {
                    Log.error(String.format("PluginManager.NotifyConnectEvent: Exception: %s", ex.getMessage()));

                    Log.debug("Exception: ", ex);
                }
            }
        }
        Log.trace("PluginManager.NotifyConnectEvent: Exit");
    }

    /**
     * Queues a session notification behind the version and loaded checks; which events and reasons
     * actually reach plugins is decided later in notifyPlugins.
     */
    @Override
    public void notifySessionEvent(UUID sessionKey, AgentCommon.AgentSessionEvent sessionEventType, AgentCommon.TerminateReasonCode reasonCode) {
        Log.trace(String.format("PluginManager.NotifySessionEvent(%s): Enter", sessionKey));

        if (m_CbpVersion.compareTo(AgentCommon.CbpVersion.CBPv1_5) < 0) {
            Log.trace(String.format("PluginManager.NotifySessionEvent(%s): CBP version (%s) not supported, ignoring notification", sessionKey, m_CbpVersion));
        } else if (!this.m_PluginsLoaded) {
            Log.error(String.format("PluginManager.NotifySessionEvent(%s): Plugins not loaded yet  or no plugins available to load, cannot deliver notification to plugin", sessionKey));
        } else if (this.m_PluginNotificationsQueue == null) {
            Log.trace(String.format("PluginManager.NotifySessionEvent(%s): Plugin notifications queue not initialized yet", sessionKey));
        } else {
            synchronized (this.m_PluginNotificationsQueue) {

                try {
                    // A null session key is accepted; notifyPlugins logs it as "<EMPTY>" and
                    // passes it on.
                    SessionEventEntry sessionEventEntry = new SessionEventEntry(sessionKey, sessionEventType, reasonCode);
                    this.m_PluginNotificationsQueue.add(sessionEventEntry);
                    if (this.m_NewNotificationEvent != null) {
                        this.m_NewNotificationEvent.set();
                    } else {
                        Log.error(String.format("PluginManager.NotifySessionEvent(%s): m_NewNotificationEvent - unable to set event, thread terminating", sessionKey));
                    }
                } catch (Exception ex) {
                    Log.error(String.format("PluginManager.NotifySessionEvent(%s): Exception: %s", sessionKey, ex.getMessage()));

                    Log.debug("Exception: ", ex);
                }
            }
        }
        Log.trace(String.format("PluginManager.NotifySessionEvent(%s): Exit", sessionKey));
    }

	/**
	 * Queues an app notification behind the version and loaded checks; PreLaunch resources are
	 * still queued here and filtered out only at delivery.
	 */
	@Override
	public void notifyAppEvent(UUID sessionKey, AgentCommon.AgentAppEvent appEventType, String browserName, CbpConstants.CbpResourceType appType) {
		Log.trace(String.format("PluginManager.NotifyAppEvent(%s): Entry", sessionKey));

		if (m_CbpVersion.compareTo(AgentCommon.CbpVersion.CBPv1_5) < 0) {
			Log.trace(String.format("PluginManager.NotifyAppEvent(%s): CBP version (%s) not supported, ignoring notification", sessionKey, m_CbpVersion));
		} else if (!this.m_PluginsLoaded) {
			Log.error(String.format("PluginManager.NotifyAppEvent(%s): Plugins not loaded yet or no plugins available to load, cannot deliver notification to plugin", sessionKey));
		} else if (this.m_PluginNotificationsQueue == null) {
			Log.error(String.format("PluginManager.NotifyAppEvent(%s): Plugin notifications queue not initialized yet", sessionKey));
		} else {
			synchronized (this.m_PluginNotificationsQueue) {
				try {
					AppEventEntry appEventEntry = new AppEventEntry(sessionKey, appEventType, browserName, appType);
					this.m_PluginNotificationsQueue.add(appEventEntry);

					if (this.m_NewNotificationEvent != null) {
						this.m_NewNotificationEvent.set();
					} else {
						Log.error(String.format("PluginManager.NotifyAppEvent(%s): m_NewNotificationEvent already closed, unable to set event, thread terminating", sessionKey));
					}
				} catch (Exception ex) {
					Log.error(String.format("PluginManager.NotifyAppEvent(%s): Exception: %s", sessionKey, ex.getMessage()));

					Log.debug("Exception: ", ex);
				}
			}
		}
		Log.trace(String.format("PluginManager.NotifyAppEvent(%s): Exit", sessionKey));
	}

    /**
     * Queues a prepare-session notification behind the same checks; the values are carried
     * unchanged to delivery.
     */
    @Override
    public void notifyPrepareSessionEvent(UUID sessionKey, boolean isReconnect, String domain, String username, String launchToken, boolean success) {
        Log.trace("PluginManager.NotifyPrepareSessionEvent: Enter");

        if (m_CbpVersion.compareTo(AgentCommon.CbpVersion.CBPv1_5) < 0) {
            Log.trace(String.format("PluginManager.NotifyPrepareSessionEvent(%s): CBP version (%s) not supported, ignoring notification", sessionKey, m_CbpVersion));
        } else if (!this.m_PluginsLoaded) {
            Log.error(String.format("PluginManager.NotifyPrepareSessionEvent(%s): Plugins not loaded yet  or no plugins available to load, cannot deliver notification to plugin", sessionKey));
        } else if (this.m_PluginNotificationsQueue == null) {
            Log.error(String.format("PluginManager.NotifyPrepareSessionEvent(%s): Plugin notifications queue not initialized yet", sessionKey));
        } else {
            synchronized (this.m_PluginNotificationsQueue) {
                try {
                    PrepareSessionEventEntry prepareSessionEventEntry = new PrepareSessionEventEntry(sessionKey, isReconnect, domain, username, launchToken, success);
                    this.m_PluginNotificationsQueue.add(prepareSessionEventEntry);

                    if (this.m_NewNotificationEvent != null) {
                        this.m_NewNotificationEvent.set();
                    } else {
                        Log.error(String.format("PluginManager.NotifyPrepareSessionEvent(%s): m_NewNotificationEvent - unable to set event, thread terminating", sessionKey));
                    }
                } catch (Exception ex) {
                    Log.error(String.format("PluginManager.NotifyPrepareSessionEvent(%s): Exception: %s", sessionKey, ex.getMessage()));

                    Log.debug("Exception: ", ex);
                }
            }
        }
        Log.trace(String.format("PluginManager.NotifyPrepareSessionEvent(%s): Exit", sessionKey));
    }

    /**
     * Queues a validation notification behind the same checks; a null or unknown result is turned
     * into Undefined at delivery.
     */
    @Override
    public void notifyValidateSessionEvent(UUID sessionKey, AgentCommon.ValidateTicketExchangeResult isValidated, Date validationResponseTimeStamp, boolean isReconnect) {
        Log.trace(String.format("PluginManager.NotifyValidateSessionEvent(%s): Enter", sessionKey));

        if (m_CbpVersion.compareTo(AgentCommon.CbpVersion.CBPv1_5) < 0) {
            Log.trace(String.format("PluginManager.NotifyValidateSessionEvent(%s): CBP version (%s) not CBP1_5, ignoring notification", sessionKey, m_CbpVersion));
        } else if (!this.m_PluginsLoaded) {
            Log.error(String.format("PluginManager.NotifyValidateSessionEvent(%s): Plugins not loaded yet  or no plugins available to load, cannot deliver notification to plugin", sessionKey));
        } else if (this.m_PluginNotificationsQueue == null) {
            Log.error(String.format("PluginManager.NotifyValidateSessionEvent(%s): Plugin notifications queue not initialized yet", sessionKey));
        } else {
            synchronized (this.m_PluginNotificationsQueue) {
                try {
                    ValidateSessionEventEntry validateSessionEventEntry = new ValidateSessionEventEntry(sessionKey, isValidated, validationResponseTimeStamp, isReconnect);
                    this.m_PluginNotificationsQueue.add(validateSessionEventEntry);

                    if (this.m_NewNotificationEvent != null) {
                        this.m_NewNotificationEvent.set();
                    } else {
                        Log.error(String.format("PluginManager.NotifyValidateSessionEvent(%s): m_NewNotificationEvent - unable to set event, thread terminating", sessionKey));
                    }
                } catch (Exception ex) {
                    Log.error(String.format("PluginManager.NotifyValidateSessionEvent(%s): Exception: %s", sessionKey, ex.getMessage()));

                    Log.debug("Exception: ", ex);
                }
            }
        }
        Log.trace(String.format("PluginManager.NotifyValidateSessionEvent(%s): Exit", sessionKey));
    }

    /**
     * Calls the plugin directly on the caller's thread instead of queuing. Null arguments throw
     * NullPointerException, while other failures come back as a single FAIL response, so the
     * method never returns null.
     */
    @Override
    public SynchronousMessageResponseList callPluginSynchronousMethod(String targetPlugin, SynchronousMessageList synchronousMessageList) {
        // The list is built up front so every branch below adds to, and returns, the same object.
        ArrayOfSynchronousMessageResponse responseList = m_ObjectFactory.createArrayOfSynchronousMessageResponse();
        SynchronousMessageResponseList synchronousMessageResponseList = m_ObjectFactory.createSynchronousMessageResponseList();
        synchronousMessageResponseList.setResponseList(responseList);

        Log.trace("PluginManager.CallPluginSynchronousMethod: Enter");

        if (targetPlugin == null) {
            Log.error("PluginManager.CallPluginSynchronousMethod: targetPlugin argument null");
            throw new NullPointerException("targetPlugin");
        }

        if (synchronousMessageList == null) {
            Log.error("PluginManager.CallPluginSynchronousMethod: messageList argument null");
            throw new NullPointerException("synchronousMessageList");
        }

        if (synchronousMessageList.getMessageList() == null) {
            Log.error("PluginManager.CallPluginSynchronousMethod: getMessageList() method of messageList argument returned null");
            throw new NullPointerException("synchronousMessageList");
        }

        // When the recorded version is below CBPv1_5, the caller gets one FAIL response with a
        // fixed error message instead of an exception.
        if (m_CbpVersion.compareTo(AgentCommon.CbpVersion.CBPv1_5) < 0) {
            Log.error(String.format("PluginManager.CallPluginSynchronousMethod: Method invoked for CBP version %s, message ignored", m_CbpVersion));

            SynchronousMessageResponse response = m_ObjectFactory.createSynchronousMessageResponse();
            response.setStatus(SuccessStatus.FAIL);
            response.setErrorMessage("CBP version not v1.5");
            synchronousMessageResponseList.getResponseList().getSynchronousMessageResponse().add(response);

        } else if (m_PluginsList == null) {
            Log.error("PluginManager.CallPluginSynchronousMethod: Plugins list not initialized yet");
            SynchronousMessageResponse response = m_ObjectFactory.createSynchronousMessageResponse();
            response.setStatus(SuccessStatus.FAIL);
            response.setErrorMessage("Plugins list not initialized yet");
            synchronousMessageResponseList.getResponseList().getSynchronousMessageResponse().add(response);
        } else if (!this.m_PluginsLoaded) {
            Log.error("PluginManager.CallPluginSynchronousMethod: Plugins not loaded yet or no plugins available to load, cannot call synchronous method on plugin");
            SynchronousMessageResponse response = m_ObjectFactory.createSynchronousMessageResponse();
            response.setStatus(SuccessStatus.FAIL);
            response.setErrorMessage("No plugins available or loaded yet");
            synchronousMessageResponseList.getResponseList().getSynchronousMessageResponse().add(response);
        } else {

            // Convert SynchronousMessageList generated by JAXB to PluginSynchronousMessageList
            PluginSynchronousMessageList pluginSynchronousMessageList = new PluginSynchronousMessageList();
            // Each message's GZipped payload is unzipped while converting; this happens before the
            // target lookup, so it runs even when the target turns out to be missing.
            for (SynchronousMessage message : synchronousMessageList.getMessageList().getSynchronousMessage()) {
                PluginSynchronousMessage pluginSynchronousMessage = new PluginSynchronousMessage(message.getCommandName(), AgentUtils.unzipBytePayloadFromByte(message.getGZippedMessage()));
                pluginSynchronousMessageList.getMessageList().add(pluginSynchronousMessage);
            }

            // Looked up by registry subkey name, ignoring case.
            if (this.m_PluginsList.containsKey(targetPlugin)) {
                IPluginProxy proxy = this.m_PluginsList.get(targetPlugin);
                try {

                    PluginSynchronousMessageResponseList pluginSynchronousMessageResponseList = proxy
                            .CallPluginSynchronousMethod(pluginSynchronousMessageList);
                    if (pluginSynchronousMessageResponseList != null) {
                        // Convert PluginSynchronousMessageResponseList to SynchronousMessageResponseList generated by JAXB
                        for (PluginSynchronousMessageResponse pluginResponse : pluginSynchronousMessageResponseList.getResponseList()) {
                            SynchronousMessageResponse response = m_ObjectFactory.createSynchronousMessageResponse();

                            // Ok and Fail map directly and every other status becomes
                            // INVALID_COMMAND. A null status throws NullPointerException in this
                            // switch, and the catch below appends a FAIL response after any
                            // responses already added.
                            switch (pluginResponse.getStatus()) {
                            case Ok:
                                response.setStatus(SuccessStatus.OK);
                                break;
                            case Fail:
                                response.setStatus(SuccessStatus.FAIL);
                                break;
                            default:
                                response.setStatus(SuccessStatus.INVALID_COMMAND);
                                break;
                            }
                            response.setErrorMessage(pluginResponse.getErrorMessage());
                            // Each plugin reply is zipped back into bytes, mirroring the unzip
                            // applied to the request payloads.
                            response.setGZippedMessage(AgentUtils.zipBytePayloadToByte(pluginResponse.getMessage()));
                            synchronousMessageResponseList.getResponseList().getSynchronousMessageResponse().add(response);
                        }
                    } else {
                        Log.error("PluginManager.CallPluginSynchronousMethod: Synchronous call on plugin returned null");
                        SynchronousMessageResponse response = m_ObjectFactory.createSynchronousMessageResponse();
                        response.setStatus(SuccessStatus.FAIL);
                        response.setErrorMessage("Synchronous call on plugin returned null.");
                        synchronousMessageResponseList.getResponseList().getSynchronousMessageResponse().add(response);
                    }
                } catch (Exception ex) {
                    Log.error(String.format("PluginManager.CallPluginSynchronousMethod: Failed to call synchronous method on plugin. Error: %s", ex.getMessage()));

                    Log.debug("Exception: ", ex);

                    SynchronousMessageResponse response = m_ObjectFactory.createSynchronousMessageResponse();
                    response.setStatus(SuccessStatus.FAIL);
                    response.setErrorMessage("Synchronous call on plugin failed with exception - " + ex.getMessage());
                    synchronousMessageResponseList.getResponseList().getSynchronousMessageResponse().add(response);
                }
            } else {

                // The first miss for a name is logged at error and later ones at debug. The set
                // compares exact strings while the map ignores case, so "Alpha" and "alpha" each
                // get one error line. loadPlugins empties the set.
                if (!m_LoggedPluginNotFoundErrorMessage.contains(targetPlugin)) {

                    Log.error(String
                            .format("PluginManager.CallPluginSynchronousMethod: Target Plugin '%s' not found",
                                    targetPlugin));

                    m_LoggedPluginNotFoundErrorMessage.add(targetPlugin);
                } else {
                    Log.debug(String
                            .format("PluginManager.CallPluginSynchronousMethod: Target Plugin '%s' not found",
                                    targetPlugin));
                }

                SynchronousMessageResponse response = m_ObjectFactory.createSynchronousMessageResponse();
                response.setStatus(SuccessStatus.FAIL);
                response.setErrorMessage("Target Plugin " + targetPlugin + " not found");
                synchronousMessageResponseList.getResponseList().getSynchronousMessageResponse().add(response);
            }
        }

        Log.trace("PluginManager.CallPluginSynchronousMethod: Exit");
        return synchronousMessageResponseList;
    }

    /**
     * Writes each loaded plugin's registry name, assembly name and class name to the debug log,
     * but only when the recorded version is at least CBPv1_5.
     */
    @Override
    public void logPlugins() {

        Log.trace("PluginManager.LogPlugins: Enter");

        if (m_CbpVersion.compareTo(AgentCommon.CbpVersion.CBPv1_5) < 0) {
            Log.trace(String.format("PluginManager.LogPlugins: CBP version (%s) not supported, no plugins to log", m_CbpVersion));
        } else {

            // m_Lock is used only here, so this does not block the queues or the worker threads.
            synchronized (this.m_Lock) {

                Log.debug("PluginManager.LogPlugins: Tracing Plugin Manager");

                // The count comes from the concurrent map's size, which is computed by traversal
                // and may not match the entries iterated just below if loading is still running.
                Log.debug(String.format("PluginManager.LogPlugins: %d plugins loaded", this.m_PluginsList.size()));

                try {
                    for (Map.Entry<String, IPluginProxy> pluginEntry : this.m_PluginsList.entrySet()) {

                        String pluginName = pluginEntry.getKey();

                        IPluginProxy pluginProxy = pluginEntry.getValue();

                        Log.debug(String
                                .format("PluginManager.LogPlugins: Plugin - %s, assembly: %s, class name - %s",
                                        pluginName,
                                        pluginProxy.getPluginAssemblyName(),
                                        pluginProxy.getPluginClassName()));
                    }

                } catch (Exception ex) {
                    Log.error(String
                            .format("PluginManager.LogPlugins: Failed to log plugin details because attempt to access the plugin proxy object failed. Error: %s",
                                    ex.getMessage()));

                    Log.debug("Exception: ", ex);
                }
            }
        }

        Log.trace("PluginManager.LogPlugins: Exit");
    }

    /**
     * Shutdown order: stop loading, stop the plugin-to-broker queue, signal terminate, join the
     * workers, wake the delivery events, then stop each plugin.
     */
    @Override
    public void close() {

        Log.trace("PluginManager.Close: Enter");

        // Only the first call gets past this check; later calls return immediately.
        if (this.m_Disposed) {
            Log.trace("PluginManager.Close: Exit, already disposed");
            return;
        }

        this.m_Disposed = true;

        // Makes a concurrent loadPlugins stop at its next plugin.
        this.m_PluginManagerTerminating = true;

        // The plugin-to-broker queue stops queuing before the thread that drains it is told to
        // end.
        this.m_PluginToBrokerCommandQueue.setStopQueuingMessages(true);

        // The terminate event stays set, so each worker sees it on its next wait and leaves its
        // loop.
        this.m_TerminateEvent.set();

        // Threads are null when no plugin loaded; an InterruptedException ends that wait and close
        // moves on to the next thread.
        if (this.m_ProcessMessagesFromPluginsThread != null) {
            try {
                this.m_ProcessMessagesFromPluginsThread.join();
            } catch (InterruptedException e) {
            }
        }

        if (this.m_DeliverMessagesToPluginsThread != null) {
            try {
                this.m_DeliverMessagesToPluginsThread.join();
            } catch (InterruptedException e) {
            }
        }

        if (this.m_DeliverNotificationsToPluginsThread != null) {
            try {
                this.m_DeliverNotificationsToPluginsThread.join();
            } catch (InterruptedException e) {
            }
        }

        // Signal the notification and message events so the delivery threads
        // leave their wait state
        this.m_NewNotificationEvent.set();
        this.m_NewMessageEvent.set();

        // Plugins are stopped after the joins, so when the joins completed normally no delivery
        // thread is still calling a plugin. A failure stopping one plugin is logged and the rest
        // are still stopped, and the proxies stay in both maps.
        for (IPluginProxy pluginProxy : this.m_PluginsList.values()) {
            try {
                pluginProxy.StopPlugin();
            } catch (Exception ex) {
                Log.error(String
                        .format("PluginManager.Close: Failed to stop plugin proxy object. Error: %s",
                                ex.getMessage()));

                Log.debug("Exception: ", ex);
            }
        }

        Log.trace("PluginManager.Close: Exit");
    }
}
