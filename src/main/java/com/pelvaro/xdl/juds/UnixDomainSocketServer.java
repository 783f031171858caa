/*
 * Listens on a Unix domain socket file. The constructor opens and binds the channel, and accept
 * hands out each incoming connection as a UnixDomainSocket. close releases the channel and unlink
 * removes the file; each does only its own part.
 */
package com.pelvaro.xdl.juds;

import java.io.File;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.ServerSocketChannel;

/**
 * A listening Unix domain socket bound to a file, on the JDK's UNIX-domain
 * socket channels.
 */
public class UnixDomainSocketServer {

    private final ServerSocketChannel m_channel;
    private final String m_path;

    public UnixDomainSocketServer(String path, SocketType type, int backlog) throws IOException {
        m_path = path;
        m_channel = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        try {
            // If the path already exists as a file, the bind fails, so a stale file left by an
            // earlier run has to be unlinked first.
            m_channel.bind(UnixDomainSocketAddress.of(path), backlog);
        } catch (IOException | RuntimeException e) {
            // A failed bind closes the channel it just opened before rethrowing, so a constructor
            // that throws leaves no channel open.
            try {
                m_channel.close();
            } catch (IOException ignored) {
                // already closed
            }
            throw e;
        }
    }

    public UnixDomainSocket accept() throws IOException {
        // Blocks until a client connects. The null path makes unlink on the returned socket do
        // nothing, so only the server removes the file.
        return new UnixDomainSocket(m_channel.accept(), null);
    }

    public void close() {
        try {
            m_channel.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public void unlink() {
        // Closing the channel leaves the socket file in place, and this removes it. delete's
        // boolean result is ignored, so a file that is already gone is not an error.
        new File(m_path).delete();
    }
}
