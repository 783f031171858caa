/*
 * Declares the three web operations that TelemetryServiceImpl exposes through its
 * endpointInterface.
 */
package com.pelvaro.cds.telemetry;

import javax.jws.WebService;

@WebService
public interface TelemetryService {
    public String invokeXDCollectScript(String name);
    public byte[] getXDCollectResult();
    public String getCurrentVersion();
}
