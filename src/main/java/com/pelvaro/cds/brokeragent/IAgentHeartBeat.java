/*
 * Declares the agent heartbeat contract: startHeartbeat takes the port, protocol versions, server
 * addresses, registrar and key, and the other methods stop it, trigger an immediate beat or close
 * it.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrar;

public interface IAgentHeartBeat {
    Task.Event0 HeartbeatFailureEvent = null;

    void startHeartbeat(int port, AgentCommon.CbpVersion cbpVersion, AgentCommon.SessionBrokeringMode sessionMode,
        String sessionServerFqdn, String sessionServerIp, IRegistrar registrar, String workerId,
        String aesKey, boolean forceIpv6Registration);

    void stopHeartbeat();

    void sendImmediateHeartbeat();

    void close();
}
