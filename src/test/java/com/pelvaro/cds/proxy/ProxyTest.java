package com.pelvaro.cds.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.pelvaro.cds.brokeragent.TestAgent;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.fedauth.impl.FASProxyConfiguration;
import com.pelvaro.cds.protobuf.CBPTypes;
import com.pelvaro.cds.protobuf.ProtobufIConfiguration;
import com.pelvaro.cds.protobuf.ProtobufILaunch;
import com.pelvaro.cds.protobuf.ProtobufISessionManager;
import com.pelvaro.cds.protobuf.ProtobufITicketing;
import com.pelvaro.cds.protocol.worker.configuration.IConfiguration;
import com.pelvaro.cds.protocol.worker.configuration.SetRequest;
import com.pelvaro.cds.protocol.worker.configuration.SetResult;
import com.pelvaro.cds.protocol.worker.launch.ILaunch;
import com.pelvaro.cds.protocol.worker.launch.PrepareReply;
import com.pelvaro.cds.protocol.worker.launch.PrepareRequest;
import com.pelvaro.cds.protocol.worker.launch.PrepareResult;
import com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfguid;
import com.pelvaro.cds.protocol.worker.sessionmanager.ISessionManager;
import com.pelvaro.cds.protocol.worker.sessionmanager.SessionList;
import com.pelvaro.cds.util.CtxTraceContext;
import com.pelvaro.xdl.juds.SocketType;
import com.pelvaro.xdl.juds.UnixDomainSocket;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.security.auth.Subject;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.Oid;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import stubs.controller.ControllerStandIn;
import stubs.fas.FasStandIn;
import stubs.nativeagent.NativeAgentStandIn;

/**
 * The proxy program started as its main does (App), from a test registry seeded with
 * the shipped seed, beside the native-agent stand-in (worker socket) and, when the service WSDLs are
 * built, the controller stand-in; the directory host (directory/ad-dc.sh) must be running.
 */
public class ProxyTest {

    private static final String Directory = "/var/lib/cds-directory";
    private static ControllerStandIn controller;
    private static NativeAgentStandIn nativeAgent;

    @BeforeClass
    public static void startProxy() throws Exception {
        TestAgent.seedRegistry();
        // the FAS servers the FAS proxy serves for (the FAS stand-in, on this machine)
        Registry registry = new Registry();
        IRegistryKey fas = registry.localMachine(true).createSubkey(FASProxyConfiguration.RegistryKey);
        fas.setValue(FASProxyConfiguration.RegistryKeyAddresses, "127.0.0.1");
        fas.close();
        registry.close();

        nativeAgent = new NativeAgentStandIn();
        nativeAgent.setOption("worker", "vda1.example.test:" + TestAgent.AgentPort);
        nativeAgent.getWorker().start();

        App.get().start(new String[0]);
        // after the program's start, whose Kerberos configuration the stand-in's logins go in front of
        if (wsdlsBuilt()) {
            controller = TestAgent.startController(10000);
            nativeAgent.setOption("registrar", controller.address("IRegistrar"));
        }
        assertTrue("the proxy serves its sockets", TestAgent.waitFor(() -> new File("/var/xdl/.cbpcontroller").exists()
                && new File("/var/xdl/.kerberosproxy").exists() && new File("/var/xdl/.ldapserver").exists(), 60000));
    }

    @AfterClass
    public static void stopProxy() {
        App.get().stop();
        nativeAgent.close();
        nativeAgent.getWorker().stop();
        if (controller != null) {
            controller.stop();
        }
    }

    private static boolean wsdlsBuilt() {
        return ProxyTest.class.getResource("/IRegistrar.wsdl") != null && ProxyTest.class.getResource("/ILaunch.wsdl") != null;
    }

    /** Writes the request on the socket and reads the answer until the proxy closes it. */
    private static byte[] ask(String socketFile, byte[] request) throws Exception {
        UnixDomainSocket sock = new UnixDomainSocket(socketFile, SocketType.SOCK_STREAM);
        try {
            sock.getOutputStream().write(request);
            sock.getOutputStream().close();
            return sock.getInputStream().readAllBytes();
        } finally {
            sock.close();
        }
    }

