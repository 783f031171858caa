/*
 * Wraps one version-specific heartbeat implementation behind a fixed front. startHeartbeat stops
 * and closes any current implementation, builds a CBPv1 one when the version is CBPv1 and a
 * CBPv1.5 one otherwise, then initializes and starts it, all under m_HeartBeatLock. stopHeartbeat
 * forwards under the same lock, while sendImmediateHeartbeat forwards without it. The single
 * heartbeatFailureEvent is handed to every implementation, so subscribers stay attached across
 * restarts. close tears down the current implementation once and marks the object disposed.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrar;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Front for the CBP heartbeat. It picks the CBPv1 or CBPv1.5 implementation on every start and
 * initializes it with that start's settings.
 */
public class AgentHeartBeat implements IAgentHeartBeat {
    private static final Logger Log = Logger.getLogger(AgentHeartBeat.class);
    private final IInformationManager m_InformationManager;
    /**
     * Serializes startHeartbeat and stopHeartbeat, so one implementation is replaced at a time and
     * a stop cannot run halfway through a restart.
     */
    private final Object m_HeartBeatLock = new Object();
    private boolean m_Disposed;
    private ICbpAgentHeartBeat m_CbpAgentHeartBeat;
    /**
     * Stays UnInitialized until the first start; after that it holds the version of the latest
     * start.
     */
    private AgentCommon.CbpVersion m_CbpVersion = AgentCommon.CbpVersion.UnInitialized;
    /**
     * One event instance for the object's whole life; each new implementation receives this same
     * instance in heartbeatInitialize.
     */
    public Task.Event0 heartbeatFailureEvent = new Task.Event0();
    /**
     * Fetched only for the CBPv1.5 path; it stays null for CBPv1.
     */
    private IVdaMetadata m_VdaMetaData;

    public AgentHeartBeat(IInformationManager informationManager) {
        Log.trace("AgentHeartBeat.AgentHeartBeat: Enter");

        if (informationManager == null) {
            throw new NullPointerException("informationManager is null");
        }
        m_InformationManager = informationManager;
        Log.trace("AgentHeartBeat.AgentHeartBeat: Exit");
    }

    @Override
    public void startHeartbeat(int intervalMillis, AgentCommon.CbpVersion cbpVersion, AgentCommon.SessionBrokeringMode stackSessionMode, String registrarLocation, String controllerName,
                               IRegistrar channel,
                               String computerSid, String connectionId, boolean lhcActive) {
        Log.trace(String.format("AgentHeartBeat.StartHeartbeat: Enter(CbpVersion:%s)", cbpVersion));
        // registrarLocation is required because it also stands in for an empty controller name.
        if (registrarLocation == null) {
            throw new NullPointerException("registrarLocation");
        }

        // Assigned before the lock so stopHeartbeat and close can report it in trace text.
        m_CbpVersion = cbpVersion;
        synchronized (m_HeartBeatLock) {
            // On a restart the existing implementation is stopped and closed, and a new one is
            // initialized with the version, interval, names and connection id of this start.
            if (m_CbpAgentHeartBeat != null) {
                m_CbpAgentHeartBeat.stopHeartbeat();
                m_CbpAgentHeartBeat.close();
                m_CbpAgentHeartBeat = null;
                m_VdaMetaData = null;
            }
            // Any value other than CBPv1, including UnInitialized, selects the CBPv1.5
            // implementation.
            if (m_CbpVersion == AgentCommon.CbpVersion.CBPv1) {
                m_CbpAgentHeartBeat = new AgentHeartBeatCBPv1();
            } else {
                m_CbpAgentHeartBeat = new AgentHeartBeatCBPv1_5();
                m_VdaMetaData = m_InformationManager.getVdaMetaData();
            }
            // For example, a null or "" controllerName passes registrarLocation as the controller
            // name.
            m_CbpAgentHeartBeat.heartbeatInitialize(m_InformationManager, computerSid, registrarLocation, stackSessionMode,
                    StringUtils.isEmpty(controllerName) ? registrarLocation:controllerName, intervalMillis, connectionId, heartbeatFailureEvent, lhcActive, m_VdaMetaData);
            // It is inside the lock so start and stop cannot interleave.
            m_CbpAgentHeartBeat.startHeartbeat(channel);
        }
        Log.trace("AgentHeartBeat.StartHeartbeat: Exit");
    }

    @Override
    public void stopHeartbeat() {
        Log.trace(String.format("AgentHeartBeat.StopHeartbeat: Enter(CbpVersion: %s)", m_CbpVersion));

        synchronized (m_HeartBeatLock) {
            if (m_CbpAgentHeartBeat != null) {
                m_CbpAgentHeartBeat.stopHeartbeat();
            }
        }
        Log.trace("AgentHeartBeat.StopHeartbeat: Exit");
    }

    @Override
    public void sendImmediateHeartbeat() {
        Log.trace("AgentHeartBeat.SendImmediateHeartbeat: Enter");
        m_CbpAgentHeartBeat.sendImmediateHeartbeat();

        Log.trace("AgentHeartBeat.SendImmediateHeartbeat: Exit");
    }

    /**
     * Subscribers join the shared event, so they also receive failures from implementations
     * created by later starts.
     */
    public void subscribeForHeartbeatFailureEvent(Task.Task0<Void> callersNotifyMethod) {
        heartbeatFailureEvent.subscribe(callersNotifyMethod);
    }

    @Override
    public void close() {
        Log.trace(String.format("AgentHeartBeat.Close: Enter(CbpVersion: %s)", m_CbpVersion));

        if (m_Disposed) {
            Log.trace("AgentHeartBeat.Close: Exit, already disposed.");
            return;
        }
        if (m_CbpAgentHeartBeat != null) {
            m_CbpAgentHeartBeat.close();
            m_CbpAgentHeartBeat = null;
        }
        if (m_VdaMetaData != null) {
            m_VdaMetaData = null;
        }
        // Set last; a second close returns at the check above without touching anything.
        m_Disposed = true;
        Log.trace("AgentHeartBeat.Close: Exit");
    }
}
