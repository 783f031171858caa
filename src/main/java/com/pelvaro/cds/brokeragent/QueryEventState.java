package com.pelvaro.cds.brokeragent;

/**
 * Defines the state of the query manger query task. Used to notifiy the listening callers of query status.
 */
public enum QueryEventState
{
    /**
     * Querying all sessions starts
     */
    QueryAllSessionsStart,
    /**
     * Querying all sessions ends
     */
    QueryAllSessionsEnd,
}
