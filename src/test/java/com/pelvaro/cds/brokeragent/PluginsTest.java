package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfSynchronousMessage;
import com.pelvaro.cds.protocol.worker.sessionmanager.ISessionManager;
import com.pelvaro.cds.protocol.worker.sessionmanager.SuccessStatus;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessage;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageList;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponse;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponseList;
import com.pelvaro.dmc.vda.plugin.DirectorPluginSyncDataTypes.ArrayOfRunningProcess;
import com.pelvaro.dmc.vda.plugin.DirectorPluginSyncDataTypes.DiskOperationSpec;
import com.pelvaro.dmc.vda.plugin.DirectorPluginSyncDataTypes.EnumerateTasksPayload;
import com.pelvaro.dmc.vda.plugin.DirectorPluginSyncDataTypes.GetRAConnectionStringPayload;
import com.pelvaro.dmc.vda.plugin.DirectorPluginSyncDataTypes.GetRAConnectionStringReply;
import com.pelvaro.dmc.vda.plugin.DirectorPluginSyncDataTypes.RunningProcess;
import com.pelvaro.dmc.vda.plugin.SerializerUtil;
import com.pelvaro.dmc.wmi.CommandNameConstants;
import com.pelvaro.dmc.wmi.WmiProxyDataTypes.WmiSelectPayload;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.controller.ControllerStandIn;

/**
 * The agent, started as its program does, loads the plugins com.pelvaro.dmc.vda and com.pelvaro.dmc.wmi from the plugins/
 * folder beside its classes as the registry seed names them, and the controller's ExecuteCommands
 * reaches each plugin's synchronous commands through SessionManager and PluginManager: the vda plugin lists
 * this machine's processes of a session and shadows a session through its script stand-ins, and counts this
 * machine's disk transfers; the WMI plugin answers from the registry.
 */
public class PluginsTest {

    /**
     * Null if startup failed before the assignment, which is why teardown checks it before
     * stopping.
     */
    private ControllerStandIn m_Controller;
    /**
     * Only some tests start a session process, so teardown destroys it only when set.
     */
    private Process m_Session;

    @Before
    public void startAgent() throws Exception {
        // Checking the build output first makes a missing plugin jar fail with this message rather
        // than as a plugin command that never answers.
        assertTrue("the build puts the plugin jars in target/plugins",
                new File("target/plugins/com.pelvaro.dmc.vda.plugin.DirectorVdaPlugin.jar").isFile()
                        && new File("target/plugins/com.pelvaro.dmc.wmi.WmiProxy.jar").isFile());
        m_Controller = TestAgent.startRegistering(2000);
    }

    @After
    public void stopAgent() {
        TestAgent.stopAgent();
        if (m_Controller != null) {
            m_Controller.stop();
        }
        if (m_Session != null) {
            m_Session.destroy();
        }
    }

    @Test
    public void executeCommandsReachesBothPlugins() throws Exception {
        // A session of this machine: a kernel session of its own, published in the session map as
        // the stack publishes its sessions (the session id under the braced, upper-case key).
        m_Session = new ProcessBuilder("setsid", "sleep", "300").start();
        // The sleep's pid serves as the session id, and the checks below expect the sleep to be
        // the only process the plugin lists for that session.
        int sessionId = (int) m_Session.pid();
        UUID sessionKey = UUID.randomUUID();
        // The value name is the key in braces and upper case, while the plugin payloads below
        // carry the plain lower-case sessionKey.toString(); the value is the numeric session id.
        setMachineValue("Software/" + TestAgent.Vendor + "/Ica/Session/CtxSessions",
                String.format("{%s}", sessionKey).toUpperCase(), sessionId);
        // The WMI reply below must show this 42 as RoundtripTime, so the plugin has to read it
        // from the session's Connection key.
        setMachineValue("Software/" + TestAgent.Vendor + "/Ica/Session/" + sessionId + "/Connection", "IcaRTT", 42);

        assertTrue("registered with the controller stand-in",
                TestAgent.waitFor(() -> !m_Controller.getCalls("CallBack").isEmpty(), 60000));
        ISessionManager sessionManager = m_Controller.agentChannel(ISessionManager.class, "SessionManager");

        // The vda plugin: the session's processes, listed by the enumtasks script
        EnumerateTasksPayload tasks = new EnumerateTasksPayload();
        tasks.setSessionId(sessionKey.toString());
        // The payload is serialized with the vda plugin's SerializerUtil and gzipped inside
        // execute, so the reply is gunzipped first and then deserialized.
        SynchronousMessageResponse director = execute(sessionManager, "DirectorPlugin", "GetRunningProcesses",
                SerializerUtil.serializePayload(tasks));
        ArrayOfRunningProcess processes = SerializerUtil.deserializePayload(ArrayOfRunningProcess.class,
                AgentUtils.unzipBytePayloadFromByte(director.getGZippedMessage()));
        // Exactly one process is expected, which means the plugin must not list the test JVM or
        // anything outside the session.
        assertEquals(1, processes.getRunningProcess().size());
        RunningProcess sleep = processes.getRunningProcess().get(0);
        assertEquals(sessionId, sleep.getProcessId());
        assertEquals("sleep", sleep.getProcessName());
        // The sleep runs as the test's own user, so that user's name is expected.
        assertEquals(System.getProperty("user.name"), sleep.getUserName());

        // The WMI plugin: the session's round-trip time, from the registry
        WmiSelectPayload select = new WmiSelectPayload();
        // The WHERE clause selects by the numeric session id, not the UUID key.
        select.setWhereClause("SessionId = " + sessionId);
        // The WMI payload uses the wmi package's own SerializerUtil, not the vda one.
        SynchronousMessageResponse wmi = execute(sessionManager, "WMIProxyPlugin", roundTripTimeCommand(),
                com.pelvaro.dmc.wmi.SerializerUtil.serializePayload(select));
        String reply = AgentUtils.unzipBytePayloadToString(wmi.getGZippedMessage());
        // The reply is XML text, and [^>]* lets the Value element carry attributes.
        assertTrue(reply, reply.matches(".*<a:Key>RoundtripTime</a:Key><a:Value [^>]*>42</a:Value>.*"));
    }

