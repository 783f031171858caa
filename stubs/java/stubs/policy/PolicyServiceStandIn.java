package stubs.policy;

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

import org.apache.log4j.Logger;

/**
 * Stand-in for the policy service that evaluates policy on this machine: it is not a policy
 * engine, it listens on the service's Unix socket and logs each evaluation request it receives.
 * The agent's MxPolicyManager asks for an evaluation through 011's ipcclient.Client, which
 * connects, writes the request text ("<check string>:<session>", -1 for the machine) and closes;
 * one request is the text read until the end of its connection.
 *
 * Run: java -cp ... stubs.policy.PolicyServiceStandIn [socket path]   (default /var/xdl/.policyserver)
 */
public class PolicyServiceStandIn
{
    private static final Logger Log = Logger.getLogger(PolicyServiceStandIn.class);

    public static final String DefaultPath = "/var/xdl/.policyserver";

    private final Path m_Path;
    private final List<String> m_Requests = Collections.synchronizedList(new ArrayList<String>());
    private ServerSocketChannel m_Server;
    private Thread m_Thread;

    public PolicyServiceStandIn(String path)
    {
        m_Path = Paths.get(path);
    }

    public static void main(String[] args) throws Exception
    {
        PolicyServiceStandIn standIn = new PolicyServiceStandIn(args.length > 0 ? args[0] : DefaultPath);
        standIn.start();
        standIn.m_Thread.join();
    }

    public void start() throws IOException
    {
        Files.deleteIfExists(m_Path);
        m_Server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        m_Server.bind(UnixDomainSocketAddress.of(m_Path));
        m_Thread = new Thread(this::run, "PolicyServiceStandIn");
        m_Thread.start();
        Log.info(String.format("PolicyServiceStandIn.Start: listening on %s", m_Path));
    }

    public void stop() throws IOException
    {
        m_Server.close();
        Files.deleteIfExists(m_Path);
    }

    /** The requests received so far, oldest first. */
    public List<String> getRequests()
    {
        synchronized (m_Requests)
        {
            return new ArrayList<String>(m_Requests);
        }
    }

    private void run()
    {
        while (m_Server.isOpen())
        {
            try (SocketChannel connection = m_Server.accept(); InputStream in = Channels.newInputStream(connection))
            {
                String request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                m_Requests.add(request);
                Log.info(String.format("PolicyServiceStandIn.Run: evaluation request \"%s\"", request));
            }
            catch (IOException e)
            {
                if (m_Server.isOpen())
                {
                    Log.error(String.format("PolicyServiceStandIn.Run: %s", e.getMessage()));
                }
            }
        }
    }
}
