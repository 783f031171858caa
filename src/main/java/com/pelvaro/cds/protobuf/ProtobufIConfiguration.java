/*
 * Translates the endpoint's worker configuration objects into protobuf CBPTypes messages, sends
 * them to the Broker Agent and maps the reply back to a SetResult. The public set method is the
 * only entry point. It calls Convert2ProtobufSetRequest, which fans out to the worker-settings,
 * protocol-settings and site-information converters. Those in turn call the version, policy, scope
 * and RoT key converters. Every converter except the scope one handles a null input itself,
 * returning an empty list, a default instance or a message built from null strings. The only
 * shared state is the static logger.
 */
package com.pelvaro.cds.protobuf;

import com.pelvaro.cds.protocol.worker.configuration.ArrayOfPolicyDefinition;
import com.pelvaro.cds.protocol.worker.configuration.ArrayOfProtocolSettings;
import com.pelvaro.cds.protocol.worker.configuration.PolicyDefinition;
import com.pelvaro.cds.protocol.worker.configuration.PolicyScope;
import com.pelvaro.cds.protocol.worker.configuration.ProtocolSettings;
import com.pelvaro.cds.protocol.worker.configuration.RoTPublicKeys;
import com.pelvaro.cds.protocol.worker.configuration.SetRequest;
import com.pelvaro.cds.protocol.worker.configuration.SetResult;
import com.pelvaro.cds.protocol.worker.configuration.SiteInformation;
import com.pelvaro.cds.protocol.worker.configuration.Version;
import com.pelvaro.cds.protocol.worker.configuration.WorkerSettings;
import com.pelvaro.cds.protocol.worker.configuration.WsHttpBindingIConfigurationEndpointLinuxImpl;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Has no fields apart from the logger: every converter is static and set keeps nothing between
 * calls.
 */
public class ProtobufIConfiguration extends WsHttpBindingIConfigurationEndpointLinuxImpl 
{
    private static final Logger Log = Logger.getLogger(ProtobufIConfiguration.class);
    
    
    /**
     * Maps the protobuf result enum onto the endpoint's SetResult: Success_SetResult becomes
     * SUCCESS, and Rejected, InvalidFormat and DeniedByLocalPolicy become their upper-case forms.
     * Any other constant falls through to default and leaves the result null, which set then
     * returns unchanged.
     */
    private static SetResult Convert2CBPSetResult(CBPTypes.SetResult setResult) 
    {
        Log.trace("Enter Convert2CBPSetResult");
        SetResult result = null;
        switch (setResult) 
        {
            case Success_SetResult:
                result = SetResult.SUCCESS;
                break;
            case Rejected:
                result = SetResult.REJECTED;
                break;
            case InvalidFormat:
                result = SetResult.INVALID_FORMAT;
                break;
            case DeniedByLocalPolicy:
                result = SetResult.DENIED_BY_LOCAL_POLICY;
                break;
            default:
                break;
        }
        Log.trace("Exit Convert2CBPSetResult");
        return result;
    }
    
    private static CBPTypes.PolicyScope Convert2ProtobufScope(PolicyScope scope) 
    {
        Log.trace("Enter Convert2ProtobufScope");
        // Both is the starting value, so a scope constant not listed below still maps to Both. A
        // null scope throws NullPointerException at the switch and never reaches this default.
        CBPTypes.PolicyScope policyScope = CBPTypes.PolicyScope.Both;
        switch (scope) 
        {
            case BOTH:
                policyScope = CBPTypes.PolicyScope.Both;
                break;
            case COMPUTER:
                policyScope = CBPTypes.PolicyScope.Computer;
                break;
            case USER:
                policyScope = CBPTypes.PolicyScope.User;
                break;
        }
        Log.trace("Exit Convert2ProtobufScope");
        return policyScope;
    }
    
    /**
     * Only the protocol name of each entry is carried over. A null array yields an empty list, so
     * addAllProtocolSettings in the request adds nothing.
     */
    private static List<CBPTypes.ProtocolSettings> Convert2ProtobufProtocolSettingList(ArrayOfProtocolSettings arrayOfProtocolSettings) 
    {
        Log.trace("Enter Convert2ProtobufProtocolSettingList");
        List<CBPTypes.ProtocolSettings> protocolSettings = new ArrayList<CBPTypes.ProtocolSettings>();
        if (arrayOfProtocolSettings == null) 
        {
            return protocolSettings;
        }
    
        for (ProtocolSettings protocolSetting : arrayOfProtocolSettings.getProtocolSettings()) 
        {
            CBPTypes.ProtocolSettings pbProtocolSetting = CBPTypes.ProtocolSettings.newBuilder()
                    .setProtocolName(protocolSetting.getProtocolName())
                    .build();
            protocolSettings.add(pbProtocolSetting);
        }
        Log.trace("Exit Convert2ProtobufProtocolSettingList");
        return protocolSettings;
    }
    
