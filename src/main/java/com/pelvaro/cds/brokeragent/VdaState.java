/*
 * Keeps an agent's brokered state in two places: a policy-backed settings store written through
 * PolicyWriter under VdaParametersAccessors keys, and two static in-memory parameter objects
 * handed to publish hooks. Assignment and registration calls copy worker settings and registration
 * details into both, while changeRegisterVdaStateInfo and updateImageOutOfDateVdaStateInfo touch
 * single values. Deregistration reads the store through an uncached accessor, writes a Previous*
 * copy, and then clears the current state. Clearing deletes and recreates the State subkey under a
 * lazily opened registry key and blanks the in-memory object. Each public method wraps its body in
 * a catch-all that logs the error, so a step that throws leaves the later steps of that method
 * undone.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.protocol.worker.configuration.WorkerSettings;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * All members are static, so the state objects and the registry key are shared by all callers.
 */
public class VdaState
{
    private static final Logger Log = Logger.getLogger(VdaState.class);
    /**
     * Opened with write access by checkForRegistryWriteKey on first use and then reused by later
     * clears; it stays null while opening fails, so each clear retries the open.
     */
    private static IRegistryKey m_RegistryWriteKey;
    /**
     * The single in-memory mirror of the current state. Assignment, registration and image updates
     * fill it, clearVdaStateInfo blanks it, and it is the object passed to the registration
     * publish hook.
     */
    private static final CitrixVdaParameters citrixVdaParameters   = new CitrixVdaParameters();
    /**
     * Snapshot of the prior registration. Only fillInPreviousVdaStateInfo writes its fields, and
     * deRegisterVdaStateInfo reads them back to persist and publish.
     */
    private static final CitrixPreviousVdaParameters citrixPreviousVdaParameters = new CitrixPreviousVdaParameters();

