/*
 * Hosts the Director plugin inside the agent framework and answers its synchronous requests.
 * startPlugin creates the performance counters, starts a SysStat sampler, registers the command
 * receiver and session listener, and registers a delegate that sends every incoming message batch
 * to onMessageReceived. That method runs each packet through executeCommand, which selects a
 * DirectorPluginSyncImp call by command name and converts payloads and replies to and from bytes
 * through SerializerUtil. stopPlugin stops the SysStat created in startPlugin, so it must be
 * called after startPlugin.
 */
package com.pelvaro.dmc.vda.plugin;

import com.pelvaro.cds.common.PerfMon;
import com.pelvaro.cds.common.PerformanceCounterCategory;
import com.pelvaro.cds.common.PerformanceCounterName;
import com.pelvaro.cds.common.SysStat;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.commandqueueinterface.CommandQueue;
import com.pelvaro.cds.common.commandqueueinterface.PluginCommon;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessage;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageList;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageResponse;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageResponseList;

import java.util.LinkedList;

import org.apache.commons.codec.binary.StringUtils;
import org.apache.log4j.Logger;

/**
 * The Director specific VDA plugin implementation
 */
public class DirectorVdaPlugin extends VdaPlugin {

	/**
	 * Logger for the class
	 */
	private static final Logger Log = Logger.getLogger(DirectorVdaPlugin.class);

	/**
	 * The VDA system machine statistics object
	 */
	private SysStat directorSysStat;

	/**
	 * Initializes a new instance of the DirectorVdaPlugin class
	 */
	public DirectorVdaPlugin() {
		// Construction only logs; every counter, sampler and registration is set up later, in
		// startPlugin.
		Log.trace("DirectorVdaPlugin.DirectorVdaPlugin: Initializing Director plugin");
	}

	public void startPlugin() {
		Log.trace("DirectorVdaPlugin.StartPlugin: Starting Director plugin");
		// One PerfMon is built for each of five counters: total processor time (the "_Total"
		// instance), memory usage, and three physical-disk counters. The local reference is
		// reassigned on each step and is not read afterwards.
		@SuppressWarnings("unused")
		PerfMon perf = new PerfMon(PerformanceCounterCategory.Processor, PerformanceCounterName.ProcessorPercentTime,
				"_Total");
		perf = new PerfMon(PerformanceCounterCategory.Memory, PerformanceCounterName.MemoryPercentUsage);
		perf = new PerfMon(PerformanceCounterCategory.PhysicalDisk, PerformanceCounterName.DiskTotalQueueLength);
		perf = new PerfMon(PerformanceCounterCategory.PhysicalDisk,
				PerformanceCounterName.DiskAverageSecondsPerTransfer);
		perf = new PerfMon(PerformanceCounterCategory.PhysicalDisk, PerformanceCounterName.DiskTransfersPerSecond);

		// The sampler is kept in a field because stopPlugin has to reach this same instance to
		// stop it.
		directorSysStat = new SysStat();
		directorSysStat.start();
		// The receiver and the listener are handed to the register methods inherited from
		// VdaPlugin, before the synchronous delegate is registered.
		this.registerCommandReceiver(new DirectorCommandReceiver());
		this.registerSessionEventListener(new DirectorSessionEventListener());
		// The delegate's run() passes its input to onMessageReceived and stores the returned list,
		// so every synchronous batch addressed under this class's fully qualified name ends up in
		// that method.
		CommandQueue.registerProcessSynchronousMessageDelegate(
				new Task.Task1<PluginSynchronousMessageResponseList, PluginSynchronousMessageList>() {
					public void run() {
						_0 = onMessageReceived(_1);
					}
				}, "com.pelvaro.dmc.vda.plugin.DirectorVdaPlugin");
		String message = "Director plugin loaded successfully";
		Log.trace(String.format("DirectorVdaPlugin.StartPlugin: %s", message));
	}

