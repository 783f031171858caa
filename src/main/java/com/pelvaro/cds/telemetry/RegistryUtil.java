/*
 * Reads configuration values by running the ctxreg command-line tool, and turns hex DWORD text
 * into ints with a caller-supplied fallback. getRegIntValue chains getRegistryValue and
 * dwordValueToInt.
 */
package com.pelvaro.cds.telemetry;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class RegistryUtil {
    private static final Logger Log = Logger.getLogger(RegistryUtil.class);

    /**
     * Get value from given registry key and value name
     *
     * @param keyName    Linux ctxreg registry key name
     * @param valueName  value name
     * @return registry value
     */
    public static String getRegistryValue(String keyName, String valueName) {

        // Blank arguments return null without running the tool, and getRegIntValue then keeps its
        // default.
        if (StringUtils.isBlank(keyName) || StringUtils.isBlank(valueName)) {
            Log.error(String.format("RegistryUtil.getRegistryValue: Blank parameter error:%s,%s, returning null", keyName, valueName));
            return null;
        }
        ProcessBuilder pb = new ProcessBuilder("/opt/Citrix/VDA/bin/ctxreg", "read", "-k", keyName, "-v", valueName);
        // stderr is merged into stdout and lines are joined with no separator, so any message the
        // tool prints, errors included, becomes the returned text; the exit code is only logged.
        pb.redirectErrorStream(true);
        StringBuilder sb = new StringBuilder();
        try {
            Process p = pb.start();
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // read the output from the command
            String s = null;
            while ((s = stdInput.readLine()) != null) {
                sb.append(s);
            }

            p.waitFor();

            Log.debug((String.format("RegistryUtil.getRegistryValue: read Registry key=%s and value=%s with [%s]", keyName, valueName, sb.toString())));
            Log.debug("RegistryUtil.getRegistryValue: exec command Exited with code=" + p.exitValue());
            p.destroy();
        } catch (Exception exp) {
            Log.error(exp);
            return null;
        }
        return sb.toString();
    }

    /**
     * Strips every "0x" and parses base 16: "0x0000000f" gives 15, while "0xffffffff" overflows
     * int and, like any non-hex text, gives 0.
     */
    private static int dwordValueToInt(String dwordString) {
        try {
            return Integer.parseInt(dwordString.replace("0x", ""), 16);
        } catch (Exception ex) {
            Log.debug(ex);
            return 0;
        }
    }

    public static int getRegIntValue(int defaultValue, String regRoot, String regKey) {
        int realValue = defaultValue;
        String regValue = getRegistryValue(regRoot, regKey);
        // Text over 10 characters, the length of "0x" plus eight hex digits, is treated as unset.
        // A parsed 0 also keeps the default, so a stored zero cannot override it.
        if (regValue != null && regValue.length() <= 10) {
            int intValue = dwordValueToInt(regValue);
            if (intValue != 0) {
                realValue = intValue;
                Log.debug(String.format("RegistryUtil.getRegIntValue: override default value with [%d]", intValue));
            }
        } else {
            Log.debug(String.format("RegistryUtil.getRegIntValue: %s is not set, use default value:%d", regKey, defaultValue));
        }
        // output value
        Log.info(String.format("%s is set to %d", regKey, realValue));
        return realValue;
    }
}
