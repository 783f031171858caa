package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvaro.cds.common.KrbConfiguration;
import com.pelvaro.cds.protocol.worker.queryagent.IQueryAgent;
import com.pelvaro.cds.protocol.worker.sessionmanager.ISessionManager;
import com.pelvaro.cds.protocol.worker.sessionmanager.RebootRequest;

import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.wss4j.dom.WSConstants;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.controller.ControllerStandIn;

/**
 * Kerberos both ways. The agent registers with a Kerberos token that the controller stand-in
 * validates (as VDA1$); the agent's services let in the registered controller's principal (DDC1$)
 * and refuse, with the authentication fault, a call without a token and a call from another
 * principal: a client logged in with the agent's own keytab (VDA1$, the agent's "agent.client").
 */
public class KerberosTest {

    private static ControllerStandIn controller;

    @BeforeClass
    public static void start() throws Exception {
        controller = TestAgent.startRegistering(5000);
    }

    @AfterClass
    public static void stop() {
        TestAgent.stop(controller);
    }

    @Test
    public void onlyTheRegisteredControllerIsLetIn() throws Exception {
        // The agent authenticated to the controller, and the controller (DDC1$) to the agent's
        // IQueryAgent, whose QueryAllSessions made the agent hard registered.
        assertTrue(TestAgent.waitFor(() -> !controller.getCalls("CallBack").isEmpty(), 60000));
        assertEquals("VDA1$@EXAMPLE.TEST", controller.getCalls("Register").get(0).principal);
        controller.agentChannel(IQueryAgent.class, "QueryManagerCBPv1_5").test();

        // No Kerberos token: refused.
        assertRefused(() -> controller.agentChannel(IQueryAgent.class, "QueryManagerCBPv1_5", null).test());
        // A valid token, but not the controller's principal: refused by AgentAuthInterceptor, and
        // the operation does not run.
        assertRefused(() -> controller.agentChannel(IQueryAgent.class, "QueryManagerCBPv1_5", KrbConfiguration.AGENT_CLIENT).test());
        assertRefused(() -> controller.agentChannel(ISessionManager.class, "SessionManager", KrbConfiguration.AGENT_CLIENT)
                .reboot(new RebootRequest()));
        assertTrue(StackControl.command("stack").endsWith(" restarts=0"));
    }

    private interface Call {
        void run() throws Exception;
    }

    private static void assertRefused(Call call) throws Exception {
        try {
            call.run();
            fail("the call was let in");
        } catch (SOAPFaultException e) {
            // the authentication fault: WS-Security's FailedAuthentication as the SOAP 1.2 subcode
            Iterator<QName> subcodes = e.getFault().getFaultSubcodes();
            assertTrue(e.getMessage(), subcodes.hasNext() && subcodes.next().equals(WSConstants.FAILED_AUTHENTICATION));
            assertEquals("Client failed authentication", e.getMessage());
        }
    }
}
