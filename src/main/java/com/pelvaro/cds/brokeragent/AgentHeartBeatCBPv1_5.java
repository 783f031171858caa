package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.AutoResetEvent;
import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.EventsWaiter;
import com.pelvaro.cds.common.IWaitEvent;
import com.pelvaro.cds.common.ManualResetEvent;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrar;
import com.pelvaro.cds.protocol.controller.registrar.LoadRuleIndex;
import com.pelvaro.cds.protocol.controller.registrar.ObjectFactory;
import com.pelvaro.cds.protocol.controller.registrar.Ping2Reply;
import com.pelvaro.cds.protocol.controller.registrar.Ping2Request;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Provides the Agent<br/>
 * implementation of Heartbeat when the<br/>
 * CBP version 1.5 is being used.<br/>
 */
public class AgentHeartBeatCBPv1_5 implements ICbpAgentHeartBeat
{
    // Private constants
    // =================

    // Maximum number of command queue bytes sent with one Ping2.
    private static final int MaxCommandQueueSendByteCount = 0x80000;

    // Private static fields
    // ===================

    private static final Logger Log = Logger
            .getLogger(AgentHeartBeat.class);

    // Synchronize Ping2 calls when the thread is being stopped
    private final Object m_Ping2Lock = new Object();

    // Private instance fields
    // =======================

    private boolean m_Disposed;

    /**
     * Chosen in heartbeatInitialize from the session brokering mode: the multi-session routine for
     * MultiSession, otherwise the single-session routine.
     */
    private ILoadBalancing m_LoadBalancingRoutine;
    /**
     * The worker stays in LoadManagementInitializing until a Ping2 is sent after load management
     * reports initialized.
     */
    private CbpConstants.WorkerState m_WorkerState = CbpConstants.WorkerState.LoadManagementInitializing;
    private boolean m_HeartbeatRunning = false;
    private ManualResetEvent m_TerminateHeartbeatThreadEvent;
    private AutoResetEvent m_RdsMaintenanceModeChangedEvent;
    private AutoResetEvent m_PvdModeChangedEvent;
    private AutoResetEvent m_SendImmediateHeartbeatEvent;
    private Thread m_HeartBeatThread;
    private String m_ControllerName;
    private IRegistrar m_Channel;
    private String m_ComputerSID;
    /**
     * This is replaced by the delegate passed to heartbeatInitialize, which may be null.
     */
    private Task.Event0 HeartbeatFailureEvent = new Task.Event0();
    private IInformationManager m_InformationManager;
    private IMonitorManager m_MonitorManager;
    private IVdaMetadata m_VdaMetaData;
    private String m_RegistrarLocation;
    private String m_ConnectionId;
    private boolean m_LhcActive;
    private EventsWaiter m_eventsWaiter = new EventsWaiter();

    // Private enumerations
    // ====================

    /**
     * Represents the reason the thread should ping the Controller. This
     * information is used in the audit log.
     *
     */
    private enum DoPing2Values
    {
        /**
         * The value names appear in traces and in the audit log as the ping reason.
         */
        DoNotDoPing2, DoPing2FirstTime, DoPing2NotMaxPeriod, DoPing2MaxPeriod, DoRdsMaintenanceModePing2, DoSendUrgentCommandQueuePing2, DoPing2TerminateThread, DoPing2SendLoadRules, DoWorkerStatePing2, DoImmediatePing2, DoPvdStatusPing2
    }

    // Class that acts as a factory for all XML data types
    private static final ObjectFactory m_ObjectFactory = new ObjectFactory();

    // Public methods
    // ==============

