package com.pelvaro.cds.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pelvaro.xdl.juds.SocketType;
import com.pelvaro.xdl.juds.UnixDomainSocket;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Policy queries "base;filter;attribute" written to /var/xdl/.ldapserver are
 * answered from the directory through LDAPSearch. Each found object's value is closed with ';' and
 * the answer with one more; nothing found gives an empty answer.
 */
public class LDAPProxyForPolicyTest {

    private static final String Socket = "/var/xdl/.ldapserver";

    @BeforeClass
    public static void startProxy() throws Exception {
        TestRegistry.reset();
        Registry registry = new Registry();
        IRegistryKey agent = registry.localMachine(true).createSubkey(LDAPSearch.VdaRegistryRoot);
        // as the agent saves the servers it found in DNS
        agent.setValue("ListOfLDAPServersForPolicy", "dc1.example.test:389");
        agent.close();
        registry.close();
        TestDirectory.useAgentLogins();
        LDAPProxyForPolicy.startLDAPServer();
    }

    private static String ask(String request) throws Exception {
        UnixDomainSocket socket = null;
        // the server thread binds the socket file shortly after the start
        for (int i = 0; socket == null; i++) {
            try {
                socket = new UnixDomainSocket(Socket, SocketType.SOCK_STREAM);
            } catch (IOException e) {
                if (i == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        try {
            socket.getOutputStream().write(request.getBytes(StandardCharsets.UTF_8));
            return new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            socket.close();
        }
    }

    @Test
    public void anAttributeOfTheAgentsComputerComesFromTheDirectory() throws Exception {
        String hostName = TestDirectory.attribute("(sAMAccountName=VDA1$)", "dNSHostName");
        String sid = TestDirectory.attribute("(sAMAccountName=VDA1$)", "objectSid");
        assertNotNull(hostName);
        assertNotNull(sid);
        assertEquals(hostName + ";;", ask("NONE;(sAMAccountName=VDA1$);dNSHostName"));
        assertEquals(sid + ";;", ask("DC=example,DC=test;(&(objectClass=computer)(cn=VDA1));objectSid"));
    }

    @Test
    public void anObjectThatDoesNotExistGetsTheEmptyAnswer() throws Exception {
        assertEquals("", ask("NONE;(sAMAccountName=NOSUCHHOST$);dNSHostName"));
    }
}
