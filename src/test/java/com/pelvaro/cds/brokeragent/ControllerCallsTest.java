package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.LDAPSearch;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.worker.configuration.ArrayOfPolicyDefinition;
import com.pelvaro.cds.protocol.worker.configuration.IConfiguration;
import com.pelvaro.cds.protocol.worker.configuration.PolicyDefinition;
import com.pelvaro.cds.protocol.worker.configuration.PolicyScope;
import com.pelvaro.cds.protocol.worker.configuration.SetRequest;
import com.pelvaro.cds.protocol.worker.configuration.SetResult;
import com.pelvaro.cds.protocol.worker.configuration.Version;
import com.pelvaro.cds.protocol.worker.configuration.WorkerSettings;
import com.pelvaro.cds.protocol.worker.launch.Address;
import com.pelvaro.cds.protocol.worker.launch.CancelLaunchRequest;
import com.pelvaro.cds.protocol.worker.launch.ILaunch;
import com.pelvaro.cds.protocol.worker.launch.PrepareAppRequest;
import com.pelvaro.cds.protocol.worker.launch.PrepareReply;
import com.pelvaro.cds.protocol.worker.launch.PrepareRequest;
import com.pelvaro.cds.protocol.worker.launch.PrepareResult;
import com.pelvaro.cds.protocol.worker.launch.ResourceDetails;
import com.pelvaro.cds.protocol.worker.queryagent.IQueryAgent;
import com.pelvaro.cds.protocol.worker.queryagent.QueryAllFtasRequest;
import com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsReply;
import com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsRequest;
import com.pelvaro.cds.protocol.worker.queryagent.QueryAllStartMenuShortcutsRequest;
import com.pelvaro.cds.protocol.worker.queryagent.QueryStartMenuShortcutIconRequest;
import com.pelvaro.cds.protocol.worker.queryagent.QueryUsersRequest;
import com.pelvaro.cds.protocol.worker.queryagent.SessionData;
import com.pelvaro.cds.protocol.worker.queryagent.StartMenuShortcut;
import com.pelvaro.cds.protocol.worker.sessionmanager.ISessionManager;
import com.pelvaro.cds.protocol.worker.sessionmanager.Message;
import com.pelvaro.cds.protocol.worker.sessionmanager.MessageStyle;
import com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowRequest;
import com.pelvaro.cds.protocol.worker.sessionmanager.RebootRequest;
import com.pelvaro.cds.protocol.worker.sessionmanager.Reply;
import com.pelvaro.cds.protocol.worker.sessionmanager.SessionList;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.controller.ControllerStandIn;

/**
 * The controller's calls into the agent, from the controller stand-in (authenticated as
 * DDC1$), reach the agent's ILaunch, IConfiguration, ISessionManager and IQueryAgent services as
 * the agent hosts them, and through them the stack stand-in, the registry and the shortcut
 * discovery (com.pelvaro.cds.shortcutdiscovery). One agent start for the class; each test waits until the agent is hard registered.
 */
public class ControllerCallsTest {

