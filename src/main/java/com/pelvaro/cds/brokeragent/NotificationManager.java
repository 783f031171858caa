/*
 * Collects listener, connection, session, application and user-token events from the agent into
 * one shared queue, and delivers them on a background thread to a notification service object that
 * is built when registration succeeds. initialize stores the collaborators, subscribes
 * registrationEventHandler to registration events and starts the delivery thread. A hard
 * registration picks the service object for the CBP version and wakes the thread; a failed
 * registration or unregistration clears the queue. The producer methods insert entries under
 * NotificationManagerLock at positions that keep each session's events in order, and they merge or
 * replace some pending entries. The thread takes entries from the head only while the state is
 * RegisteredHard, and close sets the stop flag that ends it.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Most state is static, including the queue, both locks, the service object, the registration
 * state and the stop flag, so all instances feed and drain the same queue. The ICA filter, the CBP
 * version and the logoff suppression map are per instance.
 */
public class NotificationManager implements INotificationManager
{
    /**
     * Carries the session key list into the user-token query thread, because
     * actualUserTokenQueryThread takes a plain Object and casts it back.
     */
    private static class UserTokenQueueObject
    {
        private List<UUID> sessionKeys;


        public List<UUID> getSessionKeys()
        {
            return this.sessionKeys;
        }

        private void setSessionKeys(List<UUID> value)
        {
            this.sessionKeys = value;
        }


        public UserTokenQueueObject(List<UUID> sessionKeys)
        {
            setSessionKeys(sessionKeys);
        }


    }



    private static Logger Log = Logger.getLogger(NotificationManager.class);

    /**
     * Listener and connect entries report this key as their session key, and the notify methods
     * ignore any call that passes it.
     */
    private static final UUID UUID_EMPTY = new UUID(0,0);

    /**
     * Built by registrationEventHandler on each RegisteredHard event for the CBP version it
     * receives. It stays null until the first hard registration, and the delivery thread sends
     * every entry through it.
     */
    private static INotificationManagerInternal m_NotificationServiceClass;
    private static IInformationManager m_InformationManager;
    private static IQuerySessionParameters m_SessionParameterQuery; // used to get session data
    private static IMonitorManager m_MonitorManager; // used to record notifications
    /**
     * Written under m_LockInstance by registrationEventHandler. enqueue, enqueueAfterCurrentNode
     * and peekForNextNotifyEntry read a copy under that lock, while the public notify methods read
     * it directly.
     */
    private static com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent m_Registered;
    /**
     * Set on each hard registration. Under CBPv1, notifyAppEvent throws when it gets an AppKilled
     * event or when it would replace a pending app entry.
     */
    private com.pelvaro.cds.brokeragent.AgentCommon.CbpVersion m_CbpVersion = com.pelvaro.cds.brokeragent.AgentCommon.CbpVersion.CBPv1;
    /**
     * Set only by close. The delivery thread and waitForNotifyEntries check it and stop once it is
     * true.
     */
    private static boolean m_StopNotificationThread;
    private boolean m_Disposed;
    /**
     * When true, listener and connect events are kept only for the ICA protocol, and session and
     * user-token events only for ICA sessions.
     */
    private boolean m_IcaNotifyOnly;
    /**
     * Set to Integer.MIN_VALUE after a failed registration or an unregistration. The thread copies
     * it before each send so that a re-registration request names the registration the send was
     * made under.
     */
    private static int m_RegistrationId;

    /**
     * Guards m_Registered, m_UserNotifyLogonComplete, m_CbpVersion and m_RegistrationId. Where
     * both locks are held, NotificationManagerLock is taken first and this one inside it; keep
     * that order when adding code.
     */
    private static Object m_LockInstance = new Object();
    /**
     * Refreshed from the registration manager on every registration event. When true, the
     * user-token notification is sent on LogonComplete instead of on Logon.
     */
    private static boolean m_UserNotifyLogonComplete;

    private static IRegistrationManager m_RegistrationManager;

    /**
     * Local subscribers get every session entry built for a non-empty key, even one that was
     * dropped or merged, and every app entry that passed the session queries.
     */
    Task.Event2<com.pelvaro.cds.brokeragent.AgentCommon.NotificationType, Object> notificationEvent = new Task.Event2<com.pelvaro.cds.brokeragent.AgentCommon.NotificationType,Object>();

    /**
     * Guards NotificationQueue and serves as the monitor the delivery thread waits on. Every wait
     * and notify on it must happen inside a synchronized block on it.
     */
    private static final Object NotificationManagerLock = new Object();

    /**
     * The head is the next entry to send. Producers insert into the middle of the list to keep the
     * events of each session in order.
     */
    private static final LinkedList<INotifyEventEntry> NotificationQueue = new LinkedList<INotifyEventEntry>();

    /**
     * Lifetime of a suppression entry that PreLogoff adds to m_SuppressedLogoffDisconnectEntries.
     */
    private TimeSpan m_DisconnectExpirationTimeout;
    /**
     * Only ever set to true in this class, on the first MultiSession hard registration.
     */
    private boolean m_SuppressLogoffDisconnects;

    // Keyed by session key; value is the expiration time in milliseconds. Entries are redeemed by matching "Disconnect" notifications.
    // Entries missed by a matching "Disconnect" event are removed by the reaper cleanup.
    private final ConcurrentHashMap<UUID,Double> m_SuppressedLogoffDisconnectEntries = new ConcurrentHashMap<UUID,Double>();


    /**
     * Each call starts another delivery thread, so call it once per instance. The collaborators
     * are stored before the registration subscription and the thread start, so both find them
     * already set.
     */
    @Override
    public void initialize(IInformationManager informationManager)
    {
        Log.trace("NotificationManager.Initialize: Entry");

        // Resetting m_Registered to NotRegistered makes enqueue drop events until a registration
        // event arrives.
        synchronized (NotificationManagerLock)
        {
            m_InformationManager = informationManager;

            m_MonitorManager = informationManager.getMonitorManager();

            m_SessionParameterQuery = informationManager.getSessionParameterQuery();

            m_IcaNotifyOnly = informationManager.getIcaNotifyOnly();

            m_Registered = AgentCommon.RegistrationEvent.NotRegistered;

            m_RegistrationManager = informationManager.getRegistrationManager();

        }

        // The callback forwards its five arguments in order to registrationEventHandler. A checked
        // exception from the handler is wrapped in a RuntimeException so that it can leave run().
        m_InformationManager.getRegistrationManager().subscribeForRegistrationNotifications (
            new Task.Task5<Void, com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent, AgentCommon.SessionBrokeringMode, AgentCommon.CbpVersion, List<ServiceReference>, Integer>()
        {
            @Override
            public void run()
            {
                try
                {
                    NotificationManager.this.registrationEventHandler(
                            _1, _2,
                            _3, _4, _5);
                }
                catch (Exception e)
                {
                    throw new RuntimeException(e);
                }
            }

        });

        // Read after the subscription. PreLogoff handling uses it to compute expiration times.
        m_DisconnectExpirationTimeout = m_InformationManager.getDisconnectExpirationTimeoutSeconds();

        // The thread runs the static delivery loop until close sets m_StopNotificationThread.
        Thread m_NotificationThread = new Thread(new Task.Task0<Void>(){

            @Override
            public void run() {
                NotificationManager.notificationServiceThread();

            }

        });

        m_NotificationThread.setName("Notification Manager");
        m_NotificationThread.start();

        Log.trace("NotificationManager.Initialize: Exit");
    }

