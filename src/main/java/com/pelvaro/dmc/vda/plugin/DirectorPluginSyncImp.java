package com.pelvaro.dmc.vda.plugin;

import com.pelvaro.cds.ceip.CeipToServer;
import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.IPerformanceCounter;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.PerformanceCounterCategory;
import com.pelvaro.cds.common.PerformanceCounterName;
import com.pelvaro.cds.common.PerformanceCounters;
import com.pelvaro.cds.common.PluginException;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.dmc.vda.plugin.DirectorPluginSyncDataTypes.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.commons.lang.NullArgumentException;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Implementation of the DirectorPluginSync service.
 *
 * It only exposes methods and properties in the IDirectorPluginSyncInterface interface.
 */
public class DirectorPluginSyncImp implements IDirectorPluginSyncInterface
{
    //region Fields
    private static final Logger Log = Logger.getLogger(DirectorPluginSyncImp.class);
    private IRegistryKey m_RegistryKey;
    public static final String VdaRegistryRoot = "Software/Citrix/VirtualDesktopAgent";

    private static final String ceipShadowCountKey = "shadow_count";
    private static final String EnableSessionShadowing = "EnableSessionShadowing";
    private static final String ShadowingUseSSL = "ShadowingUseSSL";
    private static final String ShadowingReturnStr = "ShadowAllowed:%s;UseSSL:%s;PortNumber:%d;Password:%s";

    private static final int defaultEnableSessionShadowing = 1;
    private static final int defaultShadowingUseSSL = 0;

    private static final String g_ctxSessionKey = "Software/Citrix/Ica/Session/CtxSessions";
    private static final String g_pidStr = "VNCPID";
    private static final String g_passwdPath = "/var/xdl/.%s.passwd";
    private static final int g_passwdPathLength = 6;
    private static final int g_portLowerBound = 6001;
    private static final int g_portUpperBound = 6099;

    private static byte[] g_portLock = new byte[0];
    private static byte[] g_shadowLock = new byte[0];

    private String m_ScriptPath;
    private String m_ScriptExt;

    private boolean m_enableSessionShadowing;
    private boolean m_shadowingUseSSL;

    private static final UUID UUID_EMPTY = new UUID(0L, 0L);
    private static final SecureRandom random = new SecureRandom();

    private static Map<String, ShadowSession> shadowSessionMap = new HashMap<String, ShadowSession>();
    private static HashSet<Integer> portUsageSet = new HashSet<Integer>();
    //endregion

    //region Public Methods
    /**
     * Gets the session ID in Windows for the corresponding initial leaser session in the broker.
     */
    @Override
    public GetWindowsSessionIdReply GetWindowsSessionId(GetWindowsSessionIdPayload data)
    {
        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetWindowsSessionId: Enter - Session Key: %s", data.getBrokerSessionKey()));

        // Throw for an empty UUID.
        if (data.getBrokerSessionKey().compareTo(UUID_EMPTY) == 0)
        {
            throw new NullArgumentException("Director Plugin: Provided Session Key is NULL.");
        }

        // Create a reply and return the session ID.
        GetWindowsSessionIdReply reply = new GetWindowsSessionIdReply();
        reply.setWindowsSessionId(convertBrokeredSessionIdToActualSessionId(data.getBrokerSessionKey()));

        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetWindowsSessionId: Exit - Return Session ID: %d", reply.getWindowsSessionId()));
        return reply;
    }

    /**
     * Returns the ICA latency for the specified user; always reports 0.
     */
    @Override
    public GetIcaLatencyReply GetIcaLatency(GetIcaLatencyPayload data)
    {
        String userName = data.getUserName();

        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetIcaLatency: Enter - Username %s", userName));

        // Create a reply and return the latency.
        GetIcaLatencyReply reply = new GetIcaLatencyReply();
        reply.setLatency(0);

        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetIcaLatency: Exit - Username %s", userName));
        return reply;
    }

    /**
     * Returns disk operation specifications containing details about disk operations.
     */
    @Override
    public DiskOperationSpec GetDiskOperationSpec()
    {
        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetDiskOperationSpec: Enter"));

        // Create a reply and return the Disk Transfers per Second, and current Disk Queue Length.
        DiskOperationSpec reply = new DiskOperationSpec();
        reply.setAverageDiskTransfersPerSecond(getPhysicalTransfersPerSecond());
        reply.setDiskQueueLength((int)Math.round(getPhysicalDiskQueueLength()));

        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetDiskOperationSpec: Exit"));
        return reply;
    }

