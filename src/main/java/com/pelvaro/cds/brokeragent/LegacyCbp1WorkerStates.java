package com.pelvaro.cds.brokeragent;

/**
 * Worker state constants for legacy CBP v1 communication
 */
public class LegacyCbp1WorkerStates {
    /**
     * The values are case-sensitive literals, and renaming a field does not change its value.
     */
    public static final String Available = "Available";
    public static final String FullCapacity = "FullCapacity";
}