    /**
     * Initializes the CBP V1.5 Agent Heartbeat system.
     *
     * @param informationManager
     *            The Information Manager
     * @param computerSid
     *            The Computer's SID as a string
     * @param registrarLocation
     *            The Controller connection string
     * @param stackSessionMode
     *            Single/multi-session operation mode for the session brokering
     *            agent
     * @param controllerName
     *            The FQDN name of the Controller to ping
     * @param intervalMillis
     *            The Ping2 time interval in milliseconds
     * @param connectionId
     *            The Controller connection Id string
     * @param heartbeatFailure
     *            Delegate to call if the Heartbeat fails.
     * @param lhcActive
     *            Whether LHC is active
     * @param vdaMetaData
     *            Source of the VDA metadata, may be null
     */
    @Override
    public void heartbeatInitialize(IInformationManager informationManager,
            String computerSid, String registrarLocation,
            AgentCommon.SessionBrokeringMode stackSessionMode, String controllerName,
            int intervalMillis, String connectionId,
            Task.Event0 heartbeatFailure, boolean lhcActive,
            IVdaMetadata vdaMetaData)
    {
        // This must run before startHeartbeat, which resets an event created here.
        // informationManager must be non-null because it is dereferenced at once; vdaMetaData may
        // be null.
        Log.trace("AgentHeartBeatCBPv1_5.StartHeartbeat: Enter");

        // Retain the information necessary to call this class instance
        // at later times, i.e. when Ping2, or disconnect are called
        m_ComputerSID = computerSid;

        // Retain the information necessary to utilize any
        // information in the system like the Monitor Data counters
        m_InformationManager = informationManager;
        m_MonitorManager = m_InformationManager.getMonitorManager();
        m_RegistrarLocation = registrarLocation;
        m_ConnectionId = connectionId;
        HeartbeatFailureEvent = heartbeatFailure;
        m_ControllerName = controllerName;
        m_LhcActive = lhcActive;
        m_VdaMetaData = vdaMetaData;

        // Create the heartbeat control events
        m_TerminateHeartbeatThreadEvent = m_eventsWaiter
                .newManualResetEvent(false);

        // The trigger events are created from the same waiter whose waitAny the heartbeat thread
        // uses.
        m_RdsMaintenanceModeChangedEvent = m_eventsWaiter
                .newAutoResetEvent(false);

        m_SendImmediateHeartbeatEvent = m_eventsWaiter.newAutoResetEvent(false);

        m_PvdModeChangedEvent = m_eventsWaiter.newAutoResetEvent(false);

        // Choose the load balancing routine for the session brokering mode
        m_LoadBalancingRoutine = stackSessionMode == AgentCommon.SessionBrokeringMode.MultiSession ? new LoadBalancingMultiSession()
                : new LoadBalancingSingleSession();
    }

    /**
     * Starts the 'Agent Heartbeat' thread that pings the Controller.
     *
     * @param channel
     *            Controller channel
     */
    @Override
    public void startHeartbeat(IRegistrar channel)
    {
        // Retain the Worker Channel
        m_Channel = channel;

        // Mark the terminate heartbeat event as reset. This is
        // required if the caller of this method has reused the
        // instance of this class and hence the state does not reset
        // itself
        m_TerminateHeartbeatThreadEvent.reset();

        // Any runtime exception escaping the loop is logged here, so the thread ends quietly
        // instead of propagating it.
        m_HeartBeatThread = new Thread(new Task.Task0<Void>()
        {
            @Override
            public void run()
            {
                try
                {
                    sendHeartbeatCbpV15Thread();
                }
                catch (RuntimeException ex)
                {
                    // Exit the heartbeat thread on error
                    Log.error(String
                            .format("AgentHeartBeatCBPv1_5.StartHeartbeat: Runtime exception from sendHeartbeatCbpV15Thread. Error: %s",
                                    ex.getMessage()));
                    Log.debug("Exception: ", ex);
                }
            }
        });

        m_HeartBeatThread.setName("Agent Heartbeat CBPV1.5");
        m_HeartBeatThread.start();
        // This flag gates the failure event at the end of the heartbeat thread.
        m_HeartbeatRunning = true;

        Log.trace("AgentHeartBeatCBPv1_5.StartHeartbeat: Exit");
    }

    /**
     * Stops the heartbeat thread.
     */
    @Override
    public void stopHeartbeat()
    {
        Log.trace("AgentHeartBeatCBPv1_5.StopHeartbeat: Enter");

        // This method may be called from many different threads. So
        // body of the method must be thread-safe.
        synchronized (m_Ping2Lock)
        {
            // Heartbeat must always be stopped
            if (m_TerminateHeartbeatThreadEvent != null)
            {
                // ---------------------------------------------------------
                // Terminate the heartbeat thread if it is running.
                // Otherwise, it will never finish, as it Waits for the
                // TerminateHeartbeatThreadEvent to be signaled.
                // ---------------------------------------------------------
                Log.trace("AgentHeartBeatCBPv1_5.StopHeartbeat: Stopping Heartbeat");
                // Because this holds m_Ping2Lock, the terminate signal is not set while the
                // heartbeat thread is inside a Ping2. The join below runs after the lock is
                // released and waits for the thread to observe the event and return.
                m_TerminateHeartbeatThreadEvent.set();
            }
        } // Synchronize on the Ping2 lock:

        Thread heartBeatThread = m_HeartBeatThread;
        if (heartBeatThread != null)
        {
            try
            {
                // The join blocks the caller until the heartbeat thread has fully exited,
                // including any failure-event thread start.
                heartBeatThread.join();
            }
            catch (Exception ex)
            {
                Log.error(String
                        .format("AgentHeartBeatCBPv1_5.StopHeartbeat: Heartbeat terminating exception. Error: %s",
                                ex.getMessage()));
                Log.debug("Exception: ", ex);
            }

            // Clearing the reference makes a repeated stop, including the one inside
            // close, skip the join.
            m_HeartBeatThread = null;

            Log.trace("AgentHeartBeatCBPv1_5.StopHeartbeat: Heartbeat should be stopped at this point");
        }

        Log.trace("AgentHeartBeatCBPv1_5.StopHeartbeat: Exit");
    }

