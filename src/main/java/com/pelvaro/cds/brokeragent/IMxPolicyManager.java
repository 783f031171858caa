package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.protocol.worker.configuration.PolicyDefinition;

import java.util.List;
import java.util.UUID;

import org.w3c.dom.Document;

/**
 * IMxPolicyManager - Contains methods for managing Metaframe expression language policy, including namely:
 * - Retrieving registry settings needed by managing dependency properties
 * - Restoring original group policy values to the registry.
 * - Applying PM style global policy.
 */
public interface IMxPolicyManager {
    // Triggers policy evaluation.
    void triggerPolicyEvaluation();

    // Adds a property name or property value registry pair to the list of properties
    // watched for by the MxPolicyManager.
    void addPolicyFilterValues(IRegistryKey registryKey,
                               String registryValue,
                               Object settingOriginalValue);

    // Applies PM style (e.g. User:Enable-Local-Printers) policy to the registry.
    void processMxPolicy(
            Integer policyVersionNumber,
            byte[]  mxPolicyData,
            List<PolicyDefinition> policyDefinitions,
            String  userSid,
            String  userName,
            UUID keyMaterial,
            String[] userGroups,
            Iterable<String>  machineGroups);

    /**
     * 处理MX用户的证据属性。
     *
     * @param userEvidence 新的当前用户证据.
     * @param key          用户证据对应的key
     * @return True 如果证据相较于之前的版本有所改变
     */
    boolean processUserEvidenceValues(Document userEvidence, UUID key);

    // Removes the set of user evidence values for the given key.
    void removeUserEvidenceValues(UUID key);

    // Restores the original group policy values to the registry.
    List<UUID> restoreGroupPolicyValuesToRegistry();
}
