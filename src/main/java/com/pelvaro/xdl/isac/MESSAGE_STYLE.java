package com.pelvaro.xdl.isac;

/**
 * Message Style enum
 */
public enum MESSAGE_STYLE
{
    /// The message is just information. Used by a view notification message box
    MESSAGE_STYLE_INFO(0),

    /// The message is a warning. Used by a view notification message box
    MESSAGE_STYLE_WARNING(1),

    /// The message is an error. Used by a edit notification message box
    MESSAGE_STYLE_ERROR(2),

    /// The message is a question. Used by a yes/no notification message box
    MESSAGE_STYLE_QUESTION(3),

    /// Non interactive style. Same as MF_SYSTEMMODAL.
    MESSAGE_STYLE_NONE(4);

    /**
     * Wire value matched exactly by fromInteger.
     */
    private int value;

    private MESSAGE_STYLE(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unmatched input such as 5 returns null, not MESSAGE_STYLE_NONE. Callers must check before
     * passing a style on.
     */
    public static MESSAGE_STYLE fromInteger(int input) {
        MESSAGE_STYLE returnVal = null;
        MESSAGE_STYLE[] values = MESSAGE_STYLE.values();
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
