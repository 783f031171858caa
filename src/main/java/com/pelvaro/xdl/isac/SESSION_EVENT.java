package com.pelvaro.xdl.isac;

/**
 * Class to hold information about the session event
 */
public enum SESSION_EVENT 
{
    // Event is not defined
    UNDEFINED(-1),
    
    // Session was started
    LOGON(0),

    // Session was connected
    CONNECT(2),

    // Session was disconnected
    DISCONNECT(3),

    // SHADOW connection start
    SHADOWCONNECT(4),

    // SHADOW connection stop. Dropping back from shadow client in to a regular session
    SHADOWDISCONNECT(5),

    // Session is about to be loggedoff
    PRELOGOFF(7),

    // Dra construct has finished running on the VDA side
    LOGONCOMPLETE(8),

    // Session was reconnected
    RECONNECT(9),

    // Session version of Linger
    LINGER(10),

    // Session was ended
    TERMINATE(11);

    /**
     * Values skip 1 and 6, so those numbers have no constant.
     */
    private int value;

    private SESSION_EVENT(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * Defaults to UNDEFINED, not null. fromInteger(1), fromInteger(6) and fromInteger(12) all give
     * UNDEFINED, the same as an explicit -1.
     */
    public static SESSION_EVENT fromInteger(int input) {
        SESSION_EVENT returnVal = UNDEFINED;
        SESSION_EVENT[] values = SESSION_EVENT.values();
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
