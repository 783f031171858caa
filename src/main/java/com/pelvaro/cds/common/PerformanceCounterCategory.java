/*
 * Groups a performance counter belongs to; NONE means no group.
 */
package com.pelvaro.cds.common;

public enum PerformanceCounterCategory
{
	NONE,
	Processor,
	Memory,
	PhysicalDisk,
	CitrixBrokerAgent;
}
