/*
 * Maps the initial program type codes 0 to 2 to enum constants. fromInteger scans values()
 * linearly and returns the first constant whose code matches.
 */
package com.pelvaro.xdl.isac;

public enum INITIAL_PROGRAM_TYPE
{
    INITIAL_PROGRAM_TYPE_DESKTOP(0),

    INITIAL_PROGRAM_TYPE_APP(1),

    INITIAL_PROGRAM_TYPE_UNKNOWN(2);

    private int value;

    private INITIAL_PROGRAM_TYPE(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes outside 0 to 2, such as 3, return null instead of INITIAL_PROGRAM_TYPE_UNKNOWN, which
     * only code 2 selects.
     */
    public static INITIAL_PROGRAM_TYPE fromInteger(int input) {
        INITIAL_PROGRAM_TYPE returnVal = null;
        INITIAL_PROGRAM_TYPE[] values = INITIAL_PROGRAM_TYPE.values();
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
