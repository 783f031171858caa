/*
 * Builds IPerfMon handles, with or without an instance name, and samples a handle's current value.
 */
package com.pelvaro.cds.common;

public interface IPerfMonFactory {
	IPerfMon create(PerformanceCounterCategory categoryName,
		PerformanceCounterName counterName, String instanceName);

	IPerfMon create(PerformanceCounterCategory categoryName,
		PerformanceCounterName counterName);

	double nextValue(IPerfMon perfMon);
}
