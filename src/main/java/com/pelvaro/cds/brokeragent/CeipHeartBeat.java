/*
 * Sends a periodic analytics heartbeat for this machine to the Google Analytics collect endpoint
 * from a background thread. The constructor reads the OS type from the information manager, and
 * the machine ID, version, period and tracking ID from the registry. It then builds one POST
 * request whose form body is reused for every send. startHeartbeat checks a registry disable flag
 * and starts the sender thread, which waits on a manual-reset terminate event between sends.
 * stopHeartbeat signals that event and waits for the thread, and close stops the thread and drops
 * the event, after which stopHeartbeat does nothing.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.EventsWaiter;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.IWaitEvent;
import com.pelvaro.cds.common.ManualResetEvent;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CeipHeartBeat implements ICeipHeartBeat
{
    private static final Logger Log = Logger.getLogger(CeipHeartBeat.class);

    /**
     * Consulted only in the constructor, for the OS type sent as cd1.
     */
    private final IInformationManager m_InformationManager;

    /**
     * Fixed endpoint for every heartbeat POST; unlike the tracking ID, it is not read from the
     * registry.
     */
    private final String GA_COLLECT_SERVER = "https://www.google-analytics.com/collect";
    // This is the tracking ID for CEIP RLS account
    private final String DEFAULT_GA_TRACKING_ID_RLS = "UA-00000000-1";
    // This is the tracking ID for CEIP DEV account
    private final String DEFAULT_GA_TRACKING_ID_DBG = "UA-00000000-2";

    /**
     * Filled by getTrackingID and not null once it has run, because it starts from the DBG ID and
     * an empty registry value is replaced.
     */
    private String m_TrackingID;
    /**
     * Persistent GUID sent as both cid and the event label; null when the CEIP key can't be
     * opened, which makes the constructor stop before building the request.
     */
    private String m_MachineID;

    private String m_OS;
    /**
     * Stays null if the version key can't be opened, and string concatenation then writes the text
     * null into cd3.
     */
    private String m_VdaVersion;
    /**
     * Gap between sends after the first one; null when the constructor returned early.
     */
    private TimeSpan m_HbPeroid;

    /**
     * Set by startHeartbeat and cleared by stopHeartbeat or close; only one reference is kept.
     */
    private Thread m_HeartBeatThread;
    /**
     * A stop that begins during a POST blocks on this lock until that POST returns.
     */
    private final Object m_HeartBeatLock = new Object();

    /**
     * Makes the terminate event and runs the timed waits; the sender treats a waitAny result of 0
     * as the event being set and -1 as a timeout.
     */
    private EventsWaiter m_eventsWaiter = new EventsWaiter();
    /**
     * Manual reset, so once set it stays signalled for the first-send delay and every loop wait
     * until startHeartbeat resets it; close sets it to null.
     */
    private ManualResetEvent m_TerminateHeartbeatThreadEvent;

    /**
     * Guards close so its shutdown runs only once.
     */
    private boolean m_Disposed;

    /**
     * UTF-8 form body built once; null if the constructor returned early or threw before reaching
     * it.
     */
    private byte[] m_PostData;
    /**
     * Built once and reused for every send; if null, the first send throws and is logged, and the
     * next one ends the sender loop.
     */
    private PostRequest m_PostRequest;

    /**
     * Setup failures inside the try are logged, not thrown, leaving the later fields unset.
     */
    public CeipHeartBeat(final IInformationManager informationManager)
    {
        m_InformationManager = informationManager;

        // Event used to stop the heartbeat thread
        m_TerminateHeartbeatThreadEvent = m_eventsWaiter.newManualResetEvent(false);

        // The event is made before this try so startHeartbeat, stopHeartbeat and close still have
        // it when the rest of setup fails.
        try
        {
            m_OS = m_InformationManager.getOsType();

            // Fills m_MachineID, generating and storing a GUID on first use, and must run before
            // the null check below.
            getMachineID();

            if (null == m_OS || null == m_MachineID)
            {
                Log.debug(String.format("CeipHeartBeat.StartHeartbeat: get OS info or m_MachineID null"));
                // Returning here leaves m_HbPeroid, m_TrackingID and m_PostRequest null.
                return;
            }

            getVdaVersion();
            getHbPeroid();
            getTrackingID();

            // Google Analytics Measurement Protocol v1 event hit; e.g. with GUID g, OS type W and
            // version 7.1 the body reads
            // v=1&tid=<id>&cid=g&cd1=W&cd3=7.1&t=event&ec=heartbeat&ea=cid&el=g.
            String ga_data = "v=1" +
                    "&tid=" + m_TrackingID +                    // Tracking ID under which the event will be recorded
                    "&cid=" + m_MachineID +                     // CitrixVDA Machine ID
                    "&cd1=" + m_OS +                            // OperatingSystem
                    "&cd3=" + m_VdaVersion +                    // CitrixVDA version
                    "&t=event" +                                // Event type
                    "&ec=heartbeat" +                           // Event category
                    "&ea=cid" +                                 // Event action
                    "&el=" + m_MachineID;                       // Event label

            // The bytes are fixed here, so registry changes after construction don't reach later
            // sends.
            m_PostData = ga_data.getBytes(StandardCharsets.UTF_8);
            m_PostRequest = new PostRequest(GA_COLLECT_SERVER, m_PostData);
        }
        catch (Exception e)
        {
            Log.debug(String.format("CeipHeartBeat.CeipHeartBeat: exception "
                        + "from CeipHeartBeat(). Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
        }
    }

    /**
     * A non-empty GATrackingId value wins. Otherwise the RLS ID is used unless ProductVersion is
     * exactly "Debug build". The DBG ID stays when the CEIP key or the build type key is absent, or
     * reading GATrackingId throws.
     */
    private void getTrackingID()
    {
        Registry registry = new Registry();
        IRegistryKey ceipRegKey = null;
        IRegistryKey systemRegKey = null;

        // Set up the default tracking ID which is DEBUG site
        m_TrackingID = DEFAULT_GA_TRACKING_ID_DBG;

        try
        {
            // Read the GA Tracking ID from CEIP registry root key. It could be either the DEBUG or RLS account.
            ceipRegKey = registry.localMachine().openSubkey("Software/Citrix/CEIP", false);
            if (ceipRegKey != null)
            {
                try
                {
                    m_TrackingID = ceipRegKey.getValue("GATrackingId", String.class);
                    if (null != m_TrackingID && !StringUtils.isEmpty(m_TrackingID))
                    {
                        Log.trace(String.format("CeipHeartBeat.GetTrackingID: "
                                + "Get registry key %s value %s", "GATrackingId", m_TrackingID));
                    }
                    else
                    {
                        // If GATrackingId is not set, pick the ID from the build type.
                        // getValue left null here: the default stays when the build type key is absent
                        m_TrackingID = DEFAULT_GA_TRACKING_ID_DBG;
                        try
                        {
                            // Opened only when GATrackingId is empty, and closed in its own
                            // finally before the CEIP key is closed.
                            systemRegKey = registry.localMachine().openSubkey("System/CurrentControlSet/Control/Citrix", false);
                            if (systemRegKey != null)
                            {
                                try
                                {
                                    // Detect the build type to decide what's ID to use
                                    String productVersion = systemRegKey.getValue("ProductVersion", String.class);
                                    // A null ProductVersion also fails the equals check, so a
                                    // present key with no value yields the RLS ID.
                                    m_TrackingID = ("Debug build".equals(productVersion)) ? DEFAULT_GA_TRACKING_ID_DBG : DEFAULT_GA_TRACKING_ID_RLS;
                                }
                                finally
                                {
                                    systemRegKey.close();
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            // Caught here so the ID keeps the DBG default and the error never
                            // reaches the outer catch's message about the CEIP key.
                            Log.debug(String.format("CeipHeartBeat.GetTrackingID: "
                                    + "Cannot open or failed to find registry key %s. Error: %s",
                                    "ProductVersion", e.getMessage()));
                            Log.debug("Exception: ", e);
                        }
                    }
                }
                finally
                {
                    ceipRegKey.close();
                }
            }
        }
        catch (Exception e)
        {
            Log.debug(String.format("CeipHeartBeat.GetTrackingID: "
                    + "Cannot open or failed to find Ceip %s key. Error: %s",
                    "GATrackingId", e.getMessage()));
            Log.debug("Exception: ", e);
            return;
        }
        finally
        {
            registry.close();
        }
    }

    /**
     * Reuses the stored CEIPMachineGuid so every run reports the same ID, and writes a random one
     * when it is missing or empty. If setValue throws after generation, the new ID stays in the
     * field unsaved, so the next start generates another.
     */
    private void getMachineID()
    {
        Registry registry = new Registry();
        IRegistryKey ceipRegKey = null;

        try
        {
            // Read the Machine Guid from CEIP registry root key.
            ceipRegKey = registry.localMachine().openSubkey("Software/Citrix/CEIP", true);
            if (ceipRegKey != null)
            {
                try
                {
                    m_MachineID = ceipRegKey.getValue("CEIPMachineGuid", String.class);
                    if (null == m_MachineID || StringUtils.isEmpty(m_MachineID))
                    {
                        Log.trace(String.format("CeipHeartBeat.GetMachineID: "
                                + "Unable to get registry key %s value. Generate one and save it.",
                                "CEIPMachineGuid"));
                        // randomUUID yields a version 4 UUID whose toString is the 36-character
                        // hyphenated form.
                        m_MachineID = UUID.randomUUID().toString();
                        ceipRegKey.setValue("CEIPMachineGuid", m_MachineID);
                    }
                }
                finally
                {
                    ceipRegKey.close();
                }
            }
        }
        catch (Exception e)
        {
            Log.debug(String.format("CeipHeartBeat.GetMachineID: "
                    + "Cannot open or failed to find registry key %s . Error: %s",
                    "CEIPMachineGuid", e.getMessage()));
            Log.debug("Exception: ", e);
            return;
        }
        finally
        {
            registry.close();
        }
    }

    /**
     * m_VdaVersion ends empty only when the key exists with a null default value; an absent key or
     * an exception leaves it null.
     */
    private void getVdaVersion()
    {
        Registry registry = new Registry();
        IRegistryKey vdaVersionRegKey = null;

        try
        {
            vdaVersionRegKey =
                    registry.localMachine().openSubkey("Software/Citrix/Versions/Citrix Virtual Desktop Agent", false);
            if (vdaVersionRegKey != null)
            {
                try
                {
                    m_VdaVersion = vdaVersionRegKey.getValue(null, String.class);    // Get Default value
                    if (null == m_VdaVersion)
                    {
                        // Just in case this happens, use empty as default
                        Log.trace(String.format("CeipHeartBeat.GetVdaVersion: "
                                + "Got VDA Version value null, use empty instead."));
                        m_VdaVersion = "";
                    }
                }
                finally
                {
                    vdaVersionRegKey.close();
                }
            }
        }
        catch (Exception e)
        {
            Log.debug(String.format("CeipHeartBeat.GetVdaVersion: "
                    + "Cannot open or failed to find registry key %s. Error: %s",
                    "Software/Citrix/Versions/Citrix Virtual Desktop Agent", e.getMessage()));
            Log.debug("Exception: ", e);
            return;
        }
        finally
        {
            registry.close();
        }
    }

    /**
     * The default is set before any registry access, so a missing key, an exception or a value of
     * 0 or below keeps 15 minutes; e.g. CEIPHbPeroid 60 gives a 60 minute period, while -5 keeps
     * 15.
     */
    private void getHbPeroid()
    {
        // Set default heartbeat peroid to 15 minutes
        m_HbPeroid = new TimeSpan(0, 15, 0);

        Registry registry = new Registry();
        IRegistryKey ceipRegKey = null;

        try
        {
            // CEIPHbPeroid to set the heartbeat peroid, in minutes, in CEIP Root Key.
            ceipRegKey = registry.localMachine().openSubkey("Software/Citrix/CEIP", false);
            if (ceipRegKey != null)
            {
                try
                {
                    Integer hbPeriod = ceipRegKey.getValue("CEIPHbPeroid", Integer.class);
                    if (null != hbPeriod && hbPeriod > 0)
                    {
                        Log.trace(String.format("CeipHeartBeat.GetHbPeroid: "
                                + "Got registry key %s value %d.", "CEIPHbPeroid", hbPeriod));
                        m_HbPeroid = TimeSpan.fromMinutes(hbPeriod);
                    }
                }
                finally
                {
                    ceipRegKey.close();
                }
            }
        }
        catch (Exception e)
        {
            Log.debug(String.format("CeipHeartBeat.GetHbPeroid: "
                    + "Cannot open or failed to find Ceip registry key %s. Error: %s",
                    "CEIPHbPeroid", e.getMessage()));
            Log.debug("Exception: ", e);
            return;
        }
        finally
        {
            registry.close();
        }
    }

    /**
     * Starts a sender only when the CEIP key opens and CeipHeartBeatDisable is absent or 0; e.g. a
     * value of 1 just logs. A missing key or any read error leaves no thread. Each call replaces
     * m_HeartBeatThread, so calls must alternate with stopHeartbeat, and the reset below needs the
     * event that close sets to null.
     */
    @Override
    public void startHeartbeat()
    {
        // Reset stop event so the thread can be restarted
        m_TerminateHeartbeatThreadEvent.reset();

        Registry registry = new Registry();
        IRegistryKey ceipRegKey = null;

        try
        {
            // Read the HB disable Value from subkey. If it is set to non-zero, not sending heartbeat.
            ceipRegKey = registry.localMachine().openSubkey("Software/Citrix/CEIP");
            if (ceipRegKey != null)
            {
                try
                {
                    Integer hbDisable = ceipRegKey.getValue("CeipHeartBeatDisable", Integer.class);
                    if (null == hbDisable || hbDisable == 0)
                    {
                        m_HeartBeatThread = new Thread(new Task.Task0<Void>()
                        {
                            @Override
                            public void run()
                            {
                                // Reads m_HbPeroid when the thread runs, not when it is created.
                                sendCeipHeartBeat(m_HbPeroid);
                            }
                        });

                        // The name identifies the sender in thread dumps.
                        m_HeartBeatThread.setName("CEIP Heartbeat");
                        m_HeartBeatThread.start();
                    }
                    else
                    {
                        Log.trace(String.format("CeipHeartBeat.StartHeartbeat: "
                                + "Read reg key CeipHeartBeatDisable = %d",
                                hbDisable));
                    }
                }
                catch (Exception e)
                {
                    // Reached when reading the flag or starting the thread throws; nothing runs
                    // until the next call, and the finally still closes the key.
                    Log.debug(String.format("CeipHeartBeat.StartHeartbeat: "
                            + "Cannot open or failed to find Ceip Heartbeat Disable registry key. Error: %s", e.getMessage()));
                    Log.debug("Exception: ", e);
                }
                finally
                {
                    ceipRegKey.close();
                }
            }
        }
        catch (Exception e)
        {
            Log.debug(String.format("CeipHeartBeat.StartHeartbeat: "
                    + "Cannot open or failed to find Ceip root registry key. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
            return;
        }
        finally
        {
            registry.close();
        }
    }

    /**
     * Sets the terminate event, then blocks until the sender thread ends, holding m_HeartBeatLock,
     * which the sender also takes around each send, except while waiting. Clearing
     * m_HeartBeatThread makes a later call only set the event.
     */
    @Override
    public void stopHeartbeat()
    {
        // Use m_HeartBeatLock to protect this function from racing with other actions
        synchronized (m_HeartBeatLock)
        {
            if (m_TerminateHeartbeatThreadEvent != null)
            {
                m_TerminateHeartbeatThreadEvent.set();
                if (m_HeartBeatThread != null)
                {
                    // Each wait(100) releases the lock for up to 100 ms so the sender can finish a
                    // POST or leave its loop, then isAlive is checked again; an interrupt jumps to
                    // the catch.
                    try
                    {
                        // wait, not join: a sender that finished its sleep or wait needs the lock to end
                        while (m_HeartBeatThread.isAlive()) m_HeartBeatLock.wait(100);
                    }
                    catch (Exception e)
                    {
                        Log.debug(String.format("CeipHeartBeat.StopHeartbeat: "
                                + "Heartbeat terminating exception. Error: %s", e.getMessage()));
                        Log.debug("Exception: ", e);
                    }

                    // Cleared even after an interrupt, when the thread may still be running.
                    m_HeartBeatThread = null;
                }
            }
            // else - terminate heartbeat event was not defined, e.g. after close()
        }
    }

    /**
     * Sends once after a fixed 30 second delay, then once per waitTimeout. A terminate signal
     * during the delay ends the thread.
     */
    private void sendCeipHeartBeat(final TimeSpan waitTimeout)
    {
        // Wait 30 seconds before sending the first heartbeat
        try
        {
            // Any result other than 0, the timeout included, falls through to the first send.
            if (m_eventsWaiter.waitAny(new IWaitEvent[] { m_TerminateHeartbeatThreadEvent }, new TimeSpan(0, 0, 30)) == 0)
            {
                return;
            }
            // Lock held so stopHeartbeat cannot complete while this POST is in flight.
            synchronized (m_HeartBeatLock)
            {
                // Only the exact string success counts as delivered; any other reply, null
                // included, is just logged, and the loop below still runs.
                String res = m_PostRequest.send();
                if (!"success".equals(res))
                {
                    Log.trace("CeipHeartBeat.SendCeipHeartBeat: Sending ceip first heartbeat failed");
                }
                else
                {
                    Log.trace("CeipHeartBeat.SendCeipHeartBeat: Send ceip first heartbeat");
                }
            }
        }
        catch (Exception ex)
        {
            // A thrown first send, such as one on a null request, is only logged; the periodic
            // loop still starts.
            Log.debug(String.format("CeipHeartBeat.SendCeipHeartBeat: "
                    + "Ping2 Exception %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }

        // Starting at DoNotDoPing2 means even an unexpected wait result on the first pass leads to
        // a send.
        DoPing2Values doPing2State = DoPing2Values.DoNotDoPing2;

        try
        {
            do
            {
                IWaitEvent[] events = new IWaitEvent[] { m_TerminateHeartbeatThreadEvent };

                // A set that arrives during a send stays signalled, so this wait returns 0 at once
                // on the next pass.
                int waitResult = m_eventsWaiter.waitAny(events, waitTimeout);

                switch (waitResult)
                {
                case -1:
                    // Wait timed out
                    doPing2State = DoPing2Values.DoImmediatePing2;
                    Log.trace("CeipHeartBeat.SendCeipHeartBeat: Ping now.");
                    break;

                case 0:
                    doPing2State = DoPing2Values.DoPing2TerminateThread;
                    Log.trace("CeipHeartBeat.SendCeipHeartBeat: Terminate heartbeat event received.");
                    break;

                default:
                    Log.debug(String.format("CeipHeartBeat.SendCeipHeartBeat: "
                            + "Unhandled wait result of '%d'.", waitResult));
                    break;
                }

                // Only the terminate result leaves the loop; a timeout and the default case both
                // lead to a send.
                if (doPing2State == DoPing2Values.DoPing2TerminateThread)
                {
                    break;
                }
                else
                {
                    try
                    {
                        synchronized(m_HeartBeatLock)
                        {
                            String res = m_PostRequest.send();
                            if (!"success".equals(res))
                            {
                                Log.trace("Sending ceip heartbeat failed");
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        Log.debug(String.format("CeipHeartBeat.SendCeipHeartBeat: "
                                + "Ping2 Exception %s", ex.getMessage()));
                        Log.debug("Exception: ", ex);
                        // A thrown send ends this thread for good; heartbeats resume only with
                        // another startHeartbeat.
                        break;
                    }
                }
            } while(true);
        }
        catch (RuntimeException e)
        {
            // Catches runtime errors from waitAny so the thread ends with a log entry rather than
            // an uncaught exception.
            Log.debug(String.format("CeipHeartBeat.StartHeartbeat: "
                    + "Runtime exception from sendCeipHeartBeat. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
        }
    }

    /**
     * Outcome of each wait; DoNotDoPing2 is only the initial value and is never assigned again.
     */
    private enum DoPing2Values
    {
        DoNotDoPing2,
        DoImmediatePing2,
        DoPing2TerminateThread,
    }

    /**
     * Runs once, guarded by m_Disposed: it stops the sender through stopHeartbeat, then sets and
     * drops the event, after which stopHeartbeat returns without doing anything.
     */
    @Override
    public void close()
    {
        if (m_Disposed)
        {
            Log.trace(String.format("CeipHeartBeat.Close: "
                    + "Exit, GA server connection s already disposed"));
            return;
        }

        stopHeartbeat();

        if (m_TerminateHeartbeatThreadEvent != null)
        {
            Log.trace("CeipHeartBeat.StopHeartbeat: Stopping Heartbeat");
            m_TerminateHeartbeatThreadEvent.set();
            if (m_HeartBeatThread != null)
            {
                try
                {
                    m_HeartBeatThread.join();
                }
                catch (Exception e)
                {
                    Log.debug(String.format("CeipHeartBeat.close: "
                            + "Heartbeat terminating exception. Error: %s", e.getMessage()));
                    Log.debug("Exception: ", e);
                }

                m_HeartBeatThread = null;
            }

            // startHeartbeat calls reset on this field, so it can't be used after close.
            m_TerminateHeartbeatThreadEvent = null;

            Log.trace("CeipHeartBeat.StopHeartbeat: Heartbeat should be stopped at this point");
        }

        m_Disposed = true;
    }
}
