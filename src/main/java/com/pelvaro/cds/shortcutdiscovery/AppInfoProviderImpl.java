/*
 * Reads the "Desktop Entry" section of one desktop file given at construction and answers
 * questions about the application it describes: its name, comment, working directory, program,
 * arguments, and alias and hidden flags. Every getter reads through the shared
 * CtxIniConfigurationUtil, whose section is selected once in the constructor. Icon lookup is the
 * involved path: getIconPath calls getLinuxIconPath, which resolves the Icon value to a file by
 * checking icon bases, the pixmaps folder and a find search, then hands that file to
 * AppIconManager for conversion. Missing values come back as the empty string rather than null.
 */
package com.pelvaro.cds.shortcutdiscovery;

import com.pelvaro.cds.common.AgentUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Get the application from the specified .desktop file
 * 
 */
public class AppInfoProviderImpl implements IAppInfoProvider 
{
    private static final Logger Log = Logger.getLogger(AppInfoProviderImpl.class);
    /**
     * Holds the parsed file; its current section must be set before any getter runs, or reads
     * throw NullPointerException.
     */
    private CtxIniConfigurationUtil iniConfUtil = null;

    /**
     * A load failure reaches the caller as ConfigurationException; the section is chosen right
     * away so every later read is scoped to the desktop entry.
     */
    public AppInfoProviderImpl(String conFilePath) throws ConfigurationException 
    {
        iniConfUtil = new CtxIniConfigurationUtil(conFilePath);
        iniConfUtil.setConfSection(PubAppConst.DESKTOP_FILE_KEY_DEFAULT_ACTION);
    }

    @Override
    public String getDisplayName() 
    {
        return iniConfUtil.getConfStringValueFromCurrentSection(PubAppConst.DESKTOP_FILE_KEY_NAME, PubAppConst.OPERATOR_EMPTY);
    }

    @Override
    public String getDescription() 
    {
        return iniConfUtil.getConfStringValueFromCurrentSection(PubAppConst.DESKTOP_FILE_KEY_COMMENT, PubAppConst.OPERATOR_EMPTY);
    }
    
    /**
     * Walks rootDir depth-first for a directory named 32x32, in any letter case, and tests
     * apps/<iconPrefix>.<suffix> inside it for png, then xpm, then svg. A 32x32 directory without
     * a match is not descended into; the walk moves on to the next sibling. For example root
     * /usr/share/icons and prefix gimp reach /usr/share/icons/hicolor/32x32 and test
     * .../32x32/apps/gimp.png first. Returns the empty string when nothing matches.
     */
    private String getIconResolutionPath (File rootDir, String iconPrefix) 
    {
        if (null == rootDir || StringUtils.isEmpty(iconPrefix)) 
        {
            Log.error("AppInfoProviderImpl.getIconResolutionPath: Invalid parameter!");
            return PubAppConst.OPERATOR_EMPTY;
        }

        // listFiles gives null for an unreadable path or a non-directory, and lists entries in no
        // defined order, so with several matching themes whichever comes first wins.
        File[] files = rootDir.listFiles();
        if (files == null || files.length == 0) 
        {
            return PubAppConst.OPERATOR_EMPTY;
        }

        for (File file: files) 
        {
            String ret = PubAppConst.OPERATOR_EMPTY;
            if (!file.isDirectory()) 
            {
                continue;
            }

            if (file.getName().equalsIgnoreCase(PubAppConst.APP_ICON_DIR_RESOLUTION)) 
            {
                try 
                {
                    // The canonical path resolves links, so the returned path may differ from the
                    // walked one; if resolving fails, this directory is skipped and the walk goes
                    // on.
                    ret = file.getCanonicalPath();
                    ret += PubAppConst.APP_ICON_DIR_APPS;
                    
                    String[] suffixTypes = PubAppConst.APP_ICON_SUFFIX_TYPES;
                    for (String iconSuffixType : suffixTypes)
                    {
                        String fullSearchFilePath = ret + File.separator + iconPrefix + PubAppConst.OPERATOR_DOT + iconSuffixType;
                        File fullSearchFile = new File (fullSearchFilePath);
                        if (fullSearchFile.exists()) 
                        {
                            Log.info(String.format("AppInfoProviderImpl.getIconResolutionPath: The file %s is found and returned", fullSearchFilePath));
                            return fullSearchFilePath;
                        }
                    }
                } 
                catch (IOException e) 
                {
                    Log.error (String.format(
                            "AppInfoProviderImpl.getIconResolutionPath: Failed with exception: %s", e.getMessage()));
                    Log.debug("Exception: ", e);
                    continue;
                }
            }
            else {
                // Returns the first non-empty hit found anywhere beneath this subdirectory.
                ret = getIconResolutionPath(file, iconPrefix);
                if (StringUtils.isNotEmpty(ret)) {
                    return ret;
                }
            }

        }
        
        return PubAppConst.OPERATOR_EMPTY;
    }

