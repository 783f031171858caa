package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.ITimer;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.StandardTimerFactory;
import com.pelvaro.cds.common.SysStat;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.controller.registrar.LoadRuleIndex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Multi-session load reporting. It samples the CPU, memory and disk load rules on a one-second
 * timer, and tells the caller what to put in the Ping2 payload and whether to send it now. All
 * mutable state is read and written under m_Lock.
 */
class LoadBalancingMultiSession implements ILoadBalancing {
    private static final Logger Log = Logger.getLogger(LoadBalancingMultiSession.class);
    // Moving average sample interval passed to the load rules (in milliseconds).
    private static final int MovingAverageInterval = 30000;
    // The duration of the moving average window (five minutes).
    private static final int CpuMovingAverageDuration = 5 * 60 * 1000;
    // The duration of the moving average window (one minute).
    private static final int MemoryMovingAverageDuration = 1 * 60 * 1000;
    // The duration of the moving average window (five minutes).
    private static final int DiskMovingAverageDuration = 5 * 60 * 1000;
    // Threshold that will cause the sending of Ping2 with TriggersReporting=true
    private int m_UpdateThreshold = 500;//load index values are in the range 0-10000
    // Our timer.
    private ITimer m_SampleTimer;
    // Guarded by the lock.
    private long m_SamplesCompleted;
    // Guards the mutable state of this object.
    private final Object m_Lock = new Object();
    // Metrics as of the last Ping2 request.
    private short m_LastPing2CpuUsageIndex;
    private short m_LastPing2MemoryUsageIndex;
    private short m_LastPing2DiskIoIndex;
    /**
     * Starting at -1 makes the first query report a change, and so SendNow, unless the policy
     * itself yields -1.
     */
    private int m_LastPing2MaxNumberOfSessions = -1;
    /**
     * getRdsMaintenanceMode returns only Enable. The maintenance-mode comparison can therefore
     * trigger a send only after sentLoadBalancingPayload records some other mode.
     */
    private CbpConstants.RdsMaintenanceMode m_LastPing2RdsMaintenanceMode = CbpConstants.RdsMaintenanceMode.Enable;
    private int m_LastPing2ConcurrentLogonsTolerance = -1;//-1 indicates "not yet retrieved"
    // An average of the CPU metrics for the last N seconds (from moving average duration).
    private CpuLoadRule m_CpuLoadRule;
    // An average of the Memory metrics for the last N seconds (from moving average duration).
    private MemoryLoadRule m_MemoryLoadRule;
    // An average of the Disk metrics for the last N seconds (from moving average duration).
    private DiskLoadRule m_DiskLoadRule;
    private SysStat m_SysStat;
    // MaximumNumberOfSessions group policy value, 250 in the absence of policy.
    private GroupPolicySetting m_MaxNumberOfSessions;
    // ConcurrentLogonsTolerance group policy value.
    private GroupPolicySetting m_ConcurrentLogonsTolerance;
    // Special value used for testing sends artificial data values.
    private boolean m_TestLoadIndexesAccepted;
    private boolean m_Disposed;

    public LoadBalancingMultiSession() {
        Log.trace("LoadBalancingMultiSession.Constructor: Entry");
        // All three rules share the 30000 ms interval but average over different windows: five
        // minutes for CPU and disk, one minute for memory.
        m_CpuLoadRule = new CpuLoadRule(MovingAverageInterval, CpuMovingAverageDuration);
        m_MemoryLoadRule = new MemoryLoadRule(MovingAverageInterval, MemoryMovingAverageDuration);
        m_DiskLoadRule = new DiskLoadRule(MovingAverageInterval, DiskMovingAverageDuration);
        // Create the object needed to collect raw metrics from the system.
        m_SysStat = new SysStat();
        m_SysStat.start();
        // Create the multi-session max number of sessions group policy setting.
        m_MaxNumberOfSessions = new GroupPolicySetting(250,
                false, // not CDSflag
                "Software/Policies/Citrix/LoadManagement",
                "MaximumNumberOfSessions",
                Integer.class);
        m_ConcurrentLogonsTolerance = new GroupPolicySetting(2, false,
                "Software/Policies/Citrix/LoadManagement",
                "ConcurrentLogonsTolerance",
                Integer.class);
        // Determine whether test load indexes should be used and set the flag.
        determineTestLoadIndexStatus();
        // Sample immediately and then every second thereafter.
        m_SampleTimer = new StandardTimerFactory().createTimer( new Task.TimerTask(
                new Task.Task0<Void>() {
                    // This method runs at specified intervals so that new metrics are
                    // collected and available "as needed" for consumers.
                    @Override
                    public void run() {
                        // Catching here keeps an exception from one sample from propagating out of
                        // the timer task; it is only logged.
                        try {
                            doSample();
                        }
                        catch (Exception e) {
                            Log.error(String.format("LoadBalancingMultiSession.Constructor: Absorbed exception from running task. Error: %s", e.getMessage()));
                            Log.debug("Exception: ", e);
                        }
                    }

        }), 0L, 1000L);
        Log.trace("LoadBalancingMultiSession.Constructor: Exit");
    }

