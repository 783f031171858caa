/*
 * Runs the CBPv1 heartbeat on a dedicated thread that pings the registrar channel each time a wait
 * on a terminate event times out. heartbeatInitialize must run before startHeartbeat, because it
 * creates the terminate event that startHeartbeat resets and the thread waits on. Each successful
 * ping sets the next wait to half the period in the reply. A rejected, null or failed ping ends
 * the loop, and when the heartbeat was started the caller's failure event is raised on a separate
 * thread. stopHeartbeat sets the terminate event and joins the thread; close stops, then drops the
 * event and marks the instance disposed.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.EventsWaiter;
import com.pelvaro.cds.common.IWaitEvent;
import com.pelvaro.cds.common.ManualResetEvent;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrar;
import com.pelvaro.cds.protocol.controller.registrar.Reply;

import org.apache.log4j.Logger;

public class AgentHeartBeatCBPv1 implements ICbpAgentHeartBeat {
    private static final Logger Log = Logger.getLogger(AgentHeartBeatCBPv1.class);
    /**
     * Taken only by stopHeartbeat, so concurrent stops set the event and join the thread one at a
     * time.
     */
    private final Object m_PingLock = new Object();

    private boolean m_Disposed;
    /**
     * Set once the thread is launched and gates raising the failure event at the end of the loop.
     */
    private boolean m_HeartbeatRunning = false;
    private ManualResetEvent m_TerminateHeartbeatThreadEvent;
    private Thread m_HeartBeatThread;
    private String m_ControllerName;
    private IRegistrar m_Channel;
    /**
     * Starts from intervalMillis and is replaced after every successful ping by half the period
     * the reply reports.
     */
    private TimeSpan m_SavedHeartbeatPeriod;
    /**
     * Replaced in heartbeatInitialize by the caller's event, so failures reach the caller's
     * subscribers.
     */
    private Task.Event0 HeartbeatFailureEvent = new Task.Event0();
    private IInformationManager m_InformationManager;
    private String m_RegistrarLocation; // used in log strings
    private String m_ConnectionId;
    /**
     * Creates the terminate event and performs the timed waits on it.
     */
    private EventsWaiter m_eventsWaiter = new EventsWaiter();

    public void heartbeatInitialize(IInformationManager informationManager, String computerSid,
                                    String registrarLocation, AgentCommon.SessionBrokeringMode stackSessionMode, String controllerName,
                                    int intervalMillis, String connectionId, Task.Event0 heartbeatFailure, boolean lhcActive, IVdaMetadata vdaMetaData) {
        Log.trace("AgentHeartBeatCBPv1.StartHeartbeat: Enter");

        m_InformationManager = informationManager;
        m_RegistrarLocation = registrarLocation;
        // The first wait before any ping uses intervalMillis.
        m_SavedHeartbeatPeriod = new TimeSpan(0, 0, 0, 0, intervalMillis);
        HeartbeatFailureEvent = heartbeatFailure;
        m_ConnectionId = connectionId;
        m_ControllerName = controllerName;
        // A fresh, unset event for each initialize; startHeartbeat dereferences it, so initialize
        // has to come first.
        m_TerminateHeartbeatThreadEvent = m_eventsWaiter.newManualResetEvent(false);
    }

    public void startHeartbeat(IRegistrar channel) {
        m_Channel = channel;
        // Reset so an event left set by an earlier stop does not end the new thread on its first
        // wait.
        m_TerminateHeartbeatThreadEvent.reset();
        m_HeartBeatThread = new Thread(new Task.Task0<Void>() {
            public void run() {
                // Runtime exceptions escaping the loop are logged here, so the thread ends without
                // an uncaught exception.
                try{
                    sendHeartbeatCbpV1Thread();
                }
                catch (RuntimeException e) {
                    Log.error(String.format("AgentHeartBeatCBPv1.StartHeartbeat: Runtime exception from sendHeartbeatCbpV1Thread. Error: %s", e.getMessage()));
                    Log.debug("Exception: ", e);
                }
            }
        });
        m_HeartBeatThread.setName("Agent Heartbeat CBPV1");
        m_HeartBeatThread.start();
        m_HeartbeatRunning = true;
        Log.trace("AgentHeartBeatCBPv1.StartHeartbeat: Exit");
    }

    public void stopHeartbeat() {
        Log.trace(String.format("AgentHeartBeatCBPv1.StopHeartbeat:  m_HeartbeatRunning %b", m_HeartbeatRunning));

        synchronized (m_PingLock) {
            if (m_TerminateHeartbeatThreadEvent != null) {
                m_TerminateHeartbeatThreadEvent.set();
                try {
                    // join returns once the loop sees the set event; since the wait wakes on the
                    // event, this waits at most for a ping in progress.
                    if (m_HeartBeatThread != null) m_HeartBeatThread.join();
                } catch (Exception e) {
                    Log.error(String.format("AgentHeartBeatCBPv1.StopHeartbeat: Heartbeat terminating exception. Error: %s", e.getMessage()));
                    Log.debug("Exception: ", e);
                }
                // The thread reference is dropped but the event is kept, so a later startHeartbeat
                // can reset and reuse it.
                m_HeartBeatThread = null;
            }
        }
    }

    public void rdsMaintenanceModeChange() {
        // do nothing for CBPv1
    }

    public void pvdModeChange() {
        // do nothing for CBPv1
    }

    public void sendImmediateHeartbeat() {
        // do nothing for CBPv1
    }

    private void sendHeartbeatCbpV1Thread(){
        IWaitEvent[] events = {m_TerminateHeartbeatThreadEvent};
        boolean heartbeatFailure = false;
        boolean pingSent = false;
        Log.trace("AgentHeartBeatCBPv1.SendHeartbeatCbpV1Thread: Enter");
        try {
            while (true) {
                // Blocks for up to m_SavedHeartbeatPeriod or until the terminate event is set.
                int waitResult = m_eventsWaiter.waitAny(events, m_SavedHeartbeatPeriod);
                // -1 means the wait timed out without the terminate event being set
                if (waitResult == -1) {
                    boolean success = false;
                    try {
                        Reply reply = null;
                        // With no channel, success stays false and the path below treats it as a
                        // rejection, ending the loop.
                        if (m_Channel != null) {
                            Log.trace("AgentHeartBeatCBPv1.SendHeartbeatCbpV1Thread: Pinging Now");
                            reply = m_Channel.ping(m_ConnectionId);
                            pingSent = true;
                            // A null reply also leaves success false and counts as a rejection.
                            if (reply != null) {
                                success = reply.isResult();
                            }
                        }
                        if (success) {
                            // For example, a reply period of 60000 makes the next wait 30000, so
                            // two pings fit in each reported period.
                            m_SavedHeartbeatPeriod = new TimeSpan(0, 0, 0, 0, reply.getHeartbeatPeriod() / 2);
                        } else {
                            Log.error(String.format("AgentHeartBeatCBPv1.SendHeartbeatCbpV1Thread: Heartbeat to %s rejected", m_RegistrarLocation));
                            Log.warn(Strings.getFormattedString(Strings.Id.WorkerAgentHeartbeatRejected, m_ControllerName));
                            // A single rejection ends the thread; there is no retry, and recovery
                            // is left to whoever handles the failure event.
                            heartbeatFailure = true;
                            break;
                        }
                    } catch (Exception ex) {
                        Log.error(String.format("AgentHeartBeatCBPv1.SendHeartbeatCbpV1Thread: Ping Exception: %s", ex.getMessage()));
                        Log.debug("Exception: ", ex);
                        Log.warn(Strings.getFormattedString(Strings.Id.WorkerAgentHeartbeatFailed, m_ControllerName, ex.getMessage(), ex.getClass()));
                        // A ping that throws is handled like a rejection: the failure flag is set
                        // and the loop ends.
                        heartbeatFailure = true;
                        break;
                    } finally {
                        // The audit entry is written only after a ping has been attempted;
                        // pingSent stays true for later iterations.
                        if (pingSent) {
                            BrokerAndAgentAuditLogging.CbpLogging.LogCbpPing(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, AgentCommon.CbpVersion.CBPv1_5.toString(), m_InformationManager.getComputerSID(), CbpConstants.WorkerState.Available.toString(), success);
                        }
                    }
                } else {
                    // Any wait result other than -1 is treated as the terminate signal and ends
                    // the loop without setting a failure.
                    Log.trace("AgentHeartBeatCBPv1.SendHeartbeatCbpV1Thread: Terminate heartbeat thread signal received.");
                    break;
                }
            }
        } catch (RuntimeException ex) {
            // Runtime exceptions from the wait itself end the loop; heartbeatFailure keeps
            // whatever value it already had.
            Log.error(String.format("AgentHeartBeatCBPv1.SendHeartbeatCbpV1Thread: Ignoring exception '%s'", ex.getMessage()));
            Log.debug(ex);
            // ignore the exception
        }

        Log.trace(String.format("AgentHeartBeatCBPv1.SendHeartbeatCbpV1Thread: HeartbeatFailure - m_HeartbeatRunning %b, heartbeatFailure %b", m_HeartbeatRunning, heartbeatFailure));
        // The event fires only for a started heartbeat whose loop ended through a failure, not for
        // a terminate signal.
        if (m_HeartbeatRunning && heartbeatFailure) {
            if (HeartbeatFailureEvent != null) {
                // Raise the failure event on a background thread to avoid blocking the heartbeat thread.
                Thread bgThread = new Thread(new Task.Task0<Void>() {
                    public void run() {
                        try {
                            triggerHeartbeatFailureEvent();
                        } catch (RuntimeException e) {
                            Log.error(String.format("AgentHeartBeatCBPv1.SendHeartbeatCbpV1Thread: Runtime exception from triggerHeartbeatFailureEvent. Error: %s", e.getMessage()));
                            Log.debug("Exception: ", e);
                        }
                    }
                }, "Agent Heartbeat CBPv1: Trigger Heartbeat Failure");
                // The heartbeat thread exits right after this, so a join in stopHeartbeat does not
                // wait for subscribers to finish.
                bgThread.start();
            }
        }

        Log.trace("AgentHeartBeatCBPv1.SendHeartbeatCbpV1Thread: Exit");
    }

    private void triggerHeartbeatFailureEvent() {
        HeartbeatFailureEvent.invoke();
    }

    public void close() {
        Log.trace(String.format("AgentHeartBeatCBPv1.Close: Enter, disposing server connection %s", m_RegistrarLocation));

        if (!m_Disposed) {
            // Stopping first makes sure the thread has seen the event and exited before the event
            // reference is dropped.
            stopHeartbeat();

            if (m_TerminateHeartbeatThreadEvent != null) {
                m_TerminateHeartbeatThreadEvent.set();
                // With the event gone a closed instance cannot be started again; AgentHeartBeat
                // builds a new implementation for each start instead.
                m_TerminateHeartbeatThreadEvent = null;
            }
            m_Disposed = true;
        }
        Log.trace(String.format("AgentHeartBeatCBPv1.Close: Exit, server connection %s disposed", m_RegistrarLocation));
    }

}
