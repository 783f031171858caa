package com.pelvaro.cds.proxy;

/**
 * RegistryNames is a internal data for all registry names inside VDA
 * 
 */
public final class RegistryNames 
{
    /* What's below is a list of registry entries names that are under various roots */
    
    /// This is the root of all VRA settings.
    public static final String VdaRegistryRoot          = "Software/Citrix/VirtualDesktopAgent";
    /**
     * Paths in this class use '/' between segments, and the HKLM-prefixed names below are joined
     * the same way. This root repeats VdaRegistryRoot below "Software/Policies".
     */
    public static final String VdaPolicyRegistryRoot    = "Software/Policies/Citrix/VirtualDesktopAgent";
    public static final String LoadManagementPolicyRegistryRoot = "Software/Policies/Citrix/LoadManagement";
    /**
     * The last segment contains spaces and must be matched with them.
     */
    public static final String VdaVersionRegistryRoot   = "Software/Citrix/Versions/Citrix Virtual Desktop Agent";
    public static final String SystemCurrentControlSetRoot = "System/CurrentControlSet/Control/Citrix";
    /**
     * This is a relative name with no root, so the caller decides what it sits under.
     */
    public static final String VdaSessionDataStorageRoot = "SessionData";
    public static final String CseLocation             = "Software/Citrix/GroupPolicy";
    /**
     * This is a value name, not a path.
     */
    public static final String CseLocationValueName    = "CseClientDllName";
    public static final String ProductVersion          = "ProductVersion";
    
    public static final String CeipRegistryRoot         = "Software/Citrix/CEIP";
    public static final String CeipHeartBeatDisable     = "CeipHeartBeatDisable";
    public static final String CEIPMachineGuid          = "CEIPMachineGuid";
    public static final String GATrackingId             = "GATrackingId";
    /**
     * Each string in this class is the stored name that gets looked up, so it must stay exactly as
     * written even where it differs from the constant name.
     */
    public static final String CEIPHbPeroid             = "CEIPHbPeroid";
    
    /**
     * This path uses "Citrix Virtual Desktop Agent", not "VirtualDesktopAgent", so it is not below
     * VdaRegistryRoot.
     */
    public static final String CredentialSelectorPluginsKey = "Software/Citrix/Citrix Virtual Desktop Agent/Authentication/HdxCredentialSelectorPlugins";
    
    /// <summary>these are the names of the registry keys that form the state of the VDA worker system</summary>
    public static final String State                    = "State";
    public static final String State2                   = "State2";
    public static final String EventLogControl          = "EventLogControl";
    /**
     * The stored name has a capital U ("ServiceStartUp"), unlike the constant.
     */
    public static final String ServiceStartup           = "ServiceStartUp";
    public static final String ObtainingControllerList  = "ObtainingControllerList";
    public static final String Registration             = "Registration";
    /**
     * From here the constant names differ from the stored strings, so searches of stored data must
     * use the string: "ControllerDNSResolution", "UnauthorizedController", "BrokeredSessionState",
     * "PortIcaConnection".
     */
    public static final String ControllerNameResolution = "ControllerDNSResolution";
    public static final String ControllerAuthorization  = "UnauthorizedController";
    public static final String BrokeredSession          = "BrokeredSessionState";
    public static final String IcaConnection            = "PortIcaConnection";    
    public static final String LoadRuleIndexes          = "LoadRuleIndexes";

    /* These are the names of the useful registry entries underneath the above
     state entries. */
    public static final String UseSuppliedLoadIndexValues   = "UseValues";
    /**
     * The stored names of this value and the next one spell "StartUp" with a capital U.
     */
    public static final String StartupRetryDelaySec         = "StartUpRetryDelaySec";
    public static final String MaxStartupRetryDelayDeltaSec = "MaxStartUpRetryDelayDeltaSec";
    public static final String MaxRegistrationRetryPeriodSec= "MaxRegistrationRetryPeriodSec";
    public static final String FarmGuid                     = "FarmGUID";
    public static final String WorkerAgentDebugStartupDelayMs = "WorkerAgentDebugStartupDelayMS";
    
    /* These are the names of the keys in which the controller and site information are
    discovered. */
    public static final String ListOfControllers    = "ListOfDDCs";
    public static final String ListOfSids            = "ListOfSIDs";
    public static final String ControllerRegistrarPort      = "ControllerRegistrarPort";
    /**
     * This is a value name only and holds no pattern itself.
     */
    public static final String RegistrarEndpointPattern     = "RegistrarEndpointPattern";