    /*
    * Payload - Load indexes for each rule that has an index (not -1), or null if none has.
    * MaxNumberOfSessions, ConcurrentLogonsTolerance - Current values.
    * Initialized (true if enough samples collected for populating
    *     Payload) - if we don't have any samples, we should report
    *     that rather than send out all zero values.
    * SendNow (whether we need to send this Ping2 out now) - true when a load rule
    *     triggers reporting, a threshold is exceeded or a reported value has changed.
    */
    @Override
    public void queryLoadBalancingPayload(
            RefSupport<List<LoadRuleIndex>> payload,
            RefSupport<Integer> maxNumberOfSessions,
            RefSupport<Integer> concurrentLogonsTolerance,
            RefSupport<CbpConstants.RdsMaintenanceMode> rdsMaintenanceMode,
            RefSupport<Boolean> initialized,
            RefSupport<Boolean> sendNow) {
        Log.trace("LoadBalancingMultiSession.QueryLoadBalancingPayload: Entry");
        // Defaults are set before the lock is taken: no payload and no send unless the checks
        // below decide otherwise.
        payload.setValue(null);
        sendNow.setValue(false);
        synchronized(m_Lock) {
            RefSupport<Boolean> cpudLoadRuleChangeTriggersReporting = new RefSupport<Boolean>();
            RefSupport<Boolean> memoryLoadRuleChangeTriggersReporting = new RefSupport<Boolean>();
            RefSupport<Boolean> diskLoadRuleChangeTriggersReporting = new RefSupport<Boolean>();
            rdsMaintenanceMode.setValue(getRdsMaintenanceMode());
            // Each rule reports through its ref whether its own change requires reporting. All
            // three are queried every time, before any decision is made.
            RefSupport<Short> cpuLoadRuleIndex = new RefSupport<Short>(m_CpuLoadRule.getLoadIndex(cpudLoadRuleChangeTriggersReporting));
            RefSupport<Short> memoryLoadRuleIndex = new RefSupport<Short>(m_MemoryLoadRule.getLoadIndex(memoryLoadRuleChangeTriggersReporting));
            RefSupport<Short> diskLoadRuleIndex = new RefSupport<Short>(m_DiskLoadRule.getLoadIndex(diskLoadRuleChangeTriggersReporting));
            Log.trace(String.format(
                    "LoadBalancingMultiSession.QueryLoadBalancingPayload: CPU: Index=%d, ChangeTriggersReporting=%b. Memory: Index=%d, ChangeTriggersReporting=%b. Disk: Index=%d, ChangeTriggersReporting=%b, RdsMaintenanceMode=%s",
                    cpuLoadRuleIndex.getValue(), cpudLoadRuleChangeTriggersReporting.getValue(), memoryLoadRuleIndex.getValue(), memoryLoadRuleChangeTriggersReporting.getValue(),
                    diskLoadRuleIndex.getValue(), diskLoadRuleChangeTriggersReporting.getValue(), rdsMaintenanceMode.getValue()));
            // Test values are applied after the real indexes are logged and replace them rule by
            // rule. A rule with no real index (-1) still appears in the payload if a test value is
            // present.
            if (m_TestLoadIndexesAccepted) {
                getTestLoadIndexes(cpuLoadRuleIndex, memoryLoadRuleIndex, diskLoadRuleIndex);
                Log.trace(String.format("LoadBalancingMultiSession.QueryLoadBalancingPayload: Using test index values CPU=%d, Memory=%d, Disk=%d",
                        cpuLoadRuleIndex.getValue(), memoryLoadRuleIndex.getValue(), diskLoadRuleIndex.getValue()));
            }
            // -1 marks a rule without an index. If all three are -1 the payload stays null rather
            // than becoming an empty list.
            if (cpuLoadRuleIndex.getValue() != -1 || memoryLoadRuleIndex.getValue() != -1 || diskLoadRuleIndex.getValue() != -1) {
                // At least one index is available, so we return a list rather than null.
                payload.setValue(new ArrayList<LoadRuleIndex>());
                if (cpuLoadRuleIndex.getValue() != -1) {
                    LoadRuleIndex index = new LoadRuleIndex();
                    // sentLoadBalancingPayload matches this name string against LoadRuleName when
                    // the sent payload is handed back.
                    index.setRuleName(m_CpuLoadRule.getName().toString());
                    index.setLoad(cpuLoadRuleIndex.getValue());
                    payload.getValue().add(index);
                }
                if (memoryLoadRuleIndex.getValue() != -1) {
                    LoadRuleIndex index = new LoadRuleIndex();
                    index.setRuleName(m_MemoryLoadRule.getName().toString());
                    index.setLoad(memoryLoadRuleIndex.getValue());
                    payload.getValue().add(index);
                }
                if (diskLoadRuleIndex.getValue() != -1) {
                    LoadRuleIndex index = new LoadRuleIndex();
                    index.setRuleName(m_DiskLoadRule.getName().toString());
                    index.setLoad(diskLoadRuleIndex.getValue());
                    payload.getValue().add(index);
                }
            }
            // Even if we don't think we've reached the time when we need to report Ping2,
            // we want to do it if MaxNumberOfSessions or ConcurrentLogonsTolerance have changed.
            m_MaxNumberOfSessions.refresh();
            maxNumberOfSessions.setValue((Integer)m_MaxNumberOfSessions.getValue());
            // The Integer is unboxed, so this compares numbers, not references.
            if (maxNumberOfSessions.getValue() != m_LastPing2MaxNumberOfSessions) {
                Log.trace(String.format("CDE:MaxNumberOfSessionsChanged. New max: %d, last reported max: %d", maxNumberOfSessions.getValue(), m_LastPing2MaxNumberOfSessions));
            }
            // Even if we don't think we've reached the time when we need to report Ping2,
            // we want to do it if ConcurrentLogonsTolerance has changed.
            m_ConcurrentLogonsTolerance.refresh();
            concurrentLogonsTolerance.setValue((Integer)m_ConcurrentLogonsTolerance.getValue());
            if (concurrentLogonsTolerance.getValue() != m_LastPing2ConcurrentLogonsTolerance) {
                Log.trace(String.format("CDE:ConcurrentLogonsToleranceChanged. New tolerance: %d, last reported tolerance: %d", concurrentLogonsTolerance.getValue(), m_LastPing2ConcurrentLogonsTolerance));
            }
            // This counts samples times the 30000 ms interval, not elapsed ticks. One sample gives
            // 30000 (false) and two give 60000 (true), so Initialized becomes true once the second
            // sample has completed.
            initialized.setValue((m_SamplesCompleted * MovingAverageInterval >= 60000L));
            Log.trace(String.format(
                    "LoadBalancingMultiSession.QueryLoadBalancingPayload: MaxNumberOfSessions=%d, ConcurrentLgonsTolerance=%d, Initialized=%b",
                    maxNumberOfSessions.getValue(), concurrentLogonsTolerance.getValue(), initialized.getValue()));
            // Do we need to send Ping2 now?  If the load has changed enough or the threshold
            // has been reached or if a reported setting has changed, the answer is yes.
            if (cpudLoadRuleChangeTriggersReporting.getValue()
                    || memoryLoadRuleChangeTriggersReporting.getValue()
                    || diskLoadRuleChangeTriggersReporting.getValue()
                    || thresholdExceeded(m_CpuLoadRule.getName(), cpuLoadRuleIndex.getValue(), m_LastPing2CpuUsageIndex)
                    || thresholdExceeded(m_MemoryLoadRule.getName(), memoryLoadRuleIndex.getValue(), m_LastPing2MemoryUsageIndex)
                    || thresholdExceeded(m_DiskLoadRule.getName(), diskLoadRuleIndex.getValue(), m_LastPing2DiskIoIndex)
                    || maxNumberOfSessions.getValue() != m_LastPing2MaxNumberOfSessions
                    || concurrentLogonsTolerance.getValue() != m_LastPing2ConcurrentLogonsTolerance
                    || rdsMaintenanceMode.getValue() != m_LastPing2RdsMaintenanceMode) {
                sendNow.setValue(true);
                Log.trace("LoadBalancingMultiSession.QueryLoadBalancingPayload: Ping2 should be sent now.");
            }
        }
        Log.trace("LoadBalancingMultiSession.QueryLoadBalancingPayload: Exit");
    }


