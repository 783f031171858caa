/*
 * Checks that a classpath: URL, opened through AgentURLStreamHandler over the system class loader,
 * streams the named resource. It also checks that a name with no resource throws IOException on
 * open.
 */
package com.pelvaro.cds.common;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class AgentURLStreamHandlerTest {

    private static URL classpathUrl(String name) throws Exception {
        // Passing the handler to the URL constructor makes the test independent of any handler
        // registered for the scheme.
        return new URL(null, "classpath:" + name, new AgentURLStreamHandler(ClassLoader.getSystemClassLoader()));
    }

    @Test
    public void classpathUrlsOpenTheResource() throws Exception {
        try (InputStream in = classpathUrl("registry/schema.sql").openStream()) {
            // The registry schema serves as a resource known to be on the test classpath.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("CREATE TABLE \"Key\""));
        }
    }

    @Test(expected = IOException.class)
    public void missingResourceFailsToOpen() throws Exception {
        classpathUrl("no/such/resource.wsdl").openStream();
    }
}
