/*
 * Builds a registry that names one controller in ListOfDDCs and one SID in ListOfSIDs, then runs
 * site discovery on it. It checks three results from the registry-based farm: the controller list,
 * the principal list and the authorization decisions. The SID belongs to the directory's
 * domain-controller computer account, which TestDirectory looks up. So the principal list holds
 * that account as well as the listed controller's. The Kerberos login configuration is set from
 * the information manager before discovery, because discovery looks the SID up in the directory.
 */
package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.adsupport.IADFarm;
import com.pelvaro.cds.adsupport.ServiceAuthorizationManager;
import com.pelvaro.cds.adsupport.VdaRegistryBasedFarm;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.KrbConfiguration;
import com.pelvaro.cds.common.LDAPSearch;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.TestDirectory;
import com.pelvaro.cds.common.TestRegistry;

import java.io.File;
import java.security.Principal;
import java.util.Arrays;
import java.util.List;

import javax.security.auth.login.Configuration;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.security.SecurityContext;
import org.junit.Test;

/**
 * The registry-based AD provider, as site discovery builds it from ListOfDDCs and
 * ListOfSIDs, gives the controller list and the controllers' principals, the SIDs' looked up in the
 * directory.
 */
public class RegistryBasedFarmTest {

    @Test
    public void theControllersAndTheirTrustedPrincipalsComeFromTheRegistry() throws Exception {
        // the domain controller's computer account stands for a controller given by its SID
        String dcSid = TestDirectory.attribute("(sAMAccountName=DC1$)", "objectSid");
        // Stops the test early if the directory has no such account, instead of writing an empty
        // ListOfSIDs.
        assertNotNull(dcSid);

        // Clears keys left by earlier tests, so only the values written below exist.
        TestRegistry.reset();
        Registry registry = new Registry();
        IRegistryKey agent = registry.localMachine(true).createSubkey(LDAPSearch.VdaRegistryRoot);
        agent.setValue("ScriptPath", new File("stubs/scripts").getAbsolutePath());
        agent.setValue("Krb5Keytab", TestDirectory.AgentKeytab);
        agent.setValue("ListOfLDAPServers", "dc1.example.test:389");
        agent.setValue("ListOfDDCs", "ddc1.example.test");
        agent.setValue("ListOfSIDs", dcSid);
        // The policy key is the agent root with "Policies/" put after "Software/": a root of
        // Software/V/A becomes Software/Policies/V/A.
        IRegistryKey policy = registry.localMachine(true).createSubkey(
                "Software/Policies/" + StringUtils.substringAfter(LDAPSearch.VdaRegistryRoot, "Software/"));
        // no saved list from an earlier run: the registry's list
        policy.setValue("EnableAutoUpdateOfControllers", 0);

        InformationManager info = new InformationManager(agent, policy, AgentCommon.VdaExecutionMode.Normal, 0);
        // Login configuration from the computer's DNS name, the keytab written above and the
        // ticket cache path, set before the directory is queried.
        Configuration.setConfiguration(new KrbConfiguration(info.getComputerDnsName(), info.getKrb5KeyTabFile(),
                info.getKrb5TicketCacheFileSpec()));
        // The RefSupport out parameter is passed empty and not read; the test looks only at the
        // farm that discovery leaves on the information manager.
        new SiteDiscoveryManager(info).findControllers(0, false, new RefSupport<List<String>>());

        IADFarm farm = info.getAdProvider().getFarm();
        // Only the ListOfDDCs entry counts as a controller; the account found through the SID does
        // not.
        assertEquals(Arrays.asList("ddc1.example.test"), farm.findControllers());
        // Principals are upper-case: first the SID's account, then one derived from the controller
        // name, ddc1 becoming DDC1$@EXAMPLE.TEST.
        assertEquals(Arrays.asList("DC1$@EXAMPLE.TEST", "DDC1$@EXAMPLE.TEST"), ((VdaRegistryBasedFarm) farm).farmFetchCurrentUpnList());

        ServiceAuthorizationManager authorization = farm.getServerAuthorisationManager();
        assertTrue(authorization.checkAccess(caller("DDC1$@EXAMPLE.TEST")));
        // The lower-case name is accepted, so principal matching ignores case.
        assertTrue(authorization.checkAccess(caller("dc1$@example.test")));
        // The agent's own computer account is in neither list and is refused.
        assertFalse(authorization.checkAccess(caller("VDA1$@EXAMPLE.TEST")));
        registry.close();
    }

    /**
     * Builds a security context whose user principal has the given name and which holds no roles.
     */
    private static SecurityContext caller(final String name) {
        return new SecurityContext() {
            @Override
            public Principal getUserPrincipal() {
                // Principal has getName as its one abstract method, so a lambda returning the name
                // is enough.
                return () -> name;
            }

            @Override
            public boolean isUserInRole(String role) {
                return false;
            }
        };
    }
}