    @Override
    public void queryPvdPayload(
            RefSupport<AgentCommon.PvdStatus> pvdStatus,
            RefSupport<Integer> pvdPercentDone,
            RefSupport<String> currentPvdErrorText,
            RefSupport<Integer> pvdEstimatedTimeToCompletion) {
        // PVD is not applicable in multi-session.
        pvdStatus.setValue(AgentCommon.PvdStatus.Ready);
        pvdPercentDone.setValue(100);
        currentPvdErrorText.setValue("");
        pvdEstimatedTimeToCompletion.setValue(0);
    }

    /**
     * Records the values as sent; they become the baseline for the next query's change and
     * threshold checks.
     */
    @Override
    public void sentLoadBalancingPayload(List<LoadRuleIndex> payload, int maxNumberOfSessions, int concurrentLogonsTolerance, CbpConstants.RdsMaintenanceMode rdsMaintenanceMode) {
        Log.trace(String.format(
                "LoadBalancingMultiSession.SentLoadBalancingPayload: Entry: Last reported values... maxNumberOfSessions=%d, concurrentLogonsTolerance=%d, rdsMaintenanceMode=%s",
                maxNumberOfSessions, concurrentLogonsTolerance, rdsMaintenanceMode));
        synchronized(m_Lock) {
            m_LastPing2MaxNumberOfSessions = maxNumberOfSessions;
            m_LastPing2ConcurrentLogonsTolerance = concurrentLogonsTolerance;
            m_LastPing2RdsMaintenanceMode = rdsMaintenanceMode;
            // Start out by zeroing out the index that get updated by a payload load index in the loop below.
            m_LastPing2CpuUsageIndex = 0;
            m_LastPing2MemoryUsageIndex = 0;
            m_LastPing2DiskIoIndex = 0;
            if (payload != null) {
                for (LoadRuleIndex loadRuleIndex: payload) {
                    // Names are compared with equals against the LoadRuleName strings. If a name
                    // repeats, the last entry wins; unknown names are only logged.
                    if (loadRuleIndex.getRuleName().equals(CbpConstants.LoadRuleName.CPU.toString())) {
                        m_LastPing2CpuUsageIndex = loadRuleIndex.getLoad();
                        Log.trace(String.format("LoadBalancingMultiSession.SentLoadBalancingPayload: Last reported CPU index=%d", loadRuleIndex.getLoad()));
                    }
                    else if (loadRuleIndex.getRuleName().equals(CbpConstants.LoadRuleName.Memory.toString())) {
                        m_LastPing2MemoryUsageIndex = loadRuleIndex.getLoad();
                        Log.trace(String.format("LoadBalancingMultiSession.SentLoadBalancingPayload: Last reported memory index=%d", loadRuleIndex.getLoad()));
                    }
                    else if (loadRuleIndex.getRuleName().equals(CbpConstants.LoadRuleName.Disk.toString())) {
                        m_LastPing2DiskIoIndex = loadRuleIndex.getLoad();
                        Log.trace(String.format(
                                String.format("LoadBalancingMultiSession.SentLoadBalancingPayload: Last reported disk index=%d", loadRuleIndex.getLoad())));
                    }
                    else {
                        // This is not supported.
                        Log.error(Strings.getFormattedString(Strings.Id.WorkerAgentUnknownRuleName, loadRuleIndex.getRuleName(), loadRuleIndex.getLoad()));
                    }
                }
            }
        }
        Log.trace("LoadBalancingMultiSession.SentLoadBalancingPayload: Exit");
    }