    private static CBPTypes.WorkerSettings Convert2ProtobufWorkerSettings(WorkerSettings workerSettings) 
    {
        Log.trace("Enter Convert2ProtobufWorkerSettings");
        // A missing settings object becomes the protobuf default instance, whose fields hold
        // protobuf defaults, instead of a message built field by field from nulls.
        if (workerSettings == null) 
        {
            return CBPTypes.WorkerSettings.getDefaultInstance();
        }
    
        // Scalar fields go through ProtobufCommon helpers and nested messages through this class's
        // converters. For a null input, those converters return an empty list or a default or
        // explicit message, so these setters never receive null from them. The logon type is
        // always built from a null input and is not read from the settings.
        CBPTypes.WorkerSettings pbWorkerSettings = CBPTypes.WorkerSettings.newBuilder()
                .setProductEdition(ProtobufCommon.Convert2ProtobufString(workerSettings.getProductEdition()))
                .setProductLicenseName(ProtobufCommon.Convert2ProtobufString(workerSettings.getProductLicenseName()))
                .setLicensingModel(ProtobufCommon.Convert2ProtobufString(workerSettings.getLicensingModel()))
                .setLicenseBurnInDate(ProtobufCommon.Convert2ProtobufString(workerSettings.getLicenseBurnInDate()))
                .setHasValidLicense(workerSettings.isHasValidLicense())
                .setLicenseServerName(ProtobufCommon.Convert2ProtobufString(workerSettings.getLicenseServerName()))
                .setLicenseServerPort(ProtobufCommon.Convert2ProtobufInt(workerSettings.getLicenseServerPort()))
                .setPolicyRules(ProtobufCommon.Convert2ProtobufByteString(workerSettings.getPolicyRules()))
                .setCurrentPolicyRuleVersion(ProtobufCommon.Convert2ProtobufInt(workerSettings.getCurrentPolicyRuleVersion()))
                .setDesktopTypeUuid(ProtobufCommon.Convert2ProtobufGuid(workerSettings.getDesktopTypeUuid()))
                .setDesktopKind(ProtobufCommon.Convert2ProtobufString(workerSettings.getDesktopKind()))
                .addAllDesktopTags(ProtobufCommon.Convert2ProtobufGuidList(workerSettings.getDesktopTags()))
                .setDesktopGroupName(ProtobufCommon.Convert2ProtobufString(workerSettings.getDesktopGroupName()))
                .setDesktopGroupId(ProtobufCommon.Convert2ProtobufString(workerSettings.getDesktopGroupId()))
                .setFarmName(ProtobufCommon.Convert2ProtobufString(workerSettings.getFarmName()))
                .setFarmId(ProtobufCommon.Convert2ProtobufString(workerSettings.getFarmId()))
                .setBrokerVersion(Convert2ProtobufVersion(workerSettings.getBrokerVersion()))
                .setDesktopCatalogName(ProtobufCommon.Convert2ProtobufString(workerSettings.getDesktopCatalogName()))
                .setDesktopCatalogId(ProtobufCommon.Convert2ProtobufString(workerSettings.getDesktopCatalogId()))
                .addAllPolicies(Convert2ProtobufPolicyDefinitionList(workerSettings.getPolicies()))
                .setHypervisorConnectionName(ProtobufCommon.Convert2ProtobufString(workerSettings.getHypervisorConnectionName()))
                .setHypervisorConnectionId(ProtobufCommon.Convert2ProtobufString(workerSettings.getHypervisorConnectionId()))
                .setAssignmentType(ProtobufCommon.Convert2ProtobufString(workerSettings.getAssignmentType()))
                .addAllControllers(ProtobufCommon.Convert2ProtobufStringList(workerSettings.getControllers()))
                .addAllControllerSids(ProtobufCommon.Convert2ProtobufStringList(workerSettings.getControllerSids()))
                .setImageOutOfDate(workerSettings.isImageOutOfDate())
                .addAllControllerGroups(ProtobufCommon.Convert2ProtobufStringListOfList(workerSettings.getControllerGroups()))
                .addAllDefinedFeatures(ProtobufCommon.Convert2ProtobufStringList(workerSettings.getDefinedFeatures()))
                .addAllEnabledFeatures(ProtobufCommon.Convert2ProtobufStringList(workerSettings.getEnabledFeatures()))
                .setRoTPublicKeys(Convert2ProtobufRoTPublicKeys(workerSettings.getRoTPublicKeys()))
                .setLogonType(ProtobufCommon.Convert2ProtobufString(null))
                .setHasConnector(workerSettings.isHasConnector())
                .build();
        
        Log.trace("Exit Convert2ProtobufWorkerSettings");
        return pbWorkerSettings;
    }
    