    /* Message suppression behavior controls. */
    public static final String ResynchroniseTimeOnFailedRegister = "ResyncTimeOnFailedRegister";
    public static final String SuppressRepeatedMessage          = "SuppressRepeatedMessage";
    public static final String SuppressThresholdCount           = "SuppressThresholdCount";
    public static final String ThresholdWindowDurationMinutes   = "ThresholdWindowDurationMinutes";
    /**
     * The stored name starts with "Unsuppress", not "RemoveSuppress".
     */
    public static final String RemoveSuppressQuietDurationMinutes= "UnsuppressQuietDurationMinutes";
    
    /// Each Worker Agent can be targeted to support multiple forests.
    public static final String SupportMultipleForestEnvironment = "SupportMultipleForest";
    
    /*This is the name of the policy sub-key. When a setting is in its
    default state it is never written. When it is set to anything other than
    its default state the value is written under a subkey that describes the
    setting setting source.*/
    public static final String Machine            = "Machine";

    /// This is the subkey that contains the value the VRA will use when policy set.
    public static final String TruePolicy             = "Policy";
    
    public static final String CurrentSettingsVersion ="CurrentSettingsVersion";
    public static final String RegisteredDdcFqdn      = "RegisteredDdcFqdn";

    /// Once received, the policy inputs are stored persistently so they are available
    /// after a VDA restart.
    public static final String PolicyInputValues      = "PolicyInputValues";

    /// This is the subkey under RegistryNames.PolicyInputValues used to store the
    /// most recent machine-delivered policy evidence for the registered named user.
    public static final String PolicyMachineEvidence  = "Machine";

    /// This is the subkey under RegistryNames.PolicyInputValues used to store the
    /// most recent session policy evidence for the registered named user.
    public static final String PolicySessionEvidence  = "Session";

    /// These are the various hidden registry values used to store policy related
    /// information.
    public static final String DesktopOU              = "DesktopOU";
    public static final String DesktopGroup           = "DesktopGroup";
    public static final String DesktopKind            = "DesktopKind";
    public static final String DesktopTags            = "DesktopTags";
    public static final String SessionContext         = "SessionContext";
    public static final String DesktopOUTimerInterval = "DesktopOuTimerInterval";
    public static final String AgFarm                 = "AGFarm";
    public static final String AgTags                 = "AGTags";
    /**
     * The stored name is "AGinUse", with a lower-case i.
     */
    public static final String AgInUse                = "AGinUse";    
    
    /* Policies with visible registry equivalents. */
    
    /// The time is seconds that specifies if a Registrar will consider a Delivery Controller
    /// comatose if the registrar has not accepted a registration.  The timestamp of the last
    /// registration event is stored under HaModeTimeEnd.
    public static final String HighAvailability     = "HighAvailability";
    public static final String HaRegistrarTimeout   = "HaRegistrarTimeout";
    public static final String HaModeTimeEnd        = "HaModeTimeEnd";
    /**
     * This name belongs to the same high availability group as HaRegistrarTimeout and
     * HaModeTimeEnd above.
     */
    public static final String HaModeComputerName   = "HaModeComputerName";
    
    /// These are the high availability timeouts in seconds.
    public static final String HighAvailabilityPeriod           = "HighAvailabilityPeriod";
    /**
     * Both this name and HighAvailabilityPeriod hold timeouts in seconds.
     */
    public static final String HighAvailabilityListeningPeriod  = "HighAvailabilityListeningPeriod";

    public static final String LastNegotiatedCredentialSecurityAlgorithm = "LastNegotiatedCredentialSecurityAlgorithm";
    public static final String LastNegotiatedCbpVersion                  = "LastNegotiatedCBPVersion";
    public static final String LastNegotiatedSessionMode                 = "LastNegotiatedSessionMode";
    public static final String LastRegistrationEvent                     = "LastRegistrationEvent";
    public static final String LastRegistrationEventTime                 = "LastRegistrationEventTime";

    public static final String AcceptLeasedConnectionsOnlyIfUnRegistered = "AcceptLeasedConnectionsOnlyIfUnRegistered";
    public static final String PreLaunchExecutablePath                   = "PreLaunchExecutablePath";

    /// Indicates if the Worker Participant is allowed to run without the Service.
    public static final String ViaBoxMode                    = "ViaBoxMode";
    public static final String CommandQueueCleanupPeriod     = "CommandQueueCleanupPeriod";
    
