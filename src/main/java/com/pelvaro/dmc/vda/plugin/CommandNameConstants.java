/*
 * Holds the command names passed through the plugin command queue as string constants in a final
 * class. Most values equal their field names, but PluginName, EnumerateTasks and
 * EnumerateProcesses carry different strings, so code matching a received command name must
 * compare against the value rather than the field name.
 */
package com.pelvaro.dmc.vda.plugin;

/**
 * Command names used by the Director plugin
 */
public final class CommandNameConstants {

    // VDA plugin's name
    public static final String PluginName = "DirectorPlugin";

    // Constants for command names
    public static final String GetWindowsSessionId = "GetWindowsSessionId";
    public static final String GetIcaLatency = "GetIcaLatency";
    public static final String GetDiskOperationSpec = "GetDiskOperationSpec";
    /**
     * The value sent is "GetRunningApplications", not the field's own name.
     */
    public static final String EnumerateTasks = "GetRunningApplications";
    public static final String EndApplication = "EndApplication";
    public static final String GetApplicationIcon = "GetApplicationIcon";
    /**
     * The value sent is "GetRunningProcesses", not the field's own name.
     */
    public static final String EnumerateProcesses = "GetRunningProcesses";
    public static final String EndProcess = "EndProcess";
    public static final String GetRAConnectionString = "GetRAConnectionString";
    public static final String GetMachineMetricValues = "GetMachineMetricValues";
    public static final String GetHdxProtocol = "GetHdxProtocol";
    public static final String GetDiskMetrics = "GetDiskMetrics";
    public static final String GetGpuInfo = "GetGpuInfo";
    public static final String GetGpuMetrics = "GetGpuMetrics";
    public static final String IsGpuAvailable = "IsGpuAvailable";
}