    @Test(timeout = 120000)
    public void nativeAgentMessagesReachTheController() throws Exception {
        assumeTrue("the service WSDLs are built", controller != null);

        CBPTypes.Reply register = nativeAgent.register();
        assertTrue(register.getResult());
        assertEquals(1, controller.getCalls("Register").size());

        CBPTypes.Ping2Reply ping = nativeAgent.ping2();
        assertTrue(ping.getResult());
        assertEquals(10000, ping.getMinHeartbeatPeriod());

        assertTrue(nativeAgent.logon().getResult());
        assertEquals(1, controller.getCalls("Logon").size());

        assertNotNull(nativeAgent.validate());
        assertEquals(1, controller.getCalls("Validate").size());
    }

    /** The worker services forward to the native agent over .cbpworker and convert its answers. */
    @Test(timeout = 60000)
    public void workerCallsReachTheNativeAgent() throws Exception {
        // as CtxTraceContextInterceptor does for each incoming call
        CtxTraceContext.reset();
        String key = UUID.randomUUID().toString();
        PrepareRequest prepare = new PrepareRequest();
        prepare.setSessionKey(key);
        prepare.setUserName("user2");
        prepare.setDomain("EXAMPLE");
        PrepareReply prepared = new ProtobufILaunch().prepareSession(prepare);
        assertEquals(PrepareResult.SUCCESS, prepared.getResult());
        assertEquals("127.0.0.1", prepared.getAddresses().getAddress().get(0).getAddressValue());
        assertEquals("EXAMPLE\\user2", nativeAgent.getWorker().getSession(key).user);

        SessionList sessions = new SessionList();
        sessions.setSessionKeys(new ArrayOfguid());
        sessions.getSessionKeys().getGuid().add(key);
        new ProtobufISessionManager().logOff(sessions);
        assertNull(nativeAgent.getWorker().getSession(key));

        assertEquals(SetResult.SUCCESS, new ProtobufIConfiguration().set(new SetRequest()));
        assertNotNull(nativeAgent.getWorker().getSettings());
    }

    @Test(timeout = 60000)
    public void aPrepareWithPartialSettingsReachesTheNativeAgent() throws Exception {
        CtxTraceContext.reset();
        String key = UUID.randomUUID().toString();
        PrepareRequest prepare = new PrepareRequest();
        prepare.setSessionKey(key);
        prepare.setUserName("user4");
        prepare.setDomain("EXAMPLE");
        Element settings = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
                "<Settings><DesktopKind>Shared</DesktopKind></Settings>".getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        prepare.setSettings(new PrepareRequest.Settings());
        prepare.getSettings().setAny(settings);
        assertEquals(PrepareResult.SUCCESS, new ProtobufILaunch().prepareSession(prepare).getResult());
        assertNotNull(nativeAgent.getWorker().getSession(key));
    }

