package com.pelvaro.xdl.isac;

/**
 * Hdx Over UDP Mode
 */
public enum HDX_OVER_UDP
{
    /// Mode is not defined
    UNDEFINED(-1),
    /// Use TCP
    USE_TCP(0),

    /// Use UDP
    USE_UDP(1),

    /// Use UDP, falling back to TCP
    UDP_WITH_FALLBACK_TO_TCP(2);

    private int value;

    private HDX_OVER_UDP(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * Defaults to UNDEFINED, not null, for unmatched input. fromInteger(7) and fromInteger(-1)
     * both give UNDEFINED and cannot be told apart.
     */
    public static HDX_OVER_UDP fromInteger(int input) {
        HDX_OVER_UDP returnVal = HDX_OVER_UDP.UNDEFINED;
        HDX_OVER_UDP[] values = HDX_OVER_UDP.values();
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
}
