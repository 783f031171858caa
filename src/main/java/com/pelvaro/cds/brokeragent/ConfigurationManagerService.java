/*
 * Handles a broker's configuration set call. It checks that the request is complete, applies the
 * worker settings through a shared static information manager, and returns SUCCESS or REJECTED.
 * The instance method set hands off to SetInternal. SetInternal either rejects an incomplete
 * request and triggers re-registration, or calls processWorkerSettings to store settings, assign
 * VDA state, run policy processing and persist controller lists, and then traces a summary.
 * initialize must run before any set call, because the rejection and processing paths call the
 * manager without a null check.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.protocol.worker.configuration.ArrayOfstring;
import com.pelvaro.cds.protocol.worker.configuration.IConfigurationImpl;
import com.pelvaro.cds.protocol.worker.configuration.PolicyDefinition;
import com.pelvaro.cds.protocol.worker.configuration.SetRequest;
import com.pelvaro.cds.protocol.worker.configuration.SetResult;
import com.pelvaro.cds.protocol.worker.configuration.WorkerSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ConfigurationManagerService extends IConfigurationImpl {

    private static final Logger Log = Logger.getLogger(ConfigurationManagerService.class);

    /**
     * Shared by every instance and assigned only through initialize, so all set calls work against
     * the same manager.
     */
    private static IInformationManager m_InformationManager;

    /**
     * Initialize static fields.
     * 
     * @param informationManager
     *            information manager
     */
    public static void initialize(IInformationManager informationManager) {
        m_InformationManager = informationManager;
    }

    @Override
    public SetResult set(SetRequest request) {
        // Delegates to the static SetInternal so the same logic can also be called without an
        // instance.
        return SetInternal(request);
    }

    /**
     * Applies the worker settings of a set request.
     * 
     * @param request
     *            set request
     * @return set result
     */
    public static SetResult SetInternal(SetRequest request) {

        Log.trace("ConfigurationManagerService.Set: Enter =========>>>>> CONFIGURATION SET");
        // Stays SUCCESS unless the request is incomplete or an exception is caught during
        // processing.
        SetResult result = SetResult.SUCCESS;

        try {
            // The checks are ordered so each getter runs only on a non-null object. A missing
            // request, settings, broker version or controller capabilities is treated as a Pre-XD5
            // broker.
            if (request == null
                || request.getWorkerSettings() == null
                || request.getWorkerSettings().getBrokerVersion() == null
                || request.getControllerCapabilities() == null) {
                Log.error("ConfigurationManagerService.Set: ERROR: Pre-XD5 Broker, failed the Set call");
                result = SetResult.REJECTED;
                // After rejecting, the agent asks its registration manager to re-register with any
                // DDC, passing the reason text along.
                m_InformationManager.getRegistrationManager().reRegisterWithAnyDdc("Pre-XD5 DDC", true, 0);
            } else {
                try {
                    // Runs before the summary is built, so a failure here skips the summary trace
                    // and falls into the catch blocks, which mark the result REJECTED.
                    processWorkerSettings(request.getWorkerSettings(), request.getControllerCapabilities().getString());

                    // Each builder collects comma-separated IDs, and chomp later strips the
                    // trailing comma. For example, policies A and B give "A,B," and then "A,B".
                    StringBuilder listOfBlobGUIDs = new StringBuilder();
                    StringBuilder listOfTagIDs = new StringBuilder();

                    if (request.getWorkerSettings().getPolicies() != null
                        && request.getWorkerSettings().getPolicies().getPolicyDefinition().size() > 0) {
                        for (PolicyDefinition policy : request.getWorkerSettings().getPolicies().getPolicyDefinition()) {
                            // A null policy ID is written as a marker, so the list still has one
                            // entry per policy.
                            listOfBlobGUIDs.append(policy.getId() != null ? policy.getId() : "NULL_POLICYID");
                            listOfBlobGUIDs.append(",");
                        }
                    } else {
                        // The marker is appended without a trailing comma, so chomp leaves it
                        // unchanged.
                        listOfBlobGUIDs.append("NULL_WORKERSETTINGS OR NULL_POLICIES");
                    }

                    if (request.getWorkerSettings().getDesktopTags() != null
                        && request.getWorkerSettings().getDesktopTags().getGuid().size() > 0) {
                        for (String tag : request.getWorkerSettings().getDesktopTags().getGuid()) {
                            // Null tags are kept as markers for the same reason null policy IDs
                            // are.
                            listOfTagIDs.append(tag != null ? tag : "NULL_DESKTOPTAG");
                            listOfTagIDs.append(",");
                        }
                    } else {
                        listOfTagIDs.append("NULL_WORKERSETTINGS OR NULL_DESKTOPTAGS");
                    }

                    // Every nullable value is replaced by a descriptive marker, so building the
                    // trace never fails on a missing field. The settings are identified by their
                    // hashCode.
                    Log.trace(String
                        .format(
                            "CONFIGURATION SET Configuration Set Success: VDA machine SID: %s, Broker IP addresses: %s, List of blob GUIDs: %s, List of tag IDs: %s, Licensing data: [product:%s, edition:%s, model:%s], Settings hash value: %s",
                            m_InformationManager != null && m_InformationManager.getComputerSID() != null
                                ? m_InformationManager.getComputerSID() : "NULL_INFORMATIONMANAGER OR NULL_COMPUTERSID",
                            m_InformationManager != null && m_InformationManager.getRegisteredDdcIp() != null
                                ? m_InformationManager.getRegisteredDdcIp() : "NULL_INFORMATIONMANAGER OR NULL_REGISTEREDDDCIP",
                            StringUtils.chomp(listOfBlobGUIDs.toString(), ","), StringUtils.chomp(listOfTagIDs.toString(), ","),
                            request.getWorkerSettings().getProductLicenseName() != null ? request.getWorkerSettings()
                                .getProductLicenseName() : "NULL_PRODUCT", request.getWorkerSettings().getProductEdition() != null ? request
                                .getWorkerSettings().getProductEdition() : "NULL_PRODUCTEDITION",
                            request.getWorkerSettings().getLicensingModel() != null ? request.getWorkerSettings().getLicensingModel()
                                : "NULL_LICENSINGMODEL", request.getWorkerSettings().hashCode()));
                } catch (MxPolicyManager.MxPolicyManagerException mxEx) {
                    // The policy manager's exception is caught first but handled the same way as
                    // any other exception: it is logged and the call is rejected.
                    Log.error(String.format("ConfigurationManagerService.Set: Exception: %s", mxEx.getMessage()));
                    Log.debug("Exception: ", mxEx);
                    result = SetResult.REJECTED;
                } catch (Exception e) {
                    Log.error(String.format("ConfigurationManagerService.Set: Exception: %s", e.getMessage()));
                    Log.debug("Exception: ", e);
                    result = SetResult.REJECTED;
                }
            }
        } finally {
            // Runs on every path, including exceptions thrown outside the inner try such as during
            // re-registration, so each set call leaves an audit record. The SID is null when the
            // manager was never initialized.
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpSet(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix,
                m_InformationManager != null ? m_InformationManager.getComputerSID() : null, result.toString());
        }

        Log.trace(String.format("ConfigurationManagerService.Set: Exit return<%s>", result));

        return result;
    }

    /**
     * Process worker settings.
     * 
     * @param workerSettings
     *            worker settings
     * @param controllerCapabilities
     *            controller capabilities
     */
    private static void processWorkerSettings(final WorkerSettings workerSettings, Iterable<String> controllerCapabilities) {
        // A null settings object leaves all state untouched; SetInternal already rejects that case
        // before calling here.
        if (workerSettings != null) {
            // Assign DesktopTags
            String[] desktopTags = {};
            if (workerSettings.getDesktopTags() != null) {
                // The tag list is copied into an array, which stays empty when no tags are sent.
                // VdaState and policy processing both receive this same array.
                desktopTags = workerSettings.getDesktopTags().getGuid()
                    .toArray(new String[workerSettings.getDesktopTags().getGuid().size()]);
            }

            // Assign WorkerConfig
            m_InformationManager.setBrokerWorkerSettings(workerSettings);
            // The settings have just been stored on the manager. VDA state is then assigned from
            // them, together with the tags and the current high-availability flag.
            VdaState.assignVdaStateInfo(workerSettings, desktopTags, m_InformationManager.getHighAvailabilityActive());

            if (workerSettings.getDefinedFeatures() != null && workerSettings.getDefinedFeatures().getString().size() > 0) {
                Log.trace(String.format("ConfigurationManagerService.ProcessWorkerSettings: DefinedFeatures %s, EnabledFeatures %s",
                    stringOfList(workerSettings.getDefinedFeatures().getString()),
                    stringOfList(workerSettings.getEnabledFeatures().getString())));
            }

            // Policy processing and controller list persistence are skipped in simulated secondary mode.
            if (m_InformationManager.getVdaExecutionModeValue() != AgentCommon.VdaExecutionMode.SimulatedSecondary) {
                // Missing policies are passed as an empty list. UUID.fromString throws on a null
                // or malformed desktop type UUID, and SetInternal turns that exception into
                // REJECTED.
                m_InformationManager.getMxPolicyManager().processMxPolicy(
                    workerSettings.getCurrentPolicyRuleVersion(),
                    workerSettings.getPolicyRules(),
                    workerSettings.getPolicies() != null ? workerSettings.getPolicies().getPolicyDefinition()
                        : new ArrayList<PolicyDefinition>(), m_InformationManager.getVdaParentOUGuid(),
                    workerSettings.getDesktopKind(), UUID.fromString(workerSettings.getDesktopTypeUuid()), desktopTags,
                    controllerCapabilities);

                // Both lists are logged only when both are present; otherwise a single trace notes
                // their absence.
                if (workerSettings.getControllers() != null && workerSettings.getControllerSids() != null) {
                    Log.trace(String.format("ConfigurationManagerService.ProcessWorkerSettings: Received ListOfDDCs %s, ListOfSids %s",
                        stringOfList(workerSettings.getControllers().getString()),
                        stringOfList(workerSettings.getControllerSids().getString())));
                } else {
                    Log.trace("ConfigurationManagerService.ProcessWorkerSettings: No ListOfDDCs or ListOfSids");
                }

                // Each inner list is one group of controllers to persist.
                List<List<String>> controllers = new ArrayList<List<String>>();

                // Controller groups take precedence. Without them, the flat controller list
                // becomes a single group. When neither exists, an empty list is persisted.
                if (workerSettings.getControllerGroups() != null && workerSettings.getControllerGroups().getArrayOfstring().size() > 0) {
                    for (ArrayOfstring arrayOfstring : workerSettings.getControllerGroups().getArrayOfstring()) {
                        controllers.add(arrayOfstring.getString());
                    }
                } else {
                    if (workerSettings.getControllers() != null) {
                        controllers.add(workerSettings.getControllers().getString());
                    }

                }

                // SIDs are passed as null when the settings carry none, and the controller groups
                // are passed even when empty.
                m_InformationManager.getRegistrationManager().persistListOfDDCsListOfSids(controllers,
                    workerSettings.getControllerSids() != null ? workerSettings.getControllerSids().getString() : null);
            }
        }
    }

    /**
     * Convert an iterable into a string.
     * 
     * @param list
     *            list of strings
     * @return concatenated string
     */
    private static String stringOfList(final Iterable<String> list) {
        // Every element is followed by a comma and the trailing comma is kept, so ["a","b"] gives
        // "a,b,". A null element is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s);
            sb.append(",");
        }
        return sb.toString();
    }

}
