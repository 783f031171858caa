package com.pelvaro.cds.brokeragent;

/**
 * Various strings representing the names of registry keys and values that we read.
 */
public final class RegistryNames
{
    // The following string constants represent the values that have historically been used
    // when they were added. We should always use these values when we wish to read in values
    // that we wrote in the past. If we simply update the constants, we would read the
    // wrong values.
    // We should only update the values of these strings if (1) we want to *rename* the
    // registry key and (2) we also add code that will move the old registry key value to
    // the new registry key name.


    /// <summary>
    /// Root for VDA persistent settings.
    /// </summary>
    public static final String VdaRegistryRoot = "Software/Citrix/VirtualDesktopAgent";

    /// <summary>
    /// Root for VDA persistent policy settings.
    /// </summary>
    public static final String VdaPolicyRegistryRoot = "Software/Policies/Citrix/VirtualDesktopAgent";

    /**
     * Paths in this class use '/' as the separator and are relative to a hive. SessionDataStorage
     * builds paths by joining these names with '/', so keep that separator.
     */
    public static final String LoadManagementPolicyRegistryRoot = "Software/Policies/Citrix/LoadManagement";

    /// <summary>
    /// Root for VDA version persistent settings.
    /// </summary>
    public static final String VdaVersionRegistryRoot = "Software/Citrix/Versions/Citrix Virtual Desktop Agent";

    /// <summary>
    /// Root for VDA persistent settings in CurrentControlSet.
    /// </summary>
    public static final String SystemCurrentControlSetRoot = "System/CurrentControlSet/Control/Citrix";

    /// <summary>
    /// Root for VDA persistent settings for session data storage.
    /// </summary>
    public static final String VdaSessionDataStorageRoot = "SessionData";

    // The registry key to find the location of CSEs.
    public static final String CseLocation = "Software/Citrix/GroupPolicy";

    /**
     * This is a single value name with no path, unlike the key paths above it.
     */
    public static final String CseLocationValueName = "CseClientDllName";

    /**
     * This is a single value name with no root of its own. The caller chooses which key it is read
     * under.
     */
    public static final String ProductVersion = "ProductVersion";

    /**
     * These are the CEIP root and the value names that follow it. The names are matched exactly as
     * spelled here.
     */
    public static final String CeipRegistryRoot = "Software/Citrix/CEIP";
    public static final String CeipHeartBeatDisable = "CeipHeartBeatDisable";
    public static final String CEIPMachineGuid = "CEIPMachineGuid";
    public static final String GATrackingId = "GATrackingId";
    /**
     * The spelling of the string is part of the stored value name. Changing it would read a
     * different value, as the rule at the top of the class says.
     */
    public static final String CEIPHbPeroid = "CEIPHbPeroid";

    // Currently active CredentialSelectorPlugins
    public static final String CredentialSelectorPluginsKey = "Software/Citrix/Citrix Virtual Desktop Agent/Authentication/HdxCredentialSelectorPlugins";

    // 
    // Integer. Key indicating the state of the VDA. The values are defined by VirtualAgentStatus.
    // This value is only used internally and is now replaced with State2 to use strings for the values.
    // 
    public static final String State = "State";
    // 
    // String. Key indicating the state of the VDA meant to be used for diagnostic purposes only.
    // The will appear only if the VDA is in debug mode and the string is a representation of the VirtualAgentStatus.
    // The difference with the State value is that State will be used by the VDA but it is an integer value and 
    // as we add states it doesn't support more information. However, state2 will only be used for debug purposes 
    // and will provide more diagnostic information. This will only be available in Debug mode.
    // 
    public static final String State2 = "State2";

    // 
    // Integer. Key indicating if event logging is enabled. The values are defined by EventLogControlType.
    // 
    public static final String EventLogControl = "EventLogControl";

    // 
    // Registry key name for server start up information in VirtualAgentStatus
    // 
    public static final String ServiceStartup = "ServiceStartUp";

    // 
    // Registry key name for information about obtaining the controller list in VirtualAgentStatus
    // 
    public static final String ObtainingControllerList = "ObtainingControllerList";

    // 
    // Registry key name for registration information in VirtualAgentStatus
    // 
    public static final String Registration = "Registration";