    @Override
    public String getIconPath() 
    {
        // Only a found path is converted; with no file found the empty string is returned and no
        // AppIconManager is created.
        String linuxIconPath = getLinuxIconPath();
        if (StringUtils.isNotEmpty(linuxIconPath))
        {
            AppIconManager appIconManager = new AppIconManager(linuxIconPath);
            return appIconManager.convertToICOFormat();
        }
        else
        {
            return PubAppConst.OPERATOR_EMPTY;
        }

    }
    
    /**
     * Returns the unconverted image path that getIconPath builds on.
     */
    public String getLinuxIconPath() 
    {
        String iconValue = iniConfUtil.getConfStringValueFromCurrentSection(PubAppConst.DESKTOP_FILE_KEY_ICON, PubAppConst.OPERATOR_EMPTY);
        if (StringUtils.isEmpty(iconValue))
        {
            Log.error(String.format("AppInfoProviderImpl.getLinuxIconPath: Invalid icon value defined in desktopfile."));
            return PubAppConst.OPERATOR_EMPTY;
        }

        // A value containing a slash is treated as a full path and returned directly
        if (iconValue.contains(PubAppConst.OPERATOR_SLASH))
        {
            Log.trace(String.format("AppInfoProviderImpl.getLinuxIconPath: %s is a full path. return it.", iconValue));
            // The full path is returned as written, without checking that the file exists.
            return iconValue;
        }
        
        // Example: iconValue = citrix-storebrowse-32-2
        String iconPath = null;
        // As a set, a base reached both from XDG_DATA_DIRS and from the fixed defaults is searched
        // once when the strings are equal; as a HashSet it has no iteration order, so which base
        // is tried first is not fixed.
        Set<String> iconPathSet = new HashSet <String> ();
        // search XDG_DATA_DIRS environment variable
        String envXdgDataDirs = PubAppUtils.getEnvValue(PubAppConst.ENV_XDG_DATA_DIRS);
        if (StringUtils.isNotEmpty(envXdgDataDirs)) 
        {
            // XDG_DATA_DIRS = /usr/local/share:/usr/share
            String[] envXdgDataDirArray = envXdgDataDirs.split(PubAppConst.OPERATOR_SEPARATOR_COLON);
            for (String envXdgDataDir : envXdgDataDirArray) 
            {
                Log.trace(String.format("AppInfoProviderImpl.getLinuxIconPath: search %s under %s.", PubAppConst.APP_ICON_DIR_BASE, envXdgDataDir));
                
                // envXdgDataDirs = /usr/local/share
                iconPath = envXdgDataDir + PubAppConst.APP_ICON_DIR_BASE;
                if (new File (iconPath).exists()) {
                    iconPathSet.add(iconPath);
                }
            }
        }
        
        // 1.1 Check /usr/share/icons
        iconPath = PubAppConst.APP_FILE_DIR_DEFAULT + PubAppConst.APP_ICON_DIR_BASE;
        if (new File (iconPath).exists()) {
            iconPathSet.add(iconPath);
        }

        // 1.2 Check /usr/local/share/icons
        iconPath = PubAppConst.APP_FILE_DIR_LOCAL + PubAppConst.APP_ICON_DIR_BASE;
        if (new File (iconPath).exists()) {
            iconPathSet.add(iconPath);
        }
        
        String retIconPath = PubAppConst.OPERATOR_EMPTY;
        // The first base that yields an icon, by any of the searches below, ends the loop. After
        // the loop, the empty result is returned.
        for (String iconPathItem: iconPathSet)
        {
            Log.debug(String.format("AppInfoProviderImpl.getLinuxIconPath: search icon under %s", iconPathItem));
            // Use the icon in a 32x32 subfolder of the current icon folder.
            retIconPath = getIconResolutionPath(new File(iconPathItem), iconValue);

            // 2. search the icon under /usr/share/pixmaps.
            if (StringUtils.isEmpty(retIconPath) || iconValue.equalsIgnoreCase("firefox")) 
            {
                String pixmapsIconPath = PubAppConst.APP_FILE_DIR_DEFAULT + PubAppConst.APP_ICON_DIR_PIXMAPS;
                for (String iconSuffixType : PubAppConst.APP_ICON_SUFFIX_TYPES) 
                {
                    String fullIconPath = pixmapsIconPath + File.separator + iconValue + PubAppConst.OPERATOR_DOT +iconSuffixType;                    

                    File fileIcon = new File(fullIconPath);
                    if (fileIcon.exists()) 
                    {   
                        retIconPath = fullIconPath;
                        return retIconPath;
                    }
                }                
                
            }

            // 3. search the png, svg or xpm file for the icon name
            if (StringUtils.isEmpty(retIconPath))
            {
                // Runs find over the whole base for the name with png, svg or xpm; unlike the
                // 32x32 walk this accepts any size and any folder depth.
                String[] iconPaths = AgentUtils.execScriptMultiline (PubAppConst.COMMAND_FIND, 
                        new String[] {iconPathItem, "-name", iconValue + PubAppConst.OPERATOR_DOT + PubAppConst.APP_ICON_SUFFIX_PNG,
                        "-o", "-name", iconValue + PubAppConst.OPERATOR_DOT + PubAppConst.APP_ICON_SUFFIX_SVG,
                        "-o", "-name", iconValue + PubAppConst.OPERATOR_DOT + PubAppConst.APP_ICON_SUFFIX_XPM});

                // Output order follows find's directory walk, so with several hits the first
                // listed one is taken.
                if (null != iconPaths && iconPaths.length > 0)
                {
                    // Fetch the first item in search result as the icon path.
                    retIconPath = iconPaths[0];
                    return retIconPath;
                }
            }

            // Reached when the 32x32 walk succeeded and the pixmaps check did not replace it.
            if (StringUtils.isNotEmpty(retIconPath))
            {
                return retIconPath;
            }
        }
        
        // Empty here when no base exists or every base came up empty.
        return retIconPath;
    }
    