    /// This value is used to detect that handler has override enabled to allow vda to
    /// execute broker commands even though cbp check fails at worker agent.
    public static final String OverrideCbpCheck              = "OverrideCbpCheck";
    public static final String ForceSingleSession            = "ForceSingleSession";

    /// Notify only mode
    public static final String IcaNotifyOnly    = "IcaNotifyOnly";

    public static final String ForceIpv6Registration = "ForceIpv6Registration";
    
    /// If set enables searching for CNAME record for org and deployment FQDNs. If these
    /// FQDNs are valid DNS A records they are used. Otherwise the corresponding
    /// policy/registry keys are checked.
    public static final String UseCnameLookup = "UseCnameLookup";
    public static final String CNameSuppressOrgFqdnLookup = "CNameSuppressOrgFqdnLookup";
    
    /*
    Policies that indicate constraints placed on sessions.

    These are not policies but they are values set by policy and thus they are reset
    when the "reset all policies" button is hit.
    */
    public static final String MaxNumSessions               = "MaximumNumberOfSessions";
    public static final String ConcurrentLogonsTolerance    = "ConcurrentLogonsTolerance";
    
    /// These are the load management policy settings.
    public static final String CpuUsage                 = "CPUUsage";
    public static final String CpuUsageExcludedProcessPriority  = "CpuUsageExcludedProcessPriority";
    public static final String DiskUsage                = "DiskUsage";
    public static final String MemoryUsage              = "MemoryUsage";
    /**
     * The stored name is "MemoryUsageBaseLoad", not "BaseloadMemory".
     */
    public static final String BaseloadMemory           = "MemoryUsageBaseLoad";
    /// this is the name of the key to monitor to make sure we can accept new
    /// session calls. These settings also live under "LM Policy".
    public static final String TerminalServicesKeyName  = "Software/Policies/Microsoft/Windows NT/Terminal Services";
    /**
     * Example: this gives "HKLM/Software/Policies/Microsoft/Windows NT/Terminal Services".
     */
    public static final String TerminalServicesKeyNameWithRoot  = "HKLM/" + TerminalServicesKeyName;
    public static final String TerminalServerKeyName            = "System/CurrentControlSet/Control/Terminal Server";
    /**
     * Example: this gives "HKLM/System/CurrentControlSet/Control/Terminal Server".
     */
    public static final String TerminalServerKeyNameWithRoot    = "HKLM/" + TerminalServerKeyName;
    /**
     * This repeats VdaRegistryRoot as a literal instead of building on it, as ReRegisterNow and
     * PingNow also do. A change to the root must be copied here by hand.
     */
    public static final String PvdKeyName               = "Software/Citrix/VirtualDesktopAgent/PvdStatus";
    public static final String WinLogonKeyName          = "Software/Microsoft/Windows NT/CurrentVersion/Winlogon";
    /**
     * Example: this gives "HKLM/Software/Microsoft/Windows NT/CurrentVersion/Winlogon".
     */
    public static final String WinLogonKeyNameWithRoot  = "HKLM/" + WinLogonKeyName;    
    
    /// This setting, if policy/registry settable, disables the RDP listner.
    public static final String RemoteDesktopDisabled    = "fDenyTSConnections";
    /**
     * Unlike the Windows-defined value names next to it, this and the next name carry no "f"
     * prefix.
     */
    public static final String WinStationsDisabled      = "WinStationsDisabled";
    public static final String TsServerDrainMode        = "TSServerDrainMode";

    /// This specifies if the VDA is able to be updated.
    public static final String EnableAutoUpdateOfControllers    = "EnableAutoUpdateOfControllers";
    public static final String RegistryOverridesAutoUpdate      = "RegistryOverridesAutoUpdate";
        
    public static final String IdentityLocation     = "IdentityLocation";

    /*  This setting specifies the registry value that we examine under the
    local machine to see if registries should be suppressed. */
    public static final String SuppressReg     = "SuppressReg";
    public static final String RebootRequired  = "RebootRequired";

    /// the following indicate that the Worker Agent is running in skylight mode in which
    /// it registers onbehalf on registered desktops and takes back those desktops.
    public static final String SkylightMode    = "SkylightMode";
    
    /// this specifies that the Worker Agent should immediately obtain a list of Delivery
    /// Controllers and regsiter of all of them
    public static final String ReRegisterNow   = "Software/Citrix/VirtualDesktopAgent/ReRegisterNow";
    