    /**
     * Enumerates all tasks within a session.
     */
    @Override
    public ArrayOfRunningApplication EnumerateTasks(EnumerateTasksPayload payload)
    {
        int sessionId = convertBrokeredSessionIdToActualSessionId(payload.getSessionId());

        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.EnumerateTasks: Enter - Session ID %d", sessionId));

        // Create new RunningApplication list.
        List<RunningApplication> runningApplications = new ArrayList<RunningApplication>();
        String appPid, appWinHandle, appTitle;

        // Run the script to get all running applications and get the string array of apps.
        String[] runningAppsStr = AgentUtils.execScriptMultiline(
                getScript("enumapps"),
                new String[]{String.valueOf(sessionId)});
        Log.trace(String.format("DirectorPluginSyncImp.EnumerateTasks: Successfully got tasks for session ID %d. Processing returned list.", sessionId));
        Log.debug(String.format("DirectorPluginSyncImp.EnumerateTasks: Returned %d applications", runningAppsStr.length));

        Pattern appStringPattern = Pattern.compile("([\\p{Digit}]+)[\\p{Space}]+([\\p{Digit}]+)[\\p{Space}]+(.*)", Pattern.UNICODE_CHARACTER_CLASS);
        for (String appStr : runningAppsStr)
        {
            Log.debug(String.format("Processing Application (PID    WinHandle    AppTitle): %s", appStr));
            // Use regex to split application string into pid, WinHandle and title.
            Matcher appMatcher = appStringPattern.matcher(appStr);

            // Trace the applications existence.
            Log.trace(String.format("DirectorPluginSyncImp.EnumerateTasks: Task: %s", appStr));

            if (appMatcher.find() && appMatcher.groupCount() == 3)
            {
                appPid = appMatcher.group(1);
                appWinHandle = appMatcher.group(2);
                appTitle = appMatcher.group(3);

                // Check whether tokens aren't empty.
                if (StringUtils.isNotEmpty(appPid) && StringUtils.isNumeric(appPid) &&
                        StringUtils.isNotEmpty(appWinHandle) && StringUtils.isNumeric(appWinHandle))
                {
                    int processId = Integer.parseInt(appPid);
                    long windowsHandle = Long.parseLong(appWinHandle);

                    // Create a new RunningApplication and add it to the list.
                    RunningApplication app = new RunningApplication();
                    app.setApplicationType(AppType.Local);
                    app.setProcessId(processId);
                    app.setStatus(true); // Always set to true.
                    app.setTitle(appTitle);
                    app.setWindowHandle(windowsHandle);

                    runningApplications.add(app);
                    Log.trace("DirectorPluginSyncImp.EnumerateTasks: Task added");
                }
            }
        }

        // Create the resulting arrayOfRunningApplication and set it to the runningApplications list.
        ArrayOfRunningApplication result = new ArrayOfRunningApplication();
        result.setRunningApplication(runningApplications);

        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.EnumerateTasks: Exit - Session ID %d", sessionId));
        return result;
    }

    /**
     * Ends a task of a session.
     */
    @Override
    public EndApplicationReply EndApplication(EndApplicationPayload payload)
    {
        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.EndApplication: Enter - Window handle %d", payload.getApplicationId()));

        // Create a session ID variable, initialise the result int, and create a new reply.
        int sessionId = convertBrokeredSessionIdToActualSessionId(payload.getSessionId());
        int result = 0;
        EndApplicationReply reply = new EndApplicationReply();

        // Run the script, get result code and place result into the reply object. Exit Trace to the Log.
        result = AgentUtils.execScriptWithExitValue(
                getScript("endApplication"),
                new String[]{String.valueOf(sessionId), String.valueOf(payload.getApplicationId())});

        reply.setErrorCode(result);

        Log.trace(String.format("DirectorPluginSyncImp.EndApplication: Exit - Window handle %d. Result %d", payload.getApplicationId(), result));
        return reply;
    }

