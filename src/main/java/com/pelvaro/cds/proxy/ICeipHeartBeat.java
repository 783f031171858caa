/*
 * Lifecycle contract for the heartbeat sender: start, stop and a final close.
 */
package com.pelvaro.cds.proxy;

public interface ICeipHeartBeat {
	void startHeartbeat();
	void stopHeartbeat();
	void close();
}