    private String getExecValue()
    {
        return iniConfUtil.getConfStringValueFromCurrentSection(PubAppConst.DESKTOP_FILE_KEY_EXEC, PubAppConst.OPERATOR_EMPTY);
    }

    @Override
    public String getWorkingDirectory() 
    {
        // A Path key takes precedence over anything derived from Exec.
        String path = iniConfUtil.getConfStringValueFromCurrentSection(PubAppConst.DESKTOP_FILE_KEY_PATH, PubAppConst.OPERATOR_EMPTY);
        if (StringUtils.isNotEmpty(path))
        {
            return path;
        }

        // Also get working Path from "Exec" key in .desktop file
        String execValue = getExecValue();
        if (StringUtils.isEmpty(execValue))
        {
            return PubAppConst.OPERATOR_EMPTY;
        }
            
        // Example: /usr/bin/gnome-terminal
        String[] execArray = execValue.split(PubAppConst.OPERATOR_BLANK_SPACE);
        String execPath = execArray[0];            
        int indexLastSlash = execPath.lastIndexOf(PubAppConst.OPERATOR_SLASH);
        // A bare program name gives -1 and "/prog" gives 0; both leave path as the empty string
        // read for the missing Path key.
        if (indexLastSlash > 0)
        {
            path = execPath.substring(0, indexLastSlash);
            Log.debug(String.format("AppInfoProviderImpl.getWorkingDirectory: get working path %s from executable program", path));
        }       
        
        Log.debug(String.format("AppInfoProviderImpl.getWorkingDirectory: get working path %s", path));
        return path;
    }

