package com.pelvaro.cds.common;

/**
 * Factory implementation for PerfMon.
 */
public class PerfMonFactory implements IPerfMonFactory {


    /**
     * Creates a PerfMon instance based on the category and counter names.
     *
     * @param categoryName The category name.
     * @param counterName The counter name.
     * @return The PerfMon instance.
     */
    @Override
    public IPerfMon create(PerformanceCounterCategory categoryName, PerformanceCounterName counterName) {
        // Reuses a registered counter with these names when one exists, as the PerfMon constructor
        // does.
        return new PerfMon(categoryName, counterName);
    }

    /**
     * Creates a PerfMon instance based on the category, counter and instance names.
     *
     * @param categoryName The category name.
     * @param counterName The counter name.
     * @param instanceName The instance name.
     * @return The PerfMon instance.
     */
    @Override
    public IPerfMon create(PerformanceCounterCategory categoryName, PerformanceCounterName counterName, String instanceName) {
        return new PerfMon(categoryName, counterName, instanceName);
    }

    @Override
    public double nextValue(IPerfMon perf) {
        // Only PerfMon instances are accepted. Any other IPerfMon implementation throws
        // ClassCastException, and null throws NullPointerException.
        return ((PerfMon)perf).nextValue();
    }
}
