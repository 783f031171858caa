package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.controller.ControllerStandIn;

/**
 * The agent starts from its registry in PostgreSQL, hosts its four services, loads its
 * components, registers, and deregisters when it stops.
 */
public class AgentStartTest {

    private static ControllerStandIn controller;

    @BeforeClass
    public static void start() throws Exception {
        controller = TestAgent.startRegistering(2000);
    }

    @AfterClass
    public static void stop() {
        controller.stop();
    }

    /**
     * Any failure to connect or read the response becomes -1. After the agent stops, an
     * unreachable ILaunch therefore shows up as -1 instead of throwing.
     */
    private static int wsdlStatus(String contract) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(TestAgent.serviceUrl(contract) + "?wsdl").openConnection();
            return connection.getResponseCode();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void servicesAnswerAndStopDeregisters() throws Exception {
        // Only IQueryAgent is polled, for up to 30000 ms. The other three are then checked once
        // each, so they must already answer 200 by then.
        assertTrue(TestAgent.waitFor(() -> wsdlStatus("IQueryAgent") == 200, 30000));
        for (String contract : new String[] {"ILaunch", "IConfiguration", "ISessionManager"}) {
            assertEquals(contract, 200, wsdlStatus(contract));
        }
        assertTrue(TestAgent.waitFor(() -> !controller.getCalls("Register").isEmpty(), 60000));

        TestAgent.stopAgent();
        // Exactly one Deregister is expected, so stopping must not deregister twice.
        assertEquals(1, controller.getCalls("Deregister").size());
        assertEquals(-1, wsdlStatus("ILaunch"));
    }
}
