/*
 * Turns memory use into a load index from 0 to 10000 for the broker agent. The base class samples
 * the available-memory counter into a moving average; getLoadIndex subtracts that average from the
 * installed total to get used memory and places it between a no-load floor (the extended setting)
 * and a full-load ceiling (the base setting). All of this runs under the base class lock, which
 * also guards m_InstalledMbs. Each getLoadIndex call computes with the current settings and
 * installed total, then refreshes both policy settings and the installed total for the next call.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.PerformanceCounterCategory;
import com.pelvaro.cds.common.PerformanceCounterName;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.SysStat;
import com.pelvaro.cds.protocol.constants.CbpConstants;

import org.apache.log4j.Logger;

/**
 *  Represents a memory load rule instance.
 *  Inherits from LoadRule class.
 */
public class MemoryLoadRule extends LoadRule
{
    private static final Logger Log = Logger.getLogger(MemoryLoadRule.class);

    /**
     *  Default policy values used by this class.
     */
    private static final int DefaultFullLoadPercent = 90;
    /**
     * Default for the extended setting, which, unlike the base setting, is not disabled by
     * default.
     */
    private static final int DefaultNoLoadMbs = 768;

    /**
     * Written only under the lock by refreshInstalledRamMbs and read by getLoadIndex as the
     * installed total.
     */
    private long m_InstalledMbs;

    // memory usage (in MB) below which the rule reports no load
    private GroupPolicySetting m_ExtendedGroupPolicySetting = new GroupPolicySetting(DefaultNoLoadMbs, false,
            "Software/Policies/Citrix/LoadManagement", "MemoryUsageBaseLoad", Integer.class);

    /**
     * The base class makes the average window duration / interval samples by integer division, so
     * an interval of 0 throws ArithmeticException. The null instance name selects the two-argument
     * counter creation.
     */
    public MemoryLoadRule(int movingAverageInterval, int movingAverageDuration)
    {
        super(CbpConstants.LoadRuleName.Memory, PerformanceCounterCategory.Memory,
                PerformanceCounterName.MemoryAvailableMBytes, null, true, DefaultFullLoadPercent, "MemoryUsage",
                movingAverageInterval, movingAverageDuration);
        // Sets the installed total before the first getLoadIndex call; the extended setting's
        // initializer has already run by this point.
        refreshInstalledRamMbs();
    }