    /** A session context written with line breaks between its elements reads as one written without. */
    @Test
    public void aSessionContextWithLineBreaksKeepsItsItems() throws Exception {
        Document settings = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream((
                "<Settings>\n <SessionContext>\n  <Item name=\"k\">\n   <v>a</v>\n   <v>b</v>\n  </Item>\n </SessionContext>\n</Settings>")
                .getBytes(StandardCharsets.UTF_8)));
        List<CBPTypes.KeyValuePairStringList> context = ProtobufITicketing.GetMultipleKeyValuePairsFromDocument(settings, "SessionContext");
        assertEquals(1, context.size());
        assertEquals("k", context.get(0).getKey());
        assertEquals(Arrays.asList("a", "b"), context.get(0).getValueList());
    }

    /** The controller's calls on the hosted worker services reach the native agent and come back. */
    @Test(timeout = 120000)
    public void controllerCallsOnTheWorkerServices() throws Exception {
        assumeTrue("the service WSDLs are built", controller != null);
        nativeAgent.register();

        String key = UUID.randomUUID().toString();
        PrepareRequest prepare = new PrepareRequest();
        prepare.setSessionKey(key);
        prepare.setUserName("user3");
        PrepareReply prepared = controller.agentChannel(ILaunch.class, "LaunchManager").prepareSession(prepare);
        assertEquals(PrepareResult.SUCCESS, prepared.getResult());
        assertNotNull(nativeAgent.getWorker().getSession(key));

        SessionList sessions = new SessionList();
        sessions.setSessionKeys(new ArrayOfguid());
        sessions.getSessionKeys().getGuid().add(key);
        controller.agentChannel(ISessionManager.class, "SessionManager").logOff(sessions);
        assertNull(nativeAgent.getWorker().getSession(key));

        assertEquals(SetResult.SUCCESS, controller.agentChannel(IConfiguration.class, "ConfigurationManagerService").set(new SetRequest()));
    }

    /** An SPN written to .kerberosproxy returns a token the directory's KDC issued for that service. */
    @Test(timeout = 60000)
    public void kerberosProxyReturnsATokenForTheSpn() throws Exception {
        byte[] answer = ask("/var/xdl/.kerberosproxy", "host@ddc1.example.test".getBytes(StandardCharsets.UTF_8));
        int length = ByteBuffer.wrap(answer, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        assertTrue(length > 0);
        assertEquals(answer.length - 4, length);
        byte[] token = java.util.Arrays.copyOfRange(answer, 4, answer.length);

        // accepted with the service's own key: the KDC issued it for host/ddc1, to the agent's computer
        Configuration service = new Configuration() {
            @Override
            public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
                Map<String, String> options = new HashMap<String, String>();
                options.put("useKeyTab", "true");
                options.put("keyTab", Directory + "/ddc1.keytab");
                options.put("storeKey", "true");
                options.put("isInitiator", "false");
                options.put("doNotPrompt", "true");
                options.put("principal", "host/ddc1.example.test@EXAMPLE.TEST");
                return new AppConfigurationEntry[] {new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
                        AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options)};
            }
        };
        LoginContext login = new LoginContext("service", new Subject(), null, service);
        login.login();
        String client = Subject.doAs(login.getSubject(), (PrivilegedExceptionAction<String>) () -> {
            GSSManager manager = GSSManager.getInstance();
            GSSCredential credential = manager.createCredential(null, GSSCredential.INDEFINITE_LIFETIME,
                    new Oid("1.2.840.113554.1.2.2"), GSSCredential.ACCEPT_ONLY);
            GSSContext context = manager.createContext(credential);
            context.acceptSecContext(token, 0, token.length);
            return context.getSrcName().toString();
        });
        assertEquals("VDA1$@EXAMPLE.TEST", client);
    }

    /** A policy query on .ldapserver is answered from the directory. */
    @Test(timeout = 60000)
    public void ldapPolicyQueryIsAnswered() throws Exception {
        String answer = new String(ask("/var/xdl/.ldapserver", "NONE;(sAMAccountName=VDA1$);objectSid".getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        assertTrue(answer, answer.startsWith("S-1-5-21-"));
    }

    /** A request on .fasserver is answered through the FAS server (the FAS stand-in on port 80). */
    @Test(timeout = 60000)
    public void fasRequestIsAnswered() throws Exception {
        assertTrue("the FAS proxy serves its socket", TestAgent.waitFor(() -> new File("/var/xdl/.fasserver").exists(), 10000));
        // after the program's start, whose Kerberos configuration the stand-in's login goes in front of
        FasStandIn fas = new FasStandIn();
        fas.start();
        try {
            String answer = new String(ask("/var/xdl/.fasserver", "0;IConvertCredentials;t;getConvertCredentialsVersionNumber;1"
                    .getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            // the version both speak: the proxy's 1
            assertEquals("1", answer);
        } finally {
            fas.stop();
        }
    }

    /** LDAP servers saved at start and sorted by the monitor; controllers found by site discovery. */
    @Test(timeout = 60000)
    public void ldapServersAndSiteDiscovery() throws Exception {
        Registry registry = new Registry();
        InformationManager im = new InformationManager(registry.localMachine().openSubkey(RegistryNames.VdaRegistryRoot),
                registry.localMachine().openSubkey(RegistryNames.VdaPolicyRegistryRoot), -1);
        try {
            // saved at start for the policy queries: the registry's own list is not repeated there
            assertEquals("", im.getRegistryKey().getValue(RegistryNames.ListOfLDAPServersForPolicy, String.class).trim());

            // the monitor keeps the reachable server in the manual list and moves the other to the backup list
            TestAgent.setAgentValue(RegistryNames.ListOfLDAPServers, "dc1.example.test:389 127.0.0.1:1");
            new LdapServerMonitor(im).doPeriodCheckLdapServer();
            assertEquals("dc1.example.test:389", im.getRegistryListOfLDAPServersNew(OperType.QueryByManuallyKey).trim());
            assertEquals("127.0.0.1:1", im.getRegistryListOfLDAPServersNew(OperType.QueryByBackUpkey).trim());

            // the controllers of ListOfDDCs make up the farm whose controllers the services accept
            new SiteDiscoveryManager(im).findControllers();
            assertEquals(java.util.Arrays.asList("ddc1.example.test"), im.getAdProvider().getFarm().findControllers());
        } finally {
            im.close();
            registry.close();
        }
    }
}
