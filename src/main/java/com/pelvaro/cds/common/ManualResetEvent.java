package com.pelvaro.cds.common;

/**
 * Internal event.
 */
public class ManualResetEvent implements IWaitEvent {

    private final Object monitor;
    private boolean open;

    public ManualResetEvent(boolean open) {
        this(open, new Object());
    }

    /**
     * Creates an ManualResetEvent with the provided initial state and using the provided object
     * internally for synchronization.
     * <p/>
     * Uses the provided object to synchronize on. This is useful when you
     * want a wait on multiple events.
     *
     * @param open If true this Event is set at creation
     * @param monitor object to use for internal synchronization
     */
    public ManualResetEvent(boolean open, Object monitor) {
        this.monitor = monitor;
        this.open = open;
    }

    @Override
    public void waitOne()
    {
        waitOne(0L);
    }

    @Override
    public boolean waitOne(long millisecondsTimeout) {
        synchronized (monitor) {
            if (open) {
                return true;
            }
            try {
                do {
                    monitor.wait(millisecondsTimeout);
                } while (!open && millisecondsTimeout == 0L);
            } catch (InterruptedException ex) {
                // Restore the interrupted status
                Thread.currentThread().interrupt();
            }
            return open;
        }
    }

    @Override
    /**
     * Sets the state of the event to signaled and wakes all waiting threads.
     */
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
