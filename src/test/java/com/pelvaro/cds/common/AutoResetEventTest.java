/*
 * Tests the wait events. An AutoResetEvent releases one waiter per set and then closes again.
 * EventsWaiter.waitAny returns the index of an open event and consumes it, or returns WaitTimeout.
 * A ManualResetEvent's waitOne returns only on its own set, not on a sibling's. The sleeps give
 * threads time to block before each set.
 */
package com.pelvaro.cds.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class AutoResetEventTest {

    @Test
    public void eachSetLetsOneWaiterThrough() throws Exception {
        final AutoResetEvent event = new AutoResetEvent(false);
        final AtomicInteger passed = new AtomicInteger();
        Thread[] waiters = new Thread[2];
        for (int i = 0; i < waiters.length; i++) {
            waiters[i] = new Thread(() -> {
                if (event.waitOne(5000)) {
                    passed.incrementAndGet();
                }
            });
            waiters[i].start();
        }

        // Gives both threads time to block in waitOne, so the set lands on a waiting thread.
        Thread.sleep(200);
        event.set();
        Thread.sleep(500);
        assertEquals(1, passed.get());
        // The one set was consumed by the waiter it released, so the event is closed again.
        assertFalse(event.isOpen());

        // The second set frees the remaining waiter well inside its 5000 ms limit, so both joins
        // return.
        event.set();
        for (Thread waiter : waiters) {
            waiter.join();
        }
        assertEquals(2, passed.get());
        assertFalse(event.waitOne(100));
    }

    @Test
    public void waitingOnSeveralEventsTakesTheOpenOne() {
        EventsWaiter waiter = new EventsWaiter();
        AutoResetEvent first = waiter.newAutoResetEvent(false);
        AutoResetEvent second = waiter.newAutoResetEvent(true);

        // Index 1 is the event created open; taking it closes it, so the next wait times out.
        assertEquals(1, waiter.waitAny(new IWaitEvent[] {first, second}, 100));
        assertFalse(second.isOpen());
        assertEquals(EventsWaiter.WaitTimeout, waiter.waitAny(new IWaitEvent[] {first, second}, 100));
        assertTrue(waiter.newManualResetEvent(true).isOpen());
    }

    @Test
    public void aManualResetEventWaitsUntilItIsSetNotUntilASiblingIs() throws Exception {
        EventsWaiter waiter = new EventsWaiter();
        final ManualResetEvent stop = waiter.newManualResetEvent(false);
        AutoResetEvent other = waiter.newAutoResetEvent(false);
        Thread stopping = new Thread(() -> stop.waitOne());
        stopping.start();
        Thread.sleep(200);
        other.set();
        stopping.join(500);
        // The thread is still alive after 500 ms, so setting the sibling event did not wake the
        // manual event's waiter.
        assertTrue(stopping.isAlive());
        stop.set();
        stopping.join(5000);
        assertFalse(stopping.isAlive());
    }
}