    // 
    // Registry key name for controller name resolution information in VirtualAgentStatus
    // 
    public static final String ControllerNameResolution = "ControllerDNSResolution";

    // 
    // Registry key name for controller authorization information in VirtualAgentStatus.
    // The name was preserved for backward compatibility but it is the information about the Controller Credentials not authorization.
    // 
    public static final String ControllerAuthorization = "UnauthorizedController";

    // 
    // Registry key name for currently brokered session information in VirtualAgentStatus
    // 
    public static final String BrokeredSession = "BrokeredSessionState";

    // 
    // Registry key name for currently having opened port for ICA connection in VirtualAgentStatus
    // 
    public static final String IcaConnection = "PortIcaConnection";

    // Root of information that controls reporting of load indices back to the controller.
    public static final String LoadRuleIndexes = "LoadRuleIndexes";

    /**
     * This is a value name, separate from the LoadRuleIndexes key name above.
     */
    public static final String UseSuppliedLoadIndexValues = "UseValues";

    // Startup retry parameters. All of these default to non-zero values. If they are explicitly specified
    // and set to zero, failure to contact a controller will result in the agent failing without reporting
    // its state through Xen App. Uses, but no longer requires these values on Service startup.
    public static final String StartupRetryDelaySec = "StartUpRetryDelaySec";

    /**
     * The stored string spells 'StartUp' with a capital U, and so does StartupRetryDelaySec, while
     * the constants do not. Match the string, not the constant name.
     */
    public static final String MaxStartupRetryDelayDeltaSec = "MaxStartUpRetryDelayDeltaSec";

    /**
     * Like the two names above, the stored value is in seconds, as the 'Sec' suffix in the string
     * shows.
     */
    public static final String MaxRegistrationRetryPeriodSec = "MaxRegistrationRetryPeriodSec";

    // The farm GUID is used to updated the local host cache on the registration message.
    public static final String FarmGuid = "FarmGUID";

    // State2 key value name (only visible in Debug) how long the agent was waiting to start work services on startup. [default=0]
    public static final String WorkerAgentDebugStartupDelayMs = "WorkerAgentDebugStartupDelayMS";

    // List of known controllers. Persisted here to allow the VDA to use the controllers in the list as soon as the VDA starts up.
    public static final String ListOfControllers = "ListOfDDCs";

    // List of the SIDs of the machine accounts for the controllers (set by UpdateHosts).
    public static final String ListOfSids = "ListOfSIDs";

    // Port number used to register with the controller.
    public static final String ControllerRegistrarPort = "ControllerRegistrarPort";

    // URI format to use for creating a ServiceEndpoint in the Extranet scenario.
    public static final String RegistrarEndpointPattern = "RegistrarEndpointPattern";

    // Resynchronize with controller time if any failed registration message is received.
    public static final String ResynchroniseTimeOnFailedRegister = "ResyncTimeOnFailedRegister";

    // State2 key value name (only visible in Debug) to indicate whether to suppress operations that log a similar message repeatedly.
    public static final String SuppressRepeatedMessage = "SuppressRepeatedMessage";

    // State2 key value name (only visible in Debug) to indicate the message burst size for any set of messages to suppress.
    public static final String SuppressThresholdCount = "SuppressThresholdCount";

    // State2 key value name (only visible in Debug) to indicate the time window (in minutes) for a set of messages to suppression.
    public static final String ThresholdWindowDurationMinutes = "ThresholdWindowDurationMinutes";

    // State2 key value name (only visible in Debug) to indicate the period of quiet time (in minutes) after which suppression is removed.
    public static final String RemoveSuppressQuietDurationMinutes = "UnsuppressQuietDurationMinutes";

    // State2 key value name (only visible in Debug) to indicate whether multiple-forest enviroments are supported.
    public static final String SupportMultipleForestEnvironment = "SupportMultipleForest";

    // If the built in Agent policy is being used, it will be located under this key.
    // State2 key value name (only visible in Debug) to indicate how Xen App policy settings are applied.
    public static final String Machine = "Machine";
    // Where the "true" policy are located under Software/Policies.
    public static final String TruePolicy = "Policy";

