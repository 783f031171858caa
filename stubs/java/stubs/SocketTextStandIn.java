package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-ins for local services that take one text per connection on a Unix socket (the
 * policy service, the CEIP service): listens on the socket, keeps and logs each text, read until
 * the end of its connection.
 */
public abstract class SocketTextStandIn
{
    private final Path m_Path;
    private final List<String> m_Texts = Collections.synchronizedList(new ArrayList<String>());
    private ServerSocketChannel m_Server;
    private Thread m_Thread;

    protected SocketTextStandIn(String path)
    {
        m_Path = Paths.get(path);
    }

    /** Logs one text received. */
    protected abstract void received(String text);

    public void start() throws IOException
    {
        Files.deleteIfExists(m_Path);
        m_Server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        m_Server.bind(UnixDomainSocketAddress.of(m_Path));
        m_Thread = new Thread(this::run, getClass().getSimpleName());
        m_Thread.start();
        System.out.println(String.format("%s: listening on %s", getClass().getSimpleName(), m_Path));
    }

    /** Starts, then serves until the process ends. */
    public void serve() throws Exception
    {
        start();
        m_Thread.join();
    }

    public void stop() throws IOException
    {
        m_Server.close();
        Files.deleteIfExists(m_Path);
    }

    /** The texts received so far, as sent, oldest first. */
    public List<String> getReceived()
    {
        synchronized (m_Texts)
        {
            return new ArrayList<String>(m_Texts);
        }
    }

    private void run()
    {
        while (m_Server.isOpen())
        {
            try (SocketChannel connection = m_Server.accept(); InputStream in = Channels.newInputStream(connection))
            {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                m_Texts.add(text);
                received(text);
            }
            catch (IOException e)
            {
                if (m_Server.isOpen())
                {
                    System.out.println(String.format("%s: %s", getClass().getSimpleName(), e.getMessage()));
                }
            }
        }
    }
}