    /**
     * Records the new registration state, then acts on it: a hard registration builds the service
     * object and wakes the thread, while a failure or unregistration clears the queue.
     * PreRegistered only updates the state, which already lets enqueue accept entries. The
     * FindBugs warning is suppressed because the notifyAll changes no state inside its block; the
     * state it signals was set earlier in this method.
     */
    @SuppressFBWarnings("NN_NAKED_NOTIFY")
    private void registrationEventHandler(com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent registrationEvent,
        AgentCommon.SessionBrokeringMode sessionMode, com.pelvaro.cds.brokeragent.AgentCommon.CbpVersion cbpVersion, List<ServiceReference> brokerServices, int registrationId)
    {
        Log.trace(String.format("NotificationManager.RegistrationEventHandler: Entry (RegistrationEvent:%s, SessionMode:%s, CbpVersion:%s)",
                registrationEvent.name(), sessionMode.name(), cbpVersion.name()));

        // From here on, enqueue and peekForNextNotifyEntry see the new state on their next call.
        synchronized(m_LockInstance)
        {
            m_Registered = registrationEvent;

            m_UserNotifyLogonComplete = m_RegistrationManager.getUserNotifyLogonComplete();

        }


        switch (registrationEvent)
        {
            case PreRegistered:
                break;

            case RegisteredHard:

                synchronized(m_LockInstance)
                {
                    // save the instantiation info
                    m_CbpVersion = cbpVersion;
                    m_RegistrationId = registrationId;
                }

                // CBPv1 builds its service object from the information manager's WCF services, and
                // CBPv1_5 builds it from the broker services in the event. With any other version
                // an error is logged and the previous object, or null, stays in place.
                switch (cbpVersion)
                {
                    case CBPv1:
                        m_NotificationServiceClass = new NotificationServiceClassCBPV1(m_InformationManager.getNotificationManagerWcfServices(), m_InformationManager );
                        break;

                    case CBPv1_5:
                        m_NotificationServiceClass = new NotificationServiceClassCBPV1_5(brokerServices, m_InformationManager );
                        break;

                    default:
                        Log.error(String.format("NotificationManager.RegistrationEventHandler: Invalid CBP Version %s.", cbpVersion));
                        break;
                }
                // Registers the service object with the same arguments that the matching case
                // above used to build it.
                if (m_NotificationServiceClass != null)
                {
                    switch (cbpVersion)
                    {
                        case CBPv1:
                            m_NotificationServiceClass.notificationManagerRegistration(registrationEvent, sessionMode,
                                    m_InformationManager.getNotificationManagerWcfServices());
                            break;

                        case CBPv1_5:
                            m_NotificationServiceClass.notificationManagerRegistration(registrationEvent, sessionMode,
                                    brokerServices);
                            break;

                        default:
                            Log.error(String.format("NotificationManager.RegistrationEventHandler: Invalid CBP Version %s.", cbpVersion));
                            break;
                    }
                }

                // The first MultiSession hard registration turns suppression on and subscribes the
                // reaper cleanup; the flag prevents a second subscription. Each later MultiSession
                // hard registration only drops the pending suppression entries. For example, the
                // first registration subscribes and the second clears the map.
                if (sessionMode == AgentCommon.SessionBrokeringMode.MultiSession)
                {
                    if (!m_SuppressLogoffDisconnects)
                    {
                        m_SuppressLogoffDisconnects = true;
                        
                        if (m_InformationManager.getReaperThreadForCleanup() != null)
                        {
                            m_InformationManager.getReaperThreadForCleanup().subscribeForReaperNotifications(new Task.Task1<Void, Date>()
                            {
                                @Override
                                public void run()
                                {
                                    NotificationManager.this.suppressedLogoffDisconnectCleanup(_1);
                                }
                            });
                        }

                    }
                    else
                    {
                        m_SuppressedLogoffDisconnectEntries.clear();
                    }
                }

                // Wakes the thread so that entries queued while PreRegistered are now sent.
                synchronized (NotificationManagerLock)
                {
                    // wake up the notification thread
                    NotificationManagerLock.notifyAll();
                }

                break;

            // Entries that arrive after this are dropped by enqueue, because neither state is
            // RegisteredHard or PreRegistered.
            case FailedRegistration:
            case NotRegistered:

                synchronized(m_LockInstance)
                {
                    // clear the instantiation info
                    m_RegistrationId = Integer.MIN_VALUE;
                }


                synchronized (NotificationManagerLock)
                {
                    // make sure we clear our notification queue
                    NotificationQueue.clear();
                }
                break;
        }
    }

    @Override
    public void subscribeForNotificationsEvents(Task.Task2<Void, com.pelvaro.cds.brokeragent.AgentCommon.NotificationType, Object> callersNotifyMethod)
    {
        notificationEvent.subscribe(callersNotifyMethod);
    }

    @Override
    public void unsubscribeForNotificationsEvents(Task.Task2<Void, com.pelvaro.cds.brokeragent.AgentCommon.NotificationType, Object> callersNotifyMethod)
    {
        notificationEvent.unsubscribe(callersNotifyMethod);
    }

    /**
     * Queued only while the state is RegisteredHard. With ICA-only mode on, the condition reduces
     * to the protocol being ICA.
     */
    @Override
    public void notifyListenerStateChange(AgentCommon.AgentProtocol protocol, com.pelvaro.cds.brokeragent.AgentCommon.AgentListenerState listenState)
    {
        Log.trace(String.format("NotificationManager.NotifyListenerStateChange: Entry protocol %s, listenState %s",
                protocol.toString(), listenState.toString()));
        if (m_Registered == com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent.RegisteredHard)
        {
            if (!m_IcaNotifyOnly || (m_IcaNotifyOnly && protocol == AgentCommon.AgentProtocol.ProtocolTypeIca))
            {
                enqueueWithLock(new NotifyListenEntry(protocol, listenState));
            }
        }
        Log.trace("NotificationManager.NotifyListenerStateChange: Exit");
    }

    /**
     * The monitor entry is recorded only when the event is actually queued.
     */
    @Override
    public void notifyConnectEvent(AgentCommon.AgentProtocol protocol)
    {
        Log.trace(String.format("NotificationManager.NotifyConnectEvent: Entry protocol %s",
                protocol.toString()));
        if (m_Registered == com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent.RegisteredHard)
        {
            if (!m_IcaNotifyOnly || (m_IcaNotifyOnly && protocol == AgentCommon.AgentProtocol.ProtocolTypeIca))
            {
                m_InformationManager.getMonitorManager().addConnectNotificationStateEntry(protocol);
                enqueueWithLock(new NotifyConnectEntry(protocol));
            }
        }
        Log.trace("NotificationManager.NotifyConnectEvent: Exit");
    }

