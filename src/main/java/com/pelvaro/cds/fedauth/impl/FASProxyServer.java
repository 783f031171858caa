/*
 * Serves a local Unix domain socket through which clients send semicolon-separated requests that
 * are forwarded to remote services over web-service channels. prepareFasServer, called on the
 * singleton, loads the address map from FASProxyConfiguration and, if the map is non-empty, starts
 * the Server thread, which gives each accepted client its own QueryWorker thread. A worker opens
 * one SecureConnection chosen by the service number in its first request and passes every request
 * to fasQuery. fasQuery checks the loaded flag, fasQuery0 strips the request header, fasQuery1
 * picks a channel, and handleConvertCredentials or handleLogonCsp invokes one operation. Failures
 * along this path are logged and answered with an empty string.
 */
package com.pelvaro.cds.fedauth.impl;

import com.pelvaro.cds.fedauth.protocol.CitrixPublicKey;
import com.pelvaro.cds.fedauth.protocol.IConvertCredentials;
import com.pelvaro.cds.fedauth.protocol.IConvertCredentialsGetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage;
import com.pelvaro.cds.fedauth.protocol.IConvertCredentialsObtainLogonCertificateFederatedAuthenticationServerFaultFaultFaultMessage;
import com.pelvaro.cds.fedauth.protocol.ILogonCsp;
import com.pelvaro.cds.fedauth.protocol.ILogonCspGetLogonCspVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage;
import com.pelvaro.cds.fedauth.protocol.ILogonCspGetPublicKeyFederatedAuthenticationServerFaultFaultFaultMessage;
import com.pelvaro.cds.fedauth.protocol.ILogonCspSignHashFederatedAuthenticationServerFaultFaultFaultMessage;
import com.pelvaro.xdl.juds.SocketType;
import com.pelvaro.xdl.juds.UnixDomainSocket;
import com.pelvaro.xdl.juds.UnixDomainSocketServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class FASProxyServer {
    private final static Logger Log = Logger.getLogger(FASProxyServer.class);
    /**
     * Created eagerly when the class loads; getInstance returns this same object every time.
     */
    private static FASProxyServer instance = new FASProxyServer();
    /**
     * Written by loadFASServers while holding the instance lock and read by worker threads. Keys
     * are service numbers, matched against the first field of a client's first request.
     */
    private Map<Integer, String>  fasServers;
    /**
     * True once loadFASServers has returned without throwing, even when the map was empty and no
     * listener was started. fasQuery refuses every request while it is false. Volatile so that
     * worker threads see the value set under the lock.
     */
    private volatile boolean isLoading;

    public static FASProxyServer getInstance()
    {
        return instance;
    }
    
    /**
     * Only the first successful call loads; later calls log a warning. A throw from the registry
     * read reaches the outer catch after the lock is released and leaves the flag false, so a
     * later call can try again.
     */
    public void prepareFasServer() {
        try {
            synchronized(this) {
                if(!isLoading) {
                    loadFASServers();
                    isLoading = true;
                } else {
                    Log.warn("FASProxyServer.prepareFasServer: FAS server is already loaded, skipping it...");
                }
            }
        } catch (Exception e) {
            Log.warn("FASProxyServer.prepareFasServer: failed to prepare FAS Server. Please confirm if FAS Server is configured correctly. If you are not using FAS, please ignore this warning.");
            isLoading = false;
        }
    }
    
    private void loadFASServers() {
        Log.trace("FASProxyServer.loadFASServers: fetch FAS server list from confdb");
        fasServers = FASProxyConfiguration.getUserCredentialServiceAddresses();
        
        if(fasServers.isEmpty()) {
            Log.warn("FASProxyServer.loadFASServers: FAS server list is empty. Please confirm if FAS server list is configured correctly in confdb");
        } else {
            Log.trace("FASProxyServer.loadFASServers: start FAS server proxy");
            // Runs on its own thread, so prepareFasServer returns while the accept loop keeps
            // going.
            new Server().start();
            
        }
    }

    /**
     * Called by QueryWorker. Returns the reply text, or an empty string if the proxy is not loaded
     * or the request fails anywhere further down.
     */
    public String fasQuery(SecureConnection secureConnection, String request) {
        if (isLoading == false) {
            Log.error("FASProxyServer.fasQuery: FAS Proxy is not Ready");
            return "";
        }

        return fasQuery0(secureConnection, request);
    }

    private String fasQuery0(SecureConnection secureConnection, String request) {
        /*
         * request format = servicenum;type;ticket;functionid;playload
         */
        String[] params = StringUtils.split(request, ";");
        String queryType;
        String queryTicket;
        
        // Service number, type, ticket and function id must be present. The payload may be missing
        // at this point, but fasQuery1 later requires at least one argument after the function id.
        if (params.length < 4) {
            Log.error("FASProxyServer.fasQuery0: Invalid request");
            return "";
        }
        
        // params[0], the service number, is not read here because QueryWorker has already used it
        // to pick the server.
        queryType = params[1];
        queryTicket = params[2];

        // Offset just past the third separator, built from the token lengths plus one per
        // semicolon. For "0;ILogonCsp;T1;signHash;a" it is 1+1+9+1+2+1 = 15, leaving "signHash;a".
        // The offset is correct only when none of the first three fields is empty, because split
        // discards empty tokens.
        int idx = params[0].length() + "1".length() + params[1].length() + "1".length() + params[2].length() + "1".length();
        String queryParams = request.substring(idx);

        return fasQuery1(secureConnection, queryType, queryTicket, queryParams);
    }

    private String fasQuery1(SecureConnection secureConnection, String type, String ticket, String params)
    {
        String[] queryFun;
        String funName;

        if (secureConnection == null) {
            Log.error(String.format("FASProxyServer.fasQuery: connection is null"));
            return "";
        }

        // params starts with the function id, and at least one argument token must follow it.
        queryFun = StringUtils.split(params, ";");
        if (queryFun.length < 2) {
            Log.error("FASProxyServer.fasQuery: invalid request");
            return "";
        }
        funName = queryFun[0];

        // Types are matched by substring, so any type text that contains an interface name selects
        // that channel. The order of these checks decides which channel is used if more than one
        // name appears.
        if (type.contains("IConvertCredentials")) {
            Log.trace("FASProxyServer.fasQuery: IConvertCredentials");
            IConvertCredentials convertCredentials = secureConnection.getConvertCredentialsChannel();
            // The text after the function id keeps its leading semicolon, for example ";a" from
            // "signHash;a". The handler's split drops that empty first token, so funParams[0] is
            // the first argument.
            return handleConvertCredentials(convertCredentials, ticket, funName, params.substring(queryFun[0].length()));
        } else if (type.contains("ILogonCsp")) {
            Log.trace("FASProxyServer.fasQuery: ILogonCsp");
            ILogonCsp logonCsp = secureConnection.getLogonCspChannel();
            return handleLogonCsp(logonCsp, ticket, funName, params.substring(queryFun[0].length()));
        } else if (type.contains("IVirtualSmartcard")) {
             return "";
        } else {
            Log.error("FASProxyServer.fasQuery: Invalid request");
            return "";
        }
    }
    
    /**
     * Dispatches on the function id by substring. The version query parses its first argument as
     * an int, and the certificate request sends only the ticket. Service faults and any other
     * exception, including a NumberFormatException from the parse, are logged and become an empty
     * string, as does an unknown function id.
     */
    private String handleConvertCredentials(IConvertCredentials convertCredentials, String ticket, String funName, String params) {
        String [] funParams = null;
        
        funParams = StringUtils.split(params, ";");
        if (funParams.length < 1) {
            Log.error("FASProxyServer.handleConvertCredentials: Invalid request");
            return "";
        }

        if (funName.contains("getConvertCredentialsVersionNumber")) {
            try {
                int version = Integer.parseInt(funParams[0]);
                Log.trace(String.format("FASProxyServer.handleConvertCredentials: version=%s", version));
                // The result object is sent back as its toString text.
                return convertCredentials.getConvertCredentialsVersionNumber(version).toString();
            }catch(IConvertCredentialsGetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage e) {
                Log.error(String.format("FASProxyServer.handleConvertCredentials: Exception-%s", e.getMessage()));
                Log.debug(e);
                return "";
            }catch(Exception e){
                Log.error(String.format("FASProxyServer.handleConvertCredentials: Exception-%s", e.getMessage()));
                Log.debug(e);
                return "";
            }
        } else if (funName.contains("obtainLogonCertificate")) {
            try {
                return convertCredentials.obtainLogonCertificate(ticket);
            }catch(IConvertCredentialsObtainLogonCertificateFederatedAuthenticationServerFaultFaultFaultMessage e) {
                Log.error(String.format("FASProxyServer.handleConvertCredentials: Exception-%s", e.getMessage()));
                Log.debug(e);
                return "";
            }catch(Exception e){
                Log.error(String.format("FASProxyServer.handleConvertCredentials:  Exception-%s", e.getMessage()));
                Log.debug(e);
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Handles the ILogonCsp operations, matching the function id by substring in this order:
     * version, public key, sign. Each path returns an empty string on a service fault, any other
     * exception, too few arguments or an unknown function id.
     */
    private String handleLogonCsp(ILogonCsp logonCsp, String ticket, String funName, String params) {
        String [] funParams = StringUtils.split(params, ";");
        int version;

        Log.trace("FASProxyServer.handleLogonCsp: entry");

        if (funParams.length < 1) {
            Log.error("FASProxyServer.handleLogonCsp: invalid parameters.");
            return "";
        }

        if(funName.contains("getLogonCspVersionNumber")) {
            try {
                version = Integer.parseInt(funParams[0]);
                return logonCsp.getLogonCspVersionNumber(version).toString();
            } catch (ILogonCspGetLogonCspVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage e) {
                Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage());
                Log.debug(e);
                return "";
            } catch (Exception e) {
                Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage());
                Log.debug(e);
                return "";
            }
        } else if (funName.contains("getPublicKey")) {
            Log.trace("FASProxyServer.handleLogonCsp: getPublicKey");
            if (funParams.length < 2) {
                Log.error("FASProxyServer.handleLogonCsp: invalid parameters.");
                return "";
            }
            
            String containerName = "";
            int keyNumber = 0;
            CitrixPublicKey key;

            // Returns the Base64 text of the certificate bytes carried by the returned key, or an
            // empty string when the key has no certificate.
            try {
                String x509 = "";
                key = logonCsp.getPublicKey(ticket, containerName, keyNumber);
                if(key.getX509Certificate() != null &&
                        key.getX509Certificate().getValue() != null)
                    x509 = Base64.encodeBase64String(key.getX509Certificate().getValue());
                return x509 == null ? "": x509;
            } catch (ILogonCspGetPublicKeyFederatedAuthenticationServerFaultFaultFaultMessage e) {
                Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage());
                Log.debug(e);
                return "";
            }catch(Exception e){
                Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage());
                Log.debug(e);
                return "";
            }
        } else if (funName.contains("signHash")) {
            Log.trace("FASProxyServer.handleLogonCsp: signHash with len = " + funParams.length );
            
            // Needs at least four arguments: the third is the integer hash id and the fourth is
            // the Base64 hash to sign. A shorter list returns an empty string without logging.
            if (funParams.length < 4) {
                return "";
            }
            String containerName = "";
            int keyNumber = 0;
            int hashId;

            byte[] hashToBeSigned;
            byte[] signedData;
             // Parsing and decoding have their own try block, so a bad hash id gives an empty
             // reply before any remote call is made.
             try {
                hashId = Integer.parseInt(funParams[2]);
                hashToBeSigned = Base64.decodeBase64(funParams[3]);                 
                Log.debug("FASProxyServer.handleLogonCsp: signHash with Hash (base64 decoded size) = " + hashToBeSigned.length );
                
                // convert byte data to Hex data
                StringBuffer buf = new StringBuffer();
                // Builds lowercase hex for the debug log only. The do-while runs twice per byte,
                // first with the high nibble and then with the low. Shifting a negative byte with
                // >>> 4 brings in sign bits, which & 0x0F removes, so byte 0xA7 (-89) gives 0xA
                // and then 0x7, that is "a7".
                for (int i = 0; i < hashToBeSigned.length; i++) {
                    int halfbyte = (hashToBeSigned[i] >>> 4) & 0x0F;
                    int two_halfs = 0;
                    do {
                        if ((0 <= halfbyte) && (halfbyte <= 9))
                            buf.append((char) ('0' + halfbyte));
                        else
                            buf.append((char) ('a' + (halfbyte - 10)));
                        halfbyte = hashToBeSigned[i] & 0x0F;
                    } while(two_halfs++ < 1);
                }
                Log.debug(String.format("FASProxyServer.handleLogonCsp hashToBeSigned (converted to Hex) %s ", buf.toString()));
             } catch(Exception e) {
                 Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage());
                 Log.debug(e);
                 return "";
             }
             
            try {
                signedData = logonCsp.signHash(ticket, containerName, keyNumber, hashId, hashToBeSigned );
                // An empty signature is treated as failure and answered with an empty string.
                if (signedData.length <= 0){
                    return "";
                }

                return Base64.encodeBase64String(signedData);

            } catch (ILogonCspSignHashFederatedAuthenticationServerFaultFaultFaultMessage e) {
                Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage());
                Log.debug(e);
                return "";
            }catch(Exception e){
                Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage());
                Log.debug(e);
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Serves one client socket on its own thread. The fields hold per-connection state: a 1 MiB
     * read buffer, the last request and reply, and the SecureConnection opened on the first
     * routable request and reused for the rest of the session.
     */
    private class QueryWorker implements Runnable {
        byte[] buffer = new byte[1024*1024];
        String request = null;
        String response = null;
        UnixDomainSocket mysock = null;
        SecureConnection secureConnection = null;
        
        public QueryWorker(UnixDomainSocket sock)
        {
            mysock = sock;
        }
        
        public void run() {
            try (InputStream in = mysock.getInputStream()) {
                try (OutputStream out = mysock.getOutputStream()) {
                    while(true) {
                        // Each read is taken as one complete request, so a client must send each
                        // request in a single read of at most 1 MiB. Bytes are decoded with the
                        // platform default charset.
                        int len = in.read(buffer);
                        // end of stream: client closed the connection
                        if (len < 0) {
                            break;
                        }
                        request = new String(buffer, 0, len);

                        // Only the first request that carries a known service number opens the
                        // connection, always on port 80. Later requests reuse it whatever service
                        // number they carry.
                        if (secureConnection == null) {
                            Log.trace("FASServerProxy.QueryWorker: start to setup connection");
                            String[] params = StringUtils.split(request, ";");
                            String fasServer = null;
                            try {
                                fasServer = fasServers.get(Integer.parseInt(params[0]));
                            } catch (NumberFormatException e) {
                                Log.error("FASServerProxy.QueryWorker: invalid service number");
                            }
                            // An unparsable or unknown service number drops the request without a
                            // reply, and the loop waits for the next read.
                            if (fasServer == null) {
                                Log.error("FASServerProxy.QueryWorker: no FAS server for the requested service number");
                                continue;
                            }
                            secureConnection = new SecureConnection(fasServer, 80);
                        }

                        response = fasQuery(secureConnection, request);
                        // The reply is encoded with the platform default charset. An empty reply
                        // writes no bytes, so a failed request gets no answer on the socket.
                        out.write(response.getBytes());
                    }
                }
            } catch (IOException e) {
                Log.trace("FASProxyServer.QueryWorker: connection closed by client");
                e.printStackTrace();
            } finally {
                if(mysock != null) {
                    mysock.close();
                    mysock.unlink();
                }
            }

            Log.trace("FASServerProxy.QueryWorker: exit");
        }
    }

    /**
     * Listens on a fixed socket path and starts a QueryWorker thread for each accepted client. Any
     * exception ends the loop; the listening socket is then closed, its file unlinked, and the
     * thread exits without restarting.
     */
    private class Server extends Thread {
        public void run()
        {
            UnixDomainSocketServer socket = null;
            // Passed to the server socket as the listen backlog for pending connections.
            int SOMAXCONN = 128;
            
            try {
                /* clean up stale socket file */
                File file = new File("/var/xdl/.fasserver");
                // A leftover socket file would stop the bind, so it is removed first. If the
                // delete fails, only an error is logged and the bind is still attempted.
                if (file.exists()) {
                    if (!file.delete()) {
                        Log.error("FASProxyServer.Server: failed to delete socket file");
                    }
                }
                
                /* host the socket to listen */
                socket = new UnixDomainSocketServer("/var/xdl/.fasserver", SocketType.SOCK_STREAM, SOMAXCONN);
                
                while(true) {
                    final UnixDomainSocket sock = socket.accept();
                    Log.trace("FASProxyServer.Server: new client arrive...");
                    new Thread(new QueryWorker(sock)).start();
                }
            } catch (Exception e) {
                Log.error("FASProxyServer.Server Exception: " + e.getMessage());
                Log.debug(e);
            } finally {
                if(socket != null) {
                    socket.close();
                    socket.unlink();
                }
            }
        }
    }
}
