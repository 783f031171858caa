/*
 * Declares the notification manager: it is set up through initialize with an IInformationManager
 * and receives listener, connect, session and app events.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.Task;

import java.util.List;
import java.util.UUID;

public interface INotificationManager {
    void initialize(IInformationManager infoMgr);
    void notifyListenerStateChange(AgentCommon.AgentProtocol protocol, AgentCommon.AgentListenerState state);
    void notifyConnectEvent(AgentCommon.AgentProtocol protocol);
    /**
     * Passes the extra event bytes together with a separate count.
     */
    void notifySessionEvent(UUID sessionKey, AgentCommon.AgentSessionEvent sessionEvent, AgentCommon.TerminateReasonCode terminationReason, byte[] eventExtraInfo, int eventExtraInfoCount);
    void notifyAppEvent(UUID sessionKey, AgentCommon.AgentAppEvent appEvent, String argsForAppLaunch);
    void close();

    void queryUserTokens(List<UUID> keyList);

    /**
     * Handlers receive a NotificationType and an Object payload, and unsubscribe takes the same
     * handler type.
     */
    void subscribeForNotificationsEvents(Task.Task2<Void, AgentCommon.NotificationType, Object> handler);
    void unsubscribeForNotificationsEvents(Task.Task2<Void, AgentCommon.NotificationType, Object> handler);
}
