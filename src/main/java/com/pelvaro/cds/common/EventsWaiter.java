/*
 * Lets a thread block until any one, or all, of a set of events are open, with an optional
 * timeout. Events created by one waiter share its private monitor. Every wait holds that monitor,
 * checks event state, waits on it, and checks again after each wake-up. When a wait succeeds, the
 * auto-reset events it relied on are reset while the monitor is still held.
 */
package com.pelvaro.cds.common;

import org.apache.log4j.Logger;

/**
 * Class which exposes an ability to create and wait on events using a standard API.
 * 
 * At present the API does not allow a wait to be canceled.
 */
public class EventsWaiter
{
    private static final Logger Log = Logger.getLogger(EventsWaiter.class);

    /**
     * Same value as the -1 that waitAny returns when no event opened.
     */
    public static final int WaitTimeout = -1;

    /**
     * Unchecked; thrown by verifyEvents for a null or empty array or a null element.
     */
    public static class MalformedEventException extends RuntimeException
    {
        private static final long serialVersionUID = -8262954579124193686L;

        public MalformedEventException(final String message)
        {
            super(message);
        }
    }

    /**
     * Thread synchronization monitor object.
     */
    private Object m_monitor;

    public EventsWaiter()
    {
        m_monitor = new Object();
    }

    /**
     * Binds the new event to this waiter's monitor, the same object every wait here synchronizes
     * on.
     */
    public AutoResetEvent newAutoResetEvent(boolean open)
    {
        return new AutoResetEvent(open, m_monitor);
    }

    public ManualResetEvent newManualResetEvent(boolean open)
    {
        return new ManualResetEvent(open, m_monitor);
    }

    public int waitAny(IWaitEvent[] events)
    {
        return waitAny(events, 0);
    }

    public int waitAny(IWaitEvent[] events, TimeSpan timespan)
    {
        return waitAny(events, (long)timespan.getTotalMilliseconds());
    }

    /**
     * A timeout of 0 waits with no limit until an event is open or the thread is interrupted; a
     * negative timeout skips the loop and checks only once. Returns the lowest open index, or -1.
     */
    public int waitAny(IWaitEvent[] events, long millisecondsTimeout)
    {
        synchronized (m_monitor)
        {
            verifyEvents(events);

            int index = checkSingleOpenEvent(events);
            if (index >= 0) return index;

            boolean signalOnly = (millisecondsTimeout == 0);

            while (millisecondsTimeout > 0 || signalOnly)
            {
                try
                {
                    final long start = System.currentTimeMillis();

                    m_monitor.wait(millisecondsTimeout);

                    // Remaining time shrinks by the time actually waited: with 500 ms and a
                    // wake-up after 200 ms with nothing open, 300 ms remain. With signalOnly it
                    // stays 0 and the loop keeps going.
                    millisecondsTimeout = (!signalOnly) ? millisecondsTimeout - (System.currentTimeMillis() - start) : 0;

                    index = checkSingleOpenEvent(events);
                    if (index >= 0) return index;
                }
                catch (InterruptedException e)
                {
                    // Interruption ends the loop, but the final check below still runs.
                    break;
                }
            }

            // This final check still counts an event opened during the last wait slice.
            index = checkSingleOpenEvent(events);
            return (index >= 0) ? index : -1;
        }
    }

    public boolean waitAll(IWaitEvent[] events)
    {
        return waitAll(events, 0);
    }

    public boolean waitAll(IWaitEvent[] events, TimeSpan timespan)
    {
        return waitAll(events, (long)timespan.getTotalMilliseconds());
    }

    /**
     * Same timeout rules as waitAny; succeeds only when a single check sees every event open at
     * once.
     */
    public boolean waitAll(IWaitEvent[] events, long millisecondsTimeout)
    {
        synchronized (m_monitor)
        {
            verifyEvents(events);

            boolean allopen = checkAllOpenEvents(events);
            if (allopen) return true;

            boolean signalOnly = (millisecondsTimeout == 0);

            while (millisecondsTimeout > 0 || signalOnly)
            {
                try
                {
                    final long start = System.currentTimeMillis();

                    m_monitor.wait(millisecondsTimeout);

                    millisecondsTimeout = (!signalOnly) ? millisecondsTimeout - (System.currentTimeMillis() - start) : 0;

                    allopen = checkAllOpenEvents(events);
                    if (allopen) return true;
                }
                catch (InterruptedException e)
                {
                    // Interruption ends the wait; keep the interrupt status for the caller
                    Thread.currentThread().interrupt();
                    break;
                }
            }

            return checkAllOpenEvents(events);
        }
    }

    private void verifyEvents(IWaitEvent[] events) throws MalformedEventException
    {
        if (events == null)
        {
            final String msg = "The supplied events array is null.";
            Log.error(String.format("EventsWaiter.VerifyEventValidity: %s", msg));
            throw new MalformedEventException(msg);
        }

        if (events.length == 0)
        {
            final String msg = "The supplied events array is empty.";
            Log.error(String.format("EventsWaiter.VerifyEventValidity: %s", msg));
            throw new MalformedEventException(msg);
        }

        for (int i = 0; i < events.length; i++)
        {
            if (events[i] == null)
            {
                Log.error(String.format("EventsWaiter.VerifyEventValidity: Element at index %d within the supplied events array is null.", i));
                throw new MalformedEventException("At least one of the supplied events is null.");
            }
        }
    }

    /**
     * Scans in array order, so the lowest open index wins; only that event is reset if it is
     * auto-reset, and other open events keep their state.
     */
    private int checkSingleOpenEvent(IWaitEvent[] events)
    {
        for (int i = 0; i < events.length; i++)
        {
            IWaitEvent e = events[i];

            if (e.isOpen())
            {
                if (e instanceof AutoResetEvent)
                {
                    e.resetUnlocked();
                }

                return i;
            }
        }

        return -1;
    }

    private boolean checkAllOpenEvents(IWaitEvent[] events)
    {
        boolean allopen = true;

        for (int i = 0; i < events.length; i++)
        {
            IWaitEvent e = events[i];

            if (!e.isOpen())
            {
                allopen = false;
                break;
            }
        }

        // Auto-reset events are reset only when all were open, so a failed check consumes none of
        // them.
        if (allopen)
        {
            for (IWaitEvent e : events)
            {
                if (e instanceof AutoResetEvent)
                {
                    e.resetUnlocked();
                }
            }
        }

        return allopen;
    }
}
