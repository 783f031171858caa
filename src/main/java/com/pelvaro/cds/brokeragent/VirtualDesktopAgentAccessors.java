/*
 * Exposes agent policy values as typed getters. Each getter carries an annotation giving its
 * phase, path under Software/Policies/Citrix, value name, type and default, and reads through the
 * base class's findSetting with that same value name. initialize() builds one shared instance,
 * with Preload caching set first when asked, and settings() hands it out. The public constructors
 * each set a session, a session key, or locking and caching, and then call init() on their own
 * instance. Because settings() and initialize(boolean) both lock the class, settings() never sees
 * the shared instance before its init() has finished.
 */
package com.pelvaro.cds.brokeragent;

import java.util.UUID;

/**
 * Policy settings for the agent. initialize() creates one process-wide instance. The public
 * constructors create separate instances bound to a session, or to given locking and caching.
 */
public class VirtualDesktopAgentAccessors extends PolicySettingsBase {
    /**
     * Written only inside initialize(boolean) and read only by settings(), both under the class
     * lock.
     */
    private static VirtualDesktopAgentAccessors instance;

    /**
     * Returns null until initialize() has run.
     */
    public static synchronized VirtualDesktopAgentAccessors settings() {
        return instance;
    }

    /**
     * Passes false, so setCaching is never called and the shared instance keeps whatever caching
     * the base class starts with.
     */
    public static void initialize() {
        initialize( false );
    }

    /**
     * May run only once; a second call throws whatever preload value either call used.
     */
    public static synchronized void initialize( boolean preload ) {
        // The check and the assignment share one class lock, so two racing first calls cannot both
        // create an instance; the later one throws.
        if (instance != null) {
            throw new RuntimeException("VirtualDesktopAgentAccessors.Initialize " +
                    "called repeatedly");
        }
        // Assigned before init() runs, but no caller of settings() can see it yet, because
        // settings() waits on the same class lock until this method returns.
        instance = new VirtualDesktopAgentAccessors();
        // Caching is set before init() so that init runs with preload in effect.
        if( preload ) {
            instance.setCaching( PolicySettingsBase.CacheSetting.Preload );
        }
        instance.init();
    }

    /**
     * The session must be set before init().
     */
    public VirtualDesktopAgentAccessors( int sessionId ) {
        this.setExplicitSession( sessionId );
        this.init();
    }

    public VirtualDesktopAgentAccessors( UUID sessionKey ) {
        this.setExplicitSessionKey( sessionKey );
        this.init();
    }

    /**
     * Unlike the shared instance, which gets either Preload or no caching call, these instances
     * take both locking and caching from the caller.
     */
    public VirtualDesktopAgentAccessors( LockSetting locking, CacheSetting caching ) {
        this.setLocking( locking );
        this.setCaching( caching );
        this.init();
    }

    /**
     * Only initialize() uses this, so the shared instance is not built elsewhere.
     */
    private VirtualDesktopAgentAccessors() { }

    /**
     * findSetting looks up the policy value name, so each body passes its annotation's value.
     */
    @PolicySetting(
            phase=PolicySettingsBase.Phase.Machine,
            path="VirtualDesktopAgent",
            value="FarmGUID",
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.STRING,
            defaultValue="")
    public String siteGUID() {
        // A null from findSetting would be returned as is, since String needs no unboxing.
        return this.findSetting("FarmGUID", String.class);
    }

    @PolicySetting(
            phase=PolicySettingsBase.Phase.Machine,
            path="VirtualDesktopAgent",            
            value="OnlyUseIPv6ControllerRegistration",            
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.BOOL,
            defaultValue="false")
    public boolean onlyUseIPv6ControllerRegistration() {
        // The Boolean is unboxed to boolean on return, so a null from findSetting would throw
        // NullPointerException here instead of falling back to false.
        return this.findSetting("OnlyUseIPv6ControllerRegistration", Boolean.class);
    }

    @PolicySetting(
            phase=PolicySettingsBase.Phase.Machine,
            path="VirtualDesktopAgent",
            value="ControllerRegistrationIPv6Netmask",            
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.STRING,
            defaultValue="")
    public String controllerRegistrationIPv6Netmask() {
        return this.findSetting("ControllerRegistrationIPv6Netmask", String.class); 
    }

    @PolicySetting(
            phase=PolicySettingsBase.Phase.Machine,
            path="VirtualDesktopAgent",            
            value="ListOfDDCs",
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.STRING,
            defaultValue="")
    public String controllers() {
        // The whole ListOfDDCs value comes back as one String; this method does no splitting.
        return this.findSetting("ListOfDDCs", String.class);
    }

    @PolicySetting(
            phase=PolicySettingsBase.Phase.Machine,
            path="VirtualDesktopAgent",
            value="ListOfSIDs",
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.STRING,
            defaultValue="")
    public String controllerSIDs() {
        // Same path and phase as ListOfDDCs, with only the value name differing.
        return this.findSetting("ListOfSIDs", String.class);
    }

