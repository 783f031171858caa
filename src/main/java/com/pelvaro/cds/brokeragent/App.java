/*
 * Runs the broker agent as a process-wide singleton whose lifetime is tracked by a
 * ManualResetEvent. main registers a JVM shutdown hook that calls stop, then calls start and parks
 * in waitFor until that event is set. start resets the event before starting the AgentService;
 * stop waits three seconds, stops the service, then sets the event so waitFor returns and main
 * logs its stopping marker. A RegistryNotFoundException from startup gets its own log entry; any
 * other exception is logged as unhandled.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.ManualResetEvent;

import org.apache.log4j.Logger;

public class App {
    private static final Logger Log = Logger.getLogger(App.class);
    /**
     * Reset by start and set by stop; waitFor waits on it, so it ties the main thread's return to
     * the service having stopped.
     */
    private ManualResetEvent stopped;
    private AgentService service;
    private static App singleton;

    /**
     * Lazily built under the class lock, so main and the shutdown hook thread always get the same
     * App instance.
     */
    public static synchronized App get() {
        if (singleton == null) {
            singleton = new App();
        }

        return singleton;
    }

    private App() {
        // Built with true, which is the same state stop leaves it in, until start resets it.
        stopped = new ManualResetEvent(true);
        service = new AgentService();
    }

    public void start(String[] args) {
        Log.trace("App.Start: Starting BrokerAgent App ...");
        // Reset comes before service.start so a later waitFor blocks until stop sets the event
        // again.
        stopped.reset();
        service.start(args);
        Log.trace("App.Start: BrokerAgent App started.");
    }

    public void stop() {
        Log.trace("App.Stop: Stopping BrokerAgent App ...");

        // Short pause before stopping the service.
        try {
            // Waits 3000 ms; an interrupt ends the wait early, is logged, and the service is still
            // stopped.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            Log.error(String.format("App.Stop: Exception raised during stop. Error: %s", e.getMessage()));
            Log.debug("InterruptedException : ", e);
        }

        service.stop();
        // Set only after service.stop returns, so the thread in waitFor resumes only once the
        // service is down.
        stopped.set();
        Log.trace("App.Stop: BrokerAgent App stopped.");
    }

    public void waitFor() {
        stopped.waitOne();
    }

    public static void main(String[] args) {
        try {
            Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentStartingMarker));

            logJavaVersion();

            logBrokerAgentVersion();

            // Installs code that schedules to run at a time when the Java Virtual Machine is shutting down.
            Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        get().stop();
                    } catch (Exception e) {
                        Log.error(Strings.getFormattedString(Strings.Id.WorkerAgentShutdownFailed, e
                            .getMessage()));
                        Log.debug("Exception: ", e);
                    }
                }
            }));

            // The main thread blocks in waitFor until stop sets the event, normally from the
            // shutdown hook.
            App.get().start(args);
            App.get().waitFor();

            Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentStoppingMarker));
        }
        catch (AgentService.RegistryNotFoundException ex) {
            Log.error(Strings.getFormattedString(Strings.Id.WorkerAgentFailedToStartBadDb, ex.getMessage(),
                    ex.getClass().getSimpleName()));
            Log.debug("Exception: ", ex);
        }
        catch (Exception e) {
            Log.error(Strings.getFormattedString(Strings.Id.WorkerAgentUnhandledException, e.getMessage()));
            Log.debug("Exception: ", e);
        }
    }

    private static void logJavaVersion() {
        try {
            // Each property read falls back to placeholder text when it is null, so the version
            // line is always fully formatted.
            String java_version = System.getProperty("java.version") != null ? System.getProperty("java.version")
                 : "<Missing property 'java.version'>";
            String java_runtime_name = System.getProperty("java.runtime.name") != null ? System
                   .getProperty("java.runtime.name") : "<Missing property 'java.runtime.name'>";
            String java_vm_name = System.getProperty("java.vm.name") != null ? System.getProperty("java.vm.name")
                       : "<Missing property 'java.vm.name'>";
            String java_vm_version = System.getProperty("java.vm.version") != null ? System
                     .getProperty("java.vm.version") : "<Missing property 'java.vm.version'>";
            String java_vm_info = System.getProperty("java.vm.info") != null ? System.getProperty("java.vm.info")
                       : "<Missing property 'java.vm.info'>";

            Log.info(String.format("Java version \"%s\". %s. %s (build %s, %s)", java_version,
                java_runtime_name, java_vm_name, java_vm_version, java_vm_info));
        }
        // If the System properties cannot be read, the Java runtime version is simply not logged.
        catch (SecurityException ex) {
            Log.info(Strings.getFormattedString(Strings.Id.UnableToDetermineJavaVersion));
            Log.trace(String
                .format(
                    "App.GetJavaVersion: Encountered SecurityException getting System property. Error: %s",
                    ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    private static void logBrokerAgentVersion() {
        // getPackage may return null, and the version strings come from the JAR manifest, so
        // either may be absent.
        Package pkg = App.class.getPackage();
        if (pkg != null) {
            String specVersion = pkg.getSpecificationVersion();
            String impVersion = pkg.getImplementationVersion();

            // The full version line needs both values; otherwise the unknown-version message is
            // logged plus a trace saying which value, if any, was found.
            if (specVersion != null && impVersion != null) {
                Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentVersion, specVersion,
                    impVersion));
            } else {
                Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentVersionUnknown));
                if (specVersion != null)
                {
                    Log.trace(String
                            .format(
                                "App.LogBrokerAgentVersion: The broker agent specification version is '%s'. The implementation version is not present in the manifest.",
                                specVersion));
                }
                else if (impVersion != null)
                {
                    Log.trace(String
                            .format(
                                "App.LogBrokerAgentVersion: The broker agent implementation version is '%s'. The specification version is not present in the manifest.",
                                impVersion));
                }
                else
                {
                    Log.trace("App.LogBrokerAgentVersion: The broker agent specification version and implementation version are not present in the manifest.");
                }
            }
        }
        else
        {
            Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentVersionUnknown));
            Log.trace("App.LogBrokerAgentVersion: Could not retrieve App.class package");
        }
    }
}