    // State key value name to indicate the version of the last saved policy settings.
    public static final String CurrentSettingsVersion = "CurrentSettingsVersion";
    // State key value name for the FQDN of the controller the agent registered with.
    public static final String RegisteredDdcFqdn = "RegisteredDdcFqdn";

    // State2 key for current strings passed to policy evaluation.
    public static final String PolicyInputValues = "PolicyInputValues";
    // State2 key value name for current machine policy evidence values.
    public static final String PolicyMachineEvidence = "Machine";
    // State2 key value name for current session policy evidence values.
    public static final String PolicySessionEvidence = "Session";

    // Name of the OU this agent object resides in
    public static final String DesktopOU = "DesktopOU";
    // Name of the access control group the agent object is associated with
    public static final String DesktopGroup = "DesktopGroup";
    /**
     * This value name sits beside DesktopOU and DesktopGroup, with no path of its own.
     */
    public static final String DesktopKind = "DesktopKind";
    // List of Tags in the Agent
    public static final String DesktopTags = "DesktopTags";
    // Session State information
    public static final String SessionContext = "SessionContext";
    // When Auto OU asignment is enabled. This give the time between sessions in minutes
    public static final String DesktopOUTimerInterval = "DesktopOuTimerInterval";

    /**
     * The stored string is 'AGFarm', which is capitalised differently from the constant name. The
     * string is what is matched.
     */
    public static final String AgFarm = "AGFarm";

    /**
     * The stored string is 'AGTags', which is capitalised differently from the constant name.
     */
    public static final String AgTags = "AGTags";

    /**
     * 'AGinUse' keeps a lowercase 'in'. The string is the stored name, so keep it exactly as
     * written.
     */
    public static final String AgInUse = "AGinUse";

    // High Availability mode from VDA machine group policy.
    public static final String HighAvailability = "HighAvailability";
    // The registrar timeout machine group policy.
    public static final String HaRegistrarTimeout = "HaRegistrarTimeout";
    // Flagged on the registry, the HighAvailability mode time end of effect. 
    public static final String HaModeTimeEnd = "HaModeTimeEnd";
    // Flagged on the registry, the machine name which created the desktop OU.
    public static final String HaModeComputerName = "HaModeComputerName";

    /**
     * This is a separate value from HighAvailability. The two names are not derived from each
     * other.
     */
    public static final String HighAvailabilityPeriod = "HighAvailabilityPeriod";

    /**
     * This is also separate from HighAvailabilityPeriod, even though the names share a prefix.
     */
    public static final String HighAvailabilityListeningPeriod = "HighAvailabilityListeningPeriod";

    // These keys and their values are for diagnostic use only.
    // State2 key indicating the last negotiated CBP algorithm. The values are defined by CBPManager.CredentialSecurityAlgorithm
    public static final String LastNegotiatedCredentialSecurityAlgorithm = "LastNegotiatedCredentialSecurityAlgorithm";
    // State2 key indicating the last negotiated CBP version.
    public static final String LastNegotiatedCbpVersion = "LastNegotiatedCBPVersion";
    // State2 key indicating the last negotiated Credential Block Puller PIN event mode. Values are defined in PinSessionEvent.
    public static final String LastNegotiatedSessionMode = "LastNegotiatedSessionMode";
    // State2 key indicating the last registration status event. Values are defined in RegistrationStatusEvent.
    public static final String LastRegistrationEvent = "LastRegistrationEvent";
    // State2 key indicating the time when last registration status event occurred. 
    public static final String LastRegistrationEventTime = "LastRegistrationEventTime";

    // State2 key used to indicate whether we should only accept ICAs.
    public static final String AcceptLeasedConnectionsOnlyIfUnRegistered = "AcceptLeasedConnectionsOnlyIfUnRegistered";

    // State2 key containing the path of the executable provided to the PreLaunchCommand.
    public static final String PreLaunchExecutablePath = "PreLaunchExecutablePath";

    // State2 key that is used to disable LDAP check for VIA Box scenario [not to be stored].
    public static final String ViaBoxMode = "ViaBoxMode";

    // State2 key that represents the time (in seconds) that we allow a command to remain in the command queue before deciding that it can be deleted.
    public static final String CommandQueueCleanupPeriod = "CommandQueueCleanupPeriod";

