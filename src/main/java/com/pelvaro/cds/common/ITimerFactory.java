package com.pelvaro.cds.common;

import java.util.Date;
import java.util.TimerTask;

/**
 * Interface which captures the operations required of a timer factory.
 */
public interface ITimerFactory
{
    /**
     * Returns a {@link Date} object that represents the current time.
     * 
     * @return A {@link Date} object that represents the current time.
     */
    Date getNow();

    /**
     * Returns a tick count representing the current time.
     * 
     * @return Tick count representing the current time.
     */
    long getNowTicks();

    /**
     * Creates an {@link ITimer} object that repeatedly invokes a method at regular intervals, with
     * time expressed in milliseconds.
     * 
     * @param callback
     *            task containing a method to execute at each interval.
     * @param dueTime
     *            The amount of time to delay before invoking the callback, in milliseconds.
     * @param period
     *            The time interval between invocations of the callback, in milliseconds.
     * @return ITimer object
     */
    ITimer createTimer(TimerTask callback, long dueTime, long period);
}
