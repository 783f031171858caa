/*
 * Checks that a configuration Set request carrying one computer-scope policy leads the agent to
 * ask the policy service to evaluate the machine's policy. Before each test, the policy service is
 * started on its default path and the registry is reseeded. An InformationManager is then built
 * from the agent and policy registry keys, and it gets its policy and registration managers before
 * ConfigurationManagerService is initialized with it. After each test the policy service is
 * stopped. The test polls for up to 30 seconds for the first request the service records.
 */
package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.LDAPSearch;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.protocol.worker.configuration.ArrayOfPolicyDefinition;
import com.pelvaro.cds.protocol.worker.configuration.ArrayOfstring;
import com.pelvaro.cds.protocol.worker.configuration.PolicyDefinition;
import com.pelvaro.cds.protocol.worker.configuration.PolicyScope;
import com.pelvaro.cds.protocol.worker.configuration.SetRequest;
import com.pelvaro.cds.protocol.worker.configuration.SetResult;
import com.pelvaro.cds.protocol.worker.configuration.Version;
import com.pelvaro.cds.protocol.worker.configuration.WorkerSettings;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.policy.PolicyServiceStandIn;

/**
 * A policy change from the controller, IConfiguration.Set with policies as
 * the agent's ConfigurationManagerService serves it, makes MxPolicyManager ask the policy service
 * on its socket to evaluate the machine policy. The managers are joined as the agent joins them.
 */
public class PolicyServiceTest {

    private PolicyServiceStandIn m_PolicyService;

    @Before
    public void joinManagers() throws Exception {
        // Started before any manager exists, so the evaluation request that follows the Set call
        // has a listener to reach.
        m_PolicyService = new PolicyServiceStandIn(PolicyServiceStandIn.DefaultPath);
        m_PolicyService.start();
        // Resets the test registry, loads the seed with psql (throwing if psql fails), then writes
        // the test ports and script path, so every run reads the same keys.
        TestAgent.seedRegistry();
        Registry registry = new Registry();
        IRegistryKey root = registry.localMachine().openSubkey(LDAPSearch.VdaRegistryRoot);
        // The path is built from Vendor, which TestAgent takes as the second segment of
        // VdaRegistryRoot.
        IRegistryKey policyRoot = registry.localMachine().openSubkey("Software/Policies/" + TestAgent.Vendor + "/VirtualDesktopAgent");
        InformationManager informationManager = new InformationManager(root, policyRoot, AgentCommon.VdaExecutionMode.Normal, -1);
        // Both managers are attached before ConfigurationManagerService.initialize, so the service
        // receives an information manager that already holds them.
        informationManager.setMxPolicyManager(new MxPolicyManager(informationManager));
        informationManager.setRegistrationManager(new RegistrationManager(informationManager));
        ConfigurationManagerService.initialize(informationManager);
    }

    @After
    public void stopPolicyService() throws Exception {
        // Each test starts a new service on the same default path, so the previous one is stopped
        // here.
        m_PolicyService.stop();
    }

    @Test
    public void policyChangeReachesThePolicyService() throws Exception {
        PolicyDefinition policy = new PolicyDefinition();
        policy.setId(UUID.randomUUID().toString());
        policy.setName("Test policy");
        policy.setPriority(1);
        policy.setScope(PolicyScope.COMPUTER);
        WorkerSettings settings = new WorkerSettings();
        // An empty Version and a random desktop type id fill in the worker settings around the one
        // policy.
        settings.setBrokerVersion(new Version());
        settings.setDesktopTypeUuid(UUID.randomUUID().toString());
        settings.setPolicies(new ArrayOfPolicyDefinition());
        settings.getPolicies().getPolicyDefinition().add(policy);
        SetRequest request = new SetRequest();
        request.setWorkerSettings(settings);
        request.setControllerCapabilities(new ArrayOfstring());
        // The same capability string that RegistrationTest expects among the agent's own worker
        // capabilities.
        request.getControllerCapabilities().getString().add("CBP1_5");

        // Set must answer SUCCESS in the calling thread; the policy service is asked later, which
        // is why the next step polls.
        assertEquals(SetResult.SUCCESS, new ConfigurationManagerService().set(request));

        // waitFor checks every 200 ms and once more at the deadline, so a request that arrives
        // right at 30000 ms still counts.
        assertTrue("the policy service is asked to evaluate",
                TestAgent.waitFor(() -> !m_PolicyService.getReceived().isEmpty(), 30000));
        // the machine's policy: session -1
        assertTrue(m_PolicyService.getReceived().get(0).endsWith(":-1"));
    }
}
