/*
 * Runs a local proxy that takes semicolon-delimited text requests over a Unix domain socket and
 * forwards them to configured federated authentication servers, returning each result as a string.
 * prepareFasServer loads the servers once. For each configured address, a FasEnumThread builds a
 * SecureConnection, stores it in the shared static fasList under its index and probes it. The
 * Server thread then listens on the socket while a monitor thread re-probes every configured
 * timeout. Each accepted socket gets a FasQuery thread that routes one request through fasQuery,
 * fasQueryInternal, the private dispatcher and handleConvertCredentials or handleLogonCsp. Most
 * failure paths answer with an empty string.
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
import com.etsy.net.UnixDomainSocket;
import com.etsy.net.UnixDomainSocketServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class FASProxyServer
{

    /**
     * Connections keyed by the configured server index. Enumeration threads, the monitor thread
     * and query threads all read and replace entries, hence the concurrent map.
     */
    private static Map<Integer, SecureConnection> fasList;
    private final String socketFile = "/var/xdl/.fasserver";
    /**
     * Size of each FasQuery read buffer; a request is whatever a single read returns, at most 1
     * MiB.
     */
    private int msgLen = 1024 * 1024;
    private Server fasServerProxy;
    /**
     * Despite the name, true once loading has finished; fasQuery refuses every request until then.
     * Volatile so query threads see the value written under the lock.
     */
    private static volatile boolean isLoading = false;
    /**
     * Eager singleton; its constructor creates fasList, so the map exists as soon as the class is
     * initialised.
     */
    private static FASProxyServer  instance = new FASProxyServer();
    private static final Logger Log = Logger.getLogger(FASProxyServer.class);

    private FASProxyServer(){
        fasList = new ConcurrentHashMap<Integer, SecureConnection>();
    }
    public static FASProxyServer getInstance(){
        return instance;
    }
    /**
     * Synchronized so two concurrent callers cannot start two Server threads and two monitors.
     * isLoading is set only after loadFASServers returns, and reset on an exception so a later
     * call retries. Exceptions thrown inside the spawned threads never reach this catch.
     */
    public void prepareFasServer(){
        try{
            synchronized(this) {
                if (!isLoading){
                    loadFASServers();
                    isLoading = true;
                } else {
                    Log.trace("FASProxyServer.prepareFasServer: Fas Server is already loaded, skipping it...");
                }
            }
        } catch (Exception e){
            Log.warn("FASProxyServer.prepareFasServer failed to prepare FAS Server. please confirm if Addresses of FAS Servers are configured correctly. If you are not using Federated Authentication Credential Type, please ignore this warning.");
            isLoading =false;
        }
    }
    /**
     * One per configured server. Builds the connection off the caller's thread, registers it, then
     * sends a version query. An empty answer marks the connection not ready, so the next query for
     * that index rebuilds it.
     */
    private class FasEnumThread implements Runnable {
        private int index;
        private Map<Integer, String> fasServers;
        public FasEnumThread(int i, Map<Integer, String> fs ){
            this.index = i;
            fasServers = fs;
        }
        public void run(){
            String fasServer = fasServers.get(index);
            // Port 80 is fixed here and again when fasQuery rebuilds a connection.
            SecureConnection fasConn = new SecureConnection(fasServer, 80);
            fasList.put(index, fasConn);
            Log.trace(String.format("FASProxyServer.loadFASServers: fasServer=%s", fasServer));
            testFASServer();
        }
        void testFASServer(){
            // For index 2 this is "2;IConvertCredentials;0;getConvertCredentialsVersionNumber;1":
            // server 2, interface, ticket "0", function, version argument 1.
            String request = index + ";IConvertCredentials;0;" + "getConvertCredentialsVersionNumber;1";
            String response = fasQueryInternal(request);
            Log.trace("FASProxyServer.loadFASServers: response=" + response);
            if ( StringUtils.isEmpty(response)){
                Log.trace("FASProxyServer.probe: channel closed. index=" + index );
                fasList.get(index).setIsChannelsReady(false);
            }
        }
    }
    /**
     * Only keys already in fasList are probed, so a server whose enumeration thread has not yet
     * stored its connection is skipped this round.
     */
    private void probe(){
        Log.trace("FASProxyServer: probe " +  fasList.size()+  " Fas Services." );
        for (Integer i : fasList.keySet()){
            heartbeat(i);
        }
    }
    /**
     * Checks both interfaces in order and stops at the first empty reply. Each query goes through
     * fasQueryInternal, which first rebuilds a connection already marked not ready. A heartbeat
     * after a failure therefore retries with a fresh connection.
     */
    private void heartbeat(int index){
        Log.trace("FASProxyServer: heartbeat - index=" + index );
        String request = index + ";IConvertCredentials;0;" + "getConvertCredentialsVersionNumber;1";
        String response = fasQueryInternal(request);
        Log.trace("FASProxyServer.probe: IConvertCredentials -response=" +  response);
        if ( StringUtils.isEmpty(response)){
            Log.trace("FASProxyServer.probe: channel closed. index=" + index );
            fasList.get(index).setIsChannelsReady(false);
            return;
        }
        request = index + ";ILogonCsp;0;"  + "getLogonCspVersionNumber;1";
        response = fasQueryInternal(request);
        Log.trace("FASProxyServer.probe: ILogonCsp - response=" +  response);
        if ( StringUtils.isEmpty(response)){
            Log.trace("FASProxyServer.probe: channel closed. index=" + index );
            fasList.get(index).setIsChannelsReady(false);
        }
    }
    /**
     * Endless background thread. It sleeps for the configured timeout in milliseconds, then probes
     * every known server. An interrupted sleep is only logged and the probe still runs.
     */
    private void monitorChannel(){
        new Thread(new Runnable(){
            @Override
            public void run() {
                while (true ) {
                    try{
                        Thread.sleep(FASProxyConfiguration.getTimeout());
                    }catch(InterruptedException e){
                        Log.trace("FASProxyServer.monitorChannel Sleep Interrupted");
                    }catch(Exception e){
                        ;
                    }
                    Log.trace("FASProxyServer.monitorChannel probe");
                    probe();
                }
            }
        }).start();
    }
    /**
     * Enumeration threads run concurrently with the Server start. A query arriving before its
     * server's entry is stored gets an empty reply from the "connection lost" branch. Calling this
     * twice would start a second listener on the same socket path and a second monitor.
     */
    private void loadFASServers(){
        Map<Integer, String> fasServers  = FASProxyConfiguration.getUserCredentialServiceAddresses();
        Log.trace("FASProxyServer: loadFASServers." );
        for(Integer key : fasServers.keySet()) {
            int index = key.intValue();
            Log.trace("FASProxyServer: loadFASServers - start Fas Service " + fasServers.get(index) + " with index " + index ) ;
            FasEnumThread fasET = new FasEnumThread(index, fasServers);
            new Thread(fasET).start();
        }
        Log.trace("FASProxyServer: loadFASServers - start Fas Proxy..." ) ;
        fasServerProxy = new Server();
        fasServerProxy.start();
        monitorChannel();
    }

    public String fasQuery(String request){
        if (!isLoading){
            Log.error("FASProxyServer.fasQuery: FAS Proxy is not Ready");
            return "";
        }
        return fasQueryInternal(request);
    }
    /**
     * Request format is server index, interface type, ticket, then function name and its
     * arguments, all separated by ';'.
     */
    private String fasQueryInternal(String request){
        // StringUtils.split merges adjacent separators and drops empty tokens. The first three
        // fields must therefore be non-empty for the offsets below to line up.
        String[] params = StringUtils.split(request, ";");
        /*
         * 0 is queryServer, 1 is queryType, 2 is queryTicket, then the function and its parameters
         */
        if (params.length < 4 ) {
            Log.trace("FASProxyServer.fasQuery: Invalid request");
            return "";
        }
        // A non-numeric index throws NumberFormatException out of this method.
        int queryServer = Integer.parseInt(params[0]);
        String queryType = params[1];
        String queryTicket = params[2];
        // Skips the first three tokens plus one separator each. For example,
        // "2;ILogonCsp;0;signHash;1;x;5;AAEC" yields "signHash;1;x;5;AAEC".
        String queryParams = request.substring(params[0].length()+1
          +params[1].length()+1+params[2].length()+1);
        return fasQuery(queryServer, queryType, queryTicket, queryParams);
    }
    /**
     * params still starts with the function name, so at least two tokens means a name plus one
     * argument.
     */
    private String fasQuery(int queryServer, String type, String ticket, String params)
    {
        String[] queryFun = StringUtils.split(params, ";");
        if (queryFun.length < 2) { //get at least one parameter in params
            Log.error("FASProxyServer.fasQuery: Invalid request");
            return "";
        }
        String funName = queryFun[0]; //the function name comes first
        SecureConnection sc =  fasList.get(queryServer);
        if(sc==null){
            Log.error("FASProxyServer.fasQuery: connection lost.");
            return "";
        }
        // A connection marked not ready is replaced by a new one built from the current
        // configuration for the same index. Its constructor sets it ready again.
        if ( !sc.isChannelsReady())  {
            // channel is broken, reopen it
            Log.trace("FASProxyServer.fasQuery: channel closed, reopen it.");
            sc = new SecureConnection(FASProxyConfiguration.getUserCredentialServiceAddresses().get(queryServer), 80);
        fasList.put(queryServer, sc);
        }
        // Types are matched with contains, so any type string holding the interface name is routed
        // here.
        if (type.contains("IConvertCredentials")) {
            Log.trace("FASProxyServer.fasQuery: IConvertCredentials");
            IConvertCredentials convertCredentials = sc.getConvertCredentialsChannel();
            // Cutting off the function name leaves a leading ';', which the handler's split drops.
            // For example, "signHash;1;x;5;AAEC" becomes ";1;x;5;AAEC", giving arguments
            // ["1","x","5","AAEC"].
            return handleConvertCredentials(convertCredentials,  ticket, funName, params.substring(queryFun[0].length()));
        }  else if (type.contains("ILogonCsp")) {
            Log.trace("FASProxyServer.fasQuery: ILogonCsp");
            ILogonCsp logonCsp= sc.getLogonCspChannel();
            return handleLogonCsp(logonCsp,  ticket,  funName, params.substring(queryFun[0].length()));
        }  else if (type.contains("IVirtualSmartcard")) {  //reserved for virtual smart card
            return "";
        }   else {
            Log.error("FASProxyServer.fasQuery: Invalid request");
            return "";
        }
    }
    /*
     * binding for _IConvertCredentials;
     * methods: getConvertCredentialsVersionNumber;obtainLogonCertificate
     */
    private String handleConvertCredentials(IConvertCredentials convertCredentials, String ticket, String funName, String params)
    {
        String[] funParams = StringUtils.split(params, ";");  //parse parameters
        if (funParams.length < 1) {
            Log.error("FASProxyServer.handleConvertCredentials: Invalid request");
            return "";
        }
        // The first argument must parse as an integer; parse failures land in the generic catch
        // and yield "".
        if(funName.contains("getConvertCredentialsVersionNumber")){ //funParams[0] should be version;
            try{
               int version = Integer.parseInt(funParams[0]);
               Log.trace(String.format("FASProxyServer.handleConvertCredentials: version=%s", version));
               return convertCredentials.getConvertCredentialsVersionNumber(version).toString();
            }catch (IConvertCredentialsGetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage e){
                Log.error(String.format("FASProxyServer.handleConvertCredentials: Exception-%s", e.getMessage()));
                Log.debug(e);
                return "";
            } catch (Exception e){
                Log.error(String.format("FASProxyServer.handleConvertCredentials: Exception-%s", e.getMessage()));
                Log.debug(e);
                return "";
            }
        }
        else if(funName.contains("obtainLogonCertificate")){
            try{
                // Uses only the request's ticket field; the function argument is required by the
                // length check but not read.
                return convertCredentials.obtainLogonCertificate(ticket);
            }catch (IConvertCredentialsObtainLogonCertificateFederatedAuthenticationServerFaultFaultFaultMessage e){
                Log.error(String.format("FASProxyServer.handleConvertCredentials: Exception-%s", e.getMessage()));
                Log.debug(e);
                return "";
            } catch (Exception e){
                Log.error(String.format("FASProxyServer.handleConvertCredentials: Exception-%s", e.getMessage()));
                Log.debug(e);
                return "";
            }
        }
        else return "";
    }
    /*
     * binding for ILogonCsp;
     * methods: getLogonCspVersionNumber;getPublicKey;signHash
     */
    private String handleLogonCsp(ILogonCsp logonCsp, String ticket, String funName, String params)
    {
        String[] funParams = StringUtils.split(params, ";");  //parse parameters
        Log.trace("FASProxyServer.handleLogonCsp: entry");
        if (funParams.length < 1) {
            Log.error("FASProxyServer.handleLogonCsp: invalid parameters.");
            return "";
        }
        if(funName.contains("getLogonCspVersionNumber")){ //funParams[0] should be version;
            try{
               int version = Integer.parseInt(funParams[0]);
               return logonCsp.getLogonCspVersionNumber(version).toString();
            }catch (ILogonCspGetLogonCspVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage e){
                    Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage()) ;
                    Log.debug(e);
                    return "";
            }catch (Exception e){
                    Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage()) ;
                    Log.debug(e);
                    return "";
            }
        } else if(funName.contains("getPublicKey")){
            Log.trace("FASProxyServer.handleLogonCsp: getPublicKey") ;
            // Two arguments are required, yet neither is read: the call always uses an empty
            // container name and key number 0.
            if (funParams.length < 2) {
                Log.error("FASProxyServer.handleLogonCsp: invalid parameters.");
                return "";
            }
            String containerName = "";
            int keyNumber =0;
            try{
                CitrixPublicKey key =  logonCsp.getPublicKey(ticket, containerName, keyNumber);
                String x509 = "";
                // Returns the certificate bytes base64-encoded, or "" when the key carries no
                // certificate value.
                if (key.getX509Certificate() != null  && key.getX509Certificate().getValue() != null){
                     x509 = Base64.encodeBase64String(((byte[])key.getX509Certificate().getValue()));
                }
                // return "" when x509 is null
                return x509 == null? "" : x509;
            }catch(ILogonCspGetPublicKeyFederatedAuthenticationServerFaultFaultFaultMessage e){
                Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage());
                Log.debug(e);
                return "";
            }catch (Exception e){
                Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage()) ;
                Log.debug(e);
                return "";
            }
        } else if(funName.contains("signHash")){
            // Needs four arguments. Only funParams[2], the numeric hash id, and funParams[3], the
            // base64 hash, are used; the first two are ignored.
            int i=0;
            Log.trace("FASProxyServer.handleLogonCsp - signHash with len = " + funParams.length) ;
            if (funParams.length <4) return "";
            String containerName = "";
            int keyNumber =0;
            //funParams[2] is the hash id, funParams[3] the base64 encoded hash
            int hashId;
            byte[] hashToBeSigned;
            try{
                hashId = Integer.parseInt(funParams[2]);
                hashToBeSigned = Base64.decodeBase64(funParams[3]);
                Log.debug("FASProxyServer.handleLogonCsp - signHash with Hash (base64 decoded size) = " + hashToBeSigned.length);
                StringBuffer buf = new StringBuffer();
                // Builds a lowercase hex dump for the debug log, two digits per byte, high nibble
                // first; the do-while runs exactly twice. For byte 0xA3, which is -93 as a signed
                // byte, the & 0x0F after the shift strips sign extension and gives 10 ('a'), then
                // the low nibble gives 3, producing "a3".
                for (i =0; i< hashToBeSigned.length; ++i){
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
            } catch (Exception e ) {
                Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage()) ;
                Log.debug(e);
                return "";
            }
            try{
                // The signature is returned base64-encoded. An empty signature becomes "".
                byte[] signedData =  logonCsp.signHash(ticket, containerName, keyNumber, hashId, hashToBeSigned);
                if (signedData.length <=0 )
                    return "";
                else
                    return Base64.encodeBase64String(signedData);
            }catch(ILogonCspSignHashFederatedAuthenticationServerFaultFaultFaultMessage e) {
                Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage());
                Log.debug(e);
                return "";
            }  catch (Exception e){
                Log.error("FASProxyServer.handleLogonCsp Exception: " + e.getMessage()) ;
                Log.debug(e);
                return "";
            }
        } else return "";
    }
    /**
     * One per accepted connection: reads one request, writes one reply, then closes the socket.
     * Request and reply use the platform default charset.
     */
    private class FasQuery implements Runnable {
        byte[] buffer = new byte[msgLen];
        String request = null;
        String response = null;
        UnixDomainSocket mysock;
        public FasQuery(UnixDomainSocket sock){
            mysock = sock;
        }
        public void run(){
            try (InputStream in = mysock.getInputStream(); OutputStream out = mysock.getOutputStream()) {
                int len = in.read(buffer);
                request = new String(buffer, 0, len);
                response = fasQuery(request);
                out.write(response.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (mysock != null) {
                    mysock.close();
                    mysock.unlink();
                }
            }
        }
    }
    /**
     * Deletes a leftover socket file before binding, then accepts connections forever, handing
     * each to its own FasQuery thread. On any exception it closes the listener and unlinks the
     * socket path.
     */
    private class Server extends Thread {
        public void run(){
            UnixDomainSocketServer socket = null;
            int SOMAXCONN = 128;
            try{
                File file = new File(socketFile);
                if(file.exists()){
                    if(file.delete()){;}
                }
                socket = new UnixDomainSocketServer(socketFile, 1, SOMAXCONN);
                while(true){
                    UnixDomainSocket sock =  socket.accept();
                    Thread t = new Thread(new FasQuery(sock));
                    t.start();
                }
             }catch (Exception e ) {
                Log.error("FASProxyServer.Server Exception: " + e.getMessage()) ;
                Log.debug(e);
            } finally {
                if (socket != null){
                    socket.close();
                    socket.unlink();
                }
            }
        }
    }
}
