package com.pelvaro.cds.proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.common.DnsUtil;
import com.pelvaro.cds.common.TestDirectory;
import com.pelvaro.cds.common.TestRegistry;

import org.junit.Test;

/**
 * The proxy's LDAP server monitor counts a server that accepts a connection within its test time
 * (1000 ms) as reachable.
 */
public class LdapServerMonitorTest {

    @Test
    public void theDirectorysLdapServerIsReachable() throws Exception {
        TestRegistry.reset();
        DnsUtil.DNSSrvRecord dc = DnsUtil.getLdapServiceRecords(TestDirectory.AgentFqdn, "").iterator().next();
        assertTrue(LdapServerMonitor.isReachable(dc));
        // nothing listens on port 1
        assertFalse(LdapServerMonitor.isReachable(new DnsUtil.DNSSrvRecord(0, 100, "127.0.0.1", 1)));
    }
}
