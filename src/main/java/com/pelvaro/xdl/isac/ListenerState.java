package com.pelvaro.xdl.isac;

/**
 * Class to hold information about the listener state
 */
public enum ListenerState
{
    // State is undefined
    ListenerState_Undefined(-1),
    
    // Listener is not listening
    ListenerState_Disabled(0),

    // Listener is listening
    ListenerState_Listening(1),

    // Listener is listening and we are waiting for the client to AutoReconnect
    ListenerState_AutoClientReconnect(2);

    /**
     * -1 is reserved for Undefined and doubles as the fallback in fromInteger.
     */
    private int value;

    private ListenerState(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * Defaults to ListenerState_Undefined, not null. fromInteger(3) and fromInteger(-1) both give
     * Undefined, so an unknown state cannot be told from an explicit one.
     */
    public static ListenerState fromInteger(int input) {
        ListenerState returnVal = ListenerState_Undefined;
        ListenerState[] values = ListenerState.values();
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
