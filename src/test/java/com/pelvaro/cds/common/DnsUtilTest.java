/*
 * Tests DnsUtil against the loopback directory. It covers SRV lookups for the agent's domain, the
 * connect probe that gives each server a ping time, the ordering of LdapServerWithPing by that
 * time, and saving records to a registry value. Expected server names are read from the directory
 * database rather than written into the test.
 */
package com.pelvaro.cds.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The directory's LDAP servers from its DNS SRV records (site first, then domain), each
 * tested by a connect before it is kept.
 */
public class DnsUtilTest {

    @BeforeClass
    public static void freshRegistry() throws Exception {
        // LDAPTestTimeout and LDAPServerNumber at their defaults
        TestRegistry.reset();
    }

    /**
     * Flattens records to "address:port" in the set's iteration order, so comparing lists also
     * checks the order.
     */
    private static List<String> servers(Set<DnsUtil.DNSSrvRecord> records) {
        List<String> servers = new ArrayList<String>();
        for (DnsUtil.DNSSrvRecord record : records) {
            servers.add(record.getAddress() + ":" + record.getPort());
        }
        return servers;
    }

    @Test
    public void theDirectorysLdapServersComeFromSrvRecords() throws Exception {
        String dc = TestDirectory.attribute("(sAMAccountName=DC1$)", "dNSHostName");
        // The directory host is the one domain controller, so every lookup should give exactly
        // that server on port 389.
        List<String> expected = Arrays.asList(dc + ":389");
        // the site's records
        assertEquals(expected, servers(DnsUtil.getLdapServiceRecords(TestDirectory.AgentFqdn, "Default-First-Site-Name")));
        // a site with no records of its own, and no site: the domain's
        assertEquals(expected, servers(DnsUtil.getLdapServiceRecords(TestDirectory.AgentFqdn, "No-Such-Site")));
        assertEquals(expected, servers(DnsUtil.getLdapServiceRecords(TestDirectory.AgentFqdn, "")));
    }

    @Test
    public void reachableServersSortBeforeUnreachableOnes() {
        // The first record of the domain's set serves as the reachable server.
        DnsUtil.DNSSrvRecord dc = DnsUtil.getLdapServiceRecords(TestDirectory.AgentFqdn, "").iterator().next();
        // nothing listens on port 1
        DnsUtil.DNSSrvRecord closed = new DnsUtil.DNSSrvRecord(0, 100, "127.0.0.1", 1);
        long dcPing = DnsUtil.ldapServerReachable(dc);
        assertTrue(dcPing < Long.MAX_VALUE);
        // Long.MAX_VALUE marks a failed connect, so that server sorts after any measured ping.
        assertEquals(Long.MAX_VALUE, DnsUtil.ldapServerReachable(closed));

        List<LdapServerWithPing> servers = new ArrayList<LdapServerWithPing>();
        servers.add(new LdapServerWithPing(closed, Long.MAX_VALUE));
        servers.add(new LdapServerWithPing(dc, dcPing));
        // Sorting puts the lowest ping first even though the closed server was added first.
        Collections.sort(servers);
        assertSame(dc, servers.get(0).getSrvRecord());
    }

    @Test
    public void aServerWhoseNameEndsAListedServersNameIsStillSaved() {
        Registry registry = new Registry();
        IRegistryKey agent = registry.localMachine(true).createSubkey(LDAPSearch.VdaRegistryRoot);
        // xdc1.example.test ends in dc1.example.test, yet the record below must still be written
        // and not taken as already listed.
        agent.setValue("ListOfLDAPServers", "xdc1.example.test:389");
        Set<DnsUtil.DNSSrvRecord> records = new TreeSet<DnsUtil.DNSSrvRecord>();
        records.add(new DnsUtil.DNSSrvRecord(0, 100, "dc1.example.test", 389));
        DnsUtil.saveLdapServiceRecords(LDAPSearch.VdaRegistryRoot, "ListOfLDAPServersForPolicy", records);
        assertEquals("dc1.example.test:389", agent.getValue("ListOfLDAPServersForPolicy", String.class));
        // Removed because the registry is reset only once per class, so this value would otherwise
        // stay for later tests.
        agent.deleteValue("ListOfLDAPServers");
        agent.close();
        registry.close();
    }
}
