package com.pelvaro.cds.common;

/**
 * Internal event that lets one waiter through each time it is set, then closes again.
 */
public class AutoResetEvent implements IWaitEvent {

    private final Object monitor;
    private boolean open;

    public AutoResetEvent(boolean open) {
        this(open, new Object());
    }

    /**
     * Creates an AutoResetEvent with the provided initial state and using the provided object
     * internally for synchronization, so that several events can be waited on together.
     *
     * @param open If true this Event is set at creation
     * @param monitor object to use for internal synchronization
     */
    public AutoResetEvent(boolean open, Object monitor) {
        this.monitor = monitor;
        this.open = open;
    }

    @Override
    public void waitOne()
    {
        waitOne(0L);
    }

    /**
     * Waits until the event is set, and closes it again for the other waiters. A timeout of 0
     * means no limit. Returns false on timeout or interrupt.
     */
    @Override
    public boolean waitOne(long millisecondsTimeout) {
        synchronized (monitor) {
            final long deadline = System.currentTimeMillis() + millisecondsTimeout;
            while (!open) {
                long wait = 0;
                if (millisecondsTimeout > 0) {
                    wait = deadline - System.currentTimeMillis();
                    if (wait <= 0) {
                        return false;
                    }
                }
                try {
                    monitor.wait(wait);
                } catch (InterruptedException ex) {
                    // Restore the interrupted status
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            open = false;
            return true;
        }
    }

    /**
     * Sets the state of the event to signaled; the first waiter to see it closes it again.
     */
    @Override
    public void set() {
        synchronized (monitor) {
            open = true;
            monitor.notifyAll();
        }
    }

    @Override
    public void reset() {
        synchronized (monitor) {
            open = false;
        }
    }

    @Override
    public void resetUnlocked() {
        open = false;
    }

    @Override
    public boolean isOpen()
    {
        synchronized (monitor) {
            return open;
        }
    }
}