    /**
     * A fixed SID used as the brokering token in prepare requests and as the owner in logon
     * commands. queryAgentAnswers expects it back as the session's user SID.
     */
    private static final String UserSid = "S-1-5-21-1004336348-1177238915-682003330-1001";
    /**
     * Shared by every test: set once in start and stopped once in stop.
     */
    private static ControllerStandIn controller;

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
        // Runs before every test, so no test starts until the registration manager reports Hard,
        // for up to 90000 ms. A lookup failure surfaces from the lambda as IllegalStateException
        // through registrationManager.
        assertTrue("registered with the controller stand-in", TestAgent.waitFor(
                () -> registrationManager().getRegisteredMode() == AgentCommon.RegisteredModeValue.Hard, 90000));
    }

    @Test
    public void launchPreparesTheStack() throws Exception {
        ILaunch launch = controller.agentChannel(ILaunch.class, "LaunchManager");

        // PrepareSession: the stack prepares the connection and its ports come back.
        String sessionKey = UUID.randomUUID().toString();
        PrepareRequest request = new PrepareRequest();
        request.setSessionKey(sessionKey);
        request.setTimeout(60000);
        request.setProtocol("ICA");
        request.setUserName("alice");
        request.setDomain("EXAMPLE");
        request.setBrokeringToken(UserSid);
        // The reply lists the addresses the stack prepared, each with its own port list.
        PrepareReply reply = launch.prepareSession(request);
        assertEquals(PrepareResult.SUCCESS, reply.getResult());
        // Ports from every returned address are merged first, so the check does not depend on
        // which address carries which port.
        List<Integer> ports = new ArrayList<Integer>();
        for (Address address : reply.getAddresses().getAddress()) {
            ports.addAll(address.getPorts().getInt());
        }
        // containsAll allows extra ports; each of the four listed ports only has to appear
        // somewhere.
        assertTrue(ports.toString(), ports.containsAll(Arrays.asList(1494, 2598, 443, 8008)));
        assertEquals("UdpWithFallbackToTcp", reply.getHdxOverUdp());
        String session = StackControl.command("session " + sessionKey);
        assertTrue(session, session.contains(" state=prepared prepared=1 protocol=0 reconnect=0 timeout=60000 "));

        // PrepareAppSession answers Failed for every CBP version the agent speaks; CancelLaunch
        // only records the launch tokens (LaunchManager).
        assertEquals("Failed", launch.prepareAppSession(new PrepareAppRequest()).getResult());
        // Only a non-null reply is checked, since the agent just records the tokens.
        CancelLaunchRequest cancel = new CancelLaunchRequest();
        cancel.setLaunchTokens(new com.pelvaro.cds.protocol.worker.launch.ArrayOfstring());
        cancel.getLaunchTokens().getString().add("launch-token");
        assertNotNull(launch.cancelLaunch(cancel));
    }

    @Test
    public void prepareWithResourceDetailsWithoutTypeSucceeds() throws Exception {
        // The same request as in launchPreparesTheStack, plus ResourceDetails with a browser name
        // but no resource type. The prepare must still report SUCCESS.
        PrepareRequest request = new PrepareRequest();
        request.setSessionKey(UUID.randomUUID().toString());
        request.setTimeout(60000);
        request.setProtocol("ICA");
        request.setUserName("alice");
        request.setDomain("EXAMPLE");
        request.setBrokeringToken(UserSid);
        ResourceDetails details = new ResourceDetails();
        details.setBrowserName("Notepad");
        request.setResourceDetails(details);
        assertEquals(PrepareResult.SUCCESS, controller.agentChannel(ILaunch.class, "LaunchManager").prepareSession(request).getResult());
    }

    /** A session's applications as a controller writes the dictionary: entries in the serialization arrays namespace. */
    @Test
    public void aSessionsApplicationsAreReadFromTheArraysNamespace() throws Exception {
        // The arrays namespace is bound to the prefix a, so the dictionary entry and its Key and
        // Value elements are in it. Applications and Instances stay in the CBP default namespace.
        String xml = "<SessionData xmlns=\"http://schemas.pelvaro.com/CBP\" xmlns:a=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">"
                + "<Applications><a:KeyValueOfstringSessionApplicationY8MUwXIb><a:Key>notepad</a:Key><a:Value><Instances>2</Instances></a:Value>"
                + "</a:KeyValueOfstringSessionApplicationY8MUwXIb></Applications></SessionData>";
        // Unmarshals directly, without the agent, so only the JAXB mapping of SessionData is
        // tested. Passing the declared type lets the root element be read without a root-element
        // annotation.
        SessionData data = JAXBContext.newInstance(SessionData.class).createUnmarshaller()
                .unmarshal(new StreamSource(new StringReader(xml)), SessionData.class).getValue();
        assertEquals(1, data.getApplications().getKeyValueOfstringSessionApplicationY8MUwXIb().size());
        assertEquals("notepad", data.getApplications().getKeyValueOfstringSessionApplicationY8MUwXIb().get(0).getKey());
        // Instances is read from the entry's Value element as 2.
        assertEquals(2, data.getApplications().getKeyValueOfstringSessionApplicationY8MUwXIb().get(0).getValue().getInstances());
    }

    /**
     * A fresh AgentToStack that has not been initialized must throw ISACNotInitializedException
     * from prepareForConnection.
     */
    @Test(expected = AgentToStack.ISACNotInitializedException.class)
    public void prepareWithoutStackControlFails() {
        new AgentToStack().prepareForConnection(AgentCommon.AgentProtocol.ProtocolTypeIca, UUID.randomUUID(),
                TimeSpan.fromMilliseconds(60000), false, null, null, "");
    }

    @Test
    public void setWritesTheControllersSettingsAndPolicies() throws Exception {
        PolicyDefinition policy = new PolicyDefinition();
        // Only this random Id is looked for afterwards, so the test finds its own entry among any
        // others already under PrivateGPOs.
        policy.setId(UUID.randomUUID().toString());
        policy.setName("Test policy");
        policy.setPriority(3);
        policy.setScope(PolicyScope.COMPUTER);
        WorkerSettings settings = new WorkerSettings();
        settings.setBrokerVersion(new Version());
        settings.setDesktopTypeUuid(UUID.randomUUID().toString());
        settings.setDesktopGroupName("Test group");
        settings.setProductEdition("PLT");
        settings.setLicensingModel("Concurrent");
        settings.setLicenseServerPort(27000);
        settings.setPolicies(new ArrayOfPolicyDefinition());
        settings.getPolicies().getPolicyDefinition().add(policy);
        SetRequest request = new SetRequest();
        request.setWorkerSettings(settings);
        request.setControllerCapabilities(new com.pelvaro.cds.protocol.worker.configuration.ArrayOfstring());
        request.getControllerCapabilities().getString().add("CBP1_5");

        // Set must return SUCCESS before the registry is read. The settings then appear under the
        // State subkey of the VDA registry root.
        assertEquals(SetResult.SUCCESS,
                controller.agentChannel(IConfiguration.class, "ConfigurationManagerService").set(request));

        // A separate Registry reads back what the agent stored, so the values are checked as
        // written and not through the agent.
        Registry registry = new Registry();
        IRegistryKey state = registry.localMachine().openSubkey(LDAPSearch.VdaRegistryRoot + "/State");
        assertEquals("Test group", state.getValue("DesktopGroupName", String.class));
        assertEquals("PLT", state.getValue("ProductEdition", String.class));
        assertEquals("Concurrent", state.getValue("LicensingModel", String.class));
        // The port is stored as an integer and read back as Integer 27000, not as a string.
        assertEquals(Integer.valueOf(27000), state.getValue("LicenseServerPort", Integer.class));
        state.close();
        IRegistryKey gpos = registry.localMachine().openSubkey("Software/" + TestAgent.Vendor + "/GroupPolicy/PrivateGPOs");
        // Subkey names are not known in advance, so every entry is opened and its Id compared. The
        // |= keeps found true once any entry matches, and each entry is closed either way.
        boolean found = false;
        for (String name : gpos.getSubkeyNames()) {
            IRegistryKey entry = gpos.openSubkey(name);
            found |= policy.getId().equals(entry.getValue("Id", String.class));
            entry.close();
        }
        gpos.close();
        registry.close();
        // Asserted only after the keys and the registry are closed, so a missing entry still
        // releases them first.
        assertTrue("the policy's PrivateGPOs entry", found);
    }

    @Test
    public void setWithoutPoliciesSucceeds() throws Exception {
        // Minimal settings: setPolicies is never called. Set must succeed with no policy list at
        // all.
        WorkerSettings settings = new WorkerSettings();
        settings.setBrokerVersion(new Version());
        settings.setDesktopTypeUuid(UUID.randomUUID().toString());
        SetRequest request = new SetRequest();
        request.setWorkerSettings(settings);
        request.setControllerCapabilities(new com.pelvaro.cds.protocol.worker.configuration.ArrayOfstring());
        request.getControllerCapabilities().getString().add("CBP1_5");
        assertEquals(SetResult.SUCCESS,
                controller.agentChannel(IConfiguration.class, "ConfigurationManagerService").set(request));
    }

    @Test
    public void sessionManagerActsOnTheStacksSessions() throws Exception {
        ISessionManager sessionManager = controller.agentChannel(ISessionManager.class, "SessionManager");
        String sessionKey = UUID.randomUUID().toString();
        // logon creates a stack session under a fresh random key. The stack then publishes it
        // under an id that sessionId looks up by that key.
        assertEquals("ok", StackControl.command("logon " + sessionKey + " " + UserSid + " 1001 alice"));
        Integer sessionId = StackControl.sessionId(sessionKey);
        assertNotNull("the stack publishes its session", sessionId);
        assertEquals("alice", StackControl.sessionValue(sessionId, "UserName", String.class));

        Message message = new Message();
        message.setTitle("Maintenance");
        message.setText("Log off soon");
        message.setStyle(MessageStyle.INFORMATION);
        // The text with a space arrives URL-encoded as Log%20off%20soon. The endsWith check also
        // pins messages=1, the single message sent.
        assertNoFailures(sessionManager.sendMessage(sessions(sessionKey), message));
        String session = StackControl.command("session " + sessionKey);
        assertTrue(session, session.endsWith(" messages=1 msgtitle=Maintenance msgtext=Log%20off%20soon msgstyle=0 msgtimeout=10"));

        assertNoFailures(sessionManager.disconnect(sessions(sessionKey)));
        assertTrue(StackControl.command("session " + sessionKey).contains(" state=disconnected "));
        assertEquals(Integer.valueOf(3), StackControl.sessionValue(sessionId, "SessionState", Integer.class));

        assertNoFailures(sessionManager.logOff(sessions(sessionKey)));
        assertTrue(StackControl.command("session " + sessionKey).startsWith("error no session"));
        assertNull("the stack removes the ended session", StackControl.sessionId(sessionKey));
        assertNull(StackControl.sessionValue(sessionId, "UserName", String.class));
        // a session the stack does not know
        Reply unknown = sessionManager.logOff(sessions(sessionKey));
        // Logging off the same key again returns a Reply instead of throwing. The key is listed in
        // FailedSessionKeys and given the reason SessionNotFound.
        assertEquals(Arrays.asList(sessionKey), unknown.getFailedSessionKeys().getGuid());
        assertEquals("SessionNotFound", unknown.getFailedSessionKeysWithReason().getKeyValueOfguidstring().get(0).getValue());

        // Reboot restarts the stack (StackManager.restartVda).
        assertNotNull(sessionManager.reboot(new RebootRequest()));
        // restarts=1 assumes the count starts at zero for this agent and that no other test in the
        // class reboots the shared stack. A second reboot would make it restarts=2.
        assertTrue(StackControl.command("stack").endsWith(" restarts=1"));

        // ReRegisterNow: the agent registers again.
        int registers = controller.getCalls("Register").size();
        assertNotNull(sessionManager.reRegisterNow(new ReRegisterNowRequest()));
        assertTrue("registers again", TestAgent.waitFor(() -> controller.getCalls("Register").size() > registers, 60000));
    }

    @Test
    public void queryAgentAnswers() throws Exception {
        // The query service is reached under the endpoint name QueryManagerCBPv1_5.
        IQueryAgent queryAgent = controller.agentChannel(IQueryAgent.class, "QueryManagerCBPv1_5");
        String sessionKey = UUID.randomUUID().toString();
        // Uses a different key, user name and number than the session manager test, so the two
        // tests cannot match each other's sessions.
        assertEquals("ok", StackControl.command("logon " + sessionKey + " " + UserSid + " 1002 bob"));
        try {
            QueryAllSessionsReply sessions = queryAgent.queryAllSessions(new QueryAllSessionsRequest());
            assertEquals("Success", sessions.getQueryResult());
            SessionData bob = null;
            for (SessionData data : sessions.getSessionData().getSessionData()) {
                // Compared ignoring case, so a key listed in upper case still matches
                // UUID.toString's lower case. With no break, the last match wins.
                if (data.getSessionKey().equalsIgnoreCase(sessionKey)) {
                    bob = data;
                }
            }
            assertNotNull("the stack's session is listed", bob);
            assertEquals("bob", bob.getDisplayUserName());
            assertEquals(UserSid, bob.getUserSid());
            // A freshly logged-on session that has not been disconnected is expected as Active.
            assertEquals("Active", bob.getConnectionState());

            QueryUsersRequest users = new QueryUsersRequest();
            users.setSessionKeys(new com.pelvaro.cds.protocol.worker.queryagent.ArrayOfguid());
            users.getSessionKeys().getGuid().add(sessionKey);
            assertEquals("Success", queryAgent.queryUsers(users).getQueryResult());
            // test() only has to return without throwing, and queryAllFtas only has to give a
            // non-null reply.
            queryAgent.test();
            assertNotNull(queryAgent.queryAllFtas(new QueryAllFtasRequest()));
        } finally {
            StackControl.command("event " + sessionKey + " TERMINATE LOGOFF");
        }

        // The machine's .desktop applications (com.pelvaro.cds.shortcutdiscovery), each icon converted to .ico by ImageMagick.
        List<StartMenuShortcut> shortcuts = queryAgent.queryAllStartMenuShortcuts(new QueryAllStartMenuShortcutsRequest())
                .getShortcuts().getStartMenuShortcut();
        StartMenuShortcut withIcon = null;
        // Takes the last shortcut whose path ends in .ico. The null check skips shortcuts without
        // a path, so endsWith never sees null.
        for (StartMenuShortcut shortcut : shortcuts) {
            if (shortcut.getShortcutPath() != null && shortcut.getShortcutPath().endsWith(".ico")) {
                withIcon = shortcut;
            }
        }
        // The message includes how many shortcuts were listed, which helps when none of them had
        // an icon.
        assertNotNull("an application with an icon among " + shortcuts.size(), withIcon);
        QueryStartMenuShortcutIconRequest iconRequest = new QueryStartMenuShortcutIconRequest();
        iconRequest.setShortcutPath(withIcon.getShortcutPath());
        // The icon is fetched by the same path the listing returned.
        byte[] icon = queryAgent.queryStartMenuShortcutIcon(iconRequest).getIcon();
        assertNotNull(icon);
        // an ICO file's header: reserved 0, type 1
        assertArrayEquals(new byte[] {0, 0, 1, 0}, Arrays.copyOf(icon, 4));
    }

    /**
     * One session key with a MaximumWaitTime of 10000 ms, shared by every session manager call in
     * this class.
     */
    private static SessionList sessions(String sessionKey) {
        SessionList sessions = new SessionList();
        sessions.setSessionKeys(new com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfguid());
        sessions.getSessionKeys().getGuid().add(sessionKey);
        sessions.setMaximumWaitTime(10000);
        return sessions;
    }

    /**
     * The list of failed keys is the assertion message, so a failure shows which keys failed.
     * Reasons in FailedSessionKeysWithReason are not checked here.
     */
    private static void assertNoFailures(Reply reply) {
        assertTrue(reply.getFailedSessionKeys().getGuid().toString(), reply.getFailedSessionKeys().getGuid().isEmpty());
    }

    /**
     * Wraps checked exceptions from informationManager() in IllegalStateException, so the lookup
     * can be called inside a lambda without declaring them.
     */
    private static IRegistrationManager registrationManager() {
        try {
            return TestAgent.informationManager().getRegistrationManager();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