    @Override
    public void updateThreshold(int threshold) {
        synchronized(m_Lock) {
            // This takes effect on the next query; the sample timer does not use it.
            m_UpdateThreshold = threshold;
            Log.trace(String.format("LoadBalancingMultiSession.UpdateThreshold: New UpdateThreshold value of %d", threshold));
        }
    }
    
    /* If test index values are present in the registry then those values will
    * be written into the update packet.
    */
    private void determineTestLoadIndexStatus() {
        Log.trace("LoadBalancingMultiSession.DetermineTestLoadIndexStatus: Entry");
        String keyName = "Software/Citrix/VirtualDesktopAgent\\LoadRuleIndexes";
        Registry reg = new Registry();
        try {
            IRegistryKey key = reg.localMachine().openSubkey(keyName, false);
            if (key != null) {
                try {
                    // Only the presence of UseValues matters; any integer, zero included, enables
                    // test indexes.
                    Integer value = key.getValue("UseValues", Integer.class);
                    if (value != null) {
                        synchronized(m_Lock) {
                            m_TestLoadIndexesAccepted = true;
                            Log.trace("LoadBalancingMultiSession.DetermineTestLoadIndexStatus:  If present, test load indexes will be used.");
                        }
                    }
                }
                finally {
                    // key and reg are closed in finally blocks, so a failing read still releases
                    // both.
                    key.close();
                }
            }
        }
        finally {
            reg.close();
        }
        Log.trace("LoadBalancingMultiSession.DetermineTestLoadIndexStatus: Exit");
    }
    
