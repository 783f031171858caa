package com.pelvaro.cds.shortcutdiscovery;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.protocol.worker.queryagent.StartMenuShortcut;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Collects the application information from the desktop files.
 *
 */
public class AppInfoManagerImpl implements IAppInfoManager
{
    private static final Logger Log = Logger.getLogger(AppInfoManagerImpl.class);
    /**
     * Passed to grep with -i, so "Type=Application" matches, as does "type = application".
     */
    private final String PUB_APP_REG_TYPE = "^type *= *application";
    
    /**
     * Keyed by the index of the directory in getDesktopFileDirs. Once non-empty it is returned as
     * is; while empty, every call scans again.
     */
    private Map<Integer, List<String>> desktopFileMap = new HashMap<Integer, List<String>>();
    
    /**
     * The caller tries suffixes 1 to 9 and gives up at 10, so one icon gets at most nine links.
     */
    private static final int MAX_DUPLICATED_ICO_CNT = 10;
    
    /**
     * Adds the desktop file dirs.
     * 
     * @param desktopFileParentDir
     *            the desktop file parent dir
     * @param desktopFileDirList
     *            the desktop file dir list
     * @return the index of the added directory, or -1 if it was not added
     */
    private Integer addDesktopFileDirs(String desktopFileParentDir,
            List<String> desktopFileDirList)
    {
        // Returns -1 for an empty value, a missing directory, or one already listed. Callers
        // ignore the result.
        if (StringUtils.isEmpty(desktopFileParentDir))
        {
            return -1;
        }
        
        desktopFileParentDir = desktopFileParentDir.trim();
        
        // Construct the directory of desktop files. Example:
        // /usr/local/share/applications
        String fullPath = desktopFileParentDir + "/applications";
        // Removes doubled slashes from a trailing slash: "/usr/share/" gives
        // "/usr/share//applications", which becomes "/usr/share/applications". "///" only shrinks
        // to "//".
        fullPath = fullPath.replaceAll("//", "/");
        
        File file = new File(fullPath);
        
        // Check whether the path exists.
        if (!file.exists())
        {
            return -1;
        }
        
        if (!desktopFileDirList.contains(fullPath))
        {
            // Add the desktop file directory.
            desktopFileDirList.add(fullPath);
            // contains was false, so this equals the last index.
            return desktopFileDirList.indexOf(fullPath);
        }
        
        return -1;
    }
    
    /**
     * Gets the desktop file dirs.
     * 
     * @return the desktop file dirs
     */
    private List<String> getDesktopFileDirs()
    {
        // Directories are added in XDG_DATA_HOME, XDG_DATA_DIRS, then default order. A repeated
        // directory keeps its first position.
        List<String> desktopFileDirList = new ArrayList<String>();
        
        // Get the value of environment variable XDG_DATA_HOME, search
        // application under XDG_DATA_HOME/applications
        String xdgDataHomeValue = PubAppUtils.getEnvValue("XDG_DATA_HOME");
        addDesktopFileDirs(xdgDataHomeValue, desktopFileDirList);
        
        // Get the value of environment variable XDG_DATA_DIRS, search
        // applications under XDG_DATA_DIRS/applications
        String xdgDataDirs = PubAppUtils.getEnvValue("XDG_DATA_DIRS");
        if (StringUtils.isNotEmpty(xdgDataDirs))
        {
            // Empty entries such as the middle of "a::b" are rejected by addDesktopFileDirs.
            if (xdgDataDirs.contains(":"))
            {
                // XDG_DATA_DIRS includes more than 1 path.
                String[] xdgDataDirArray = xdgDataDirs.split(":");
                for (int i = 0; i < xdgDataDirArray.length; i++)
                {
                    addDesktopFileDirs(xdgDataDirArray[i], desktopFileDirList);
                }
            }
            else
            {
                addDesktopFileDirs(xdgDataDirs, desktopFileDirList);
            }
        }
        
        // Add the default desktop file path: /usr/local/share/applications
        addDesktopFileDirs("/usr/local/share", desktopFileDirList);
        
        // Add the default desktop file path: /usr/share/applications
        addDesktopFileDirs("/usr/share", desktopFileDirList);
        
        return desktopFileDirList;
    }
    
    /**
     * Gets the application desktop files, keyed by the index of their
     * directory.
     * 
     * @return the pub app desktop files
     */
    private Map<Integer, List<String>> getPubAppDesktopFiles()
    {
        if (!desktopFileMap.isEmpty())
        {
            return desktopFileMap;
        }
        
        List<String> desktopFileDirList = getDesktopFileDirs();
        
        for (String desktopFileDir : desktopFileDirList)
        {
            // Searches recursively and matches any file under the directory, not only .desktop
            // files. Each output line has the form "path:matched text".
            String[] lines = AgentUtils.execScriptMultiline(
                    "grep",
                    new String[] { "-i", "-e", PUB_APP_REG_TYPE, "-R", desktopFileDir});
            
            if (lines != null && lines.length > 0)
            {
                List<String> fileList = new ArrayList<String>();
                
                // Add the desktop files to fileList
                for (String line : lines)
                {
                    // The file path is taken up to the first colon. A file with several matching
                    // lines is added several times; later copies are dropped by the display-name
                    // check.
                    String[] grepResult = line.split(":");
                    if (grepResult != null && StringUtils.isNotEmpty(grepResult[0]))
                    {
                        fileList.add(grepResult[0]);
                    }
                }
                
                // Directories are unique, so indexOf gives this directory's own position.
                desktopFileMap.put(desktopFileDirList.indexOf(desktopFileDir),
                        fileList);
            }
        }
        
        return desktopFileMap;
    }
    
