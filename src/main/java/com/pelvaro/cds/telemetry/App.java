/*
 * Boots the telemetry proxy process: main logs runtime and manifest versions, registers a shutdown
 * hook, then drives the lazily built singleton through start, waitFor and scheduler. Construction
 * opens the local and policy registry keys and builds an InformationManager from them. It applies
 * that manager's Kerberos settings to the JVM-wide krb5.conf property and JAAS configuration, and
 * only then creates the TelemetryProxy. The stopped event is shared between stop and waitFor, and
 * the scheduler thread calls stop once the idle timeout elapses with no reset signal.
 */
package com.pelvaro.cds.telemetry;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.KrbConfiguration;
import com.pelvaro.cds.common.ManualResetEvent;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.TelemetryConstants;

import javax.security.auth.login.Configuration;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class App {
    /**
     * Exception to be thrown when one of the registry keys is not available.
     */
    public static class RegistryNotFoundException extends RuntimeException {
        public RegistryNotFoundException(String reason) {
            super(reason);
        }

        private static final long serialVersionUID = -6459912045937536299L;
    }

    // log4j object
    private static final Logger Log = Logger.getLogger(App.class);

    // Stop is set
    private ManualResetEvent stopped = new ManualResetEvent(true);

    //Information manager
    private InformationManager m_InformationManager;

    // Telemetry proxy agent service
    private TelemetryProxy telemetryProxy;

    /**
     * Stays null if the constructor throws, so a later get() runs the whole constructor again.
     */
    private static App singleton;

    /**
     * Synchronized so concurrent callers, such as main and the shutdown hook, build at most one
     * App. The first call does all registry and Kerberos setup and passes any exception from it to
     * its caller.
     */
    public static synchronized App get() {
        if (singleton == null) {
            singleton = new App();
        }
        return singleton;
    }

    private App() {
        Registry registry = new Registry();

        //Read the Initialize Default & Policy Registry Keys
        IRegistryKey registryRoot = null;
        IRegistryKey policyRegistryRoot = null;


        // Both keys must open; a missing one aborts construction with RegistryNotFoundException
        // before any Kerberos or proxy setup happens.
        registryRoot = registry.localMachine().openSubkey("Software/Citrix/VirtualDesktopAgent");

        if (registryRoot == null) {
            throw new RegistryNotFoundException("LOCAL registry could not be initialized.");
        }

        Log.trace("App.App: Successfully opened LOCAL registry keys");
        Log.trace("App.App: Before opening POLICY registry keys");


        policyRegistryRoot = registry.localMachine().openSubkey("Software/Policies/Citrix/VirtualDesktopAgent");

        if (policyRegistryRoot == null) {
            throw new RegistryNotFoundException("POLICY registry could not be initialized.");
        }

        Log.trace("App.App: Successfully opened POLICY registry keys");

        m_InformationManager = new InformationManager(registryRoot, policyRegistryRoot);

        // A krb5.conf path already given as a system property wins; the registry value is applied
        // only when the property is unset or empty and the registry holds a non-empty path.
        if (StringUtils.isEmpty(System.getProperty("java.security.krb5.conf"))
                && StringUtils.isNotEmpty(m_InformationManager.getKrb5ConfFile()))
        {
            System.setProperty("java.security.krb5.conf",
                    m_InformationManager.getKrb5ConfFile());

            Log.debug(String.format("Krb5.conf: %s", m_InformationManager.getKrb5ConfFile()));
        }

        // Replaces the JVM-wide JAAS configuration, built from the host DNS name, keytab and
        // ticket cache spec; InformationManager resolves the last two from the policy key first,
        // then the local key.
        Configuration.setConfiguration(new KrbConfiguration(m_InformationManager.getComputerDnsName(),
                m_InformationManager.getKrb5KeyTabFile(), m_InformationManager.getKrb5TicketCacheFileSpec()));

        Log.debug(String.format("Dns name: %s", m_InformationManager.getComputerDnsName()));
        Log.debug(String.format("Krb5.keytab: %s", m_InformationManager.getKrb5KeyTabFile()));
        Log.debug(String.format("Krb5 ticket cache file spec: %s",
                m_InformationManager.getKrb5TicketCacheFileSpec()));

        // The proxy is created last, after the Kerberos configuration above is in place.
        Log.trace("AgentService.ActualStart: Before Create controller channel factory");


        //Create service impl objects
        telemetryProxy = new TelemetryProxy(m_InformationManager);
    }

    /**
     * args is accepted but not used; start only delegates to the proxy.
     */
    public void start(String[] args) {
        Log.trace("App.Start: Starting Telemetry Proxy App ..." );
        telemetryProxy.start();
    }

    /**
     * Can run from both the shutdown hook and the scheduler thread. The event is set after the
     * proxy's stop call returns, so a waiter in waitFor resumes only after that.
     */
    public void stop() {

        Log.trace("App.Stop: Stopping Telemetry Proxy App ..." );
        telemetryProxy.stop();

        // Order app to stop
        stopped.set();

        Log.trace("App.Stop: Telemetry Proxy App stopped.");
    }

    /**
     * Waits on the stopped event shared with stop, which changes it through set().
     */
    public void waitFor() {
        stopped.waitOne();
    }


    public static void main(String[] args) {

        try {

            //Logging for Java Version and Telemetry Proxy Assembly version
            logJavaVersion();
            logTelemetryProxyVersion();

            /* Hook shutdown event */
            Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                // Runs at JVM shutdown; exceptions are logged here because nothing else catches
                // them on the hook thread. If construction failed in main, get() here retries it.
                public void run() {
                    try {
                        App.get().stop();
                    } catch (Exception e) {
                        Log.error(e.getMessage());
                        Log.debug("Exception: ", e);
                    }
                }
            }));

            // Order matters: the idle-timeout thread is launched only after waitFor returns.
            App.get().start(args);

            App.get().waitFor();

            App.get().scheduler();

        } catch (RegistryNotFoundException ex) {
            // Registry failures get the same handling as any other exception: message at error
            // level, stack trace at debug level.
            Log.error(ex.getMessage());
            Log.debug("Exception: ", ex);
        } catch (Exception e) {
            Log.error(e.getMessage());
            Log.debug("Exception: ", e);
        }
    }


    /**
     * Starts a separate thread that counts idle minutes and calls stop when the count reaches the
     * configured timeout.
     */
    private void scheduler(){
        //Exit TelemetryProxy on a Timer set on the Registry if the TelemetryProxy hasn't been in use
        //during the last 'TelemetryServiceIdleTimeoutInMinutes' minutes

        new Thread(new Runnable() {
            @Override public void run() {
                // Timeout comes from TelemetryServiceIdleTimeoutInMinutes, 15 when unset or
                // unparsable, and is raised to at least 10; a stored 0x5 becomes 10 minutes.
                int scheduledTime = RegistryUtil.getRegIntValue(15,
                        "HKLM\\Software\\Citrix\\VirtualDesktopAgent", "TelemetryServiceIdleTimeoutInMinutes");

                if (scheduledTime < 10)
                {
                    scheduledTime = 10;
                }

                // Each pass sleeps one minute. A reset seen in a pass sets timer to 0 and the
                // increment makes it 1, so that minute counts as the first: with a 15-minute
                // timeout, 14 more full minutes must pass before stop.
                for(int timer = 0; timer < scheduledTime ; timer ++)
                {
                    try {
                        Thread.sleep(60000);

                        Log.trace(String.format("App.scheduler: resetTimer value: %s" , TelemetryConstants.IsReset));
                        if(TelemetryConstants.IsReset)
                        {
                            Log.debug("APP.scheduler: observe reset signal, reset timer to 0");
                            timer = 0;

                            // IsReset is shared static state; clearing it consumes the signal, so
                            // one reset restarts the count only once.
                            TelemetryConstants.IsReset = false;
                        }

                        Log.trace(String.format("App.scheduler: Telemetry service isn't using for %s minutes." , timer + 1));
                    } catch (InterruptedException e) {
                        // An interrupted sleep is only logged; that pass still counts as a minute.
                        Log.error(e.getMessage());
                    }
                }

                // Reached after scheduledTime passes counted without a further reset.
                Log.info(String.format("App.scheduler: Telemetry service isn't using for more than %s minutes, hence stopping it." , scheduledTime));

                //Stop Telemetry Proxy service
                App.get().stop();

                //Ensure the thread is interrupted
                Thread.currentThread().interrupt();
            }
        }).start();
    }


    /**
     * Each of the five properties falls back to a placeholder when null; a SecurityException from
     * any read skips the whole log line.
     */
    private static void  logJavaVersion()
    {
        try
        {
            String java_version = System.getProperty("java.version") != null ? System.getProperty("java.version") : "<Missing property 'java.version'>";
            String java_runtime_name = System.getProperty("java.runtime.name") != null ? System.getProperty("java.runtime.name") : "<Missing property 'java.runtime.name'>";
            String java_vm_name = System.getProperty("java.vm.name") != null ? System.getProperty("java.vm.name") : "<Missing property 'java.vm.name'>";
            String java_vm_version = System.getProperty("java.vm.version") != null ? System.getProperty("java.vm.version") : "<Missing property 'java.vm.version'>";
            String java_vm_info = System.getProperty("java.vm.info") != null ? System.getProperty("java.vm.info") : "<Missing property 'java.vm.info'>";

            Log.info(String.format("Java version \"%s\". %s. %s (build %s, %s)", java_version, java_runtime_name, java_vm_name, java_vm_version, java_vm_info));
        }
        catch (SecurityException ex)
        {
            Log.trace(String.format("App.GetJavaVersion: Encountered SecurityException getting System property. Error: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    /**
     * Both manifest versions present are logged at info level; a partial or missing pair only at
     * trace level. getPackage returns null when the class loader defines no package information.
     */
    private static void logTelemetryProxyVersion()
    {
        final Package pkg = App.class.getPackage();
        if (pkg != null)
        {
            String specVersion = pkg.getSpecificationVersion();
            String impVersion = pkg.getImplementationVersion();
            if ((specVersion != null) && (impVersion != null))
            {
                Log.info(String.format("%s, %s", specVersion, impVersion));
            }
            else if (specVersion != null)
            {
                Log.trace(String.format("App.logTelemetryProxyVersion: The Telemetry proxy specification version is '%s'. The implementation version is not present in the manifest.", specVersion));
            }
            else if (impVersion != null)
            {
                Log.trace(String.format("App.logTelemetryProxyVersion: The Telemetry proxy implementation version is '%s'. The specification version is not present in the manifest.", impVersion));
            }
            else
            {
                Log.trace("App.logTelemetryProxyVersion: The Telemetry proxy specification version and implementation version are not present in the manifest.");
            }
        }
        else
        {
            Log.trace("App.logTelemetryProxyVersion: Could not retrieve App.class package");
        }
    }
}
