package com.pelvaro.cds.common;

/**
 * Defines PerfMon proxy, it uses PerformanceCounter to interact with PerfMon.
 * Basically, it does nothing critical but gets the current perf value by the wrapped PerformanceCounter.
 */
public class PerfMon implements IPerfMon {

    /**
     * Every member below delegates to this counter. The setters rename the counter itself.
     */
    private IPerformanceCounter _counter;

    /**
     * Constructor for initializing the PerfMon. It uses the PerformanceCounter to wrap the implementation.
     * An already registered counter with the same names is reused; otherwise a new one is created and registered.
     * @param perfCategoryName Counter category name.
     * @param perfCounterName Counter name.
     */
    public PerfMon(PerformanceCounterCategory perfCategoryName, PerformanceCounterName perfCounterName) {
        // The instance name defaults to the empty string rather than null.
        this(perfCategoryName, perfCounterName, "");
    }

    /**
     * Constructor for initializing the PerfMon. It uses the PerformanceCounter to wrap the implementation.
     * An already registered counter with the same names is reused; otherwise a new one is created and registered.
     * 
     * @param perfCategoryName Counter category name.
     * @param perfCounterName Counter name.
     * @param perfInstanceName Instance name.
     */
    public PerfMon(PerformanceCounterCategory perfCategoryName, PerformanceCounterName perfCounterName, String perfInstanceName) {
        // The lookup uses all three names. Only on a miss is a RawFraction counter created and
        // registered, so a later lookup with the same names can find it.
        _counter = PerformanceCounters.getInstance().findPerformanceCounter(perfCategoryName, perfCounterName, perfInstanceName);
        if (_counter == null) {
            _counter = new PerformanceCounter(perfCategoryName, perfCounterName, perfInstanceName, false, PerformanceCounterType.RawFraction);
            PerformanceCounters.getInstance().addPerformanceCounter(_counter);
        }
    }

    /**
     * Gets the category name of the wrapped counter.
     *
     * @return The perfCategory name.
     */
    @Override
    public PerformanceCounterCategory getCategoryName() {
        return _counter.getCategoryName();
    }

    @Override
    public void setCategoryName(PerformanceCounterCategory name) {
        _counter.setCategoryName(name);
    }

    /**
     * Gets the counter name of the wrapped counter.
     *
     * @return The counter name.
     */
    @Override
    public PerformanceCounterName getCounterName() {
        return _counter.getCounterName();
    }

    @Override
    public void setCounterName(PerformanceCounterName name) {
        _counter.setCounterName(name);
    }

    /**
     * Gets the instance name of the wrapped counter.
     *
     * @return The instance name.
     */
    @Override
    public String getInstanceName() {
        return _counter.getInstanceName();
    }

    @Override
    public void setInstanceName(String name) {
        _counter.setInstanceName(name);
    }

    /**
     * Gets the next value of the wrapped performance counter.
     */
    public double nextValue() {
        return _counter.nextValue();
    }

    /**
     * Helper method for getting the hashcode quickly!
     *
     * @return The hashcode.
     */
    @Override
    public int getHashCode() {
        // Null names hash as fixed placeholder strings. The value follows the current names, so it
        // changes after any setter. Parts with equal hashes cancel each other in the XOR.
        return ((getCategoryName() != null ? getCategoryName() : "CategoryName").hashCode()) ^ ((getCounterName() != null ? getCounterName() : "CounterName").hashCode()) ^ ((getInstanceName() != null ? getInstanceName() : "InstanceName").hashCode());
    }
}