    /**
     * Looks up session data for four of the event types, then places, merges, replaces or drops
     * the entry under the queue lock according to the event type. After releasing the lock it
     * tells local subscribers and, for Logon, may also queue a user-token notification. The
     * enqueued flag means the entry has been handled; when it stays false, the entry is appended
     * at the tail.
     */
    @Override
    public void notifySessionEvent(UUID sessionKey, AgentCommon.AgentSessionEvent sessionEvent, com.pelvaro.cds.brokeragent.AgentCommon.TerminateReasonCode reasonCode, byte[] rdsCal, int rdsCalId)
    {
        Log.trace(String.format(
                "NotificationManager.NotifySessionEvent(%s): Entry(SessionEvent:%s, ReasonCode:%s, RdsCalId:%d, RdsCalLen:%d, Registered:%s",
                sessionKey, sessionEvent, reasonCode, rdsCalId, rdsCal != null ? rdsCal.length : 0, m_Registered));

        AgentSessionData sessionData = null;

        // An empty key queues nothing and notifies no subscriber.
        if (sessionKey.compareTo(UUID_EMPTY) != 0)
        {
            // Only these four events get session data. All the others carry null, which affects
            // the ICA filter below.
            if (sessionEvent == AgentCommon.AgentSessionEvent.LogonComplete ||
                    sessionEvent == AgentCommon.AgentSessionEvent.Disconnect ||
                    sessionEvent == AgentCommon.AgentSessionEvent.Logon ||
                    sessionEvent == AgentCommon.AgentSessionEvent.Reconnect)
            {
                RefSupport<AgentSessionData> sessionDataRef = new RefSupport<AgentSessionData>();
                m_SessionParameterQuery.querySessionParameterDetails(sessionKey, sessionDataRef);
                sessionData = sessionDataRef.getValue();
                Log.trace(String.format("NotificationManager.NotifySessionEvent: m_IcaNotifyOnly:%b, sessionData.Protocol:%s",
                        m_IcaNotifyOnly, (sessionData!=null? sessionData.getProtocol().toString() : AgentCommon.Protocol.Undefined.toString())));
            }

            // Built before the lock is taken. The RDS CAL bytes are stored compressed by
            // AgentUtils.zipBytePayloadToByte.
            NotifySessionEntry newSessionEvent = new NotifySessionEntry(sessionKey, sessionEvent, reasonCode, false, sessionData, AgentUtils.zipBytePayloadToByte(rdsCal), rdsCalId);
            boolean enqueued = false;

            synchronized (NotificationManagerLock)
            {
                switch (sessionEvent)
                {
                    case Logon:
                    case PreLogoff:
                    case Linger:
                    case Logoff:
                    case Disconnect:
                    case Reconnect:
                    case ShadowConnect:
                    case ShadowDisconnect:

                        // With ICA-only mode on, events without session data (PreLogoff, Linger,
                        // Logoff, ShadowConnect, ShadowDisconnect) fail this test and also the
                        // else-if below. They skip the monitor record and the suppression
                        // handling, and they reach the tail append. For example, Logoff in
                        // ICA-only mode is appended at the tail.
                        if ((!m_IcaNotifyOnly) || ((m_IcaNotifyOnly) && sessionData != null && sessionData.getProtocol() == com.pelvaro.cds.brokeragent.AgentCommon.Protocol.Ica))
                        {
                            AgentCommon.AgentsState thisEventsAgentState = com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.None;
                            boolean queueThisEntry = true;

                            switch( sessionEvent )
                            {
                                case PreLogoff:
                                    thisEventsAgentState = com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.PreLogoffNotification;
                                    // Records the time at which the expected Disconnect stops
                                    // being suppressed. For example, with a 30 s timeout at time
                                    // T, the value is T + 30000 ms; the long sum is widened to
                                    // double to fit the map.
                                    if (m_SuppressLogoffDisconnects) // suppress the following "Disconnect"
                                    { 
                                        m_SuppressedLogoffDisconnectEntries.putIfAbsent(sessionKey, new Date().getTime() + m_DisconnectExpirationTimeout.getTotalMilliseconds());
                                    }
                                    break;

                                case Disconnect:
                                    // A Disconnect that follows a PreLogoff for the same session
                                    // uses up the suppression entry and is not queued. Only the
                                    // first Disconnect is suppressed.
                                    if ( m_SuppressLogoffDisconnects &&
                                         m_SuppressedLogoffDisconnectEntries.containsKey(sessionKey))
                                    {
                                        Log.trace("NotificationManager.NotifySessionEvent: Suppressing Disconnect in multi-session VDA Logoff sequence.");

                                        queueThisEntry = false;
                                        m_SuppressedLogoffDisconnectEntries.remove(sessionKey);

                                    }
                                    else if (sessionData != null && StringUtils.isNotEmpty(sessionData.getUserName()))
                                    {
                                        thisEventsAgentState = com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.DisconnectNotification;
                                    }
                                    else
                                    {
                                        Log.debug(String.format("NotificationManager.NotifySessionEvent: Received a 'Disconnect' session event notification for session '%s'. This 'Disconnect' notification event shall be ignored due to a missing user name value in the session data.", sessionKey));
                                        queueThisEntry = false;
                                    }
                                    break;

                                case Linger:
                                    thisEventsAgentState = com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.LingerNotification;
                                    break;

                                case Logoff:

                                    // Logoff ends any suppression for the session, so a later
                                    // Disconnect is handled normally.
                                    if ( m_SuppressLogoffDisconnects && m_SuppressedLogoffDisconnectEntries.containsKey(sessionKey))
                                    {
                                        m_SuppressedLogoffDisconnectEntries.remove(sessionKey);
                                    }

                                    thisEventsAgentState = com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.LogoffNotification;

                                    // Only a Logoff that was given session data deletes the stored
                                    // data here. In this method that happens only when ICA-only
                                    // mode is off, since Logoff gets no lookup.
                                    if (sessionData != null)
                                    {
                                        SessionDataStorage.delete(sessionData.getSessionKey());
                                    }

                                    break;

                                case Logon:
                                    // Called for every Logon that reaches this point, including
                                    // one dropped below for a missing user name.
                                    m_RegistrationManager.vdaIsTainted();

                                    if (sessionData != null && StringUtils.isNotEmpty(sessionData.getUserName()))
                                    {
                                        thisEventsAgentState = com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.LogonNotification;
                                    }
                                    else
                                    {
                                        Log.debug(String.format("NotificationManager.NotifySessionEvent: Received a 'Logon' session event notification for session '%s'. This 'Logon' notification event shall be ignored due to a missing user name value in the session data.", sessionKey));
                                        queueThisEntry = false;
                                    }
                                    break;

                                case Reconnect:
                                    if (sessionData != null && StringUtils.isNotEmpty(sessionData.getUserName()))
                                    {
                                        thisEventsAgentState = com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.ReconnectNotification;
                                    }
                                    else
                                    {
                                        Log.debug(String.format("NotificationManager.NotifySessionEvent: Received a 'Reconnect' session event notification for session '%s'. This 'Reconnect' notification event shall be ignored due to a missing user name value in the session data.", sessionKey));
                                        queueThisEntry = false;
                                    }
                                    break;

                                case ShadowConnect:
                                    thisEventsAgentState = com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.ShadowConnectNotification;
                                    break;
                                case ShadowDisconnect:
                                    thisEventsAgentState = com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.ShadowDisconnectNotification;
                                    break;

                                default:
                                    thisEventsAgentState = com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.None;
                                    break;
                            }

                            if (queueThisEntry)
                            {
                                m_InformationManager.getMonitorManager().addSessionStateEntry(sessionKey, thisEventsAgentState, reasonCode, "", null, "", sessionData);

                                // Find the right spot to enqueue newSessionEvent, so that session events stay in order
                                for (int index = NotificationQueue.size() - 1; index > 0; index--)
                                {
                                    INotifyEventEntry currentNotifyEvent = NotificationQueue.get(index);
                                    NotifySessionEntry currentNotifySessionEntry = (currentNotifyEvent instanceof NotifySessionEntry ? (NotifySessionEntry)currentNotifyEvent : null);

                                    // put the event after the last notification for the same session, or after the last session notification
                                    if (newSessionEvent.getSessionKey().equals(currentNotifyEvent.getSessionKey()) ||
                                            currentNotifySessionEntry != null)
                                    {
                                        enqueueAfterCurrentNode(index, newSessionEvent);
                                        enqueued = true;
                                        break; // Break Out Of For Loop
                                    }
                                }
                            }
                            else
                            {
                                // Set so that a suppressed or dropped entry is not appended at the
                                // tail.
                                enqueued = true; // so we won't queue the entry
                            }
                        }
                        else if (sessionData != null)
                        {
                            enqueued = true; // not an ICA session, so we won't queue the entry
                        }
                        break;

                    // Terminate skips the ICA filter and the session-data lookup. Its monitor
                    // record, evidence cleanup and suppression cleanup always run.
                    case Terminate:
                        m_InformationManager.getMonitorManager().addSessionStateEntry(sessionKey, com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.TerminateNotification, reasonCode, "", null, "", null);

                        m_InformationManager.getMxPolicyManager().removeUserEvidenceValues(sessionKey);

                        // clean up any still suppressed multi-session logoff entry
                        if (m_SuppressLogoffDisconnects)
                        {
                            m_SuppressedLogoffDisconnectEntries.remove(sessionKey);
                        }

                        // Find the right spot to enqueue newSessionEvent: a pending "Disconnect"/"PreLogoff" for the same session is replaced,
                        // otherwise the event goes after the last notification for the same session or after the last "Terminate"
                        for (int index = NotificationQueue.size() - 1; index >= 0; index--)
                        {
                            INotifyEventEntry currentNotifyEvent = NotificationQueue.get(index);
                            NotifySessionEntry currentNotifySessionEntry = (currentNotifyEvent instanceof NotifySessionEntry ? (NotifySessionEntry)currentNotifyEvent : null);
                            if (newSessionEvent.getSessionKey().equals(currentNotifyEvent.getSessionKey()))
                            {
                                // if we have a disconnect for this user
                                if (currentNotifySessionEntry != null && (currentNotifySessionEntry.getSessionEvent() == AgentCommon.AgentSessionEvent.Disconnect
                                        || currentNotifySessionEntry.getSessionEvent() == AgentCommon.AgentSessionEvent.PreLogoff))
                                {
                                    replaceCurrentNode(index, newSessionEvent);
                                    enqueued = true;
                                    break;
                                }
                                else if (!enqueued)
                                {
                                    enqueueAfterCurrentNode(index, newSessionEvent);
                                    enqueued = true;
                                    break;
                                }
                            }
                            else if (!enqueued && currentNotifySessionEntry != null && currentNotifySessionEntry.getSessionEvent() == AgentCommon.AgentSessionEvent.Terminate)
                            {
                                enqueueAfterCurrentNode(index, newSessionEvent);
                                enqueued = true;
                                break; // Break Out Of For Loop
                            }
                        }

                        // The session is terminated, so clean up the persisted data
                        SessionDataStorage.delete(sessionKey);

                        break;

                    // Add a Logon Complete record
                    case LogonComplete:
                        // Needs session data with a user name, and, in ICA-only mode, an ICA
                        // session. Otherwise the session-data check decides whether the entry is
                        // dropped or appended at the tail.
                        if (sessionData != null &&
                                (!m_IcaNotifyOnly || sessionData.getProtocol() == com.pelvaro.cds.brokeragent.AgentCommon.Protocol.Ica) &&
                                !StringUtils.isEmpty(sessionData.getUserName()))
                        {
                            // New user notify for LogonComplete: just push a user notification
                            if (m_UserNotifyLogonComplete && !sessionData.getIsAnonymous())
                            {
                                // Runs inside NotificationManagerLock. Java monitors are
                                // reentrant, so the synchronized block inside notifyUserToken does
                                // not block. The LogonComplete session entry itself is not queued
                                // in this mode.
                                notifyUserToken(sessionKey,"","",0,false,true);  // LogonComplete

                                // record that we've queued the notification, so we won't queue it again below
                                enqueued = true;
                            }
                            // else -- use the old one
                            else
                            {
                                m_InformationManager.getMonitorManager().addSessionStateEntry(sessionKey, com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.LogonCompleteNotification, reasonCode, "", null, "", null);

                                // then we send the logonComplete event
                                for (int index = NotificationQueue.size()-1; index >= 0; index--)
                                {
                                    INotifyEventEntry currentNotifyEvent = NotificationQueue.get(index);
                                    NotifySessionEntry currentNotifySessionEntry = ((currentNotifyEvent instanceof NotifySessionEntry) ? (NotifySessionEntry) currentNotifyEvent : null);

                                    // When the newest same-key entry is a pending Logon, that
                                    // Logon is flagged as complete and keeps its place, but its
                                    // queued date is reset. The new entry is then only passed to
                                    // subscribers.
                                    if (newSessionEvent.getSessionKey().equals(currentNotifyEvent.getSessionKey()))
                                    {
                                        if (currentNotifySessionEntry != null && currentNotifySessionEntry.getSessionEvent() == AgentCommon.AgentSessionEvent.Logon)
                                        {
                                            Log.trace("NotificationManager.NotifySessionEvent: collapsing LogonComplete into Logon notification.");

                                            // collapse the logon complete event into the previous logon event record
                                            currentNotifySessionEntry.setLogonComplete(true);
                                            replaceCurrentNode(index,currentNotifySessionEntry);
                                        }
                                        else
                                        {
                                            // put the notification after whatever was already there for this session key
                                            enqueueAfterCurrentNode(index, newSessionEvent);
                                        }
                                        enqueued = true;
                                        break; // Break Out Of For Loop
                                    }
                                    else if (currentNotifySessionEntry != null)
                                    {
                                        // deliver logon complete events in the order received
                                        enqueueAfterCurrentNode(index, newSessionEvent);
                                        enqueued = true;
                                        break; // Break Out Of For Loop
                                    }
                                }
                            }
                        }
                        else if (sessionData != null && m_IcaNotifyOnly && sessionData.getProtocol() != com.pelvaro.cds.brokeragent.AgentCommon.Protocol.Ica)
                        {
                            enqueued = true; // not an ICA session, so we won't queue the entry
                        }

                        break;

                    // Connect events are never queued, but subscribers still receive them.
                    case Connect:
                        enqueued = true;
                        break;

                    default:
                        Log.error(String.format("NotificationManager.NotifySessionEvent: Invalid sessionEvent: '%s'", sessionEvent));
                        enqueued = true;
                        break;
                }

                // The tail append also depends on the registration state checked inside enqueue.
                if (!enqueued)
                {
                    enqueue(newSessionEvent);
                }
            }

            // Subscribers are called after the lock is released, and they get the entry even when
            // it was suppressed, dropped or merged.
            if (notificationEvent != null)
            {
                notificationEvent.invoke(com.pelvaro.cds.brokeragent.AgentCommon.NotificationType.NotifySession,newSessionEvent);
            }

            // on logon, also queue a user token notification unless it is sent with LogonComplete
            if (sessionEvent == AgentCommon.AgentSessionEvent.Logon && !m_UserNotifyLogonComplete)
            {
                notifyUserToken(sessionKey,"","",0,false,false);
            }
        }
        Log.trace("NotificationManager.NotifySessionEvent: Exit");
    }

