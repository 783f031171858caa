/*
 * Maps the integer application event codes 0 and 1 to enum constants, with getValue and a
 * linear-search fromInteger.
 */
package com.pelvaro.xdl.isac;

public enum AppEvent
{
    /* Application has been launched. */
    AppEvent_AppLaunch(0),

    /* Application has been killed. */
    AppEvent_AppKilled(1);


    private int value;

    private AppEvent(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * There is no undefined constant here, so any code other than 0 or 1 returns null.
     */
    public static AppEvent fromInteger(int input) {
        AppEvent returnVal = null;
        AppEvent[] values = AppEvent.values();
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
