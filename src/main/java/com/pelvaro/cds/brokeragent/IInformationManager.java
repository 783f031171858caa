package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.adsupport.IADSupportProvider;
import com.pelvaro.cds.common.IControllerConnectionFactory;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.TimeBasedSuppressConfig;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.cds.protocol.worker.configuration.WorkerSettings;

import java.util.List;
import java.util.UUID;

import org.apache.cxf.service.Service;

/**
 * Central access to the agent's registry-backed settings, the shared managers, and state
 * negotiated with controllers. Setters exist only for values that change while the agent runs.
 */
public interface IInformationManager {

    /**
     * 获取注册中心策略名称
     * @return 返回字符串registry policy value
     */
    String getRegistryPolicyName();

    /**
     * 获取注册中心读取key
     * @return 返回IRegistryKey
     */
    IRegistryKey getRegistryReadKey();

    /**
     * 获取打了策略标记的注册中心读取key
     * @return 返回IRegistryKey
     */
    IRegistryKey getPolicyRegistryReadKey();

    /**
     * 获取组织单位 GUID字符
     * @return 返回字符串 organizational unit GUID
     */
    String getOrganizationalUnitGuid();

    /**
     * 获取启动重试延迟
     * @return 返回int delay in seconds of startup retry
     */
    int getStartupRetryDelayInSeconds();

    /**
     * 获取最大的启动重试延迟差值
     * @return 返回int max time value of startup delay deltas in seconds
     */
    int getMaxStartupRetryDelayDeltaInSeconds();

    /**
     * 获取最大注册重试周期
     * @return 返回最大注册重试周期 in seconds
     */
    int getMaxRegistrationRetryPeriodInSeconds();

    /**
     * 获取 desktop OU timer interval
     * @return 返回 desktop OU timer interval value in seconds
     */
    int getDesktopOUTimerInterval();

    /**
     * 获取当前版本设置情况
     * @return 返回 current settings version
     */
    Integer getCurrentSettingsVersion();
    /**
     * Boxed Integer, so the getter can return null and unboxing it directly would throw.
     */
    void setCurrentSettingsVersion(Integer value);

    /**
     * 获取用户注册DDC
     * @return 返回最后注册的DDC
     */
    String getRegisteredDdcFqdn();
    /**
     * Holds the controller name from the last registration; the IP address is kept separately
     * below.
     */
    void setRegisteredDdcFqdn(String value);

    /**
     * 获取注册DDC的IP地址
     * @return 返回最后注册的DDC的IP地址
     */
    String getRegisteredDdcIp();
    /**
     * Holds the address that goes with the registered controller name above.
     */
    void setRegisteredDdcIp(String value);

    /**
     * 获取Metaframe Expression language policy管理器
     *
     * @return 返回当前的 MxPolicyManager
     */
    IMxPolicyManager getMxPolicyManager();

    /**
     * 获取栈管理器
     *
     * @return 返回当前的Stack Manager
     */
    IStackManager getStackManager();

    /**
     * 获取工作者，定期清除旧数据
     *
     * @return 返回当前的reaper thread
     */
    ReaperThread getReaperThreadForCleanup();

    /**
     * 获取监控管理器
     *
     * @return 返回当前的 monitor manager
     */
    IMonitorManager getMonitorManager();

    /**
     * 获取存储的VDA元数据
     *
     * @return 返回当前的VdaMetaData
     */
    IVdaMetadata getVdaMetaData();

    /**
     * 关闭运行的资源
     */
    void close();

    /**
     * 获取controller communication channel factory
     *
     * @return 返回当前的controller communication channel factory
     */
    IControllerConnectionFactory getControllerChannelFactory();

    /**
     * 获取通知管理器
     *
     * @return 返回当前通告管理器
     */
    INotificationManager getNotificationManager();

    /**
     * 获取当前的插件command queue
     *
     * @return 返回当前的CommandQueue类
     */
    CommandQueue getPluginCommandQueue();

    /**
     * 设置CBPagent到CBPPlugin command queue的引用
     *
     * @param queue command queue
     */
    void setPluginCommandQueue(CommandQueue queue);

    /**
     * 获取插件管理器
     *
     * @return 返回插件管理器
     */
    IPluginManager getPluginManager();

    /**
     * 设置当前的插件管理器
     *
     * @param value 插件管理器
     */
    void setPluginManager(IPluginManager value);

    /**
     * 获取查询管理器
     *
     * @return 返回查询管理器
     */
    IQuerySessionParameters getSessionParameterQuery();

    /**
     * 获取注册管理器引用
     *
     * @return 返回注册管理器
     */
    IRegistrationManager getRegistrationManager();

    /**
     * 获取CEIP 心跳线程
     *
     * @return 返回CEIP心跳
     */
    ICeipHeartBeat getCeipHeartBeat();