    public static final String OverrideCbpCheck = "OverrideCbpCheck";
    // Should only a single session be supported?
    public static final String ForceSingleSession = "ForceSingleSession";
    // Should ICAs just be notified, and not billed for?
    public static final String IcaNotifyOnly = "IcaNotifyOnly";
    // Should we force ipv6 registration
    public static final String ForceIpv6Registration = "ForceIpv6Registration";
    // Should exclusively use CNAME lookup for controller delivery
    public static final String UseCnameLookup = "UseCnameLookup";
    // Whether to suppress the lookup of the original FQDN when using CNAME lookup
    public static final String CNameSuppressOrgFqdnLookup = "CNameSuppressOrgFqdnLookup";

    // FOR TESTING ONLY: The maximum number of sessions that can be run on this worker VM.
    public static final String MaxNumSessions = "MaximumNumberOfSessions";
    /**
     * This is a bare value name that sits beside MaxNumSessions.
     */
    public static final String ConcurrentLogonsTolerance = "ConcurrentLogonsTolerance";
    // The maximum CPU usage level that we will accept before reporting that the agent is full.
    public static final String CpuUsage = "CPUUsage";
    // DWORD to specify the priority of the system processes to exclude from CPU utilization collecting.
    public static final String CpuUsageExcludedProcessPriority = "CpuUsageExcludedProcessPriority";
    // The maximum Disk usage level that we will accept before reporting that the agent is full.
    public static final String DiskUsage = "DiskUsage";
    // The maximum Memory usage level that we will accept before reporting that the agent is full.
    public static final String MemoryUsage = "MemoryUsage";
    // The amount of Memory usage that we will accept as baseload on an agent before it switches to normal session state.
    // Using 0 will switch to normal as soon as ICA comes in, Using -1 will use the default specified in BrokerAgent.config
    public static final String BaseloadMemory = "MemoryUsageBaseLoad";

    // For Policy reader - Terminal Services key name
    public static final String TerminalServicesKeyName = "Software/Policies/Microsoft/Windows NT/Terminal Services";
    /**
     * This is the same path with the 'HKLM/' hive prefix, e.g.
     * 'HKLM/Software/Policies/Microsoft/Windows NT/Terminal Services'. It is built by
     * concatenation so the two forms cannot drift apart.
     */
    public static final String TerminalServicesKeyNameWithRoot = "HKLM/" + TerminalServicesKeyName;
    /**
     * This path lies under System rather than Software, so it is not under the Policies tree like
     * TerminalServicesKeyName.
     */
    public static final String TerminalServerKeyName = "System/CurrentControlSet/Control/Terminal Server";
    /**
     * This is the 'HKLM/'-prefixed copy, built from the unprefixed name above.
     */
    public static final String TerminalServerKeyNameWithRoot = "HKLM/" + TerminalServerKeyName;

    /**
     * Because it is built on VdaRegistryRoot, this yields VdaRegistryRoot + '/PvdStatus' and
     * follows any rename of that root.
     */
    public static final String PvdKeyName = RegistryNames.VdaRegistryRoot + "/PvdStatus";

    /**
     * This follows the same pattern as the Terminal Services names: a hive-relative path plus an
     * 'HKLM/'-prefixed copy.
     */
    public static final String WinLogonKeyName = "Software/Microsoft/Windows NT/CurrentVersion/Winlogon";
    public static final String WinLogonKeyNameWithRoot = "HKLM/" + WinLogonKeyName;

    // Remote desktop aka terminal services policy control (fDenyTSConnections = 0x00000001)
    public static final String RemoteDesktopDisabled = "fDenyTSConnections";
    // Winstation control
    public static final String WinStationsDisabled = "WinStationsDisabled";
    // Drain mode flag
    public static final String TsServerDrainMode = "TSServerDrainMode";

    // Enable automatic discovery and update of controllers information.
    public static final String EnableAutoUpdateOfControllers = "EnableAutoUpdateOfControllers";

    // Semi-colon delimited list of critical registry key paths potentially modified by CDS.
    public static final String RegistryOverridesAutoUpdate = "RegistryOverridesAutoUpdate";

