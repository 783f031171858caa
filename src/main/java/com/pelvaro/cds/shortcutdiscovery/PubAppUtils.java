/*
 * Static helpers: reading an environment variable with logging, and deciding once whether the host
 * runs SUSE 11 by running an OS info script and caching the answer.
 */
package com.pelvaro.cds.shortcutdiscovery;

import com.pelvaro.cds.common.AgentUtils;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PubAppUtils {
    private static final Logger Log = Logger.getLogger(PubAppUtils.class);
    /**
     * Null until the first isSUSE11OS call, then holds the cached answer, so a later
     * setOsInfoScript call no longer changes the result.
     */
    private static Boolean bObjSUSE11OS = null;
    private static String osInfoScript = null;

    /**
     * Returns null, not an empty string, when the variable is unset.
     */
    public static String getEnvValue (String envName) {
        String envValue = null;
        envValue = System.getenv(envName);
        if (envValue != null) {
            Log.info(String.format("%s=%s", envName, envValue));
        }
        else {
            Log.info(String.format("%s is not assigned.", envName));
        }
        return envValue;
    }

    public static boolean isSUSE11OS() {
        if (null != bObjSUSE11OS) {
            return bObjSUSE11OS.booleanValue();
        }

        String scriptPath = null;

        // The configured script is used only if it exists on disk; otherwise the default script
        // path is run.
        if (StringUtils.isEmpty(osInfoScript)) {
            scriptPath = "/var/xdl/getosinfo.sh";
        }
        else {
            if (new File(osInfoScript).exists()) {
                scriptPath = osInfoScript;
            }
            else {
                scriptPath = "/var/xdl/getosinfo.sh";
            }
        }

        String osName = AgentUtils.execScript(scriptPath, new String[] { "-d" } );
        // Both checks are substring matches, so any name containing SUSE together with any release
        // containing 11 qualifies.
        if (osName.indexOf("SUSE") >= 0) {
            String osVersion = AgentUtils.execScript(scriptPath, new String[] { "-r" });
            if (osVersion.indexOf("11") >= 0) {
                bObjSUSE11OS = new Boolean(true);
                return true;
            }
        }

        bObjSUSE11OS = new Boolean(false);
        return false;
    }

    // Sets the os info script path used instead of the default one
    public static void setOsInfoScript(String scriptPath) {
        osInfoScript = scriptPath;
    }
}
