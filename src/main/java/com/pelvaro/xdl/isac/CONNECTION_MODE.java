package com.pelvaro.xdl.isac;

public enum CONNECTION_MODE
{
    /**
     * UNDEFINED holds 0 here, unlike the -1 used by several sibling enums.
     */
    UNDEFINED(0),
    /* VDA connection brokered */
    BROKERED(1),

    /* VDA connection unbrokered */
    UNBROKERED(2),

    /* VDA connection made through a non-Citrix broker */
    THIRD_PARTY_BROKER(3),

    /* VDA connection made through a non-Citrix broker and VDA must perform licensing*/
    THIRD_PARTY_BROKER_WITH_LICENSING(4),

    /* VDA connection made through a leased line */
    LEASED_CONNECTION(5),

    /* VDA is running in high availability mode */
    VDA_HIGH_AVAILABILITY_MODE(6);

    private int value;

    private CONNECTION_MODE(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values such as 7 return null, not UNDEFINED. UNDEFINED is returned only for an
     * explicit 0.
     */
    public static CONNECTION_MODE fromInteger(int input) {
        CONNECTION_MODE returnVal = null;
        CONNECTION_MODE[] values = CONNECTION_MODE.values();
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