    /**
     * Records the app event in the monitor, then queues it only when both session queries succeed.
     * A newer app entry for the same session replaces the pending one. After the queue step,
     * subscribers are notified inside the lock.
     */
    @Override
    public void notifyAppEvent(UUID sessionKey, AgentCommon.AgentAppEvent appEvent, String browserName)
   {
        Log.trace(String.format("NotificationManager.NotifyAppEvent: Entry(SessionKey:%s, AppEvent:%s, BrowserName:%s)", sessionKey, appEvent.toString(), browserName));

        if (sessionKey.compareTo(UUID_EMPTY) != 0)
        {
             // Derives the resource type from the browser name for the monitor record only.
             CbpConstants.CbpResourceType resourceType = LaunchManager.getResourceType(browserName, true);

            m_MonitorManager.addAppNotificationStateEntry(sessionKey,appEvent,browserName,resourceType);

            RefSupport<AgentSessionData> sessionDataRef = new RefSupport<AgentSessionData>();

            if( m_SessionParameterQuery.querySessionParameterDetails(sessionKey, sessionDataRef))
            {
                AgentSessionData sessionData = sessionDataRef.getValue();

                Map<String, IQuerySessionParameters.AppCount> sessionApplications = new HashMap<String, IQuerySessionParameters.AppCount>();

                if( m_SessionParameterQuery.querySessionAppInfo(sessionKey, sessionApplications))
                {
                    boolean enqueued = false;

                    // Checked after the monitor record, so an AppKilled under CBPv1 is still
                    // recorded before the exception leaves this method.
                    if (appEvent == AgentCommon.AgentAppEvent.AppKilled &&
                            m_CbpVersion == com.pelvaro.cds.brokeragent.AgentCommon.CbpVersion.CBPv1)
                    {
                        throw new RuntimeException("Unsupported CBP v1 request detected.");
                    }

                    NotifyAppEntry newAppEvent = new NotifyAppEntry(sessionKey, appEvent, browserName, sessionData, sessionApplications);

                    synchronized(NotificationManagerLock)
                    {

                        // put the event after the last notification for the same session, or after the last app notification
                        for(int index = NotificationQueue.size()-1; index >= 0; index--)
                        {
                            INotifyEventEntry currentNotifyEvent = NotificationQueue.get(index);
                            NotifyAppEntry currentNotifyAppEntry = (currentNotifyEvent instanceof NotifyAppEntry ? (NotifyAppEntry) currentNotifyEvent : null);

                            if (newAppEvent.getSessionKey().equals(currentNotifyEvent.getSessionKey()) &&
                                    currentNotifyAppEntry != null)
                            {
                                if (m_CbpVersion == com.pelvaro.cds.brokeragent.AgentCommon.CbpVersion.CBPv1)
                                {
                                    throw new RuntimeException("Unsupported CBP v1 request detected.");
                                }
                                else
                                {
                                    replaceCurrentNode(index, newAppEvent);
                                }
                                enqueued = true;
                                break;
                            }

                            if ( newAppEvent.getSessionKey().equals(currentNotifyEvent.getSessionKey()) ||
                                    currentNotifyAppEntry != null )
                            {
                                enqueueAfterCurrentNode(index, newAppEvent);
                                enqueued = true;
                                break; // Break Out Of For Loop
                            }
                        }

                        // The audit log is written only when the entry was placed or replaced by
                        // the scan, not when it is appended at the tail.
                        if(!enqueued)
                        {
                            enqueue(newAppEvent);
                        }
                        else
                        {
                            StringBuilder sessionApps  = new StringBuilder();

                            // Builds a list such as "x=2,y=1," from the app counts, and chomp
                            // removes the trailing comma. HashMap iteration order is not fixed.
                            for (Map.Entry<String, IQuerySessionParameters.AppCount> sessionEntry: sessionApplications.entrySet())
                            {
                                sessionApps.append(sessionEntry.getKey());
                                sessionApps.append("=");
                                sessionApps.append(sessionEntry.getValue().getCount());
                                sessionApps.append(",");

                            }// end of For Loop

                            BrokerAndAgentAuditLogging.CbpLogging.LogCbpNotifyApp(
                                    BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix,
                                    null, m_CbpVersion.toString(), m_InformationManager.getComputerSID(),
                                    sessionKey, appEvent.ordinal(), browserName, -1L, StringUtils.chomp(sessionApps.toString(),","),
                                    sessionData.getUserSid(),false, false, false, sessionData.getAppState().toString(),true );
                        }

                        if( notificationEvent != null )
                        {
                            notificationEvent.invoke(com.pelvaro.cds.brokeragent.AgentCommon.NotificationType.NotifyApp,newAppEvent);
                        }
                    }


                }
            }
        }
        Log.trace("NotificationManager.NotifyAppEvent: Exit");
    }

