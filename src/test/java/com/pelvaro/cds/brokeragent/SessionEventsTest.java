/*
 * Drives two sessions through the stack's control socket and checks that each session event
 * reaches the controller as the matching notification. Each notification must carry the session
 * key, user SID, protocol and caller principal it should have. Setup starts the agent with a
 * 5-second heartbeat and waits up to 90 seconds for hard registration. It then derives the user
 * SID and fills a Kerberos ticket cache for a user id. Both sessions' registry data is published
 * before the logon commands that refer to it. Each check finds its notification through
 * notification, which polls the recorded calls by operation and session key. A last pass checks
 * worker id and principal over every session notification.
 */
package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.protocol.controller.notifybroker.AppChangeRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.DisconnectRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.LogonRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.PreLogoffRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.ReconnectRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.TerminatedRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.UserNotifyRequest;
import com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetailsRequest;
import com.pelvaro.cds.protocol.worker.launch.ResourceDetails;

import java.lang.reflect.Method;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.controller.ControllerStandIn;

/**
 * The session events the stack reports (NotifySessionEvent and NotifyAppEvent from the stack
 * stand-in) reach the controller stand-in through AgentStackControlCallback, StackManager,
 * NotificationManager and NotificationServiceClassCBPV1_5 as its INotifyBroker notifications, each
 * with the session's data; the user notification is sent with the session user's own tickets.
 * The controller stand-in announces UserNotifyLogonComplete, so a session's LogonComplete reaches
 * it as the user notification that carries LogonComplete.
 */
public class SessionEventsTest {

    private static ControllerStandIn controller;
    private static String userSid;
    private static String workerId;
    private static int uid;

    @BeforeClass
    public static void start() throws Exception {
        // Seeds the registry, starts the agent, then starts the controller that receives its
        // registration, with a 5000 ms heartbeat.
        controller = TestAgent.startRegistering(5000);
        // hardRegistered needs Hard mode and at least as many CallBack calls as Register calls, so
        // no registration is left half done.
        assertTrue("registered with the controller stand-in", TestAgent.waitFor(() -> TestSessions.hardRegistered(controller), 90000));
        // The computer SID with its last part replaced by 500, for example S-1-5-21-1-2-3-1105
        // becoming S-1-5-21-1-2-3-500.
        userSid = TestSessions.userSid();
        workerId = TestAgent.informationManager().getComputerSID();
        // uid is 900000 plus the process id modulo 100000: pid 123456 gives 923456, whose tickets
        // go to /tmp/krb5cc_923456.
        uid = TestSessions.userWithTickets();
    }

    @AfterClass
    public static void stop() {
        // The agent is stopped before the controller; the ticket cache file made for uid is
        // deleted last.
        TestAgent.stopAgent();
        controller.stop();
        TestSessions.ticketCache(uid).delete();
    }

