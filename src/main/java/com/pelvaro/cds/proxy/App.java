/*
 * Ties the proxy's lifetime to one lazily created App that main and the JVM shutdown hook both
 * reach through get(). start builds a single InformationManager from the two registry roots and
 * hands it to the heartbeat, the LDAP server monitor and three of the four proxies. main blocks in
 * waitFor on a ManualResetEvent until stop has torn everything down and set it.
 */
package com.pelvaro.cds.proxy;

import com.pelvaro.cds.common.ControllerConnectionFactory;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.KrbConfiguration;
import com.pelvaro.cds.common.ManualResetEvent;
import com.pelvaro.cds.common.Registry;

import javax.security.auth.login.Configuration;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Proxy program entry point. It opens the local and policy VirtualDesktopAgent registry roots, sets
 * up Kerberos for the whole JVM, starts the CBP, Kerberos, LDAP and FAS proxies and runs until
 * stopped, normally from the JVM shutdown hook.
 */
public class App {
    /**
     * Exception to be thrown when one of the registry keys is not available.
     */
    public static class RegistryNotFoundException extends RuntimeException {
        public RegistryNotFoundException(String reason) {
            super(reason);
        }

        private static final long serialVersionUID = 2203462209937536299L;
    }

    private static final Logger Log = Logger.getLogger(App.class);
    /**
     * Set only at the end of stop(), so waitFor keeps the main thread alive until every component
     * has been closed.
     */
    private ManualResetEvent stopped = new ManualResetEvent(false);
    private InformationManager m_InformationManager;
    private LdapServerMonitor m_LdapServerMonitor;
    private CbpProxy m_CbpProxy;
    private KrbProxy m_KrbProxy;
    private LdapProxy m_LdapProxy;
    private FasProxy m_FasProxy;
    private static App singleton;

    /**
     * Synchronized because the main thread and the shutdown-hook thread can both call it, and they
     * must get the same instance.
     */
    public static synchronized App get() {
        if (singleton == null) {
            singleton = new App();
        }
        return singleton;
    }

    public void start(String[] args) {
        Log.trace("App.Start: Starting Proxy App ...");
        Registry registry = new Registry();
        IRegistryKey registryRoot = registry.localMachine().openSubkey(RegistryNames.VdaRegistryRoot);
        // A missing root throws before any component is built, so a later stop() finds every field
        // null and only sets the event.
        if (registryRoot == null) {
            throw new RegistryNotFoundException("LOCAL registry could not be initialized.");
        }
        IRegistryKey policyRegistryRoot = registry.localMachine().openSubkey(RegistryNames.VdaPolicyRegistryRoot);
        if (policyRegistryRoot == null) {
            throw new RegistryNotFoundException("POLICY registry could not be initialized.");
        }

        // -1: the port is read from the registry (VdaCxfServicesPort), 80 when none is set.
        m_InformationManager = new InformationManager(registryRoot, policyRegistryRoot, -1);

        // A krb5.conf given on the command line wins; the registry path fills the property only
        // when none is set, and an empty registry value leaves it unset.
        if (StringUtils.isEmpty(System.getProperty("java.security.krb5.conf"))
                && StringUtils.isNotEmpty(m_InformationManager.getKrb5ConfFile())) {
            System.setProperty("java.security.krb5.conf", m_InformationManager.getKrb5ConfFile());
        }
        // The JAAS configuration is installed for the whole JVM before any proxy starts.
        Configuration.setConfiguration(new KrbConfiguration(m_InformationManager.getComputerDnsName(),
                m_InformationManager.getKrb5KeyTabFile(), m_InformationManager.getKrb5TicketCacheFileSpec()));

        m_InformationManager.setControllerChannelFactory(new ControllerConnectionFactory());

        m_InformationManager.setCeipHeartBeat(new CeipHeartBeat(m_InformationManager));
        m_InformationManager.getCeipHeartBeat().startHeartbeat();

        // The LDAP server list is filled before the monitor and the LDAP proxy are built on the
        // same manager.
        m_InformationManager.ObtainListOfLdapServer();
        m_LdapServerMonitor = new LdapServerMonitor(m_InformationManager);
        m_LdapServerMonitor.start();

        m_CbpProxy = new CbpProxy(m_InformationManager);
        m_KrbProxy = new KrbProxy(m_InformationManager);
        m_LdapProxy = new LdapProxy(m_InformationManager);
        m_FasProxy = new FasProxy();
        // CbpProxy.start returns at once and runs its services on the "Cbp Proxy" thread.
        m_CbpProxy.start();
        m_KrbProxy.start();
        m_LdapProxy.start();
        m_FasProxy.start();
        Log.trace("App.Start: Proxy App started.");
    }

    public void stop() {
        Log.trace("App.Stop: Stopping Proxy App ...");
        // The proxies stop first, then the monitor, then the heartbeat and manager they were built
        // on. The null checks cover fields left unassigned when start threw before reaching them.
        if (m_CbpProxy != null) {
            m_CbpProxy.stop();
            m_KrbProxy.stop();
            m_LdapProxy.stop();
            m_FasProxy.stop();
        }
        if (m_LdapServerMonitor != null) {
            m_LdapServerMonitor.stop();
        }
        if (m_InformationManager != null) {
            if (m_InformationManager.getCeipHeartBeat() != null) {
                m_InformationManager.getCeipHeartBeat().close();
            }
            m_InformationManager.close();
        }
        // Set last, so waitFor in main returns only after everything above has been closed.
        stopped.set();
        Log.trace("App.Stop: Proxy App stopped.");
    }

    public void waitFor() {
        stopped.waitOne();
    }

    public static void main(String[] args) {
        try {
            // The hook is registered before start, so it is in place while start is still running.
            Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        App.get().stop();
                    } catch (Exception e) {
                        Log.error(String.format("App.Stop: Exception raised during stop. Error: %s", e.getMessage()));
                        Log.debug("Exception: ", e);
                    }
                }
            }));

            // If start throws, the catch below logs the error and main returns without calling
            // waitFor.
            App.get().start(args);
            App.get().waitFor();
        } catch (Exception e) {
            Log.error(e.getMessage());
            Log.debug("Exception: ", e);
        }
    }
}
