/*
 * Lists the counters the program can name, each tied to the display text that getValue returns.
 * The text is fixed when each constant is created and never changes. PerformanceCounters writes
 * this text, not the constant name, into its log lines, while lookups compare the constants
 * themselves. Constants are grouped by the category they are meant to be used with, though nothing
 * here ties a name to a category.
 */
package com.pelvaro.cds.common;

public enum PerformanceCounterName
{
	/**
	 * NONE is the default name of a counter built with no arguments.
	 */
	NONE("NONE"),

	// Processor
	ProcessorPercentTime ("% Processor Time"),

	// Memory
	MemoryAvailableMBytes("Available MBytes"),
	MemoryPercentUsage ("% Memory Usage"),

	// Physical Disk
	DiskAverageDiskQueueLength("Avg. Disk Queue Length"),
	DiskAverageSecondsPerTransfer("Avg. Disk sec/Transfer"),
	DiskTransfersPerSecond("Disk Transfers/sec"),
	DiskTotalQueueLength ("Total Disk Queue Length"),

	// Broker Agent	
	BrokerAgentNumOfRegistrations("NumOfRegistrations"),
	BrokerAgentNumOfDeRegistrations("NumOfDeRegistrations"),
	BrokerAgentTotalSessions("TotalSessions"),
	BrokerAgentTotalAppSessions("TotalAppSessions"),
	BrokerAgentTotalDesktopsSession("TotalDesktopsSession"),
	BrokerAgentTotalNotifications("TotalNotifications"),
	BrokerAgentNotificationsPerSecond("NotificationsPerSecond"),

	/**
	 * The asynchronous and synchronous message groups below mirror each other: counts, total
	 * payloads and average payloads, each to plugins and to the broker.
	 */
	BrokerAgentMessageCountToPluginsAsynchronous("MessageCountToPluginsAsynchronous"),
	BrokerAgentMessageCountToBrokerAsynchronous("MessageCountToBrokerAsynchronous"),
	BrokerAgentTotalMessagePayloadToBrokerAsynchronous("TotalMessagePayloadToBrokerAsynchronous"),
	BrokerAgentTotalMessagePayloadToPluginsAsynchronous("TotalMessagePayloadToPluginsAsynchronous"),
	BrokerAgentAverageMessagePayloadToBrokerAsynchronous("AverageMessagePayloadToBrokerAsynchronous"),
	BrokerAgentAverageMessagePayloadToPluginsAsynchronous("AverageMessagePayloadToPluginsAsynchronous"),

	BrokerAgentMessageCountToPluginsSynchronous("MessageCountToPluginsSynchronous"),
	BrokerAgentMessageCountToBrokerSynchronous("MessageCountToBrokerSynchronous"),
	BrokerAgentTotalMessagePayloadToBrokerSynchronous("TotalMessagePayloadToBrokerSynchronous"),
	BrokerAgentTotalMessagePayloadToPluginsSynchronous("TotalMessagePayloadToPluginsSynchronous"),
	BrokerAgentAverageMessagePayloadToBrokerSynchronous("AverageMessagePayloadToBrokerSynchronous"),
	BrokerAgentAverageMessagePayloadToPluginsSynchronous("AverageMessagePayloadToPluginsSynchronous"),

	BrokerAgentTotalAnonymousSessions("TotalAnonymousSessions"),
	BrokerAgentTotalLeasedConnections("TotalLeasedConnections");

	// Fields
	private String value;

	/** private Constructor **/
	private PerformanceCounterName(String v) {
        // The text is stored exactly as given, spaces and symbols included.
        value = v;
    }

	/**
	 * The display text can differ from name(), for example MemoryAvailableMBytes yields Available
	 * MBytes.
	 */
	public String getValue() {
        return value;
    }
}
