/*
 * Runs one stream exchange over a socket file in a fresh temporary directory: an echo thread
 * accepts a single client and answers its text prefixed with "echo ", while the client sends
 * "ping" and reads to the end. The socket file must outlive the accepted socket's unlink and
 * vanish only after the server's.
 */
package com.pelvaro.xdl.juds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class UnixDomainSocketTest {

    @Test
    public void clientAndServerExchangeStreams() throws Exception {
        File path = new File(Files.createTempDirectory("juds").toFile(), "socket");
        UnixDomainSocketServer server = new UnixDomainSocketServer(path.getPath(), SocketType.SOCK_STREAM, 8);
        Thread echo = new Thread(() -> {
            try {
                UnixDomainSocket accepted = server.accept();
                byte[] buffer = new byte[64];
                int len = accepted.getInputStream().read(buffer);
                accepted.getOutputStream().write(("echo " + new String(buffer, 0, len, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                // Closing here ends the stream, so the client's readAllBytes returns.
                accepted.close();
                // an accepted socket has no file of its own
                accepted.unlink();
            } catch (Exception e) {
                // The test thread never sees this exception; a failure shows up as a wrong reply
                // instead.
                throw new RuntimeException(e);
            }
        });
        echo.start();

        UnixDomainSocket client = new UnixDomainSocket(path.getPath(), SocketType.SOCK_STREAM);
        client.getOutputStream().write("ping".getBytes(StandardCharsets.UTF_8));
        byte[] reply = client.getInputStream().readAllBytes();
        client.close();
        // Joining first means the accepted socket's unlink has already run, so the file check
        // below shows it left the server's file in place.
        echo.join();

        assertEquals("echo ping", new String(reply, StandardCharsets.UTF_8));
        assertTrue(path.exists());
        server.close();
        server.unlink();
        assertFalse(path.exists());
    }
}
