package com.pelvaro.xdl.isac;

/**
 * License result from lic request
 */
public enum LICENSE_RESULT
{
    // Able to obtain license.
    LICENSE_RESULT_LICENSED(0),
    
    // No licenses found --> check license server status and at least one server is marked as a "vendordaemon"
    LICENSE_RESULT_NO_LICENSES_FOUND(1),

    // Out of licenses --> do not retry connection
    LICENSE_RESULT_OUT_OF_LICENSES(2),

    // Grace period expired waiting for a server reboot
    LICENSE_RESULT_TRIAL_PERIOD_EXPIRED(3),

    // No ICA license is configured and falling back to shared/anonymous mode
    LICENSE_RESULT_ANONYMOUS(4);
    
    /**
     * Wire value matched exactly by fromInteger.
     */
    private int value;

    private LICENSE_RESULT(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unmatched input, such as 5 or -1, returns null rather than a result, so callers must check
     * before acting on it.
     */
    public static LICENSE_RESULT fromInteger(int input) {
        LICENSE_RESULT returnVal = null;
        LICENSE_RESULT[] values = LICENSE_RESULT.values();
        for (int i = 0; i < values.length; i++)
        {
            if (values[i].getValue() == input)
            {
                returnVal = values[i];
                break;
            }
        }
        return returnVal;
    }
};
