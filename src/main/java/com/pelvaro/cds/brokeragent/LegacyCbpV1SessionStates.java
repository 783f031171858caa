/*
 * Holds seven session state strings as constants, each value spelled exactly like its field name,
 * so the field name shows the exact string that is compared or reported.
 */
package com.pelvaro.cds.brokeragent;

/**
 * User session states for legacy CBP v1 communication
 */
public class LegacyCbpV1SessionStates {
    public static final String Connected = "Connected";
    public static final String PreparingNewSession = "PreparingNewSession";
    public static final String Reconnecting = "Reconnecting";
    public static final String Active = "Active";
    public static final String Deleted = "Deleted";
    public static final String Disconnected = "Disconnected";
    public static final String ConsoleLoggedIn = "ConsoleLoggedIn";
}
