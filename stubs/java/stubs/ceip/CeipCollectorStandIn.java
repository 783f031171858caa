package stubs.ceip;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Stand-in for the outside web analytics collector that the CEIP heartbeat (the agent's and the proxy's
 * CeipHeartBeat, through PostRequest) posts its usage event to. It is not that service: it serves
 * HTTPS on 127.0.0.1, port 443 as the heartbeat's https URL implies, answers every POST with 200 and
 * logs the posted fields (v, tid, cid, cd1, cd3, t, ec, ea, el, and aip from the proxy).
 *
 * The programs are pointed at it by settings only: the JVM's -Djdk.net.hosts.file maps the URL's
 * host to 127.0.0.1, and -Djavax.net.ssl.trustStore=/var/lib/cds-ceip/truststore.p12 (password
 * changeit) holds this stand-in's certificate. bin/setup.sh makes that trust store and the key store
 * /var/lib/cds-ceip/collector.p12 (a key pair for the URL's host) with keytool.
 *
 * Run (as root, for port 443): java -cp ... stubs.ceip.CeipCollectorStandIn [port [key store]]
 */
public class CeipCollectorStandIn
{
    private static final Logger Log = Logger.getLogger(CeipCollectorStandIn.class);

    public static final int DefaultPort = 443;
    public static final String KeyStorePath = "/var/lib/cds-ceip/collector.p12";
    public static final String TrustStorePath = "/var/lib/cds-ceip/truststore.p12";
    public static final String StorePassword = "changeit";

    private final int m_Port;
    private final String m_KeyStore;
    private final List<Map<String, String>> m_Posts = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private HttpsServer m_Server;

    public CeipCollectorStandIn(int port, String keyStore)
    {
        m_Port = port;
        m_KeyStore = keyStore;
    }

    public static void main(String[] args) throws Exception
    {
        CeipCollectorStandIn standIn = new CeipCollectorStandIn(args.length > 0 ? Integer.parseInt(args[0]) : DefaultPort,
                args.length > 1 ? args[1] : KeyStorePath);
        standIn.start();
        Thread.currentThread().join();
    }

    public void start() throws Exception
    {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(m_KeyStore))
        {
            keyStore.load(in, StorePassword.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, StorePassword.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);

        m_Server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), m_Port), 0);
        m_Server.setHttpsConfigurator(new HttpsConfigurator(context));
        m_Server.createContext("/", this::handle);
        m_Server.start();
        Log.info(String.format("CeipCollectorStandIn.Start: listening on https://127.0.0.1:%d", m_Port));
    }

    public void stop()
    {
        m_Server.stop(0);
    }

    /** The fields of each post received so far, oldest first. */
    public List<Map<String, String>> getPosts()
    {
        synchronized (m_Posts)
        {
            return new ArrayList<Map<String, String>>(m_Posts);
        }
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        try
        {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Log.info(String.format("CeipCollectorStandIn.Handle: %s %s from %s", exchange.getRequestMethod(),
                    exchange.getRequestURI(), exchange.getRemoteAddress()));
            // The heartbeat joins its fields with '&' and '=' and encodes nothing, so they are kept
            // as sent.
            Map<String, String> fields = new LinkedHashMap<String, String>();
            for (String field : StringUtils.split(body, '&'))
            {
                fields.put(StringUtils.substringBefore(field, "="), StringUtils.substringAfter(field, "="));
                Log.info(String.format("CeipCollectorStandIn.Handle:   %s", field));
            }
            m_Posts.add(fields);
            exchange.sendResponseHeaders(200, -1);
        }
        finally
        {
            exchange.close();
        }
    }
}
