/*
 * Holds value name strings as constants. All of them except WorkstationState and SessionKeyPrefix
 * begin with a dot, and several contain further dots, such as BrokeringUserSid's
 * ".Brokering.UserSid".
 */
package com.pelvaro.cds.brokeragent;

/**
 * Names of values that can be reported for user sessions for legacy CBP v1 compatibility.
 */
public class LegacyCbpV1SessionValueNames {
    public static final String LogonTime = ".LogonTime";
    public static final String ConnectedViaIP = ".ConnectedViaIP";
    public static final String UserSid = ".UserSid";
    public static final String BrokeringUserSid = ".Brokering.UserSid";
    public static final String ConnectionProtocol = ".Connection.Protocol";
    public static final String ConnectionEncryptionLevel = ".Connection.EncryptionLevel";
    public static final String ClientAddress = ".Client.Address";
    public static final String ClientName = ".Client.Name";
    public static final String ClientHardwareId = ".Client.HardwareId";
    public static final String ClientVersion = ".Client.Version";
    public static final String ClientClientBuildNumber = ".Client.ClientBuildNumber";
    public static final String DisplayHorizontalResolution = ".Display.HorizontalResolution";
    public static final String DisplayVerticalResolution = ".Display.VerticalResolution";
    public static final String ConditionIcaLatency = ".Condition.ICALatency";
    /**
     * Unlike the other dotted names, this one also ends with a dot.
     */
    public static final String Applications = ".Applications.";
    public static final String SessionState = ".State";
    public static final String ControllerSessionId = ".Brokering.ControllerSessionID";
    public static final String Instances = ".Instances";
    /**
     * Has no leading dot, unlike the names above it.
     */
    public static final String WorkstationState = "Workstation.State";
    /**
     * The only value ending in a colon, and the only field here named as a prefix rather than a
     * value name.
     */
    public static final String SessionKeyPrefix = "Session.0:";
}
