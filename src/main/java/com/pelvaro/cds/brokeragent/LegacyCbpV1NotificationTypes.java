/*
 * Holds string constants for query notification kinds; TestQuery's value is lowercase "test" and
 * FtaQueryId's is "FTAQuery", so neither matches its field name.
 */
package com.pelvaro.cds.brokeragent;

/**
 * Notification types for legacy CBPv1 communication
 */
public class LegacyCbpV1NotificationTypes {
    public static final String GenericWorkerQuery = "GenericWorkerQuery";
    public static final String UserOnlyQuery = "UserOnlyQuery";
    public static final String TestQuery = "test";
    public static final String FtaQueryId = "FTAQuery";
}
