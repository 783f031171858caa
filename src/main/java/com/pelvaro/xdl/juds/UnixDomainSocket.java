package com.pelvaro.xdl.juds;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * One end of a stream connection over a Unix domain socket, on the JDK's
 * UNIX-domain socket channels.
 */
public class UnixDomainSocket {

    private final SocketChannel m_channel;
    private final String m_path;
    private final InputStream m_in;
    private final OutputStream m_out;

    /**
     * Connects to the socket file at the given path.
     */
    public UnixDomainSocket(String path, SocketType type) throws IOException {
        this(SocketChannel.open(StandardProtocolFamily.UNIX), path);
        m_channel.connect(UnixDomainSocketAddress.of(path));
    }

    UnixDomainSocket(SocketChannel channel, String path) {
        m_channel = channel;
        m_path = path;
        // Reads and writes take separate locks of the channel, so a thread that
        // waits for input does not stall another that writes.
        m_in = new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] b = new byte[1];
                return read(b, 0, 1) < 0 ? -1 : (b[0] & 0xff);
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (len == 0) {
                    return 0;
                }
                return m_channel.read(ByteBuffer.wrap(b, off, len));
            }

            @Override
            public void close() throws IOException {
                m_channel.shutdownInput();
            }
        };
        m_out = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                ByteBuffer buffer = ByteBuffer.wrap(b, off, len);
                while (buffer.hasRemaining()) {
                    m_channel.write(buffer);
                }
            }

            @Override
            public void close() throws IOException {
                m_channel.shutdownOutput();
            }
        };
    }

    public InputStream getInputStream() {
        return m_in;
    }

    public OutputStream getOutputStream() {
        return m_out;
    }

    public void close() {
        try {
            m_channel.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /**
     * Removes the socket file of a connecting socket; an accepted socket has none.
     */
    public void unlink() {
        if (m_path != null) {
            new java.io.File(m_path).delete();
        }
    }
}
