/*
 * Maps integer application flag codes to enum constants and back. getValue returns a constant's
 * code, and fromInteger searches values() in declaration order for a matching code.
 */
package com.pelvaro.xdl.isac;

/**
 * Application flags
 */
public enum APPLICATION_FLAGS
{
    /// No Flags set
    APPLICATION_FLAGS_NONE(0),

    /// NSGateway supports Prelaunch. Hence the VDA should explore prelaunch support.
    APPLICATION_FLAGS_PRELAUNCH(1);

    private int value;

    private APPLICATION_FLAGS(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    public static APPLICATION_FLAGS fromInteger(int input) {
        APPLICATION_FLAGS returnVal = null;
        APPLICATION_FLAGS[] values = APPLICATION_FLAGS.values();
        // Example: fromInteger(1) stops at APPLICATION_FLAGS_PRELAUNCH. Any code but 0 or 1 leaves
        // returnVal null, so callers must check for null.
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
};