    /*If values for the load indexes are found in the registry they replace the index of the matching load rule.
     *Only values from 1 to 10000 are accepted; others are ignored.
     *Example: Adding the Registry DWORD CPUUsage = 10000 will report the Processor Usage as 100%.
     */
    private void getTestLoadIndexes(RefSupport<Short> cpuLoadRuleIndex, RefSupport<Short> memoryLoadRuleIndex, RefSupport<Short> diskLoadRuleIndex) {
        Log.trace("LoadBalancingMultiSession.GetTestLoadIndexes: Entry");
        String keyName = "Software/Citrix/VirtualDesktopAgent\\LoadRuleIndexes";
        Registry reg = new Registry();
        try {
            IRegistryKey key = reg.localMachine().openSubkey(keyName, false);
            if (key != null) {
                try {
                    Integer value = key.getValue("CPUUsage", Integer.class);
                    if (value != null) {
                        int iValue = (int)value;
                        // This accepts 1 to 10000, the index range without zero, so a test value
                        // cannot report zero load. Every accepted value fits in a short, so the
                        // cast cannot truncate.
                        if (iValue > 0 && iValue < 10001) {
                            cpuLoadRuleIndex.setValue((short)iValue);
                        }
                        else {
                            Log.trace(String.format("LoadBalancingMultiSession.GetTestLoadIndexes: Invalid test CPUUsage value of %d will be ignored.", iValue));
                        }
                    }
                    value = key.getValue("MemoryUsage", Integer.class);
                    if (value != null) {
                        int iValue = (int)value;
                        if (iValue > 0 && iValue < 10001) {
                            memoryLoadRuleIndex.setValue((short)iValue);
                        }
                        else {
                            Log.trace(String.format("LoadBalancingMultiSession.GetTestLoadIndexes: Invalid test MemoryUsage value of %d will be ignored.", iValue));
                        }
                    }
                    value = key.getValue("DiskUsage", Integer.class);
                    if (value != null) {
                        int iValue = (int)value;
                        if (iValue > 0 && iValue < 10001) {
                            diskLoadRuleIndex.setValue((short)iValue);
                        }
                        else {
                            Log.trace(String.format("LoadBalancingMultiSession.GetTestLoadIndexes: Invalid test DiskUsage value of %d will be ignored.", iValue));
                        }
                    }
                }
                finally {
                    key.close();
                }
            }
        } finally {
          reg.close();
        }
        Log.trace("LoadBalancingMultiSession.GetTestLoadIndexes: Exit");        
    }
    
