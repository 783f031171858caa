/*
 * Gives typed access to four boolean trace settings, each declared with a PolicySetting annotation
 * and read through findSetting. initialize creates a single shared instance once, optionally with
 * preload caching, and settings returns it; a second initialize throws. The public constructors
 * instead build separate instances tied to a session id, a session key, or given locking and
 * caching, and each calls init after that setup.
 */
package com.pelvaro.cds.brokeragent;

import java.util.UUID;

/**
* Accessors for broker agent policy settings
*/
public class AgentParametersAccessors extends PolicySettingsBase {

    /**
     * Returns null until initialize has run.
     */
    public static synchronized AgentParametersAccessors settings() {
        return instance;
    }

    public static void initialize() {
        initialize(false);
    }

    /**
     * Shares the class lock with settings, so the check and assignment happen once even when
     * called from several threads.
     */
    public static synchronized void initialize(boolean preload) {
        if (instance != null) {
            throw new RuntimeException("AgentParametersAccessors.Initialize called repeatedly");
        }
        instance = new AgentParametersAccessors();
        // Caching is set before init, in the same order the constructors use for their settings.
        if (preload) {
            instance.setCaching(PolicySettingsBase.CacheSetting.Preload);
        }
        instance.init();
    }

    public AgentParametersAccessors(int sessionId) {
        super();
        setExplicitSession(sessionId);
        init();
    }

    public AgentParametersAccessors(UUID sessionKey) {
        super();
        setExplicitSessionKey(sessionKey);
        init();
    }

    public AgentParametersAccessors(LockSetting locking, CacheSetting caching) {
        super();
        setLocking(locking);
        setCaching(caching);
        init();
    }


    @PolicySetting(phase = Phase.Machine, path = "Trace", value = "TraceSessionParameters", type = PolicySetting.Type.BOOL, basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "false")
    public boolean traceSessionParameters() {
        // The name passed to findSetting repeats the annotation's value, and the getters below
        // follow the same pattern; rename both together.
        return this.findSetting("TraceSessionParameters", Boolean.class);
    }

    @PolicySetting(phase = Phase.Machine, path = "Trace", value = "TraceGroupPolicyLoadBalancing", type = PolicySetting.Type.BOOL, basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "false")
    public boolean traceLoadBalancingGroupPolicy() {
        return this.findSetting("TraceGroupPolicyLoadBalancing", Boolean.class);
    }

    @PolicySetting(phase = Phase.Machine, path = "Trace", value = "TraceLoadBalancing", type = PolicySetting.Type.BOOL, basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "false")
    public boolean traceLoadBalancing() {
        return this.findSetting("TraceLoadBalancing", Boolean.class);
    }

    @PolicySetting(phase = Phase.Machine, path = "Trace", value = "TraceNotifications", type = PolicySetting.Type.BOOL, basePath = "Software/Citrix/VirtualDesktopAgent", defaultValue = "false")
    public boolean traceNotifications() {
        return this.findSetting("TraceNotifications", Boolean.class);
    }

    /**
     * Used only by initialize, which calls init itself after choosing the caching mode.
     */
    private AgentParametersAccessors() {
        super();
    }


    /**
     * The shared instance, assigned only inside initialize.
     */
    private static AgentParametersAccessors instance;
}