    @Override
    public String getCommandLineExec() 
    {
        // Returns only the first space-separated token of Exec, the program, and leaves its
        // arguments to getCommandLineArgs.
        String execValue = getExecValue();
        if (StringUtils.isEmpty(execValue))
        {
            return PubAppConst.OPERATOR_EMPTY;
        }
            
        // Example: /usr/bin/gnome-terminal
        String[] execArray = execValue.split(PubAppConst.OPERATOR_BLANK_SPACE);
        String execPath = execArray[0];            
            
        Log.debug(String.format("AppInfoProviderImpl.getCommandLineExec: get exec %s from executable program", execPath));
            
        return execPath;
    }
    
    @Override
    public String getCommandLineArgs()
    {
        int i = 0;
        String commanLine =  getExecValue();
        
        StringBuffer args = new StringBuffer();
        
        // Token 0 is the program, so collection starts at index 1; a single-token Exec gives no
        // arguments.
        String[] commandLineArray = commanLine.split(PubAppConst.OPERATOR_BLANK_SPACE);
        if (commandLineArray.length >= 2)
        {
            for (i = 1; i < commandLineArray.length; i++)
            {
                // Field codes of the Exec key are dropped
                switch (commandLineArray[i])
                {
                    case "%f":
                    case "%F":
                    case "%u":
                    case "%U":
                    case "%d":
                    case "%D":                          
                    case "%n":
                    case "%N":     
                    case "%i":
                    case "%c":
                    case "%k":                  
                    case "%v":
                    case "%m":
                        break;
                    // Only whole tokens are matched, so a code inside a longer token such as
                    // --file=%f is kept. Example: "firefox %u --new-window" drops %u, builds "
                    // --new-window" and returns "--new-window" after trimming.
                    default:
                        args.append(PubAppConst.OPERATOR_BLANK_SPACE);
                        args.append(commandLineArray[i]);
                }
            }
        }       
        
        if (StringUtils.isNotEmpty(args.toString()))
        {
            return args.toString().trim();
        }
        
        return PubAppConst.OPERATOR_EMPTY;
    }

    @Override
    public boolean isAliasOf() 
    {   
        boolean bAliasOf = false;
        // Any non-empty value counts as an alias; the value itself is not used.
        String aliasOf = iniConfUtil.getConfStringValueFromCurrentSection(PubAppConst.DESKTOP_FILE_KEY_ALIAS, PubAppConst.OPERATOR_EMPTY);
        if (StringUtils.isEmpty(aliasOf)) {
            bAliasOf = false;
        }
        else {
            bAliasOf = true;
        }

        Log.debug(String.format("Check %s field return %b", PubAppConst.DESKTOP_FILE_KEY_ALIAS, bAliasOf));
        return bAliasOf;
    }

    @Override
    public boolean isNoDisplay() 
    {
        String noDisplay = iniConfUtil.getConfStringValueFromCurrentSection(PubAppConst.DESKTOP_FILE_KEY_NODISPLAY, PubAppConst.OPERATOR_EMPTY);
        if (StringUtils.isEmpty(noDisplay))
        {
            return false;
        }
        
        // Only "true" in any letter case hides the entry; any other value, such as "1", counts as
        // visible.
        if (noDisplay.equalsIgnoreCase("true"))
        {
            return true;
        }

        return false;
    }



}
