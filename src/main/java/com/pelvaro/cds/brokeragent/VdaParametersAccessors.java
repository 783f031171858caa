/*
 * Exposes machine-phase agent state as typed getter methods. Each getter carries a @PolicySetting
 * annotation that records the setting's name, path, base path, default text and value type, and
 * each reads its value through the inherited findSetting using the same name as the annotation's
 * value. A single process-wide instance is created once by initialize and then fetched through
 * settings(). The public constructors build separate instances bound to an explicit session id, a
 * session key, or chosen locking and caching modes; every construction path applies its
 * configuration before calling init(). Enum-typed getters read a string and convert it with
 * Enum.valueOf, while int and boolean getters unbox the wrapper that findSetting returns.
 */
package com.pelvaro.cds.brokeragent;

import java.util.UUID;

public class VdaParametersAccessors
        extends PolicySettingsBase {
    /**
     * Used only by initialize. It does not call init() itself, so initialize can set the caching
     * mode on the new object before init() runs.
     */
    private VdaParametersAccessors() {
    }

    /**
     * Null until initialize succeeds. No code shown here resets it, so once assigned it stays set
     * for the life of the class.
     */
    private static VdaParametersAccessors instance;

    /**
     * Locks the same class monitor as initialize, so a caller can never see the instance between
     * its assignment and the end of init(). Returns null if initialize has not run yet.
     */
    public static synchronized VdaParametersAccessors settings() {
        return instance;
    }

    /**
     * Creates the shared instance without preloading and leaves the caching mode unchanged.
     */
    public static void initialize() {
        initialize(false);
    }

    public static synchronized void initialize(boolean preload) {
        // A second call throws instead of replacing the instance, so every caller of settings()
        // keeps the same object. For example, initialize() followed by initialize(true) fails on
        // the second call, and the first instance keeps its non-preload caching.
        if (instance != null)
            throw new RuntimeException("VdaParametersAccessors.Initialize called repeatedly");
        // The field is assigned before caching is set and before init() runs. If init() throws,
        // the field stays non-null, and any later call to initialize hits the repeated-call
        // exception above.
        instance = new VdaParametersAccessors();
        // Caching must be chosen before init(), the same order used by the locking/caching
        // constructor. Preload is applied only when requested; otherwise the mode is left as it
        // is.
        if (preload)
            instance.setCaching(CacheSetting.Preload);
        instance.init();
    }

    public VdaParametersAccessors(final int sessionId) {
        // Binds this instance to one session by numeric id before init(), so init() runs with the
        // session already fixed. This object is separate from the shared one returned by
        // settings().
        setExplicitSession(sessionId);
        init();
    }

    public VdaParametersAccessors(final UUID sessionKey) {
        // Same pattern as the session-id constructor, but the session is identified by a UUID key.
        // The key must be set before init() for the same reason.
        setExplicitSessionKey(sessionKey);
        init();
    }

    public VdaParametersAccessors(LockSetting locking, CacheSetting caching) {
        // Both modes are applied before init(), so init() sees the requested locking and caching.
        // Instances built this way are independent of the shared singleton.
        setLocking(locking);
        setCaching(caching);
        init();
    }

    //phase = Machine, featureArea = State
    @PolicySetting(phase = Phase.Machine, value = "BrokerVersion", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String brokerVersion() {
        // Each getter passes the annotation's value name to findSetting together with a Java type
        // that matches the annotation's type. Throughout this class STRING pairs with
        // String.class, BOOL with Boolean.class, INT32 with Integer.class and MULTISTRING with
        // String[].class. Keep that pairing when adding a setting.
        return findSetting("BrokerVersion", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "DesktopCatalogId", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String desktopCatalogId() {
        return findSetting("DesktopCatalogId", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "DesktopCatalogName", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String desktopCatalogName() {
        return findSetting("DesktopCatalogName", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "FarmId", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String farmId() {
        return findSetting("FarmId", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "FarmName", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String farmName() {
        return findSetting("FarmName", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "DesktopGroupId", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String desktopGroupId() {
        return findSetting("DesktopGroupId", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "DesktopGroupName", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String desktopGroupName() {
        return findSetting("DesktopGroupName", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "DesktopKind", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String desktopKind() {
        return findSetting("DesktopKind", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "HasValidLicense", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "false", type = PolicySetting.Type.BOOL)
    public boolean hasValidLicense() {
        // The Boolean result is auto-unboxed to boolean, so a null from findSetting would raise
        // NullPointerException here. The declared default text is false.
        return findSetting("HasValidLicense", Boolean.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "LicenseServerPort", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "27000", type = PolicySetting.Type.INT32)
    public int licenseServerPort() {
        // The Integer result is unboxed to int in the same way. The declared default text is
        // 27000, the same as for previousLicenseServerPort.
        return findSetting("LicenseServerPort", Integer.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "LicenseServerName", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String licenseServerName() {
        return findSetting("LicenseServerName", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "LicenseBurnInDate", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String licenseBurnInDate() {
        return findSetting("LicenseBurnInDate", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "LicensingModel", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String licensingModel() {
        return findSetting("LicensingModel", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "ProductLicenseName", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String productLicenseName() {
        return findSetting("ProductLicenseName", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "DesktopId", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String desktopId() {
        return findSetting("DesktopId", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "ProductEdition", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String productEdition() {
        return findSetting("ProductEdition", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "Registered", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "NotRegistered", type = PolicySetting.Type.STRING)
    public AgentCommon.RegisteredValues registered() {
        // Registered is declared as a STRING setting, so it is read as text first and converted on
        // the next line.
        String val = findSetting("Registered", String.class);
        // Enum.valueOf needs the exact, case-sensitive constant name. Stored text that differs
        // from every RegisteredValues constant, even only in letter case, throws
        // IllegalArgumentException, and a null string throws NullPointerException.
        return Enum.valueOf(AgentCommon.RegisteredValues.class, val);
    }

    @PolicySetting(phase = Phase.Machine, value = "SiteDiscoveryMethod", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "NotSet", type = PolicySetting.Type.STRING)
    public AgentCommon.SiteDiscoveryValues siteDiscoveryMethod() {
        String val = findSetting("SiteDiscoveryMethod", String.class);
        // Same string-to-enum conversion and failure rules as registered(), but against
        // SiteDiscoveryValues.
        return Enum.valueOf(AgentCommon.SiteDiscoveryValues.class, val);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousDefinedFeatures", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "", type = PolicySetting.Type.MULTISTRING)
    public String[] previousDefinedFeatures() {
        // MULTISTRING settings are returned as a String array. The same pairing is used by
        // previousEnabledFeatures, desktopTags and previousDesktopTags.
        return findSetting("PreviousDefinedFeatures", String[].class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousEnabledFeatures", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "", type = PolicySetting.Type.MULTISTRING)
    public String[] previousEnabledFeatures() {
        // Read the same way as previousDefinedFeatures, under the same State path.
        return findSetting("PreviousEnabledFeatures", String[].class);
    }

    @PolicySetting(phase = Phase.Machine, value = "RegisteredTime", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String registeredTime() {
        return findSetting("RegisteredTime", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "DesktopTags", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "", type = PolicySetting.Type.MULTISTRING)
    public String[] desktopTags() {
        // Returned as an array; callers get whatever findSetting produces for this MULTISTRING
        // setting.
        return findSetting("DesktopTags", String[].class);
    }

    @PolicySetting(phase = Phase.Machine, value = "RegisteredDdcFqdn", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String registeredDdcFqdn() {
        // Plain STRING read with a single-space default text, like most string settings in State.
        return findSetting("RegisteredDdcFqdn", String.class);
    }

    //featureArea = State2
    @PolicySetting(phase = Phase.Machine, value = "InHighAvailabilityMode", path = "State2", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "false", type = PolicySetting.Type.BOOL)
    public boolean inHighAvailabilityMode() {
        // State2 holds only this flag and identityLocation. The result is unboxed like the other
        // BOOL getters.
        return findSetting("InHighAvailabilityMode", Boolean.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "IdentityLocation", path = "State2", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "", type = PolicySetting.Type.STRING)
    public String identityLocation() {
        // Unlike most STRING settings here, the declared default text is empty rather than a
        // single space.
        return findSetting("IdentityLocation", String.class);
    }

    //featureArea = InstallData
    @PolicySetting(phase = Phase.Machine, value = "Location", path = "InstallData", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String agentInstallFolder() {
        // The method name differs from the setting name: it reads the setting called Location
        // under the InstallData path. Renaming the method therefore does not change what is read,
        // but renaming the string does.
        return findSetting("Location", String.class);
    }

    //featureArea = VirtualDesktopAgent
    @PolicySetting(phase = Phase.Machine, value = "RemoteFxEnable", path = "VirtualDesktopAgent", basePath = "Software/Citrix", defaultValue = "false", type = PolicySetting.Type.BOOL)
    public boolean remoteFxEnable() {
        // This is the only setting whose base path stops one level above the others and puts
        // VirtualDesktopAgent in its path instead.
        return findSetting("RemoteFxEnable", Boolean.class);
    }

    //featureArea = State
    @PolicySetting(phase = Phase.Machine, value = "CbpVersion", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "NotSet", type = PolicySetting.Type.STRING)
    public AgentCommon.CbpVersionEnum cbpVersion() {
        // CbpVersion is read as text, like the other enum-valued settings.
        String val = findSetting("CbpVersion", String.class);
        // The declared default text NotSet goes through Enum.valueOf like any stored value, so it
        // resolves only if CbpVersionEnum has a constant with exactly that name.
        return Enum.valueOf(AgentCommon.CbpVersionEnum.class, val);
    }

    @PolicySetting(phase = Phase.Machine, value = "BrokeredSessionMode", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "NotSet", type = PolicySetting.Type.STRING)
    public AgentCommon.BrokeredSessionMode brokeredSessionMode() {
        String val = findSetting("BrokeredSessionMode", String.class);
        // Uses the same conversion rules as registered(). The BrokeredSessionMode enum is also
        // used by previousBrokeredSessionMode and sessionMode.
        return Enum.valueOf(AgentCommon.BrokeredSessionMode.class, val);
    }

    @PolicySetting(phase = Phase.Machine, value = "AgentOperationalMode", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "NotSet", type = PolicySetting.Type.STRING)
    public AgentCommon.AgentOperationalMode agentOperationalMode() {
        String val = findSetting("AgentOperationalMode", String.class);
        // Converted to AgentOperationalMode with Enum.valueOf; any text that does not match a
        // constant name exactly throws.
        return Enum.valueOf(AgentCommon.AgentOperationalMode.class, val);
    }

    @PolicySetting(phase = Phase.Machine, value = "HypervisorConnectionName", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String hypervisorConnectionName() {
        // Plain STRING read under State with a single-space default text.
        return findSetting("HypervisorConnectionName", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "HypervisorConnectionId", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String hypervisorConnectionId() {
        // Read as text, not as a UUID, even though the name ends in Id.
        return findSetting("HypervisorConnectionId", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "AssignmentType", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String assignmentType() {
        // Returned as a raw string rather than converted to an enum, unlike the mode settings
        // above.
        return findSetting("AssignmentType", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "ImageOutOfDate", path = "State", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "false", type = PolicySetting.Type.BOOL)
    public boolean imageOutOfDate() {
        // The Boolean is unboxed to boolean; the declared default text is false.
        return findSetting("ImageOutOfDate", Boolean.class);
    }

    //featureArea = PreviousState
    @PolicySetting(phase = Phase.Machine, value = "PreviousBrokerVersion", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousBrokerVersion() {
        // Many State getters have a PreviousState counterpart whose setting name adds a Previous
        // prefix and keeps the same Java type and default text.
        return findSetting("PreviousBrokerVersion", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousDesktopCatalogId", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousDesktopCatalogId() {
        // Same single-space default text as desktopCatalogId.
        return findSetting("PreviousDesktopCatalogId", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousDesktopCatalogName", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousDesktopCatalogName() {
        return findSetting("PreviousDesktopCatalogName", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousFarmId", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousFarmId() {
        // Read as text under PreviousState, mirroring farmId.
        return findSetting("PreviousFarmId", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousFarmName", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousFarmName() {
        return findSetting("PreviousFarmName", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousDesktopGroupId", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousDesktopGroupId() {
        // Mirrors desktopGroupId with the Previous prefix.
        return findSetting("PreviousDesktopGroupId", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousDesktopGroupName", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousDesktopGroupName() {
        return findSetting("PreviousDesktopGroupName", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousDesktopKind", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousDesktopKind() {
        // Mirrors desktopKind; returned as a raw string.
        return findSetting("PreviousDesktopKind", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousHasValidLicense", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "false", type = PolicySetting.Type.BOOL)
    public boolean previousHasValidLicense() {
        // The Boolean is unboxed here too, so a null result would throw NullPointerException.
        return findSetting("PreviousHasValidLicense", Boolean.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousLicenseServerPort", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "27000", type = PolicySetting.Type.INT32)
    public int previousLicenseServerPort() {
        // The Integer is unboxed to int, with default text 27000 matching licenseServerPort.
        return findSetting("PreviousLicenseServerPort", Integer.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousLicenseServerName", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousLicenseServerName() {
        return findSetting("PreviousLicenseServerName", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousLicenseBurnInDate", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousLicenseBurnInDate() {
        // Kept as a string; this code does not parse it into a date.
        return findSetting("PreviousLicenseBurnInDate", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousLicensingModel", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousLicensingModel() {
        return findSetting("PreviousLicensingModel", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousProductLicenseName", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousProductLicenseName() {
        // Mirrors productLicenseName under PreviousState.
        return findSetting("PreviousProductLicenseName", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousDesktopId", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousDesktopId() {
        return findSetting("PreviousDesktopId", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousProductEdition", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousProductEdition() {
        // Mirrors productEdition with the Previous prefix.
        return findSetting("PreviousProductEdition", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousCbpVersion", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "NotSet", type = PolicySetting.Type.STRING)
    public AgentCommon.CbpVersionEnum previousCbpVersion() {
        String val = findSetting("PreviousCbpVersion", String.class);
        // The same enum conversion as cbpVersion, so both current and previous values must name a
        // CbpVersionEnum constant exactly.
        return Enum.valueOf(AgentCommon.CbpVersionEnum.class, val);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousBrokeredSessionMode", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "NotSet", type = PolicySetting.Type.STRING)
    public AgentCommon.BrokeredSessionMode previousBrokeredSessionMode() {
        String val = findSetting("PreviousBrokeredSessionMode", String.class);
        // Converted to BrokeredSessionMode with the same exact-name rule.
        return Enum.valueOf(AgentCommon.BrokeredSessionMode.class, val);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousRegisteredTime", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousRegisteredTime() {
        // Kept as text, like registeredTime.
        return findSetting("PreviousRegisteredTime", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousDesktopTags", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "", type = PolicySetting.Type.MULTISTRING)
    public String[] previousDesktopTags() {
        // A MULTISTRING read as String[], mirroring desktopTags.
        return findSetting("PreviousDesktopTags", String[].class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousHypervisorConnectionName", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousHypervisorConnectionName() {
        return findSetting("PreviousHypervisorConnectionName", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousHypervisorConnectionId", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousHypervisorConnectionId() {
        // Read as text, mirroring hypervisorConnectionId.
        return findSetting("PreviousHypervisorConnectionId", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousAssignmentType", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousAssignmentType() {
        // A raw string, as with assignmentType.
        return findSetting("PreviousAssignmentType", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousImageOutOfDate", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "false", type = PolicySetting.Type.BOOL)
    public boolean previousImageOutOfDate() {
        // The Boolean is unboxed, with default text false.
        return findSetting("PreviousImageOutOfDate", Boolean.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "PreviousRegisteredDdcFqdn", path = "PreviousState", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String previousRegisteredDdcFqdn() {
        // The last PreviousState getter, mirroring registeredDdcFqdn.
        return findSetting("PreviousRegisteredDdcFqdn", String.class);
    }

    //featureArea = PvdStatus
    @PolicySetting(phase = Phase.Machine, value = "Status", path = "PvdStatus", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "NotSet", type = PolicySetting.Type.STRING)
    public AgentCommon.PvdStatus pvdStatus() {
        // PvdStatus setting names are short (Status, PercentDone, ErrorText, EstimatedTime), while
        // the method names carry a pvd prefix. The string-to-enum rules of registered() apply
        // here.
        String val = findSetting("Status", String.class);
        // Text that names no PvdStatus constant throws IllegalArgumentException rather than
        // falling back to a default.
        return Enum.valueOf(AgentCommon.PvdStatus.class, val);
    }

    @PolicySetting(phase = Phase.Machine, value = "PercentDone", path = "PvdStatus", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "0", type = PolicySetting.Type.INT32)
    public int pvdPercentDone() {
        // The declared default text is 0. This code does not clamp the value to any range; it is
        // unboxed and returned as stored.
        return findSetting("PercentDone", Integer.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "ErrorText", path = "PvdStatus", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = " ", type = PolicySetting.Type.STRING)
    public String pvdErrorText() {
        // Returned as stored, with a single-space default text.
        return findSetting("ErrorText", String.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "EstimatedTime", path = "PvdStatus", basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "0", type = PolicySetting.Type.INT32)
    public int pvdEstimatedTimeToCompletion() {
        // The setting read is EstimatedTime; the unit is not stated by this code. The value is
        // unboxed to int with default text 0.
        return findSetting("EstimatedTime", Integer.class);
    }

    //featureArea = StackInfo
    @PolicySetting(phase = Phase.Machine, value = "SessionMode", path = "StackInfo", basePath = "Software/Citrix/StackAgentInfo", defaultValue = "NotSet", type = PolicySetting.Type.STRING)
    public AgentCommon.BrokeredSessionMode sessionMode() {
        String val = findSetting("SessionMode", String.class);
        // StackInfo settings use the StackAgentInfo base path. This getter reuses the
        // BrokeredSessionMode enum, so the same constant names must appear there.
        return Enum.valueOf(AgentCommon.BrokeredSessionMode.class, val);
    }

    @PolicySetting(phase = Phase.Machine, value = "MaxCredSecAlg", path = "StackInfo", basePath = "Software/Citrix/StackAgentInfo", defaultValue = "0", type = PolicySetting.Type.INT32)
    public int maxCredSecAlg() {
        // The Integer is unboxed to int; the declared default text is 0.
        return findSetting("MaxCredSecAlg", Integer.class);
    }

    @PolicySetting(phase = Phase.Machine, value = "NegCredSecAlg", path = "AgentInfo", basePath = "Software/Citrix/StackAgentInfo", defaultValue = "0", type = PolicySetting.Type.INT32)
    public int negCredSecAlg() {
        // The Integer is unboxed to int with default text 0, like maxCredSecAlg.
        return findSetting("NegCredSecAlg", Integer.class);
    }
}
