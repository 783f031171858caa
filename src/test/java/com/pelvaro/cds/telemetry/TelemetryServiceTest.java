package com.pelvaro.cds.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvaro.cds.brokeragent.IInformationManager;
import com.pelvaro.cds.brokeragent.TestAgent;
import com.pelvaro.cds.common.KrbConfiguration;
import com.pelvaro.cds.common.TelemetryConstants;
import com.pelvaro.cds.common.TestDirectory;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.xml.ws.soap.SOAPFaultException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.controller.ControllerStandIn;
import stubs.telemetry.TelemetryCaller;

/**
 * The telemetry service started as its program starts (App.main), from a test registry seeded
 * with the agent's seed, trusting the controllers the agent saved; the controller stand-in's
 * computer calls its three operations with a Kerberos token. A call without a token, or with the
 * token of a principal the agent did not save, is refused.
 */
public class TelemetryServiceTest {

    /** Apart from the default 7502, so a manual run can go on beside (read through ctxreg). */
    private static final int Port = 17502;
    private static final File SavedSids = new File(TelemetryConstants.DdcSidsFile);
    private static byte[] savedSidsBefore;
    private static String address;

    @BeforeClass
    public static void start() throws Exception {
        TestAgent.seedRegistry();
        TestAgent.setAgentValue("TelemetryServicePort", Port);

        // The controller the agent trusts, saved where and as the agent saves it when the controller
        // sends its settings (IConfiguration.Set); put back as it was afterwards.
        savedSidsBefore = SavedSids.exists() ? Files.readAllBytes(SavedSids.toPath()) : null;
        IInformationManager agentInformation = (IInformationManager) Proxy.newProxyInstance(IInformationManager.class.getClassLoader(),
                new Class<?>[] {IInformationManager.class},
                (proxy, method, args) -> method.getName().equals("getPersistentDataLocation") ? SavedSids.getParent() : null);
        new com.pelvaro.cds.brokeragent.SiteDiscoveryManager(agentInformation).persistListOfDDCsListOfSids(
                Collections.singletonList(Collections.singletonList(ControllerStandIn.HostName)),
                Arrays.asList(TestDirectory.attribute("(sAMAccountName=DDC1$)", "objectSid")));
        assertTrue(SavedSids.exists());

        App.main(new String[0]);
        address = String.format("http://%s:%d/telemetryService", TestDirectory.AgentFqdn, informationManager().getPortNumber());
        assertTrue(TestAgent.waitFor(() -> wsdlStatus() == 200, 30000));
        TelemetryCaller.installLogins();
    }

    @AfterClass
    public static void stop() throws Exception {
        App.get().stop();
        if (savedSidsBefore != null) {
            Files.write(SavedSids.toPath(), savedSidsBefore);
        } else {
            Files.deleteIfExists(SavedSids.toPath());
        }
    }

    /** The running service's information manager, as App made it. */
    private static InformationManager informationManager() throws Exception {
        Field information = App.class.getDeclaredField("m_InformationManager");
        information.setAccessible(true);
        return (InformationManager) information.get(App.get());
    }

    private static int wsdlStatus() {
        try {
            return ((HttpURLConnection) new URL(address + "?wsdl").openConnection()).getResponseCode();
        } catch (Exception e) {
            return -1;
        }
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(String.join(" ", command), 0, process.waitFor());
        return output;
    }

    @Test
    public void collectsThisMachinesAgentLogsAndAnswersTheVersion() throws Exception {
        TelemetryService telemetry = TelemetryCaller.channel(address, TelemetryCaller.ControllerLogin);

        String result = telemetry.invokeXDCollectScript(ControllerStandIn.HostName);
        assertTrue(result, result.matches("Run .* Log collection result: Console output: .*/tmp/xdlcollect/xdlcollect_.*\\.tar\\.bz2.*"));

        byte[] archive = telemetry.getXDCollectResult();
        assertNotNull(archive);
        File file = File.createTempFile("xdlcollect", ".tar.bz2");
        try {
            Files.write(file.toPath(), archive);
            // The build's log folder, where this test's programs log (the service included: it
            // logged the collection's start just before running the script).
            assertTrue(Arrays.asList(run("tar", "-tjf", file.getPath()).split("\n")).contains("target/log/brokeragent.log"));
            String log = run("tar", "-xOjf", file.getPath(), "target/log/brokeragent.log");
            assertTrue(log.contains("TelemetryServiceImpl - Start to run log collection"));
        } finally {
            file.delete();
        }

        String version = telemetry.getCurrentVersion();
        assertTrue(version, version.matches("\\d+(\\.\\d+)+.*"));
    }

    @Test
    public void callsWithoutATokenOrFromAnotherPrincipalAreRefused() throws Exception {
        try {
            TelemetryCaller.channel(address, null).getCurrentVersion();
            fail("a call without a Kerberos token was answered");
        } catch (SOAPFaultException e) {
            assertEquals("Client failed authentication", e.getMessage());
        }

        // A valid token of the agent's own computer account, which is not a saved controller.
        try {
            TelemetryCaller.channel(address, KrbConfiguration.AGENT_CLIENT).getCurrentVersion();
            fail("a call from a principal the agent did not save was answered");
        } catch (SOAPFaultException e) {
            assertEquals("Client failed authentication", e.getMessage());
        }
    }
}