    @Override
    public List<StartMenuShortcut> listAllAppsInfo()
    {
        List<StartMenuShortcut> appInfoList = new ArrayList<StartMenuShortcut>();
        
        // Create a list for application name and icon path. We should not add
        // the application having the same name or icon because all the icon
        // would be converted to .ico under Windows. This might cause icon path
        // conflict.
        List<String> displayNameList = new ArrayList<String>();
        List<String> iconPathList = new ArrayList<String>();
        
        Map<Integer, List<String>> map = getPubAppDesktopFiles();
        // HashMap does not promise key order, so which of two same-named applications is kept is
        // not tied to directory order by contract.
        for (List<String> desktopFileList : map.values())
        {
            for (String desktopFile : desktopFileList)
            {
                try
                {
                    // A ConfigurationException skips only this desktop file; the loop continues.
                    IAppInfoProvider appInfoProvider = new AppInfoProviderImpl(desktopFile);
                    
                    if (appInfoProvider.isNoDisplay())
                    {
                        Log.debug(String
                                .format("AppInfoManagerImpl.listAllAppsInfo: The desktop file %s defines NoDisplay=true which means not show this in desktop menu",
                                        desktopFile));
                        continue;
                    }
                    
                    if (appInfoProvider.isAliasOf())
                    {
                        Log.debug(String
                                .format("AppInfoManagerImpl.listAllAppsInfo: The desktop file %s is an alias of other desktop file.",
                                        desktopFile));
                        continue;
                    }
                    
                    // Get application name
                    String displayName = appInfoProvider.getDisplayName();
                    // The name is recorded before icon handling. An application dropped for too
                    // many duplicate icons still blocks later ones with the same name.
                    if (!displayNameList.contains(displayName))
                    {
                        displayNameList.add(displayName);
                    }
                    else
                    {
                        Log.trace(String
                                .format("AppInfoManagerImpl.listAllAppsInfo: The application %s has existed. Bypass it.",
                                        displayName));
                        continue;
                    }
                    
                    // Get the description of Application.
                    String description = appInfoProvider.getDescription();
                    
                    // Get the full path of the icon path.
                    String iconPath = appInfoProvider.getIconPath();
                    int icoSuffix = 1;
                    boolean isGetLink = true;
                    // Three applications with "foo.png": the first keeps "foo.png", the second
                    // gets "foo1.ico", and the third, after "foo1.ico" is also taken, gets
                    // "foo12.ico". A failed link yields "", which is then checked like any other
                    // path.
                    while (iconPathList.contains(iconPath))
                    {
                        Log.info(String
                                .format("AppInfoManagerImpl.listAllAppsInfo: Should not have the same icon %s for different application.",
                                        iconPath));
                        
                        // After nine links the application is left out of the result entirely.
                        if (icoSuffix >= MAX_DUPLICATED_ICO_CNT)
                        {
                            Log.error(String
                                    .format("AppInfoManagerImpl.listAllAppsInfo: more than %d same ico files.",
                                            icoSuffix));
                            isGetLink = false;
                            break;
                        }
                        else
                        {
                            // We will provide a .ico file path by increasing
                            // the number of suffix of the file name.
                            AppIconManager appIconManager = new AppIconManager(
                                    iconPath);
                            iconPath = appIconManager.createLinkForSameICO(icoSuffix);
                        }
                        
                        icoSuffix++;
                    }
                    
                    if (isGetLink)
                    {
                        iconPathList.add(iconPath);
                        
                        // Get the working directory of application.
                        String workingDir = appInfoProvider.getWorkingDirectory();
                        
                        // Get the command that launches the application.
                        String commandLine = appInfoProvider.getCommandLineExec();
                        
                        // Get the arguments of the command.
                        String commandLineArgs = appInfoProvider.getCommandLineArgs();
                        
                        // Add the application to the application list.
                        StartMenuShortcut startMenuShortcut = new StartMenuShortcut();
                        
                        startMenuShortcut.setDisplayName(displayName);
                        startMenuShortcut.setDescription(description);
                        // This is the source icon path for the first user of an icon and a .ico
                        // link path for later ones.
                        startMenuShortcut.setShortcutPath(iconPath);
                        startMenuShortcut.setWorkingDirectory(workingDir);
                        startMenuShortcut.setCommandLineExecutable(commandLine);
                        startMenuShortcut.setCommandLineArguments(commandLineArgs);
                        
                        appInfoList.add(startMenuShortcut);
                    }
                }
                catch (ConfigurationException e)
                {
                    Log.error(String
                            .format("AppInfoManagerImpl.listAllAppsInfo: Failed with exception: %s",
                                    e.getMessage()));
                    Log.debug("Exception: ", e);
                }
            }
        }
        
        Log.trace(String
                .format("AppInfoManagerImpl.listAllAppsInfo: return %d application entries.",
                        appInfoList.size()));
        
        // Debug output only; the list is not changed.
        for (int index = 0; index < appInfoList.size(); index++)
        {
            StartMenuShortcut sm = appInfoList.get(index);
            Log.debug(String.format("-------------------------%d--------------------------",
                    index));
            Log.debug(String
                    .format("AppInfoManagerImpl.listAllAppsInfo: displayName=%s, description=%s, iconPath=%s, workingDir=%s, commandLine=%s, commandLineArgs=%s.",
                            sm.getDisplayName(),
                            sm.getDescription(),
                            sm.getShortcutPath(),
                            sm.getWorkingDirectory(),
                            sm.getCommandLineExecutable(),
                            sm.getCommandLineArguments()));
        }
        
        return appInfoList;
    }
}
