/*
 * Implements INotificationManagerInternal by rejecting every operation: the constructor and each
 * interface method throw a RuntimeException with the same unsupported CBP v1 message. Because the
 * constructor itself throws, no caller or subclass can ever finish building an instance, so
 * reaching this class ends in that exception.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;

import java.util.List;

public class NotificationServiceClassCBPV1 implements INotificationManagerInternal
{

    /**
     * The arguments are ignored; construction always fails before any state is set.
     */
    public NotificationServiceClassCBPV1(List<ServiceReference> sinkServices, IInformationManager informationManager)
    {
        throw new RuntimeException("Unsupported CBP v1 request detected.");
    }

    @Override
    public void notificationManagerRegistration(AgentCommon.RegistrationEvent registrationEvent,
            AgentCommon.SessionBrokeringMode sessionBrokeringMode, List<ServiceReference> sinkServices)
    {
        throw new RuntimeException("Unsupported CBP v1 request detected.");
    }

    @Override
    public void notifyListenerStateChange(AgentCommon.AgentProtocol protocol,
            AgentCommon.AgentListenerState listenState)
    {
        throw new RuntimeException("Unsupported CBP v1 request detected.");
    }

    @Override
    public void notifyConnectEvent(AgentCommon.AgentProtocol protocol)
    {
        throw new RuntimeException("Unsupported CBP v1 request detected.");
    }

    @Override
    public void notifySessionEvent(NotificationManager.NotifySessionEntry sessionEntry)
    {
        throw new RuntimeException("Unsupported CBP v1 request detected.");
    }

    @Override
    public void notifyAppEvent(NotificationManager.NotifyAppEntry appEntry)
    {
        throw new RuntimeException("Unsupported CBP v1 request detected.");
    }

    @Override
    public void notifyUserToken(NotificationManager.NotifyUserEntry userEntry)
    {
        throw new RuntimeException("Unsupported CBP v1 request detected.");
    }

    @Override
    public void openChannel()
    {
        throw new RuntimeException("Unsupported CBP v1 request detected.");
    }

    /**
     * Like the no-argument overload, this throws without using the ticket cache or user id.
     */
    @Override
    public void openChannel(String ticketCache, int userId)
    {
        throw new RuntimeException("Unsupported CBP v1 request detected.");
    }

    @Override
    public void closeChannel()
    {
        throw new RuntimeException("Unsupported CBP v1 request detected.");
    }
}
