/*
 * Declares an agent heartbeat's lifecycle: configure it, start it with a registrar client, stop
 * it, force an immediate send, respond to RDS maintenance mode and pvd mode changes, and close it.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrar;

public interface ICbpAgentHeartBeat {
    /**
     * Takes all configuration and the failure event up front. The registrar is supplied later, to
     * startHeartbeat.
     */
    void heartbeatInitialize(IInformationManager infoMgr, String vdaRegistrationPath,
                             String vdaRegistrationValueName, AgentCommon.SessionBrokeringMode sessionMode, String defaultDomainServer, int vdaPortNumber,
                             String computerDnsName, Task.Event0 heartbeatFailureEvent, boolean isSilentRegistration,
                             IVdaMetadata vdaMetaData);

    void startHeartbeat(IRegistrar registrarClient);

    void stopHeartbeat();

    void sendImmediateHeartbeat();

    /**
     * Takes no arguments, so the changed mode itself is not passed to the heartbeat.
     */
    void rdsMaintenanceModeChange();

    void pvdModeChange();

    void close();
}
