package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetailsRequest;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateRequest;
import com.pelvaro.cds.protocol.worker.launch.AppDetails;
import com.pelvaro.cds.protocol.worker.launch.ILaunch;
import com.pelvaro.cds.protocol.worker.launch.PrepareRequest;
import com.pelvaro.cds.protocol.worker.launch.PrepareResult;
import com.pelvaro.cds.protocol.worker.launch.ResourceDetails;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.controller.ControllerStandIn;

/**
 * A client connection the stack validates (ValidateConnection, 2, 3 from the stack stand-in)
 * is checked through StackManager and LaunchManager against the launch the controller prepared and
 * with the controller (ITicketing Validate), and the result goes back to the stack. The client
 * presents the controller's ticket (or launch reference) to the stack, which hands the agent its
 * SHA-256 hash; the controller put the same hash in its PrepareSession. An application's launch
 * information comes from the controller's GetResourceDetails.
 */
public class ConnectionValidationTest {

    private static ControllerStandIn controller;
    private static String userSid;

    @BeforeClass
    public static void start() throws Exception {
        controller = TestAgent.startRegistering(5000);
    }

    @AfterClass
    public static void stop() {
        TestAgent.stop(controller);
    }

    @Before
    public void hardRegistered() throws Exception {
        assertTrue("registered with the controller stand-in", TestAgent.waitFor(() -> TestSessions.hardRegistered(controller), 90000));
        userSid = TestSessions.userSid();
    }

    @Test
    public void theTicketOfALaunchTheControllerPreparedIsValidatedWithIt() throws Exception {
        // ValidateConnection3 with the ticket
        String ticket = "ticket-" + UUID.randomUUID();
        PrepareRequest desktop = launch("Desktop1", "Desktop");
        desktop.setTicketHash(sha256(ticket));
        prepareThroughController(desktop);
        String result = StackControl.command("validate " + ticket + " client1 10.0.0.5");
        assertTrue(result, result.startsWith("ok ValidateResult=1 ConnectionMode=1 "));
        assertTrue(result, result.contains(" SessionKey=" + desktop.getSessionKey() + " UserName=" + TestSessions.UserName
                + " Domain=EXAMPLE BrokeredUserSid=" + userSid + " IsReconnect=0 "));
        ValidateRequest validate = (ValidateRequest) lastCall("Validate").request;
        assertEquals(desktop.getLaunchToken(), validate.getLaunchToken());
        assertEquals(desktop.getSessionKey(), validate.getSessionKey());
        assertEquals("client1", validate.getClaimedSessionInformation().getClientName());
        assertEquals("10.0.0.5", validate.getClaimedSessionInformation().getClientAddress());
        assertEquals("VDA1$@EXAMPLE.TEST", lastCall("Validate").principal);

        // ValidateConnection2 with the launch reference of an application's launch
        String reference = "reference-" + UUID.randomUUID();
        PrepareRequest app = launch("Editor", "App");
        app.setLaunchRefHash(sha256(reference));
        prepareThroughController(app);
        result = StackControl.command("validate ref:" + DatatypeConverter.printHexBinary(sha256(reference)) + " client2 10.0.0.6 2");
        assertTrue(result, result.startsWith("ok ValidateResult=1 "));
        assertTrue(result, result.contains(" SessionKey=" + app.getSessionKey() + " "));
        assertEquals(app.getLaunchToken(), ((ValidateRequest) lastCall("Validate").request).getLaunchToken());

        // ValidateConnection: the licence result of the older interface
        String third = "ticket-" + UUID.randomUUID();
        PrepareRequest another = launch("Desktop1", "Desktop");
        another.setTicketHash(sha256(third));
        prepareThroughController(another);
        result = StackControl.command("validate " + third + " client3 10.0.0.7 1");
        assertTrue(result, result.startsWith("ok LicenseResult=0 "));
        assertTrue(result, result.contains(" SessionKey=" + another.getSessionKey() + " "));

        // A ticket is exchanged once.
        result = StackControl.command("validate " + ticket + " client1 10.0.0.5");
        assertTrue(result, result.startsWith("refused ValidateResult=2 "));
    }