    @Test
    public void anEmptyRoundTripTimeMessageGetsAnInvalidCommandReply() throws Exception {
        assertTrue("registered with the controller stand-in",
                TestAgent.waitFor(() -> !m_Controller.getCalls("CallBack").isEmpty(), 60000));
        SynchronousMessageResponse wmi = execute(m_Controller.agentChannel(ISessionManager.class, "SessionManager"),
                "WMIProxyPlugin", roundTripTimeCommand(), new byte[0]);
        assertTrue(wmi.getErrorMessage(), wmi.getErrorMessage().startsWith("Invalid Command"));
    }

    @Test
    public void aShadowingPasswordReachesTheServerInItsFileNotOnTheCommandLine() throws Exception {
        m_Session = new ProcessBuilder("setsid", "sleep", "300").start();
        UUID sessionKey = UUID.randomUUID();
        setMachineValue("Software/" + TestAgent.Vendor + "/Ica/Session/CtxSessions",
                String.format("{%s}", sessionKey).toUpperCase(), (int) m_Session.pid());
        // the shadowing script stand-in, behind one that writes down its arguments
        File scripts = Files.createTempDirectory("scripts").toFile();
        File arguments = new File(scripts, "arguments");
        Files.writeString(new File(scripts, "sessionshadowing.sh").toPath(), String.format("#!/bin/sh\necho \"$*\" >> %s\nexec %s \"$@\"\n",
                arguments, new File("stubs/scripts/sessionshadowing.sh").getAbsolutePath()));
        new File(scripts, "sessionshadowing.sh").setExecutable(true);
        TestAgent.setAgentValue("ScriptPath", scripts.getPath());

        assertTrue("registered with the controller stand-in",
                TestAgent.waitFor(() -> !m_Controller.getCalls("CallBack").isEmpty(), 60000));
        GetRAConnectionStringPayload payload = new GetRAConnectionStringPayload();
        payload.setSessionId(sessionKey.toString());
        SynchronousMessageResponse shadow = execute(m_Controller.agentChannel(ISessionManager.class, "SessionManager"),
                "DirectorPlugin", "GetRAConnectionString", SerializerUtil.serializePayload(payload));
        String connection = SerializerUtil.deserializePayload(GetRAConnectionStringReply.class,
                AgentUtils.unzipBytePayloadFromByte(shadow.getGZippedMessage())).getRAConnectionString();
        // Group 1 captures the port and group 2 the password.
        Matcher reply = Pattern.compile("ShadowAllowed:True;UseSSL:False;PortNumber:(\\d+);Password:(\\w+)").matcher(connection);
        assertTrue(connection, reply.matches());
        // Stops the process listening on that port, found by its command line, so it does not
        // outlive the test.
        new ProcessBuilder("pkill", "-f", "TCP-LISTEN:" + reply.group(1)).start().waitFor();

        // The second recorded invocation is taken as the one that started the server.
        String started = Files.readAllLines(arguments.toPath()).get(1);
        assertFalse(started, started.contains(reply.group(2)));
        // The fourth space-separated argument is a file path, and that file's trimmed contents
        // must equal the password from the reply.
        assertEquals(reply.group(2), Files.readString(Paths.get(started.split(" ")[3])).trim());
    }