    /**
     * Find parent OU of the VDA
     *
     * @return return parent OU UUID
     */
    UUID findThisComputerParentOU();

    /**
     * 获取VDA所属的OU父类GUID
     *
     * @return 返回GUID字符串
     */
    String getVdaParentOUGuid();

    /**
     * 获取adProvider
     * @return AD支持提供者
     */
    IADSupportProvider getAdProvider();
    /**
     * 设置adProvider
     * @param adProvider
     */
    void setAdProvider(IADSupportProvider adProvider);

    /**
     * 获取computer的DNS 全名
     *
     * @return 字符串DnsName
     */
    String getComputerDnsName();

    /**
     * 获取computer的SID字符串
     *
     * @return 返回SID字符
     */
    String getComputerSID();

    /**
     * 获取当前VDA使用的端口号
     *
     * @return 返回端口号 （int）
     */
    int getPortNumber();

    /**
     * 获取在注册失败时，同步VDA时间的指示灯
     *
     * @return 返回boolean, 决定是否开启同步VDA时间主机
     */
    boolean getResynchroniseTimeOnFailedRegister();

    /**
     * 获取虚拟Desktop Agent更新开关
     *
     * @return 返回boolean值
     */
    boolean getRegistryOverridesAutoUpdate();
    /**
     * Lets the registry value override automatic controller list updates at runtime.
     */
    void setRegistryOverridesAutoUpdate(boolean value);

    /**
     * 获取自动更新的状态
     *
     * @return 返回boolean值
     */
    boolean getEnableAutoUpdateOfControllers();

    /**
     * 获取desktop的命名
     *
     * @return 返回字符串DesktopId
     */
    String getDesktopId();
    void setDesktopId(String value);

    /**
     * 获取控制数据
     *
     * @return 返回：字符串
     */
    String getControllerData();
    void setControllerData(String value);

    /**
     * 获取NM服务
     *
     * @return 返回NotificationManager的服务引用
     */
    List<ServiceReference> getNotificationManagerWcfServices();
    /**
     * Replaces the list of notification manager service references held here.
     */
    void setNotificationManagerWcfServices(List<ServiceReference> services);

    /**
     * 获取最后的通告被发送
     *
     * @return 返回最后的通告
     */
    String getLastNotificationSent();
    void setLastNotificationSent(String value);

    /**
     * 获取 high availability settings
     *
     * @return 返回high availability settings
     */
    boolean getHighAvailabilityActive();
    /**
     * These timeouts are TimeSpan values, unlike the startup delays above, which are int seconds.
     */
    TimeSpan getHighAvailabilityRegistrationTimeout();
    TimeSpan getHighAvailabilityListeningPeriod();
    /**
     * Period between cleanups of the plugin command queue.
     */
    TimeSpan getCommandQueueCleanupTimePeriod();

    /**
     * 获取broker worker settings
     *
     * @return 返回worker settings
     */
    WorkerSettings getBrokerWorkerSettings();
    /**
     * Stores the settings most recently received for this worker.
     */
    void setBrokerWorkerSettings(WorkerSettings value);

    // Logging settings.
    boolean getSuppressServiceStartupMessages();
    /**
     * Each flag turns off one category of log messages. The TimeBasedSuppressConfig getters below
     * shape suppression over time for per-controller registration and authorization messages.
     */
    boolean getSuppressObtainedControllerListMessages();
    boolean getSuppressFailedToRegisterWithAnyControllerMessages();
    boolean getSuppressPerControllerRegistrationMessages();
    TimeBasedSuppressConfig getPerControllerRegistrationTimeBasedSuppressConfig();
    boolean getSuppressPerControllerNameResolutionMessages();
    boolean getSuppressPerControllerAuthorizationMessages();
    TimeBasedSuppressConfig getControllerAuthorizationTimeBasedSuppressConfig();
    boolean getSuppressBrokeredSessionMessages();
    boolean getSuppressStackConnectionStatusMessages();

    /**
     * 获取注册中心
     *
     * @return 返回注册key
     */
    IRegistryKey getRegistryKey();

    /**
     * 获取VDA执行模式 value
     *
     * @return 返回：VdaExecutionMode
     */
    AgentCommon.VdaExecutionMode getVdaExecutionModeValue();

    /**
     * 添加Cxf Service
     *
     * @param cxfService
     */
    void addService(Service cxfService);

    /**
     * 获取服务
     *
     * @return 返回services
     */
    Iterable<Service> getServices();

    /**
     * 获取server连接worker ID
     *
     * @return 返回字符
     */
    String getServerConnectionWorkerId();

    /**
     * 设置server连接worker ID
     *
     * @param value 连接workerID
     */
    void setServerConnectionWorkerId(String value);

