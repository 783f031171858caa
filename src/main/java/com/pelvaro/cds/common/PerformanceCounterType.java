/*
 * Kinds of counter that decide how nextValue computes its result.
 */
package com.pelvaro.cds.common;

public enum PerformanceCounterType
{
	NumberOfItems32,
	NumberOfItems64,
	RateOfCountsPerSecond32,
	RateOfCountsPerSecond64,
	RawFraction,
	RawBase;
}
