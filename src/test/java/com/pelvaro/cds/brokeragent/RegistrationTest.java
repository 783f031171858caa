package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.protocol.controller.registrar.RegisterRequest;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.controller.ControllerStandIn;

/**
 * The agent registers with the controller of its ListOfDDCs, becomes hard registered when the
 * controller calls back, keeps a heartbeat at the controller's period and registers again when it
 * loses the controller.
 */
public class RegistrationTest {

    private static final int HeartbeatMs = 2000;
    private static ControllerStandIn controller;

    @BeforeClass
    public static void start() throws Exception {
        controller = TestAgent.startRegistering(HeartbeatMs);
    }

    @AfterClass
    public static void stop() {
        TestAgent.stop(controller);
    }

    private static IRegistrationManager registrationManager() throws Exception {
        return TestAgent.informationManager().getRegistrationManager();
    }

    @Test
    public void registersHardAndKeepsAHeartbeatThenRegistersAgainWhenTheControllerReturns() throws Exception {
        assertTrue(TestAgent.waitFor(() -> !controller.getCalls("CallBack").isEmpty(), 60000));
        ControllerStandIn.Call register = controller.getCalls("Register").get(0);
        RegisterRequest request = (RegisterRequest) register.request;
        assertEquals("VDA1$@EXAMPLE.TEST", register.principal);
        assertTrue(request.getId().startsWith("S-1-5-21-"));
        assertEquals(4, request.getServices().getServiceReference().size());
        assertTrue(request.getWorkerCapabilities().getString().contains("CBP1_5"));
        assertTrue(TestAgent.waitFor(() -> getMode() == AgentCommon.RegisteredModeValue.Hard, 10000));

        // The first heartbeats come at the agent's own start-up pace, then at the controller's period.
        assertTrue(TestAgent.waitFor(() -> controller.getCalls("Ping2").size() >= 4, 60000));
        List<ControllerStandIn.Call> pings = controller.getCalls("Ping2");
        long interval = pings.get(3).time - pings.get(2).time;
        assertTrue("heartbeat every " + interval + " ms", interval >= HeartbeatMs - 500 && interval <= HeartbeatMs + 1500);

        // The controller goes away: the heartbeat fails and the agent registers with it again once it is back.
        controller.stop();
        assertTrue(TestAgent.waitFor(() -> getMode() == AgentCommon.RegisteredModeValue.NotRegistered, 30000));
        controller = TestAgent.startController(HeartbeatMs);
        assertTrue(TestAgent.waitFor(() -> !controller.getCalls("Register").isEmpty(), 60000));
        assertEquals("Failover", ((RegisterRequest) controller.getCalls("Register").get(0).request).getReason().value());
    }

    @Test
    public void refusedRegistrationIsRetriedAndOnlyTheCurrentRegistrationIsRedone() throws Exception {
        assertTrue(TestAgent.waitFor(() -> getMode() == AgentCommon.RegisteredModeValue.Hard, 90000));
        IRegistrationManager manager = registrationManager();

        // A request naming an earlier registration is ignored.
        int registers = controller.getCalls("Register").size();
        manager.reRegisterWithAnyDdc("test", true, Integer.MIN_VALUE);
        Thread.sleep(2000);
        assertEquals(registers, controller.getCalls("Register").size());
        assertEquals(AgentCommon.RegisteredModeValue.Hard, manager.getRegisteredMode());

        // Any registration: the agent deregisters, is refused, and retries until accepted.
        controller.setRefusing(true);
        manager.reRegisterWithAnyDdc("test", true, Integer.MAX_VALUE);
        assertTrue(TestAgent.waitFor(() -> controller.getCalls("Register").size() >= registers + 2, 30000));
        assertEquals(AgentCommon.RegisteredModeValue.NotRegistered, manager.getRegisteredMode());
        assertTrue(!controller.getCalls("Deregister").isEmpty());
        controller.setRefusing(false);
        assertTrue(TestAgent.waitFor(() -> getMode() == AgentCommon.RegisteredModeValue.Hard, 60000));
    }

    private static AgentCommon.RegisteredModeValue getMode() {
        try {
            return registrationManager().getRegisteredMode();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
