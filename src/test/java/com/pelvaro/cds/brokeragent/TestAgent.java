package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.LDAPSearch;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.TestRegistry;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubs.controller.ControllerStandIn;

/**
 * Starts the agent as its program does (App), from a test registry seeded with the shipped seed,
 * against the controller stand-in; ports apart from the seed's, so a manual run can go on beside.
 */
public final class TestAgent {

    public static final int AgentPort = 18080;
    public static final int ControllerPort = 18090;
    /** The vendor segment of the registry paths and service addresses, as the code spells it. */
    public static final String Vendor = LDAPSearch.VdaRegistryRoot.split("/")[1];

    private TestAgent() {
    }

    /** A fresh registry: the schema, the agent's seed, then the test's ports and scripts. */
    public static void seedRegistry() throws Exception {
        TestRegistry.reset();
        String url = System.getProperty("com.pelvaro.cds.brokeragent.dburl");
        Process psql = new ProcessBuilder("psql", "-h", "localhost", "-U", "postgres", "-q", "-v", "ON_ERROR_STOP=1", "-v", "vendor=" + Vendor,
                "-d", url.substring(url.lastIndexOf('/') + 1), "-f", "src/main/resources/registry/agent-seed.sql")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (psql.waitFor() != 0) {
            throw new IllegalStateException("loading the registry seed failed");
        }
        setAgentValue("VdaCxfServicesPort", AgentPort);
        setAgentValue("ControllerRegistrarPort", ControllerPort);
        setAgentValue("ScriptPath", new File("stubs/scripts").getAbsolutePath());
    }

    public static <T> void setAgentValue(String name, T value) {
        Registry registry = new Registry();
        IRegistryKey key = registry.localMachine(true).openSubkey(LDAPSearch.VdaRegistryRoot, true);
        key.setValue(name, value);
        key.close();
        registry.close();
    }

    public static ControllerStandIn startController(int heartbeatMs) throws Exception {
        ControllerStandIn controller = new ControllerStandIn(ControllerPort, heartbeatMs);
        controller.start();
        return controller;
    }

    /** A fresh registry, the agent started, then the controller stand-in it registers with. */
    public static ControllerStandIn startRegistering(int heartbeatMs) throws Exception {
        seedRegistry();
        startAgent();
        // after the agent, whose start replaces the JVM's login configuration
        return startController(heartbeatMs);
    }

    public static void stop(ControllerStandIn controller) {
        stopAgent();
        controller.stop();
    }

    public static void startAgent() {
        App.get().start(new String[0]);
    }

    public static void stopAgent() {
        App.get().stop();
    }

    /** The running agent's information manager, as AgentService made it. */
    public static IInformationManager informationManager() throws Exception {
        java.lang.reflect.Field service = App.class.getDeclaredField("service");
        service.setAccessible(true);
        java.lang.reflect.Field information = AgentService.class.getDeclaredField("m_InformationManager");
        information.setAccessible(true);
        return (IInformationManager) information.get(service.get(App.get()));
    }

    public static String serviceUrl(String contract) {
        return String.format("http://127.0.0.1:%d/%s/VirtualDesktopAgent/%s", AgentPort, Vendor, contract);
    }

    /** Waits until the condition holds; false when it did not within the time. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(200);
        }
        return condition.getAsBoolean();
    }
}
