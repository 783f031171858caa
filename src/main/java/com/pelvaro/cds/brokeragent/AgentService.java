/*
 * Runs the agent side of the broker service. actualStart opens the local and policy registry keys,
 * retrying while they are missing. It then builds an InformationManager, fills it with the
 * managers, and starts a background thread. On each wake the thread advances a state machine
 * through four stages: host the four CXF web services, detect the parent OU, load plugins and
 * start registration, then log the service start. A failed stage rolls the state back to
 * NotStarted and is retried after a random delay. stop and close run cleanUp, which closes the
 * managers, signals the thread and waits for it to finish.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.adsupport.ADSupport;
import com.pelvaro.cds.adsupport.AgentAuthInterceptor;
import com.pelvaro.cds.adsupport.IADSupportProvider;
import com.pelvaro.cds.adsupport.ServiceAuthorizationManager;
import com.pelvaro.cds.common.AgentKerberosTokenValidator;
import com.pelvaro.cds.common.AutoResetEvent;
import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.ControllerConnectionFactory;
import com.pelvaro.cds.common.CtxCxfValidationEventHandler;
import com.pelvaro.cds.common.IPerfMonFactory;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.KrbConfiguration;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.fedauth.impl.FASProxyServer;
import com.pelvaro.cds.protocol.worker.configuration.IConfiguration;
import com.pelvaro.cds.protocol.worker.launch.ILaunch;
import com.pelvaro.cds.protocol.worker.queryagent.IQueryAgent;
import com.pelvaro.cds.protocol.worker.sessionmanager.ISessionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.security.auth.login.Configuration;
import javax.xml.namespace.QName;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.endpoint.Endpoint;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.ws.addressing.WSAddressingFeature;
import org.apache.log4j.Logger;

public class AgentService {
    /**
     * Exception type for not found registry
     */
    public static class RegistryNotFoundException extends RuntimeException {
        private static final long serialVersionUID = -6459912045937536299L;

        public RegistryNotFoundException(String reason) {
            super(reason);
        }
    }

    private static final Logger Log = Logger.getLogger(AgentService.class);

    /**
     * Default for the optional registry start-up delay; 0 makes the Thread.sleep call return at
     * once, so no delay is applied.
     */
    private static final int DelayDefaultValueMs = 0;

    /**
     * The started service hosts, keyed by service
     */
    private Map<ServiceId, JaxWsServerFactoryBean> m_ServiceHosts = new HashMap<>();
    private InformationManager m_InformationManager;
    private IADSupportProvider m_AdProvider;
    private Thread m_StartupThread;
    /**
     * Set by cleanUp to end the startup thread; the thread's do/while waits on it between retries
     * and leaves the loop once it is signalled.
     */
    private AutoResetEvent m_StartupEvent;
    /**
     * Opened by cleanUp; actualStart checks it when its 15 second registry retry sleep is
     * interrupted, to decide whether to give up.
     */
    private AutoResetEvent m_ShutdownEvent;
    /**
     * Progress of the startup thread. Each do* step checks it to decide whether to run and
     * advances it on success. closedownService resets it to NotStarted so the next pass starts
     * over.
     */
    private AgentServiceState m_State;
    /**
     * Delay before the next startup pass, picked at random in each loop iteration and passed to
     * waitOne.
     */
    private int m_StartUpRetryTimeoutMilliseconds;

    /**
     * List of WCF services hosted in the StackController
     */
    private enum ServiceId {
        LaunchManager, ConfigurationManager, SessionManager, QueryAgentManager
    }

    /**
     * List of possible states for the AgentService
     */
    private enum AgentServiceState {
        NotStarted, SomeWcfServicesStarted, AllWcfServicesStarted, AgentStartVdaParentOuDetection,
        ServerRegistrationManagerComponentsStarted, ServerRegistrationManagerStarted;
    }

    public AgentService() {
        Log.trace("AgentService.Constructor: Entry.");

        // Set State to NotStarted because we are starting WCF services and we need to know what is
        // our progress
        m_State = AgentServiceState.NotStarted;
        Log.trace("AgentService.Constructor: Exit");
    }

    /**
     * Body of the background startup thread. Each pass runs whichever stages the current state
     * allows; because the if blocks are sequential, one good pass can carry the state from
     * NotStarted to ServerRegistrationManagerStarted. The thread then sleeps until m_StartupEvent
     * is signalled or the random timeout expires. Once fully started it keeps waking but does
     * nothing, until it is signalled.
     */
    private void startWorkerAgentThread() {
        // Retry settings come in seconds; negative values are clamped to 0. For example, 60 and
        // 120 give a minimum of 60000 ms and a maximum of 180000 ms.
        int minDelayInMs = Math.max(0, m_InformationManager.getStartupRetryDelayInSeconds() * 1000);
        int maxDelayDelta = Math.max(0, m_InformationManager.getMaxStartupRetryDelayDeltaInSeconds() * 1000);
        int maxDelayInMs = minDelayInMs + maxDelayDelta;

        // Guard against the maximum delay overflowing
        if (maxDelayInMs < 0) {
            maxDelayInMs = Integer.MAX_VALUE;
        }

        Random random = new Random();

        // Log the expected retry timeout, this is mainly for testing purpose
        double averageRetryInMinutes = TimeSpan.fromMilliseconds(((double) minDelayInMs + maxDelayInMs) / 2.0)
                .getTotalMinutes();
        int expectedRetryInMinutes = Math.max(1, (int) Math.round(averageRetryInMinutes));

        do {
            try {
                // Uniform pick in [min, max] inclusive. The +1 makes max reachable, and with min
                // equal to max the bound is 1, so the delay is exactly min.
                m_StartUpRetryTimeoutMilliseconds = random.nextInt(maxDelayInMs - minDelayInMs + 1) + minDelayInMs;

                // SomeWcfServicesStarted re-enters here, so a partial start resumes with only the
                // missing services.
                if (m_State == AgentServiceState.NotStarted || m_State == AgentServiceState.SomeWcfServicesStarted) {
                    doAgentStartWcfServices();
                }

                if (m_State == AgentServiceState.AllWcfServicesStarted) {
                    doAgentStartVdaParentOuDetection();
                }

                if (m_State == AgentServiceState.AgentStartVdaParentOuDetection) {
                    doAgentStartComponents();
                }

                if (m_State == AgentServiceState.ServerRegistrationManagerComponentsStarted) {
                    doAgentStarted();
                }

            } catch (Exception ex) {
                Log.warn(Strings.getFormattedString(Strings.Id.WorkerAgentStartupException, expectedRetryInMinutes,
                        ex.getMessage(), ex.getClass()));
                Log.debug("Exception: ", ex);
                closedownService();
            }

            if (m_State != AgentServiceState.ServerRegistrationManagerStarted) {
                // just log if still starting up, else we wake again and nothing just happened.
                Log.trace(String.format("AgentService.StartWorkerAgentThread: Start up thread will sleep for %d ms",
                        m_StartUpRetryTimeoutMilliseconds));
            }

            // while not told to exit wait for next retry, else close service
        } while (!m_StartupEvent.waitOne(m_StartUpRetryTimeoutMilliseconds));

        // Final rollback on exit, so the web services and registration manager are torn down when
        // the thread ends.
        closedownService();
    }

    /**
     * Starts each service not yet in m_ServiceHosts. Errors are logged and swallowed rather than
     * thrown. If the first service fails before any state change the state stays NotStarted; later
     * failures leave SomeWcfServicesStarted. Either way the later stages are skipped and the
     * thread retries the missing services after its delay.
     */
    private void doAgentStartWcfServices() {
        Log.trace("AgentService.DoAgentStartWcfServices: Setting up CXF services");
        try {
            for (ServiceId serviceId : ServiceId.values()) {
                // if exists in collection, skip, else start service
                if (!m_ServiceHosts.containsKey(serviceId)) {
                    JaxWsServerFactoryBean serviceHost = initAndStartWcfService(serviceId);
                    // Marks a partial start after every attempt that did not throw, so a later
                    // failure in the loop still lets the next pass resume here.
                    m_State = AgentServiceState.SomeWcfServicesStarted;
                    // initAndStartWcfService returns null only from its default branch; that case
                    // is not recorded, so the service is tried again on the next pass.
                    if (serviceHost != null) {
                        // Registers the started CXF service with the InformationManager before
                        // keeping its host.
                        m_InformationManager.addService(serviceHost.getServer().getEndpoint().getService());
                        m_ServiceHosts.put(serviceId, serviceHost);
                    }
                }
            }

            Log.trace("AgentService.DoAgentStartWcfServices: CXF services started");

            Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentGoodWcf));

            Log.trace("AgentService.DoAgentStartWcfServices: Stack Controller CXF services started");
            // Reached only if no service threw during this pass.
            m_State = AgentServiceState.AllWcfServicesStarted;
        } catch (Exception err) {
            Log.error(String.format(
                    "AgentService.DoAgentStartWcfServices: Exception starting CXF services; make sure the UrlAcl has been properly applied to the correct port. Error: %s",
                    err.getMessage()));
            Log.error(Strings.getFormattedString(Strings.Id.WorkerAgentBadWcf, err.getMessage(), err.getClass()));
            Log.debug("Exception: ", err);
        }
    }

    /**
     * Second stage. It resolves this computer's parent OU and stores it on the InformationManager
     * as a string, or as null when none is found. It then advances the state so the components
     * stage can run.
     */
    private void doAgentStartVdaParentOuDetection() {
        Log.trace(String.format("AgentService.DoAgentStartVdaParentOuDetection: Entry - operation mode %s",
                m_InformationManager.getStackManager().getVdaOperationModeValue()));

        // The AD provider is created once and reused on later passes; cleanUp drops it.
        if (m_AdProvider == null) {
            m_AdProvider = ADSupport.createProvider();
        }

        // The computer's identity in the directory: its SID and the OU it belongs to.
        UUID parentOu = m_InformationManager.findThisComputerParentOU();
        m_InformationManager.setVdaParentOUGuid(parentOu != null ? parentOu.toString() : null);
        Log.info(String.format("AgentService.DoAgentStartVdaParentOuDetection: Computer SID '%s', parent OU '%s'",
                m_InformationManager.getComputerSID(), m_InformationManager.getVdaParentOUGuid()));

        m_State = AgentServiceState.AgentStartVdaParentOuDetection;

        Log.trace(String.format("AgentService.DoAgentStartVdaParentOuDetection: Exit - state = %s", m_State));
    }

    /**
     * Third stage. Loads plugins and then starts registration. With no InformationManager the
     * state does not advance, and the stage is tried again on the next pass.
     */
    private void doAgentStartComponents() {
        Log.trace("AgentService.DoAgentStartComponents: Entry - Before loading plugins");
        if (m_InformationManager != null) {
            // These objects will be kept alive, until the service is stopped
            if (m_InformationManager.getPluginManager() != null) {
                m_InformationManager.getPluginManager().loadPlugins();
            }

            // Start the registration manager. This has to be done after loading the plugins.
            if (m_InformationManager.getRegistrationManager() != null) {
                Log.trace("AgentService.DoAgentStartComponents: Starting Registration Manager registration process");
                m_InformationManager.getRegistrationManager().startRegistrationManager();
            }

            m_State = AgentServiceState.ServerRegistrationManagerComponentsStarted;
        }

        Log.trace("AgentService.DoAgentStartComponents: Exit");
    }

    /**
     * Final stage. Marks the service fully started and writes the start audit record; after this
     * the loop runs no stage.
     */
    private void doAgentStarted() {
        Log.trace("AgentService.DoAgentStarted: Entry");

        m_State = AgentServiceState.ServerRegistrationManagerStarted;

        BrokerAndAgentAuditLogging.BrokerAgentLogging.LogServiceStart();

        Log.trace("AgentService.DoAgentStarted: Exit");
    }

    /**
     * Rolls back whatever the startup thread brought up and always ends in NotStarted. Each host's
     * shutdown is guarded on its own, so one failing service does not stop the rest from being
     * destroyed. Any other error is logged rather than thrown, so callers in catch blocks are not
     * disrupted.
     */
    private void closedownService() {
        // This should only get called if we have failed or we are shutting down.
        // Roll back to a known point
        try {
            // The registration manager is only stopped from the fully started state; the
            // intermediate state set below is overwritten by NotStarted at the end.
            if (m_State == AgentServiceState.ServerRegistrationManagerStarted) {
                Log.trace("AgentService.ClosedownService: Stopping Service connection manager");

                if (m_InformationManager != null && m_InformationManager.getRegistrationManager() != null) {
                    m_InformationManager.getRegistrationManager().stopRegistrationManager();
                }

                m_State = AgentServiceState.AgentStartVdaParentOuDetection;
            }

            // Stop any CXF Services
            for (JaxWsServerFactoryBean serviceHost : m_ServiceHosts.values()) {
                Log.trace(String.format("AgentService.ClosedownService: Stopping %s CXF service", serviceHost
                        .getServer().getEndpoint().getEndpointInfo().getName()));
                try {
                    // Shuts down the bus first, then destroys the server, the same order
                    // initAndStartWcfService uses for its rollback.
                    serviceHost.getBus().shutdown(true);
                    serviceHost.getServer().destroy();
                } catch (Exception e) {
                    Log.error(String.format(
                            "AgentService.ClosedownService: Failed to close CXF service, aborting the CXF service. Error: %s",
                            e.getMessage()));
                    Log.debug("Exception: ", e);
                }
            }

            // Clearing the map makes the next doAgentStartWcfServices pass recreate all four
            // services.
            if (!m_ServiceHosts.isEmpty()) {
                m_ServiceHosts.clear();
            }
        } catch (Exception ex) {
            Log.error(String
                    .format("AgentService.ClosedownService: An exception has occured while attempting to roll back controller from %s state. Error: %s",
                            m_State, ex.getMessage()));
            Log.debug("Exception: ", ex);
        }

        m_State = AgentServiceState.NotStarted;
    }

    /**
     * The arguments are not used. It starts in Normal mode with port -1, no stack communication
     * override and no performance factory.
     */
    public void start(String[] args) {
        actualStart(AgentCommon.VdaExecutionMode.Normal, -1, null, null);
    }

    /**
     * Blocks only for the registry wait and the optional debug delay; the web services start on
     * the background thread. The registry, managers and thread must be set up in this order
     * because later steps read what earlier ones stored on the InformationManager. Missing
     * registry keys end with RegistryNotFoundException; any other failure is logged and rethrown
     * as a RuntimeException that carries only the message.
     */
    protected void actualStart(AgentCommon.VdaExecutionMode vdaExecMode, int portNumber,
            IAgentToStackCom usethisStackCom, IPerfMonFactory perfFactory) {
        Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentStarting));
        Log.trace(String.format("AgentService.ActualStart: After register event source. Service running in %s mode",
                vdaExecMode));

        try {
            Registry registry = new Registry();
            IRegistryKey registryRoot = null;
            IRegistryKey policyRegistryRoot = null;

            // open registry root
            boolean registryAvailable = false;
            int retryAttempt = 0;
            // Up to 60 retries 15 seconds apart, about 15 minutes in total.
            int maxRetries = 60; // 15 sec * 60 = 15 minutes
            int retryDelay = 15 * 1000; // retry delay in ms

            // lock for signalling exiting
            m_ShutdownEvent = new AutoResetEvent(false);

            // loop until the registry keys are opened or the retries are exhausted
            do {
                try {
                    // try to connect
                    Log.trace("AgentService.ActualStart: Before opening LOCAL registry keys");
                    registryRoot = registry.localMachine().openSubkey("Software/Citrix/VirtualDesktopAgent");

                    // A null subkey is treated as not yet available and triggers a retry, not an
                    // immediate failure.
                    if (registryRoot == null) {
                        throw new RegistryNotFoundException("LOCAL registry could not be initialized.");
                    }

                    Log.trace("AgentService.ActualStart: Successfully opened LOCAL registry keys");

                    Log.trace("AgentService.ActualStart: Before opening POLICY registry keys");
                    policyRegistryRoot = registry.localMachine().openSubkey("Software/Policies/Citrix/VirtualDesktopAgent");
                    if (policyRegistryRoot == null) {
                        throw new RegistryNotFoundException("POLICY registry could not be initialized.");
                    }

                    Log.trace("AgentService.ActualStart: Successfully opened POLICY registry keys");

                    // else no exception so exit
                    registryAvailable = true;

                    // Optional debug start-up delay in milliseconds, read from the registry.
                    int delay = registryRoot.getValue("WorkerAgentDebugStartupDelayMS", DelayDefaultValueMs, Integer.class);
                    Log.trace(String.format("Delaying for %d ms before starting Broker Agent service", delay));
                    Thread.sleep(delay);
                } catch (RegistryNotFoundException ex) {
                    // The counter is incremented before the test, so attempts 1 through 60 warn
                    // and sleep, and the 61st failure rethrows.
                    if (++retryAttempt > maxRetries) {
                        // throw timeout exception here
                        throw ex;
                    }

                    Log.warn(Strings.getFormattedString(Strings.Id.WorkerAgentBadDb, (retryDelay / 1000), retryAttempt,
                            ex.getMessage(), ex.getClass().getSimpleName()));

                    try {
                        Thread.sleep(retryDelay);
                    } catch (InterruptedException e) {
                        // rethrow the original exception if the shutdown event is open
                        if (m_ShutdownEvent.isOpen()) {
                            throw ex;
                        }
                    }
                } catch (InterruptedException e) {
                } finally {
                    registry.close();
                }
            } while (!registryAvailable);

            Log.trace("AgentService.ActualStart: Before open Information Manager");
            // Installs the caller's performance counter factory before the InformationManager is
            // built.
            if (perfFactory != null) {
                LoadRule.setPerformanceFactory(perfFactory);
            }
            m_InformationManager = new InformationManager(registryRoot, policyRegistryRoot, vdaExecMode, portNumber);

            // A krb5.conf path already set on the JVM takes priority; the registry path is used
            // only when the property is empty and a path is configured.
            if (StringUtils.isEmpty(System.getProperty("java.security.krb5.conf"))
                    && StringUtils.isNotEmpty(m_InformationManager.getKrb5ConfFile())) {
                System.setProperty("java.security.krb5.conf", m_InformationManager.getKrb5ConfFile());
            }

            // Installs the JAAS configuration built from the computer DNS name, keytab and ticket
            // cache. Kerberos logins that rely on the default configuration pick it up from this
            // point.
            Configuration.setConfiguration(new KrbConfiguration(m_InformationManager
                    .getComputerDnsName(), m_InformationManager.getKrb5KeyTabFile(), m_InformationManager
                    .getKrb5TicketCacheFileSpec()));

            Log.trace("AgentService.ActualStart: start FAS Proxy Server.");
            FASProxyServer.getInstance().prepareFasServer();

            // With registration suppressed or a reboot pending, no startup thread is created, and
            // stop immediately runs cleanUp on the managers built so far.
            if (m_InformationManager.getSuppressRegistration() || m_InformationManager.getIsRebootRequired()) {
                Log.trace("AgentService.ActualStart: Suppress Registration and Startup");
                closedownService();
                stop();
            } else {
                m_InformationManager.setSessionParameterQuery(new QuerySessionParameters());
                m_InformationManager.setMxPolicyManager(new MxPolicyManager(m_InformationManager));

                // Reaper thread created with a 5 minute interval and closed first in cleanUp.
                m_InformationManager.setReaperThreadForCleanup(new ReaperThread(TimeSpan.fromMinutes(5)));

                // Create the channel factory for the controller before starting the plugin or registration managers
                Log.trace("AgentService.ActualStart: Before Create controller channel factory");
                m_InformationManager.setControllerChannelFactory(new ControllerConnectionFactory());

                // Start the StackManager
                Log.trace("AgentService.ActualStart: Before start of Stack Manager");
                m_InformationManager.setStackManager(StackManager.getInstance());

                // Set and create the server connection manager
                Log.trace("AgentService.ActualStart: Before start of Registration Manager");
                m_InformationManager.setRegistrationManager(new RegistrationManager(m_InformationManager));

                // Create the Notification Manager
                Log.trace("AgentService.ActualStart: Before start of Notification Manager");
                m_InformationManager.setNotificationManager(new NotificationManager());

                // Create the Command Queue for plugin commands
                Log.trace("AgentService.ActualStart: Before initialization of Command Queue");
                m_InformationManager.setPluginCommandQueue(new CommandQueue(m_InformationManager));

                // Create the Plugin Manager
                Log.trace("AgentService.ActualStart: Before start of Plugin Manager");
                m_InformationManager.setPluginManager(new PluginManager(m_InformationManager));

                // Initialize the StackManager - can only happen when all other internal components exist
                m_InformationManager.getStackManager().initialize(m_InformationManager, usethisStackCom);

                Log.trace("AgentService.ActualStart: Before start of Monitor Manager");
                m_InformationManager.setMonitorManager(new MonitorManager(m_InformationManager));

                m_InformationManager.getNotificationManager().initialize(m_InformationManager);

                m_InformationManager.setVdaMetadata(new VdaMetadata(m_InformationManager));

                m_InformationManager.setCeipHeartBeat(new CeipHeartBeat(m_InformationManager));

                m_InformationManager.getCeipHeartBeat().startHeartbeat();

                // Needs the registration manager created above; if getAuthorizationManager throws,
                // the outer catch wraps the error and the startup thread is never started.
                AgentAuthInterceptor.instance().setAuthorizationManager(getAuthorizationManager());

                // Starts each run with an empty service map, so the thread starts all four
                // services.
                m_ServiceHosts = new HashMap<>();

                Log.trace("AgentService.ActualStart: Before start of background start up thread");
                m_StartupEvent = new AutoResetEvent(false);
                // The thread runs startWorkerAgentThread until cleanUp signals m_StartupEvent and
                // joins it.
                m_StartupThread = new Thread(new Task.Task0<Void>() {
                    @Override
                    public void run() {
                        startWorkerAgentThread();
                    }
                });
                m_StartupThread.setName("Agent Service: Worker Agent");
                m_StartupThread.start();
            }
        } catch (RegistryNotFoundException ex) {
            throw ex;
        } catch (Exception ex) {
            // pass exception details plus extra details where required.
            Log.error(Strings.getFormattedString(Strings.Id.WorkerAgentCannotStartException, ex.getMessage(),
                    ex.getClass()));
            Log.debug("Exception: ", ex);
            throw new RuntimeException(ex.getMessage()); // see prior formatted message
        }

        Log.trace("AgentService.ActualStart: Exit");
    }

    /**
     * Retrieves the authorization manager for the web servers
     */
    private ServiceAuthorizationManager getAuthorizationManager() {

        // When Server Registration Manager is not ready, this call will fail
        try {
            ServiceAuthorizationManager authManager = m_InformationManager.getRegistrationManager()
                    .getAuthorizationManager();
            return authManager;
        } catch (Exception e) {
            Log.error("AgentService.GetAuthorizationManager: Failed to get server authorization manager");
            throw e;
        }
    }

    /**
     * Runs cleanUp and then always writes the stop audit record, even if cleanUp fails, because
     * its errors are logged here and not rethrown.
     */
    public void stop() {
        Log.trace("AgentService.Stop: Entry");

        Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentStopping));

        try {
            cleanUp();
        } catch (Exception e) {
            Log.error(String.format("AgentService.Stop: Exception raised during stop. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
        }

        BrokerAndAgentAuditLogging.BrokerAgentLogging.LogServiceStop();

        Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentStopped));

        Log.trace("AgentService.Stop: Exit");
    }

    /**
     * Tears down in this order: signal shutdown, close and unset each manager, close the
     * InformationManager, drop the AD provider, then signal and join the startup thread. One outer
     * try guards the whole sequence, so an exception skips every later step.
     */
    private void cleanUp() {
        Log.trace("AgentService.CleanUp: Start");

        // Do our best to cleanup our objects
        try {
            // Lets an actualStart registry wait that is interrupted after this point abort instead
            // of retrying.
            if (m_ShutdownEvent != null) {
                m_ShutdownEvent.set();
            }

            if (m_InformationManager != null) {
                if (m_InformationManager.getReaperThreadForCleanup() != null) {
                    m_InformationManager.getReaperThreadForCleanup().close();
                    m_InformationManager.setReaperThreadForCleanup(null);
                }

                if (m_InformationManager.getPluginManager() != null) {
                    m_InformationManager.getPluginManager().close();
                    m_InformationManager.setPluginManager(null);
                }

                if (m_InformationManager.getNotificationManager() != null) {
                    m_InformationManager.getNotificationManager().close();
                    m_InformationManager.setNotificationManager(null);
                }

                if (m_InformationManager.getStackManager() != null) {
                    m_InformationManager.getStackManager().close();
                    m_InformationManager.setStackManager(null);
                }

                if (m_InformationManager.getRegistrationManager() != null) {
                    m_InformationManager.getRegistrationManager().close();
                    m_InformationManager.setRegistrationManager(null);
                }

                if (m_InformationManager.getMonitorManager() != null) {
                    m_InformationManager.getMonitorManager().close();
                    m_InformationManager.setMonitorManager(null);
                }

                if (m_InformationManager.getCeipHeartBeat() != null) {
                    m_InformationManager.getCeipHeartBeat().close();
                    m_InformationManager.setCeipHeartBeat(null);
                }

                // Close off some remaining resources
                m_InformationManager.close();
                m_InformationManager = null;
            }

            if (m_AdProvider != null) {
                m_AdProvider = null;
            }

            // m_StartupEvent is set whenever the thread exists, because both are created together
            // in actualStart.
            if (m_StartupThread != null) {
                m_StartupEvent.set();
                // wait until exit thread, must, else thread can hang
                m_StartupThread.join();
                m_StartupThread = null;
            }

            if (m_StartupEvent != null) {
                m_StartupEvent = null;
            }
        } catch (Exception e) {
            Log.error(String.format(
                    "AgentService.CleanUp: Exception while cleaning up service components. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
        }

        Log.trace("AgentService.CleanUp: Complete");
    }

    /**
     * Create a CXF server. This will start up a server.
     *
     * @param iface the service interface
     * @param implementor the service implementation
     * @param serviceName the local part of the service name
     * @return the server factory of the created server
     */
    private <T> JaxWsServerFactoryBean createCXFServer(Class<? super T> iface, T implementor, final String serviceName) {

        StringBuilder url = new StringBuilder("http://0.0.0.0");
        if (m_InformationManager.getPortNumber() != 80) {
            url.append(":");
            url.append(m_InformationManager.getPortNumber());
        }
        url.append("/Citrix/VirtualDesktopAgent/");
        url.append(iface.getSimpleName());
        // Kerberos service principal for the token validator below, in the form host@<DNS name of
        // this computer>.
        String hostService = "host@" + m_InformationManager.getComputerDnsName();

        // Keeps the server it creates, for getServer(), which CXF's factory leaves null.
        JaxWsServerFactoryBean serverFactory = new JaxWsServerFactoryBean() {
            private Server m_Server;

            @Override
            public Server create() {
                m_Server = super.create();
                return m_Server;
            }

            @Override
            public Server getServer() {
                return m_Server;
            }
        };

        // set the WSDL location
        serverFactory.setWsdlLocation(iface.getSimpleName() + ".wsdl");

        // set the service name
        serverFactory.setServiceName(new QName("http://tempuri.org/", serviceName));

        // set the endpoint address
        serverFactory.setServiceClass(iface);
        serverFactory.setAddress(url.toString());

        // set a service backing bean
        serverFactory.setServiceBean(implementor);

        // add logging interceptor
        serverFactory.getInInterceptors().add(new LoggingInInterceptor());
        serverFactory.getOutInterceptors().add(new LoggingOutInterceptor());

        // add authentication interceptor
        serverFactory.getInInterceptors().add(AgentAuthInterceptor.instance());

        // set ws addressing required
        serverFactory.getFeatures().add(new WSAddressingFeature());

        // start the server
        Server server = serverFactory.create();

        // Get the endpoint
        Endpoint cxfEndpoint = server.getEndpoint();

        // set token validator
        AgentKerberosTokenValidator validator = new AgentKerberosTokenValidator(hostService, "agent.server");

        // Endpoint properties must be set after create(), because the Endpoint exists only once
        // the server is built.
        cxfEndpoint.getEndpointInfo().setProperty("ws-security.bst.validator", validator);

        // This is essential for validation message against xml schema work on RpcLit binding
        cxfEndpoint.getEndpointInfo().setProperty("jaxb-validation-event-handler",
                new CtxCxfValidationEventHandler(iface.getSimpleName()));

        return serverFactory;
    }

    /**
     * Initiate and start a WCF service.
     *
     * @param serviceId the service to start
     * @return the server factory of the started service, or null for an unknown service
     */
    private JaxWsServerFactoryBean initAndStartWcfService(ServiceId serviceId) {
        JaxWsServerFactoryBean serviceHost = null;
        try {
            Log.trace(String.format("AgentService.InitAndStartWcfService: Setting up ALL %s CXF service", serviceId));

            switch (serviceId) {
            case LaunchManager:
                LaunchManager launchManager = new LaunchManager();
                // Static initialize is called on the class, after the instance is created and
                // before the server starts serving requests.
                LaunchManager.initialize(m_InformationManager);
                serviceHost = createCXFServer(ILaunch.class, launchManager, LaunchManager.class.getSimpleName());
                break;
            case ConfigurationManager:
                ConfigurationManagerService configurationManager = new ConfigurationManagerService();
                ConfigurationManagerService.initialize(m_InformationManager);
                serviceHost = createCXFServer(IConfiguration.class, configurationManager,
                        ConfigurationManagerService.class.getSimpleName());
                break;
            case SessionManager:
                SessionManager sessionManager = new SessionManager();
                SessionManager.initialize(m_InformationManager);
                serviceHost = createCXFServer(ISessionManager.class, sessionManager, SessionManager.class
                        .getSimpleName());
                break;
            case QueryAgentManager:
                QueryManagerCBPv1_5 queryAgentManager = new QueryManagerCBPv1_5();
                QueryManagerCBPv1_5.initialize(m_InformationManager);
                serviceHost = createCXFServer(IQueryAgent.class, queryAgentManager, QueryManagerCBPv1_5.class
                        .getSimpleName());

                break;
            // Every ServiceId value has a case, so this branch is reached only if a value is added
            // without one; it returns null.
            default:
                Log.error(String.format("Unknown ServiceId: %s", serviceId));
                break;
            }

            return serviceHost;
        } catch (Exception ex) {
            Log.error(String.format(
                    "AgentService.InitAndStartWcfService: CXF Service '%s' Startup error. Error: %s", serviceId,
                    ex.getMessage()));
            Log.debug("Exception: ", ex);
            // Roll back by closing off the bus directly
            if (serviceHost != null) {
                serviceHost.getBus().shutdown(true);
                serviceHost.getServer().destroy();
            }
            // propagate ex
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Same teardown as stop, but without the stopping log messages or the stop audit record.
     */
    public void close() {
        Log.trace("AgentService.Close: Enter");

        cleanUp();

        Log.trace("AgentService.Close: Exit");
    }
}