    private static CBPTypes.RoTPublicKeys Convert2ProtobufRoTPublicKeys(RoTPublicKeys rotPublicKeys)
    {
        Log.trace("Enter Convert2ProtobufRoTPublicKeys");

        // A null key set still produces an explicit message with a zero signing delay and the
        // public-key string converted from null, so setRoTPublicKeys in the worker settings always
        // gets a value.
        if (null == rotPublicKeys)
        {
            return CBPTypes.RoTPublicKeys.newBuilder()
                    .setPublicKeys(ProtobufCommon.Convert2ProtobufString(null))
                    .setSignKeyDelaySecs(0)
                    .build();
        }

        CBPTypes.RoTPublicKeys protobufRoTPublicKeys = CBPTypes.RoTPublicKeys.newBuilder()
                .setPublicKeys(ProtobufCommon.Convert2ProtobufString(rotPublicKeys.getPublicKeys()))
                .setSignKeyDelaySecs(rotPublicKeys.getSignKeyDelaySecs())
                .build();

        Log.trace("Exit Convert2ProtobufRoTPublicKeys");
        return protobufRoTPublicKeys;
    }

    private static List<CBPTypes.PolicyDefinition> Convert2ProtobufPolicyDefinitionList(ArrayOfPolicyDefinition arrayOfPolicyDefinition) 
    {
        Log.trace("Enter Convert2ProtobufPolicyDefinitionList");
        List<CBPTypes.PolicyDefinition> policyDefinitions = new ArrayList<CBPTypes.PolicyDefinition>();
        if (arrayOfPolicyDefinition == null) 
        {
            return policyDefinitions;
        }
    
        // Each policy keeps its id, name, priority, scope and data, in list order. The scope goes
        // through Convert2ProtobufScope, so a policy whose scope is null throws there.
        for (PolicyDefinition policyDefinition : arrayOfPolicyDefinition.getPolicyDefinition()) 
        {
            CBPTypes.PolicyDefinition pDefinition = CBPTypes.PolicyDefinition.newBuilder()
                    .setId(ProtobufCommon.Convert2ProtobufGuid(policyDefinition.getId()))
                    .setName(ProtobufCommon.Convert2ProtobufString(policyDefinition.getName()))
                    .setPriority(policyDefinition.getPriority())
                    .setScope(Convert2ProtobufScope(policyDefinition.getScope()))
                    .setPolicyData(ProtobufCommon.Convert2ProtobufByteString(policyDefinition.getPolicyData()))
                    .build();
            policyDefinitions.add(pDefinition);
        }
    
        Log.trace("Exit Convert2ProtobufPolicyDefinitionList");
        return policyDefinitions;
    }

    private static CBPTypes.Version Convert2ProtobufVersion(Version brokerVersion) 
    {
        Log.trace("Enter Convert2ProtobufVersion");
        
        // A null version maps to the default instance, leaving build, major, minor and revision at
        // protobuf's default values.
        if (brokerVersion == null) 
        {
            return CBPTypes.Version.getDefaultInstance();
        }
        
        CBPTypes.Version version = CBPTypes.Version.newBuilder()
                .setBuild(brokerVersion.getBuild())
                .setMajor(brokerVersion.getMajor())
                .setMinor(brokerVersion.getMinor())
                .setRevision(brokerVersion.getRevision())
                .build();

        Log.trace("Exit Convert2ProtobufVersion");
        
        return version;
    }

