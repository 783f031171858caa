/*
 * Derives Kerberos principals for hosts and accounts. A host UPN is the upper-case short name plus
 * "$" and the realm, and a host SPN is "host/" plus the FQDN and the realm. The SID test reads
 * real SIDs from the directory database, seeds a fresh registry with one LDAP server and installs
 * the agent's logins before AgentUtils resolves them. The last test builds a controller channel
 * and reads the SPN placed in its request context.
 */
package com.pelvaro.cds.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pelvaro.cds.protocol.controller.registrar.EndpointReference;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrar;

import javax.xml.ws.BindingProvider;

import org.junit.Test;

/**
 * The host and account principals AgentUtils gives, checked against the directory host: by name
 * from krb5.conf's realm map, by SID through the directory's "netBiosName" policy query.
 */
public class AgentUtilsPrincipalsTest {

    @Test
    public void hostPrincipalsComeFromTheFqdnAndTheRealmMap() {
        assertEquals("EXAMPLE.TEST", DomainRealmMap.get().getRealmForFqdn("vda1.example.test"));
        // The bare domain maps to the realm as well, not only the hosts under it.
        assertEquals("EXAMPLE.TEST", DomainRealmMap.get().getRealmForFqdn("example.test"));
        assertEquals("DDC1$@EXAMPLE.TEST", AgentUtils.getHostUpnFromFqdn("ddc1.example.test"));
        assertEquals("host/vda1.example.test@EXAMPLE.TEST", AgentUtils.getHostSpnFromFqdn("vda1.example.test"));
    }

    @Test
    public void accountPrincipalsComeFromTheSidInTheDirectory() throws Exception {
        String controllerSid = TestDirectory.attribute("(sAMAccountName=DDC1$)", "objectSid");
        String administratorSid = TestDirectory.attribute("(sAMAccountName=Administrator)", "objectSid");
        assertNotNull(controllerSid);
        assertNotNull(administratorSid);

        // The reset comes before seeding, so the one server written below is the only LDAP server
        // the lookup can use.
        TestRegistry.reset();
        Registry registry = new Registry();
        IRegistryKey agent = registry.localMachine(true).createSubkey(LDAPSearch.VdaRegistryRoot);
        agent.setValue("ListOfLDAPServers", "dc1.example.test:389");
        agent.close();
        registry.close();
        // The logins are installed after seeding and before any directory query runs.
        TestDirectory.useAgentLogins();

        // the query answers "<dn>,samAccountName=<name>;;": the principal takes the name alone
        assertEquals("DDC1$@EXAMPLE.TEST", AgentUtils.getHostUpnFromSid(controllerSid));
        // The NetBIOS form ends in the short domain EXAMPLE, where the host UPN above ends in the
        // full realm.
        assertEquals("Administrator@EXAMPLE", AgentUtils.getNetBiosUPNFromSid(administratorSid));
    }

    @Test
    public void aControllerAddressWithoutAPortStillNamesItsHostPrincipal() {
        EndpointReference endpoint = new EndpointReference();
        // The address has no port, yet the SPN must still come from the host part alone,
        // ddc1.example.test.
        endpoint.setAddress("http://ddc1.example.test/CdsController/IRegistrar");
        endpoint.setContract("IRegistrar");
        IRegistrar proxy = new ControllerConnectionFactory().createControllerChannel(IRegistrar.class, endpoint);
        assertEquals("host/ddc1.example.test@EXAMPLE.TEST",
                ((BindingProvider) proxy).getRequestContext().get("ws-security.kerberos.spn"));
    }
}
