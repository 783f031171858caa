package com.pelvaro.xdl.isac;

public enum PROTOCOL_TYPE 
{
    // Protocol type is not defined
    PROTOCOL_TYPE_UNDEFINED(-1),
    
    // Protocol type is Internal Console
    PROTOCOL_TYPE_CONSOLE(0),

    // Protocol type is HDX protocol
    PROTOCOL_TYPE_ICA(1),

    // Protocol type is MS-RDP protocol
    PROTOCOL_TYPE_RDP(2);

    /**
     * -1 is reserved for UNDEFINED and doubles as the fallback below.
     */
    private int value;

    private PROTOCOL_TYPE(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * Defaults to PROTOCOL_TYPE_UNDEFINED, not null. fromInteger(3) and fromInteger(-1) give the
     * same result.
     */
    public static PROTOCOL_TYPE fromInteger(int input) {
        PROTOCOL_TYPE returnVal = PROTOCOL_TYPE_UNDEFINED;
        PROTOCOL_TYPE[] values = PROTOCOL_TYPE.values();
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
