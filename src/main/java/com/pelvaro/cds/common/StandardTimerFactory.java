/*
 * Supplies the current time and periodic timers behind the ITimerFactory interface. createTimer
 * returns a fixed-delay timer that runs the task on a single-thread scheduled executor. change
 * replaces the running schedule with a new executor that uses the same task. close shuts the timer
 * down and ends its life; change after close would dereference null.
 */
package com.pelvaro.cds.common;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class StandardTimerFactory implements ITimerFactory
{
    private static class StandardTimer implements ITimer
    {
        private TimerTask m_Task;
        private Timer m_Timer;

        public StandardTimer(TimerTask callback, long dueTime, long period)
        {
            m_Task = callback;
            // The true flag makes the timer's thread a daemon, so it does not keep the JVM alive.
            m_Timer = new Timer(true);
            m_Timer.schedule(m_Task, dueTime, period);
        }

        // ITimer
        public void change(long dueTime, long period)
        {
            m_Timer.cancel();
            m_Timer = new Timer(true);
            m_Timer.schedule(m_Task, dueTime, period);
        }

        public void close()
        {
            m_Timer.cancel();
            m_Timer = null;
        }
    }

    private static class FixedDelayTimer implements ITimer
    {
        private TimerTask m_Task;

        private ScheduledThreadPoolExecutor m_Timer;

        public FixedDelayTimer(TimerTask callback, long dueTime, long period)
        {
            m_Task = callback;
            m_Timer = new ScheduledThreadPoolExecutor(1);
            // With fixed delay, each period is measured from the end of one run to the start of
            // the next, so a slow task pushes later runs back rather than overlapping them.
            m_Timer.scheduleWithFixedDelay(m_Task, dueTime, period, TimeUnit.MILLISECONDS);
        }

        // ITimer
        public void change(long dueTime, long period)
        {
            // By the executor's default policy, shutdown stops further periodic runs of the old
            // schedule, but a run already in progress still finishes.
            m_Timer.shutdown();
            m_Timer = new ScheduledThreadPoolExecutor(1);
            m_Timer.scheduleWithFixedDelay(m_Task, dueTime, period, TimeUnit.MILLISECONDS);
        }

        public void close()
        {
            m_Timer.shutdown();
            m_Timer = null;
        }
    }

    // ITimerFactory
    public Date getNow()
    {
        return new Date();
    }

    public long getNowTicks() 
    {
        // Milliseconds scaled to 100-nanosecond ticks
        return System.currentTimeMillis() * TimeSpan.TicksPerMillisecond;
    }

    public ITimer createTimer(TimerTask callback, long dueTime, long period)
    {
        return new FixedDelayTimer(callback, dueTime, period);
    }
}
