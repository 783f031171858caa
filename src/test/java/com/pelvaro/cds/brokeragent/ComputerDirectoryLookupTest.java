package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.KrbConfiguration;
import com.pelvaro.cds.common.LDAPSearch;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.TestDirectory;
import com.pelvaro.cds.common.TestRegistry;

import java.io.File;

import javax.security.auth.login.Configuration;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

/**
 * With no ComputerSID in the registry, the agent's InformationManager finds its computer's
 * SID and parent OU in the directory (LDAP servers from DNS SRV records, GSSAPI bind with the
 * agent's keytab).
 */
public class ComputerDirectoryLookupTest {

    @Test
    public void theComputersSidAndParentOuComeFromTheDirectory() throws Exception {
        TestRegistry.reset();
        Registry registry = new Registry();
        IRegistryKey agent = registry.localMachine(true).createSubkey(LDAPSearch.VdaRegistryRoot);
        agent.setValue("ScriptPath", new File("stubs/scripts").getAbsolutePath());
        agent.setValue("Krb5Keytab", TestDirectory.AgentKeytab);
        agent.setValue("ActiveDirectorySiteName", "Default-First-Site-Name");
        IRegistryKey policy = registry.localMachine(true).createSubkey(
                "Software/Policies/" + StringUtils.substringAfter(LDAPSearch.VdaRegistryRoot, "Software/"));

        InformationManager info = new InformationManager(agent, policy, AgentCommon.VdaExecutionMode.Normal, 0);
        assertEquals(TestDirectory.AgentFqdn, info.getComputerDnsName());
        // as AgentService sets it at start
        Configuration.setConfiguration(new KrbConfiguration(info.getComputerDnsName(), info.getKrb5KeyTabFile(),
                info.getKrb5TicketCacheFileSpec()));

        String sid = TestDirectory.attribute("(sAMAccountName=VDA1$)", "objectSid");
        String dn = TestDirectory.attribute("(sAMAccountName=VDA1$)", "distinguishedName");
        String parentGuid = TestDirectory.attribute("(distinguishedName=" + StringUtils.substringAfter(dn, ",") + ")", "objectGUID");
        assertNotNull(sid);
        assertNotNull(parentGuid);

        assertEquals(sid, info.getComputerSID());
        assertEquals(parentGuid, String.valueOf(info.findThisComputerParentOU()));
        // the servers found in DNS and the SID are kept for the policy queries
        assertEquals("dc1.example.test:389", agent.getValue("ListOfLDAPServersForPolicy", String.class));
        assertEquals(sid, agent.getValue("ComputerSIDForPolicy", String.class));
        registry.close();
    }
}