	/**
	 * Handle a synchronous message received via the hosting agent framework
	 * 
	 * @param message
	 *            The message received
	 * @return The response message
	 */
	@SuppressWarnings("Duplicates")
	public static PluginSynchronousMessageResponseList onMessageReceived(PluginSynchronousMessageList message) {
		// Builds the reply list with one response per packet, in packet order. An empty message
		// list gives an empty response list, not null.
		Log.trace("DirectorVdaPlugin.OnMessageReceived: Enter");
		PluginSynchronousMessageResponseList responseList = new PluginSynchronousMessageResponseList();
		// The backing list must be set before the loop, because each response is appended through
		// getResponseList().
		responseList.setResponseList(new LinkedList<PluginSynchronousMessageResponse>());
		for (PluginSynchronousMessage packet : message.getMessageList()) {
			Log.trace("DirectorVdaPlugin.OnMessageReceived: Received the command : " + packet.getCommandName());
			// The responses are added in the order the packets arrive, so response i answers
			// packet i.
			PluginSynchronousMessageResponse responsePacket = executeCommand(packet);
			responseList.getResponseList().add(responsePacket);
		}
		Log.trace("DirectorVdaPlugin.OnMessageReceived: Exit");
		return responseList;

	}

	/**
	 * The reply to an unknown command, or to a command whose payload could not be read.
	 */
	private static PluginSynchronousMessageResponse invalidCommand(PluginSynchronousMessage packet) {
		// The text is sent both as the status message and as US-ASCII bytes in the reply. For
		// example, a command named Foo gives "Invalid Command : Foo".
		String errorMessage = "Invalid Command : " + packet.getCommandName();
		return new PluginSynchronousMessageResponse(PluginCommon.PluginSynchronousMessageSuccessStatus.InvalidCommand,
				errorMessage, StringUtils.getBytesUsAscii(errorMessage));
	}