    /*
     * Do a sample of each load rule.  Called by the sample timer every second.
    */
    private void doSample() {
        Log.trace("LoadBalancingMultiSession.DoSample: Entry.");
        // Holding m_Lock across all three samples keeps a concurrent query from seeing CPU updated
        // while memory and disk are not.
        synchronized(m_Lock) {
            Log.trace(String.format("LoadBalancingMultiSession.DoSample: Sample #%d", m_SamplesCompleted));
            // Take care of CPU first.
            m_CpuLoadRule.doSample();
            // Then Memory.
            m_MemoryLoadRule.doSample();
            // Then Disk.
            m_DiskLoadRule.doSample();
            // This is incremented only after all three rules have sampled;
            // queryLoadBalancingPayload turns the count into Initialized.
            m_SamplesCompleted ++;
            Log.trace("LoadBalancingMultiSession.DoSample: Exit");
        }
    }

    
    private boolean thresholdExceeded(CbpConstants.LoadRuleName ruleName, 
          short newIndexValue,
          short oldIndexValue) {
        boolean thresholdExceeded = false;
        // -1 (no index) is treated as 0 on both sides. With threshold 500, last reported 700 and
        // now -1 gives |700 - 0| = 700 > 500, so losing an index can itself trigger a send.
        if (newIndexValue == -1) {
          newIndexValue = 0;
        }
        if (oldIndexValue == -1) {
          oldIndexValue = 0;
        }
        // Java monitors are reentrant, so taking m_Lock here also works when
        // queryLoadBalancingPayload already holds it.
        synchronized(m_Lock) {
            Log.trace(String.format("LoadBalancingMultiSession.ThresholdExceeded: Rule=%s, new index value=%d, last reported index value =%d, update threshold=%d",
                    ruleName, newIndexValue, oldIndexValue, m_UpdateThreshold));
            //Check whether the index has changed by m_UpdateThreshold since the last update sent to the Controller.
            if (Math.abs(oldIndexValue - newIndexValue) > m_UpdateThreshold) {
                thresholdExceeded = true;
                Log.trace(String.format("LoadBalancingMultiSession.ThresholdExceeded: %s threshold is exceeded", ruleName));
                Log.trace(String.format(
                        "CDE:LoadIndexUpdateThresholdExceeded. Rule name: %s, New load index: %d, Last reported load index: %d, Update threshold: %d",
                        ruleName.toString(), newIndexValue, oldIndexValue, m_UpdateThreshold));
              }
        }
        return thresholdExceeded;
    }

    private CbpConstants.RdsMaintenanceMode getRdsMaintenanceMode() {
        return CbpConstants.RdsMaintenanceMode.Enable;
    }

    @Override
    public void close() {
        Log.trace("LoadBalancingMultiSession.Close: Enter");
        synchronized(m_Lock) {
            // m_Disposed makes a second close do nothing. A failure to close the timer is logged,
            // and the object is still marked disposed.
            if (!m_Disposed) {
                if(m_CpuLoadRule != null) {
                  m_CpuLoadRule.close();
                  m_CpuLoadRule = null;
                }
                if(m_MemoryLoadRule != null) {
                  m_MemoryLoadRule.close();
                  m_MemoryLoadRule = null;
                }
                if(m_DiskLoadRule != null) {
                  m_DiskLoadRule.close();
                  m_DiskLoadRule = null;
                }
                if (m_SampleTimer != null) {
                    try {
                        m_SampleTimer.close();
                    }
                    catch (IOException e) {
                        Log.error(String.format("Failed to close sample timer. Error: %s", e.getMessage()));
                        Log.debug("Exception: ", e);
                    }
                }
                m_Disposed = true;
            }
        }
        Log.trace("LoadBalancingMultiSession.Close: Exit");
    }

}
