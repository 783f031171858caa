package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.adsupport.IADSupportProvider;
import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.DnsUtil;
import com.pelvaro.cds.common.IControllerConnectionFactory;
import com.pelvaro.cds.common.IRegistry;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.LDAPSearch;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeBasedSuppressConfig;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.cds.protocol.worker.configuration.WorkerSettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.service.Service;
import org.apache.log4j.Logger;

public class InformationManager implements IInformationManager {
  private static final Logger Log = Logger.getLogger(InformationManager.class);

  private static final String EMPTY_STRING = "";

  // by default we are syncing the time after a failed registration
  private static final boolean DefaultResyncTimeOnFailedRegister = true;

  // Default port number to talk to Controller Registrar Service.
  private static final int DefaultControllerRegistrarPort = 80;

  // Default port number to listen to Broker Agent receiver.
  private static final int DefaultVdaCxfServicesPort = 80;

  // Delay in seconds between start-up registration retries.
  private static final int DefaultStartUpRetryDelaySeconds = 600;

  // Maximum start-up retry delay delta in seconds.
  private static final int DefaultMaxStartUpRetryDelayDeltaSeconds = 240;

  // time allowed to retry registration transaction.
  private static final int DefaultMaxRegistrationRetryPeriodSeconds = 120;

  // Interval to poll desktop OU policy in milliseconds.
  private static final int DefaultDesktopOUTimerIntervalMilliseconds = 1800000; // 30 minutes

  // Time in seconds after which HA registration cycle times out if no success or failure occurs.
  private static final int DefaultHaRegistrationTimeout = 300; //5 minutes

  // Default time (in days) to use as the refresh and timeout interval when client enters HA mode.
  private static final int DefaultHaAvailabilityPeriod = 30;

  // Default HA listening period.
  private static final int DefaultHaListeningPeriod = 24 * 60 * 60;

  // Default time (in minutes) to cleanup old items from the command queue
  private static final int DefaultCmdqueueCleanupPeriod = 20; //20 minutes

  // Default count of repeat message status messages to be received with in the ThresholdWindowDuration after which future messages shall be suppressed.
  private static final int CDefaultSuppressThresholdCount = 3; //3 messages

  // Default amount of time to monitor message status with in the ThresholdWindowDuration after which future messages shall be suppressed.
  private static final int CDefaultThresholdWindowDurationInMinutes = 2; //2 minutes

  // Default amount of time to wait after the quiet time threshold for a given message key that no more messages have been received prior to marking that message key as inactive.
  private static final int CDefaultRemoveSuppressQuietDurationInMinutes = 10; //10 minutes

  private static int DefaultDisconnectExpirationTimeout = 120; // 120 seconds

  private static int DefaultRegistrationFailureFallbackCount = 7;
  //Member variables
  private String m_OSType;
  private String m_OSVersion;
  private String m_BrokerAgentVersion;
  private String m_VdaVersion;
  private IRegistryKey m_EventLogRegistryKey;
  private IRegistryKey m_PolicyEventLogRegistryKey;
  private List<Service> m_WorkerServices;
  private static final String VDA_OU_GUID_UNDEFINED = "undefined";
  private String m_VdaOUGuid = VDA_OU_GUID_UNDEFINED;
  private boolean m_PolicyRegistryErrorLogged;
  private boolean m_Disposed;

  private List<String> m_HardCodedSids;

  private String m_EndpointPattern;

  private int m_HardCodedControllerPort;

  private boolean m_DesktopOuTimerIntervalQueried;
  private int m_DesktopOuTimerInterval;

  private boolean m_ResynchroniseTime;
  private boolean m_ResynchroniseTimeQueried;

  // The below values are used when caching the results of the ReadBooleanEventControlConfig or ReadTimeBasedEventControlConfig.
  private Boolean m_SuppressServiceStartupMessages;
  private Boolean m_SuppressObtainedControllerListMessages;
  private Boolean m_SuppressNotRegisteredWithAnyControllerMessages;
  private Boolean m_SuppressPerControllerRegistrationMessages;
  private Boolean m_SuppressPerControllerNameResolutionMessages;
  private Boolean m_SuppressPerControllerUnauthorizedMessages;
  private Boolean m_SuppressBrokeredSessionStatusMessages;
  private Boolean m_SuppressStackConnectionStatusMessages;
  private TimeBasedSuppressConfig m_UnauthorizedControllerTimeBasedConfig;
  private TimeBasedSuppressConfig m_PerControllerRegistrationTimeBasedConfig;

  private String m_WorkerSID;
  private String m_PersistentDataLocation;
  private String m_ComputerDnsName;
  private AgentCommon.VdaExecutionMode m_VdaExecutionModeValue;
  private int m_PortNumber;
  private String m_ServerConnectionWorkerId;
  private String m_DesktopId;
  private String m_ControllerData;
  private String m_LastNotificationSent;
  private boolean m_MxPolicyFarm;
  private List<ServiceReference> m_NotificationManagerWcfServices;
  private boolean m_IcaNotifyOnly;
  private WorkerSettings m_BrokerWorkerSettings;

  /**
   * Full path of folder containing helper scripts.
   */
  private String m_ScriptPath;
  /**
   * File extension for scripts.
   */
  private String m_ScriptExt;

  private String m_Krb5TicketCacheSpec;

  private String m_Krb5Keytab;
  private String m_Krb5Conf;

  private IRegistryKey m_RegistryKey;
  private IADSupportProvider m_AdProvider;
  private IControllerConnectionFactory m_ControllerChannelFactory;
  private IMxPolicyManager m_MxPolicyManager;
  private IStackManager m_StackManager;
  private ReaperThread m_ReaperThreadForCleanup;
  private IMonitorManager m_MonitorManager;
  private INotificationManager m_NotificationManager;
  private CommandQueue m_PluginCommandQueue;
  private IPluginManager m_PluginManager;
  private IQuerySessionParameters m_SessionParameterQuery;
  private IRegistrationManager m_RegistrationManager;
  private String m_RegisteredDdcIp;
  private IVdaMetadata m_VdaMetaData;
  private ICeipHeartBeat m_CeipHeartBeat;
  private String registryPolicyName;
  IRegistryKey policyRegistryKey;

  public InformationManager(IRegistryKey registryKey, IRegistryKey policyRegistryKey, AgentCommon.VdaExecutionMode vdaExecMode, int portNumber) {
    this.setRegistryKey(registryKey);
    this.setPolicyRegistryReadKey(policyRegistryKey);
    m_WorkerServices = new LinkedList<Service>();
    // These three calls run helper scripts whose folder and extension come from getScriptPath and
    // getScriptFileExt. Those read both registry keys, so the keys must be set before this point.
    // The path and extension values are cached from here on.
    m_OSType = queryOSType();
    m_OSVersion = queryOSVersion();
    // This may be null or empty if the script fails. getComputerDnsName retries, but
    // findThisComputerParentOU and getComputerSID read the field directly and give up while it is
    // empty.
    m_ComputerDnsName = queryHostnameFqdn();
    // Taken from the jar manifest; this is null when the manifest has no implementation version.
    m_BrokerAgentVersion = InformationManager.class.getPackage().getImplementationVersion();

    //Read Virtual Desktop Agent version from the registry

    Registry registry = new Registry();
    try {
      IRegistryKey vdaVersionRegistryKey = registry.localMachine().openSubkey("Software/Citrix/Versions/Citrix Virtual Desktop Agent");
      if (vdaVersionRegistryKey != null) {
        try {
          m_VdaVersion = vdaVersionRegistryKey.getValue(null, String.class);
        } finally {
          vdaVersionRegistryKey.close();
        }
      }
    } catch (Exception e) {
      // A failure only logs; the version then falls back to the broker agent version below.
      Log.error(String.format("InformationManager.InformationManager: Cannot open or failed to find Event Log Control registry key. Error: %s", e.getMessage()));
      Log.debug("Exception: ", e);
    } finally {
      registry.close();
    }

    //fall back to the broker agent version
    if (StringUtils.isEmpty(m_VdaVersion)) {
      m_VdaVersion = m_BrokerAgentVersion;
    }

    try {
      if (null != registryKey) {
        m_EventLogRegistryKey = registryKey.openSubkey("EventLogControl");
      }
    } catch (Exception e) {
      Log.error(String.format("InformationManager.InformationManager: Cannot open or failed to find Event Log Control registry key. Error: %s", e.getMessage()));
      Log.debug("Exception: ", e);
    }
    try {
      if (null != policyRegistryKey) {
        m_PolicyEventLogRegistryKey = policyRegistryKey.openSubkey("EventLogControl");
      }
    } catch (Exception e) {
      Log.error(String.format("InformationManager.InformationManager: Cannot open or failed to find Event Log Control registry key. Error: %s", e.getMessage()));
      Log.debug("Exception: ", e);
    }

    if (m_EventLogRegistryKey == null && m_PolicyEventLogRegistryKey == null) {
      Log.trace("InformationManager.InformationManager: Event log control registry key is not present, so defaults will be used");
    }
    // Read only once, at construction. Later registry or policy changes take effect only through
    // setIcaNotifyOnly.
    setIcaNotifyOnly(getIcaNotifyOnlyInternal());

    // This must follow the line above. setPersistentDataLocation writes under getRegistryKey(),
    // and getIcaNotifyOnlyInternal has by then opened the default VDA key if the constructor was
    // given null.
    setPersistentDataLocation("/var/xdl/vda");

    // In Normal mode m_PortNumber stays 0, so getPortNumber reads it from the registry. Simulated
    // modes use the callback port passed in.
    if (vdaExecMode != AgentCommon.VdaExecutionMode.Normal) {
      setPortNumber(portNumber);
    }

    // Each simulated secondary instance gets its own policy subkey, e.g. "Policy/host1.domain"
    // instead of "Policy". The settings-version and registered-controller getters and setters use
    // this subkey.
    if (vdaExecMode == AgentCommon.VdaExecutionMode.SimulatedSecondary) {
      this.setRegistryPolicyName("Policy/" + m_ComputerDnsName);
    } else {
      this.setRegistryPolicyName("Policy");
    }
    setVdaExecutionModeValue(vdaExecMode);
  }

  @Override
  public String getOsType() {
    return this.m_OSType;
  }

  @Override
  public String getOsVersion() {
    return this.m_OSVersion;
  }

  @Override
  public String getBrokerAgentVersion() {
    return this.m_BrokerAgentVersion;
  }

  @Override
  public String getVdaVersion() {
    return this.m_VdaVersion;
  }

  @Override
  public String getRegistryPolicyName() {
    return this.registryPolicyName;
  }

  private void setRegistryPolicyName(String value) {
    this.registryPolicyName = value;
  }

  @Override
  public IRegistryKey getRegistryReadKey() {
    return this.getRegistryKey();
  }

  @Override
  public IRegistryKey getPolicyRegistryReadKey() {
    return this.policyRegistryKey;
  }

  private void setPolicyRegistryReadKey(IRegistryKey key) {
    this.policyRegistryKey = key;
  }

  @Override
  public String getOrganizationalUnitGuid() {
    this.checkForPolicyRegistryKey(); // Ensure registry key for policy settings is defined if configured
    this.checkForRegistryKey();

    // Try to get policy based-settings; use registry settings as a fallback. If neither can be
    // found, return null
    if (this.getPolicyRegistryReadKey() != null) {
      // An empty policy string falls through to the non-policy key, whose value is returned as is,
      // even if empty or null. String settings elsewhere follow the same policy-first order.
      String guidString = this.getPolicyRegistryReadKey().getValue("FarmGUID", String.class);
      if (!StringUtils.isEmpty(guidString)) {
        return guidString;
      }
    }
    if (this.getRegistryKey() == null) {
      return null;
    } else {
      return this.getRegistryKey().getValue("FarmGUID", String.class);
    }
  }

