/*
 * Declares the agent's registration contract: start and stop, suspend and resume, re-registration
 * with a controller, persisting controller and SID lists, callback subscription, and read-only
 * queries for registration state, site GUID, protocol version, brokering mode and the registered
 * controller's name. The interface keeps no state and enforces no order of calls; implementations
 * define both.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.adsupport.ServiceAuthorizationManager;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;

import java.util.List;
import java.util.UUID;

public interface IRegistrationManager {
    void startRegistrationManager();

    void stopRegistrationManager();

    void suspendRegistration();

    void resumeRegistration();

    void reRegisterWithAnyDdc(String registeredDdcFqdn, boolean registeredNeedsReboot, int rebootTimerMinutes);

    /**
     * The first argument nests string lists inside a list, while the user SIDs to publish arrive
     * as one flat list.
     */
    void persistListOfDDCsListOfSids(java.util.List<List<String>> additionalDDCsFromPSRegResult,
                                     java.util.List<String> userSidsToPublish);

    /**
     * The Task5 callback is typed by a registration event, session brokering mode, CBP version,
     * service reference list and Integer, with Void as its first type argument.
     */
    void subscribeForRegistrationNotifications(
            Task.Task5<Void, AgentCommon.RegistrationEvent, AgentCommon.SessionBrokeringMode, AgentCommon.CbpVersion, List<ServiceReference>, Integer> callback);

    ServiceAuthorizationManager getAuthorizationManager();

    boolean getIsRegistered();

    UUID getSiteGuid();

    AgentCommon.CbpVersion getCbpVersion();

    AgentCommon.SessionBrokeringMode getStackSessionMode();

    String getRegisteredDdcFqdn();

    AgentCommon.RegisteredModeValue getRegisteredMode();

    void sendImmediateHeartbeat();

    void resetDelayForAnyActiveRegistrations();

    void iPAddressChanged(AgentCommon.SystemEventReason systemEvent);

    boolean getLhcActive();

    boolean getUserNotifyLogonComplete();

    void vdaIsTainted();

    void transitionToHardRegistered();

    void close();
}
