/*
 * Runs a local Unix domain socket server that hands out Kerberos service tokens for the host
 * principal. startKrbServer stores the host UPN in a static field and starts one listener thread
 * unless one is alive. That thread gives each accepted connection its own broker thread. A broker
 * reads one SPN, logs in through the JAAS entry agent.client and runs GetKerberosTicketAction
 * under the resulting subject. It replies with a 4-byte little-endian length and then the token,
 * or the length -1 alone on failure.
 */
package com.pelvaro.cds.common;

import com.pelvaro.xdl.juds.SocketType;
import com.pelvaro.xdl.juds.UnixDomainSocket;
import com.pelvaro.xdl.juds.UnixDomainSocketServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.UserPrincipal;
import java.nio.file.attribute.UserPrincipalLookupService;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.log4j.Logger;
import org.apache.wss4j.common.ext.WSSecurityException;

public class KerberosProxy {

    private final static Logger Log = Logger.getLogger(KerberosProxy.class);
    /**
     * Size of each broker's buffer, so one request holds at most this many bytes.
     */
    private static int msgLen = 1024 * 1024;     //1M
    private static final String socketFile = "/var/xdl/.kerberosproxy";
    private static Server krbProxy = null;
    /**
     * Read on every request, so a later startKrbServer call also changes the principal used by a
     * server that is already running.
     */
    private static String hostUpn;

    /**
     * Encodes an int low byte first, which is the length prefix of each reply. For example, 300
     * becomes {0x2C, 0x01, 0x00, 0x00} and -1 becomes four 0xFF bytes.
     */
    private static byte[] toByteArray(int value) {
        return new byte[] {
                (byte)value,
                (byte)(value >>  8),
                (byte)(value >> 16),
                (byte)(value >> 24)
        };
    }

    public static void startKrbServer(String fqdn)
    {
        try
        {
            // The UPN is replaced before the running check. A failed lookup leaves the previous
            // UPN and the server untouched.
            hostUpn = AgentUtils.getHostUpnFromFqdn(fqdn);
            if (!isRunning())
            {
                krbProxy = new KerberosProxy.Server();
                krbProxy.setName("Kerberos Proxy");
                krbProxy.start();
            }
        }
        catch (AgentUtils.AgentUtilsException ex) {
            Log.error(String.format("KerberosProxy.startKrbServer: Failed to obtain UPN. Error: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    public static boolean isRunning()
    {
        if (KerberosProxy.krbProxy == null || !KerberosProxy.krbProxy.isAlive())
        {
            return false;
        } else {
            return true;
        }
    }

    private static byte[] GetKerberosServiceTicket(String spn) throws WSSecurityException {
        LoginContext loginContext = null;

        try {
            loginContext = new LoginContext("agent.client");
            // A failed login is logged and rethrown as a WSSecurityException, which the broker
            // turns into a -1 reply.
            loginContext.login();
        } catch (LoginException ex)
        {
            Log.error(String.format("Failed to get TGT. Error: %s", ex.getMessage()));
            Log.debug("Exception: " , ex);
            throw new WSSecurityException(WSSecurityException.ErrorCode.FAILURE, "kerberosLoginError", new Object[]{ex.getMessage()});
        }

        Log.debug("KerberosProxy: Successfully authenticated to the TGT");
        Subject subject = loginContext.getSubject();
        GetKerberosTicketAction action = new GetKerberosTicketAction(spn, hostUpn);
        // The GSS calls inside the action run as the logged-in subject, and the action's null
        // return value is ignored.
        Subject.doAs(subject, action);

        return action.getToken();
    }


    private static class KrbBroker implements Runnable {
        InputStream in = null;
        OutputStream out = null;
        byte[] b = new byte[KerberosProxy.msgLen];
        String request = null;
        UnixDomainSocket mysock;

        public KrbBroker(UnixDomainSocket sock) {
            mysock=sock;
        }

        public void run() {
            try {
                in = mysock.getInputStream();
                out = mysock.getOutputStream();

                // The whole SPN is expected from a single read and is decoded with the platform
                // default charset.
                int len = in.read(b);
                request = new String(b, 0, len);
                Log.trace("Text Received: \""+request+ "\"");

                byte[] token;
                try
                {
                    token = GetKerberosServiceTicket(request);
                    if (token == null)
                    {
                        // The ticket request failed inside the privileged action.
                        out.write(toByteArray(-1));
                    }
                    else
                    {
                        Log.trace(String.format("Get token with size: %d", token.length));
                        // The length goes first so the client knows how many token bytes follow.
                        out.write(toByteArray(token.length));
                        out.write(token);
                    }
                }
                catch (WSSecurityException e)
                {
                    out.write(toByteArray(-1));
                }

            } catch (Exception e) {
                Log.error("Query failed because '" + e.getMessage() + "'");
            } finally {
                // Each connection serves exactly one request and is then closed.
                if(mysock!=null) {
                    mysock.close();
                    mysock.unlink();
                }
            }
        }
    }

    private static class Server extends Thread {
        public void run() {
            UnixDomainSocketServer socket;
            socket=null;
            final int SOMAXCONN=128;
            try {
                Log.info("Start kerberos proxy server.");
                // A socket file left from an earlier run would block the bind, so it is deleted
                // first.
                final File file = new File(socketFile);
                if(file.exists()) {
                    if(file.delete())
                        Log.trace("Clean the sock file if it exist.");
                }

                Log.trace("Listening for incoming data..");
                socket = new UnixDomainSocketServer(socketFile, SocketType.SOCK_STREAM, SOMAXCONN);

                // The file exists only if the bind created it. It is then handed to the owner and
                // group named below, and a failed lookup or permission change ends the server
                // through the catch.
                if(file.exists()) {
                    // Give the sock file to owner ctxsrvr and group ctxadm.

                    Log.trace("Set owner and group of the sock file");
                    UserPrincipalLookupService lookupService =
                            FileSystems.getDefault().getUserPrincipalLookupService();

                    UserPrincipal owner = lookupService.lookupPrincipalByName("ctxsrvr");
                    GroupPrincipal group = lookupService.lookupPrincipalByGroupName("ctxadm");

                    Files.setOwner(file.toPath(), owner);
                    Files.getFileAttributeView(file.toPath(),
                            PosixFileAttributeView.class, LinkOption.NOFOLLOW_LINKS).setGroup(group);
                } else
                    Log.trace("create Policy sock file error.");
                //loop
                while (true) {
                    // Blocks until a client connects. Each connection gets its own thread, so a
                    // slow ticket request does not hold up the others.
                    UnixDomainSocket sock = socket.accept();
                    Thread t = new Thread(new KrbBroker(sock));
                    t.setName("KrbBroker");
                    t.start();
                }

            } catch (Exception e) {
                Log.error("Ldap Server Proxy Exit because '" + e.getMessage() + "'");
            } finally {
                // Reached after any exception in setup or accept. Unlinking removes the socket
                // file so a later start can bind again.
                if(socket!=null) {
                    socket.close();
                    socket.unlink();
                }
            }
        }
    }
}