    /**
     * Defaults to port 80.
     */
    @PolicySetting(
            phase=PolicySettingsBase.Phase.Machine,
            path="VirtualDesktopAgent",            
            value="ControllerRegistrarPort",
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.INT32,
            defaultValue="80")
    public int controllerRegistrationPort() {
        // The Integer is unboxed to int on return, so a null from findSetting would throw
        // NullPointerException.
        return this.findSetting("ControllerRegistrarPort", Integer.class);
    }

    /**
     * Defaults to true, unlike OnlyUseIPv6ControllerRegistration, which defaults to false in the
     * same path.
     */
    @PolicySetting(
            phase=PolicySettingsBase.Phase.Machine,
            path="VirtualDesktopAgent",            
            value="EnableAutoUpdateOfControllers",
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.BOOL,
            defaultValue="true")
    public boolean enableAutoUpdateOfControllers() {
        return this.findSetting("EnableAutoUpdateOfControllers", Boolean.class);
    }

    /**
     * From here on, every setting reads from the Conditions subkey, one level below the
     * registration settings.
     */
    @PolicySetting(
            phase=PolicySettingsBase.Phase.Machine,
            path="VirtualDesktopAgent/Conditions",
            basePath="Software/Policies/Citrix",
            value="CPU_Enable",
            type=PolicySetting.Type.BOOL,
            defaultValue="true")
    public boolean cpuUsageMonitoring_Enable() {
        return this.findSetting("CPU_Enable", Boolean.class);
    }

    /**
     * Units follow the value names: the threshold defaults to 95 percent, and the period below
     * defaults to 60 seconds.
     */
    @PolicySetting(
            phase=PolicySettingsBase.Phase.Machine,
            path="VirtualDesktopAgent/Conditions",
            value="CPU_ThresholdPercent",
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.INT32,
            defaultValue="95")
    public int cpuUsageMonitoring_Threshold() {
        return this.findSetting("CPU_ThresholdPercent", Integer.class);
    }

    /**
     * Pairs with CPU_ThresholdPercent, and like the other monitoring getters it returns a
     * primitive, so a null from findSetting would throw.
     */
    @PolicySetting(
            phase=PolicySettingsBase.Phase.Machine,
            path="VirtualDesktopAgent/Conditions",
            value="CPU_PeriodSeconds",
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.INT32,
            defaultValue="60")
    public int cpuUsageMonitoring_Period() {
        return this.findSetting("CPU_PeriodSeconds", Integer.class);
    }

    /**
     * This and the settings below are read in the User phase, unlike the Machine phase CPU
     * settings above.
     */
    @PolicySetting(
            phase=PolicySettingsBase.Phase.User,
            path="VirtualDesktopAgent/Conditions",
            value="ICALatency_Enable",
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.BOOL,
            defaultValue="true")
    public boolean icaLatencyMonitoring_Enable() {
        return this.findSetting("ICALatency_Enable", Boolean.class);
    }

    /**
     * The threshold defaults to 200 ms, and the period below defaults to 30 seconds.
     */
    @PolicySetting(
            phase=PolicySettingsBase.Phase.User,
            path="VirtualDesktopAgent/Conditions",
            value="ICALatency_ThresholdMs",
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.INT32,
            defaultValue="200")
    public int icaLatencyMonitoring_Threshold() {
        return this.findSetting("ICALatency_ThresholdMs", Integer.class);
    }

    /**
     * Pairs with ICALatency_ThresholdMs, mirroring the CPU enable, threshold and period trio but
     * in the User phase.
     */
    @PolicySetting(
            phase=PolicySettingsBase.Phase.User,
            path="VirtualDesktopAgent/Conditions",
            value="ICALatency_PeriodSeconds",
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.INT32,
            defaultValue="30")
    public int icaLatencyMonitoring_Period() {
        return this.findSetting("ICALatency_PeriodSeconds", Integer.class);
    }

    /**
     * This group has only an enable flag and a threshold, with no period value like the CPU and
     * ICA latency groups.
     */
    @PolicySetting(
            phase=PolicySettingsBase.Phase.User,
            path="VirtualDesktopAgent/Conditions",
            value="UPMLogonTime_Enable",
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.BOOL,
            defaultValue="true")
    public boolean profileLoadTimeMonitoring_Enable() {
        return this.findSetting("UPMLogonTime_Enable", Boolean.class);
    }

    /**
     * The threshold defaults to 60 seconds, going by the value name.
     */
    @PolicySetting(
            phase=PolicySettingsBase.Phase.User,
            path="VirtualDesktopAgent/Conditions",
            value="UPMLogonTime_ThresholdSec",
            basePath="Software/Policies/Citrix",
            type=PolicySetting.Type.INT32,
            defaultValue="60")
    public int profileLoadTimeMonitoring_Threshold() {
        return this.findSetting("UPMLogonTime_ThresholdSec", Integer.class);
    }
}
