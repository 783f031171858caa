/*
 * Maps integer encryption-level codes 1 to 5 to enum constants. fromInteger does a linear search
 * over values() and returns the first constant whose code matches.
 */
package com.pelvaro.xdl.isac;

public enum ENCRYPTION_LEVEL
{
    ENCRYPTION_LEVEL_BASIC(1),
    ENCRYPTION_LEVEL_RC5LOGIN(2),
    ENCRYPTION_LEVEL_RC540(3),
    ENCRYPTION_LEVEL_RC556(4),
    ENCRYPTION_LEVEL_RC5128(5);

    private int value;

    private ENCRYPTION_LEVEL(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes start at 1, so fromInteger(0) and fromInteger(6) both return null, while
     * fromInteger(5) yields ENCRYPTION_LEVEL_RC5128.
     */
    public static ENCRYPTION_LEVEL fromInteger(int input) {
        ENCRYPTION_LEVEL returnVal = null;
        ENCRYPTION_LEVEL[] values = ENCRYPTION_LEVEL.values();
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