    /**
     * The protocol is queried before the empty-key test. Entries with an empty SID or ticket cache
     * are completed by the delivery thread. Placement follows the session-event rule: the scan
     * walks from the tail down to index 1 and places the entry after the first entry with the same
     * key or after any user entry; otherwise it is appended.
     */
    private void notifyUserToken(UUID sessionKey, String userSid, String ticketCache, int userId, boolean registrationUserNotification, boolean logonComplete)
   {
        Log.trace(String.format("NotificationManager.NotifyUserToken: Entry(SessionKey:%s, RegistrationUserNotification:%b, LogonComplete:%b)", sessionKey, registrationUserNotification, logonComplete));

        AgentCommon.Protocol protocol = m_InformationManager.getSessionParameterQuery().querySessionProtocol(sessionKey);

        if(sessionKey.compareTo(UUID_EMPTY) != 0 && (!m_IcaNotifyOnly || m_IcaNotifyOnly && protocol ==  AgentCommon.Protocol.Ica) )
        {
            boolean nodeQueued = false;

            // record the event in the monitor
            m_MonitorManager.addSessionStateEntry(sessionKey,com.pelvaro.cds.brokeragent.AgentCommon.AgentsState.UserTokenNotification,com.pelvaro.cds.brokeragent.AgentCommon.TerminateReasonCode.NoValue,"",null,"",null);

            // queue a user notification; missing user details are filled in by the notification thread
            NotifyUserEntry newUserEvent = new NotifyUserEntry(sessionKey,userSid,ticketCache,userId,registrationUserNotification,logonComplete);

            synchronized(NotificationManagerLock)
            {
                for(int index = NotificationQueue.size()-1; index > 0; index--)
                {
                    INotifyEventEntry currentNotifyEvent = NotificationQueue.get(index);
                    NotifyUserEntry currentNotifyUserEntry = (currentNotifyEvent instanceof NotifyUserEntry ? (NotifyUserEntry) currentNotifyEvent : null);

                    if (newUserEvent.getSessionKey().equals(currentNotifyEvent.getSessionKey()) ||
                            currentNotifyUserEntry != null)
                    {
                        enqueueAfterCurrentNode(index, newUserEvent);
                        nodeQueued = true;
                        break;
                    }
                }

                // if we didn't put the entry in then enqueue it now.
                if (!nodeQueued)
                {
                    enqueue(newUserEvent);
                }
            }
        }

        Log.trace("NotificationManager.NotifyUserToken: Exit");
    }

