/*
 * Implements the load-balancing interface with fixed answers. The payload query always reports no
 * load indexes, an initialized state and nothing to send now. The Pvd query, the sent-payload
 * feedback and the threshold update do nothing.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.controller.registrar.LoadRuleIndex;

import java.util.List;

import org.apache.log4j.Logger;

public class LoadBalancingSingleSession implements ILoadBalancing {
    
    private static final Logger Log = Logger.getLogger(LoadBalancingSingleSession.class);
    /**
     * Records that close has run; further calls leave it true and do nothing else.
     */
    boolean m_Disposed;

    @Override
    public void queryLoadBalancingPayload(
            RefSupport<List<LoadRuleIndex>> payload,
            RefSupport<Integer> maxNumberOfSessions,
            RefSupport<Integer> concurrentLogonsTolerance,
            RefSupport<CbpConstants.RdsMaintenanceMode> rdsMaintenanceMode,
            RefSupport<Boolean> initialized,
            RefSupport<Boolean> sendNow) {
        // These same values come back on every call, because no earlier sentLoadBalancingPayload
        // or updateThreshold call changes any state here.
        payload.setValue(null);
        maxNumberOfSessions.setValue(-1);
        concurrentLogonsTolerance.setValue(2);
        sendNow.setValue(false);
        rdsMaintenanceMode.setValue(CbpConstants.RdsMaintenanceMode.Enable);
        initialized.setValue(true);
    }

    /**
     * Leaves every output holder unchanged, so callers keep whatever values they stored before the
     * call.
     */
    @Override
    public void queryPvdPayload(
            RefSupport<AgentCommon.PvdStatus> pvdStatus,
            RefSupport<Integer> pvdPercentDone,
            RefSupport<String> currentPvdErrorText,
            RefSupport<Integer> pvdEstimatedTimeToCompletion) {
    }

    @Override
    public void sentLoadBalancingPayload(List<LoadRuleIndex> payload, int maxNumberOfSessions, int concurrentLogonsTolerance, CbpConstants.RdsMaintenanceMode rdsMaintenanceMode) {
    }

    @Override
    public void updateThreshold(int threshold) {
    }

    @Override
    public void close() {
        Log.trace("LoadBalancingSoingleSession.Close: Enter");
        if (!m_Disposed) {
            m_Disposed = true;
        }
        Log.trace("LoadBalancingSingleession.Close: Exit");
    }

}
