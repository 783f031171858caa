/*
 * Shared constants for shortcut discovery: fixed share and icon folders, desktop file keys and
 * section name, icon suffixes, separator strings, command names and settings names used by the
 * other classes. Icon lookup builds paths by joining these, such as "/usr/share" + "/icons".
 */
package com.pelvaro.cds.shortcutdiscovery;

import java.util.regex.Pattern;

public class PubAppConst 
{
    public static final String APP_FILE_DIR_DEFAULT = "/usr/share";
    public static final String APP_FILE_DIR_LOCAL = "/usr/local/share";
    
    public static final String APP_ICON_DIR_BASE = "/icons";
    public static final String APP_ICON_DIR_PIXMAPS = "/pixmaps";
    public static final String APP_ICON_DIR_APPS = "/apps";
    /**
     * Compared case-insensitively against directory names during the icon walk; the apps subfolder
     * is appended after it.
     */
    public static final String APP_ICON_DIR_RESOLUTION = "32x32";
    
    // Supported icon formats; the found image is converted to an ico image
    public static final String APP_ICON_SUFFIX_PNG = "png";
    public static final String APP_ICON_SUFFIX_XPM = "xpm";
    public static final String APP_ICON_SUFFIX_SVG = "svg";
    /**
     * This order sets the lookup order, so a png beats an xpm or svg of the same name.
     */
    public static final String[] APP_ICON_SUFFIX_TYPES = {APP_ICON_SUFFIX_PNG, APP_ICON_SUFFIX_XPM, APP_ICON_SUFFIX_SVG};
    public static final String APP_ICON_SUFFIX_ICO = "ico";
    
    public static final String APP_WINDOWS_TYPE_ICON_DIR = "/tmp/xdl/icons/apps";
    
    // XDG_DATA_HOME contains user specific desktop file such as: /home/username
    // XDG_DATA_DIRS contains multiple data directories, such as: /usr/local/share/:/usr/share/
    public static final String ENV_XDG_DATA_HOME = "XDG_DATA_HOME";
    public static final String ENV_XDG_DATA_DIRS = "XDG_DATA_DIRS";
    
    public static final String APP_FILE_DIR_BASE = "/applications";

    public static final String DESKTOP_FILE_KEY_NAME = "Name";
    public static final String DESKTOP_FILE_KEY_COMMENT = "Comment";
    public static final String DESKTOP_FILE_KEY_ICON = "Icon";
    public static final String DESKTOP_FILE_KEY_EXEC = "Exec";
    public static final String DESKTOP_FILE_KEY_PATH = "Path";
    public static final String DESKTOP_FILE_KEY_TYPE = "Type";
    public static final String DESKTOP_FILE_KEY_ALIAS = "X-RHEL-AliasOf";
    public static final String DESKTOP_FILE_KEY_NODISPLAY = "NoDisplay";
    /**
     * A section name rather than a key; all key reads are made inside this section.
     */
    public static final String DESKTOP_FILE_KEY_DEFAULT_ACTION = "Desktop Entry";

    public static final String OPERATOR_SEPARATOR_COLON = ":";
    public static final String OPERATOR_SPLIT_EQUAL = "=";
    /**
     * Its presence in an Icon value marks that value as a full path.
     */
    public static final String OPERATOR_SLASH = "/";
    public static final String OPERATOR_DOUBLE_SLASH = "//";
    public static final String OPERATOR_BACK_SLASH = "\\";
    /**
     * Used as a split pattern; split takes a regular expression, and a single space matches itself
     * there.
     */
    public static final String OPERATOR_BLANK_SPACE = " ";
    public static final String OPERATOR_EMPTY = "";
    public static final String OPERATOR_DOT = ".";

    // fetch the separator according to the local file system
    public static final String OPERATOR_FILE_SEPARATOR = Pattern.quote(System.getProperty("file.separator"));
    
    public static final String COMMAND_GREP = "grep";  
    public static final String COMMAND_CONVERT = "convert";
    
    public static final String COMMAND_FIND = "find";
    
    public static final String REGEX_DOT = "\\.";
    
    public static final long TIME_CLEAN_PUB_APP_CACHE = 300;
    
    public static final String REG_KEY_PUBAPP = "System/CurrentControlSet/Control/Citrix/PublishedApp";
    public static final String REG_VALUE_NAME_CACHE_EXPIRED_TIME = "PubAppCacheExpiredTime";

}
