package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.PerformanceCounterCategory;
import com.pelvaro.cds.common.PerformanceCounterName;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.protocol.constants.CbpConstants;

import org.apache.log4j.Logger;

/**
 *  Represents a disk load rule instance.
 *  Inherits from LoadRule class.
 */
public class DiskLoadRule extends LoadRule
{
    private static final Logger Log = Logger.getLogger(DiskLoadRule.class);

    /**
     *  Default policy values used by this class: full load at an average disk queue length of 8.
     */
    private static final int DefaultFullLoadQueueLength = 8;

    /**
     * The counter instance that SysStat keeps up to date from /proc/diskstats (weighted I/O time
     * over the interval, which is the average number of requests queued or in flight, summed
     * over the whole disks).
     */
    private static final String TotalInstanceName = "_Total";

    public DiskLoadRule(int movingAverageInterval, int movingAverageDuration)
    {
        // Samples the "_Total" average disk queue length. The policy is disabled by default, with
        // full load at a queue length of 8.
        super(CbpConstants.LoadRuleName.Disk, PerformanceCounterCategory.PhysicalDisk,
                PerformanceCounterName.DiskAverageDiskQueueLength, TotalInstanceName, true,
                DefaultFullLoadQueueLength, RegistryNames.DiskUsage, movingAverageInterval, movingAverageDuration);
    }

    /**
     *  Get the load index for the disk load rule.
     * @param loadRuleChangeTriggersReporting [in/out]
     *            this is set if the rule configuration changes in a way that triggers reporting
     * @return Load index for the rule or DisabledIndicator if the load rule is not enabled.
     */
    @Override
    public short getLoadIndex(RefSupport<Boolean> loadRuleChangeTriggersReporting)
    {
        Log.trace("DiskLoadRule.GetLoadIndex: Entry");
        short index;
        synchronized (getLock())
        {
            if (getGroupPolicySetting().isEnabled())
            {
                double movingAverage = getMovingAverage().getAverage();

                // The policy value is the average queue length that counts as full load. The
                // setting is never 0 or negative while enabled.
                double fullLoadQueueLength = getGroupPolicySetting().getValue();

                if (movingAverage <= 0)
                {
                    index = 0;
                    Log.trace(String.format(
                            "DiskLoadRule.GetLoadIndex: movingAverage of %f is not above 0. Setting index to %d",
                            movingAverage, index));
                }
                else if (movingAverage >= fullLoadQueueLength)
                {
                    index = 10000;
                    Log.trace(String.format(
                            "DiskLoadRule.GetLoadIndex: movingAverage of %f is greater than or equal to fullLoadQueueLength of %f. Setting index to %d",
                            movingAverage, fullLoadQueueLength, index));
                }
                else
                {
                    // Scales linearly from 0 to 10000 between an idle disk and the full-load
                    // queue length. For example, an average queue of 2 with full load at 8 gives
                    // 2500.
                    index = (short) Math.round((10000.0 * movingAverage) / fullLoadQueueLength);
                    Log.trace(String.format(
                            "DiskLoadRule.GetLoadIndex: movingAverage=%f, fullLoadQueueLength=%f. index calculated as %d",
                            movingAverage, fullLoadQueueLength, index));
                }

                if (10000 == index)
                {
                    Log.trace(String.format("CDE:ServerFullyLoaded. Rule name %s",
                            CbpConstants.LoadRuleName.Disk.toString()));
                }
            }
            else
            {
                index = DisabledIndicator;
                Log.trace("DiskLoadRule.GetLoadIndex: This load rule is disabled. Skipping index calculation.");
            }

            // The configuration is refreshed only after the index has been computed, so changed
            // settings take effect on the next call.
            loadRuleChangeTriggersReporting.setValue(refreshRuleConfiguration());

            if (loadRuleChangeTriggersReporting.getValue())
            {
                Log.trace(String.format("CDE:LoadRuleChanged. Rule name %s",
                        CbpConstants.LoadRuleName.Disk.toString()));
            }
        }

        Log.trace("DiskLoadRule.GetLoadIndex: Exit");
        return index;
    }
}