    /**
     * The single consumer loop. It takes the head entry, sends it through
     * m_NotificationServiceClass by type, and keeps a channel open across consecutive non-user
     * entries. The channel is closed when the queue runs empty, before a user entry, and after an
     * error. Errors outside registration user notifications trigger re-registration with the
     * registration id captured before the send.
     */
    private static void notificationServiceThread()
    {
        // Lookup uses the entry's exact class. Any other class maps to null.
        HashMap<Class<?>, com.pelvaro.cds.brokeragent.AgentCommon.NotificationType> typeDictionary = new HashMap<Class<?>, com.pelvaro.cds.brokeragent.AgentCommon.NotificationType> ();

        typeDictionary.put(NotifyListenEntry.class, AgentCommon.NotificationType.NotifyListen);
        typeDictionary.put(NotifyConnectEntry.class,AgentCommon.NotificationType.NotifyConnection);
        typeDictionary.put(NotifySessionEntry.class,AgentCommon.NotificationType.NotifySession);
        typeDictionary.put(NotifyAppEntry.class,AgentCommon.NotificationType.NotifyApp);
        typeDictionary.put(NotifyUserEntry.class,AgentCommon.NotificationType.NotifyUser);

        boolean channelOpened = false;

        // Holds the user SID being sent only while a user entry is processed. It is reset before
        // and after each send.
        String userToken = null;
        AgentCommon.NotificationType thisNotificationType;



        // Copied under m_LockInstance before each send, so an error reports the registration that
        // was current when the send began.
        int lclRegistrationId = Integer.MIN_VALUE;

        while (true)
        {
            // A fresh holder is made after each processed entry, when the inner loop breaks back
            // here.
            RefSupport<INotifyEventEntry> nextNotifyEntryToSendRef = new RefSupport<INotifyEventEntry>();

            while (true)
            {
                // check whether we have been asked to stop
                if (m_StopNotificationThread)
                {
                    Log.trace("NotificationManager.NotificationServiceThread: DONE processing notifications");
                    channelOpened = closeCXFNotificationChannel(channelOpened);
                    return;
                }

                // Fails both when the queue is empty and when the state is not RegisteredHard. In
                // either case the code falls through to close the channel and wait.
                if (peekForNextNotifyEntry(nextNotifyEntryToSendRef))
                {
                    INotifyEventEntry nextNotifyEntryToSend = nextNotifyEntryToSendRef.getValue();

                    boolean isUserTypeNotification;

                    if (nextNotifyEntryToSend instanceof NotifyUserEntry)
                    {
                        isUserTypeNotification = true;

                        // User notifications open their own channel, so close any open one first.
                        channelOpened = closeCXFNotificationChannel(channelOpened);
                    }
                    else
                    {
                        isUserTypeNotification = false;
                    }

                    // Checked again after the take. An entry removed here is not sent.
                    if (m_StopNotificationThread)
                    {
                        Log.trace("NotificationManager.NotificationServiceThread: DONE processing notifications");

                        channelOpened = closeCXFNotificationChannel(channelOpened);

                        return;
                    }

                    Log.trace("NotificationManager.NotificationServiceThread: Processing notifications");

                    if( nextNotifyEntryToSend != null )  // defensive programming
                    {
                        thisNotificationType = com.pelvaro.cds.brokeragent.AgentCommon.NotificationType.None;
                        long timeInQueue = -1;

                        try
                        {
                            thisNotificationType = typeDictionary.get(nextNotifyEntryToSend.getClass());

                            // check the next NotifyEventEntry queued and process it according to type (Listen, Connect, Session, App, User)
                            if (nextNotifyEntryToSend.getQueuedDate() != null)
                            {
                                // Milliseconds between the entry's last queued date and the moment
                                // it is picked up. Replacing an entry resets that date.
                                timeInQueue = System.currentTimeMillis() - nextNotifyEntryToSend.getQueuedDate().getTime();
                            }

                            userToken = null;

                            synchronized (m_LockInstance)
                            {
                                lclRegistrationId = m_RegistrationId;
                            }

                            if (!isUserTypeNotification)
                            {
                                // The shared channel is opened lazily for the first non-user entry
                                // and stays open for the following ones.
                                if (!channelOpened)
                                {
                                    channelOpened = true;
                                    m_NotificationServiceClass.openChannel();
                                }
                            }


                            Log.trace(String.format("NotificationManager.NotificationServiceThread: Sending =====>>>>> %s(%s TimeInQueue %dms)",
                                    thisNotificationType, getNotifyEventInfo(nextNotifyEntryToSend), timeInQueue));
                            switch (thisNotificationType)
                            {
                                case NotifyListen:
                                    NotifyListenEntry listenerEntry = (NotifyListenEntry) nextNotifyEntryToSend;
                                    m_NotificationServiceClass.notifyListenerStateChange(listenerEntry.Protocol, listenerEntry.ListenState);
                                    break;

                                case NotifyConnection:
                                    NotifyConnectEntry connectionEntry = (NotifyConnectEntry) nextNotifyEntryToSend;
                                    m_NotificationServiceClass.notifyConnectEvent(connectionEntry.Protocol);
                                    break;

                                case NotifySession:
                                    NotifySessionEntry sessionEntry = (NotifySessionEntry) nextNotifyEntryToSend;
                                    m_NotificationServiceClass.notifySessionEvent(sessionEntry);
                                    break;

                                case NotifyApp:
                                    NotifyAppEntry appEntry = (NotifyAppEntry) nextNotifyEntryToSend;
                                    m_NotificationServiceClass.notifyAppEvent(appEntry);
                                    break;

                                case NotifyUser:
                                    NotifyUserEntry userEntry = (NotifyUserEntry) nextNotifyEntryToSend;


                                    // A user entry queued without a SID gets its SID, ticket cache
                                    // and user id from the stack manager at send time.
                                    if (StringUtils.isEmpty(userEntry.getUserSid()))
                                    {
                                        RefSupport<String> userSidRef = new RefSupport<String>();
                                        RefSupport<String> ticketCacheRef = new RefSupport<String>();
                                        RefSupport<Integer> userIdRef = new RefSupport<Integer>();

                                        m_InformationManager.getStackManager().querySingleUserInfo(userEntry.getSessionKey(), true, userSidRef, ticketCacheRef, userIdRef);
                                        userEntry.setUserSid(userSidRef.getValue());
                                        userEntry.setTicketCache(ticketCacheRef.getValue());
                                        userEntry.setUserId(userIdRef.getValue());
                                    }

                                    if (StringUtils.isNotEmpty(userEntry.getUserSid()))
                                    {
                                        userToken = userEntry.getUserSid();

                                        // Reported as NotifyUserRegistration so that a failure in
                                        // it does not close the channel or trigger re-registration
                                        // in the catch block.
                                        if (userEntry.getRegistrationUserNotification())
                                        {
                                            thisNotificationType = AgentCommon.NotificationType.NotifyUserRegistration;
                                        }

                                        // The token is sent only when the stack's SID matches the
                                        // session parameters' SID. The send uses its own channel,
                                        // opened with the ticket cache and user id and closed
                                        // right after.
                                        if (isThisTheSameUser(userToken, userEntry.getSessionKey()))
                                        {
                                            channelOpened = true;
                                            m_NotificationServiceClass.openChannel(userEntry.getTicketCache(),userEntry.getUserId()) ;
                                            m_NotificationServiceClass.notifyUserToken(userEntry);
                                            m_NotificationServiceClass.closeChannel();
                                            channelOpened = false;
                                        }


                                        if (userToken != null)
                                        {

                                            userToken = null;
                                        }
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                        catch (Exception e)
                        {
                            Log.error(String.format("NotificationManager.NotificationServiceThread: NotifyEventEntry:%s, Exception: %s", thisNotificationType.toString(), e.getMessage()));
                            Log.debug("Exception: ", e);
                            // we got an error: close the channel and re-register
                            if( thisNotificationType != AgentCommon.NotificationType.NotifyUserRegistration )
                            {
                                channelOpened = closeCXFNotificationChannel(channelOpened);

                                if (m_InformationManager != null && m_InformationManager.getRegistrationManager() != null)
                                {
                                    // check our registration -- we may need to re-register
                                    m_InformationManager.getRegistrationManager().reRegisterWithAnyDdc(Strings
                                            .getFormattedString(Strings.Id.WcfFailureOrDdcRejection) ,true, lclRegistrationId);
                                }
                            }

                        }
                        finally
                        {
                            // Total time from queued date to completion. For example, queued at
                            // 1000 ms, picked up at 1250 and finished at 1400 gives TimeInQueue
                            // 250, ServeTime 400 and ProcessTime 150.
                            long serveTime = -1;
                            if (nextNotifyEntryToSend.getQueuedDate() != null)
                            {
                                serveTime = System.currentTimeMillis() - nextNotifyEntryToSend.getQueuedDate().getTime();
                            }
                            Log.trace(String.format("NotificationManager.NotificationServiceThread: DONE processing a notification, ServeTime: %d (TimeInQueue %d ProcessTime %d) ms",
                                    serveTime, timeInQueue, (serveTime-timeInQueue)));

                            // Makes sure a user entry never leaves a channel open, even after an
                            // exception.
                            if (isUserTypeNotification)
                            {
                                channelOpened = closeCXFNotificationChannel(channelOpened);
                            }

                            if (userToken != null)
                            {
                                userToken = null;
                            }

                        }
                    }
                    Log.trace("NotificationManager.NotificationServiceThread: DONE processing a notification");

                    break; // restart the outer loop to look for the next notification
                }

                // Nothing was taken, so the channel is closed before waiting. waitForNotifyEntries
                // returns at once if the queue is not empty.
                channelOpened = closeCXFNotificationChannel(channelOpened);

                // There are no notifications to process: wait for a new notification or for the request to shut down.
                waitForNotifyEntries();
            }

        }

    }

    /**
     * Always returns false, and callers store the result so that their flag matches the closed
     * channel.
     */
    private static boolean closeCXFNotificationChannel(boolean channelOpened)
    {
        if(channelOpened)
        {
            channelOpened = false;
            m_NotificationServiceClass.closeChannel();
        }

        return channelOpened;
    }

    /**
     * A null or empty list does nothing. Otherwise the tokens are queried on a new thread, so this
     * call returns without waiting.
     */
    @Override
    public void queryUserTokens(List<UUID> sessionKeys)
    {
        if (sessionKeys != null && sessionKeys.size() > 0)
        {
            Log.trace("NotificationManager.QueryUserTokens: Session Keys:");

            for (UUID sessionKey : sessionKeys)
            {
                Log.trace(String.format("           %s", sessionKey));
            }

            new Thread(new Task.Task0<Void>()
            {
                @Override
                public void run()
                {
                    NotificationManager.this.actualUserTokenQueryThread(new UserTokenQueueObject(sessionKeys));
                }

            },"Notification Manager: Query User Tokens").start();
        }
    }

    /**
     * Queues one registration user notification for each non-null, non-empty key, in list order.
     * An exception ends the loop, so later keys are skipped, and only the exit trace follows.
     */
    private void actualUserTokenQueryThread(Object state)
    {
        Log.trace("NotificationManager.ActualUserTokenQueryThread: Entry");

        try
        {
            UserTokenQueueObject userTokenQueueObject = (state instanceof UserTokenQueueObject ? (UserTokenQueueObject) state : (UserTokenQueueObject) null);

            if (userTokenQueueObject != null)
            {
                for (UUID sessionKey : userTokenQueueObject.getSessionKeys())
                {
                    if(sessionKey != null && sessionKey.compareTo(UUID_EMPTY) != 0)
                    {
                        notifyUserToken(sessionKey,"","",0,true, false);
                    }
                }
            }
        }
        catch (Exception e)
        {
        }

        Log.trace("NotificationManager.ActualUserTokenQueryThread: Exit");
    }

    /**
     * Returns true only when both SIDs are non-empty and exactly equal, since compareTo returning
     * 0 means equal strings. It returns false when either SID is empty or when reading the session
     * parameters throws.
     */
    public static boolean isThisTheSameUser (String userSid, UUID sessionKey)
   {
        boolean sameUser = false;
          SessionParametersAccessors sessionParametersAccessors = null;

        try
        {
                sessionParametersAccessors = new SessionParametersAccessors(sessionKey);

                if ( StringUtils.isNotEmpty( userSid) && StringUtils.isNotEmpty(sessionParametersAccessors.userSid()))
                {
                    if (sessionParametersAccessors.userSid().compareTo(userSid) == 0)
                    {
                        sameUser = true;
                    }
                    else
                    {
                        Log.trace(String.format(
                                "NotificationManager.IsThisTheSameUser: SID from SessionParameter: %s does not match SID from Stack: %s, for session %s",
                                sessionParametersAccessors.userSid(), userSid, sessionKey.toString()));
                    }
                }
                else
                {
                    Log.trace(String.format(
                            "NotificationManager.IsThisTheSameUser: User identity not obtained; SID from SessionParameter: %s for session %s", sessionParametersAccessors.userSid(),
                            sessionKey.toString()));
                }
        }
        catch (Exception ex)
        {
            Log.error(String.format("NotificationManager.IsThisTheSameUser: Failed. Error: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
        finally
        {
            sessionParametersAccessors = null;
        }

        return sameUser;
    }


    /**
     * Same mapping as the delivery thread's local table, used by getNotifyEventInfo for trace
     * text.
     */
    static HashMap<Class<?>, AgentCommon.NotificationType> _typeDictionary = new HashMap<Class<?>, com.pelvaro.cds.brokeragent.AgentCommon.NotificationType> ();
    static
    {
        _typeDictionary.put(NotifyListenEntry.class, AgentCommon.NotificationType.NotifyListen);
        _typeDictionary.put(NotifyConnectEntry.class, AgentCommon.NotificationType.NotifyConnection);
        _typeDictionary.put(NotifySessionEntry.class, AgentCommon.NotificationType.NotifySession);
        _typeDictionary.put(NotifyAppEntry.class, AgentCommon.NotificationType.NotifyApp);
        _typeDictionary.put(NotifyUserEntry.class, AgentCommon.NotificationType.NotifyUser);
    };

    // describes a queued notification for tracing
    private static String getNotifyEventInfo (INotifyEventEntry notifyEvent)
    {
        String info = null;

        // Session entries also show their event. Other types show only the key and the type.
        com.pelvaro.cds.brokeragent.AgentCommon.NotificationType notificationType = _typeDictionary.get(notifyEvent.getClass());

        switch( notificationType )
        {
            case NotifySession:
                NotifySessionEntry notifySessionEntry = (NotifySessionEntry)notifyEvent;

                info = String.format("SessionKey %s NotifyType %s SessionEvent %s",
                        notifyEvent.getSessionKey(), notificationType, notifySessionEntry.getSessionEvent());
                break;
            default:
                info = String.format("SessionKey %s NotifyType %s ", notifyEvent.getSessionKey(), notificationType);
                break;

        }

        return info;
    }

    /**
     * Overwrites a slot with no registration check and no wake-up, so the caller must hold
     * NotificationManagerLock. The fresh queued date makes the wait time count from the
     * replacement.
     */
    private static void replaceCurrentNode(int currentNodeIndex, INotifyEventEntry obj)
    {
        // record when the entry was queued, to trace how long it waited for service.
        obj.setQueuedDate(new Date()) ;

        NotificationQueue.set(currentNodeIndex,obj);
    }

    /**
     * The caller must hold NotificationManagerLock, because notify() throws
     * IllegalMonitorStateException without it. Entries are accepted while RegisteredHard or
     * PreRegistered, and are logged and dropped otherwise.
     */
    private static void enqueueAfterCurrentNode(int currentNodeIndex, INotifyEventEntry obj)
    {
        Log.debug(String.format("NotificationManager.EnqueueAfterCurrentNode: Entry (size %d, currentNodeIndex %d)", NotificationQueue.size(), currentNodeIndex));

        com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent lclRegistered;

        synchronized(m_LockInstance)
        {
            lclRegistered = m_Registered;
        }
        if ( lclRegistered == com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent.RegisteredHard ||
             lclRegistered  == com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent.PreRegistered)
        {
            try
            {
                // record when the entry was queued, to trace how long it waited for service.
                obj.setQueuedDate(new Date());

                // If the next node is still inbounds then insert after it
                if (currentNodeIndex < NotificationQueue.size() - 1)
                {
                    NotificationQueue.add(currentNodeIndex + 1, obj);
                }
                // else add at the end
                else
                {
                    NotificationQueue.addLast(obj);
                }
            }
            catch (Exception err)
            {
                Log.error(String.format("NotificationManager.EnqueueAfterCurrentNode: Error in Enqueue Add After. Error: %s ", err.getMessage()));
                Log.debug("Exception: ", err);
            }

            // While PreRegistered the thread cannot take entries, so no wake-up is sent. The later
            // RegisteredHard event calls notifyAll.
            if (lclRegistered == com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent.RegisteredHard)
            {
                // signal that an entry has been put in a notification node.
                NotificationManagerLock.notify();
            }
        }
        else
        {
                Log.debug(String.format("NotificationManager.EnqueueAfterCurrentNode: Ignore event (SessionKey %s)", obj.getSessionKey()));
        }

           Log.debug(String.format("NotificationManager.EnqueueAfterCurrentNode: Exit (size %d)",  NotificationQueue.size()));
    }

    /**
     * Called by the reaper with the current time, and acts only while the state is RegisteredHard.
     * Removing keys while iterating is allowed because ConcurrentHashMap key sets are weakly
     * consistent. Example: an expiration of T+30000 is removed by a run at T+30000 or later.
     */
    private void suppressedLogoffDisconnectCleanup( Date currentUtcTime)
    {
        if ( m_Registered == com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent.RegisteredHard)
        {
            for (UUID key : m_SuppressedLogoffDisconnectEntries.keySet())
            {
                // remove entries whose expiration time has passed
                Double expiration = m_SuppressedLogoffDisconnectEntries.get(key);
                if ( expiration != null && currentUtcTime.getTime() >= expiration)
                { 
                        m_SuppressedLogoffDisconnectEntries.remove(key);
                        Log.trace(String.format("NotificationManager.SuppressedLogoffDisconnectCleanup - removing suppresssed Disconnect entry for session (%s)", key));
                }
            }

        }
    }

    /**
     * Same acceptance and wake-up rules as enqueueAfterCurrentNode, always at the tail. The caller
     * must hold NotificationManagerLock.
     */
    private static void enqueue(INotifyEventEntry obj)
    {
        Log.debug(String.format("NotificationManager.enqueue: Entry (size %d)", NotificationQueue.size()));

        com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent lclRegistered;
        synchronized (m_LockInstance)
        {
            lclRegistered = m_Registered;
        }
        if (lclRegistered == com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent.RegisteredHard ||
            lclRegistered == com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent.PreRegistered )
        {
            try
            {
                // record when the entry was queued, to trace how long it waited for service.
                obj.setQueuedDate(new Date());

                NotificationQueue.addLast(obj);
            }
            catch (Exception err)
            {
                Log.error(String.format("NotificationManager.Enqueue: Error in Enqueue(obj). Error: %s", err.getMessage()));
                Log.debug("Exception: ", err);
            }

            if (lclRegistered == com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent.RegisteredHard)
            {
                // signal that an entry has been put in a notification node.
                NotificationManagerLock.notify();
            }
        }
        else
        {
            Log.debug(String.format("NotificationManager.enqueue: Ignore event (SessionKey %s)",  obj.getSessionKey()));
        }

        Log.debug(String.format("NotificationManager.enqueue: Exit (size %d)", NotificationQueue.size()));
    }

    /**
     * Used by the listener and connect paths, which do not already hold the queue lock.
     */
    private static void enqueueWithLock(INotifyEventEntry obj)
    {
        synchronized (NotificationManagerLock)
        {
            enqueue(obj);
        }
    }

    /**
     * Sets the holder and returns true only when the state is RegisteredHard and the queue is not
     * empty. Otherwise it returns false and leaves the holder unchanged. m_LockInstance is taken
     * inside NotificationManagerLock.
     */
    private static boolean peekForNextNotifyEntry(RefSupport<INotifyEventEntry> nextNotifyEntryToSend)
    {
        // remove an item from the queue and hand it to the notification thread.
        Log.debug(String.format("NotificationManager.peekForNextNotifyEntry: Entry (size %d)", NotificationQueue.size()));

        boolean foundNotifyEvent = false;

        synchronized (NotificationManagerLock)  // lock our list
        {
            com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent lclRegistered;

            synchronized(m_LockInstance)
            {
                lclRegistered = m_Registered;
            }

            try
            {
                // only hand out entries while we are still registered
                if (lclRegistered == com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent.RegisteredHard &&
                    NotificationQueue.size() > 0 && NotificationQueue.size() != 0)
                {
                    INotifyEventEntry nextNotifyEvent = NotificationQueue.getFirst();

                    NotificationQueue.removeFirst();

                    nextNotifyEntryToSend.setValue(nextNotifyEvent);

                    foundNotifyEvent = true;

                    Log.debug(String.format("NotificationManager.peekForNextNotifyEntry: Got event (%s)", getNotifyEventInfo(nextNotifyEvent)));
                }
            }
            catch (Exception err)
            {
                Log.error(String.format("NotificationManager.PeekForNextNotifyEntry: Error in Peek. Error: %s", err.getMessage()));
                Log.debug("Exception: ", err);
            }
        }


        Log.debug(String.format("NotificationManager.peekForNextNotifyEntry: Exit (size %d, foundNotifyEvent %b)",  NotificationQueue.size(), foundNotifyEvent));

        return foundNotifyEvent;
    }

    /**
     * Blocks until the queue is not empty or a stop is requested. The condition is checked again
     * after every wake-up, so a spurious or early wake-up just waits again.
     */
    private static void waitForNotifyEntries()
    {
        synchronized (NotificationManagerLock)
        {
            while (NotificationQueue.size() == 0)
            {
                if(m_StopNotificationThread)
                {
                    break;
                }
                else
                {
                    try
                    {
                        NotificationManagerLock.wait();
                    } catch (InterruptedException e) {
                        // the queue is still empty, so wait again
                    }
                }
            }
        }
    }


    /**
     * The thread reads its public fields directly. Its session key is always the empty UUID, so it
     * never matches the key of a session, app or user entry in the scans.
     */
    static class NotifyListenEntry implements INotifyEventEntry
    {
        public  com.pelvaro.cds.brokeragent.AgentCommon.AgentProtocol Protocol = AgentCommon.AgentProtocol.ProtocolTypeConsole;
        public  com.pelvaro.cds.brokeragent.AgentCommon.AgentListenerState ListenState = com.pelvaro.cds.brokeragent.AgentCommon.AgentListenerState.None;

        private boolean discard;
        private Date queueDate;

        public NotifyListenEntry(AgentCommon.AgentProtocol protocol, com.pelvaro.cds.brokeragent.AgentCommon.AgentListenerState listenState)
        {
            this.Protocol = protocol;
            this.ListenState = listenState;
        }


        @Override
        public UUID getSessionKey() {
            return UUID_EMPTY;
        }

        @Override
        public boolean getDiscard() {
            return this.discard;
        }

        @Override
        public void setDiscard(boolean value) {
            this.discard = value;
        }

        @Override
        public Date getQueuedDate() {
            return this.queueDate;
        }


        @Override
        public Date setQueuedDate(Date value) {
            this.queueDate = value;

            return value;
        }

    }

    /**
     * Like the listener entry, it reports the empty session key and exposes its protocol as a
     * public field.
     */
    static class NotifyConnectEntry implements INotifyEventEntry
     {
        public  com.pelvaro.cds.brokeragent.AgentCommon.AgentProtocol Protocol = AgentCommon.AgentProtocol.ProtocolTypeConsole;

        private boolean discard;
        private Date queueDate;

        public NotifyConnectEntry(AgentCommon.AgentProtocol protocol)
        {
            this.Protocol = protocol;
        }

        @Override
        public UUID getSessionKey() {
            return UUID_EMPTY;
        }

        @Override
        public boolean getDiscard() {
            return this.discard;
        }

        @Override
        public void setDiscard(boolean value) {
            this.discard = value;
        }

        @Override
        public Date getQueuedDate() {
            return this.queueDate;
        }


        @Override
        public Date setQueuedDate(Date value) {
            this.queueDate = value;

            return value;
        }
    }


    /**
     * Carries one session event together with the session data looked up when it was built, which
     * may be null.
     */
    static class NotifySessionEntry implements INotifyEventEntry
    {
        private UUID sessionKey;

        @Override
        public UUID getSessionKey() {
            return this.sessionKey;
        }

        public void setSessionKey(UUID value){
            this.sessionKey = value;
        }

        private AgentCommon.AgentSessionEvent sessionEvent = AgentCommon.AgentSessionEvent.Logon;
        /**
         * Set to true when a later LogonComplete is merged into this pending Logon entry.
         */
        private boolean logonComplete;

        public AgentCommon.AgentSessionEvent getSessionEvent()
        {
            return this.sessionEvent;
        }
        public void setSessionEvent(AgentCommon.AgentSessionEvent value)
        {
            this.sessionEvent = value;
        }

        public boolean getLogonComplete()
        {
            return this.logonComplete;
        }
        public void setLogonComplete(boolean value)
        {
            logonComplete = value;
        }

        private AgentCommon.TerminateReasonCode reasonCode = AgentCommon.TerminateReasonCode.NoValue;

        private boolean discard;
        private AgentSessionData thisSessionsData;

        /**
         * Holds the compressed payload produced in notifySessionEvent.
         */
        private byte[] rdsCal;
        private int rdsCalId;
        private Date queueDate;

        public AgentCommon.TerminateReasonCode getReasonCode()
        {
            return this.reasonCode;
        }
        public void setReasonCode(AgentCommon.TerminateReasonCode value)
        {
            this.reasonCode = value;
        }

        @Override
        public boolean getDiscard() {
            return this.discard;
        }
        @Override
        public void setDiscard(boolean value) {
            this.discard = value;
        }

        public AgentSessionData getThisSessionsData()
        {
            return this.thisSessionsData;
        }
        public void setThisSessionsData(AgentSessionData value)
        {
            this.thisSessionsData = value;
        }

        public byte[] getRdsCal()
        {
            return this.rdsCal;
        }
        public void setRdsCal(byte[] value)
        {
            this.rdsCal = value;
        }

        public int getRdsCalId()
        {
            return this.rdsCalId;
        }
        public void setRdsCalId(int value)
        {
            this.rdsCalId = value;
        }


        public NotifySessionEntry(UUID sessionKey, AgentCommon.AgentSessionEvent sessionEvent,
                com.pelvaro.cds.brokeragent.AgentCommon.TerminateReasonCode reasonCode, boolean logonComplete, AgentSessionData thisSessionsData, byte[] rdsCal, int rdsCalId)
        {
            this.setSessionKey(sessionKey);
            this.setSessionEvent(sessionEvent);
            this.setReasonCode(reasonCode);
            this.setLogonComplete(logonComplete);
            this.setThisSessionsData(thisSessionsData);
            this.setRdsCal(rdsCal);
            this.setRdsCalId(rdsCalId);

        }

        @Override
        public Date getQueuedDate() {
            return this.queueDate;
        }


        @Override
        public Date setQueuedDate(Date value) {
            this.queueDate = value;

            return value;
        }

    }


     /**
      * Carries one app event, the session data and the app count map filled by
      * querySessionAppInfo.
      */
     static class NotifyAppEntry implements INotifyEventEntry
    {
        private UUID sessionKey;

        @Override
        public UUID getSessionKey() {
            return this.sessionKey;
        }

        public void setSessionKey(UUID value){
            this.sessionKey = value;
        }

        private AgentCommon.AgentAppEvent appEvent = AgentCommon.AgentAppEvent.AppLaunch;
        private String browserName;
        private boolean discard;
        private AgentSessionData thisSessionsData;
        private Map<String, IQuerySessionParameters.AppCount> sessionApplications;
        private Date queueDate;

        public AgentCommon.AgentAppEvent getAppEvent()
        {
            return this.appEvent;
        }
        public void setAppEvent(AgentCommon.AgentAppEvent value)
        {
            this.appEvent = value;
        }

        public String getBrowserName()
        {
            return this.browserName;
        }
        public void setBrowserName(String value)
        {
            this.browserName = value;
        }

        @Override
        public boolean getDiscard() {
            return this.discard;
        }
        @Override
        public void setDiscard(boolean value) {
            this.discard = value;
        }

        public AgentSessionData getThisSessionsData()
        {
            return this.thisSessionsData;
        }
        public void setThisSessionsData(AgentSessionData value)
        {
            this.thisSessionsData = value;
        }



        public Map<String, IQuerySessionParameters.AppCount> getSessionApplications()
        {
            return this.sessionApplications;
        }
        public void setSessionApplications(Map<String, IQuerySessionParameters.AppCount> value)
        {
            this.sessionApplications = value;
        }


        public NotifyAppEntry(UUID sessionKey, AgentCommon.AgentAppEvent appEvent, String browserName, AgentSessionData thisSessionsData, Map<String, IQuerySessionParameters.AppCount> sessionApplications)
        {
            this.setSessionKey(sessionKey);
            this.setAppEvent(appEvent);
            this.setBrowserName(browserName);
            this.setThisSessionsData(thisSessionsData);
            this.setSessionApplications(sessionApplications);
        }

        @Override
        public Date getQueuedDate() {
            return this.queueDate;
        }


        @Override
        public Date setQueuedDate(Date value) {
            this.queueDate = value;

            return value;
        }

    }




     /**
      * Its SID, ticket cache and user id may be empty when queued. The delivery thread fills them
      * in before it sends.
      */
     static class NotifyUserEntry implements INotifyEventEntry
    {
        private UUID sessionKey;
        private RefSupport<Integer> userTokenHandle;

        @Override
        public UUID getSessionKey() {
            return this.sessionKey;
        }

        public void setSessionKey(UUID value){
            this.sessionKey = value;
        }

        public RefSupport<Integer> getUserTokenHandle()
        {
            return this.userTokenHandle;
        }
        public void setUserTokenHandle(RefSupport<Integer> value)
        {
            this.userTokenHandle = value;
        }


        private String userSid;
        private int userId;

        public String getUserSid()
        {
            return this.userSid;
        }
        public void setUserSid(String value)
        {
            this.userSid = value;
        }

        public int getUserId()
        {
            return this.userId;
        }
        public void setUserId(int value)
        {
            this.userId = value;
        }


        private String ticketCache;

        public String getTicketCache()
        {
            return this.ticketCache;
        }
        public void setTicketCache(String value)
        {
            this.ticketCache = value;
        }


        private boolean discard;
        @Override
        public boolean getDiscard() {
            return this.discard;
        }
        @Override
        public void setDiscard(boolean value) {
            this.discard = value;
        }

        private boolean registrationUserNotification;
        public boolean getRegistrationUserNotification()
        {
            return this.registrationUserNotification;
        }
        public void setRegistrationUserNotification(boolean value)
        {
            this.registrationUserNotification = value;
        }


        /**
         * Holds the logonComplete argument, which is true only for the user-token notification
         * sent on LogonComplete.
         */
        private boolean userNotifyLogonComplete;
        public boolean getUserNotifyLogonComplete()
        {
            return this.userNotifyLogonComplete;
        }
        public void setUserNotifyLogonComplete(boolean value)
        {
            this.userNotifyLogonComplete = value;
        }


        private Date queueDate;

        public NotifyUserEntry(UUID sessionKey, String userSid, String ticketCache, int userId, boolean registrationUserNotification, boolean userNotifyLogonComplete)
        {
            this.setSessionKey(sessionKey);
            this.setUserSid(userSid);
            this.setTicketCache(ticketCache);
            this.setUserId(userId);
            this.setRegistrationUserNotification(registrationUserNotification);
            this.setUserNotifyLogonComplete(userNotifyLogonComplete);
        }

        @Override
        public Date getQueuedDate() {
            return this.queueDate;
        }


        @Override
        public Date setQueuedDate(Date value) {
            this.queueDate = value;

            return value;
        }

    }


    /**
     * Calling it again does nothing once m_Disposed is set. It sets the shared stop flag and wakes
     * the thread, which closes any open channel and returns at its next check. The queue is left
     * as it is.
     */
    @Override
    public void close()
    {
        Log.trace("NotificationManager.Close: Enter");
        synchronized (NotificationManagerLock)
        {
            if (!m_Disposed)
            {
                m_Disposed = true;

                m_StopNotificationThread= true;
                NotificationManagerLock.notifyAll();
            }
        }

        Log.trace("NotificationManager.Close: Exit");
    }


    /**
     * Common view that the queue, the placement scans and the delivery thread use for every entry
     * type. setQueuedDate returns the value it was given.
     */
    interface INotifyEventEntry
    {
        UUID getSessionKey();
        public boolean getDiscard();
        public void setDiscard (boolean value);

        public Date getQueuedDate();
        public Date setQueuedDate(Date value);

    }

}