    @Test
    public void theDiskOperationSpecCountsTransfersPerSecond() throws Exception {
        assertTrue("registered with the controller stand-in",
                TestAgent.waitFor(() -> !m_Controller.getCalls("CallBack").isEmpty(), 60000));
        ISessionManager sessionManager = m_Controller.agentChannel(ISessionManager.class, "SessionManager");
        // A first call, whose reply is discarded, comes before the writes so the plugin is up and
        // sampling while they happen.
        execute(sessionManager, "DirectorPlugin", "GetDiskOperationSpec", new byte[0]);
        // writes that each reach the disk, over two of the plugin's one-second samples
        try (FileChannel disk = FileChannel.open(Paths.get("target/disk-writes"), StandardOpenOption.CREATE, StandardOpenOption.WRITE)) {
            // The loop runs for 2.5 s, which is enough to cover two one-second samples; each
            // 4096-byte write at offset 0 is forced to disk so it counts as a transfer.
            for (long end = System.currentTimeMillis() + 2500; System.currentTimeMillis() < end; ) {
                disk.write(ByteBuffer.wrap(new byte[4096]), 0);
                disk.force(true);
            }
        }
        SynchronousMessageResponse spec = execute(sessionManager, "DirectorPlugin", "GetDiskOperationSpec", new byte[0]);
        double transfers = SerializerUtil.deserializePayload(DiskOperationSpec.class,
                AgentUtils.unzipBytePayloadFromByte(spec.getGZippedMessage())).getAverageDiskTransfersPerSecond();
        // More than 10 transfers per second is expected from the forced writes.
        assertTrue("transfers per second: " + transfers, transfers > 10);
    }

    /** Sends one command until the plugin, started on a thread of its own, answers it. */
    private static SynchronousMessageResponse execute(ISessionManager sessionManager, String plugin, String command,
            byte[] payload) throws Exception {
        SynchronousMessage message = new SynchronousMessage();
        message.setCommandName(command);
        message.setGZippedMessage(AgentUtils.zipBytePayloadToByte(payload));
        SynchronousMessageList messages = new SynchronousMessageList();
        messages.setMessageList(new ArrayOfSynchronousMessage());
        messages.getMessageList().getSynchronousMessage().add(message);

        // A one-element array lets the lambda hand the response out, since a lambda can only
        // capture effectively final locals.
        SynchronousMessageResponse[] response = new SynchronousMessageResponse[1];
        // The result of waitFor is not checked, so after a timeout the assertions below report the
        // last response's error message.
        TestAgent.waitFor(() -> {
            try {
                SynchronousMessageResponseList responses = sessionManager.executeCommands(plugin, messages);
                response[0] = responses.getResponseList().getSynchronousMessageResponse().get(0);
            } catch (Exception e) {
                // The call is wrapped in an unchecked exception so the lambda can throw it.
                throw new IllegalStateException(e);
            }
            // Returning false while the status is not OK repeats the call, for example while the
            // plugin's own thread is still starting.
            return response[0].getStatus() == SuccessStatus.OK;
        }, 30000);
        assertNotNull(response[0]);
        assertEquals(response[0].getErrorMessage(), SuccessStatus.OK, response[0].getStatus());
        return response[0];
    }

    /** The one command the WMI plugin handles (the others it lists answer "Invalid Command"). */
    private static String roundTripTimeCommand() throws Exception {
        // The command string is found through a public constant whose name ends in RoundTripTime,
        // so the test does not hard-code it.
        for (Field field : CommandNameConstants.class.getFields()) {
            if (field.getName().endsWith("RoundTripTime")) {
                // The argument is null because the field is read as a static constant.
                return (String) field.get(null);
            }
        }
        // Reached only when no constant name matches.
        throw new IllegalStateException("no round-trip time command");
    }

    /**
     * Opens the local-machine hive writable, creates the path if missing, sets one integer value,
     * and closes the key before the registry.
     */
    private static void setMachineValue(String path, String name, int value) {
        Registry registry = new Registry();
        IRegistryKey key = registry.localMachine(true).createSubkey(path);
        key.setValue(name, value);
        key.close();
        registry.close();
    }
}