    /**
     * 获取HA mode 操作结束时间
     *
     * @return 返回Long的mode操作结束时间
     */
    Long getHaModeEndTime();
    /**
     * Boxed Long, so the getter can return null and must be checked before unboxing.
     */
    void setHaModeEndTime(Long endTime);
    String getHaModeComputerName();
    /**
     * Name of the computer associated with the HA mode end time above.
     */
    void setHaModeComputerName(String name);

    /**
     * 获取HA模式可用时间
     *
     * @return 返回HA模式可用时间
     */
    TimeSpan getHaModeAvailableTime();
    boolean getForceSingleSession();
    boolean getIcaNotifyOnly();
    void setIcaNotifyOnly(boolean value);
    boolean getForceIpv6Registration();
    /**
     * Resets the policy registry key, which getPolicyRegistryReadKey returns.
     */
    void resetPolicyKey();

    boolean getSupportMultipleForestEnvironment();
    /**
     * Controller list and port are kept as separate values; the SID and INI-file lists below are
     * further sources.
     */
    String getHardCodedControllers();
    int getHardCodedControllerPort();
    List<String> getHardCodedSids();
    String getEndpointPattern();
    List<String> getProcessIniFileListOfDDCs();
    List<String> getProcessIniFileListOfSids();

    boolean getMxPolicyFarm();
    /**
     * Runtime flag paired with getMxPolicyFarm.
     */
    void setMxPolicyFarm(boolean value);

    /**
     * 获取代理文件保存的位置处
     *
     * @return path字符串
     */
    String getPersistentDataLocation();

    /**
     * 获取RemoteFX status
     *
     * @return 返回boolean
     */
    boolean getRemoteFxEnabled();

    /**
     * 获取BrokeredRDP status
     *
     * @return 返回boolean
     */
    boolean getBrokeredRdpEnabled();

    /**
     * 获取OS Type
     *
     * @return 返回OS Type
     */
    String getOsType();

    /**
     * 获取OS version
     *
     * @return 返回os version
     */
    String getOsVersion();

    /**
     * 获取broker agent版本
     *
     * @return  返回代理版本
     */
    String getBrokerAgentVersion();

    /**
     * 获取VDA版本
     *
     * @return 返回vda版本
     */
    String getVdaVersion();

    /**
     * 获取最大的icons查询数量
     *
     * @return 返回最大的icons查询数量
     */
    int getMaxIconsToFetch();

    /**
     * 是否使用CNAME查询主机信息
     *
     * @return 返回boolean
     */
    boolean getUseCnameLookup();

    /**
     * 查询IPv6设置
     * @param configValue 用于返回设置值
     */
    boolean queryIpv6Settings(RefSupport<String> configValue);

    String getScriptPath();
    String getScriptFileExt();
    /**
     * Kerberos file locations are plain path strings; getKrb5ConfFile below is a third.
     */
    String getKrb5TicketCacheFileSpec();
    String getKrb5KeyTabFile();
    boolean getAcceptLeasedConnectionsOnlyIfUnRegistered();

    /**
     * 获取上次协商的信任凭证
     *
     * @return 返回 the last negotiated credential security algorithm.
     */
    int getLastNegotiatedCredentialSecurityAlgorithm();
    /**
     * Records the result of the latest negotiation; the getter returns whatever was last set here.
     */
    void setLastNegotiatedCredentialSecurityAlgorithm(int value);

    /**
     * 获取Session brokering mode
     *
     * @return 上次协商的session brokering mode
     */
    AgentCommon.SessionBrokeringMode getLastNegotiatedSessionMode();
    /**
     * Records the session brokering mode from the latest negotiation.
     */
    void setLastNegotiatedSessionMode(AgentCommon.SessionBrokeringMode value);

    /**
     * 获取上次同通信协议Cbp version
     *
     * @return the CBP version
     */
    AgentCommon.CbpVersion getLastNegotiatedCbpVersion();
    /**
     * Records the CBP version from the latest negotiation.
     */
    void setLastNegotiatedCbpVersion(AgentCommon.CbpVersion value);

    boolean getSkylightMode();
    boolean getLicenseConcentratorMode();

    String getPreLaunchExecutablePath();

    String getKrb5ConfFile();

    boolean getLogoffUserAfterUserNotifyRequestFailure();

    String getPrimaryNetworkInterface();

    /**
     * 获取断开连接超时时间
     * @return the disconnect expiration timeout in seconds
     */
    TimeSpan getDisconnectExpirationTimeoutSeconds();

    // 注册失败回退次数
    int getRegistrationFailureFallbackCount();

    /**
     * Read-only flag; no setter is offered.
     */
    boolean getFastRegistration();
}
