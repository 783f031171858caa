/*
 * Declares an internal counterpart to INotificationManager in which session, app and user-token
 * events arrive as NotificationManager entry objects. The channel can be opened with no arguments
 * or to a given controller DNS name and port, and it can be closed.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;

import java.util.List;

public interface INotificationManagerInternal {
    void notifyListenerStateChange(AgentCommon.AgentProtocol protocol, AgentCommon.AgentListenerState state);
    void notifyConnectEvent(AgentCommon.AgentProtocol protocol);
    void notifySessionEvent(NotificationManager.NotifySessionEntry entry);
    void notifyAppEvent(NotificationManager.NotifyAppEntry entry);
    void notifyUserToken(NotificationManager.NotifyUserEntry entry);
    void openChannel();
    void openChannel(String controllerDns, int portNumber);
    void closeChannel();
    /**
     * Passes the registration event and session mode together with the service references.
     */
    void notificationManagerRegistration(AgentCommon.RegistrationEvent registrationEvent, AgentCommon.SessionBrokeringMode sessionMode, List<ServiceReference> notificationManagerWcfServices);
}
