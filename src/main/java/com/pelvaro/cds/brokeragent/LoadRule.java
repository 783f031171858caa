package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IPerfMon;
import com.pelvaro.cds.common.IPerfMonFactory;
import com.pelvaro.cds.common.PerfMonFactory;
import com.pelvaro.cds.common.PerformanceCounterCategory;
import com.pelvaro.cds.common.PerformanceCounterName;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.protocol.constants.CbpConstants;

import org.apache.commons.lang.NullArgumentException;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Base class for a load rule. While its policy is enabled it samples one performance counter into
 * a moving average, and subclasses turn that average into a load index under getLock().
 */
public abstract class LoadRule
{
    private static final Logger Log = Logger.getLogger(LoadRule.class);

    /**
     * A real index from a subclass is never negative, so -1 can stand for a disabled rule.
     */
    public static final int DisabledIndicator = -1;// returned by GetLoadIndex when the rule is disabled

    /**
     *  The name of this rule.
     */
    private CbpConstants.LoadRuleName m_RuleName;

    /**
     *  The name of the rule 
     */
    public CbpConstants.LoadRuleName getName()
    {
        return m_RuleName;
    }

    /**
     *  Policy setting for the Rule
     */
    private GroupPolicySetting m_GroupPolicySetting;

    /**
     *  Creates the performance counters and reads their values.
     */
    private static IPerfMonFactory m_PerformanceFactory = new PerfMonFactory();

    /**
     * A single factory is shared by every rule. The constructor uses it to create the counter, and
     * doSample uses it to read each value.
     */
    public static IPerfMonFactory getPerformanceFactory()
    {
        return m_PerformanceFactory;
    }

    /**
     * Replacing the factory changes how existing rules read their counters, but their counter
     * objects stay the same. Only rules built afterwards get counters from the new factory.
     */
    public static void setPerformanceFactory(IPerfMonFactory value)
    {
        m_PerformanceFactory = value;
    }

    /**
     *  Get the load index of this rule.  
     * @param loadRuleChangeTriggersReporting [in/out]
     *           this is set if the rule configuration changes in a way that triggers reporting  
     * @return The load index 
     */
    public abstract short getLoadIndex(RefSupport<Boolean> loadRuleChangeTriggersReporting);

    private IPerfMon m_PerformanceCounter;
    private SimpleMovingAverage m_MovingAverage;
    /**
     * The same lock is held for getLoadIndex, refreshRuleConfiguration and doSample, so a sample
     * never lands while the settings are being refreshed. Java monitors are reentrant, so a
     * subclass may call back into these methods while holding it.
     */
    private Object m_Lock = new Object();// Lock object to ensure synchronous access to getLoadIndex and refeshRuleConfiguration
    // protecting m_MovingAverage, m_PerformanceCounter, and m_GroupPolicySetting.
    private boolean m_Disposed;

    /**
     *  Provides the lock of the LoadRule.
     */
    protected Object getLock()
    {
        return m_Lock;
    }

    /**
     *  Provides the policy setting of the LoadRule.  
     */
    protected GroupPolicySetting getGroupPolicySetting()
    {
        return m_GroupPolicySetting;
    }

    /**
     *  Provides the performance counter of the load rule.
     */
    protected IPerfMon getPerformanceCounter()
    {
        return m_PerformanceCounter;
    }

    /**
     *  Provides the moving average.
     */
    protected SimpleMovingAverage getMovingAverage()
    {
        return m_MovingAverage;
    }