    /**
     * Gets the application icon.
     */
    @Override
    public GetApplicationIconReply GetApplicationIcon(GetApplicationIconPayload payload)
    {
        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetApplicationIcon: Enter - Window handle %d", payload.getApplicationId()));
        int sessionId = convertBrokeredSessionIdToActualSessionId(payload.getSessionId());

        GetApplicationIconReply reply = new GetApplicationIconReply();

        // Call the script for getting the application icon path.
        String iconLoc = AgentUtils.execScript(
                getScript("icon4win"),
                new String[]{String.valueOf(sessionId), String.valueOf(payload.getApplicationId())});

        // If an icon is returned, read the icon into a byte array.
        if (StringUtils.isNotEmpty(iconLoc))
        {
            Log.trace(String.format("DirectorPluginSyncImp.GetApplicationIcon: Reading icon for application - Window handle %d", payload.getApplicationId()));

            // Store the location of the icon as a file and place into ByteArrayOutputStream.
            File iconFile = new File(iconLoc);
            BufferedImage iconImg;
            try (ByteArrayOutputStream imageByteArrayStream = new ByteArrayOutputStream())
            {
                iconImg = ImageIO.read(iconFile);
                ImageIO.write(iconImg, "png", imageByteArrayStream);
                imageByteArrayStream.flush();

                // Set the icon in the reply object.
                reply.setIcon(imageByteArrayStream.toByteArray());
            }
            catch(IOException ex)
            {
                Log.error(String.format("DirectorPluginSyncImp.GetApplicationIcon: Error getting icon for application with window handle %d. Error: %s", payload.getApplicationId(), ex.getMessage()));
                Log.debug("Exception: ", ex);
            }
            finally
            {
                // Delete the icon file.
                if (!iconFile.delete())
                {
                    Log.trace(String.format("DirectorPluginSyncImp.GetApplicationIcon: Unable to delete %s", iconLoc));
                }
            }
            Log.trace(String.format("DirectorPluginSyncImp.GetApplicationIcon: Got icon - Window handle %d", payload.getApplicationId()));
        }

        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetApplicationIcon: Exit - Window handle %d", payload.getApplicationId()));
        return reply;
    }

    /**
     * Enumerates all processes within a session.
     */
    @Override
    public ArrayOfRunningProcess EnumerateProcesses(EnumerateTasksPayload payload)
    {
        int sessionId = convertBrokeredSessionIdToActualSessionId(payload.getSessionId());

        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.EnumerateProcesses: Enter - Window handle %d", sessionId));

        // Create new RunningProcess list.
        List<RunningProcess> runningProcesses = new ArrayList<RunningProcess>();
        String procPid, procSessionId, procUserName, procMemory, procCPU, procName;

        // Run the script to get all running processes and get the string array of processes.
        String[] runningProcsStr = AgentUtils.execScriptMultiline(
                getScript("enumtasks"),
                new String[]{String.valueOf(sessionId)});
        Log.trace(String.format("DirectorPluginSyncImp.EnumerateProcesses: Successfully got processes for session ID %d. Processing returned list.", sessionId));
        Log.debug(String.format("DirectorPluginSyncImp.EnumerateTasks: Returned %d applications", runningProcsStr.length));

        Pattern procStringPattern = Pattern.compile("([\\p{Digit}]+)[\\p{Space}]+([\\p{Digit}]+)[\\p{Space}]+([\\p{Print}]+)[\\p{Space}]([\\p{Digit}]+)[\\p{Space}]+([\\p{Digit}]+\\.[\\p{Digit}]+)[\\p{Space}]+(.*)", Pattern.UNICODE_CHARACTER_CLASS);
        for (String procStr : runningProcsStr)
        {
            Log.debug(String.format("Processing Application (PID    SessionID    Username    Memory    CPU    ProcessName): %s", procStr));
            // Use regex to split process string into pid, session ID, user name, memory, CPU and process name.
            Matcher procMatcher = procStringPattern.matcher(procStr);

            // Trace the processes existence.
            Log.trace(String.format("DirectorPluginSyncImp.EnumerateProcesses: Process: %s", procStr));

            if (procMatcher.find() && procMatcher.groupCount() == 6)
            {
                procPid = procMatcher.group(1);
                procSessionId = procMatcher.group(2);
                procUserName = procMatcher.group(3);
                procMemory = procMatcher.group(4);
                procCPU = StringUtils.substringBefore(procMatcher.group(5), ".");
                procName = procMatcher.group(6);

                // Check whether tokens aren't empty.
                if (StringUtils.isNotEmpty(procPid) && StringUtils.isNumeric(procPid) &&
                        StringUtils.isNotEmpty(procSessionId) &&
                        StringUtils.isNotEmpty(procUserName) &&
                        StringUtils.isNotEmpty(procMemory) && StringUtils.isNumeric(procMemory) &&
                        StringUtils.isNotEmpty(procCPU) && StringUtils.isNumeric(procCPU) &&
                        StringUtils.isNotEmpty(procName))
                {
                    // Create a new RunningProcess and add it to the list.
                    RunningProcess proc = new RunningProcess();

                    // Set the process parameters.
                    proc.setProcessId(Integer.parseInt(procPid));
                    proc.setSessionId(procSessionId);
                    proc.setUserName(procUserName);
                    proc.setMemoryPrivateInKB(Integer.parseInt(procMemory));
                    proc.setCpuUsagePercent(Integer.parseInt(procCPU));
                    proc.setProcessName(procName);

                    runningProcesses.add(proc);
                    Log.trace("DirectorPluginSyncImp.EnumerateProcesses: Process added");
                }
            }
        }

        // Create the resulting arrayOfRunningProcess and set it to the runningProcesses list.
        ArrayOfRunningProcess result = new ArrayOfRunningProcess();
        result.setRunningProcess(runningProcesses);

        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.EnumerateProcesses: Exit - Window handle %d", sessionId));
        return result;
    }