    /**
     *  Get the load index for the memory load rule.
     * @param loadRuleChangeTriggersReporting [in/out]
     *            this is set if the rule configuration changes in a way that triggers reporting
     * @return Load index for the rule or DisabledIndicator if the load rule is not enabled.
     */
    @Override
    public short getLoadIndex(RefSupport<Boolean> loadRuleChangeTriggersReporting)
    {
        Log.trace("MemoryLoadRule.GetLoadIndex: Entry");
        short index;
        synchronized (getLock())
        {
            if (getGroupPolicySetting().isEnabled())
            {
                // The average is of available megabytes, so used memory is the installed total
                // minus it.
                double movingAverage = getMovingAverage().getAverage();
                double noLoadMbs = m_ExtendedGroupPolicySetting.getValue();
                double usedMbs = m_InstalledMbs - movingAverage;
                // An average above the installed total would give a negative figure; clamping to 0
                // sends it to the no-load branch.
                if (usedMbs < 0)
                {
                    usedMbs = 0;
                    Log.trace(String.format(
                            "MemoryLoadRule.GetLoadIndex: InstalledMbs=%d, movingAverage=%f. Calculated usedMbs=%f.  Setting usedMbs to 0",
                            m_InstalledMbs, movingAverage, usedMbs));
                }

                double fullLoadMbs;

                // Values below 100 are read as a percent of installed memory, e.g. 90 with 8192
                // installed gives 7372.8; 100 or more means all installed memory.
                if (getGroupPolicySetting().getValue() < 100)
                {
                    // fullLoadValue is a percentage - convert to MBs
                    fullLoadMbs = ((double) getGroupPolicySetting().getValue() * m_InstalledMbs) / 100;

                    Log.trace(String.format(
                            "MemoryLoadRule.GetLoadIndex: FullLoadValue is %d%%.  fullLoadMbs calculated as %f",
                            getGroupPolicySetting().getValue(), fullLoadMbs));
                }
                else
                {
                    fullLoadMbs = m_InstalledMbs;
                    Log.trace(String
                            .format("MemoryLoadRule.GetLoadIndex: FullLoadValue is %d%%.  Setting fullLoadMbs to %d",
                                    getGroupPolicySetting().getValue(), m_InstalledMbs));
                }

                // Besides giving 0 load, this branch keeps the divisor at 332 above zero.
                if (noLoadMbs >= fullLoadMbs)
                {
                    index = 0;
                    Log.trace(String
                            .format("MemoryLoadRule.GetLoadIndex: noLoadMbs of %f is greater than or equal to fullLoadMbs of %f. Setting index to %d",
                                    noLoadMbs, fullLoadMbs, index));
                }
                else if (usedMbs <= noLoadMbs)
                {
                    index = 0;
                    Log.trace(String
                            .format("MemoryLoadRule.GetLoadIndex: usedMbs of %f is less than or equal to noLoadMbs of %f. Setting index to %d",
                                    usedMbs, noLoadMbs, index));
                }
                else if (usedMbs >= fullLoadMbs)
                {
                    index = 10000;
                    Log.trace(String
                            .format("MemoryLoadRule.GetLoadIndex: usedMbs of %f is greater than or equal to fullLoadMbs of %f. Setting index to %d",
                                    usedMbs, fullLoadMbs, index));
                }
                else
                {
                    // Linear interpolation between floor and ceiling: used 4096, noLoad 768, full
                    // 7372.8 gives 10000 * 3328 / 6604.8 = 5038.8, rounded to 5039. Results lie
                    // within 0 to 10000, which fits a short.
                    index = (short) Math.round((10000.0 * (usedMbs - noLoadMbs)) / (fullLoadMbs - noLoadMbs));
                    Log.trace(String
                            .format("MemoryLoadRule.GetLoadIndex: usedMbs=%f, noLoadMbs=%f, fullLoadMbs=%f. index calculated as %d",
                                    usedMbs, noLoadMbs, fullLoadMbs, index));
                }

                // Rounding in the interpolation branch can also produce 10000, so this checks the
                // value, not the branch.
                if (10000 == index)
                {
                    Log.trace(String.format("CDE:ServerFullyLoaded. Rule name %s",
                            CbpConstants.LoadRuleName.Memory.toString()));
                }
            }
            else
            {
                index = DisabledIndicator;
                Log.trace("MemoryLoadRule.GetLoadIndex: This load rule is disabled. Skipping index calculation.");
            }

            // Overwrites whatever value the caller passed in. The index above used the settings
            // from before this refresh; the lock is reentrant, so the nested synchronized call
            // does not block.
            loadRuleChangeTriggersReporting.setValue(refreshRuleConfiguration());

            // The extended setting is refreshed only while the base setting is enabled after its
            // refresh; this can set the flag to true but never clears a base change.
            if (getGroupPolicySetting().isEnabled() && refreshExtendedRuleConfiguration())
            {
                loadRuleChangeTriggersReporting.setValue(true);
            }

            if (loadRuleChangeTriggersReporting.getValue())
            {
                Log.trace(String.format("CDE:LoadRuleChanged. Rule name %s",
                        CbpConstants.LoadRuleName.Memory.toString()));
            }

            // Refreshed after the index is computed, so a new installed total takes effect on the
            // next call.
            refreshInstalledRamMbs();
        }

        Log.trace("MemoryLoadRule.GetLoadIndex: Exit");
        return index;
    }

    private boolean refreshExtendedRuleConfiguration()
    {
        Log.trace("MemoryLoadRule.RefreshExtendedRuleConfiguration: Entry.");

        boolean reportableConfigurationChange = false;
        synchronized (getLock())
        {
            // Only a change from an enabled state is reportable; going from disabled to enabled
            // returns false.
            int previousFullLoadValue = m_ExtendedGroupPolicySetting.getValue();
            boolean previouslyEnabled = m_ExtendedGroupPolicySetting.isEnabled();

            m_ExtendedGroupPolicySetting.refresh();

            if (previouslyEnabled
                    && (!m_ExtendedGroupPolicySetting.isEnabled() || previousFullLoadValue != m_ExtendedGroupPolicySetting
                            .getValue()))
            {
                reportableConfigurationChange = true;
                Log.trace(String
                        .format("MemoryLoadRule.RefreshExtendedRuleConfiguration: Reportable configuration change. OldEnable=%b, NewEnabled=%b, OldValue=%d, NewValue=%d",
                                previouslyEnabled, m_ExtendedGroupPolicySetting.isEnabled(), previousFullLoadValue,
                                m_ExtendedGroupPolicySetting.getValue()));
            }
        }

        Log.trace("MemoryLoadRule.RefreshExtendedRuleConfiguration: Exit. ");
        return reportableConfigurationChange;
    }

    private void refreshInstalledRamMbs()
    {
        SysStat stat = new SysStat();
        synchronized (getLock())
        {
            // Integer division by 1024 truncates any remainder.
            m_InstalledMbs = stat.currentMemoryStat().total / 1024;
        }
        Log.trace(String.format("MemoryLoadRule.RefreshInstalledRamMbs: Refreshed installedMbs: %d", m_InstalledMbs));
    }
}