  @Override
  public boolean getSupportMultipleForestEnvironment() {
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    // supportMultipleForest is a DWORD. we are relying on default value of 0 when key not present, so return the value if it is found.
    if (this.getPolicyRegistryReadKey() != null) {
      // A policy value of 0 is returned as false without looking at the non-policy key; only an
      // absent policy value falls through. The other DWORD flags in this class follow the same
      // rule.
      Integer result = this.getPolicyRegistryReadKey().getValue("SupportMultipleForest", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    if (this.getRegistryKey() != null) {
      Integer result = this.getRegistryKey().getValue("SupportMultipleForest", Integer.class);
      return result != null && result != 0;
    }
    return false;
  }

  /**
   * Return - null if not present
   */
  @Override
  public String getHardCodedControllers() {
    String ddcs = null;
    try {
      Log.trace("InformationManager.GetHardCodedControllers: Enter");
      this.checkForPolicyRegistryKey();
      this.checkForRegistryKey();

      if (this.getPolicyRegistryReadKey() != null) {
        ddcs = this.getPolicyRegistryReadKey().getValue("ListOfDDCs", String.class);
      }
      //nothing found, fall back to default reg key if not null
      if (StringUtils.isEmpty(ddcs) && this.getRegistryKey() != null) {
        // The list is returned unparsed. It is null when neither key has a value or when a read
        // fails.
        ddcs = this.getRegistryKey().getValue("ListOfDDCs", String.class);
      }
    } catch (Exception ex) {
      Log.error(String.format("InformationManager.GetHardCodedControllers: Failed. Error: %s", ex.getMessage()));
      Log.debug("Exception: ", ex);
    }

    Log.trace("InformationManager.GetHardCodedControllers: Exit");
    return ddcs;
  }

  /**
   * Return - null if not present
   */
  @Override
  public List<String> getHardCodedSids() {
    try {
      this.checkForPolicyRegistryKey();
      this.checkForRegistryKey();

      String sids = null;

      if (this.getPolicyRegistryReadKey() != null) {
        sids = this.getPolicyRegistryReadKey().getValue("ListOfSIDs", String.class);
      }
      //nothing found, fall back to default reg key if not null
      if (StringUtils.isEmpty(sids) && this.getRegistryKey() != null) {
        sids = this.getRegistryKey().getValue("ListOfSIDs", String.class);
      }

      if (StringUtils.isEmpty(sids)) {
        return null;
      }

      // Splits on runs of whitespace, e.g. "S-1-5-21-1 S-1-5-21-2" gives two entries. Leading
      // whitespace gives an empty first entry. The list cannot be modified.
      List<String> sidList = Arrays.asList(sids.split("\\s+"));
      m_HardCodedSids = Collections.unmodifiableList(sidList);
    } catch (Exception ex) {
      Log.error(String.format("InformationManager.GetHardCodedSids: Failed. Error: %s", ex.getMessage()));
      Log.debug("Exception: ", ex);
    }

    // After a failure, the list from the last successful read is returned, or null if there never
    // was one.
    return m_HardCodedSids;
  }

  @Override
  public int getHardCodedControllerPort() {
    try {
      this.checkForPolicyRegistryKey();
      this.checkForRegistryKey();
      Integer regValue = null;
      if (this.getPolicyRegistryReadKey() != null) {
        regValue = this.getPolicyRegistryReadKey().getValue("ControllerRegistrarPort", Integer.class);
      }
      //nothing found, fall back to default reg key if not null
      if (regValue == null && this.getRegistryKey() != null) {
        regValue = this.getRegistryKey().getValue("ControllerRegistrarPort", Integer.class);
      }

      //If not present, then assume the default port number.
      m_HardCodedControllerPort = regValue != null ? regValue : DefaultControllerRegistrarPort;
    } catch (Exception ex) {
      Log.error(String.format("InformationManager.GetHardCodedControllerPort: Failed. Error: %s", ex.getMessage()));
      Log.debug("Exception: ", ex);
    }

    return m_HardCodedControllerPort;
  }

  @Override
  public boolean getEnableAutoUpdateOfControllers() {

    VirtualDesktopAgentAccessors virtualDesktopAgentAccessors = new VirtualDesktopAgentAccessors(PolicySettingsBase.LockSetting.No, PolicySettingsBase.CacheSetting.No);
    return virtualDesktopAgentAccessors.enableAutoUpdateOfControllers();
  }

  @Override
  public boolean getRegistryOverridesAutoUpdate() {

    checkForRegistryKey();
    if (this.getRegistryKey() != null) {
      Integer result;
      result = this.getRegistryKey().getValue("RegistryOverridesAutoUpdate", Integer.class);
      return result != null && result != 0;
    }
    return false;

  }

  @Override
  public void setRegistryOverridesAutoUpdate(boolean value) {

    Registry registry = new Registry();

    try {
      IRegistryKey registryKey = registry.localMachine().openSubkey("Software/Citrix/VirtualDesktopAgent", true);
      if (registryKey != null) {
        try {
          // Stored as 1 or 0, which getRegistryOverridesAutoUpdate reads back as true or false.
          // The write goes through a fresh writable handle, and open errors reach the caller.
          registryKey.setValue("RegistryOverridesAutoUpdate", value ? 1 : 0);
        } finally {
          registryKey.close();
        }
      }
    } finally {
      registry.close();
    }
  }

  @Override
  public int getDesktopOUTimerInterval() {

    //Cover for lazy initialization of member variable vs policy changes down-stream
    if (!m_DesktopOuTimerIntervalQueried) {

      try {
        // The default is set before reading, so a failure returns 1800000 ms. The flag below is
        // set only after a read succeeds: a failed read is retried on the next call, and a
        // successful one is kept for the life of the object.
        m_DesktopOuTimerInterval = DefaultDesktopOUTimerIntervalMilliseconds;
        this.checkForPolicyRegistryKey();
        this.checkForRegistryKey();

        Integer regValue = null;
        if (this.getPolicyRegistryReadKey() != null) {
          regValue = this.getPolicyRegistryReadKey().getValue("DesktopOuTimerInterval", Integer.class);
        }
        //nothing found, fall back to default reg key if not null
        if (regValue == null && this.getRegistryKey() != null) {
          regValue = this.getRegistryKey().getValue("DesktopOuTimerInterval", Integer.class);
        }

        if (regValue != null) {
          m_DesktopOuTimerInterval = regValue;
        }

        m_DesktopOuTimerIntervalQueried = true;
      } catch (Exception e) {
        Log.error(String.format("InformationManager.GetDesktopOUTimerInterval: Failed to read desktopOuTimerInterval, using default value. Error: %s", e.getMessage()));
        Log.debug("Exception: ", e);
      }
    }

    //If not present, then assume the default.
    return m_DesktopOuTimerInterval;
  }

  /**
   * Return endpoint pattern.
   * @return Return endpoint pattern.
   */
  @Override
  public String getEndpointPattern() {
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    if (this.getPolicyRegistryReadKey() != null) {
      this.m_EndpointPattern = this.getPolicyRegistryReadKey().getValue("RegistrarEndpointPattern", String.class);
    }
    // When neither key is open, the result of the previous call is returned.
    if (StringUtils.isEmpty(m_EndpointPattern) && this.getRegistryKey() != null) {
      this.m_EndpointPattern = this.getRegistryKey().getValue("RegistrarEndpointPattern", String.class);
    }

    return this.m_EndpointPattern;
  }

  /**
   * Returns the process ini file list of controllers.
   *
   * @return Always {@code null}.
   */
  @Override
  public List<String> getProcessIniFileListOfDDCs() {
    List<String> hardCodedControllers = null;
    Log.trace("InformationManager.GetProcessIniFileListOfDDCs: Enter");
    Log.trace("InformationManager.GetProcessIniFileListOfDDCs: Exit");
    return hardCodedControllers;
  }

  /**
   * Returns the process ini file list of controller SIDs.
   *
   * @return Always {@code null}.
   */
  @Override
  public List<String> getProcessIniFileListOfSids() {
    List<String> hardCodedControllerSids = null;
    Log.trace("InformationManager.GetProcessIniFileListOfSids: Enter");
    Log.trace("InformationManager.GetProcessIniFileListOfSids: Exit");

    return hardCodedControllerSids;
  }

  /**
   * Return - timer interval delay between retries.
   */
  @Override
  public int getStartupRetryDelayInSeconds() {

    this.checkForRegistryKey();
    int result = DefaultStartUpRetryDelaySeconds;
    if (this.getRegistryKey() != null) {

      // Read only from the non-policy key; policy settings do not apply. The default is 600
      // seconds.
      Integer regValue = this.getRegistryKey().getValue("StartUpRetryDelaySec", Integer.valueOf(DefaultStartUpRetryDelaySeconds), Integer.class);
      if (regValue != null) {
        result = regValue;
      }
    }
    return result;
  }

  /**
   * Return - maximum delta of the start-up retry delay.
   */
  @Override
  public int getMaxStartupRetryDelayDeltaInSeconds() {

    this.checkForRegistryKey();
    int result = DefaultMaxStartUpRetryDelayDeltaSeconds;
    if (this.getRegistryKey() != null) {
      // Non-policy key only; the default is 240 seconds.
      Integer regValue = this.getRegistryKey().getValue("MaxStartUpRetryDelayDeltaSec", Integer.valueOf(DefaultMaxStartUpRetryDelayDeltaSeconds), Integer.class);
      if (regValue != null) {
        result = regValue;
      }
    }
    return result;
  }

  /**
   * Return - maximum registration retry period.
   */
  @Override
  public int getMaxRegistrationRetryPeriodInSeconds() {

    this.checkForRegistryKey();
    int result = DefaultMaxRegistrationRetryPeriodSeconds;
    if (this.getRegistryKey() != null) {

      // Non-policy key only; the default is 120 seconds.
      Integer regValue = this.getRegistryKey().getValue("MaxRegistrationRetryPeriodSec", Integer.valueOf(DefaultMaxRegistrationRetryPeriodSeconds), Integer.class);
      if (regValue != null) {
        result = regValue;
      }
    }
    return result;
  }

  /**
   * Reads the controller pushed settings version number from the registry policy key.
   *
   * @return The stored version number, or null if not present.
   */
  @Override
  public Integer getCurrentSettingsVersion() {

    this.checkForRegistryKey();
    Integer result = null;
    if (this.getRegistryKey() != null) {

      // The subkey name comes from getRegistryPolicyName: "Policy", or "Policy/<fqdn>" in
      // simulated secondary mode. A missing subkey gives null.
      IRegistryKey policyKey = this.getRegistryKey().openSubkey(getRegistryPolicyName());
      if (policyKey != null) {

        try {
          result = policyKey.getValue("CurrentSettingsVersion", Integer.class);
        } finally {
          policyKey.close();
        }
      }
    }
    return result;
  }

  /**
   * Saves the controller pushed settings version number to the registry policy key.
   *
   * @param value The version number to store.
   */
  @Override
  public void setCurrentSettingsVersion(Integer value) {

    this.checkForRegistryKey();
    if (this.getRegistryKey() != null) {

      // Opened for writing. If the subkey cannot be opened, nothing is stored and no error is
      // raised.
      IRegistryKey policyKey = this.getRegistryKey().openSubkey(getRegistryPolicyName(), true);
      if (policyKey != null) {

        try {

          policyKey.setValue("CurrentSettingsVersion", value);
        } finally {
          policyKey.close();
        }
      }
    }
  }

  /**
   * Reads the FQDN of the registered controller from the registry policy key.
   *
   * @return The stored FQDN, or null if not present.
   */
  @Override
  public String getRegisteredDdcFqdn() {

    this.checkForRegistryKey();
    String result = null;
    if (this.getRegistryKey() != null) {

      IRegistryKey policyKey = this.getRegistryKey().openSubkey(getRegistryPolicyName());
      if (policyKey != null) {

        try {
          result = policyKey.getValue("RegisteredDdcFqdn", String.class);
        } finally {
          policyKey.close();
        }
      }
    }
    return result;
  }

  /**
   * Saves the FQDN of the registered controller to the registry policy key.
   */
  @Override
  public void setRegisteredDdcFqdn(String value) {

    this.checkForRegistryKey();
    if (this.getRegistryKey() != null) {

      IRegistryKey policyKey = this.getRegistryKey().openSubkey(getRegistryPolicyName(), true);
      if (policyKey != null) {

        try {
          policyKey.setValue("RegisteredDdcFqdn", value);
        } finally {
          policyKey.close();
        }
      }
    }
  }

  @Override
  public String getRegisteredDdcIp() {
    return this.m_RegisteredDdcIp;
  }

  @Override
  public void setRegisteredDdcIp(String value) {
    this.m_RegisteredDdcIp = value;
  }

  @Override
  public boolean getResynchroniseTimeOnFailedRegister() {
    //Cover for lazy initialization of member variable vs policy changes down-stream
    if (!m_ResynchroniseTimeQueried) {
      this.checkForPolicyRegistryKey();
      this.checkForRegistryKey();

      Integer regValue = null;
      if (this.getPolicyRegistryReadKey() != null) {
        regValue = this.getPolicyRegistryReadKey().getValue("ResyncTimeOnFailedRegister", Integer.class);
      }
      //nothing found, fall back to default reg key if not null
      if (regValue == null && this.getRegistryKey() != null) {
        regValue = this.getRegistryKey().getValue("ResyncTimeOnFailedRegister", Integer.class);
      }

      if (regValue != null) {
        // Any non-zero value means true. The result, default included, is cached and never read
        // again.
        m_ResynchroniseTime = regValue != 0;
      } else {
        //Not exist, use default
        m_ResynchroniseTime = DefaultResyncTimeOnFailedRegister;
      }

      m_ResynchroniseTimeQueried = true;
    }

    return m_ResynchroniseTime;
  }

  @Override
  public IRegistryKey getRegistryKey() {
    return m_RegistryKey;
  }

  private void setRegistryKey(IRegistryKey value) {
    m_RegistryKey = value;
  }

  /**
   * Defaults: suppress after 3 repeats within a 2-minute window, and unsuppress after 10 quiet
   * minutes.
   */
  private static TimeBasedSuppressConfig constructDefaultTimeBasedConfig() {
    return new TimeBasedSuppressConfig(CDefaultSuppressThresholdCount, TimeSpan.fromMinutes(CDefaultThresholdWindowDurationInMinutes), TimeSpan.fromMinutes(CDefaultRemoveSuppressQuietDurationInMinutes));
  }

  /**
   * Attempts to read the value of a registry key value from the event registry settings.
   *
   * @param eventLogControlRegistryKeyRoot Registry key under the "HKEY_LOCAL_MACHINE\Software\{Policies\}Citrix\VirtualDesktopAgent\EventLogControl" key to house the subkey (e.g.,
   * "ServiceStartUp").
   * @param eventGroupKeyName The event group key name (e.g., "ServiceStartUp").
   * @param defaultValue The value that result will be initialized to.
   * @param result Receives the resulting value of the specified registry key value, or the default value if not found.
   * @return true if the specified artifacts could be accessed (regardless of whether or not a value could be obtained), false otherwise.
   */
  private static boolean tryReadBooleanFromEventRegistry(IRegistryKey eventLogControlRegistryKeyRoot, String eventGroupKeyName, boolean defaultValue, RefSupport<Boolean> result) {
    boolean canOpenKey = false;
    result.setValue(defaultValue);
    try {
      if (eventLogControlRegistryKeyRoot != null) {
        IRegistryKey eventGroupRegistryKey = eventLogControlRegistryKeyRoot.openSubkey(eventGroupKeyName);
        if (eventGroupRegistryKey != null) {
          try {
            Integer registryValue = eventGroupRegistryKey.getValue("SuppressRepeatedMessage", Integer.class);
            if (registryValue != null) {
              result.setValue(registryValue != 0);
              Log.trace(String.format("InformationManager.TryReadBooleanFromEventRegistry: Obtained value %b for registry value %s\\%s", result.getValue(), eventGroupRegistryKey,
                      "SuppressRepeatedMessage"));
            }
            // True means only that the subkey opened. A policy subkey that exists but has no
            // SuppressRepeatedMessage value still returns true, so the non-policy key is never
            // consulted and the default is used.
            canOpenKey = true;
          } finally {
            eventGroupRegistryKey.close();
          }
        }
      }
    } catch (Exception e) {
      Log.error(String.format("InformationManager.TryReadBooleanFromEventRegistry: Cannot read registry key %s\\%s. Error: %s", eventLogControlRegistryKeyRoot, eventGroupKeyName,
              e.getMessage()));
      Log.debug("Exception: ", e);
    }
    return canOpenKey;
  }

  /**
   * Attempts to read the value of a key value from the registry.
   *
   * @param eventLogControlRegistryKeyRoot Instance that represents the root of an EventLogControl registry key where the sub-key for the event (e.g., {@code ServiceStartUp}) is expected to
   * be found {@code HKEY_LOCAL_MACHINE\Software\{Policies}\Citrix\VirtualDesktopAgent\EventLogControl} key.
   * @param eventGroupKeyName Name of the event group having the value to be read (e.g., {@code ServiceStartUp}).
   * @param defaultValue Value that shall be assigned to {@code result} if the value could not be determined.
   * @param result Container of the resulting determined value for the key value, or the default value if not found.
   * @return {@code true} if the artifacts could be accessed; {@code false} if not).
   */
  private static boolean tryReadTimeBasedSuppressConfigFromEventRegistry(IRegistryKey eventLogControlRegistryKeyRoot, String eventGroupKeyName, TimeBasedSuppressConfig defaultValue,
          RefSupport<TimeBasedSuppressConfig> result) {
    boolean canOpenKey = false;
    // The default object passed in is itself changed by the setters below, so every call needs a
    // fresh instance. A shared default would carry one event group's registry values into another
    // group's result.
    result.setValue(defaultValue);
    try {
      if (eventLogControlRegistryKeyRoot != null) {
        IRegistryKey eventGroupRegistryKey = eventLogControlRegistryKeyRoot.openSubkey(eventGroupKeyName);
        if (eventGroupRegistryKey != null) {
          try {

            Integer registryValue = eventGroupRegistryKey.getValue("SuppressThresholdCount", Integer.valueOf(CDefaultSuppressThresholdCount), Integer.class);
            if (registryValue != null) {
              result.getValue().setSuppressThresholdCount(registryValue);
            }
            registryValue = eventGroupRegistryKey.getValue("ThresholdWindowDurationMinutes", Integer.valueOf(CDefaultThresholdWindowDurationInMinutes), Integer.class);
            if (registryValue != null) {
              result.getValue().setThresholdWindowDuration(TimeSpan.fromMinutes(registryValue.intValue()));
            }
            registryValue = eventGroupRegistryKey.getValue("UnsuppressQuietDurationMinutes", Integer.valueOf(CDefaultRemoveSuppressQuietDurationInMinutes), Integer.class);
            if (registryValue != null) {
              result.getValue().setRemoveSuppressQuietDuration(TimeSpan.fromMinutes(registryValue.intValue()));
            }

            canOpenKey = true;
          } finally {
            eventGroupRegistryKey.close();
          }
        }
      }
    } catch (Exception e) {
      Log.error(String.format("InformationManager.TryReadTimeBasedSuppressConfigFromEventRegistry: Cannot read registry key %s/%s. Error: %s", eventLogControlRegistryKeyRoot,
              eventGroupKeyName, e.getMessage()));
      Log.debug("Exception: ", e);
    }
    return canOpenKey;
  }

  // Reads a boolean config for a particular event with the specified registry key sub-key and settings name. Uses the given default value and attempts to read the policy based
  // settings first followed by trying to read the default settings.
  private boolean readBooleanEventControlConfig(String registryKey, String settingsName, boolean defaultValue) {

    RefSupport<Boolean> result = new RefSupport<Boolean>();

    // The non-cached version
    {
      Log.trace(String.format("InformationManager.ReadBooleanEventControlConfig: %s not yet determined; reading from registry", settingsName));
      // Policy settings win. The non-policy key is tried only when the policy subkey could not be
      // opened or a read failed, not when the value was merely absent.
      if (InformationManager.tryReadBooleanFromEventRegistry(m_PolicyEventLogRegistryKey, registryKey, defaultValue, result)) {
        Log.trace(String.format("InformationManager.ReadBooleanEventControlConfig: Setting %s to %b from policy based settings", settingsName, result.getValue()));
      } else if (InformationManager.tryReadBooleanFromEventRegistry(m_EventLogRegistryKey, registryKey, defaultValue, result)) {
        Log.trace(String.format("InformationManager.ReadBooleanEventControlConfig: Setting %s to %b from non-policy settings", settingsName, result.getValue()));
      } else {
        Log.trace(String.format("InformationManager.ReadBooleanEventControlConfig: Setting %s to default %b", settingsName, result.getValue()));
      }
    }
    return result.getValue();
  }

  /**
   * Utility for reading the configuration for the {@link TimeBasedSuppressConfig} for a particular event.
   *
   * @param registryKey Name of the registry key to be read.
   * @param settingsName The name of the settings to be used in any applicable logged messages.
   * @return {@link TimeBasedSuppressConfig} to be used.
   */
  private TimeBasedSuppressConfig readTimeBasedEventControlConfig(String registryKey, String settingsName) {
    RefSupport<TimeBasedSuppressConfig> result = new RefSupport<TimeBasedSuppressConfig>();
    // The non-cached version
    {
      // Each attempt gets its own new default. If a policy read throws partway, values already
      // applied to that object do not leak into the non-policy attempt or into the final default.
      if (InformationManager.tryReadTimeBasedSuppressConfigFromEventRegistry(m_PolicyEventLogRegistryKey, registryKey, constructDefaultTimeBasedConfig(), result)) {
        Log.trace(String.format("InformationManager.ReadTimeBasedEventControlConfig: Setting %s to %s from policy based settings", settingsName, result.getValue()));
      } else if (InformationManager.tryReadTimeBasedSuppressConfigFromEventRegistry(m_EventLogRegistryKey, registryKey, constructDefaultTimeBasedConfig(), result)) {
        Log.trace(String.format("InformationManager.ReadTimeBasedEventControlConfig: Setting %s to %s from non-policy settings", settingsName, result.getValue()));
      } else {
        Log.trace(String.format("InformationManager.ReadTimeBasedEventControlConfig: Setting %s to default %s", settingsName, result.getValue()));
      }
    }

    return result.getValue();
  }

  /**
   * Returns true if configured to suppress service startup messages
   */
  @Override
  public boolean getSuppressServiceStartupMessages() {
    // Null means not read yet. The first result is cached for the life of the object.
    if (null == this.m_SuppressServiceStartupMessages) {
      this.m_SuppressServiceStartupMessages = this.readBooleanEventControlConfig("ServiceStartUp", "Suppress Service Startup Messages Configuration", true);
    }
    return this.m_SuppressServiceStartupMessages;
  }

  /**
   * Returns true if suppress controller list messages
   */
  @Override
  public boolean getSuppressObtainedControllerListMessages() {
    if (null == this.m_SuppressObtainedControllerListMessages) {
      this.m_SuppressObtainedControllerListMessages = this.readBooleanEventControlConfig("ObtainingControllerList", "Suppress Obtained Controller List Messages Configuration", true);
    }
    return this.m_SuppressObtainedControllerListMessages;
  }

  /**
   * Returns true if configured to suppress failed with any controller events
   *
   * @return bool Failed with any controller suppression configuration
   */
  @Override
  public boolean getSuppressFailedToRegisterWithAnyControllerMessages() {
    if (null == this.m_SuppressNotRegisteredWithAnyControllerMessages) {
      // This reads the same "Registration" SuppressRepeatedMessage value as
      // getSuppressPerControllerRegistrationMessages, but the two results are cached separately.
      this.m_SuppressNotRegisteredWithAnyControllerMessages = this.readBooleanEventControlConfig("Registration",
              "Suppress Failed to registry with any controller messages Configuration", true);
    }
    return this.m_SuppressNotRegisteredWithAnyControllerMessages;
  }

  /**
   * Returns true if configured to suppress per controller registration events
   *
   * @return bool Per controller registration suppression configuration
   */
  @Override
  public boolean getSuppressPerControllerRegistrationMessages() {
    if (null == this.m_SuppressPerControllerRegistrationMessages) {
      this.m_SuppressPerControllerRegistrationMessages = this.readBooleanEventControlConfig("Registration",
              "Suppress per controller registration messages Configuration", true);
    }
    return this.m_SuppressPerControllerRegistrationMessages;
  }

  /**
   * Returns the (cached) {@link TimeBasedSuppressConfig} for per controller registration messages.
   *
   * @return {@link TimeBasedSuppressConfig} for per controller registration messages.
   */
  @Override
  public TimeBasedSuppressConfig getPerControllerRegistrationTimeBasedSuppressConfig() {
    if (this.m_PerControllerRegistrationTimeBasedConfig != null) {
      return this.m_PerControllerRegistrationTimeBasedConfig;
    } else {
      // Every caller gets the same cached instance, so a change made through its setters is seen
      // by later callers.
      return this.m_PerControllerRegistrationTimeBasedConfig = this.readTimeBasedEventControlConfig("Registration",
              "Suppress per controller registration messages Configuration");
    }
  }

  /**
   * Returns true if configured to suppress per controller name resolution events
   */
  @Override
  public boolean getSuppressPerControllerNameResolutionMessages() {
    if (null == this.m_SuppressPerControllerNameResolutionMessages) {
      this.m_SuppressPerControllerNameResolutionMessages = this.readBooleanEventControlConfig("ControllerDNSResolution",
              "Suppress per controller name resolution messages Configuration", true);
    }
    return this.m_SuppressPerControllerNameResolutionMessages;
  }

  /**
   * Returns true if configured to suppress per controller authorization events
   */
  @Override
  public boolean getSuppressPerControllerAuthorizationMessages() {
    if (null == this.m_SuppressPerControllerUnauthorizedMessages) {
      this.m_SuppressPerControllerUnauthorizedMessages = this.readBooleanEventControlConfig("UnauthorizedController",
              "Suppress per controller authorization messages Configuration", true);
    }
    return this.m_SuppressPerControllerUnauthorizedMessages;
  }

  /**
   * Returns the (cached) {@link TimeBasedSuppressConfig} for per controller authorization messages.
   *
   * @return {@link TimeBasedSuppressConfig} for per controller authorization messages.
   */
  @Override
  public TimeBasedSuppressConfig getControllerAuthorizationTimeBasedSuppressConfig() {
    if (this.m_UnauthorizedControllerTimeBasedConfig != null) {
      return this.m_UnauthorizedControllerTimeBasedConfig;
    } else {
      return this.m_UnauthorizedControllerTimeBasedConfig = this.readTimeBasedEventControlConfig("UnauthorizedController",
              "Time based per controller authorization messages suppression configuration");
    }
  }

  /**
   * Returns true if configured to suppress brokered session events.
   *
   * @return {@link #m_SuppressBrokeredSessionStatusMessages}
   */
  @Override
  public boolean getSuppressBrokeredSessionMessages() {
    if (null == this.m_SuppressBrokeredSessionStatusMessages) {
      // The default is false, unlike the other suppression flags, which default to true.
      this.m_SuppressBrokeredSessionStatusMessages = this.readBooleanEventControlConfig("BrokeredSessionState",
              "Suppress brokered session messages Configuration", false);
    }
    return this.m_SuppressBrokeredSessionStatusMessages;
  }

  /**
   * Returns true if configured to suppress port ICA connection messages
   */
  @Override
  public boolean getSuppressStackConnectionStatusMessages() {
    if (null == this.m_SuppressStackConnectionStatusMessages) {
      this.m_SuppressStackConnectionStatusMessages = this.readBooleanEventControlConfig("PortIcaConnection", "Suppress stack connection status messages Configuration",
              true);
    }
    return this.m_SuppressStackConnectionStatusMessages;
  }

  /**
   * Closes the information manager.
   */
  @Override
  public void close() {
    Log.trace("InformationManager.Close: Enter");
    // Repeat calls do nothing.
    if (this.m_Disposed) {
      Log.trace("InformationManager.Close: Exit, already disposed.");
      return;
    }
    this.m_Disposed = true;

    // Both keys are closed even when they came from the constructor, so this object owns them.
    // They are not cleared, so checkFor* will not reopen them and no getter should be used after
    // close.
    try {
      if (this.getRegistryKey() != null) {
        this.getRegistryKey().close();
      }
      if (this.getPolicyRegistryReadKey() != null) {
        this.getPolicyRegistryReadKey().close();
      }
      if (this.m_EventLogRegistryKey != null) {
        this.m_EventLogRegistryKey.close();
      }
      if (this.m_PolicyEventLogRegistryKey != null) {
        this.m_PolicyEventLogRegistryKey.close();
      }
    } catch (Exception ex) {
      Log.error(String.format("InformationManager.Close: Failed. Error: %s", ex.getMessage()));
      Log.debug("Exception: ", ex);
    }

    Log.trace("InformationManager.Close: Exit");

  }

  /**
   * @return The {@link IControllerConnectionFactory} instance.
   */
  @Override
  public IControllerConnectionFactory getControllerChannelFactory() {
    return this.m_ControllerChannelFactory;
  }

  public void setControllerChannelFactory(IControllerConnectionFactory value) {
    this.m_ControllerChannelFactory = value;
  }

  /**
   * @return The {@link IMxPolicyManager} instance.
   */
  @Override
  public IMxPolicyManager getMxPolicyManager() {
    return this.m_MxPolicyManager;
  }

  public void setMxPolicyManager(IMxPolicyManager value) {
    this.m_MxPolicyManager = value;
  }

  /**
   * @return The {@link IStackManager} instance.
   */
  @Override
  public IStackManager getStackManager() {
    return this.m_StackManager;
  }

  public void setStackManager(IStackManager value) {
    this.m_StackManager = value;
  }

  /**
   * @return Reaper Thread for cleanup
   */
  @Override
  public ReaperThread getReaperThreadForCleanup() {
    return this.m_ReaperThreadForCleanup;
  }

  public void setReaperThreadForCleanup(ReaperThread value) {
    this.m_ReaperThreadForCleanup = value;
  }

  /**
   * @return The {@link IMonitorManager} instance.
   */
  @Override
  public IMonitorManager getMonitorManager() {
    return this.m_MonitorManager;
  }

  public void setMonitorManager(IMonitorManager value) {
    this.m_MonitorManager = value;
  }

  @Override
  public IVdaMetadata getVdaMetaData() {
    return this.m_VdaMetaData;
  }

  public void setVdaMetadata(IVdaMetadata value) {
    this.m_VdaMetaData = value;
  }

  /**
   * @return The {@link INotificationManager} instance.
   */
  @Override
  public INotificationManager getNotificationManager() {
    return this.m_NotificationManager;
  }

  public void setNotificationManager(INotificationManager value) {
    this.m_NotificationManager = value;
  }

  /**
   * Returns the command queue used by the plugins
   *
   * @return Command queue for plugins
   */
  @Override
  public CommandQueue getPluginCommandQueue() {
    return this.m_PluginCommandQueue;
  }

  @Override
  public void setPluginCommandQueue(CommandQueue value) {
    this.m_PluginCommandQueue = value;
  }

  @Override
  public IPluginManager getPluginManager() {
    return this.m_PluginManager;
  }

  @Override
  public void setPluginManager(IPluginManager value) {
    this.m_PluginManager = value;
  }

  /**
   * @return The {@link IQuerySessionParameters} instance.
   */
  @Override
  public IQuerySessionParameters getSessionParameterQuery() {
    return this.m_SessionParameterQuery;
  }

  public void setSessionParameterQuery(IQuerySessionParameters value) {
    this.m_SessionParameterQuery = value;
  }

  /**
   * @return The {@link IRegistrationManager} instance.
   */
  @Override
  public IRegistrationManager getRegistrationManager() {
    return this.m_RegistrationManager;
  }

  public void setRegistrationManager(IRegistrationManager value) {
    this.m_RegistrationManager = value;
  }

  @Override
  public ICeipHeartBeat getCeipHeartBeat() {
    return this.m_CeipHeartBeat;
  }

  public void setCeipHeartBeat(ICeipHeartBeat value) {
    this.m_CeipHeartBeat = value;
  }

  /**
   * Returns the parent OU's UUID of this computer, or null if not found/available.
   *
   * @return The parent OU's UUID of this computer, or null if not found/available.
   */
  @Override
  public UUID findThisComputerParentOU() {
    UUID parentOuUUID = null;
    // getComputerDnsName retries a hostname lookup that failed at construction. The result is
    // not cached; each call repeats the lookups.
    if (!StringUtils.isEmpty(getComputerDnsName())) {
      // First try and obtain computer parent OU from the registry.
      parentOuUUID = this.getRegistryComputerParentOU();
      if (parentOuUUID != null) {
        Log.warn(String.format("InformationManager.FindThisComputerParentOU: Obtained hardcoded computer Parent OU '%s' from registry. A hardcoded computer parent OU within the "
                + "registry should only be used if LDAP lookup of the computer parent OU is failing.", parentOuUUID.toString()));
      } else {
        // As the parent OU could not be obtained from the registry, try and connect to LDAP to obtain the computer. Start by obtaining the list of LDAP servers to query...
        Set<DnsUtil.DNSSrvRecord> records = this.getDnsSrvRecordsForRegistryListOfLDAPServers();
        // The call just above also sets LDAPS and keystore state in LDAPSearch, so it must stay
        // ahead of the DNS SRV fallback and the searches below.
        if (!records.isEmpty()) {
          // We found a list of LDAP servers from the registry.
          Log.trace("InformationManager.FindThisComputerParentOU: Using registry list of LDAP servers to connect to LDAP.");
        } else {
          // Could not find a list of LDAP servers from the registry settings, so try DNS SRV records.
          records = DnsUtil.getLdapServiceRecords(m_ComputerDnsName, this.getActiveDirectorySiteName());
          if (!records.isEmpty()) {
            Log.trace("InformationManager.FindThisComputerParentOU: Using DNS Service Records to connect to LDAP.");
          }
        }

        if (!records.isEmpty()) {
          // Iterate over the LDAP servers until the parent OU can be found, or we run out of servers.
          for (DnsUtil.DNSSrvRecord record : records) {
            try {
              parentOuUUID = LDAPSearch.searchComputerParentOU(record.getAddress(), record.getPort(), m_ComputerDnsName, this.getLDAPComputerSearchBase());
            } catch (LDAPSearch.LDAPSearchException ex) {
              Log.error(String.format("InformationManager.FindThisComputerParentOU: Failed to " + " query LDAP server '%s:%d' for computer parent OU. Error: '%s'", record.getAddress(),
                      record.getPort(), ex.getMessage()));
              Log.debug("Exception: ", ex);
            }
            // Stops at the first server that returns a UUID. A server that throws or returns null
            // moves the search on to the next record in set order.
            if (parentOuUUID != null) {
              // Found the parent OU, so stop searching.
              Log.trace(String.format("InformationManager.FindThisComputerParentOU: Obtained computer parent OU '%s' from LDAP server '%s'.", parentOuUUID.toString(), record.getAddress()));
              break;
            }
          }
        } else {
          Log.error(String.format("InformationManager.FindThisComputerParentOU: Could not determine LDAP servers for this computer (%s). Therefore could not lookup computer parent OU.",
                  m_ComputerDnsName));
        }
      }
    } else {
      Log.error("InformationManager.FindThisComputerParentOU: This computer's DNS name is unknown. Therefore could not lookup computer parent OU.");
    }
    return parentOuUUID;
  }

  @Override
  public String getVdaParentOUGuid() {
    // A null set through setVdaParentOUGuid still reads back as "undefined".
    return (this.m_VdaOUGuid != null) ? this.m_VdaOUGuid : VDA_OU_GUID_UNDEFINED;
  }

  public void setVdaParentOUGuid(String value) {
    this.m_VdaOUGuid = value;
  }

  @Override
  public IADSupportProvider getAdProvider() {
    return m_AdProvider;
  }

  @Override
  public void setAdProvider(IADSupportProvider value) {
    m_AdProvider = value;
  }

  @Override
  public String getComputerDnsName() {
    // Runs the hostname script again while the name is still unknown.
    if (StringUtils.isEmpty(this.m_ComputerDnsName)) {
      this.m_ComputerDnsName = queryHostnameFqdn();
    }
    return m_ComputerDnsName;
  }

  @Override
  public String getComputerSID() {
    // A non-empty SID is cached for the life of the object. Until one is found, every call repeats
    // the whole lookup.
    if (StringUtils.isEmpty(this.m_WorkerSID) && !StringUtils.isEmpty(getComputerDnsName())) {
      // First try and obtain computer SID from the registry.
      String registryComputerSID = null;
      if (StringUtils.isNotEmpty((registryComputerSID = this.getRegistryComputerSID()))) {
        m_WorkerSID = registryComputerSID;
        Log.warn(String.format("InformationManager.GetComputerSID: Obtained hardcoded computer SID '%s' from registry. Using a hardcoded computer SID in the registry should only be used "
                + "if LDAP lookup of the computer SID is failing.", m_WorkerSID));
      } else {
        // As the computer SID could not be obtained from the registry, try and connect to LDAP to obtain the computer SID. Start by obtaining the list of LDAP servers to query...
        Set<DnsUtil.DNSSrvRecord> records = this.getDnsSrvRecordsForRegistryListOfLDAPServers();
        if (!records.isEmpty()) {
          // We found a list of LDAP servers from the registry.
          Log.trace("InformationManager.GetComputerSID: Using registry list of LDAP servers to connect to LDAP.");
        } else {
          // Could not find a list of LDAP servers from the registry settings, so try DNS SRV records.
          records = DnsUtil.getLdapServiceRecords(m_ComputerDnsName, this.getActiveDirectorySiteName());
          if (!records.isEmpty()) {
            Log.trace("InformationManager.GetComputerSID: Using DNS Service Records to connect to LDAP.");
          }
        }

        Log.trace("Save LDAP server list to registry.");
        // The server list is saved before any query, even when it is empty.
        DnsUtil.saveLdapServiceRecords("Software/Citrix/VirtualDesktopAgent", "ListOfLDAPServersForPolicy", records);

        if (!records.isEmpty()) {
          for (DnsUtil.DNSSrvRecord record : records) {
            Task.Task2<String, String, Integer> getLDAPComputerSIDTask = new Task.Task2<String, String, Integer>(record.getAddress(), record.getPort()) {
              @Override
              public void run() {
                _0 = InformationManager.this.getLDAPComputerSID(_1, _2);
              }
            };
            Thread getLDAPComputerSIDThread = new Thread(getLDAPComputerSIDTask);
            getLDAPComputerSIDThread.setName("InformationManager: Get LDAP computer SID thread");
            getLDAPComputerSIDThread.start();
            try {
              // The caller blocks until the lookup thread ends, so servers are still tried one
              // after another.
              getLDAPComputerSIDThread.join();
            } catch (InterruptedException ex) {
              Log.error(String.format("InformationManager.GetComputerSID: Interrupted exception. Error: %s", ex.getMessage()));
              Log.debug("Exception: ", ex);
            }
            String machineSid = getLDAPComputerSIDTask.getResult();
            if (StringUtils.isNotEmpty(machineSid)) {
              m_WorkerSID = machineSid;
              Log.trace(String.format("InformationManager.GetComputerSID: Obtained computer SID '%s' from LDAP server '%s'.", m_WorkerSID, record.getAddress()));
              // Only a SID obtained from LDAP is saved under ComputerSIDForPolicy. A SID taken
              // from the registry setting is not written back.
              DnsUtil.saveComputerSID("Software/Citrix/VirtualDesktopAgent", "ComputerSIDForPolicy", machineSid);
              break;
            }
          }
          if (StringUtils.isEmpty(this.m_WorkerSID)) {
            Log.warn("InformationManager.GetComputerSID: Failed to obtain computer SID from LDAP.");
          }
        }
        if (StringUtils.isEmpty(this.m_WorkerSID)) {
          Log.error(String.format("InformationManager.GetComputerSID: Failed to determine Computer SID for FQDN: %s.", m_ComputerDnsName));
        }
      }
    }
    return this.m_WorkerSID;
  }

  @Override
  public AgentCommon.VdaExecutionMode getVdaExecutionModeValue() {
    return this.m_VdaExecutionModeValue;
  }

  private void setVdaExecutionModeValue(AgentCommon.VdaExecutionMode value) {
    this.m_VdaExecutionModeValue = value;
  }

  @Override
  public int getPortNumber() {
    // In the case of Simulated* vda instances, use call back port number passed
    // In all other scenarios the configured or default port number is used.
    if ((this.getVdaExecutionModeValue() == AgentCommon.VdaExecutionMode.Normal) && (m_PortNumber != DefaultVdaCxfServicesPort)) {
      try {
        this.checkForPolicyRegistryKey();
        this.checkForRegistryKey();

        Integer regValue = null;
        if (this.getPolicyRegistryReadKey() != null) {
          regValue = this.getPolicyRegistryReadKey().getValue("VdaCxfServicesPort", Integer.class);
        }
        //nothing found, fall back to default reg key if not null
        if (regValue == null && this.getRegistryKey() != null) {
          regValue = this.getRegistryKey().getValue("VdaCxfServicesPort", Integer.class);
        }

        //If not present, then assume the default port number.
        m_PortNumber = regValue != null ? regValue : DefaultVdaCxfServicesPort;
      } catch (Exception ex) {
        Log.error(String.format("InformationManager.GetPortNumber: Failed. Using default port: %d. Error: %s", DefaultVdaCxfServicesPort, ex.getMessage()));
        Log.debug("Exception: ", ex);
        // A failed read leaves 80, and later calls then skip the registry as described above.
        m_PortNumber = DefaultVdaCxfServicesPort;
      }

      return m_PortNumber;

    }

    return m_PortNumber;
  }

  private void setPortNumber(int value) {
    this.m_PortNumber = value;
  }

  @Override
  public void addService(Service service) {
    m_WorkerServices.add(service);
  }

  @Override
  public Iterable<Service> getServices() {
    // Returns the live list, not a copy.
    return m_WorkerServices;
  }

  @Override
  public String getServerConnectionWorkerId() {
    return this.m_ServerConnectionWorkerId;
  }

  @Override
  public void setServerConnectionWorkerId(String value) {
    this.m_ServerConnectionWorkerId = value;
  }

  @Override
  public String getDesktopId() {
    return this.m_DesktopId;
  }

  @Override
  public void setDesktopId(String value) {
    this.m_DesktopId = value;
  }

  @Override
  public String getControllerData() {
    return this.m_ControllerData;
  }

  @Override
  public void setControllerData(String value) {
    this.m_ControllerData = value;
  }

  @Override
  public String getLastNotificationSent() {
    return this.m_LastNotificationSent;
  }

  @Override
  public void setLastNotificationSent(String value) {
    this.m_LastNotificationSent = value;
  }

  @Override
  public boolean getMxPolicyFarm() {
    return this.m_MxPolicyFarm;
  }

  @Override
  public void setMxPolicyFarm(boolean value) {
    this.m_MxPolicyFarm = value;
  }

  @Override
  public List<ServiceReference> getNotificationManagerWcfServices() {
    return this.m_NotificationManagerWcfServices;
  }

  @Override
  public void setNotificationManagerWcfServices(List<ServiceReference> value) {
    this.m_NotificationManagerWcfServices = value;
  }

  private void setPersistentDataLocation(String value) {
    this.m_PersistentDataLocation = value;

    // Record the location of the persistent data store in the registry.
    IRegistryKey destinationKey = this.getRegistryKey().openSubkey("State2", true);
    try {
      if (destinationKey != null) {
        destinationKey.setValue("IdentityLocation", value);
      }
    } finally {
      if (destinationKey != null) {
        destinationKey.close();
      }
    }
  }

  @Override
  public String getPersistentDataLocation() {
    return this.m_PersistentDataLocation;
  }

  /**
   * Checks under the VDA's "{@code Software/Citrix/VirtualDesktopAgent/State2}" registry sub-key for a non-zero value for the "{@code SuppressReg}" value.
   *
   * @return {@code true} if there a non-zero value for the "{@code SuppressReg}" value in the "{@code Software/Citrix/VirtualDesktopAgent/State2}" registry sub-key; {@code false} otherwise.
   */
  public boolean getSuppressRegistration() {
    // Reads only the non-policy State2 subkey. The key is not opened here, so this is false until
    // some other getter has opened it.
    if (this.getRegistryKey() != null) {
      IRegistryKey destinationKey = this.getRegistryKey().openSubkey("State2");
      if (destinationKey != null) {
        try {
          Integer result = destinationKey.getValue("SuppressReg", Integer.class);

          if (result != null) {
            return result != 0;
          }
        } finally {
          destinationKey.close();
        }
      }
    }

    return false;
  }

  /**
   * Checks for "yes" value (ignoring case) of "{@code RebootRequired}" value in the VDA registry.
   *
   * @return {@code true} if there is a "yes" "RebootRequired" value in the VDA registry; {@code false} otherwise.
   */
  public boolean getIsRebootRequired() {
    if (this.getRegistryKey() != null) {

      String result = this.getRegistryKey().getValue("RebootRequired", String.class);
      // Only "yes", in any letter case, counts; an absent value or any other text is false.
      return StringUtils.equalsIgnoreCase(result, "yes");
    }

    return false;
  }

  /**
   * Returns true if the policy settings indicate that IPv6 should be used for the controller registration.
   *
   * @param ipv6SubnetMask Receives the IPv6 netmask if IPv6 registration is used; empty string otherwise.
   * @return true if the policy settings indicate that IPv6 should be used for the controller registration.
   */
  @Override
  public boolean queryIpv6Settings(RefSupport<String> ipv6SubnetMask) {
    VirtualDesktopAgentAccessors virtualDesktopAgentAccessors = new VirtualDesktopAgentAccessors(PolicySettingsBase.LockSetting.No, PolicySettingsBase.CacheSetting.No);
    boolean useIpv6Registration = virtualDesktopAgentAccessors.onlyUseIPv6ControllerRegistration();
    // The mask is the empty string whenever IPv6-only registration is off.
    ipv6SubnetMask.setValue(useIpv6Registration ? virtualDesktopAgentAccessors.controllerRegistrationIPv6Netmask() : EMPTY_STRING);
    return useIpv6Registration;
  }

  /**
   * Opens a registry key under the local machine root corresponding to the policy control settings.
   */
  private void checkForPolicyRegistryKey() {
    if (this.getPolicyRegistryReadKey() == null) {
      IRegistry registry = new Registry();
      try {
        this.setPolicyRegistryReadKey(registry.localMachine().openSubkey("Software/Policies/Citrix/VirtualDesktopAgent"));
      } catch (Exception exception) {
        // Logged once per instance. openSubkey may also return null without throwing; every later
        // getter then tries to open the key again.
        if (!this.m_PolicyRegistryErrorLogged) {
          Log.error(String.format("InformationManager.CheckForPolicyRegistryKey: An error occurred accessing the policy registry key. Error: %s", exception.getMessage()));
          Log.debug("Exception: ", exception);
          this.m_PolicyRegistryErrorLogged = true;
        }
      } finally {
        registry.close();
      }
    }
  }

  @Override
  public void resetPolicyKey() {
    // Closing and clearing the key makes the next getter reopen it and see current policy values.
    // Results already cached are not refreshed: the desktop OU interval, the resync flag, the
    // suppression flags and configs, IcaNotifyOnly, and the script and Kerberos paths.
    if (this.getPolicyRegistryReadKey() != null) {
      try {
        this.getPolicyRegistryReadKey().close();
        this.setPolicyRegistryReadKey(null);
        Log.trace("InformationManager.ResetPolicyKey: Policy registry key closed successfully.");
      } catch (Exception exception) {
        Log.error(String.format("InformationManager.ResetPolicyKey: An error occurred closing the policy registry key. Error: %s", exception.getMessage()));
        Log.debug("Exception: ", exception);
        // Setting this flag also silences the next open error in checkForPolicyRegistryKey. If
        // close throws, the key stays set.
        this.m_PolicyRegistryErrorLogged = true;
      }
    }
  }

  /**
   * Opens a registry key under the local machine root corresponding to the default control settings if necessary.
   */
  private void checkForRegistryKey() {
    // Unlike the policy key, every failure here is logged, on every call that finds the key unset.
    if (this.getRegistryKey() == null) {
      IRegistry registry = new Registry();
      try {
        this.setRegistryKey(registry.localMachine().openSubkey("Software/Citrix/VirtualDesktopAgent"));
      } catch (Exception exception) {
        Log.error(String.format("InformationManager.CheckForRegistryKey: An error occurred accessing the default registry key. Error: %s", exception.getMessage()));
        Log.debug("Exception: ", exception);
      } finally {
        registry.close();
      }
    }
  }

  @Override
  public TimeSpan getCommandQueueCleanupTimePeriod() {
    int registryPeriodValue = DefaultCmdqueueCleanupPeriod;
    Integer tmpCmdQueueCleanupPeriodSetting = null;
    boolean cmdQueueCleanupPeriodValueFound = false;

    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    if (this.getPolicyRegistryReadKey() != null) {
      tmpCmdQueueCleanupPeriodSetting = this.getPolicyRegistryReadKey().getValue("CommandQueueCleanupPeriod", Integer.class);
      if (tmpCmdQueueCleanupPeriodSetting != null) {
        registryPeriodValue = tmpCmdQueueCleanupPeriodSetting;
        cmdQueueCleanupPeriodValueFound = true;
      }
    }
    //Use non-policy registry settings if no policy version of the setting was found.
    if (this.getRegistryKey() != null && !cmdQueueCleanupPeriodValueFound) {
      tmpCmdQueueCleanupPeriodSetting = this.getRegistryKey().getValue("CommandQueueCleanupPeriod", Integer.class);
      if (tmpCmdQueueCleanupPeriodSetting != null) {
        registryPeriodValue = tmpCmdQueueCleanupPeriodSetting;
      }
    }

    return TimeSpan.fromMinutes(registryPeriodValue);
  }

  @Override
  public boolean getHighAvailabilityActive() {

    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();
    if (this.getPolicyRegistryReadKey() != null) {
      Integer result = this.getPolicyRegistryReadKey().getValue("HighAvailability", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    if (this.getRegistryKey() != null) {
      Integer result = this.getRegistryKey().getValue("HighAvailability", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    return false;
  }

  // Returns the timespan that HA registration should time out after.
  @Override
  public TimeSpan getHighAvailabilityRegistrationTimeout() {
    int registryTimeValue = DefaultHaRegistrationTimeout;
    Integer tmpHaRegistrationTimeoutSetting = null;
    boolean haTimeoutValueFound = false;

    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    if (this.getPolicyRegistryReadKey() != null) {
      tmpHaRegistrationTimeoutSetting = this.getPolicyRegistryReadKey().getValue("HaRegistrarTimeout", Integer.class);
      if (tmpHaRegistrationTimeoutSetting != null) {
        registryTimeValue = tmpHaRegistrationTimeoutSetting;
        haTimeoutValueFound = true;
      }
    }
    //Use non-policy registry settings if no policy version of the setting was found.
    if (this.getRegistryKey() != null && !haTimeoutValueFound) {
      tmpHaRegistrationTimeoutSetting = this.getRegistryKey().getValue("HaRegistrarTimeout", Integer.class);
      if (tmpHaRegistrationTimeoutSetting != null) {
        registryTimeValue = tmpHaRegistrationTimeoutSetting;
      }
    }

    // The value is in seconds: 300 by default, i.e. 5 minutes.
    return TimeSpan.fromSeconds(registryTimeValue);
  }

  // Returns the HA mode end time stored in the registry, or null if not set.
  @Override
  public Long getHaModeEndTime() {

    this.checkForRegistryKey();
    Long result = null;
    if (this.getRegistryKey() != null) {
      String strResult = this.getRegistryKey().getValue("HaModeTimeEnd", String.class);
      // Stored as a decimal string because the value is a long. A string that is not a number
      // makes parseLong throw NumberFormatException to the caller.
      result = StringUtils.isEmpty(strResult) ? null : Long.valueOf(Long.parseLong(strResult));
    }
    return result;
  }

  /**
   * Stores the HA mode end time in the registry.
   */
  @Override
  public void setHaModeEndTime(Long value) {
    Registry registry = new Registry();
    try {
      IRegistryKey registryKey = registry.localMachine().openSubkey("Software/Citrix/VirtualDesktopAgent", true);
      if (registryKey != null) {
        try {
          // value must not be null. The write goes through a fresh writable handle, and errors
          // opening it reach the caller because nothing here catches them.
          registryKey.setValue("HaModeTimeEnd", value.toString());
        } finally {
          registryKey.close();
        }
      }
    } finally {
      registry.close();
    }
  }

  /**
   * Returns the HA mode availability period, in days.
   */
  @Override
  public TimeSpan getHaModeAvailableTime() {

    int registryTimeValue = DefaultHaAvailabilityPeriod;

    Integer tmpHaAvailabilityPeriodSetting = null;
    boolean haModeAvailableTimeFound = false;
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();
    if (this.getPolicyRegistryReadKey() != null) {
      tmpHaAvailabilityPeriodSetting = this.getPolicyRegistryReadKey().getValue("HighAvailabilityPeriod", Integer.class);
      if (tmpHaAvailabilityPeriodSetting != null) {
        registryTimeValue = tmpHaAvailabilityPeriodSetting;
        haModeAvailableTimeFound = true;
      }
    }
    //Use non-policy registry settings if no policy version of the setting was found.
    if (this.getRegistryKey() != null && !haModeAvailableTimeFound) {
      tmpHaAvailabilityPeriodSetting = this.m_RegistryKey.getValue("HighAvailabilityPeriod", Integer.class);
      if (tmpHaAvailabilityPeriodSetting != null) {
        registryTimeValue = tmpHaAvailabilityPeriodSetting;
      }
    }
    // The value is a number of days, 30 by default.
    return new TimeSpan(registryTimeValue, 0, 0, 0);
  }

  /**
   * The name of the client for which we expect to receive an HA mode session request
   */
  @Override
  public String getHaModeComputerName() {

    this.checkForRegistryKey();
    String result = EMPTY_STRING;
    if (this.getRegistryKey() != null) {
      // This gives null, not empty, when the key is open but the value is absent. The empty string
      // comes back only when no key could be opened.
      result = this.getRegistryKey().getValue("HaModeComputerName", String.class);
    }
    return result;
  }

  @Override
  public void setHaModeComputerName(String value) {

    Registry registry = new Registry();

    try {
      IRegistryKey registryKey = registry.localMachine().openSubkey("Software/Citrix/VirtualDesktopAgent", true);
      if (registryKey != null) {
        try {
          registryKey.setValue("HaModeComputerName", value);
        } finally {
          registryKey.close();
        }
      }

    } finally {
      registry.close();
    }
  }

  @Override
  public TimeSpan getHighAvailabilityListeningPeriod() {
    int registryTimeValue = DefaultHaListeningPeriod;
    boolean haModeListeningTimeFound = false;

    Integer tmpHaListeningPeriodSetting = null;
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    if (this.getPolicyRegistryReadKey() != null) {
      tmpHaListeningPeriodSetting = this.getPolicyRegistryReadKey().getValue("HighAvailabilityListeningPeriod", Integer.class);
      if (tmpHaListeningPeriodSetting != null) {
        registryTimeValue = tmpHaListeningPeriodSetting;
        haModeListeningTimeFound = true;
      }
    }
    //Use non-policy registry settings if no policy version of the setting was found.
    if (this.getRegistryKey() != null && !haModeListeningTimeFound) {
      tmpHaListeningPeriodSetting = this.getRegistryKey().getValue("HighAvailabilityListeningPeriod", Integer.class);
      if (tmpHaListeningPeriodSetting != null) {
        registryTimeValue = tmpHaListeningPeriodSetting;
      }
    }
    return new TimeSpan(0, 0, 0, registryTimeValue);
  }

  /**
   * Should not perform CBP check with a controller
   */
  public boolean getOverrideCbpCheck() {
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();
    if (this.getPolicyRegistryReadKey() != null) {
      Integer result = this.getPolicyRegistryReadKey().getValue("OverrideCbpCheck", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    if (this.getRegistryKey() != null) {
      Integer result = this.getRegistryKey().getValue("OverrideCbpCheck", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    return false;
  }

  //Should enforce the single session mode irrespective of any session mode configured by the controller.
  @Override
  public boolean getForceSingleSession() {
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();
    if (this.getPolicyRegistryReadKey() != null) {
      Integer result = this.getPolicyRegistryReadKey().getValue("ForceSingleSession", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    if (this.getRegistryKey() != null) {
      Integer result = this.getRegistryKey().getValue("ForceSingleSession", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    return false;
  }

  //Reads the IcaNotifyOnly setting from the policy or non-policy registry.
  private boolean getIcaNotifyOnlyInternal() {
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();
    if (this.getPolicyRegistryReadKey() != null) {
      Integer result = this.getPolicyRegistryReadKey().getValue("IcaNotifyOnly", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    if (this.getRegistryKey() != null) {
      Integer result = this.getRegistryKey().getValue("IcaNotifyOnly", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    return false;
  }

  @Override
  public boolean getIcaNotifyOnly() {
    return this.m_IcaNotifyOnly;
  }

  @Override
  public void setIcaNotifyOnly(boolean value) {
    this.m_IcaNotifyOnly = value;
  }

  //Should use IPv6 address for registration.
  @Override
  public boolean getForceIpv6Registration() {
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();
    if (this.getPolicyRegistryReadKey() != null) {
      Integer result = this.getPolicyRegistryReadKey().getValue("ForceIpv6Registration", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    if (this.getRegistryKey() != null) {
      Integer result = this.getRegistryKey().getValue("ForceIpv6Registration", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    return false;
  }

  /**
   * Whether the RemoteFx protocol is enabled; always false.
   */
  @Override
  public boolean getRemoteFxEnabled() {
    return false;
  }

  /**
   * Whether brokered RDP is enabled; always false.
   */
  @Override
  public boolean getBrokeredRdpEnabled() {
    return false;
  }

  @Override
  public boolean getUseCnameLookup() {
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();
    if (this.getPolicyRegistryReadKey() != null) {
      Integer result = this.getPolicyRegistryReadKey().getValue("UseCnameLookup", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    if (this.getRegistryKey() != null) {
      Integer result = this.getRegistryKey().getValue("UseCnameLookup", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    return false;
  }

  /**
   * If in Skylight, then returns true.
   *
   * @return If in Skylight, then returns true else false. If registry key does not have Skylight, then assume not Skylight.
   */
  @Override
  public boolean getSkylightMode() {
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    if (this.getPolicyRegistryReadKey() != null) {
      Integer result = this.getPolicyRegistryReadKey().getValue("SkylightMode", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    if (this.getRegistryKey() != null) {
      Integer result = this.getRegistryKey().getValue("SkylightMode", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    return false;
  }

  /**
   * If in Skylight and Controllers IP/hostname is explicitly configured for license concentrator then return true.
   */
  @Override
  public boolean getLicenseConcentratorMode() {
    // Both conditions must hold: Skylight mode, and a non-empty controller list in either key.
    return this.getSkylightMode() && StringUtils.isNotEmpty(this.getHardCodedControllers());
  }

  /**
   * Gets the WorkerSettings instance.
   *
   * @return The WorkerSettings instance.
   */
  @Override
  public WorkerSettings getBrokerWorkerSettings() {
    return m_BrokerWorkerSettings;
  }

  @Override
  public void setBrokerWorkerSettings(WorkerSettings value) {
    m_BrokerWorkerSettings = value;
  }

  private final int DefaultMaxIconsToFetch = 4;

  private int m_MaxIconsToFetch;

  /**
   * Returns the registry value for the maximum number of icons to fetch.
   *
   * @return The registry value for the maximum number of icons to fetch.
   */
  @Override
  public int getMaxIconsToFetch() {
    // 0 means not read yet, so a stored 0 is treated as unset and replaced by 4. With no registry
    // key open, 4 is cached and the registry is never read for this value.
    if (m_MaxIconsToFetch == 0) {
      if (this.getRegistryKey() != null) {
        m_MaxIconsToFetch = this.getRegistryKey().getValue("MaxIconsToFetch", Integer.valueOf(DefaultMaxIconsToFetch), Integer.class);
      }
      if (m_MaxIconsToFetch == 0) {
        m_MaxIconsToFetch = DefaultMaxIconsToFetch;
      }
    }
    return m_MaxIconsToFetch;
  }

  /**
   * Returns the contents of the "{@code AcceptLeasedConnectionsOnlyIfUnRegistered}" value in the VDA policy or non-policy registry if available; otherwise, {@code false}.
   *
   * @return The contents of the "{@code AcceptLeasedConnectionsOnlyIfUnRegistered}" value if available; otherwise, {@code false}.
   */
  @Override
  public boolean getAcceptLeasedConnectionsOnlyIfUnRegistered() {
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();
    if (this.getPolicyRegistryReadKey() != null) {
      Integer result = this.getPolicyRegistryReadKey().getValue("AcceptLeasedConnectionsOnlyIfUnRegistered", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    if (this.getRegistryKey() != null) {
      Integer result = this.getRegistryKey().getValue("AcceptLeasedConnectionsOnlyIfUnRegistered", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    return false;
  }

  @Override
  public int getLastNegotiatedCredentialSecurityAlgorithm() {
    this.checkForRegistryKey();

    if (this.getRegistryKey() != null) {

      IRegistryKey destinationKey = this.getRegistryKey().openSubkey("State2");
      if (destinationKey != null) {

        try {
          Integer val = destinationKey.getValue("LastNegotiatedCredentialSecurityAlgorithm", Integer.class);
          // 0 when the value is absent.
          return val != null ? val : 0;
        } finally {
          destinationKey.close();
        }
      }
    }

    return 0;
  }

  /**
   * Stores the credential security algorithm to be used in the "State2" registry key under the location: "HKEY_LOCAL_MACHINE\Software\Citrix\VirtualDesktopAgent"
   */
  @Override
  public void setLastNegotiatedCredentialSecurityAlgorithm(int value) {
    this.checkForRegistryKey();

    if (this.getRegistryKey() != null) {
      IRegistryKey destinationKey = this.getRegistryKey().openSubkey("State2", true);
      try {
        if (destinationKey != null) {
          destinationKey.setValue("LastNegotiatedCredentialSecurityAlgorithm", value);
        }
      } finally {
        if (destinationKey != null) {
          destinationKey.close();
        }
      }
    }
  }

  @Override
  public AgentCommon.SessionBrokeringMode getLastNegotiatedSessionMode() {
    this.checkForRegistryKey();
    AgentCommon.SessionBrokeringMode sessionMode = AgentCommon.SessionBrokeringMode.UnInitialized;

    if (this.getRegistryKey() != null) {
      IRegistryKey destinationKey = this.getRegistryKey().openSubkey("State2");
      if (destinationKey != null) {

        try {
          String strSessionMode = destinationKey.getValue("LastNegotiatedSessionMode", String.class);
          if (strSessionMode != null) {
            try {
              // A stored value that names no constant leaves UnInitialized.
              sessionMode = AgentCommon.SessionBrokeringMode.valueOf(strSessionMode);
            } catch (IllegalArgumentException ex) {
              Log.trace(String.format("InformationManager.GetLastNegotiatedSessionMode: Unexpected SessionBrokeringMode value of %s", strSessionMode), ex);
            }

          }
        } finally {
          destinationKey.close();
        }
      }
    }

    return sessionMode;
  }

  /**
   * Stores the last negotiated session mode between this VDA and a controller to be used in the "State2" registry key under the location: "HKEY_LOCAL_MACHINE\Software\Citrix\VirtualDesktopAgent"
   */
  @Override
  public void setLastNegotiatedSessionMode(AgentCommon.SessionBrokeringMode value) {
    this.checkForRegistryKey();

    if (this.getRegistryKey() != null) {
      IRegistryKey destinationKey = this.getRegistryKey().openSubkey("State2", true);
      try {
        if (destinationKey != null) {
          // Stored with toString and read back with valueOf, so the round trip holds only while
          // toString returns the constant's name.
          destinationKey.setValue("LastNegotiatedSessionMode", value.toString());
        }
      } finally {
        if (destinationKey != null) {
          destinationKey.close();
        }
      }
    }
  }

  @Override
  public AgentCommon.CbpVersion getLastNegotiatedCbpVersion() {
    this.checkForRegistryKey();
    AgentCommon.CbpVersion cbpVersion = AgentCommon.CbpVersion.getCBPv_Max();

    if (this.getRegistryKey() != null) {
      IRegistryKey destinationKey = this.getRegistryKey().openSubkey("State2");
      if (destinationKey != null) {

        try {
          String strCbpVersion = destinationKey.getValue("LastNegotiatedCBPVersion", String.class);
          if (strCbpVersion != null) {
            try {
              // A missing or unrecognised stored value gives the maximum CBP version.
              cbpVersion = AgentCommon.CbpVersion.valueOf(strCbpVersion);
            } catch (IllegalArgumentException ex) {
              Log.trace(String.format("InformationManager.GetLastNegotiatedCbpVersion: Unexpected CbpVersion value of %s", strCbpVersion), ex);
            }

          }
        } finally {
          destinationKey.close();
        }
      }
    }

    return cbpVersion;
  }

  @Override
  public void setLastNegotiatedCbpVersion(AgentCommon.CbpVersion value) {
    this.checkForRegistryKey();

    if (this.getRegistryKey() != null) {
      IRegistryKey destinationKey = this.getRegistryKey().openSubkey("State2", true);
      try {
        if (destinationKey != null) {
          destinationKey.setValue("LastNegotiatedCBPVersion", value.toString());
        }
      } finally {
        if (destinationKey != null) {
          destinationKey.close();
        }
      }
    }
  }

  /**
   * Fetch the path to the PreLaunch utility or script.
   */
  @Override
  public String getPreLaunchExecutablePath() {
    String result;

    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    if (this.getPolicyRegistryReadKey() != null) {
      result = this.getPolicyRegistryReadKey().getValue("PreLaunchExecutablePath", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }
    if (this.getRegistryKey() != null) {
      result = this.getRegistryKey().getValue("PreLaunchExecutablePath", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }
    return EMPTY_STRING;
  }

  @Override
  public String getScriptPath() {
    String result;
    // Cached once non-empty; an empty result is read again on the next call. A non-empty
    // non-policy value is also cached, so a policy value added later is not seen.
    if (StringUtils.isEmpty(this.m_ScriptPath)) {
      this.checkForPolicyRegistryKey();
      this.checkForRegistryKey();

      if (this.getPolicyRegistryReadKey() != null) {
        result = this.getPolicyRegistryReadKey().getValue("ScriptPath", String.class);
        if (!StringUtils.isEmpty(result)) {
          m_ScriptPath = result;
          return result;
        }
      }
      if (this.getRegistryKey() != null) {
        this.m_ScriptPath = this.getRegistryKey().getValue("ScriptPath", String.class);
      }

    }
    return m_ScriptPath;
  }

  @Override
  public String getScriptFileExt() {
    if (StringUtils.isEmpty(this.m_ScriptExt)) {
      this.checkForPolicyRegistryKey();
      this.checkForRegistryKey();

      if (this.getPolicyRegistryReadKey() != null) {
        String result = this.getPolicyRegistryReadKey().getValue("ScriptExtension", String.class);
        if (!StringUtils.isEmpty(result)) {
          m_ScriptExt = result;
          return result;
        }
      }
      if (this.getRegistryKey() != null) {
        // ".sh" applies only when the non-policy key is open. With no key, the extension stays
        // null and is read again on the next call.
        m_ScriptExt = this.getRegistryKey().getValue("ScriptExtension", ".sh", String.class);
      }

    }
    return m_ScriptExt;
  }

  @Override
  public String getKrb5TicketCacheFileSpec() {
    if (StringUtils.isEmpty(this.m_Krb5TicketCacheSpec)) {
      this.checkForPolicyRegistryKey();
      this.checkForRegistryKey();

      if (this.getPolicyRegistryReadKey() != null) {
        String result = this.getPolicyRegistryReadKey().getValue("Krb5TicketCache", String.class);
        if (!StringUtils.isEmpty(result)) {
          m_Krb5TicketCacheSpec = result;
          return result;
        }
      }
      if (this.getRegistryKey() != null) {
        // "<uid>" is returned literally; it is not substituted here.
        m_Krb5TicketCacheSpec = this.getRegistryKey().getValue("Krb5TicketCache", "/tmp/krb5cc_<uid>", String.class);
      }

    }
    return m_Krb5TicketCacheSpec;
  }

  @Override
  public String getKrb5KeyTabFile() {
    if (StringUtils.isEmpty(this.m_Krb5Keytab)) {
      this.checkForPolicyRegistryKey();
      this.checkForRegistryKey();

      if (this.getPolicyRegistryReadKey() != null) {
        String result = this.getPolicyRegistryReadKey().getValue("Krb5Keytab", String.class);
        if (!StringUtils.isEmpty(result)) {
          m_Krb5Keytab = result;
          return result;
        }
      }
      if (this.getRegistryKey() != null) {
        m_Krb5Keytab = this.getRegistryKey().getValue("Krb5Keytab", "/etc/krb5.keytab", String.class);
      }

    }
    return m_Krb5Keytab;
  }

  /**
   * "gethostname" with extension "sh" or ".sh" becomes "gethostname.sh", joined to the script
   * folder. An empty extension leaves the name bare.
   */
  private String getScript(String name) {
    String ext = this.getScriptFileExt();
    if (StringUtils.isNotEmpty(ext)) {
      if (!ext.startsWith(".")) {
        name += ".";
      }
      name += ext;
    }
    return AgentUtils.pathCombine(this.getScriptPath(), name);
  }

  @Override
  public String getKrb5ConfFile() {
    if (StringUtils.isEmpty(this.m_Krb5Conf)) {
      this.checkForPolicyRegistryKey();
      this.checkForRegistryKey();

      if (this.getPolicyRegistryReadKey() != null) {
        String result = this.getPolicyRegistryReadKey().getValue("Krb5Conf", String.class);
        if (!StringUtils.isEmpty(result)) {
          m_Krb5Conf = result;
          return result;
        }
      }
      if (this.getRegistryKey() != null) {
        // There is no default, so the result is null when neither key holds a value.
        m_Krb5Conf = this.getRegistryKey().getValue("Krb5Conf", String.class);
      }

    }
    return m_Krb5Conf;
  }

  /**
   * Whether the user is to be logged off when the request from controller for user notification fails.
   */
  @Override
  public boolean getLogoffUserAfterUserNotifyRequestFailure() {
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();
    if (this.getPolicyRegistryReadKey() != null) {
      Integer result = this.getPolicyRegistryReadKey().getValue("LogoffUserAfterUserNotifyRequestFailure", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    if (this.getRegistryKey() != null) {
      Integer result = this.getRegistryKey().getValue("LogoffUserAfterUserNotifyRequestFailure", Integer.class);
      if (result != null) {
        return result != 0;
      }
    }
    // Defaults to true when neither key holds a value, unlike most flags here.
    return true;
  }

  private String queryHostnameFqdn() {
    return AgentUtils.execScript(this.getScript("gethostname"), "--fqdn");
  }

  private String queryOSType() {
    String result = AgentUtils.execScript(this.getScript("getosinfo"), "-d"); //linux d means Distribution
    // Script output is trimmed. A null result falls back to the JVM's os.name property.
    result = (null != result) ? StringUtils.trim(result) : System.getProperty("os.name");
    return result;
  }

  private String queryOSVersion() {
    String result = AgentUtils.execScript(this.getScript("getosinfo"), "-r"); //linux r means Release
    result = (null != result) ? StringUtils.trim(result) : System.getProperty("os.version");
    return result;
  }

  /**
   * If defined, returns the name of the network interface to be used as the primary interface when querying IP address/mask values.
   *
   * @return The name of the network interface to be used as the primary interface, or {@code ""} if not specified.
   */
  @Override
  public String getPrimaryNetworkInterface() {
    String result;
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    if (this.getPolicyRegistryReadKey() != null) {
      result = this.getPolicyRegistryReadKey().getValue("PrimaryNetworkInterface", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }
    if (this.getRegistryKey() != null) {
      result = this.getRegistryKey().getValue("PrimaryNetworkInterface", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }

    return EMPTY_STRING;
  }

  /**
   * Retrieves the "{@code UseLDAPS}" boolean registry value.
   *
   * @return {@code true} if the "{@code UseLDAPS}" was found and set to non-zero; {@code false} otherwise.
   */
  private boolean getRegistryUseLDAPS() {
    this.checkForRegistryKey();
    if (this.getRegistryKey() != null) {
      Integer result = this.getRegistryKey().getValue("UseLDAPS", Integer.class);
      return result != null && result != 0;
    }
    return false;
  }

  /**
   * Retrieves the registry value for the "{@code Keystore}" value.
   *
   * @return {@code Keystore} registry value if found; empty string otherwise.
   */
  private String getRegistryKeystore() {

    this.checkForRegistryKey();
    if (this.getRegistryKey() != null) {
      String result = this.getRegistryKey().getValue("Keystore", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }
    return EMPTY_STRING;
  }

  /**
   * Retrieves the registry value of the "{@code ListOfLDAPServers}" key.
   *
   * @return "{@code ListOfLDAPServers}" registry value if found; empty string otherwise.
   */
  private String getRegistryListOfLDAPServers() {

    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    if (this.getPolicyRegistryReadKey() != null) {
      String result = this.getPolicyRegistryReadKey().getValue("ListOfLDAPServers", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }
    if (this.getRegistryKey() != null) {
      String result = this.getRegistryKey().getValue("ListOfLDAPServers", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }
    return EMPTY_STRING;
  }

  /**
   * Retrieves the LDAP server information found in the registry, and returns them in a sorted set of DNS SRV records.
   *
   * @return A sorted set of the LDAP server information found in the registry, and returns them in a sorted set of DNS SRV records.
   */
  private Set<DnsUtil.DNSSrvRecord> getDnsSrvRecordsForRegistryListOfLDAPServers() {
    Set<DnsUtil.DNSSrvRecord> ldapServers = new TreeSet<DnsUtil.DNSSrvRecord>();

    // Start by obtaining the white-space separated list of LDAP servers.
    String listOfLdapServers = this.getRegistryListOfLDAPServers();

    // Side effect: these set static LDAPSearch state that every later search uses, including
    // searches against servers found through DNS SRV records. They run even when the registry list
    // is empty.
    LDAPSearch.setUseLDAPS(this.getRegistryUseLDAPS());
    LDAPSearch.setKeystore(this.getRegistryKeystore());

    if (StringUtils.isNotEmpty(listOfLdapServers)) {
      // Split the list into the entries.
      String[] ldapSevers = StringUtils.split(listOfLdapServers, " ");
      // Entries are separated by spaces; runs of spaces give no empty entries. An entry with no
      // colon fails the check below and is skipped, so every entry needs a ':'.
      for (String serverWithPort : ldapSevers) {
        // Accept only entries with exactly one colon, or IPv6 entries of the form [{ipv6}]:{port}; anything else is malformed.
        if ((StringUtils.countMatches(serverWithPort, ":") == 1)
                || ((StringUtils.countMatches(serverWithPort, "[") == 1) && (StringUtils.countMatches(serverWithPort, "]:") == 1)) // IPv6 address
                ) {
          // Assume format of {server}:{port} or [{ipv6}]:{port}
          String server = StringUtils.substringBeforeLast(serverWithPort, ":");
          // "dc1:389" gives server "dc1" and port "389". "[fe80::1]:636" gives server "[fe80::1]"
          // with its brackets kept, and port "636". "dc1:" gives an empty port, which falls back
          // to the default.
          String port = StringUtils.substringAfterLast(serverWithPort, ":");
          // Default port number is 389, and 636 for LDAPS.
          int ldapPort = 389;
          if (LDAPSearch.getUseLDAPS()) {
            ldapPort = 636;
          }
          if (StringUtils.isNotEmpty(server)) {
            server = StringUtils.strip(server);
            if (StringUtils.isNotEmpty(port)) {
              try {
                // A port that is not a number keeps the 389 or 636 default chosen above.
                ldapPort = Integer.parseInt(port);
              } catch (NumberFormatException ex) {
                Log.trace(String.format("InformationManager.GetDnsSrvRecordsForRegistryListOfLDAPServers: Failed to parse string port value '%s' to integer. Using default LDAP port "
                        + "'%d'.", port, ldapPort));
              }
            } else {
              Log.trace(String.format("InformationManager.GetDnsSrvRecordsForRegistryListOfLDAPServers: Found a empty port value entry in the registry list. Unable to convert port to "
                      + "an integer. Entry is: %s. Using default LDAP port '%d'.", serverWithPort, ldapPort));
            }
            // The TreeSet keeps records in their natural order and drops any record that compares
            // equal to one already present.
            ldapServers.add(new DnsUtil.DNSSrvRecord(0, 100, server, ldapPort));
          } else {
            Log.trace(String.format("InformationManager.GetDnsSrvRecordsForRegistryListOfLDAPServers: Found a empty server address entry in the registry list. Ignoring this " + "entry. " +
                    "Entry is: %s.", serverWithPort));
          }
        } else {
          Log.trace(String.format("InformationManager.GetDnsSrvRecordsForRegistryListOfLDAPServers: Found a malformed LDAP server entry in the registry list. Ignoring this entry. " +
                  "Entry is: %s.", serverWithPort));
        }
      }
    }
    Log.trace(String.format("InformationManager.GetDnsSrvRecordsForRegistryListOfLDAPServers: Returning list of %d LDAP server records.", ldapServers.size()));
    return ldapServers;
  }

  /**
   * Return the hardcoded value of the computer SID if present in the registry.
   *
   * @return The hardcoded value of the computer SID if present in the registry; empty string otherwise.
   */
  private String getRegistryComputerSID() {
    String result;

    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    if (this.getPolicyRegistryReadKey() != null) {
      result = this.getPolicyRegistryReadKey().getValue("ComputerSID", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }

    if (this.getRegistryKey() != null) {
      result = this.getRegistryKey().getValue("ComputerSID", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }

    return EMPTY_STRING;
  }

  /**
   * Returns the computer parent OU UUID defined in the registry.
   *
   * @return The computer parent OU UUID defined in the registry, or null if not found.
   */
  private UUID getRegistryComputerParentOU() {
    String computerParentOUAsString;

    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    UUID computerParentOU = null;
    computerParentOUAsString = null;

    if (this.getPolicyRegistryReadKey() != null) {
      computerParentOUAsString = this.getPolicyRegistryReadKey().getValue("ComputerParentOU", String.class);
    }
    // if computer parent ou not in policy based registry check non-policy settings
    if (StringUtils.isEmpty(computerParentOUAsString)) {
      if (this.getRegistryKey() != null) {
        computerParentOUAsString = this.getRegistryKey().getValue("ComputerParentOU", String.class);
      }
    }

    if (!StringUtils.isEmpty(computerParentOUAsString)) {
      try {
        // Text that is not a valid UUID is logged and gives null, so findThisComputerParentOU goes
        // on to LDAP.
        computerParentOU = UUID.fromString(computerParentOUAsString);
      } catch (IllegalArgumentException ex) {
        Log.error(String.format("InformationManager.GetRegistryComputerParentOU: Failed to convert '%s' to UUID. Error: '%s'", computerParentOUAsString, ex.getMessage()));
        Log.debug("Exception: ", ex);
      }
    }
    return computerParentOU;
  }

  /**
   * Queries the given LDAP server to obtain the SID of the computer.
   *
   * @return SID of this computer found in Active Directory; null if it could not be found.
   */
  private String getLDAPComputerSID(String server, int port) {
    String machineSid = null;
    // Calling the getter refreshes m_ComputerDnsName when it is empty; the search below then reads
    // that field.
    if (StringUtils.isNotEmpty(this.getComputerDnsName())) {
      try {
        machineSid = LDAPSearch.searchComputerSid(server, port, m_ComputerDnsName, this.getLDAPComputerSearchBase());
      } catch (LDAPSearch.LDAPSearchException ex) {
        Log.error(String.format("InformationManager.GetLDAPComputerSID: Failed to query LDAP server '%s:%d' for computer SID. Error: %s", server, port, ex.getMessage()));
        Log.debug("Exception: ", ex);
      }
    } else {
      Log.trace("InformationManager.GetLDAPComputerSID: Computer DNS name not available. Unable to query LDAP for computer SID.");
    }

    return machineSid;
  }

  /**
   * Returns the Active Directory site name found in the registry.
   *
   * @return The Active Directory site name found in the registry, or empty string if it was not found.
   */
  private String getActiveDirectorySiteName() {
    String result;

    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    if (this.getPolicyRegistryReadKey() != null) {
      result = this.getPolicyRegistryReadKey().getValue("ActiveDirectorySiteName", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }
    if (this.getRegistryKey() != null) {
      result = this.getRegistryKey().getValue("ActiveDirectorySiteName", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }

    return EMPTY_STRING;
  }

  /**
   * Returns the LDAP computer search base found in the registry.
   *
   * @return The LDAP computer search base found in the registry, or empty string if it was not found.
   */
  private String getLDAPComputerSearchBase() {
    String result;

    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    if (this.getPolicyRegistryReadKey() != null) {
      result = this.getPolicyRegistryReadKey().getValue("LDAPComputerSearchBase", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }
    if (this.getRegistryKey() != null) {
      result = this.getRegistryKey().getValue("LDAPComputerSearchBase", String.class);
      if (!StringUtils.isEmpty(result)) {
        return result;
      }
    }

    return EMPTY_STRING;
  }

  /**
   * Returns the disconnect expiration setting timeout
   *
   * @return Disconnect expiration timeout setting.
   */
  @Override
  public TimeSpan getDisconnectExpirationTimeoutSeconds() {
    int registryTimeValue = DefaultDisconnectExpirationTimeout;
    boolean disconnectExpirationTimeoutValueFound = false;

    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    Integer tmpDisconnectExpirationTimeoutSetting;
    if (this.getPolicyRegistryReadKey() != null) {
      tmpDisconnectExpirationTimeoutSetting = this.getPolicyRegistryReadKey().getValue("DisconnectExpirationTimeoutSeconds", Integer.class);
      if (tmpDisconnectExpirationTimeoutSetting != null) {
        registryTimeValue = tmpDisconnectExpirationTimeoutSetting;
        disconnectExpirationTimeoutValueFound = true;
      }
    }

    //Use non-policy registry settings if no policy version of the setting was found.
    if (this.getRegistryKey() != null && disconnectExpirationTimeoutValueFound == false) {
      tmpDisconnectExpirationTimeoutSetting = this.getRegistryKey().getValue("DisconnectExpirationTimeoutSeconds", Integer.class);
      if (tmpDisconnectExpirationTimeoutSetting != null) {
        registryTimeValue = tmpDisconnectExpirationTimeoutSetting;
      }
    }

    // The value is in seconds, 120 by default.
    return TimeSpan.fromSeconds(registryTimeValue);
  }

  @Override
  public int getRegistrationFailureFallbackCount() {
    int registrationFailureFallbackCountValue = DefaultRegistrationFailureFallbackCount;
    boolean registrationFailureFallbackCountFound = false;

    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    Integer tmpRegistrationFailureFallbackCount;
    if (this.getPolicyRegistryReadKey() != null) {
      tmpRegistrationFailureFallbackCount = this.getPolicyRegistryReadKey().getValue("RegistrationFailureFallbackCount", Integer.class);
      if (tmpRegistrationFailureFallbackCount != null) {
        registrationFailureFallbackCountValue = tmpRegistrationFailureFallbackCount;
        registrationFailureFallbackCountFound = true;
      }
    }
    //Use non-policy registry settings if no policy version of the setting was found.
    if (this.getRegistryKey() != null && !registrationFailureFallbackCountFound) {
      tmpRegistrationFailureFallbackCount = this.getRegistryKey().getValue("RegistrationFailureFallbackCount", Integer.class);
      if (tmpRegistrationFailureFallbackCount != null) {
        registrationFailureFallbackCountValue = tmpRegistrationFailureFallbackCount;
      }
    }

    // 7 when neither key holds a value.
    return registrationFailureFallbackCountValue;
  }

  @Override
  public boolean getFastRegistration() {
    this.checkForPolicyRegistryKey();
    this.checkForRegistryKey();

    Integer tmpFastRegistrationSetting;
    if (this.getPolicyRegistryReadKey() != null) {
      tmpFastRegistrationSetting = this.getPolicyRegistryReadKey().getValue("FastRegistration", Integer.class);
      if (tmpFastRegistrationSetting != null) {
        return tmpFastRegistrationSetting != 0;
      }
    }
    //Use non-policy registry setting if no policy version of the setting was found.
    if (this.getRegistryKey() != null) {
      tmpFastRegistrationSetting = this.getRegistryKey().getValue("FastRegistration", Integer.class);
      if (tmpFastRegistrationSetting != null) {
        return tmpFastRegistrationSetting != 0;
      }
    }

    //There is no policy or non-policy value set for this, so fast registration is assumed.
    return true;
  }
}