    // Persists the brokered VDA state from the worker settings and keeps citrixVdaParameters in sync
    public static void assignVdaStateInfo(WorkerSettings workerSettings, String[] desktopTags, boolean highAvailabilityMode)
    {
        // Keys are written one at a time. A failure part way through leaves the earlier keys
        // written, and leaves the later keys and the whole in-memory sync below untouched.
        try
        {
            // workerSettings is dereferenced here first, so a null argument fails at once and
            // nothing is written.
            Log.trace(String.format("VdaState.AssignVdaStateInfo: Enter: desktopCatalogName %s, desktopGroupName %s, farmName %s, ", workerSettings.getDesktopCatalogName(), workerSettings.getDesktopGroupName(),
                    workerSettings.getFarmName()));

            // For product edition
            if (!StringUtils.isEmpty(workerSettings.getProductEdition()))
            {
                // Each string setting is written only when it is non-null and non-empty, so an
                // absent value leaves that key untouched by this call instead of blanking it.
                PolicyWriter.setSetting(VdaParametersAccessors.class, "ProductEdition", workerSettings.getProductEdition());
            }
            // For ProductLicenseName
            if (!StringUtils.isEmpty(workerSettings.getProductLicenseName()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "ProductLicenseName", workerSettings.getProductLicenseName());
            }
            // For Licensing model
            if (!StringUtils.isEmpty(workerSettings.getLicensingModel()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "LicensingModel", workerSettings.getLicensingModel());
            }
            // For LicenseBurninDate
            if (!StringUtils.isEmpty(workerSettings.getLicenseBurnInDate()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "LicenseBurnInDate", workerSettings.getLicenseBurnInDate());
            }
            // For LicenseServerName
            if (!StringUtils.isEmpty(workerSettings.getLicenseServerName()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "LicenseServerName", workerSettings.getLicenseServerName());
            }
            //For LicenseServerPort
            PolicyWriter.setSetting(VdaParametersAccessors.class, "LicenseServerPort", workerSettings.getLicenseServerPort());
            //For HasValidLicense
            PolicyWriter.setSetting(VdaParametersAccessors.class, "HasValidLicense", workerSettings.isHasValidLicense());
            //For Desktop Kind
            if (!StringUtils.isEmpty(workerSettings.getDesktopKind()))
            {
                // Unlike the string values, the license server port and valid-license flag written
                // just above have no guard, so a zero port or a false flag does overwrite the
                // stored value.
                PolicyWriter.setSetting(VdaParametersAccessors.class, "DesktopKind", workerSettings.getDesktopKind());
            }
            //For Desktop Tags
            if (desktopTags != null && desktopTags.length > 0)
            {
                // Tags reach the store only for a non-null, non-empty array, but the in-memory
                // copy below takes the array as given, null included.
                PolicyWriter.setSetting(VdaParametersAccessors.class, "DesktopTags", desktopTags);

            }
            //For Desktop Group Name
            if (!StringUtils.isEmpty(workerSettings.getDesktopGroupName()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "DesktopGroupName", workerSettings.getDesktopGroupName());
            }
            //For Desktop Group Id
            if (!StringUtils.isEmpty(workerSettings.getDesktopGroupId()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "DesktopGroupId", workerSettings.getDesktopGroupId());
            }
            //For Farm Name
            if (!StringUtils.isEmpty(workerSettings.getFarmName()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "FarmName", workerSettings.getFarmName());
            }
            //For Farm Id
            if (!StringUtils.isEmpty(workerSettings.getFarmId()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "FarmId", workerSettings.getFarmId());
            }

            //For Broker Version
            var brokerVersionString = (workerSettings.getBrokerVersion() !=null)
                    ? workerSettings.getBrokerVersion().getMajor() + "." + workerSettings.getBrokerVersion().getMinor() + "." +
                    workerSettings.getBrokerVersion().getBuild() + "." + workerSettings.getBrokerVersion().getRevision()
                    :"0.0.0.0";
            PolicyWriter.setSetting(VdaParametersAccessors.class, "BrokerVersion", brokerVersionString);

            //For DesktopCatalogId
            if (!StringUtils.isEmpty(workerSettings.getDesktopCatalogId()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "DesktopCatalogId", workerSettings.getDesktopCatalogId());
            }
            //For DesktopCatalogName
            if (!StringUtils.isEmpty(workerSettings.getDesktopCatalogName()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "DesktopCatalogName", workerSettings.getDesktopCatalogName());
            }
            //For VdaState.HypervisorConnectionName
            if (!StringUtils.isEmpty(workerSettings.getHypervisorConnectionName()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "HypervisorConnectionName", workerSettings.getHypervisorConnectionName());
            }
            //For HypervisorConnectionId
            if (!StringUtils.isEmpty(workerSettings.getHypervisorConnectionId()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "HypervisorConnectionId", workerSettings.getHypervisorConnectionId());
            }
            //For AssignmentType
            if (!StringUtils.isEmpty(workerSettings.getAssignmentType()))
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "AssignmentType", workerSettings.getAssignmentType());
            }

            // Features go to the store as the raw list, while the in-memory copy gets one string
            // joined with an apostrophe, so [A, B] becomes "A'B". A null or empty list leaves the
            // key unwritten and the string empty.
            var definedFeatures = "";
            if (workerSettings.getDefinedFeatures() != null && workerSettings.getDefinedFeatures().getString().size() > 0){
                definedFeatures = StringUtils.join(workerSettings.getDefinedFeatures().getString(), "'");
                PolicyWriter.setSetting(VdaParametersAccessors.class, "DefinedFeatures", workerSettings.getDefinedFeatures().getString());
            }
            var enabledFeatures = "";
            if (workerSettings.getEnabledFeatures() != null && workerSettings.getEnabledFeatures().getString().size() > 0)
            {
                enabledFeatures = StringUtils.join(workerSettings.getEnabledFeatures().getString(), "'");
                PolicyWriter.setSetting(VdaParametersAccessors.class, "EnabledFeatures", workerSettings.getEnabledFeatures().getString());
            }

            //For ImageOutOfDate
            PolicyWriter.setSetting(VdaParametersAccessors.class, "ImageOutOfDate", workerSettings.isImageOutOfDate());

