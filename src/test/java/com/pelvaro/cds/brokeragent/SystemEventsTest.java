/*
 * Sends system events through the stack's control socket and checks how the agent's registration
 * reacts, as the controller records it. An IP change (NEW, then DELETE) or a stack shutdown must
 * each bring a new Register. After NEW and after shutdown, the last deregistration reason is
 * Failback and the register reason BrokerRequested. A sleep must disconnect an active session,
 * deregister with Suspending and stop registration for ten seconds; power ON must then register
 * with reason Failover. Each test first waits for hard registration, and counts taken before each
 * event limit the assertions to new calls.
 */
package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.protocol.controller.registrar.DeregisterRequest;
import com.pelvaro.cds.protocol.controller.registrar.RegisterRequest;

import java.util.List;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.controller.ControllerStandIn;

/**
 * The system events the stack reports (NotifySystemEvent on its IP address change and power
 * state threads, ServiceShutdown) make the agent do what StackManager says: register again with a
 * controller after an IP address change and after the stack's service shut down, disconnect the
 * sessions and suspend registration on sleep, and register again on resume.
 */
public class SystemEventsTest {

    private static ControllerStandIn controller;

    @BeforeClass
    public static void start() throws Exception {
        // Seeds the registry and starts the agent, then the controller, with a 5000 ms heartbeat.
        controller = TestAgent.startRegistering(5000);
    }

    @AfterClass
    public static void stop() {
        // Stops the agent first, then the controller.
        TestAgent.stop(controller);
    }

    @Before
    public void hardRegistered() throws Exception {
        // Each test starts from a completed registration, since the events of either test end the
        // current one.
        assertTrue("registered with the controller stand-in", TestAgent.waitFor(() -> TestSessions.hardRegistered(controller), 90000));
    }

    @Test
    public void anIpAddressChangeOrTheStacksShutdownMakesTheAgentRegisterAgain() throws Exception {
        // Taken before the event, so the wait below needs a Register that the event caused.
        int registers = controller.getCalls("Register").size();
        assertEquals("ok", StackControl.command("ipchange NEW"));
        assertTrue(TestAgent.waitFor(() -> controller.getCalls("Register").size() > registers, 60000));
        assertEquals("Failback", lastDeregisterReason());
        assertEquals("BrokerRequested", ((RegisterRequest) last(controller.getCalls("Register")).request).getReason().value());
        assertTrue(TestAgent.waitFor(() -> TestSessions.hardRegistered(controller), 60000));

        int again = controller.getCalls("Register").size();
        // After DELETE only a new registration is required; the reasons are not checked.
        assertEquals("ok", StackControl.command("ipchange DELETE"));
        assertTrue(TestAgent.waitFor(() -> controller.getCalls("Register").size() > again, 60000));
        assertTrue(TestAgent.waitFor(() -> TestSessions.hardRegistered(controller), 60000));

        int beforeShutdown = controller.getCalls("Register").size();
        assertEquals("ok", StackControl.command("shutdown"));
        assertTrue(TestAgent.waitFor(() -> controller.getCalls("Register").size() > beforeShutdown, 60000));
        assertEquals("Failback", lastDeregisterReason());
        assertEquals("BrokerRequested", ((RegisterRequest) last(controller.getCalls("Register")).request).getReason().value());
        assertTrue(TestAgent.waitFor(() -> TestSessions.hardRegistered(controller), 60000));
    }

    @Test
    public void sleepDisconnectsTheSessionsAndSuspendsRegistrationUntilResume() throws Exception {
        UUID sessionKey = UUID.randomUUID();
        String userSid = TestSessions.userSid();
        TestSessions.publishSession(sessionKey, 5301, userSid);
        assertEquals("ok", StackControl.command("logon " + sessionKey + " " + userSid + " 5301 " + TestSessions.UserName));
        // The stack's session answer must show the session active before sleep, so the disconnect
        // below is the effect of sleep.
        assertTrue(StackControl.command("session " + sessionKey).contains(" state=active "));

        int registers = controller.getCalls("Register").size();
        // Deregister count before sleep, so the check below sees the deregistration that sleep
        // causes.
        int deregisters = controller.getCalls("Deregister").size();
        assertEquals("ok", StackControl.command("power SLEEP"));
        String session = StackControl.command("session " + sessionKey);
        assertTrue(session, session.contains(" state=disconnected "));
        assertTrue(controller.getCalls("Deregister").size() > deregisters);
        assertEquals("Suspending", lastDeregisterReason());
        assertEquals(AgentCommon.RegisteredModeValue.NotRegistered, mode());
        // suspended: no registration while asleep
        Thread.sleep(10000);
        // Ten seconds of sleep with no Register shows registration stays suspended rather than
        // retried.
        assertEquals(registers, controller.getCalls("Register").size());
        assertEquals(AgentCommon.RegisteredModeValue.NotRegistered, mode());

        assertEquals("ok", StackControl.command("power ON"));
        assertTrue(TestAgent.waitFor(() -> controller.getCalls("Register").size() > registers, 60000));
        // Registration after resume gives Failover as its reason, not BrokerRequested.
        assertEquals("Failover", ((RegisterRequest) last(controller.getCalls("Register")).request).getReason().value());
        assertTrue(TestAgent.waitFor(() -> TestSessions.hardRegistered(controller), 60000));
        StackControl.command("event " + sessionKey + " TERMINATE LOGOFF");
    }

    private static String lastDeregisterReason() {
        // Reason of the most recent Deregister call.
        return ((DeregisterRequest) last(controller.getCalls("Deregister")).request).getReason().value();
    }

    private static <T> T last(List<T> list) {
        // An empty list throws IndexOutOfBoundsException, so callers use this only after a call of
        // that kind has been seen.
        return list.get(list.size() - 1);
    }

    private static AgentCommon.RegisteredModeValue mode() {
        // Checked exceptions are wrapped, so this can be used inside BooleanSupplier lambdas and
        // plain assertions alike.
        try {
            return TestAgent.informationManager().getRegistrationManager().getRegisteredMode();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
