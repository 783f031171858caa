package com.pelvaro.dmc.vda.plugin;

import com.pelvaro.cds.common.PluginException;

/**
 * The Director plugin specific synchronous messages interface.
 */
public interface IDirectorPluginSyncInterface {

	/**
	 * Gets the Windows Session Id
	 *
	 * @param payload The payload
	 * @return The instance of GetWindowsSessionIdReply
	 */
	DirectorPluginSyncDataTypes.GetWindowsSessionIdReply GetWindowsSessionId(
			DirectorPluginSyncDataTypes.GetWindowsSessionIdPayload payload);

	/**
	 * Gets the session ICA latency
	 *
	 * @param payload The payload
	 * @return The instance of GetIcaLatencyReply
	 */
	DirectorPluginSyncDataTypes.GetIcaLatencyReply GetIcaLatency(DirectorPluginSyncDataTypes.GetIcaLatencyPayload payload);

	/**
	 * Retrieves the session ICA protocol
	 *
	 * @param payload The payload
	 * @return The instance of HDXProtocolReply
	 */
	DirectorPluginSyncDataTypes.HdxProtocolReply GetHdxProtocol(DirectorPluginSyncDataTypes.HdxProtocolPayload payload);

	/**
	 * Gets the disk operation spec
	 *
	 * @return The disk operation spec.
	 */
	DirectorPluginSyncDataTypes.DiskOperationSpec GetDiskOperationSpec();

	/**
	 * Enumerate tasks running under a windows session
	 *
	 * @param payload The payload
	 * @return The instance of ArrayOfRunningApplication
	 */
	DirectorPluginSyncDataTypes.ArrayOfRunningApplication EnumerateTasks(
			DirectorPluginSyncDataTypes.EnumerateTasksPayload payload);

	/**
	 * End a running task or application specified by its process Id
	 *
	 * @param payload The payload
	 * @return The instance of EndApplicationReply
	 */
	DirectorPluginSyncDataTypes.EndApplicationReply EndApplication(
			DirectorPluginSyncDataTypes.EndApplicationPayload payload);

	/**
	 * Get the icon of the process specified by its process name.
	 *
	 * @param payload The payload
	 * @return The instance of GetApplicationIconReply
	 */
	DirectorPluginSyncDataTypes.GetApplicationIconReply GetApplicationIcon(
			DirectorPluginSyncDataTypes.GetApplicationIconPayload payload);

	/**
	 * Get list of running processes (running under a particular windowsSessionId)
	 *
	 * @param payload The payload
	 * @return The instance of ArrayOfRunningProcess
	 */
	DirectorPluginSyncDataTypes.ArrayOfRunningProcess EnumerateProcesses(
			DirectorPluginSyncDataTypes.EnumerateTasksPayload payload);

	/**
	 * Ends a running task specified by the processId.
	 *
	 * @param payload The payload
	 * @return The instance of EndProcessReply
	 */
	DirectorPluginSyncDataTypes.EndProcessReply EndProcess(DirectorPluginSyncDataTypes.EndProcessPayload payload);

	/**
	 * Get the connection string used for remote assistance
	 *
	 * @param payload The payload
	 * @return The instance of GetRAConnectionStringReply
	 */
	DirectorPluginSyncDataTypes.GetRAConnectionStringReply GetRAConnectionString(
			DirectorPluginSyncDataTypes.GetRAConnectionStringPayload payload) throws PluginException;

	/**
	 * Returns the collection of VDA performance metrics.
	 *
	 * @return The machine metrics object
	 */
	DirectorPluginSyncDataTypes.MachineMetrics GetMachineMetricValues();

	/**
	 * Returns the collection of Disk performance metrics.
	 *
	 * @return The disk metrics object
	 */
	DirectorPluginSyncDataTypes.DiskMetrics GetDiskMetrics();

	/**
	 * Returns the GPU information
	 *
	 * @return The GPU information
	 */
	DirectorPluginSyncDataTypes.GpuInfo GetGpuInfo();

	/**
	 * Returns the GPU performance metrics
	 *
	 * @return The GPU metrics
	 */
	DirectorPluginSyncDataTypes.GpuMetrics GetGpuMetrics();

	/**
	 * Returns a value indicating whether GPU is supported by the machine.
	 *
	 * @return The value indicating whether GPU is supported.
	 */
	DirectorPluginSyncDataTypes.BOOL IsGpuAvailable();
}
