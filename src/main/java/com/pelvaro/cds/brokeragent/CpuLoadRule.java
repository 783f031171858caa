package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.PerformanceCounterCategory;
import com.pelvaro.cds.common.PerformanceCounterName;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.protocol.constants.CbpConstants;

import org.apache.log4j.Logger;

/**
 *  Represents a CPU load rule instance.
 *  Inherits from LoadRule class.
 */
public class CpuLoadRule extends LoadRule
{
    private static final Logger Log = Logger.getLogger(CpuLoadRule.class);

    /**
     *  Default policy values used by this class: full load at 90% processor time.
     */
    private static final int DefaultFullLoadPercent = 90;

    /**
     * The counter instance that SysStat keeps up to date from /proc/stat (busy ticks as a
     * percentage of all ticks, summed over every processor).
     */
    private static final String TotalInstanceName = "_Total";

    public CpuLoadRule(int movingAverageInterval, int movingAverageDuration)
    {
        // Samples the "_Total" processor time percentage. The policy is enabled by default, with
        // full load at 90%.
        super(CbpConstants.LoadRuleName.CPU, PerformanceCounterCategory.Processor,
                PerformanceCounterName.ProcessorPercentTime, TotalInstanceName, false, DefaultFullLoadPercent,
                RegistryNames.CpuUsage, movingAverageInterval, movingAverageDuration);
    }

    /**
     *  Get the load index for the CPU load rule.
     * @param loadRuleChangeTriggersReporting [in/out]
     *            this is set if the rule configuration changes in a way that triggers reporting
     * @return Load index for the rule or DisabledIndicator if the load rule is not enabled.
     */
    @Override
    public short getLoadIndex(RefSupport<Boolean> loadRuleChangeTriggersReporting)
    {
        Log.trace("CpuLoadRule.GetLoadIndex: Entry");
        short index;
        synchronized (getLock())
        {
            if (getGroupPolicySetting().isEnabled())
            {
                double movingAverage = getMovingAverage().getAverage();

                // The policy value is the processor time percentage that counts as full load. A
                // value above 100 can never be reached, so it is treated as 100.
                double fullLoadPercent = Math.min(getGroupPolicySetting().getValue(), 100);

                if (movingAverage <= 0)
                {
                    index = 0;
                    Log.trace(String.format(
                            "CpuLoadRule.GetLoadIndex: movingAverage of %f is not above 0. Setting index to %d",
                            movingAverage, index));
                }
                else if (movingAverage >= fullLoadPercent)
                {
                    index = 10000;
                    Log.trace(String.format(
                            "CpuLoadRule.GetLoadIndex: movingAverage of %f is greater than or equal to fullLoadPercent of %f. Setting index to %d",
                            movingAverage, fullLoadPercent, index));
                }
                else
                {
                    // Scales linearly from 0 to 10000 between idle and the full-load point. For
                    // example, 45% busy with full load at 90% gives 5000.
                    index = (short) Math.round((10000.0 * movingAverage) / fullLoadPercent);
                    Log.trace(String.format(
                            "CpuLoadRule.GetLoadIndex: movingAverage=%f, fullLoadPercent=%f. index calculated as %d",
                            movingAverage, fullLoadPercent, index));
                }

                if (10000 == index)
                {
                    Log.trace(String.format("CDE:ServerFullyLoaded. Rule name %s",
                            CbpConstants.LoadRuleName.CPU.toString()));
                }
            }
            else
            {
                index = DisabledIndicator;
                Log.trace("CpuLoadRule.GetLoadIndex: This load rule is disabled. Skipping index calculation.");
            }

            // The configuration is refreshed only after the index has been computed, so changed
            // settings take effect on the next call.
            loadRuleChangeTriggersReporting.setValue(refreshRuleConfiguration());

            if (loadRuleChangeTriggersReporting.getValue())
            {
                Log.trace(String.format("CDE:LoadRuleChanged. Rule name %s",
                        CbpConstants.LoadRuleName.CPU.toString()));
            }
        }

        Log.trace("CpuLoadRule.GetLoadIndex: Exit");
        return index;
    }
}
