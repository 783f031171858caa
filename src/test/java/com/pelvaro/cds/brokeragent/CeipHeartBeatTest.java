package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;

import java.util.Map;

import org.junit.Test;

import stubs.ceip.CeipCollectorStandIn;

/**
 * The agent's CEIP heartbeat, made and started as AgentService does, posts the agent's
 * values to the collector stand-in about 30 seconds after the start. The JVM reaches the stand-in
 * by settings only: the hosts file of surefire's jdk.net.hosts.file maps the heartbeat URL's host
 * to 127.0.0.1, and the trust store bin/setup.sh makes holds the stand-in's certificate.
 */
public class CeipHeartBeatTest {

    @Test
    public void theHeartbeatPostsTheAgentsValuesToTheCollector() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", CeipCollectorStandIn.TrustStorePath);
        System.setProperty("javax.net.ssl.trustStorePassword", CeipCollectorStandIn.StorePassword);
        TestAgent.seedRegistry();
        Registry registry = new Registry();
        IRegistryKey ceip = registry.localMachine(true).openSubkey(RegistryNames.CeipRegistryRoot, true);
        ceip.setValue(RegistryNames.CeipHeartBeatDisable, 0);
        InformationManager info = new InformationManager(registry.localMachine().openSubkey(RegistryNames.VdaRegistryRoot),
                registry.localMachine().openSubkey(RegistryNames.VdaPolicyRegistryRoot), AgentCommon.VdaExecutionMode.Normal, 0);

        CeipCollectorStandIn collector = new CeipCollectorStandIn(CeipCollectorStandIn.DefaultPort, CeipCollectorStandIn.KeyStorePath);
        collector.start();
        CeipHeartBeat heartBeat = new CeipHeartBeat(info);
        try {
            heartBeat.startHeartbeat();
            assertTrue("no post reached the collector stand-in", TestAgent.waitFor(() -> !collector.getPosts().isEmpty(), 45000));
        } finally {
            heartBeat.close();
            collector.stop();
        }

        Map<String, String> post = collector.getPosts().get(0);
        String machineGuid = ceip.getValue(RegistryNames.CEIPMachineGuid, String.class);
        assertEquals(machineGuid, post.get("cid"));
        assertEquals(machineGuid, post.get("el"));
        assertEquals(info.getOsType(), post.get("cd1"));
        assertEquals(info.getVdaVersion(), post.get("cd3"));
        assertEquals("heartbeat", post.get("ec"));
        assertTrue(post.get("tid").startsWith("UA-"));
        ceip.close();
        info.close();
        registry.close();
    }
}
