/*
 * Identifies a performance counter by category, counter name and instance name, and exposes an int
 * hash code.
 */
package com.pelvaro.cds.common;

public interface IPerfMon {

	PerformanceCounterCategory getCategoryName();
	void setCategoryName(PerformanceCounterCategory categoryName);

	PerformanceCounterName getCounterName();
	void setCounterName(PerformanceCounterName counterName);

	String getInstanceName();
	void setInstanceName(String instanceName);

	int getHashCode();

}
