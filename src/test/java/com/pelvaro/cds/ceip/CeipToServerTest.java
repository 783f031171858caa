package com.pelvaro.cds.ceip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.brokeragent.TestAgent;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import stubs.ceip.CeipServerStandIn;

/**
 * Each value CeipToServer sends reaches the .ceipserver stand-in as written.
 */
public class CeipToServerTest {

    @Test
    public void eachValueReachesTheCeipServer() throws Exception {
        File socket = new File(Files.createTempDirectory("ceip").toFile(), ".ceipserver");
        CeipServerStandIn server = new CeipServerStandIn(socket.getPath());
        server.start();
        CeipToServer.setServerPath(socket.getPath());
        try {
            assertTrue(CeipToServer.ceipSetStringValue(CeipToServer.MachineDataKey, "vda_version", "1.4"));
            assertTrue(CeipToServer.ceipSetNumericValue("sessionKey1", "xxx", 12));
            assertTrue(CeipToServer.ceipSetFloatValue("sessionKey1", "login_time", 17.5f));
            assertTrue(CeipToServer.ceipSetEventValue("sessionKey1", "printing_count"));
            // Delivery can lag behind the calls' return, so the test polls for up to 5000 ms until
            // four lines have arrived.
            assertTrue(TestAgent.waitFor(() -> server.getReceived().size() == 4, 5000));
            // Each line is a type tag followed by key, name and value joined by "@@", and an event
            // has no value. The float is expected in %.4f form, so 17.5 becomes "17.5000".
            assertEquals(Arrays.asList("STR:machinekey@@vda_version@@1.4", "NUM:sessionKey1@@xxx@@12",
                    String.format("FLT:sessionKey1@@login_time@@%.4f", 17.5f), "EVT:sessionKey1@@printing_count"), server.getReceived());
        } finally {
            server.stop();
        }
    }
}
