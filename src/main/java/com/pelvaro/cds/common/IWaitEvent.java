/*
 * Contract for a signalable wait event: block, timed wait, set and reset.
 */
package com.pelvaro.cds.common;

public interface IWaitEvent {

    void waitOne();

    boolean waitOne(long millisecondsTimeout);

    void set();

    void reset();

    void resetUnlocked();

    boolean isOpen();

}
