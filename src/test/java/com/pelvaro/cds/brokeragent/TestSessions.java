package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import stubs.controller.ControllerStandIn;

/**
 * The user of the sessions the tests drive through the stack stand-in: the directory host's
 * administrator (directory/README.md), with tickets in the cache the stand-in's GetUserInfo names,
 * and the session data the stack publishes for the agent.
 */
final class TestSessions {

    static final String UserName = "Administrator";
    static final String UserPrincipal = UserName + "@EXAMPLE.TEST";
    private static final String UserPassword = "Adm1n-Passw0rd";

    private TestSessions() {
    }

    /**
     * Whether the agent is hard registered with the controller stand-in and every component has
     * heard of it: the agent tells them while the controller's call back is answered.
     */
    static boolean hardRegistered(ControllerStandIn controller) {
        try {
            return TestAgent.informationManager().getRegistrationManager().getRegisteredMode() == AgentCommon.RegisteredModeValue.Hard
                    && controller.getCalls("CallBack").size() >= controller.getCalls("Register").size();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's SID: the domain of the agent's computer account, relative id 500. */
    static String userSid() throws Exception {
        String computerSid = TestAgent.informationManager().getComputerSID();
        return computerSid.substring(0, computerSid.lastIndexOf('-')) + "-500";
    }

    /**
     * A Unix user id for the sessions, one of this JVM's own, whose ticket cache (the stand-in's
     * GetUserInfo names /tmp/krb5cc_&lt;uid&gt;) kinit fills with the user's tickets.
     */
    static int userWithTickets() throws Exception {
        int uid = 900000 + (int) (ProcessHandle.current().pid() % 100000);
        ProcessBuilder kinit = new ProcessBuilder("kinit", "-c", "FILE:" + ticketCache(uid), UserPrincipal).redirectErrorStream(true);
        kinit.environment().put("KRB5_CONFIG", System.getProperty("java.security.krb5.conf"));
        Process process = kinit.start();
        try (OutputStream in = process.getOutputStream()) {
            in.write((UserPassword + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IllegalStateException("kinit: " + output);
        }
        return uid;
    }

    static File ticketCache(int uid) {
        return new File("/tmp/krb5cc_" + uid);
    }

    /**
     * Publishes a session's data as the stack does (PolicySettingsBase, SessionParametersAccessors):
     * the session id under the braced, upper-case key in the session map, the session's values under
     * the id. Done before the stack's logon, for a stand-in that publishes none.
     */
    static void publishSession(UUID sessionKey, int sessionId, String userSid) {
        String sessions = "Software/" + TestAgent.Vendor + "/Ica/Session/";
        String braced = String.format("{%s}", sessionKey).toUpperCase();
        Registry registry = new Registry();
        IRegistryKey connection = registry.localMachine(true).createSubkey(sessions + sessionId + "/Connection");
        connection.setValue("CtxSessionKey", braced);
        connection.setValue("UserName", UserName);
        connection.setValue("UserSid", userSid);
        connection.setValue("ProtocolType", 2); // AgentCommon.Protocol.Ica
        connection.close();
        IRegistryKey map = registry.localMachine(true).createSubkey(sessions + "CtxSessions");
        map.setValue(braced, sessionId);
        map.close();
        registry.close();
    }
}
