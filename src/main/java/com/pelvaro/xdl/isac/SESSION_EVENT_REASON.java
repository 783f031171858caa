package com.pelvaro.xdl.isac;

/**
 * Class to hold information about the session event reason
 */
public enum SESSION_EVENT_REASON
{
    // No value defined, use the get extended information to determine reason
    NOVALUE(-1),
    
    // No reason given for event
    NONE(0),

    // Session event because of logoff
    LOGOFF(1),

    // Session event because of connection failure
    CONNECTION_FAILURE(2),

    // Session event because of connection timeout
    CONNECTION_TIMEOUT(3),

    // Session event because of minimum encryption not met 
    MINIMUM_ENCRYPTION_LEVEL_NOT_MET(4),

    // Session event because of failure during handshake
    HANDSHAKE(5),

    // Session event because of client ticketing failure
    TICKETING(6),

    // Session event because of policy
    POLICY(7),

    // Session event because of switching from broker control to remote display
    SWITCHING_TO_REMOTE_DISPLAY(8),

    // Session event because of failure during login
    LOGON(9),

    // Session event because of failure during start of the shell on logon
    SHELL(10); 

    /**
     * -1 is reserved for NOVALUE, which differs from NONE (0).
     */
    private int value;

    private SESSION_EVENT_REASON(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * Defaults to NOVALUE, not null, so an unknown reason such as 11 reads as "use extended
     * information" rather than NONE. Callers cannot tell it from an explicit -1.
     */
    public static SESSION_EVENT_REASON fromInteger(int input) {
        SESSION_EVENT_REASON returnVal = NOVALUE;
        SESSION_EVENT_REASON[] values = SESSION_EVENT_REASON.values();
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