    @Test
    public void aTicketTheControllerNeverIssuedIsRefused() throws Exception {
        // A ticket of no launch: the agent has nothing to exchange it for and asks no controller.
        int validations = controller.getCalls("Validate").size();
        String result = StackControl.command("validate never-issued client4 10.0.0.8");
        assertTrue(result, result.startsWith("refused ValidateResult=2 "));
        assertTrue(result, result.contains(" SessionKey=" + new UUID(0, 0) + " "));
        assertEquals(validations, controller.getCalls("Validate").size());

        // A launch the agent was asked to prepare, but not by the controller: the controller
        // refuses its ticket.
        String ticket = "ticket-" + UUID.randomUUID();
        PrepareRequest foreign = launch("Desktop1", "Desktop");
        foreign.setTicketHash(sha256(ticket));
        assertEquals(PrepareResult.SUCCESS, controller.agentChannel(ILaunch.class, "LaunchManager").prepareSession(foreign).getResult());
        result = StackControl.command("validate " + ticket + " client5 10.0.0.9");
        assertTrue(result, result.startsWith("refused ValidateResult=2 "));
        assertEquals(foreign.getLaunchToken(), ((ValidateRequest) lastCall("Validate").request).getLaunchToken());

        // A launch the controller allows for a user the directory does not know (the agent looks
        // the brokered user's name up by SID): refused, not an error in the stack.
        String unknownUser = "ticket-" + UUID.randomUUID();
        PrepareRequest nobody = launch("Desktop1", "Desktop");
        nobody.setTicketHash(sha256(unknownUser));
        nobody.setUserName(null);
        nobody.setDomain(null);
        nobody.setBrokeringToken(userSid.substring(0, userSid.lastIndexOf('-')) + "-99999");
        prepareThroughController(nobody);
        result = StackControl.command("validate " + unknownUser + " client6 10.0.0.10");
        assertTrue(result, result.startsWith("refused "));
        assertEquals(nobody.getLaunchToken(), ((ValidateRequest) lastCall("Validate").request).getLaunchToken());
    }

    @Test
    public void anApplicationsLaunchInformationComesFromTheControllersResourceDetails() throws Exception {
        ResourceDetails notepad = new ResourceDetails();
        notepad.setBrowserName("Notepad");
        notepad.setResourceType("App");
        notepad.setAppDetails(new AppDetails());
        notepad.getAppDetails().setDisplayName("Notepad");
        notepad.getAppDetails().setCommandLineExecutable("/usr/bin/notepad");
        notepad.getAppDetails().setCommandLineArguments("-n");
        notepad.getAppDetails().setWorkingDirectory("/tmp");
        controller.publish(notepad);

        String result = StackControl.command("appinfo Notepad");
        assertTrue(result, result.startsWith("ok DisplayName=Notepad CommandLineExecutable=/usr/bin/notepad CommandLineArguments=-n WorkingDirectory=/tmp "));
        GetResourceDetailsRequest request = (GetResourceDetailsRequest) lastCall("GetResourceDetails").request;
        assertEquals("Notepad", request.getBrowserName());
        assertEquals("ok 1", StackControl.command("published Notepad")); // INITIAL_PROGRAM_TYPE_APP

        // a name the controller does not publish
        int lookups = controller.getCalls("GetResourceDetails").size();
        assertEquals("ok 2", StackControl.command("published Unpublished")); // INITIAL_PROGRAM_TYPE_UNKNOWN
        assertEquals(lookups + 1, controller.getCalls("GetResourceDetails").size());
    }

    /** A brokered launch of a resource for the test user, under a key of the controller's. */
    private static PrepareRequest launch(String browserName, String resourceType) {
        PrepareRequest request = new PrepareRequest();
        request.setSessionKey(UUID.randomUUID().toString());
        request.setLaunchToken("launch-" + UUID.randomUUID());
        request.setConnectionMode("Brokered");
        request.setProtocol("ICA");
        request.setTimeout(120000);
        request.setUserName(TestSessions.UserName);
        request.setDomain("EXAMPLE");
        request.setBrokeringToken(userSid);
        request.setResourceDetails(new ResourceDetails());
        request.getResourceDetails().setBrowserName(browserName);
        request.getResourceDetails().setResourceType(resourceType);
        return request;
    }

    /** PrepareSession through the controller stand-in's caller, which records the launch. */
    private static void prepareThroughController(PrepareRequest request) throws Exception {
        File file = File.createTempFile("prepare", ".xml");
        try {
            JAXBContext.newInstance(PrepareRequest.class).createMarshaller()
                    .marshal(new JAXBElement<PrepareRequest>(new QName("request"), PrepareRequest.class, request), file);
            String reply = controller.call(new String[] {"ILaunch", "prepareSession", file.getPath()});
            assertTrue(reply, reply.contains(">Success<"));
        } finally {
            file.delete();
        }
    }

    private static ControllerStandIn.Call lastCall(String operation) {
        List<ControllerStandIn.Call> calls = controller.getCalls(operation);
        assertTrue("a " + operation + " call", !calls.isEmpty());
        return calls.get(calls.size() - 1);
    }

    private static byte[] sha256(String text) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
    }
}