    @Test
    public void eachSessionEventOfTwoSessionsReachesTheControllerAsItsNotification() throws Exception {
        UUID first = UUID.randomUUID();
        UUID second = UUID.randomUUID();
        // Session ids 5101 and 5102 are mapped to the two keys in the registry, where the agent
        // reads the session's user and protocol.
        TestSessions.publishSession(first, 5101, userSid);
        TestSessions.publishSession(second, 5102, userSid);

        // Logon, with the session's data
        assertEquals("ok", StackControl.command(String.format("logon %s %s %d %s", first, userSid, uid, TestSessions.UserName)));
        LogonRequest logon = (LogonRequest) notification("Logon", first).request;
        assertEquals(userSid, logon.getUserSid());
        assertEquals(TestSessions.UserName, logon.getDisplayUserName());
        // "Ica" follows from the ProtocolType value 2 that publishSession wrote.
        assertEquals("Ica", logon.getProtocol());
        // The notification carries the plain lower-case key, while the registry map holds the
        // braced upper-case form.
        assertEquals(first.toString(), logon.getSessionKey());
        assertEquals("ok", StackControl.command(String.format("logon %s %s %d %s", second, userSid, uid, TestSessions.UserName)));
        assertEquals(userSid, ((LogonRequest) notification("Logon", second).request).getUserSid());

        // LogonComplete: the user notification, sent with the user's tickets
        assertEquals("ok", StackControl.command("event " + first + " LOGONCOMPLETE"));
        // This notification is sent under the user's principal from the ticket cache, not the
        // agent's account.
        ControllerStandIn.Call userNotify = notification("UserNotify", first);
        assertEquals(TestSessions.UserPrincipal, userNotify.principal);
        assertEquals(userSid, ((UserNotifyRequest) userNotify.request).getUserSid());
        assertTrue(((UserNotifyRequest) userNotify.request).isLogonComplete());
        assertEquals("ok", StackControl.command("event " + second + " LOGONCOMPLETE"));
        assertEquals(TestSessions.UserPrincipal, notification("UserNotify", second).principal);

        // Disconnect and Reconnect
        assertEquals("ok", StackControl.command("event " + first + " DISCONNECT"));
        notification("Disconnect", first);
        assertEquals("ok", StackControl.command("event " + first + " RECONNECT"));
        ReconnectRequest reconnect = (ReconnectRequest) notification("Reconnect", first).request;
        assertEquals("Ica", reconnect.getProtocol());

        // An application started in the session: the controller is asked what it is, then told.
        ResourceDetails notepad = new ResourceDetails();
        notepad.setBrowserName("Notepad");
        notepad.setResourceType("App");
        // Published before the launch, so the controller can answer the GetResourceDetails call
        // that the AppLaunch causes.
        controller.publish(notepad);
        assertEquals("ok", StackControl.command("app " + first + " AppLaunch Notepad"));
        notification("AppChange", first);
        // The first GetResourceDetails call must ask by the application's browser name.
        assertEquals("Notepad", ((GetResourceDetailsRequest) controller.getCalls("GetResourceDetails").get(0).request).getBrowserName());

        // PreLogoff, then the session ends with a logoff; the other one with a connection failure.
        assertEquals("ok", StackControl.command("event " + first + " PRELOGOFF"));
        notification("PreLogoff", first);
        assertEquals("ok", StackControl.command("event " + first + " TERMINATE LOGOFF"));
        // The stack's LOGOFF and CONNECTION_FAILURE become the reason strings "Logoff" and
        // "ConnectionFailure".
        assertEquals("Logoff", ((TerminatedRequest) notification("Terminated", first).request).getTerminatedReason());
        assertEquals("ok", StackControl.command("event " + second + " TERMINATE CONNECTION_FAILURE"));
        assertEquals("ConnectionFailure", ((TerminatedRequest) notification("Terminated", second).request).getTerminatedReason());

        // Every notification names this worker; all but the user's come with the agent's own identity.
        for (ControllerStandIn.Call call : controller.getCalls()) {
            // Only session notifications are checked; registration and heartbeat calls recorded by
            // the controller are skipped.
            if (call.request instanceof LogonRequest || call.request instanceof UserNotifyRequest || call.request instanceof DisconnectRequest
                    || call.request instanceof ReconnectRequest || call.request instanceof AppChangeRequest
                    || call.request instanceof PreLogoffRequest || call.request instanceof TerminatedRequest) {
                assertEquals(call.operation, workerId, property(call.request, "getWorkerId"));
                // Only UserNotify expects the user's principal; every other session notification
                // must come from the agent's account.
                assertEquals(call.operation, call.request instanceof UserNotifyRequest ? TestSessions.UserPrincipal : "VDA1$@EXAMPLE.TEST",
                        call.principal);
            }
        }
    }

    /** Waits for the controller stand-in's notification of one session. */
    private static ControllerStandIn.Call notification(String operation, UUID sessionKey) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable; if several calls
        // match, the last one wins.
        ControllerStandIn.Call[] found = new ControllerStandIn.Call[1];
        // The result of waitFor is ignored; a timeout shows up as the assertNotNull failure below,
        // which names the operation and session.
        TestAgent.waitFor(() -> {
            for (ControllerStandIn.Call call : controller.getCalls(operation)) {
                if (sessionKey.toString().equals(property(call.request, "getSessionKey"))) {
                    found[0] = call;
                }
            }
            return found[0] != null;
        }, 30000);
        assertNotNull(operation + " of session " + sessionKey, found[0]);
        return found[0];
    }

    /**
     * Looks up a public no-argument getter by name and calls it, so one loop can read requests of
     * different types. Reflection failures are rethrown unchecked, so lambdas can call this.
     */
    private static Object property(Object request, String getter) {
        try {
            Method method = request.getClass().getMethod(getter);
            return method.invoke(request);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
