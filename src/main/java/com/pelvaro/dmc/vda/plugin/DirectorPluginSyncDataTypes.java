/*
 * Groups XML-bound message types that JAXB marshals and unmarshals. Each nested static class is a
 * plain bean whose private fields are reached only through getter and setter pairs, and the setter
 * carries the @XmlElement that fixes the element name and the shared namespace. Most types come in
 * pairs: a payload class holding request inputs such as a session id or process id, and a reply
 * class holding one result value. Two wrapper classes hold lists of the per-item types
 * RunningApplication and RunningProcess, and the enums supply the fixed value sets some fields
 * use. The classes share no state and need no call order.
 */
package com.pelvaro.dmc.vda.plugin;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Sync Channel JaxB data type definitions
 */
public class DirectorPluginSyncDataTypes {

    /**
     * App types
     */

    public enum AppType {

        Local, Hosted, AppV
    }

    ;

    /**
     * collection of running applications
     */
    @XmlRootElement(name = "ArrayOfRunningApplication",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class ArrayOfRunningApplication {

        /**
         * Stays null until the first get or set; getRunningApplication creates it lazily.
         */
        private java.util.List<RunningApplication> RunningApplication;

        /**
         * Never returns null. On the first call with no list set, it stores a new empty ArrayList
         * and returns it, so callers and an unmarshaller can add items straight into the returned
         * list. Example: a fresh wrapper returns a list of size 0; after two adds, a later call
         * returns that same list holding those two items.
         */
        public java.util.List<RunningApplication> getRunningApplication() {
            if (RunningApplication == null) {
                RunningApplication = new java.util.ArrayList<DirectorPluginSyncDataTypes.RunningApplication>();
            }
            return this.RunningApplication;
        }

        @XmlElement(name = "RunningApplication",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setRunningApplication(java.util.List<RunningApplication> value) {
            // Keeps the caller's list itself, not a copy, so later edits through either reference
            // are shared. Passing null makes the next get replace it with a fresh empty list.
            this.RunningApplication = value;
        }
    }

    ;

    /**
     * processes list
     */
    @XmlRootElement(name = "ArrayOfRunningProcess",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class ArrayOfRunningProcess {

        /**
         * Null until first use; getRunningProcess fills it in lazily, the same way the application
         * wrapper does.
         */
        private java.util.List<RunningProcess> RunningProcess;

        /**
         * Builds and keeps an empty ArrayList when none is set, so the result is never null and
         * items added to it stay in this wrapper.
         */
        public java.util.List<RunningProcess> getRunningProcess() {
            if (RunningProcess == null) {
                RunningProcess = new java.util.ArrayList<DirectorPluginSyncDataTypes.RunningProcess>();
            }
            return this.RunningProcess;
        }

        @XmlElement(name = "RunningProcess",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setRunningProcess(java.util.List<RunningProcess> value) {
            // Stores the given list by reference, so the caller and this wrapper see the same
            // entries afterwards.
            this.RunningProcess = value;
        }
    }

    /**
     * get windows session id message data type
     */

    @XmlRootElement(name = "GetWindowsSessionIdReply",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class GetWindowsSessionIdReply {

        /**
         * Primitive long, so it reads 0 until set. If the element is absent on unmarshal, a reply
         * still reports 0, and that cannot be told apart from a real 0.
         */
        private long WindowsSessionId;

        public long getWindowsSessionId() {
            return this.WindowsSessionId;
        }

        /**
         * The explicit name keeps the leading capital. Without it JAXB would derive
         * windowsSessionId from the accessor pair, and the element would no longer match the
         * incoming XML.
         */
        @XmlElement(name = "WindowsSessionId",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setWindowsSessionId(long value) {
            this.WindowsSessionId = value;
        }
    }

    @XmlRootElement(name = "GetWindowsSessionIdPayload",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class GetWindowsSessionIdPayload {

        /**
         * Object type, so unlike the primitive fields it stays null when no value has been set.
         */
        private java.util.UUID BrokerSessionKey;

        public java.util.UUID getBrokerSessionKey() {
            return this.BrokerSessionKey;
        }

        @XmlElement(name = "BrokerSessionKey",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setBrokerSessionKey(java.util.UUID value) {
            this.BrokerSessionKey = value;
        }
    }

    /**
     * For GetIcaLatency
     */
    @XmlRootElement(name = "GetIcaLatencyPayload",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class GetIcaLatencyPayload {

        /**
         * Null until set; no trimming or empty-string check is done here.
         */
        private String UserName;

        public String getUserName() {
            return this.UserName;
        }

        @XmlElement(name = "UserName",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setUserName(String value) {
            this.UserName = value;
        }
    }

    @XmlRootElement(name = "GetIcaLatencyReply",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class GetIcaLatencyReply {

        /**
         * Plain int that defaults to 0 when no Latency element arrives; this class does no unit
         * conversion.
         */
        private int Latency;

        public int getLatency() {
            return this.Latency;
        }

        @XmlElement(name = "Latency",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setLatency(int value) {
            this.Latency = value;
        }
    }

    @XmlRootElement(name = "DiskOperationSpec",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class DiskOperationSpec {

        /**
         * Fractional rate kept as double, so values such as 12.5 transfers per second survive the
         * round trip.
         */
        private double AverageDiskTransfersPerSecond;

        /**
         * Whole-number count; it defaults to 0 when unset.
         */
        private int DiskQueueLength;

        public double getAverageDiskTransfersPerSecond() {
            return this.AverageDiskTransfersPerSecond;
        }

        @XmlElement(name = "AverageDiskTransfersPerSecond",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setAverageDiskTransfersPerSecond(double value) {
            this.AverageDiskTransfersPerSecond = value;
        }

        public int getDiskQueueLength() {
            return this.DiskQueueLength;
        }

        @XmlElement(name = "DiskQueueLength",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setDiskQueueLength(int value) {
            this.DiskQueueLength = value;
        }
    }

    @XmlRootElement(name = "MachineMetrics",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class MachineMetrics {

        /**
         * The setter takes any int, and no 0 to 100 range is enforced here. A value such as 150 is
         * stored and marshalled unchanged.
         */
        private int PercentageMemoryUsage;

        /**
         * Same rule as the memory figure: any int is accepted, and the default is 0.
         */
        private int PercentageProcessorUsage;

        public int getPercentageMemoryUsage() {
            return this.PercentageMemoryUsage;
        }

        @XmlElement(name = "PercentageMemoryUsage",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setPercentageMemoryUsage(int value) {
            this.PercentageMemoryUsage = value;
        }

        public int getPercentageProcessorUsage() {
            return this.PercentageProcessorUsage;
        }

        @XmlElement(name = "PercentageProcessorUsage",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setPercentageProcessorUsage(int value) {
            this.PercentageProcessorUsage = value;
        }
    }

    @XmlRootElement(name = "DiskMetrics",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class DiskMetrics {

        /**
         * Held as long, so counts beyond the int limit of 2,147,483,647 still fit.
         */
        private long ReadOperationsPerSec;

        private long WriteOperationsPerSec;

        /**
         * Kept as double because it is a fraction of a second per transfer; 0.004, for example,
         * must not be rounded to 0.
         */
        private double AverageDiskSecPerTransfer;

        public long getReadOperationsPerSec() {
            return this.ReadOperationsPerSec;
        }

        @XmlElement(name = "ReadOperationsPerSec",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setReadOperationsPerSec(long value) {
            this.ReadOperationsPerSec = value;
        }

        public long getWriteOperationsPerSec() {
            return this.WriteOperationsPerSec;
        }

        @XmlElement(name = "WriteOperationsPerSec",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setWriteOperationsPerSec(long value) {
            this.WriteOperationsPerSec = value;
        }

        public double getAverageDiskSecPerTransfer() {
            return this.AverageDiskSecPerTransfer;
        }

        @XmlElement(name = "AverageDiskSecPerTransfer",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setAverageDiskSecPerTransfer(double value) {
            this.AverageDiskSecPerTransfer = value;
        }
    }


    /**
     * used as part of GpuInfo message
     */
    @XmlRootElement(name = "GpuVirtualizationMode",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public enum GpuVirtualizationMode {

        @XmlElement(name = "None", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        None,

        @XmlElement(name = "PassThrough",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        PassThrough,

        @XmlElement(name = "vGpu", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        vGpu,

        @XmlElement(name = "HostvGpu",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        HostvGpu,

        @XmlElement(name = "HostvSga",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        HostvSga,
    }

    ;

    /**
     * used as part of GpuInfo message
     */
    @XmlRootElement(name = "GpuMake",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public enum GpuMake {

        /**
         * A fixed value set. Each constant's name is its text form, so adding or renaming a
         * constant changes which strings are accepted.
         */
        @XmlElement(name = "Nvidia", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        Nvidia,

        @XmlElement(name = "Intel", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        Intel,

        @XmlElement(name = "Amd", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        Amd,

        @XmlElement(name = "Others", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        Others,
    }

    ;

    /**
     * Binds the root element name boolean in the serialization namespace to a two-value enum
     * instead of a Java boolean.
     */
    @XmlRootElement(name = "boolean", namespace = "http://schemas.microsoft.com/2003/10/Serialization/")
    public enum BOOL {
        @XmlEnumValue("true") TRUE,
        @XmlEnumValue("false") FALSE
    }

    ;

    @XmlRootElement(name = "GpuInfo",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class GpuInfo {

        /**
         * Enum reference, null until set; marshalling writes it through the GpuMake constant
         * names.
         */
        private GpuMake Make;

        /**
         * Kept as free text, so a version such as 1.2.3 passes through without any parsing.
         */
        private String DriverVersion;

        /**
         * long count; it reads 0 when no DeviceCount element is present.
         */
        private long DeviceCount;

        /**
         * May hold several modes at once, and it stays null when none are set.
         */
        private GpuVirtualizationMode[] VirtualizationModes;

        public GpuMake getMake() {
            return this.Make;
        }

        @XmlElement(name = "Make",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setMake(GpuMake value) {
            this.Make = value;
        }

        public String getDriverVersion() {
            return this.DriverVersion;
        }

        @XmlElement(name = "DriverVersion",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setDriverVersion(String value) {
            this.DriverVersion = value;
        }

        public long getDeviceCount() {
            return this.DeviceCount;
        }

        @XmlElement(name = "DeviceCount",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setDeviceCount(long value) {
            this.DeviceCount = value;
        }

        /**
         * Returns the stored array itself, not a clone as GetApplicationIconReply.getIcon does, so
         * writes into the result change this object.
         */
        public GpuVirtualizationMode[] getVirtualizationModes() {
            return this.VirtualizationModes;
        }

        @XmlElement(name = "VirtualizationModes",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setVirtualizationModes(GpuVirtualizationMode[] value) {
            // Stores the caller's array reference, so later edits by the caller show here too.
            this.VirtualizationModes = value;
        }
    }


    @XmlRootElement(name = "GpuMetrics",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class GpuMetrics {

        /**
         * Stored as long, and no percentage range is checked; any value the sender puts in is
         * kept.
         */
        private long GpuUtilization;

        private long MemoryUtilization;

        private long EncoderUtilization;

        private long DecoderUtilization;

        public long getGpuUtilization() {
            return this.GpuUtilization;
        }

        @XmlElement(name = "GpuUtilization",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setGpuUtilization(long value) {
            this.GpuUtilization = value;
        }

        public long getMemoryUtilization() {
            return this.MemoryUtilization;
        }

        @XmlElement(name = "MemoryUtilization",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setMemoryUtilization(long value) {
            this.MemoryUtilization = value;
        }

        public long getEncoderUtilization() {
            return this.EncoderUtilization;
        }

        @XmlElement(name = "EncoderUtilization",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setEncoderUtilization(long value) {
            this.EncoderUtilization = value;
        }

        public long getDecoderUtilization() {
            return this.DecoderUtilization;
        }

        @XmlElement(name = "DecoderUtilization",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setDecoderUtilization(long value) {
            this.DecoderUtilization = value;
        }
    }


    /**
     * For EnumerateTasks
     */

    @XmlRootElement(name = "EnumerateTasksPayload",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class EnumerateTasksPayload {

        /**
         * A String here, whereas GetWindowsSessionIdPayload keys its request by a UUID; each
         * payload carries only the id form it declares.
         */
        private String SessionId;

        public String getSessionId() {
            return this.SessionId;
        }

        @XmlElement(name = "SessionId",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setSessionId(String value) {
            this.SessionId = value;
        }
    }

    @XmlRootElement(name = "HdxProtocolPayload",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class HdxProtocolPayload {

        /**
         * Null until set; the class neither validates nor parses the id.
         */
        private String SessionId;

        public String getSessionId() {
            return this.SessionId;
        }

        @XmlElement(name = "SessionId",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setSessionId(String value) {
            this.SessionId = value;
        }
    }

    @XmlRootElement(name = "HdxProtocolReply",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class HdxProtocolReply {

        /**
         * Free-form String reply value, kept exactly as received.
         */
        private String HdxProtocolValue;

        public String getHdxProtocolValue() {
            return this.HdxProtocolValue;
        }

        @XmlElement(name = "HdxProtocolValue",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setHdxProtocolValue(String value) {
            this.HdxProtocolValue = value;
        }
    }

    @XmlRootElement(name = "RunningApplication",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class RunningApplication {

        /**
         * Null until set; the title text is not checked.
         */
        private String Title;

        /**
         * long so a 64-bit handle value fits without truncation.
         */
        private long WindowHandle;

        /**
         * Primitive boolean defaulting to false, so a missing Status element reads the same as an
         * explicit false.
         */
        private boolean Status;

        /**
         * int, the same type as RunningProcess.ProcessId and EndProcessPayload.ProcessId, so an id
         * can be copied between them without conversion.
         */
        private int ProcessId;

        /**
         * Uses the AppType enum, so only Local, Hosted or AppV can be carried; it is null when
         * unset.
         */
        private AppType ApplicationType;

        public String getTitle() {
            return this.Title;
        }

        @XmlElement(name = "Title",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setTitle(String value) {
            this.Title = value;
        }

        public long getWindowHandle() {
            return this.WindowHandle;
        }

        @XmlElement(name = "WindowHandle",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setWindowHandle(long value) {
            this.WindowHandle = value;
        }

        public boolean getStatus() {
            return this.Status;
        }

        @XmlElement(name = "Status",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setStatus(boolean value) {
            this.Status = value;
        }

        public int getProcessId() {
            return this.ProcessId;
        }

        @XmlElement(name = "ProcessId",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setProcessId(int value) {
            this.ProcessId = value;
        }

        public AppType getApplicationType() {
            return this.ApplicationType;
        }

        @XmlElement(name = "ApplicationType",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setApplicationType(AppType value) {
            this.ApplicationType = value;
        }
    }

    @XmlRootElement(name = "EndApplicationPayload",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class EndApplicationPayload {

        /**
         * long, so it can carry the same 64-bit range as the handle values in RunningApplication.
         */
        private long ApplicationId;

        /**
         * String id that goes alongside the numeric application id in the same payload.
         */
        private String SessionId;

        public long getApplicationId() {
            return this.ApplicationId;
        }

        @XmlElement(name = "ApplicationId",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setApplicationId(long value) {
            this.ApplicationId = value;
        }

        public String getSessionId() {
            return this.SessionId;
        }

        @XmlElement(name = "SessionId",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setSessionId(String value) {
            this.SessionId = value;
        }
    }

    @XmlRootElement(name = "EndApplicationReply",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class EndApplicationReply {

        /**
         * 0 both when unset and when the sender writes 0. The class attaches no meaning to
         * particular codes.
         */
        private int ErrorCode;

        public int getErrorCode() {
            return this.ErrorCode;
        }

        @XmlElement(name = "ErrorCode",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setErrorCode(int value) {
            this.ErrorCode = value;
        }
    }

    @XmlRootElement(name = "GetApplicationIconPayload",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class GetApplicationIconPayload {

        /**
         * Same long type as EndApplicationPayload.ApplicationId, so one value can target either
         * request.
         */
        private long ApplicationId;

        private String SessionId;

        public long getApplicationId() {
            return this.ApplicationId;
        }

        @XmlElement(name = "ApplicationId",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setApplicationId(long value) {
            this.ApplicationId = value;
        }

        public String getSessionId() {
            return this.SessionId;
        }

        @XmlElement(name = "SessionId",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setSessionId(String value) {
            this.SessionId = value;
        }
    }

    @XmlRootElement(name = "GetApplicationIconReply",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class GetApplicationIconReply {

        /**
         * Only reached through the copying accessors below, so no outside reference to this array
         * exists.
         */
        private byte[] Icon;

        /**
         * Hands back a clone, so a caller editing the returned bytes cannot alter the stored icon;
         * null passes through as null.
         */
        public byte[] getIcon() {
            return Icon != null ? Icon.clone() : null;
        }

        @XmlElement(name = "Icon",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setIcon(byte[] value) {
            // Copies on the way in as well. Example: after setIcon(a), setting a[0] = 5 leaves the
            // stored first byte as it was. A null argument clears the field.
            this.Icon = value != null ? value.clone() : null;
        }
    }

    @XmlRootElement(name = "RunningProcess",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class RunningProcess {

        /**
         * int process id; it defaults to 0 when unset.
         */
        private int ProcessId;

        /**
         * String here, unlike the int process id, so the two ids are not interchangeable.
         */
        private String SessionId;

        private String ProcessName;

        private String UserName;

        /**
         * int counted in kilobytes, so it tops out at 2,147,483,647 KB, roughly 2 TiB of private
         * memory.
         */
        private int MemoryPrivateInKB;

        /**
         * Any int is accepted; no 0 to 100 bound is applied.
         */
        private int CpuUsagePercent;

        public int getProcessId() {
            return this.ProcessId;
        }

        @XmlElement(name = "ProcessId",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setProcessId(int value) {
            this.ProcessId = value;
        }

        public String getSessionId() {
            return this.SessionId;
        }

        @XmlElement(name = "SessionId",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setSessionId(String value) {
            this.SessionId = value;
        }

        public String getProcessName() {
            return this.ProcessName;
        }

        @XmlElement(name = "ProcessName",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setProcessName(String value) {
            this.ProcessName = value;
        }

        public String getUserName() {
            return this.UserName;
        }

        @XmlElement(name = "UserName",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setUserName(String value) {
            this.UserName = value;
        }

        public int getMemoryPrivateInKB() {
            return this.MemoryPrivateInKB;
        }

        @XmlElement(name = "MemoryPrivateInKB",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setMemoryPrivateInKB(int value) {
            this.MemoryPrivateInKB = value;
        }

        public int getCpuUsagePercent() {
            return this.CpuUsagePercent;
        }

        @XmlElement(name = "CpuUsagePercent",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setCpuUsagePercent(int value) {
            this.CpuUsagePercent = value;
        }
    }

    @XmlRootElement(name = "EndProcessPayload",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class EndProcessPayload {

        /**
         * Same int type as RunningProcess.ProcessId, so a listed process can be passed straight
         * into this request.
         */
        private int ProcessId;

        public int getProcessId() {
            return this.ProcessId;
        }

        @XmlElement(name = "ProcessId",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setProcessId(int value) {
            this.ProcessId = value;
        }
    }

    @XmlRootElement(name = "EndProcessReply",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class EndProcessReply {

        /**
         * Defaults to 0. A reply with no ErrorCode element therefore reads the same as one that
         * sent 0.
         */
        private int ErrorCode;

        public int getErrorCode() {
            return this.ErrorCode;
        }

        @XmlElement(name = "ErrorCode",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setErrorCode(int value) {
            this.ErrorCode = value;
        }
    }

    @XmlRootElement(name = "GetRAConnectionStringPayload",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class GetRAConnectionStringPayload {

        /**
         * Session id as a String, the same form used by EnumerateTasksPayload and
         * HdxProtocolPayload.
         */
        private String SessionId;

        public String getSessionId() {
            return this.SessionId;
        }

        @XmlElement(name = "SessionId",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setSessionId(String value) {
            this.SessionId = value;
        }
    }

    @XmlRootElement(name = "GetRAConnectionStringReply",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
    public static class GetRAConnectionStringReply {

        /**
         * Returned as an opaque String; this class does not parse or check its contents.
         */
        private String RAConnectionString;

        public String getRAConnectionString() {
            return this.RAConnectionString;
        }

        @XmlElement(name = "RAConnectionString",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.Dmc.Vda.Command")
        public void setRAConnectionString(String value) {
            this.RAConnectionString = value;
        }
    }

}