    private static CBPTypes.SetRequest Convert2ProtobufSetRequest(SetRequest request) 
    {
        Log.trace("Enter Convert2ProtobufSetRequest");
        
        // A null request still yields a sendable message, because the default instance serializes
        // to a valid (empty) protobuf payload.
        if (request == null) 
        {
            return CBPTypes.SetRequest.getDefaultInstance();
        }
        
        // Each part of the request is converted by its own helper. The builder calls are
        // independent, so their order here does not change the resulting message.
        CBPTypes.SetRequest pbRequest = CBPTypes.SetRequest.newBuilder()
                .addAllControllerCapabilities(ProtobufCommon.Convert2ProtobufStringList(request.getControllerCapabilities()))
                .setWorkerSettings(Convert2ProtobufWorkerSettings(request.getWorkerSettings()))
                .addAllProtocolSettings(Convert2ProtobufProtocolSettingList(request.getProtocolSettings()))
                .setSiteInformation(Convert2ProtobufSiteInformation(request.getSiteInformation()))
                .build();

        Log.trace("Exit Convert2ProtobufSetRequest");
        
        return pbRequest;
    }

    private static CBPTypes.SiteInformation Convert2ProtobufSiteInformation(SiteInformation cbpSiteInformation) 
    {
        // At trace level the customer id, site address and virtual site id are logged before any
        // null check. The inline null test means a missing object logs the word null instead of
        // throwing.
        Log.trace("Enter Convert2ProtobufSiteInformation: " +
            ((null != cbpSiteInformation) ?
            (cbpSiteInformation.getCustomerId() + "," +
            cbpSiteInformation.getSiteAddress() + "," +
            cbpSiteInformation.getVirtualSiteId())
            : "null"));

        if (null == cbpSiteInformation) 
        {
            // Unlike most converters here, a null site information is not turned into the default
            // instance. It becomes a message whose three strings come from converting null.
            return CBPTypes.SiteInformation.newBuilder()
                    .setCustomerId(ProtobufCommon.Convert2ProtobufString(null))
                    .setSiteAddress(ProtobufCommon.Convert2ProtobufString(null))
                    .setVirtualSiteId(ProtobufCommon.Convert2ProtobufString(null))
                    .build();
        }

        return CBPTypes.SiteInformation.newBuilder()
                .setCustomerId(ProtobufCommon.Convert2ProtobufString(cbpSiteInformation.getCustomerId()))
                .setSiteAddress(ProtobufCommon.Convert2ProtobufString(cbpSiteInformation.getSiteAddress()))
                .setVirtualSiteId(ProtobufCommon.Convert2ProtobufString(cbpSiteInformation.getVirtualSiteId()))
                .build();
    }
    
    /**
     * Sends the configuration to the Broker Agent and returns its verdict. The result starts as
     * SUCCESS and is replaced by the parsed reply, or by REJECTED when the reply cannot be parsed.
     */
    public SetResult set(SetRequest setRequest) 
    {
        Log.trace("Enter set");
        SetResult result = SetResult.SUCCESS;
        // The request is converted before anything is sent, so a null setRequest still reaches the
        // Broker Agent as a default SetRequest.
        CBPTypes.SetRequest request = Convert2ProtobufSetRequest(setRequest);
        
        // The serialized request is wrapped in a worker message tagged with the IConfiguration
        // interface and the Set method, then handed to Uds for delivery.
        ProtobufMessage message = Uds.SendToBrokerAgent(
                ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.IConfiguration, CBPTypes.WorkerMethod.Set, request.toByteString()));
        // No reply is treated as a refusal, so callers see REJECTED rather than the initial
        // SUCCESS.
        if (message == null) 
        {
            Log.info("set: Got zero byte or null reply from Broker Agent");
            return SetResult.REJECTED;
        }
    
        try 
        {
            CBPTypes.SetResultMsg resultMsg = CBPTypes.SetResultMsg.parseFrom(message.getData());
            // The converted value is null if the reply carries a result constant that
            // Convert2CBPSetResult does not map.
            result = Convert2CBPSetResult(resultMsg.getResult());
        }
        catch (InvalidProtocolBufferException e) 
        {
            Log.error(e.getMessage());
            Log.debug(e);
            // An unparsable reply is reported as REJECTED. The exception message goes to the error
            // log and the full exception only to debug.
            result = SetResult.REJECTED;
        }
        Log.trace("Exit set");
        return result;
    }
}