    /** this specifies that the Worker Agent should immediately attempt to notify the Delivery
    Controller to which it is registered that it is up and ready. */
    public static final String PingNow         = "Software/Citrix/VirtualDesktopAgent/PingNow";
    
    /// specifies that the VDA is to use 32 bit session ids.
    public static final String LegacySessionIds  = "LegacySessionIds";
    
    /// These are various settings that are no longer set by policy but are used.
    public static final String FastRegistration                   = "FastRegistration";
    public static final String DisconnectExpirationTimeoutSeconds = "DisconnectExpirationTimeoutSeconds";
    
    /// These settings determine what happens when the VDA is unable to register with a
    /// Delivery Controller. When policy is set or the registry value is set to 1 the
    /// VDA will force the use of IPv6 for controller registration on the primary network
    /// interface.  This is helpful in situations where GRE from the VDA is blocked.
    public static final String RegistrationFailureFallbackCount     = "RegistrationFailureFallbackCount";
    public static final String OnlyUseIPv6ControllerRegistration    = "OnlyUseIPv6ControllerRegistration";
    public static final String ControllerRegistrationIPv6Netmask    = "ControllerRegistrationIPv6Netmask";
    
    public static final String MaxIconsToFetch = "MaxIconsToFetch";
    
    /// Specifies the port on which the VDA should listen for incoming WCF connections
    public static final String VdaCxfServicesPort  = "VdaCxfServicesPort";
    
    /// krb5 settings. These are the default locations for these files we may want to put
    /// them in another location later, in which case this setting might become changeable
    /// somehow.
    public static final String Krb5TicketCache          = "Krb5TicketCache";
    public static final String Krb5Conf                 = "Krb5Conf";
    public static final String Krb5Keytab               = "Krb5Keytab";
        
    /// This is the list of AD or LDS servers used to query for desktop settings like the
    /// original catalog and session meta-data.
    public static final String ListOfLDAPServers                = "ListOfLDAPServers";
    public static final String ListOfLDAPServersForPolicy       = "ListOfLDAPServersForPolicy";
    public static final String ListOfLDAPServersBackUp          = "ListOfLDAPServersBackUp";
    /**
     * The stored name is spelled "Peroid", as it is in CEIPHbPeroid.
     */
    public static final String ListOfLDAPServersMonitorPeroid   = "ListOfLDAPServersMonitorPeroid";
    
   
    /* The following registry keys are derived from the results of LDAP queries.
       This one stores the computer's SID. The PVD protocol needed this, and once
       known we use it. */
    public static final String ComputerSID              = "ComputerSID";
    /**
     * This is the policy counterpart of ComputerSID, in the same way ListOfLDAPServersForPolicy
     * pairs with ListOfLDAPServers.
     */
    public static final String ComputerSIDForPolicy     = "ComputerSIDForPolicy";
    
    /* If there is an AD site configured for a specific VDA machine, it is stored here. */
    public static final String ActiveDirectorySiteName  = "ActiveDirectorySiteName";

    /* Any computer search base staring with C: from WMI keys is stored here */
    public static final String LDAPComputerSearchBase = "LDAPComputerSearchBase";
    
    /// These are keys used to modify some of the behavior of the AD querying algorithm.
    public static final String UseLDAPS                 = "UseLDAPS";
    public static final String Keystore                 = "Keystore";
    public static final String LDAPTimeout              = "LDAPTimeout";
    public static final String ComputerParentOU         = "ComputerParentOU";

    public static final String ScriptPath               = "ScriptPath";
    public static final String ScriptExtension          = "ScriptExtension";

    /*
       This is a registry key that controls whether to logoff off or disconnect a user
       when a locked desktop notification is not present.
    */
    public static final String LogoffUserAfterUserNotifyRequestFailure = "LogoffUserAfterUserNotifyRequestFailure";


    /**
     * This is a subkey name. The values after it are names read for each plugin entry.
     */
    public static final String PluginsRegKeyLocation    = "Plugins";
    public static final String PluginsAssemblyName      = "AssemblyName";
    public static final String PluginsClassName         = "ClassName";
    public static final String PluginsActive            = "Active";
    public static final String PluginsNeedCommandQueues = "NeedCommandQueues";
    public static final String PluginsReceivesNotifications = "ReceivesNotifications";
    public static final String PluginsServiceTypeName       = "ServiceTypeName";
    
    /**
     * This is a value name only. It holds no interface itself.
     */
    public static final String PrimaryNetworkInterface      = "PrimaryNetworkInterface";


}
