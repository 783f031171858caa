package com.pelvaro.cds.shortcutdiscovery;

import com.pelvaro.cds.common.AgentUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Manage the icon for a windows application: - check .ico file existed or not:
 * return file path if it is existed. - create .ico icon. - give link if a .ico
 * is already existed.
 *
 */
public class AppIconManager
{
    private static final Logger Log = Logger.getLogger(AppIconManager.class);
    
    /**
     * iconPath is the source image. windowsIconPath is computed once by getICOPath and then
     * reused.
     */
    private String iconPath = null;
    private String windowsIconPath = null; // windows .ico icon file path.
    
    public AppIconManager(String iconPath)
    {
        this.iconPath = iconPath;
        
        // A failed mkdirs is only logged. Conversion then produces no file, and convertToICOFormat
        // returns "".
        File iconTmpDir = new File("/tmp/xdl/icons/apps");
        if (!iconTmpDir.exists())
        {
            // Create the icon temp directory
            if (!iconTmpDir.mkdirs())
            {
                Log.error("AppIconManager.AppIconManager: Create icon temp directory failed.");
            }
        }
    }
    
    /**
     * Get the icon windows format path. Example:
     * "/tmp/xdl/icons/apps/gnome-mahjongg.ico". It does not care about whether
     * the converted icon is existed.
     * 
     * @return a windows icon file path.
     */
    public String getICOPath()
    {
        // iconPath must not be null. split drops trailing empty strings, so "a/b/" gives ["a",
        // "b"].
        String[] iconPathArray = iconPath.split(PubAppConst.OPERATOR_FILE_SEPARATOR);
        String iconName = null;
        String iconNamePrefix = null;
        
        if (StringUtils.isNotEmpty(windowsIconPath))
        {
            return windowsIconPath;
        }
        else
        {
            // The array is empty only when iconPath consists solely of separators. In that case
            // the whole string is used as the name.
            int arrayIndexOfIconName = iconPathArray.length - 1;
            if (arrayIndexOfIconName >= 0)
            {
                iconName = iconPathArray[arrayIndexOfIconName];
            }
            else
            {
                iconName = iconPath;
            }
            
            // get the prefix of the icon name.
            int lastIndexOfDot = iconName.lastIndexOf(".");
            // "> 0" keeps a leading-dot name such as ".icon" whole. "gnome-mahjongg.png" becomes
            // "gnome-mahjongg".
            if (lastIndexOfDot > 0)
            {
                iconNamePrefix = iconName.substring(0, lastIndexOfDot);
            }
            else
            {
                iconNamePrefix = iconName;
            }
            
            // Example: "/usr/share/pixmaps/foo.svg" gives "/tmp/xdl/icons/apps/foo.ico". Sources
            // in different directories with the same base name map to the same .ico path.
            windowsIconPath = new StringBuilder().append("/tmp/xdl/icons/apps")
                    .append(File.separator).append(iconNamePrefix).append(".")
                    .append("ico").toString();
            
            Log.info(String.format("AppIconManager.getICOPath: Get .ico file full path: %s",
                    windowsIconPath));
            
            return windowsIconPath;
        }
    }
    
