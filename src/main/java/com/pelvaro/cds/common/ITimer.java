package com.pelvaro.cds.common;

import java.io.Closeable;

/**
 * Interface which captures the operations required of a timer entity.
 */
public interface ITimer extends Closeable
{
    /**
     * Changes the start time and the interval between method invocations for a timer, with time
     * expressed in milliseconds.
     * 
     * @param dueTime
     *            The amount of time to delay before invoking the callback method specified when
     *            the Timer was constructed, in milliseconds.
     * @param period
     *            The time interval between invocations of the callback method specified when the
     *            Timer was constructed, in milliseconds.
     */
    void change(long dueTime, long period);
}