    /**
     * Ends a process of a session.
     */
    @Override
    public EndProcessReply EndProcess(EndProcessPayload payload)
    {
        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.EndProcess: Enter - Window handle %d", payload.getProcessId()));

        // Initialise the result int.
        int result = 0;

        // Run the command, get result code and place result into the reply object.
        result = AgentUtils.execScriptWithExitValue(
                "/bin/kill",
                new String[]{"-9", String.valueOf(payload.getProcessId())});

        EndProcessReply reply = new EndProcessReply();
        reply.setErrorCode(result);

        Log.trace(String.format("DirectorPluginSyncImp.EndProcess: Exit - Window handle %d. Result %d", payload.getProcessId(), result));
        return reply;
    }

    /**
     * Starts a VNC shadowing server for the session and returns the RemoteAssistance connection string.
     */
    @Override
    public GetRAConnectionStringReply GetRAConnectionString(GetRAConnectionStringPayload payload)
            throws com.pelvaro.cds.common.PluginException
    {

        String sessionKey = payload.getSessionId();
        Log.trace(String.format("DirectorPluginSyncImp.GetRAConnectionString: Enter - sessionInfo %s", sessionKey));

        String resultStr = "";
        String password = "";
        int port = -1;

        GetRAConnectionStringReply reply = new GetRAConnectionStringReply();
        int sessionId = convertBrokeredSessionIdToActualSessionId(sessionKey);

        //return ShadowAllowed:False;UseSSL:False;PortNumber:-1;Password:
        if (!getEnableSessionShadowing())
        {
            Log.info("DirectorPluginSyncImp.GetRAConnectionString: Session shadowing not enabled in confdb.");
            //shadowing function for this session is not enabled
            resultStr = String.format(ShadowingReturnStr, "False", "False", port, password);
            reply.setRAConnectionString(resultStr);
            Log.trace("DirectorPluginSyncImp.GetRAConnectionString: Exit");
            return reply;
        }
        else
        {
            //start a new vnc server here
            //1 - start shadowing
            int reqType = 1;
            synchronized (g_shadowLock)
            {
                if (shadowSessionMap.containsKey(sessionKey) &&
                        !isLocalPortFree(shadowSessionMap.get(sessionKey).getPortNumber()))
                {
                    //2 - restart shadowing, the current server is still running
                    reqType = 2;
                }
            }

            boolean allow = getUserDecision(sessionId, reqType);
            if (!allow)
            {
                Log.info("DirectorPluginSyncImp.GetRAConnectionString: User does not allow shadowing for this session.");
                resultStr = String.format(ShadowingReturnStr, "False", "False", port, password);
            }
            else
            {
                synchronized (g_shadowLock)
                {
                    if (shadowSessionMap.containsKey(sessionKey))
                    {
                        Log.trace(String.format("DirectorPluginSyncImp.GetRAConnectionString: Check whether VNC server for session: %s! still exists", sessionKey));
                        ShadowSession server = shadowSessionMap.get(sessionKey);
                        if (2 == reqType)
                        {
                            Log.info(String.format("DirectorPluginSyncImp.GetRAConnectionString: terminate current vnc server for %s", sessionKey));
                            server.killShadowSession(getScript("sessionshadowing"));
                        }

                        Log.trace(String.format("DirectorPluginSyncImp.GetRAConnectionString: VNC server no longer exists for session: %s, remove the record.", sessionKey));
                        removeVncServerRecord(server);
                    }
                }

                port = getFreePortInRange(g_portLowerBound, g_portUpperBound);
                if (port < 0)
                {
                    Log.info("DirectorPluginSyncImp.GetRAConnectionString: Could not find a free port for shadowing.");
                    //no free port available for shadowing
                    resultStr = String.format(ShadowingReturnStr, "False", "False", port, password);
                }
                else
                {
                    boolean enableSSL = getShadowingUseSSL();
                    password += generatePassword();
                    String passwdFilePath = generatePasswordFilePath(g_passwdPathLength);
                    // The password reaches the server in its file, readable by the owner only, not on a
                    // command line that every user can list; without the file the server does not start.
                    try
                    {
                        Files.write(Files.createFile(Paths.get(passwdFilePath), PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------"))),
                                (password + "\n").getBytes(StandardCharsets.UTF_8));
                    }
                    catch (IOException e)
                    {
                        Log.error(String.format("DirectorPluginSyncImp.GetRAConnectionString: Failed to write password file %s. Error: %s", passwdFilePath, e.getMessage()));
                    }
                    //start shadowing process
                    Log.info(String.format("DirectorPluginSyncImp.GetRAConnectionString: Shadow session for session: %s, sessionId %d", sessionKey, sessionId));
                    String[] lines = AgentUtils.execScriptMultiline(
                            getScript("sessionshadowing"),
                            new String[]{"--startserver", String.valueOf(sessionId), String.valueOf(port), passwdFilePath, String.valueOf(enableSSL)});
                    int procNumber = getProceNumberFromResult(lines);
                    boolean allowToShadow = procNumber > 0;
                    resultStr = String.format(ShadowingReturnStr, allowToShadow ? "True" : "False", enableSSL ? "True" : "False", port, password);
                    if (allowToShadow)
                    {
                        synchronized (g_shadowLock)
                        {
                            if (shadowSessionMap.containsKey(sessionKey))
                            {
                                Log.info(String.format("DirectorPluginSyncImp.GetRAConnectionString: Shadow requests for session: %s appear too fast, terminate previous server", sessionKey));
                                shadowSessionMap.get(sessionKey).killShadowSession(getScript("sessionshadowing"));
                                removeVncServerRecord(shadowSessionMap.get(sessionKey));
                            }

                            shadowSessionMap.put(sessionKey, new ShadowSession(port, procNumber, password, passwdFilePath, sessionKey));
                            Log.trace(String.format("DirectorPluginSyncImp.GetRAConnectionString: send shadow session info to ceip server: %s", sessionKey));
                            CeipToServer.ceipSetEventValue(sessionKey, ceipShadowCountKey);
                        }

                    }
                    else
                    {
                        Log.error("DirectorPluginSyncImp.GetRAConnectionString: Setup VNC server failed.");
                        synchronized (g_portLock)
                        {
                            Log.trace(String.format("DirectorPluginSyncImp.GetRAConnectionString: remvoe port record: %d", port));
                            portUsageSet.remove(port);
                        }

                    }
                    Log.trace(String.format("DirectorPluginSyncImp.GetRAConnectionString: procNumber %d", procNumber));
                }
            }
        }

        removeFreedVncServerRecords();
        synchronized (g_shadowLock)
        {
            for (Map.Entry<String, ShadowSession> entry : shadowSessionMap.entrySet())
            {
                Log.trace(String.format("DirectorPluginSyncImp.GetRAConnectionString: key: %s, session: %s", entry.getKey(), entry.getValue()));
            }
        }

        Log.trace("DirectorPluginSyncImp.GetRAConnectionString: Port used: ");
        synchronized (g_portLock)
        {
            for (int portUsed : portUsageSet)
            {
                Log.trace(String.format("DirectorPluginSyncImp.GetRAConnectionString: %s", portUsed));
            }
        }

        reply.setRAConnectionString(resultStr);
        Log.trace("DirectorPluginSyncImp.GetRAConnectionString: Exit");
        return reply;
    }

    /** Remove freed VncServer records
     *
     */
    private void removeFreedVncServerRecords()
    {
        List<String> toRemove = new ArrayList<String>();
        Log.trace("DirectorPluginSyncImp.removeFreedVncServerRecords: Enter ");

        synchronized (g_shadowLock)
        {

            for (Map.Entry<String, ShadowSession> entry : shadowSessionMap.entrySet())
            {
                if (isLocalPortFree(entry.getValue().getPortNumber()))
                {
                    toRemove.add(entry.getKey());
                }
            }

            for (String key : toRemove)
            {
                removeVncServerRecord(shadowSessionMap.get(key));
            }
        }
        Log.trace("DirectorPluginSyncImp.removeFreedVncServerRecords: Exit ");
    }

    /** Remove a VncServer record from records
     *
     * @param session Session which contains the VncServer
     */
    private void removeVncServerRecord(ShadowSession session)
    {
        Log.trace(String.format("DirectorPluginSyncImp.removeVncServerRecord: Remove VNC server record for session %s", session.getSessionKey()));
        session.deletePasswordFile();
        shadowSessionMap.remove(session.getSessionKey());

        synchronized (g_portLock)
        {
            Log.trace(String.format("DirectorPluginSyncImp.removeVncServerRecord: Remove port record: %d", session.getPortNumber()));
            portUsageSet.remove(session.getPortNumber());
        }
    }

    /** Generate path of password file
     *
     * @param length Length of the random string in the path
     * @return Password file path
     */
    private String generatePasswordFilePath(int length)
    {
        String filePath = String.format(g_passwdPath, RandomStringUtils.randomAlphanumeric(length));

        Log.trace(String.format("DirectorPluginSyncImp.generatePasswordFilePath: generate password file path %s", filePath));
        return filePath;
    }

    /**
     * Generate vnc server process number from returned string array
     * @param lines String array which contains cmd line output
     * @return Vnc server process number
     */
    private int getProceNumberFromResult(String[] lines)
    {
        int procNum = -1;

        for (String line : lines)
        {
            if (line.contains(g_pidStr))
            {
                procNum = Integer.parseInt(line.split(":")[1]);
            }
        }
        return procNum;
    }

    /**
     * Generate a random 130-bit value as a base 32 password string
     * @return Generated password string
     */
    private String generatePassword()
    {
        return new BigInteger(130, random).toString(32);
    }

    /**
     * Get free port number from given range
     * @param from Number from the range
     * @param to   Number to the range
     * @return -1 if failed, else port number
     */
    private int getFreePortInRange(int from, int to)
    {
        //get the first free port
        synchronized (g_portLock)
        {
            for (int port = from; port <= to; port++)
            {
                //check whether port in the port usage record
                if (!portUsageSet.contains(port) && isLocalPortFree(port))
                {
                    portUsageSet.add(port);
                    Log.trace(String.format("DirectorPluginSyncImp.getFreePortInRange: get free port %d", port));
                    return port;
                }
            }
            return -1;
        }

    }

    /**
     * Check whether local port is free
     * @param port Port which to be checked
     * @return true if free, else false
     */
    private boolean isLocalPortFree(int port)
    {
        try
        {
            new ServerSocket(port).close();
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Returns the machine metric values.
     */
    @Override
    public MachineMetrics GetMachineMetricValues()
    {
        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetMachineMetricValues: Enter"));

        // Create a reply and return the processor and memory usage percentages.
        MachineMetrics reply = new MachineMetrics();
        reply.setPercentageProcessorUsage((int)Math.round(getProcessorPercentageTotal()));
        reply.setPercentageMemoryUsage((int)Math.round(getMemoryPercentageUsed()));

        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetMachineMetricValues: Exit"));
        return reply;
    }

    @Override
    public HdxProtocolReply GetHdxProtocol(HdxProtocolPayload payload) throws PluginException
    {
        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetHdxProtocol: Enter"));

        // Create a reply and return the string.
        HdxProtocolReply reply = new HdxProtocolReply();
        reply.setHdxProtocolValue("n/a");

        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetHdxProtocol: Exit"));
        return reply;
    }

    /**
     * Returns the disk metrics.
     */
    @Override
    public DiskMetrics GetDiskMetrics()
    {
        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetDiskMetrics: Enter"));

        DiskMetrics diskMetrics = new DiskMetrics();
        diskMetrics.setReadOperationsPerSec(0);
        diskMetrics.setWriteOperationsPerSec(0);
        diskMetrics.setAverageDiskSecPerTransfer(0);

        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetDiskMetrics: Yet to implement, return dummy values."));
        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetDiskMetrics: Exit"));
        return diskMetrics;
    }

    /**
     * Returns the gpu info metrics.
     */
    @Override
    public GpuInfo GetGpuInfo()
    {
        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetGpuInfo: Enter"));

        GpuInfo gpuInfo = new GpuInfo();
        gpuInfo.setMake(GpuMake.Amd);
        gpuInfo.setDriverVersion("n/a");
        gpuInfo.setDeviceCount(0);
        GpuVirtualizationMode[] modes = { GpuVirtualizationMode.None };
        gpuInfo.setVirtualizationModes(modes);

        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetGpuInfo: Yet to implement, return dummy values."));
        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetGpuInfo: Exit"));
        return gpuInfo;
    }

    /**
     * Returns the gpu metrics.
     */
    @Override
    public GpuMetrics GetGpuMetrics()
    {
        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetGpuMetrics: Enter"));

        GpuMetrics gpuMetrics = new GpuMetrics();
        gpuMetrics.setGpuUtilization(0);
        gpuMetrics.setMemoryUtilization(0);
        gpuMetrics.setEncoderUtilization(0);
        gpuMetrics.setDecoderUtilization(0);

        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetGpuMetrics: Yet to implement, return dummy values."));
        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.GetGpuMetrics: Exit"));
        return gpuMetrics;
    }

    /**
     * Is gpu available on this machine.
     */
    @Override
    public BOOL IsGpuAvailable()
    {
        // Enter Trace to the Log provider, writing enter and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.IsGpuAvailable: Enter"));

        BOOL bRet = BOOL.FALSE;

        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.IsGpuAvailable: Yet to implement, return false."));
        // Exit Trace to the Log provider, writing exit and current method name.
        Log.trace(String.format("DirectorPluginSyncImp.IsGpuAvailable: Exit"));
        return bRet;
    }

    //endregion

    //region Private Methods

    /**
     * Registry root
     */
    private IRegistryKey getRegistryKey()
    {
        if (m_RegistryKey == null)
        {
            Registry registry = new Registry();
            try
            {
                setRegistryKey(registry.localMachine().openSubkey(VdaRegistryRoot));
            }
            finally
            {
                registry.close();
            }
        }
        return m_RegistryKey;
    }

    /**
     * Gets the SCRIPT_PATH from the virtual desktop agent registry.
     */
    private String getScriptPath()
    {
        if (StringUtils.isEmpty(m_ScriptPath) && getRegistryKey() != null)
        {
            m_ScriptPath = getRegistryKey().getValue("ScriptPath", String.class);

        }
        return m_ScriptPath;
    }

    /**
     * Gets the SCRIPT_EXTENSION from the virtual desktop agent registry set extension to .sh if not found in the Registry.
     */
    private String getScriptFileExt()
    {
        if (StringUtils.isEmpty(m_ScriptExt) && getRegistryKey() != null)
        {
            m_ScriptExt = getRegistryKey().getValue("ScriptExtension", ".sh", String.class);
        }
        return m_ScriptExt;
    }

    /**
     * Gets the script path including the path and the script extension.
     */
    private String getScript(String name)
    {
        String ext = getScriptFileExt();
        if (StringUtils.isNotEmpty(ext))
        {
            if (!ext.startsWith("."))
            {
                name += ".";
            }

            name += ext;
        }

        return AgentUtils.pathCombine(getScriptPath(), name);
    }

    /**
     * Gets the EnableSessionShadowing configuration setting.
     */
    private boolean getEnableSessionShadowing()
    {

        if (getRegistryKey() != null)
        {
            Integer enableSessionShadowing = getRegistryKey().getValue(EnableSessionShadowing, defaultEnableSessionShadowing, Integer.class);
            m_enableSessionShadowing = enableSessionShadowing != 0;
        }

        Log.trace(String.format("DirectorPluginSyncImp.getEnableSessionShadowing: Exit - Shadowing enabled: %s",
                String.valueOf(m_enableSessionShadowing)));

        return m_enableSessionShadowing;
    }

    /**
     * Gets the ShadowingUseSSL configuration setting.
     */
    private boolean getShadowingUseSSL()
    {

        if (getRegistryKey() != null)
        {
            Integer shadowingUseSsl = getRegistryKey().getValue(ShadowingUseSSL, defaultShadowingUseSSL, Integer.class);
            m_shadowingUseSSL = shadowingUseSsl != 0;
        }

        Log.trace(String.format("DirectorPluginSyncImp.getShadowingUseSSL: Exit - Shadowing use ssl: %s",
                String.valueOf(m_shadowingUseSSL)));
        return m_shadowingUseSSL;
    }

    private boolean getUserDecision(int sessionId, int reqType)
    {
        boolean result = false;

        Log.trace(String.format("DirectorPluginSyncImp.getUserDecision: Enter - get user decision for session %d", sessionId));
        int ret = AgentUtils.execScriptWithExitValue(
                getScript("sessionshadowing"),
                new String[]{"--popupquery", String.valueOf(sessionId), String.valueOf(reqType)});

        // 2 - allow, 3 - not allow, anything else - failure
        if (ret == 2)
        {
            //allow
            Log.trace("DirectorPluginSyncImp.getUserDecision: Exit - user decision: Allow");
            result = true;
        }
        else if (ret == 3)
        {
            //notAllow
            Log.trace("DirectorPluginSyncImp.getUserDecision: Exit - user decision: Not Allow");
        }
        else
        {
            //get user decision failed
            Log.trace("DirectorPluginSyncImp.getUserDecision: Exit - get user decision failed");
        }

        return result;
    }

    /**
     * Sets the RegistryKey.
     */
    private void setRegistryKey(IRegistryKey value)
    {
        m_RegistryKey = value;
    }

    /**
     * Converts a UUID to an integer to return the session ID of a brokered session.
     */
    private int convertBrokeredSessionIdToActualSessionId(UUID sessionKey)
    {
        return convertBrokeredSessionIdToActualSessionId(sessionKey.toString());
    }

    /**
     * Converts a session key string to an integer to return the session ID of a brokered session.
     */
    private int convertBrokeredSessionIdToActualSessionId(String sessionKey)
    {
        Registry registry = new Registry();
        try
        {
            // Convert the session GUID to uppercase.
            String formattedSessionKey = String.format("{%s}", sessionKey).toUpperCase();
            Log.trace(String.format("DirectorPluginSyncImp.ConvertBrokeredSessionIdToActualSessionId: Enter - Session Key: '%s'", formattedSessionKey));

            // Open the registry key to the displayed sessions and read the GUIDs.
            IRegistryKey key = registry.localMachine().openSubkey(g_ctxSessionKey);
            if (key == null) // Throw an exception if the key is NULL.
            {

                Log.trace(String.format("DirectorPluginSyncImp.ConvertBrokeredSessionIdToActualSessionId: Error: Registry Key '%s' is null", g_ctxSessionKey));
                throw new PluginException(String.format("Director Plugin: Registry key '%s' not found. NULL value returned.", g_ctxSessionKey));
            }
            try
            {
                Integer actualSessionID = key.getValue(formattedSessionKey, Integer.class);
                if (actualSessionID == null) // Throw an exception if the key is NULL.
                {
                    Log.trace(String.format("DirectorPluginSyncImp.ConvertBrokeredSessionIdToActualSessionId: Error: Session ID for Key '%s' not found in Registry.", formattedSessionKey));
                    throw new PluginException(String.format("Director Plugin: Unable to determine session ID for user session. NULL session ID returned for Session Key '%s'. The session possibly no longer exists.", formattedSessionKey));
                }
                else // Else, log the result and return the Session ID.
                {
                    Log.trace(String.format("DirectorPluginSyncImp.ConvertBrokeredSessionIdToActualSessionId: Found Session ID: '%d'", actualSessionID));
                    return actualSessionID;
                }
            }
            finally
            {
                key.close();
            }
        }
        finally
        {
            registry.close();
            Log.trace("DirectorPluginSyncImp.ConvertBrokeredSessionIdToActualSessionId: Exit");
        }
    }

    /**
     * Gets the value of the "% Processor time" counter for the _Total instance of the "Processor" category
     */
    public double getProcessorPercentageTotal()
    {
        // Get performance counter
        IPerformanceCounter _counter = PerformanceCounters.getInstance().findPerformanceCounter(PerformanceCounterCategory.Processor, PerformanceCounterName.ProcessorPercentTime, "_Total");
        if(_counter != null)
        {
            // Return the next value from this counter.
            return _counter.nextValue();
        }
        return 0.0;
    }

    /**
     * Gets the value of the "% Memory Usage" counter for the "Memory" category.
     */
    public double getMemoryPercentageUsed()
    {
        // Get performance counter
        IPerformanceCounter _counter = PerformanceCounters.getInstance().findPerformanceCounter(PerformanceCounterCategory.Memory, PerformanceCounterName.MemoryPercentUsage);
        if(_counter != null)
        {
            // Return the next value from this counter.
            return _counter.nextValue();
        }
        return 0.0;
    }

    /**
     * Gets the value of the "Disk Queue Length" counter for the "PhysicalDisk" category.
     */
    public double getPhysicalDiskQueueLength()
    {
        // Get performance counter
        IPerformanceCounter _counter = PerformanceCounters.getInstance().findPerformanceCounter(PerformanceCounterCategory.PhysicalDisk, PerformanceCounterName.DiskTotalQueueLength);
        if(_counter != null)
        {
            // Return the next value from this counter.
            return _counter.nextValue();
        }
        return 0.0;
    }

    /**
     * Gets the value of the "Disk Transfers per Second" counter for the "PhysicalDisk" category.
     */
    public double getPhysicalTransfersPerSecond()
    {
        // Get performance counter
        IPerformanceCounter _counter = PerformanceCounters.getInstance().findPerformanceCounter(PerformanceCounterCategory.PhysicalDisk, PerformanceCounterName.DiskTransfersPerSecond);
        if(_counter != null)
        {
            // Return the next value from this counter.
            return _counter.nextValue();
        }
        return 0.0;
    }
    //endregion

}
