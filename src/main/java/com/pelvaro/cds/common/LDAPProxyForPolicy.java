/*
 * Runs a local proxy that answers policy queries over a Unix domain stream socket. startLDAPServer
 * starts one background Server thread unless a live one already exists. The Server thread binds
 * the socket file and hands each accepted connection to a new LdapBroker thread. Each broker reads
 * one request string, passes it to LDAPSearch.queryForPolicy and writes the returned string back
 * before closing the connection.
 */
package com.pelvaro.cds.common;

import com.pelvaro.xdl.juds.SocketType;
import com.pelvaro.xdl.juds.UnixDomainSocket;
import com.pelvaro.xdl.juds.UnixDomainSocketServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

public class LDAPProxyForPolicy
{
    private static final Logger Log = Logger.getLogger(LDAPProxyForPolicy.class);
    /**
     * Size in bytes of each broker's receive buffer, which caps a request at 1 MiB.
     */
    private static int msgLen = 1048576;
    private static final String socketFile = "/var/xdl/.ldapserver";
    /**
     * Holds the listener thread; a thread that has died after an error counts as not running, so
     * the next start call replaces it.
     */
    private static Server ldapProxy = null;

    public static void startLDAPServer()
    {
        if (!isRunning())
        {
            ldapProxy = new Server();
            ldapProxy.start();
        }
    }

    public static boolean isRunning()
    {
        if (ldapProxy != null && ldapProxy.isAlive())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private static class LdapBroker implements Runnable
    {
        InputStream in = null;
        OutputStream out = null;
        byte[] buffer = new byte[msgLen];
        String request = null;
        String response = null;
        UnixDomainSocket mysock;
        public LdapBroker(UnixDomainSocket sock)
        {
            mysock = sock;
        }

        public void run()
        {
            try
            {
                in = mysock.getInputStream();
                out = mysock.getOutputStream();
                // One read takes whatever bytes have arrived, up to the buffer size, and the
                // request is not reassembled across reads. It is decoded with the platform default
                // charset, as is the reply below.
                int len = in.read(buffer);
                request = new String(buffer, 0, len);
                Log.trace("[VDA POLICY]: Text Received: \"" + request + "\"");
                response = LDAPSearch.queryForPolicy(request);
                Log.trace("[VDA POLICY]: Text Sent: \"" + response + "\"");
                out.write(response.getBytes());

            }
            catch (Exception e)
            {
                Log.error("[VDA POLICY]: Query failed because '" + e.getMessage() + "'");
            }
            finally
            {
                // Each connection carries exactly one request and one reply; success and failure
                // both end here.
                if (mysock != null)
                {
                    mysock.close();
                    mysock.unlink();
                }
            }
        }
    }

    private static class Server extends Thread
    {
        public void run()
        {
            UnixDomainSocketServer socket = null;

            // Listen backlog, the number of pending connections the socket queues before accept
            // takes them.
            int SOMAXCONN = 128;
            try
            {
                Log.info("[VDA POLICY]: Start Ldap proxy Server.");
                File file = new File(socketFile);
                // A socket file left by an earlier run is removed first, because binding a Unix
                // socket to an existing path fails.
                if (file.exists() && file.delete())
                {
                    Log.trace("[VDA POLICY]: clean the sock file if it exist.");
                }
                Log.trace("[VDA POLICY]: Listening for incoming data..");
                socket = new UnixDomainSocketServer(socketFile, SocketType.SOCK_STREAM, SOMAXCONN);
                if (file.exists())
                {
                	Log.trace("[VDA POLICY]: modify sock file attr.");
                	// Passing false for ownerOnly grants read and write to all users, which lets
                	// other local processes connect.
                	file.setWritable(true,false);
                	file.setReadable(true,false);
                }
                else
                {
                	Log.trace("[VDA POLICY]: create Policy sock file error.");
                }

                // Accepts forever, starting one thread per connection. The loop ends only when
                // accept throws, and then finally closes the listener and unlinks the socket file.
                while (true)
                {
                    UnixDomainSocket sock = socket.accept();
                    Thread t = new Thread(new LdapBroker(sock));
                    t.start();
                }
            }
            catch (Exception e)
            {
                Log.error("[VDA POLICY]: Ldap Server Proxy Exit because '" + e.getMessage() + "'");
            }
            finally
            {
                if (socket != null)
                {
                    socket.close();
                    socket.unlink();
                }
            }
        }
    }

}
