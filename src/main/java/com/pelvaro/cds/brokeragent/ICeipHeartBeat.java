/*
 * Declares start, stop and close operations for a heartbeat that takes no arguments.
 */
package com.pelvaro.cds.brokeragent;

public interface ICeipHeartBeat {
    void startHeartbeat();

    void stopHeartbeat();

    void close();
}
