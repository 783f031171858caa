package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.controller.registrar.LoadRuleIndex;

import java.util.List;

/**
 * Results come back through RefSupport holders. The values actually sent are reported separately,
 * through sentLoadBalancingPayload, after a controller accepts them.
 */
public interface ILoadBalancing {
    // Queries and returns the load balancing payload.
    void queryLoadBalancingPayload(
            RefSupport<List<LoadRuleIndex>> loadRules,
            RefSupport<Integer> sessionCount,
            RefSupport<Integer> maxSessions,
            RefSupport<CbpConstants.RdsMaintenanceMode> maintenanceMode,
            RefSupport<Boolean> replace,
            RefSupport<Boolean> consistent);

    // Called when the agent successfully sends a LB payload to a controller.
    void sentLoadBalancingPayload(
            List<LoadRuleIndex> sentLoadRules,
            int sessionCount,
            int maxSessions,
            CbpConstants.RdsMaintenanceMode maintenanceMode);

    // Updates the load balancing threshold.
    void updateThreshold(int threshold);

    /**
     * Fills four RefSupport holders, in the same style as the load balancing query.
     */
    void queryPvdPayload(
            RefSupport<AgentCommon.PvdStatus> pvdStatus,
            RefSupport<Integer> pvdSequence,
            RefSupport<String> pvdTypeName,
            RefSupport<Integer> pvdTypeVersion);

    /**
     * Releases the load balancing object.
     */
    void close();
}