    /**
     *  Constructs an instance of the LoadRule class.
     *  <br/>Accepts the rule name, performance counter category, performance counter name, performance instance name, group policy setting disabled by default, default value for registry value, registry value name, movingAverageInterval, and movingAverageDuration as arguments.
     *  @param name is the name of the LoadRule.
     *  @param perfCategoryName is the performance counter category enum type.
     *  @param perfCounterName is the performance counter name enum type.
     *  @param perfInstanceName is the performance counter instance name.
     *  @param groupPolicySettingDisabledByDefault is the policy setting of the LoadRule that is enabled/disabled by default.
     *  @param groupPolicySettingDefaultValue is the default value of the registry value.
     *  @param groupPolicySettingRegistryValueName is the name of the registry value.
     *  @param movingAverageInterval is the moving average interval.
     *  @param movingAverageDuration is the moving average duration.
     */
    protected LoadRule(CbpConstants.LoadRuleName name, PerformanceCounterCategory perfCategoryName,
            PerformanceCounterName perfCounterName, String perfInstanceName, boolean groupPolicySettingDisabledByDefault,
            int groupPolicySettingDefaultValue, String groupPolicySettingRegistryValueName, int movingAverageInterval,
            int movingAverageDuration)
    {
        Log.trace(
                String.format("LoadRule.Constructor: Entry: Rulename=%s, CategoryName=%s, CounterName=%s, "
                        + "InstanceName=%s, DisabledByDefault=%b, DefaultValue=%d, ValueName=%s, Interval=%d, Duration=%d",
                        name, perfCategoryName, perfCounterName, perfInstanceName, groupPolicySettingDisabledByDefault,
                        groupPolicySettingDefaultValue, groupPolicySettingRegistryValueName, movingAverageInterval,
                        movingAverageDuration));

        m_RuleName = name;

        // The window size comes from integer division, for example 60 / 15 = 4 samples. An
        // interval of 0 throws ArithmeticException.
        m_MovingAverage = new SimpleMovingAverage(movingAverageDuration / movingAverageInterval);
        m_GroupPolicySetting = new GroupPolicySetting(groupPolicySettingDefaultValue, groupPolicySettingDisabledByDefault,
                "Software/Policies/Citrix/LoadManagement", groupPolicySettingRegistryValueName, Integer.class);

        try
        {
            // A null or empty instance name selects the overload of create that takes no instance.
            m_PerformanceCounter = StringUtils.isEmpty(perfInstanceName) ? getPerformanceFactory().create(
                    perfCategoryName, perfCounterName) : getPerformanceFactory().create(perfCategoryName, perfCounterName,
                    perfInstanceName);

            Log.trace(String
                    .format("LoadRule.Constructor: Created m_PerformanceCounter - category=%s, counter=%s, instance=%s",
                            perfCategoryName, perfCounterName, perfInstanceName));
        }
        catch (NullArgumentException ex)
        {
            // Only NullArgumentException is caught, and it leaves the counter null. After that,
            // doSample logs an error and skips every sample.
            Log.error(String.format("LoadRule.Constructor: Rulename=%s PerformanceCounter threw error: %s", m_RuleName,
                    ex.getMessage()));
            Log.debug("Exception: ", ex);
        }

        Log.trace(String.format("LoadRule.Constructor: Exit: Rulename=%s", m_RuleName));
    }

    /**
     *  RefeshRuleConfiguration on the LoadRule to retrieve the load policy setting values and update the moving average object.
     *  @return True if there is a configuration change; otherwise false.
     */
    public boolean refreshRuleConfiguration()
    {
        Log.trace(String.format("LoadRule.RefreshRuleConfiguration: Entry: Rulename=%s", m_RuleName));
        boolean reportableConfigurationChange = false;
        synchronized (m_Lock)
        {
            // These values are captured before refresh() so the new ones can be compared against
            // them.
            int previousFullLoadValue = m_GroupPolicySetting.getValue();
            boolean previouslyEnabled = m_GroupPolicySetting.isEnabled();
            m_GroupPolicySetting.refresh();

            // A change is reportable only if the rule was enabled before and has now been disabled
            // or has a new value. Turning the rule on is not reported here.
            if (previouslyEnabled
                    && (!m_GroupPolicySetting.isEnabled() || previousFullLoadValue != m_GroupPolicySetting.getValue()))
            {
                reportableConfigurationChange = true;
                Log.trace(String
                        .format("LoadRule.RefreshRuleConfiguration: Reportable configuration change. Rulename=%s OldEnable=%b, NewEnabled=%b, OldValue=%d, NewValue=%d",
                                m_RuleName, previouslyEnabled, m_GroupPolicySetting.isEnabled(), previousFullLoadValue,
                                m_GroupPolicySetting.getValue()));
            }

            // No samples are taken while the rule is disabled. Resetting on re-enable drops the
            // samples left over from before it was disabled.
            if (!previouslyEnabled && m_GroupPolicySetting.isEnabled())
            {
                getMovingAverage().reset();
                Log.trace(String.format("LoadRule.RefreshRuleConfiguration: Rulename=%s Resetting moving average", m_RuleName));
            }
        }

        Log.trace(String.format("LoadRule.RefreshRuleConfiguration: Exit: Rulename=%s", m_RuleName));
        return reportableConfigurationChange;
    }

    /**
     *  Take a sample from the performance counter and add it to the moving average sample.
     */
    public void doSample()
    {
        Log.trace(String.format("LoadRule.DoSample: Entry: Rulename=%s", m_RuleName));
        synchronized (m_Lock)
        {
            // Samples are added only while the policy is enabled.
            if (getGroupPolicySetting().isEnabled())
            {
                if (getPerformanceCounter() != null)
                {
                    getMovingAverage().addSample(getPerformanceFactory().nextValue(getPerformanceCounter()));
                }
                else
                {
                    Log.error(String.format(
                            "LoadRule.DoSample: Skipping sample. Rulename=%s Performance counter is 'null'", m_RuleName));
                }
            }
        }

        Log.trace(String.format("LoadRule.DoSample: Exit: Rulename=%s", m_RuleName));
    }

    /**
     * Only sets the disposed flag. Calling it more than once has no further effect.
     */
    public void close()
    {
        Log.trace("LoadRule.Close: Enter");
        synchronized (m_Lock)
        {
            if (!m_Disposed)
            {
                m_Disposed = true;
            }
        }
        Log.trace("LoadRule.Close: Exit");
    }
}
