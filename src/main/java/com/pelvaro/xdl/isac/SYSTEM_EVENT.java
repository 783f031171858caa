package com.pelvaro.xdl.isac;

/**
 * Class to hold information about the system event
 */
public enum SYSTEM_EVENT 
{
    // System event is undefined
    UNDEFINED(-1),
    
    // System event is a network address change.
    NETWORK_CHANGE(0),

    // System event is a system power state change
    POWERSTATE_CHANGE(1);

    /**
     * -1 is reserved for UNDEFINED and doubles as the fallback below.
     */
    private int value;

    private SYSTEM_EVENT(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * Defaults to UNDEFINED, not null. fromInteger(2) and fromInteger(-1) both yield UNDEFINED, so
     * unknown events are indistinguishable from undefined ones.
     */
    public static SYSTEM_EVENT fromInteger(int input) {
        SYSTEM_EVENT returnVal = UNDEFINED;
        SYSTEM_EVENT[] values = SYSTEM_EVENT.values();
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