    // The string specifying the location of the global GUID.
    public static final String IdentityLocation = "IdentityLocation";

    // Temporary registry setting - for diagnostic use only.
    public static final String SuppressReg = "SuppressReg";

    // A registry value that we monitor to determine if a reboot is required.
    public static final String RebootRequired = "RebootRequired";

    // A string indicating what machine state the VDA thinks the machine should be in.
    public static final String SkylightMode = "SkylightMode";

    // To trigger an immediate re-registration of the VDA. This has a dword value of 1.
    public static final String ReRegisterNow = RegistryNames.VdaRegistryRoot + "/ReRegisterNow";

    // To trigger an immediate ping to all previously registered controllers.
    public static final String PingNow = RegistryNames.VdaRegistryRoot + "/PingNow";

    // String that contains comma separated legacy session IDs
    public static final String LegacySessionIds = "LegacySessionIds";

    // To indicate if we are currently using Fast Registration or not (workers only).
    public static final String FastRegistration = "FastRegistration";

    // Infinite timeout will be used at session disconnect time after the amount in seconds given.
    public static final String DisconnectExpirationTimeoutSeconds = "DisconnectExpirationTimeoutSeconds";

    // Number of failed registration attempts with IPv6 preference before falling back to no IPv6 requirement
    public static final String RegistrationFailureFallbackCount = "RegistrationFailureFallbackCount";

    // Whether to only attempt IPv6 registration with controllers
    public static final String OnlyUseIPv6ControllerRegistration = "OnlyUseIPv6ControllerRegistration";

    // The netmask to use to match IPv6 addresses when matching Controller and VDA addresses.
    public static final String ControllerRegistrationIPv6Netmask = "ControllerRegistrationIPv6Netmask";

    // The maximum number of icons to fetch for the registration message
    public static final String MaxIconsToFetch = "MaxIconsToFetch";

    // Used by CXFServicesVdaClient to get CXF endpoint of registered DDC.
    public static final String VdaCxfServicesPort = "VdaCxfServicesPort";

    // Kerberos related values
    public static final String Krb5TicketCache = "Krb5TicketCache";
    /**
     * These are Kerberos and LDAP value names. Each one is a bare name with no path.
     */
    public static final String Krb5Conf = "Krb5Conf";
    public static final String Krb5Keytab = "Krb5Keytab";
    public static final String ListOfLDAPServers = "ListOfLDAPServers";
    /**
     * The ForPolicy names are stored and read as values separate from their base names. Changing
     * one does not affect the other.
     */
    public static final String ListOfLDAPServersForPolicy = "ListOfLDAPServersForPolicy";
    public static final String ComputerSID = "ComputerSID";
    /**
     * This is a separate value from ComputerSID, following the same ForPolicy pairing as the LDAP
     * server lists.
     */
    public static final String ComputerSIDForPolicy = "ComputerSIDForPolicy";
    public static final String ActiveDirectorySiteName = "ActiveDirectorySiteName";
    public static final String LDAPComputerSearchBase = "LDAPComputerSearchBase";
    public static final String UseLDAPS = "UseLDAPS";
    public static final String Keystore = "Keystore";
    public static final String LDAPTimeout = "LDAPTimeout";
    public static final String ComputerParentOU = "ComputerParentOU";
    public static final String ScriptPath = "ScriptPath";
    public static final String ScriptExtension = "ScriptExtension";

    public static final String LogoffUserAfterUserNotifyRequestFailure = "LogoffUserAfterUserNotifyRequestFailure";

    /**
     * Plugins is a relative key name with no root prefix. The names after it are single value
     * names.
     */
    public static final String PluginsRegKeyLocation = "Plugins";
    public static final String PluginsAssemblyName = "AssemblyName";
    public static final String PluginsClassName = "ClassName";
    public static final String PluginsActive = "Active";
    public static final String PluginsNeedCommandQueues = "NeedCommandQueues";
    public static final String PluginsReceivesNotifications = "ReceivesNotifications";
    public static final String PluginsServiceTypeName = "ServiceTypeName";

    public static final String PrimaryNetworkInterface = "PrimaryNetworkInterface";

};
