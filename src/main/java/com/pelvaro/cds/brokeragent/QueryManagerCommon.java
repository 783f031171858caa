package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.Task;

/**
 * Query manager common code.
 */
public class QueryManagerCommon
{
    //#region Events

    /**
     * Event to tell listeners that a query cycle may be starting or ending.
     */
    private static Task.Event1<QueryEventState> QueryEvent = new Task.Event1<QueryEventState>();

    //#endregion

    //#region Methods

    /**
     * Triggers query event notification to the subscribers.
     * @param queryEventReason
     */
    public static void triggerQueryNotificationEvent(QueryEventState queryEventReason)
    {
        // The event is static, so every subscriber in the process receives each state change.
        // Subscribers run from this call.
        QueryEvent.invoke(queryEventReason);
    }

    /**
     * Public method for other callers within agent service to listen for the query event state changes.
     * @param callersNotifyMethod
     */
    public static void subscribeForQueryNotifications(Task.Task1<Void, QueryEventState> callersNotifyMethod)
    {
        // Subscriptions live in the static event and are never removed here, so a subscriber stays
        // registered as long as the class is loaded.
        QueryEvent.subscribe(callersNotifyMethod);
    }

    //#endregion
}