	/**
	 * Execute the command and construct the reply packet
	 * 
	 * @param packet
	 *            The message packet received
	 * @return The reply messages
	 */
	@SuppressWarnings({ "LocalCanBeFinal", "Duplicates" })
	private static PluginSynchronousMessageResponse executeCommand(PluginSynchronousMessage packet) {
		Log.trace("DirectorVdaPlugin.ExecuteCommand: Enter");
		PluginSynchronousMessageResponse responsePacket = null;
		String errorMessage = null;
		// A new DirectorPluginSyncImp is created for each packet, so this class carries no state
		// from one command to the next.
		IDirectorPluginSyncInterface dp = new DirectorPluginSyncImp();
		byte[] reply = null;
		// Command names must match exactly, including case. Any other name falls through to
		// default. Because this is a switch on a String, a null command name throws
		// NullPointerException here.
		switch (packet.getCommandName()) {
			// Every case that takes a payload follows the same steps: deserialize the payload,
			// answer invalidCommand if the result is null (this also happens when unmarshalling
			// raises IOException), call dp, serialize the reply, and return status Ok with the
			// message "Success".
			case "GetWindowsSessionId":
				// A message that is empty or only whitespace deserializes to null, which is
				// answered as an invalid command.
				DirectorPluginSyncDataTypes.GetWindowsSessionIdPayload sessionIdPayload = SerializerUtil
						.deserializePayload(DirectorPluginSyncDataTypes.GetWindowsSessionIdPayload.class,
								packet.getMessage());
				if (null == sessionIdPayload) {
					responsePacket = invalidCommand(packet);
					break;
				}
				DirectorPluginSyncDataTypes.GetWindowsSessionIdReply sessionIdReply =
						dp.GetWindowsSessionId(sessionIdPayload);
				reply = SerializerUtil.serializePayload(sessionIdReply);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			case "GetIcaLatency":
				DirectorPluginSyncDataTypes.GetIcaLatencyPayload payload = SerializerUtil
						.deserializePayload(DirectorPluginSyncDataTypes.GetIcaLatencyPayload.class, packet.getMessage());
				if (null == payload) {
					responsePacket = invalidCommand(packet);
					break;
				}
				DirectorPluginSyncDataTypes.GetIcaLatencyReply response = dp.GetIcaLatency(payload);
				reply = SerializerUtil.serializePayload(response);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			// This command takes no payload, so the packet's message bytes are ignored.
			case "GetDiskOperationSpec":
				DirectorPluginSyncDataTypes.DiskOperationSpec spec = dp.GetDiskOperationSpec();
				reply = SerializerUtil.serializePayload(spec);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			case "GetRunningApplications":
				DirectorPluginSyncDataTypes.EnumerateTasksPayload enumerateTaskPayload = SerializerUtil
						.deserializePayload(DirectorPluginSyncDataTypes.EnumerateTasksPayload.class,
								packet.getMessage());
				if (null == enumerateTaskPayload) {
					responsePacket = invalidCommand(packet);
					break;
				}
				DirectorPluginSyncDataTypes.ArrayOfRunningApplication tasks = dp.EnumerateTasks(enumerateTaskPayload);
				// serializePayload wraps the content of each <WindowHandle> element in a typed
				// <value> element, so any window handles in this reply leave in that nested form.
				reply = SerializerUtil.serializePayload(tasks);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			case "EndApplication":
				DirectorPluginSyncDataTypes.EndApplicationPayload endApplicationPayload = SerializerUtil
						.deserializePayload(DirectorPluginSyncDataTypes.EndApplicationPayload.class,
								packet.getMessage());
				if (null == endApplicationPayload) {
					responsePacket = invalidCommand(packet);
					break;
				}
				DirectorPluginSyncDataTypes.EndApplicationReply result = dp.EndApplication(endApplicationPayload);
				reply = SerializerUtil.serializePayload(result);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			case "GetApplicationIcon":
				DirectorPluginSyncDataTypes.GetApplicationIconPayload getIconPayload = SerializerUtil
						.deserializePayload(DirectorPluginSyncDataTypes.GetApplicationIconPayload.class,
								packet.getMessage());
				if (null == getIconPayload) {
					responsePacket = invalidCommand(packet);
					break;
				}
				DirectorPluginSyncDataTypes.GetApplicationIconReply icon = dp.GetApplicationIcon(getIconPayload);
				reply = SerializerUtil.serializePayload(icon);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			// This case reads the same EnumerateTasksPayload type as GetRunningApplications but
			// sends it to EnumerateProcesses, so the same request bytes are valid for both
			// commands.
			case "GetRunningProcesses":
				DirectorPluginSyncDataTypes.EnumerateTasksPayload enumerateProcessesPayload = SerializerUtil
						.deserializePayload(DirectorPluginSyncDataTypes.EnumerateTasksPayload.class,
								packet.getMessage());
				if (null == enumerateProcessesPayload) {
					responsePacket = invalidCommand(packet);
					break;
				}
				DirectorPluginSyncDataTypes.ArrayOfRunningProcess processes = dp
						.EnumerateProcesses(enumerateProcessesPayload);
				reply = SerializerUtil.serializePayload(processes);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			case "EndProcess":
				DirectorPluginSyncDataTypes.EndProcessPayload endProcessPayload = SerializerUtil
						.deserializePayload(DirectorPluginSyncDataTypes.EndProcessPayload.class, packet.getMessage());
				if (null == endProcessPayload) {
					responsePacket = invalidCommand(packet);
					break;
				}
				DirectorPluginSyncDataTypes.EndProcessReply errorCode = dp.EndProcess(endProcessPayload);
				reply = SerializerUtil.serializePayload(errorCode);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			// GetRAConnectionString declares PluginException, and executeCommand has no throws
			// clause, so PluginException has to be unchecked. If it is thrown, it propagates out
			// through onMessageReceived and the rest of the batch is not processed.
			case "GetRAConnectionString":
				DirectorPluginSyncDataTypes.GetRAConnectionStringPayload shadowPayload = SerializerUtil
						.deserializePayload(DirectorPluginSyncDataTypes.GetRAConnectionStringPayload.class,
								packet.getMessage());
				if (null == shadowPayload) {
					responsePacket = invalidCommand(packet);
					break;
				}
				DirectorPluginSyncDataTypes.GetRAConnectionStringReply shadowString =
						dp.GetRAConnectionString(shadowPayload);
				reply = SerializerUtil.serializePayload(shadowString);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			// Like GetDiskOperationSpec, GetMachineMetricValues, GetDiskMetrics and IsGpuAvailable
			// take no payload and always answer Ok with the serialized result.
			case "GetMachineMetricValues":
				DirectorPluginSyncDataTypes.MachineMetrics machineMetrics = dp.GetMachineMetricValues();
				reply = SerializerUtil.serializePayload(machineMetrics);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			case "GetHdxProtocol":
				DirectorPluginSyncDataTypes.HdxProtocolPayload hdxProtocolPayload = SerializerUtil
						.deserializePayload(DirectorPluginSyncDataTypes.HdxProtocolPayload.class, packet.getMessage());
				if (null == hdxProtocolPayload) {
					responsePacket = invalidCommand(packet);
					break;
				}
				DirectorPluginSyncDataTypes.HdxProtocolReply hdxProtocolReply = dp.GetHdxProtocol(hdxProtocolPayload);
				reply = SerializerUtil.serializePayload(hdxProtocolReply);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			case "GetDiskMetrics":
				DirectorPluginSyncDataTypes.DiskMetrics diskMetrics = dp.GetDiskMetrics();
				reply = SerializerUtil.serializePayload(diskMetrics);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			case "IsGpuAvailable":
				DirectorPluginSyncDataTypes.BOOL isGpuAvailable = dp.IsGpuAvailable();
				reply = SerializerUtil.serializePayload(isGpuAvailable);
				errorMessage = "Success";
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				break;

			// GpuInfo is the only parameterless reply that is checked for null. Null is reported
			// with the same InvalidCommand status and text as an unknown command name.
			case "GetGpuInfo":
				DirectorPluginSyncDataTypes.GpuInfo gpuInfo = dp.GetGpuInfo();
				if (null != gpuInfo) {
					reply = SerializerUtil.serializePayload(gpuInfo);
					errorMessage = "Success";
					responsePacket = new PluginSynchronousMessageResponse(
							PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				} else {
					errorMessage = "Invalid Command : " + packet.getCommandName();
					reply = StringUtils.getBytesUsAscii(errorMessage);
					responsePacket = new PluginSynchronousMessageResponse(
							PluginCommon.PluginSynchronousMessageSuccessStatus.InvalidCommand, errorMessage, reply);
				}
				break;

			// A null GpuMetrics result is handled like a null GpuInfo: it returns the
			// InvalidCommand reply rather than serializing null.
			case "GetGpuMetrics":
				DirectorPluginSyncDataTypes.GpuMetrics gpuMetrics = dp.GetGpuMetrics();
				if (null != gpuMetrics) {
					reply = SerializerUtil.serializePayload(gpuMetrics);
					errorMessage = "Success";
					responsePacket = new PluginSynchronousMessageResponse(
							PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
				} else {
					errorMessage = "Invalid Command : " + packet.getCommandName();
					reply = StringUtils.getBytesUsAscii(errorMessage);
					responsePacket = new PluginSynchronousMessageResponse(
							PluginCommon.PluginSynchronousMessageSuccessStatus.InvalidCommand, errorMessage, reply);
				}
				break;

			// The default branch builds the same reply that invalidCommand returns, but inline.
			default:
				errorMessage = "Invalid Command : " + packet.getCommandName();
				reply = StringUtils.getBytesUsAscii(errorMessage);
				responsePacket = new PluginSynchronousMessageResponse(
						PluginCommon.PluginSynchronousMessageSuccessStatus.InvalidCommand, errorMessage, reply);
				break;
		}
		// Every branch assigns responsePacket before its break, so the method never returns null,
		// provided dp or serialization does not throw.
		Log.trace("DirectorVdaPlugin.ExecuteCommand: Exit");
		return responsePacket;
	}

	/**
	 * This relies on startPlugin having assigned directorSysStat. Only the sampler is stopped
	 * here; the receiver, listener and delegate registrations are left as they are.
	 */
	public void stopPlugin() {
		//stop the plugin.
		directorSysStat.stop();
		Log.trace("DirectorVdaPlugin.StopPlugin: Director VDA plugin stopped successfully");
	}
}
