package com.pelvaro.cds.common;

/**
 * A gate that stays open from set until reset and releases every waiter at once. It may share an
 * external monitor with other code.
 */
public class ManualResetEvent implements IWaitEvent {

    private final Object monitor;

    private boolean open;

    public ManualResetEvent(final boolean open) {
        this(open, new Object());
    }

    public ManualResetEvent(final boolean open, final Object monitor) {
        this.monitor = monitor;
        this.open = open;
    }

    @Override
    public void waitOne() {
        // A timeout of 0 makes Object.wait block with no limit. A spurious wakeup waits again; an
        // interrupt ends the wait with the interrupt status kept for the caller.
        while (!this.waitOne(0) && !Thread.currentThread().isInterrupted()) {
            // spurious wakeup
        }
    }

    @Override
    public boolean waitOne(final long millisecondsTimeout) {
        synchronized (this.monitor) {
            if (this.open) return true;
            // This is a single wait with no loop, so a spurious wakeup or an interrupt returns the
            // current state, possibly false. The interrupt status is restored.
            try {
                this.monitor.wait(millisecondsTimeout);
            } catch (InterruptedException ignore) {
                Thread.currentThread().interrupt();
            }
            return this.open;
        }
    }

    @Override
    public void set() {
        synchronized (this.monitor) {
            this.open = true;
            this.monitor.notifyAll();
        }
    }

    @Override
    public void reset() {
        synchronized (this.monitor) {
            this.open = false;
        }
    }

    @Override
    public void resetUnlocked() {
        this.open = false;
    }

    @Override
    public boolean isOpen() {
        synchronized (this.monitor) {
            return this.open;
        }
    }

}