    /**
     * Notifies the Agent Heartbeat to force a Ping2. This is after a maintenance mode change.
     */
    @Override
    public void rdsMaintenanceModeChange()
    {
        Log.trace("AgentHeartBeatCBPv1_5.RdsMaintenanceModeChange: Enter");
        if (m_RdsMaintenanceModeChangedEvent != null)
        {
            m_RdsMaintenanceModeChangedEvent.set();
        }
        Log.trace("AgentHeartBeatCBPv1_5.RdsMaintenanceModeChange: Exit");
    }

    /**
     * Notifies the Agent Heartbeat to force a Ping2 after a PVD status change.
     */
    @Override
    public void pvdModeChange()
    {
        Log.trace("AgentHeartBeatCBPv1_5.PvdModeChange: Enter");
        if (m_PvdModeChangedEvent != null)
        {
            m_PvdModeChangedEvent.set();
        }
        Log.trace("AgentHeartBeatCBPv1_5.PvdModeChange: Exit");
    }

    /**
     * Notifies Agent Heartbeat to force a Ping2. Used to avoid waiting for the
     * next pre-scheduled Ping2.
     */
    @Override
    public void sendImmediateHeartbeat()
    {
        Log.trace("AgentHeartBeatCBPv1_5.SendImmediateHeartbeat: Enter.");
        if (m_SendImmediateHeartbeatEvent != null)
        {
            m_SendImmediateHeartbeatEvent.set();
        }
        Log.trace("AgentHeartBeatCBPv1_5.SendImmediateHeartbeat: Exit.");
    }

    // Private instance methods
    // ========================