            //For AgentOperationalMode
            AgentCommon.AgentOperationalMode agentOperationalMode = highAvailabilityMode
                ? AgentCommon.AgentOperationalMode.BrokeredHA
                : AgentCommon.AgentOperationalMode.Brokered;
            // The mode depends only on the caller's flag: true stores BrokeredHA and false stores
            // Brokered, each by its enum constant name.
            PolicyWriter.setSetting(VdaParametersAccessors.class, "AgentOperationalMode", agentOperationalMode.name());

            // Sync up citrixVdaParameters
            citrixVdaParameters.ProductEdition = workerSettings.getProductEdition();
            // Unlike the guarded store writes above, every field here is copied unconditionally,
            // so null or empty worker values do replace what the mirror held.
            citrixVdaParameters.ProductLicenseName = workerSettings.getProductLicenseName();
            citrixVdaParameters.LicensingModel = workerSettings.getLicensingModel();
            citrixVdaParameters.LicenseBurninDate = workerSettings.getLicenseBurnInDate();
            citrixVdaParameters.LicenseServerName = workerSettings.getLicenseServerName();
            citrixVdaParameters.LicenseServerport = workerSettings.getLicenseServerPort();
            citrixVdaParameters.HasValidLicense = workerSettings.isHasValidLicense();
            citrixVdaParameters.DesktopKind = workerSettings.getDesktopKind();
            citrixVdaParameters.DesktopTags = desktopTags;
            citrixVdaParameters.DesktopGroupName = workerSettings.getDesktopGroupName();
            citrixVdaParameters.DesktopGroupId = workerSettings.getDesktopGroupId();
            citrixVdaParameters.FarmName = workerSettings.getFarmName();
            citrixVdaParameters.FarmId = workerSettings.getFarmId();
            citrixVdaParameters.BrokerVersion = brokerVersionString;
            citrixVdaParameters.DesktopCatalogId = workerSettings.getDesktopCatalogId();
            citrixVdaParameters.DesktopCatalogName = workerSettings.getDesktopCatalogName();
            citrixVdaParameters.HypervisorConnectionName = workerSettings.getHypervisorConnectionName();
            citrixVdaParameters.HypervisorConnectionId = workerSettings.getHypervisorConnectionId();
            citrixVdaParameters.AssignmentType = workerSettings.getAssignmentType();
            citrixVdaParameters.AgentOperationMode = agentOperationalMode.toString();
            citrixVdaParameters.ImageOutOfDate = workerSettings.isImageOutOfDate();
            // Holds the apostrophe-joined form built above, or the empty string when no features
            // were supplied.
            citrixVdaParameters.DefinedFeatures = definedFeatures;
            citrixVdaParameters.EnabledFeatures = enabledFeatures;
        }
        catch (Exception ex)
        {
            // Only the message is logged at error level and the stack trace goes to debug; the
            // exception is not rethrown to the caller.
            Log.error(String.format("VdaState.AssignVdaStateInfo: Failure. Error: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }

    }

    // Persists the image out of date flag and keeps citrixVdaParameters in sync
    public static void updateImageOutOfDateVdaStateInfo(Boolean imageOutOfDate)
    {
        Log.trace(String.format("VdaState.UpdateImageOutOfDateVdaStateInfo: Enter - ImageOutOfDate %s", imageOutOfDate == null ? "null" : imageOutOfDate));
        try
        {
            // A null flag counts as no change, so neither the store nor the mirror is touched.
            if (imageOutOfDate != null)
            {
                PolicyWriter.setSetting(VdaParametersAccessors.class, "ImageOutOfDate", imageOutOfDate);
                citrixVdaParameters.ImageOutOfDate = imageOutOfDate;
            }
        }
        catch (Exception ex)
        {
            Log.error(String.format("VdaState.UpdateImageOutOfDateVdaStateInfo: Failure: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    // Persists the registration status into the registry and publishes the data to VdaParameters
    public static void registerVdaStateInfo(AgentCommon.RegisteredModeValue registeredMode,
        String registeredTime,
        AgentCommon.CbpVersion cbpVersion,
        String desktopId,
        String registeredDdcFqdn,
        AgentCommon.SessionBrokeringMode brokeredSessionMode,
        FarmDiscoveryMethod siteDiscoveryMethod)
    {
        Log.trace(String.format("VdaState.RegisterVdaStateInfo: Enter - registeredMode %s", registeredMode));

        try
        {
            // A null or empty time is replaced with the current UTC time from AgentUtils, and that
            // same value goes to both the store and the mirror.
            if (StringUtils.isEmpty(registeredTime)) { registeredTime = AgentUtils.utcNowInvariantCulture(); }
            // DesktopId is written before the switches below. If a null enum argument makes a
            // switch throw, this key is already stored while everything after it is skipped.
            if (!StringUtils.isEmpty(desktopId)) { PolicyWriter.setSetting(VdaParametersAccessors.class, "DesktopId", desktopId); }

            AgentCommon.RegisteredValues registeredState;
            // Soft and Hard map to their registered values and any other mode is stored as
            // NotRegistered, but this method still raises the Registered event at its end.
            switch (registeredMode)
            {
                case Soft:
                    registeredState = AgentCommon.RegisteredValues.SoftRegistered;
                    break;
                case Hard:
                    registeredState = AgentCommon.RegisteredValues.HardRegistered;
                    break;
                default:
                    registeredState = AgentCommon.RegisteredValues.NotRegistered;
                    break;
            }

            AgentCommon.CbpVersionEnum lclCbpVersion;
            // Only CBPv1 and CBPv1_5 map to stored versions and anything else is stored as NotSet;
            // the mirror below takes the caller's own enum text instead.
            switch (cbpVersion)
            {
                case CBPv1:
                    lclCbpVersion = AgentCommon.CbpVersionEnum.CbpV1;
                    break;
                case CBPv1_5:
                    lclCbpVersion = AgentCommon.CbpVersionEnum.CbpV1_5;
                    break;
                default:
                    lclCbpVersion = AgentCommon.CbpVersionEnum.NotSet;
                    break;
            }

            AgentCommon.SiteDiscoveryValues lclSiteDiscoveryValues;
            // Maps how the site was found onto the stored discovery value, with any unlisted
            // method falling back to NotSet.
            switch (siteDiscoveryMethod)
            {
                case OuBaseFarm:
                    lclSiteDiscoveryValues = AgentCommon.SiteDiscoveryValues.FarmGuid;
                    break;
                case RegistryBasedFarm:
                    lclSiteDiscoveryValues = AgentCommon.SiteDiscoveryValues.ListOfDdcs;
                    break;
                case AutoListOfDDCs:
                    lclSiteDiscoveryValues = AgentCommon.SiteDiscoveryValues.AutoListOfDdcs;
                    break;
                case IniFileListOfDDCs:
                    lclSiteDiscoveryValues = AgentCommon.SiteDiscoveryValues.PersonalityIni;
                    break;
                default:
                    lclSiteDiscoveryValues = AgentCommon.SiteDiscoveryValues.NotSet;
                    break;
            }

            // Update the Policy Object
            PolicyWriter.setSetting(VdaParametersAccessors.class, "Registered", registeredState.name());
            // registeredDdcFqdn is passed as given, without the empty check that DesktopId gets.
            PolicyWriter.setSetting(VdaParametersAccessors.class, "RegisteredTime", registeredTime);
            PolicyWriter.setSetting(VdaParametersAccessors.class, "CbpVersion", lclCbpVersion.name());
            PolicyWriter.setSetting(VdaParametersAccessors.class, "RegisteredDdcFqdn", registeredDdcFqdn);
            // brokeredSessionMode must be non-null; calling name() on null throws, and the mirror
            // update and the event are then skipped.
            PolicyWriter.setSetting(VdaParametersAccessors.class, "BrokeredSessionMode", brokeredSessionMode.name());
            PolicyWriter.setSetting(VdaParametersAccessors.class, "SiteDiscoveryMethod", lclSiteDiscoveryValues.name());

            // Update Wmi
            citrixVdaParameters.IsRegistered = registeredState.getValue();
            citrixVdaParameters.RegisteredTime = registeredTime;
            citrixVdaParameters.CbpVersion = cbpVersion.toString();
            citrixVdaParameters.Desktopid = desktopId;
            citrixVdaParameters.RegisteredDdcFqdn = registeredDdcFqdn;
            citrixVdaParameters.BrokeredSessionMode = brokeredSessionMode.toString();
            citrixVdaParameters.SiteDiscoveryMethod = lclSiteDiscoveryValues.toString();

            // The event is raised only after both the store and the mirror hold the new
            // registration.
            publishWmiVdaRegistrationInfo(citrixVdaParameters);
            fireRegistrationEvent(AgentCommon.VdaRegistrationType.Registered);
        }
        catch (Exception ex)
        {
            Log.error(String.format("VdaState.RegisterVdaStateInfo: Failure: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    /**
     * Changes only the registration level and leaves every other stored and mirrored value as it
     * is. Soft or Hard raise a Registered event; any other mode records NotRegistered and raises a
     * NotRegistered event.
     */
    public static void changeRegisterVdaStateInfo(AgentCommon.RegisteredModeValue registeredMode)
    {
        Log.trace(String.format("VdaState.ChangeRegisterVdaStateInfo: Enter - registeredMode %s", registeredMode));
        try
        {
            AgentCommon.VdaRegistrationType vdaRegistrationType = AgentCommon.VdaRegistrationType.Registered;
            AgentCommon.RegisteredValues registeredState;

            switch (registeredMode)
            {
                case Soft:
                    registeredState = AgentCommon.RegisteredValues.SoftRegistered;
                    break;
                case Hard:
                    registeredState = AgentCommon.RegisteredValues.HardRegistered;
                    break;
                default:
                    registeredState = AgentCommon.RegisteredValues.NotRegistered;
                    vdaRegistrationType = AgentCommon.VdaRegistrationType.NotRegistered;
                    break;
            }

            // Update the Policy Object
            PolicyWriter.setSetting(VdaParametersAccessors.class, "Registered", registeredState.name());

            // Update WMI
            citrixVdaParameters.IsRegistered = registeredState.getValue();

            publishWmiVdaRegistrationInfo(citrixVdaParameters);
            fireRegistrationEvent(vdaRegistrationType);
        }
        catch (Exception ex)
        {
            Log.error(String.format("VdaState.ChangeRegisterVdaStateInfo: Failure: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    // Persists the previous vda state into the registry, publishes it to VdaParameters and places it into citrixPreviousVdaParameters for WMI, then clears the current state.
    public static void deRegisterVdaStateInfo()
    {
        Log.trace("VdaState.DeRegisterVdaStateInfo: Enter");
        try
        {
            // Built with no lock and no cache, so the registered check and the values read below
            // come from the store as it stands now.
            var vdaAccessor = new VdaParametersAccessors(PolicySettingsBase.LockSetting.No, PolicySettingsBase.CacheSetting.No);
            // The Previous* snapshot is written only when the store shows the agent as registered.
            // Publishing, clearing and the NotRegistered event after this block run on every call
            // that gets that far.
            if (vdaAccessor.registered() != AgentCommon.RegisteredValues.NotRegistered)
            {
                // first collect the previous machine state into citrixPreviousVdaParameters for WMI
                fillInPreviousVdaStateInfo();

                // now save those into Policy
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousProductEdition", citrixPreviousVdaParameters.PreviousProductEdition);
                // Most keys come from the snapshot object, but tags, CBP version, hypervisor
                // connection name and id, assignment type and registered DDC name are read from
                // the accessor's current values.
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousDesktopId", citrixPreviousVdaParameters.PreviousDesktopid);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousProductLicenseName", citrixPreviousVdaParameters.PreviousProductLicenseName);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousLicensingModel", citrixPreviousVdaParameters.PreviousLicensingModel);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousLicenseBurnInDate", citrixPreviousVdaParameters.PreviousLicenseBurninDate);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousLicenseServerName", citrixPreviousVdaParameters.PreviousLicenseServerName);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousLicenseServerPort", citrixPreviousVdaParameters.PreviousLicenseServerport);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousHasValidLicense", citrixPreviousVdaParameters.PreviousHasValidLicense);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousDesktopKind", citrixPreviousVdaParameters.PreviousDesktopKind);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousDesktopTags", vdaAccessor.desktopTags());
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousDesktopGroupName", citrixPreviousVdaParameters.PreviousDesktopGroupName);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousDesktopGroupId", citrixPreviousVdaParameters.PreviousDesktopGroupId);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousFarmName", citrixPreviousVdaParameters.PreviousFarmName);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousFarmId", citrixPreviousVdaParameters.PreviousFarmId);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousBrokerVersion", citrixPreviousVdaParameters.PreviousBrokerVersion);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousDesktopCatalogId", citrixPreviousVdaParameters.PreviousDesktopCatalogId);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousDesktopCatalogName", citrixPreviousVdaParameters.PreviousDesktopCatalogName);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousRegisteredTime", citrixPreviousVdaParameters.PreviousRegisteredTime);
                // The session mode text is turned back into an enum with valueOf, which throws
                // IllegalArgumentException for text that matches no constant. The outer catch then
                // skips the clearing and the event.
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousBrokeredSessionMode", AgentCommon.SessionBrokeringMode.valueOf(citrixPreviousVdaParameters.PreviousBrokeredSessionMode).toString());
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousImageOutOfDate", citrixPreviousVdaParameters.PreviousImageOutOfDate);
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousCbpVersion", vdaAccessor.cbpVersion().toString());
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousHypervisorConnectionName", vdaAccessor.hypervisorConnectionName());
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousHypervisorConnectionId", vdaAccessor.hypervisorConnectionId());
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousAssignmentType", vdaAccessor.assignmentType());
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousRegisteredDdcFqdn", vdaAccessor.registeredDdcFqdn());

                // fillInPreviousVdaStateInfo joined the features with commas, so splitting on
                // commas rebuilds the array, for example "A,B" gives [A, B]. A null string here
                // throws NullPointerException, and the steps below are then skipped.
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousDefinedFeatures", citrixPreviousVdaParameters.PreviousDefinedFeatures.split(","));
                PolicyWriter.setSetting(VdaParametersAccessors.class, "PreviousEnabledFeatures", citrixPreviousVdaParameters.PreviousEnabledFeatures.split(","));
            }
            publishWmiPreviousVdaRegistrationInfo(citrixPreviousVdaParameters); // only wmi publish to citrixPreviousVdaParameters is done at this point
            clearVdaStateInfo(); // clears the current state in the registry and in citrixVdaParameters
            fireRegistrationEvent(AgentCommon.VdaRegistrationType.NotRegistered);
        }
        catch (Exception ex)
        {
            Log.error(String.format("VdaState.DeRegisterVdaStateInfo: Failure: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    /**
     * Copies the store's Previous* values into the snapshot through a fresh uncached accessor,
     * along with the current DDC name, session mode and site discovery method. Failures are logged
     * and swallowed, so the caller goes on with the snapshot as it stood, updated only up to the
     * failing read.
     */
    private static void fillInPreviousVdaStateInfo()
    {
        try
        {
            var vdaAccessor = new VdaParametersAccessors(PolicySettingsBase.LockSetting.No, PolicySettingsBase.CacheSetting.No);

            citrixPreviousVdaParameters.PreviousProductEdition = vdaAccessor.previousProductEdition();
            citrixPreviousVdaParameters.PreviousDesktopid = vdaAccessor.previousDesktopId();
            citrixPreviousVdaParameters.PreviousProductLicenseName = vdaAccessor.previousProductLicenseName();
            citrixPreviousVdaParameters.PreviousLicensingModel = vdaAccessor.previousLicensingModel();
            citrixPreviousVdaParameters.PreviousLicenseBurninDate = vdaAccessor.previousLicenseBurnInDate();
            citrixPreviousVdaParameters.PreviousLicenseServerName = vdaAccessor.previousLicenseServerName();
            citrixPreviousVdaParameters.PreviousLicenseServerport = vdaAccessor.previousLicenseServerPort();
            citrixPreviousVdaParameters.PreviousHasValidLicense = vdaAccessor.previousHasValidLicense();
            citrixPreviousVdaParameters.PreviousDesktopKind = vdaAccessor.previousDesktopKind();
            citrixPreviousVdaParameters.PreviousDesktopTags = vdaAccessor.previousDesktopTags();
            citrixPreviousVdaParameters.PreviousDesktopGroupName = vdaAccessor.previousDesktopGroupName();
            citrixPreviousVdaParameters.PreviousDesktopGroupId = vdaAccessor.previousDesktopGroupId();
            citrixPreviousVdaParameters.PreviousFarmName = vdaAccessor.previousFarmName();
            citrixPreviousVdaParameters.PreviousFarmId = vdaAccessor.previousFarmId();
            citrixPreviousVdaParameters.PreviousBrokerVersion = vdaAccessor.previousBrokerVersion();
            citrixPreviousVdaParameters.PreviousDesktopCatalogId = vdaAccessor.previousDesktopCatalogId();
            citrixPreviousVdaParameters.PreviousDesktopCatalogName = vdaAccessor.previousDesktopCatalogName();
            citrixPreviousVdaParameters.PreviousRegisteredTime = vdaAccessor.previousRegisteredTime();
            citrixPreviousVdaParameters.PreviousCbpVersion = vdaAccessor.previousCbpVersion().toString();
            citrixPreviousVdaParameters.PreviousHypervisorConnectionName = vdaAccessor.previousHypervisorConnectionName();
            citrixPreviousVdaParameters.PreviousHypervisorConnectionId = vdaAccessor.previousHypervisorConnectionId();
            citrixPreviousVdaParameters.PreviousAssignmentType = vdaAccessor.previousAssignmentType();
            citrixPreviousVdaParameters.PreviousImageOutOfDate = vdaAccessor.previousImageOutOfDate();
            citrixPreviousVdaParameters.PreviousRegisteredDdcFqdn = vdaAccessor.registeredDdcFqdn();
            citrixPreviousVdaParameters.PreviousBrokeredSessionMode = vdaAccessor.brokeredSessionMode().toString();
            citrixPreviousVdaParameters.PreviousSiteDiscoveryMethod = vdaAccessor.siteDiscoveryMethod().toString();
            // Each feature array is stored as one comma-joined string, so [A, B] becomes "A,B",
            // which deRegisterVdaStateInfo splits back apart.
            citrixPreviousVdaParameters.PreviousDefinedFeatures = StringUtils.join(vdaAccessor.previousDefinedFeatures(), ",");
            citrixPreviousVdaParameters.PreviousEnabledFeatures = StringUtils.join(vdaAccessor.previousEnabledFeatures(), ",");
        }
        catch (Exception ex)
        {
            Log.error(String.format("VdaState.FillInPreviousVdaStateInfo: Failure: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    private static void fireRegistrationEvent(AgentCommon.VdaRegistrationType type){
    }

    private static void publishWmiVdaRegistrationInfo(CitrixVdaParameters citrixVdaParameters) {
        // WMI publishing hook of citrixVdaParameters object
    }

    private static void publishWmiPreviousVdaRegistrationInfo(CitrixPreviousVdaParameters citrixPreviousVdaParameters){
        // WMI publishing hook of previousVdaParameters object
    }

    /**
     * Writes only the store's HA flag and leaves both in-memory objects untouched; failures are
     * logged, not thrown.
     */
    public static void manageInHighAvailabilityMode(boolean haModeActive){
        try
        {
            // Update Policy
            PolicyWriter.setSetting(VdaParametersAccessors.class, "InHighAvailabilityMode", haModeActive);
        }
        catch (Exception ex)
        {
            Log.error(String.format("VdaState.ManageInHighAvailabilityMode: Failure: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    /**
     * Clears both the stored current state and the mirror. The in-memory reset and publish still
     * run when the registry key cannot be opened or the subkey rebuild fails, because that step
     * has its own catch.
     */
    public static void clearVdaStateInfo()
    {
        Log.trace("VdaState.ClearVdaStateInfo: Enter");
        try
        {
            // Opens the shared write key on first use; if that fails, the key stays null and only
            // the registry step below is skipped.
            checkForRegistryWriteKey();
            if (m_RegistryWriteKey != null)
            {
                try
                {
                    // clear all those stale previous settings found in the virtual desktop agent key  -at registry
                    Log.trace("VdaState.ClearVdaStateInfo: Clear VDA State Values");
                    // Deleting the whole State subtree and recreating it empty removes every
                    // current-state value at once, including values this class never wrote. If the
                    // delete throws, the create is not attempted.
                    m_RegistryWriteKey.deleteSubkeyTree("State");
                    m_RegistryWriteKey.createSubkey("State", false);
                }
                catch (Exception ex)
                {
                    Log.error(String.format("VdaState.ClearVdaStateInfo: Failure: %s", ex.getMessage()));
                    Log.debug("Exception: ", ex);
                }
            }
            else
            {
                Log.trace("VdaState.ClearVdaStateInfo: Virtual Desktop Agent key not present.");
            }

            // Now clear the citrixVdaParameter object
            citrixVdaParameters.ProductEdition = "";
            // Strings are reset to empty rather than null, the port to 0, flags to false and the
            // tags to null.
            citrixVdaParameters.Desktopid = "";
            citrixVdaParameters.ProductLicenseName = "";
            citrixVdaParameters.LicensingModel = "";
            citrixVdaParameters.LicenseBurninDate = "";
            citrixVdaParameters.LicenseServerName = "";
            citrixVdaParameters.LicenseServerport = 0;
            citrixVdaParameters.HasValidLicense = false;

            citrixVdaParameters.DesktopKind = "";
            citrixVdaParameters.DesktopTags = null;

            citrixVdaParameters.DesktopGroupName = "";
            citrixVdaParameters.DesktopGroupId = "";

            citrixVdaParameters.FarmName = "";
            citrixVdaParameters.FarmId = "";
            citrixVdaParameters.BrokerVersion = "";

            citrixVdaParameters.DesktopCatalogId = "";
            citrixVdaParameters.DesktopCatalogName = "";

            // Uses the same getValue() form that the registration methods store, so the mirror
            // reads as unregistered.
            citrixVdaParameters.IsRegistered = AgentCommon.RegisteredValues.NotRegistered.getValue();
            citrixVdaParameters.RegisteredTime = "";
            citrixVdaParameters.CbpVersion = "";
            citrixVdaParameters.HypervisorConnectionName = "";
            citrixVdaParameters.HypervisorConnectionId = "";
            citrixVdaParameters.AssignmentType = "";
            citrixVdaParameters.AgentOperationMode = "";
            citrixVdaParameters.RegisteredDdcFqdn = "";
            citrixVdaParameters.BrokeredSessionMode = "";
            citrixVdaParameters.ImageOutOfDate = false;
            citrixVdaParameters.SiteDiscoveryMethod = "";

            citrixVdaParameters.DefinedFeatures = "";
            citrixVdaParameters.EnabledFeatures = "";

            publishWmiVdaRegistrationInfo(citrixVdaParameters); // at this point publish wmi for empty vda data
        }
        catch (Exception ex)
        {
            Log.error(String.format("VdaState.ClearVdaStateInfo: Failure: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    /**
     * Synchronized so that simultaneous first calls open the key at most once; later calls find it
     * non-null and return at once.
     */
    private static synchronized void checkForRegistryWriteKey() {
        if (m_RegistryWriteKey == null) {
            var registry = new Registry();
            try {
                // Opens the agent key under the local machine hive with write access. An exception
                // leaves the field null, so the next clear tries again.
                m_RegistryWriteKey = registry.localMachine().openSubkey("Software/Citrix/VirtualDesktopAgent", true);
            } catch (Exception ex) {
                Log.error(String.format("VdaState.CheckForRegistryWriteKey: An error occurred accessing the registry key: Error: %s", ex.getMessage()));
                Log.debug("Exception: ", ex);
            } finally {
                // The Registry helper is closed whether or not the open succeeded, while the
                // subkey obtained from it is kept in the static field.
                registry.close();
            }
        }
    }
}