    /**
     * Check whether windows icon file (.ico format) is existed.
     * 
     * @return true if it is existed. Otherwise, return false.
     */
    public boolean isICOExisted()
    {
        if (StringUtils.isEmpty(windowsIconPath))
        {
            getICOPath(); // generate a windows icon path
        }
        
        File file = new File(windowsIconPath);
        // Checks existence only, not whether the file is a valid icon.
        if (file.exists())
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Convert the icon file to .ico icon format.
     * 
     * @return the full path of the windows icon path
     */
    public String convertToICOFormat()
    {
        // An existing .ico is returned without converting, even if it came from another source
        // with the same base name.
        if (isICOExisted())
        {
            return windowsIconPath;
        }
        
        if (PubAppUtils.isSUSE11OS())
        {
            Log.debug("AppIconManager.convertToICOFormat: This is SUSE 11 os.");
            
            // On SUSE 11 the color number is set to 256.
            AgentUtils.execScript("convert", new String[] { iconPath, "-colors",
                    "256", windowsIconPath });
        }
        else
        {
            // The exit status of convert is not inspected. Success is judged only by whether the
            // .ico exists afterwards.
            AgentUtils.execScript("convert", new String[] { iconPath, windowsIconPath });
        }
        
        if (isICOExisted())
        {
            return windowsIconPath;
        }
        
        return "";
    }
    
    /**
     * Delete the windows icon.
     * 
     * @return true, if delete .ico file succeeded. Otherwise, return false.
     */
    public boolean deleteICO()
    {
        // Returns true when there is nothing to delete.
        if (isICOExisted())
        {
            File file = new File(windowsIconPath);
            return file.delete();
        }
        else
        {
            return true;
        }
    }
    
    /**
     * Get the windows icon path without .ico suffix. Example:
     * "/tmp/xdl/icons/apps/gnome-mahjongg".
     * 
     * @return icon path without .ico suffix.
     */
    public String getWinICOPathWithoutSuffix()
    {
        // get the windows icon path.
        String winICOPath = getICOPath();
        
        int lastIndexOfDot = winICOPath.lastIndexOf(".");
        if (lastIndexOfDot > 0)
        {
            // Strip everything from the last dot, i.e. the .ico suffix.
            winICOPath = winICOPath.substring(0, lastIndexOfDot);
        }
        else
        {
            winICOPath = "";
        }
        
        Log.info(String
                .format("AppIconManager.getWinICOPathWithoutSuffix: Get windows .ico file path without .ico suffix: %s",
                        winICOPath));
        
        return winICOPath;
    }
    
    /**
     * Several applications may share the same icon. For each further use of
     * the same icon a numbered symlink to the windows icon is created. Example:
     * the windows icon path "/tmp/xdl/icons/apps/aribb25-tool_64x64.ico" is
     * the target, and the links are
     * "/tmp/xdl/icons/apps/aribb25-tool_64x641.ico",
     * "/tmp/xdl/icons/apps/aribb25-tool_64x642.ico", ...
     * 
     * @param suffix
     *            a int value for .ico symlink file.
     * @return the link path, or an empty string if creating the link failed.
     */
    public String createLinkForSameICO(int suffix)
    {
        // Re-create the windows icon path without the .ico suffix, then
        // append the number and the .ico suffix again.
        String linkPath = getWinICOPathWithoutSuffix();
        // Digits go straight before ".ico": suffix 2 turns ".../foo.ico" into ".../foo2.ico".
        linkPath = new StringBuilder().append(linkPath).append(suffix).append(".")
                .append("ico").toString();
        
        Path pLinkPath = Paths.get(linkPath);
        String targetPath = getICOPath();
        Path pTargetPath = Paths.get(targetPath);
        
        try
        {
            // isSymbolicLink does not follow the link, so a dangling link also passes this test
            // and is kept as it is.
            if (Files.isSymbolicLink(pLinkPath))
            {
                // Don't do anything if link is existed.
                Log.debug(String.format("AppIconManager.createLinkForSameICO: link file %s has existed.",
                        linkPath));
            }
            else
            {
                // If the target is a symlink itself, link to its target
                // instead to keep the symlink hierarchy flat.
                if (Files.isSymbolicLink(pTargetPath))
                {
                    // Resolves one level only. When the caller chains links, "foo12.ico" is built
                    // from "foo1.ico", which links to "foo.ico", so "foo12.ico" points at
                    // "foo.ico" directly. A relative stored target resolves within the same
                    // directory.
                    pTargetPath = Files.readSymbolicLink(pTargetPath);
                }
                // The target need not exist yet; the link is created even if the .ico has not been
                // converted.
                pLinkPath = Files.createSymbolicLink(pLinkPath, pTargetPath);
            }
        }
        catch (IOException e)
        {
            Log.error(String.format("AppIconManager.createLinkForSameICO: Failed with exception '%s'",
                    e.getMessage()));
            Log.debug(e);
            return "";
        }
        
        Log.info(String.format("AppIconManager.createLinkForSameICO: link path is %s",
                pLinkPath.toString()));
        
        // Same value as pLinkPath, returned as the string built above.
        return linkPath;
    }
}
