package stubs.ceip;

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

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Stand-in for the CEIP service on this machine that gathers the usage data points of the machine
 * and its sessions: it is not that service, it listens on its Unix socket and logs each value it
 * receives. 006 CeipToServer (its main, and 017's plugin through ceipSet*Value) connects, writes one
 * value and closes; a value is the text read until the end of its connection, one of
 * "STR:<session key>@@<data point>@@<text>", "NUM:...@@<int>", "FLT:...@@<float, 4 decimals>" and
 * "EVT:<session key>@@<data point>" (the session key is "machinekey" for the machine's values).
 *
 * Run: java -cp ... stubs.ceip.CeipServerStandIn [socket path]   (default /var/xdl/.ceipserver)
 */
public class CeipServerStandIn
{
    private static final Logger Log = Logger.getLogger(CeipServerStandIn.class);

    public static final String DefaultPath = "/var/xdl/.ceipserver";

    private final Path m_Path;
    private final List<String> m_Values = Collections.synchronizedList(new ArrayList<String>());
    private ServerSocketChannel m_Server;
    private Thread m_Thread;

    public CeipServerStandIn(String path)
    {
        m_Path = Paths.get(path);
    }

    public static void main(String[] args) throws Exception
    {
        CeipServerStandIn standIn = new CeipServerStandIn(args.length > 0 ? args[0] : DefaultPath);
        standIn.start();
        standIn.m_Thread.join();
    }

    public void start() throws IOException
    {
        Files.deleteIfExists(m_Path);
        m_Server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        m_Server.bind(UnixDomainSocketAddress.of(m_Path));
        m_Thread = new Thread(this::run, "CeipServerStandIn");
        m_Thread.start();
        Log.info(String.format("CeipServerStandIn.Start: listening on %s", m_Path));
    }

    public void stop() throws IOException
    {
        m_Server.close();
        Files.deleteIfExists(m_Path);
    }

    /** The values received so far, as sent, oldest first. */
    public List<String> getValues()
    {
        synchronized (m_Values)
        {
            return new ArrayList<String>(m_Values);
        }
    }

    private void run()
    {
        while (m_Server.isOpen())
        {
            try (SocketChannel connection = m_Server.accept(); InputStream in = Channels.newInputStream(connection))
            {
                String value = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                m_Values.add(value);
                String[] fields = StringUtils.splitByWholeSeparatorPreserveAllTokens(StringUtils.substringAfter(value, ":"), "@@");
                Log.info(String.format("CeipServerStandIn.Run: %s session \"%s\" data point \"%s\"%s",
                        StringUtils.substringBefore(value, ":"), fields.length > 0 ? fields[0] : "",
                        fields.length > 1 ? fields[1] : "", fields.length > 2 ? " value \"" + fields[2] + "\"" : ""));
            }
            catch (IOException e)
            {
                if (m_Server.isOpen())
                {
                    Log.error(String.format("CeipServerStandIn.Run: %s", e.getMessage()));
                }
            }
        }
    }
}
