package com.pelvaro.cds.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.atomic.AtomicInteger;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

import org.junit.Test;

/**
 * A policy query that fails on one listed LDAP server goes on to the next one, with the query
 * cache on (its default).
 */
public class LDAPSearchServerListTest {

    @Test
    public void aServerWhoseQueryFailsIsSkippedForTheNext() throws Exception {
        String hostName = TestDirectory.attribute("(sAMAccountName=VDA1$)", "dNSHostName");
        assertNotNull(hostName);

        TestRegistry.reset();
        Registry registry = new Registry();
        IRegistryKey agent = registry.localMachine(true).createSubkey(LDAPSearch.VdaRegistryRoot);
        agent.setValue("ListOfLDAPServers", "localhost:389");
        agent.setValue("ListOfLDAPServersForPolicy", "dc1.example.test:389");
        agent.close();
        registry.close();

        // the agent's logins, where the first one fails as it does when the KDC does not answer
        final Configuration agentLogins = new KrbConfiguration(TestDirectory.AgentFqdn, TestDirectory.AgentKeytab, "/tmp/krb5cc_<uid>");
        final Configuration failingLogins = new KrbConfiguration(TestDirectory.AgentFqdn, "/nonexistent/vda1.keytab", "/tmp/krb5cc_<uid>");
        final AtomicInteger logins = new AtomicInteger();
        Configuration.setConfiguration(new Configuration() {
            @Override
            public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
                return (logins.getAndIncrement() == 0 ? failingLogins : agentLogins).getAppConfigurationEntry(name);
            }
        });

        assertEquals(hostName + ";;", LDAPSearch.queryForPolicy("NONE;(sAMAccountName=VDA1$);dNSHostName"));
        assertEquals(2, logins.get());
    }
}
