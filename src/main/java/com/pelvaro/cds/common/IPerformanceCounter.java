/*
 * Describes a named performance counter holding a raw value and a separate raw base value, each
 * changed through increments, plus a read-only flag and a computed nextValue sample.
 */
package com.pelvaro.cds.common;

public interface IPerformanceCounter {

	PerformanceCounterCategory getCategoryName();

	void setCategoryName(PerformanceCounterCategory categoryName);

	PerformanceCounterName getCounterName();

	void setCounterName(PerformanceCounterName counterName);

	String getInstanceName();

	void setInstanceName(String instanceName);

	long getRawValue();

	public void setRawValue(long rawValue);

	public long getRawBaseValue();
	public void setRawBaseValue(long rawBaseValue);

	boolean getReadOnly();
	void setReadOnly(boolean _bLocal);

	long decrement();

	long increment();

	long incrementBy(long amount);

	long incrementBase();

	long incrementBaseBy(long amount);

	double nextValue();

}