    /**
     * Worker Agent's heartbeat thread.<br/>
     * Communicates with the Controller for the lifetime of this Agent's
     * connection with this Controller.<br/>
     * Loops at a regular interval and calls Ping2 to notify the Controller
     * that this Worker Agent's connection is still alive. If Ping2 fails, an
     * event handler is triggered on the assumption that the communication
     * path with the Controller has been lost.
     */
    private void sendHeartbeatCbpV15Thread()
    {
        boolean firstWait = true;
        // The first wait is short, so the first Ping2 goes out about 5000 ms after start unless an
        // event fires earlier. From then on the timeout is minHeartBeatPeriod.
        int waitTimeout = 5000;
        DoPing2Values doPing2State = DoPing2Values.DoNotDoPing2;
        boolean heartbeatFailure = false;

        // The max-period clock starts at thread start. The first Ping2 is driven by firstWait, not
        // by this value.
        long lastPing2SentTime = new Date().getTime();

        // Default maximum heartbeat period until the Controller
        // replies with its configured value.
        TimeSpan maxHeartbeatPeriod = new TimeSpan(0, 5, 0);

        // Ping2 sends at no less than this rate
        int minHeartBeatPeriod = 30000;

        Log.trace("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Enter");

        // The outer catch covers exceptions from the wait and from the loop setup. Those end the
        // thread with heartbeatFailure still false, so no failure event is raised for them.
        try
        {
            // Loop forever based on the minimum heartbeat time
            while (true)
            {
                // ---------------------------------------------------------------------
                // Wait for terminate signal or a configured heartbeat interval
                // or for one of the Ping2 trigger events.
                //
                IWaitEvent[] events = new IWaitEvent[4];
                // The array positions are the indices waitAny returns and must match the switch
                // cases below: 0 terminate, 1 RDS maintenance, 2 immediate, 3 PVD. Reordering here
                // without changing the cases changes the ping reason.
                events[0] = m_TerminateHeartbeatThreadEvent;
                events[1] = m_RdsMaintenanceModeChangedEvent;
                events[2] = m_SendImmediateHeartbeatEvent;
                events[3] = m_PvdModeChangedEvent;

                // Wait for the given time period or
                // the wait handle being signaled
                int waitResult = m_eventsWaiter.waitAny(events, waitTimeout);

                // The absolute value keeps the elapsed time non-negative if the system clock steps
                // backwards. The max-period test can then still trip.
                long timeSinceLastPing = Math.abs(new Date().getTime()
                        - lastPing2SentTime);

                switch (waitResult)
                {
                // A return of -1 means no event was signaled within waitTimeout.
                case -1:
                    // Wait timed out.
                    // Before doing a Ping2, make sure the worker has something
                    // to tell to the controller, or that long enough has
                    // elapsed
                    // that we have to send a Ping2
                    if (firstWait == true)
                    {
                        doPing2State = DoPing2Values.DoPing2FirstTime;
                        Log.trace("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Ping now. First ping.");
                    }
                    else if (timeSinceLastPing >= maxHeartbeatPeriod
                            .getTotalMilliseconds())
                    {
                        doPing2State = DoPing2Values.DoPing2MaxPeriod;
                        Log.trace("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Ping now. Max heartbeat exceeded.");
                    }
                    else
                    {
                        doPing2State = DoPing2Values.DoPing2NotMaxPeriod;
                    }

                    break;

                case 0:
                    // Terminate Thread event signalled
                    doPing2State = DoPing2Values.DoPing2TerminateThread;
                    Log.trace("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Terminate heartbeat thread signal received.");
                    break;

                case 1:
                    // RdsMaintenanceModeChangedEvent signaled
                    doPing2State = DoPing2Values.DoRdsMaintenanceModePing2;
                    Log.trace("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Ping now. Rds Maintenance Mode event received.");
                    break;

                case 2:
                    // Heartbeat ping scheduled immediately
                    doPing2State = DoPing2Values.DoImmediatePing2;
                    Log.trace("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: DoImmediatePing2.");
                    break;

                case 3:
                    // PVD event signaled
                    doPing2State = DoPing2Values.DoPvdStatusPing2;
                    Log.trace("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: DoPvdStatusPing2.");
                    break;

                default:
                    // Unexpected wait result; log it and continue the heartbeat
                    Log.error(String
                            .format("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Unhandled wait result of '%d'.",
                                    waitResult));
                    break;
                } // switch (waitResult)

                // After the first pass, timeouts count as regular heartbeats. If an event fires
                // before the first timeout, the DoPing2FirstTime reason is never used.
                firstWait = false;
                waitTimeout = minHeartBeatPeriod;

                // Prepare terminate the loop
                if (doPing2State == DoPing2Values.DoPing2TerminateThread)
                {
                    // On termination the loop exits before taking the lock or sending anything. No
                    // final Ping2 is sent, no audit entry is written, and heartbeatFailure stays
                    // false, so a requested stop never raises the failure event.
                    break;
                }

                // Load balancing values, also used for the audit log
                RefSupport<Integer> maxNumberOfSessions = new RefSupport<Integer>(
                        0);

                RefSupport<Integer> concurrentLogonsTolerance = new RefSupport<Integer>(
                        0);

                RefSupport<CbpConstants.RdsMaintenanceMode> rdsMaintenanceMode = new RefSupport<CbpConstants.RdsMaintenanceMode>(
                        CbpConstants.RdsMaintenanceMode.Disable);
                // These values live outside the lock so the finally block can audit them after a
                // break or an exception.
                boolean pingSent = false;

                try
                {
                    // ---------------------------------------------------------
                    // Read the local agent's load balancing payload under
                    // the Ping2 lock.
                    // ---------------------------------------------------------
                    synchronized (m_Ping2Lock)
                    {
                        RefSupport<List<LoadRuleIndex>> loadRulePayload = new RefSupport<List<LoadRuleIndex>>(
                                new LinkedList<LoadRuleIndex>());

                        RefSupport<Boolean> loadRulesSendNow = new RefSupport<Boolean>(
                                false);

                        RefSupport<Boolean> initialized = new RefSupport<Boolean>(
                                false);

                        m_LoadBalancingRoutine.queryLoadBalancingPayload(
                                loadRulePayload, maxNumberOfSessions,
                                concurrentLogonsTolerance, rdsMaintenanceMode,
                                initialized, loadRulesSendNow);

                        // Get the current state of VdaMetaData
                        ActualMetadata vdaMetaData = m_VdaMetaData != null ? m_VdaMetaData
                                .queryVdaMetaDataValues() : null;

                        // Timed-out wait: check whether there is anything
                        // that requires a Ping2 now
                        if (doPing2State == DoPing2Values.DoPing2NotMaxPeriod)
                        {
                            // Urgent command queue items trigger a Ping2
                            // only while LHC is not active
                            if (m_LhcActive == false
                                    && m_InformationManager.getPluginCommandQueue()
                                            .getUrgentMessagesQueued())
                            {
                                doPing2State = DoPing2Values.DoSendUrgentCommandQueuePing2;
                                Log.trace("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Ping now. Urgent command items queued.");
                            }
                            else if (loadRulesSendNow.getValue() == true)
                            {
                                doPing2State = DoPing2Values.DoPing2SendLoadRules;
                                Log.trace("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Ping now. Send load rules.");
                            }
                            else if (initialized.getValue() == true
                                    && m_WorkerState == CbpConstants.WorkerState.LoadManagementInitializing)
                            {
                                // If the WorkerState is reporting that the worker
                                // is ready to begin sending load but the worker
                                // is stil Initializing set the doPing2State so
                                // that a Ping2 to the Controller will be sent
                                doPing2State = DoPing2Values.DoWorkerStatePing2;
                                Log.trace("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Ping now. Initialization complete and worker is now available.");
                            }
                            else if (initialized.getValue() == false
                                    && m_WorkerState == CbpConstants.WorkerState.Available)
                            {
                                // If the calculations for LoadManagement for the
                                // worker is currently indicating initialization
                                // but the worker is already Available, we
                                // will set the doPing2State to send a Ping2
                                // and make sure the worker is indicating that
                                // Load Management is initialized
                                doPing2State = DoPing2Values.DoWorkerStatePing2;
                            }
                            else if (vdaMetaData != null)
                            {
                                doPing2State = DoPing2Values.DoWorkerStatePing2;
                            }
                        }

                        // Sending a Ping2 ?
                        if (doPing2State != DoPing2Values.DoPing2NotMaxPeriod)
                        {
                            // Set the load management readiness state correctly
                            if (initialized.getValue() == false
                                    && m_WorkerState == CbpConstants.WorkerState.Available)
                            {
                                initialized.setValue(true);
                            }

                            // The move from LoadManagementInitializing to Available happens only
                            // when a Ping2 is about to be sent. The transition is therefore always
                            // reported in the same request that carries it.
                            if (initialized.getValue() == true
                                    && m_WorkerState == CbpConstants.WorkerState.LoadManagementInitializing)
                            {
                                Log.trace(String
                                        .format("CDE: WorkerState change: New RDS worker state -> %1$s Last reported RDS worker state -> %2$s",
                                                CbpConstants.WorkerState.Available.toString(),
                                                m_WorkerState.toString()));

                                // The PVD status below may still override this state
                                m_WorkerState = CbpConstants.WorkerState.Available;
                            }

                            RefSupport<AgentCommon.PvdStatus> pvdStatus = new RefSupport<AgentCommon.PvdStatus>(
                                    AgentCommon.PvdStatus.NotSet);

                            RefSupport<Integer> pvdPercentDone = new RefSupport<Integer>(0);
                            RefSupport<String> pvdErrorText = new RefSupport<String>("");
                            RefSupport<Integer> pvdEstimatedTimeToCompletion = new RefSupport<Integer>(0);

                            m_LoadBalancingRoutine.queryPvdPayload(pvdStatus,
                                    pvdPercentDone, pvdErrorText,
                                    pvdEstimatedTimeToCompletion);

                            // Only Failed and Initializing overwrite the worker state; any other
                            // PVD status leaves it as set above. Once a PVD state is stored, the
                            // Available checks above no longer match, because they test only
                            // LoadManagementInitializing and Available.
                            switch(pvdStatus.getValue())
                            {
                            case Failed:
                                m_WorkerState = CbpConstants.WorkerState.PvdFailed;
                                Log.trace(String.format("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: PVD Failed: %s",
                                        pvdErrorText.getValue()));
                                break;

                            case Initializing:
                                m_WorkerState = CbpConstants.WorkerState.PvdInitializing;
                                Log.trace(String.format("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: PVD Initializing: Percent Done %d, Time To Complete %d",
                                        pvdPercentDone.getValue(), pvdEstimatedTimeToCompletion.getValue()));
                                break;
                            }

                            // Get a Ping2Request object containing the data to be
                            // be sent to the Controller.
                            //
                            Ping2Request ping2Request = createPing2Request(
                                    m_ConnectionId,
                                    loadRulePayload.getValue(),
                                    maxNumberOfSessions.getValue(),
                                    concurrentLogonsTolerance.getValue(),
                                    m_WorkerState,
                                    rdsMaintenanceMode.getValue(),
                                    null /*
                                        * command queue messages are
                                        * added below
                                        */, pvdPercentDone.getValue(),
                                        pvdErrorText.getValue(),
                                        pvdEstimatedTimeToCompletion.getValue(),
                                        (vdaMetaData != null ? vdaMetaData.getMachineMetaData() : null),
                                        (vdaMetaData != null ? vdaMetaData.getSessionMetaData() : null));

                            // ---------------------------------------------------------
                            // If there are CommandQueue data items, load these into
                            // the Ping2 call
                            //   - Only send queue items while LHC is not active
                            // ---------------------------------------------------------
                            int bytesQueued = 0;
                            // While LHC is active no command queue data is fetched, so bytesQueued
                            // stays 0 in the trace below and the outbound counters are not
                            // updated.
                            if (m_LhcActive == false)
                            {
                                // A failure while reading or converting queue messages is only
                                // logged. The Ping2 still goes out, without those messages.
                                try
                                {
                                    List<CommandQueueMessage> messages = new ArrayList<CommandQueueMessage>();
                                    bytesQueued = m_InformationManager
                                            .getPluginCommandQueue()
                                            .getUrgentMessages(messages,
                                                    MaxCommandQueueSendByteCount);

                                    // Urgent messages get the whole byte budget first, and regular
                                    // messages get what is left. For example, with the 0x80000
                                    // (524288) byte cap and 200000 urgent bytes taken, regular
                                    // messages may add at most 324288 bytes.
                                    bytesQueued += m_InformationManager
                                            .getPluginCommandQueue()
                                            .getRegularMessages(
                                                    messages,
                                                    MaxCommandQueueSendByteCount
                                                    - bytesQueued);

                                    ping2Request.getMessages()
                                    .getCommandQueueMessage()
                                    .addAll(CommandQueueMessage
                                            .convertToListOfControllerRegistrarCommandQueueMessage(messages));

                                }
                                catch (Exception ex)
                                {
                                    Log.error(String
                                            .format("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Queue message to Broker plugins failed with exception. Error: %s",
                                                    ex.getMessage()));

                                    Log.debug("Exception: ", ex);
                                }

                                Log.trace(String
                                        .format("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Ping2 WorkerState = %s, RdsMaintenanceMode = %s, time since last ping %s , Command Queue Length %s",
                                                m_WorkerState,
                                                ping2Request.getRdsMaintenanceMode(),
                                                timeSinceLastPing, bytesQueued));

                                // Update the monitoring counters for the number of bytes
                                // sent to the broker.
                                m_MonitorManager
                                .updateAsynchronousMessageQueueCounters(
                                        bytesQueued,
                                        AgentCommon.MessageDirection.MessageToBroker);
                            }

                            Log.trace(String
                                    .format("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Ping2 WorkerState = %s, RdsMaintenanceMode = %s, time since last ping %s , Command Queue Length %s, Lhc Active %s, Is Lhc Active and sending Command Queue Data? %s",
                                            m_WorkerState,
                                            ping2Request.getRdsMaintenanceMode(),
                                            timeSinceLastPing,
                                            bytesQueued,
                                            m_LhcActive == true ? "Yes" : "No",
                                                    (bytesQueued > 0 && m_LhcActive == true ? "Yes"
                                                            : "No")));

                            Log.trace(String
                                    .format("CDE: Ping2Now, Reason -> %s",
                                            doPing2State.toString()));

                            // ---------------------------------------------------
                            // Send Ping2 to the Controller
                            // ---------------------------------------------------
                            lastPing2SentTime = new Date().getTime();

                            Ping2Reply ping2Reply = null;

                            // With no channel, ping2Reply stays null and pingSent stays false. The
                            // missing reply is handled below as a rejection that ends the
                            // heartbeat, and no audit entry is written for it.
                            if (m_Channel != null)
                            {
                                ping2Reply = m_Channel.ping2(ping2Request);
                                pingSent = true;
                            }

                            Log.trace(String
                                    .format("CDE: Ping2Sent, Result -> %s",
                                            ping2Reply != null ? ping2Reply
                                                    .isResult() : "<NULL>"));

                            // The controller's periods take effect from the next wait.
                            // minHeartBeatPeriod becomes the wait timeout in milliseconds, and
                            // maxHeartbeatPeriod is rebuilt from the reply's millisecond value.
                            if (ping2Reply != null && ping2Reply.isResult())
                            {
                                // ------------------------------------------------------------
                                // Loop again after the given period of time or
                                // when a SendImmediateHeartbeat event occurs
                                // ------------------------------------------------------------
                                maxHeartbeatPeriod = new TimeSpan(0, 0, 0, 0,
                                        ping2Reply.getMaxHeartbeatPeriod());

                                // This value becomes the wait timeout from the next loop pass
                                // onwards.
                                minHeartBeatPeriod = ping2Reply
                                        .getMinHeartbeatPeriod();

                                m_LoadBalancingRoutine.updateThreshold(
                                        ping2Reply.getUpdateThreshold());

                                // -----------------------------------------------------------
                                // Tell the load balancing routine what has been sent
                                // -----------------------------------------------------------
                                m_LoadBalancingRoutine.sentLoadBalancingPayload(
                                        loadRulePayload.getValue(),
                                        maxNumberOfSessions.getValue(),
                                        concurrentLogonsTolerance.getValue(),
                                        rdsMaintenanceMode.getValue());

                                if (m_VdaMetaData != null)
                                {
                                    m_VdaMetaData.vdaMetaDataValuesLastSent(vdaMetaData);
                                }

                                Log.trace(String.format("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Ping2 minHeartbeatPeriod = %s, maxHeartBeatPeriod %s",
                                        minHeartBeatPeriod, maxHeartbeatPeriod
                                        .getTotalMilliseconds()));

                                // Check if the ping contains data from ControllerRegistrar.CommandQueueMessage
                                if (ping2Reply.getMessages() != null)
                                {
                                    // If there is data, queue it in the plugin command queue
                                    m_InformationManager
                                    .getPluginCommandQueue()
                                    .queuePluginMessages(
                                            CommandQueueMessage
                                            .convertFromListOfControllerRegistrarCommandQueueMessage(ping2Reply
                                                    .getMessages()
                                                    .getCommandQueueMessage()));

                                    // Update the monitoring counters for the number of bytes
                                    // received for the local plugins.
                                    int payloadLength = 0;
                                    // This sums payload byte lengths, counting a null payload as
                                    // 0. For example, payloads of 100 and 40 bytes plus one null
                                    // payload give 140.
                                    for (com.pelvaro.cds.protocol.controller.registrar.CommandQueueMessage message :
                                        ping2Reply.getMessages().getCommandQueueMessage())
                                    {
                                        payloadLength += message.getPayload() != null
                                                ? message.getPayload().length
                                                        : 0;
                                    }

                                    // Inbound byte counts are recorded only for replies that carry
                                    // a message array.
                                    m_MonitorManager.updateAsynchronousMessageQueueCounters(
                                            payloadLength,
                                            AgentCommon.MessageDirection.MessageToPlugins);                            }

                                // Set the ImageOutOfDate state
                                VdaState.updateImageOutOfDateVdaStateInfo(ping2Reply.isImageOutOfDate());
                            }
                            else if (ping2Reply == null
                                    || ping2Reply.isResult() == false)
                            {
                                // A missing or rejected reply ends the
                                // heartbeat as failed.
                                Log.error(String
                                        .format("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Heartbeat to %s rejected",
                                                m_RegistrarLocation));

                                // This break leaves the whole while loop, not just the if. The
                                // finally block still audits the attempt with a failed outcome,
                                // and heartbeatFailure makes the thread raise the failure event on
                                // exit.
                                Log.warn(Strings.getFormattedString(
                                        Strings.Id.WorkerAgentHeartbeatRejected,
                                        m_ControllerName));

                                heartbeatFailure = true;
                                break;
                            }

                        } // if (doPing2State != DoPing2Values.DoPing2NotMaxPeriod)

                    } // synchronized (m_Ping2Lock)

                }
                catch (Exception ex)
                {
                    // These errors are the indication of a communications
                    // breech with the Controller, i.e. Ping2 could not be
                    // sent to the Controller so the connection with the
                    // Controller is treated as gone.
                    Log.error(String
                            .format("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Ping2 Exception %s",
                                    ex.getMessage()));

                    Log.debug("Exception: ", ex);

                    Log.warn(Strings.getFormattedString(
                            Strings.Id.WorkerAgentHeartbeatFailed,
                            m_ControllerName, ex.getMessage(), ex.getClass()));

                    heartbeatFailure = true;
                    break;
                }
                finally
                {
                    // The finally block runs on every pass, including the breaks above. The audit
                    // records only attempts where ping2 was actually called, with success being
                    // the inverse of heartbeatFailure.
                    if (pingSent)
                    {
                        // Audit log the Ping2 call to the Controller regardless
                        // of the outcome. This will also log if the Ping2 failed.
                        BrokerAndAgentAuditLogging.CbpLogging.LogCbpPing2(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix,
                                AgentCommon.CbpVersion.CBPv1_5.toString(), m_ComputerSID,
                                m_WorkerState.toString(),
                                doPing2State.toString(),
                                rdsMaintenanceMode.getValue().toString(),
                                maxNumberOfSessions.getValue(),
                                concurrentLogonsTolerance.getValue(),
                                !heartbeatFailure);
                    }
                }

                // Continue the loop 'While-True'

            } // while (true) ping loop
        }
        catch (RuntimeException ex)
        {
            // Exit the heartbeat thread on error
            // Ignore all errors and exit
            Log.error(String
                    .format("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Ignoring exception '%s'",
                            ex.getMessage()));

            Log.debug(ex);
        }

        Log.trace(String
                .format("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: m_HeartbeatRunning %b, heartbeatFailure %b",
                        m_HeartbeatRunning, heartbeatFailure));

        // The failure event fires only for a started heartbeat that ended through a rejected reply
        // or a Ping2 exception. A requested stop leaves heartbeatFailure false.
        if (m_HeartbeatRunning == true && heartbeatFailure == true)
        {
            // Initiate the heartbeat failure event on an independent thread,
            // to avoid having the activities in the event handler referencing
            // stopped threads or disposed objects.
            // ---------------------------------------------------------------------------
            if (HeartbeatFailureEvent != null)
            {
                // Start the heartbeat failure event handler
                new Thread(new Task.Task0<Void>()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            triggerHeartbeatFailureEvent();
                        }
                        catch (RuntimeException ex)
                        {
                            // Ignore all exceptions from the event handler. The heartbeat
                            // thread is exiting anyway and not dependent on this.
                            Log.error(String
                                    .format("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Runtime exception from triggerHeartbeatFailureEvent. Error: %s",
                                            ex.getMessage()));

                            Log.debug("Exception: ", ex);
                        }
                    }
                }, "Agent Heartbeat CBPv1.5: Trigger Heartbeat Failure").start();
            }
        }

        // While loop exits, end the Heartbeat thread.
        Log.trace("AgentHeartBeatCBPv1_5.SendHeartbeatCbpV15Thread: Exit");
    }

    /**
     * The load and message arrays are always created, even when the lists are null. Callers can
     * therefore append through getLoad and getMessages without null checks.
     */
    private static Ping2Request createPing2Request(String connectionId,
            List<LoadRuleIndex> loadRulePayload,
            int maxNumberOfSessions,
            int concurrentLogonsTolerance,
            CbpConstants.WorkerState workerState,
            CbpConstants.RdsMaintenanceMode rdsMaintenanceMode,
            List<CommandQueueMessage> messages,
            int pvdPercentDone,
            String pvdErrorText,
            int pvdEstimatedTimeToCompletion,
            String machineMetaData,
            String sessionMetaData)
    {
        Ping2Request ping2Request = m_ObjectFactory
                .createPing2Request();

        ping2Request.setWorkerId(connectionId);
        ping2Request.setLoad(m_ObjectFactory
                .createArrayOfLoadRuleIndex());

        if (loadRulePayload != null)
        {
            for (LoadRuleIndex lri : loadRulePayload)
            {
                ping2Request.getLoad().getLoadRuleIndex().add(lri);
            }
        }

        ping2Request.setMaxNumberOfSessions(maxNumberOfSessions);
        ping2Request.setConcurrentLogonsTolerance(concurrentLogonsTolerance);
        // The worker state and maintenance mode are sent as their enum names.
        ping2Request.setWorkerState(workerState.toString());
        ping2Request.setRdsMaintenanceMode(rdsMaintenanceMode.toString());
        ping2Request.setMessages(m_ObjectFactory
                .createArrayOfCommandQueueMessage());

        // Each message is converted one by one into the registrar message type.
        if (messages != null)
        {
            for (CommandQueueMessage msg : messages)
            {
                ping2Request.getMessages()
                .getCommandQueueMessage()
                .add(
                        CommandQueueMessage
                        .convertToControllerRegistrarCommandQueueMessage(msg));
            }
        }

        ping2Request.setPvdPercentDone(pvdPercentDone);
        ping2Request.setPvdErrorText(pvdErrorText);
        ping2Request.setPvdEstimatedTimeToCompletion(pvdEstimatedTimeToCompletion);
        ping2Request.setMachineMetaData(machineMetaData);
        ping2Request.setSessionMetaData(sessionMetaData);

        return ping2Request;
    }

    /**
     * Triggered when the heartbeat between the Worker Agent and
     * Controller fails.
     */
    private void triggerHeartbeatFailureEvent()
    {
        // This is only reached from the thread started after the non-null check on this field.
        HeartbeatFailureEvent.invoke();
    }

    /**
     * Dispose of resources used by this instance.
     */
    @Override
    public void close()
    {
        // close is idempotent. A second call returns at the m_Disposed check without touching the
        // events.
        Log.trace(String.format("AgentHeartBeatCBPv1_5.Close: Enter, disposing server connection %s", m_RegistrarLocation));

        // Have we already been disposed
        if(m_Disposed == true)
        {
            Log.trace(String.format("AgentHeartBeatCBPv1_5.Close: Exit, server connection %s already disposed", m_RegistrarLocation));
            return;
        }

        // Ensure that the heartbeat stops
        stopHeartbeat();

        if (m_TerminateHeartbeatThreadEvent != null)
        {
            // ---------------------------------------------------------
            // Terminate the heartbeat thread if it is running.
            // Otherwise, it will never finish, as it Waits for the
            // TerminateHeartbeatThreadEvent to be signaled.
            // ---------------------------------------------------------
            Log.trace("AgentHeartBeatCBPv1_5.StopHeartbeat: Stopping Heartbeat");
            // After stopHeartbeat this usually finds no thread left to join, and only clears the
            // event below.
            m_TerminateHeartbeatThreadEvent.set();

            if (m_HeartBeatThread != null)
            {
                try
                {
                    m_HeartBeatThread.join();
                }
                catch (Exception ex)
                {
                    Log.error(String
                            .format("AgentHeartBeatCBPv1_5.close: Heartbeat terminating exception. Error: %s",
                                    ex.getMessage()));
                    Log.debug("Exception: ", ex);
                }

                m_HeartBeatThread = null;
            }

            // Clearing the event makes later stopHeartbeat calls skip their body entirely.
            m_TerminateHeartbeatThreadEvent = null;

            Log.trace("AgentHeartBeatCBPv1_5.StopHeartbeat: Heartbeat should be stopped at this point");
        }

        if (m_RdsMaintenanceModeChangedEvent != null)
        {
            m_RdsMaintenanceModeChangedEvent.set();
            // With the reference cleared, rdsMaintenanceModeChange becomes a no-op after close.
            // The same applies to the immediate and PVD notifications below.
            m_RdsMaintenanceModeChangedEvent = null;
        }

        if (m_SendImmediateHeartbeatEvent != null)
        {
            m_SendImmediateHeartbeatEvent.set();
            m_SendImmediateHeartbeatEvent = null;
        }

        if (m_PvdModeChangedEvent != null)
        {
            m_PvdModeChangedEvent.set();
            m_PvdModeChangedEvent = null;
        }

        if (m_LoadBalancingRoutine != null)
        {
            // The load balancing routine is closed only here, after the heartbeat thread has been
            // joined.
            m_LoadBalancingRoutine.close();
        }

        // By this time, the heartbeat thread has stopped.
        // However a Heartbeat failure event may have occurred
        // and the heartbeat failure thread may still be running.
        m_Disposed = true;
        Log.trace(String.format("AgentHeartBeatCBPv1_5.Close: Exit, server connection %s disposed", m_RegistrarLocation));
    }
}
