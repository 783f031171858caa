/*
 * Builds the web-service channels for one remote host and port. The constructor loads a client
 * from a WSDL resource on the system classpath, then asks FasConnectionFactory for typed channels
 * at fixed paths under a plain HTTP base address. All channels share that client, and the getters
 * hand them to FASProxyServer. If the WSDL URL cannot be formed, the error is logged and all
 * channels stay null.
 */
package com.pelvaro.cds.fedauth.impl;

import com.pelvaro.cds.common.AgentURLStreamHandler;
import com.pelvaro.cds.fedauth.common.FasConnectionFactory;
import com.pelvaro.cds.fedauth.common.FasConstants;
import com.pelvaro.cds.fedauth.protocol.ConvertCredentials;
import com.pelvaro.cds.fedauth.protocol.EndpointReference;
import com.pelvaro.cds.fedauth.protocol.IConvertCredentials;
import com.pelvaro.cds.fedauth.protocol.ILogonCsp;
import com.pelvaro.cds.fedauth.protocol.IVirtualSmartcard;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;

public class SecureConnection {
    private final static Logger Log = Logger.getLogger(SecureConnection.class);
    /**
     * Service client built from the WSDL; every channel below is created from it.
     */
    private ConvertCredentials convertCredentials = null;
    private IConvertCredentials convertCredentialsChannel = null;
    private ILogonCsp logonCspChannel = null;
    private IVirtualSmartcard virtualSmartcardChannel = null;
    
    private boolean isChannelsReady = false;
    
    public SecureConnection(String fasHost, int fasPort){
        loadFASProxChannels(fasHost, fasPort);
    }
    
    private void loadFASProxChannels(String fasHost, int fasPort) {
        try {
            // The URL is built with AgentURLStreamHandler over the system class loader, because
            // the JDK has no handler for the classpath: scheme. A MalformedURLException here
            // leaves every channel null.
            URL url = new URL(null, "classpath:singleWSDL.wsdl", new AgentURLStreamHandler(ClassLoader.getSystemClassLoader()));
            
            // create client from the FASProx WSDL
            if(convertCredentials == null) {
                convertCredentials = new ConvertCredentials(url);
            }
            FasConnectionFactory fascon = new FasConnectionFactory();
            // One endpoint object serves all channels. Its address, binding and contract are
            // overwritten before each createFasChannel call, so each group of setters must stay
            // directly ahead of its own call.
            EndpointReference fasEndpoint = new EndpointReference();
            
            // create Fas Channels -- single fas connection
            // Set IConvertCredential endpoint parameters
            String hostBase = "http://" + fasHost + ":" + fasPort + "/";
            fasEndpoint.setAddress(hostBase + "CitrixUserCredentialService/IdentityProvider");
            fasEndpoint.setBinding("WsHttpBindingIConvertCredentialsEndpoint");
            fasEndpoint.setContract("ConvertCredentials");

            convertCredentialsChannel = fascon.createFasChannel(IConvertCredentials.class, convertCredentials, fasEndpoint, fasHost, fasPort);

            // Set LogonCsp endpoint parameters
            fasEndpoint.setAddress(hostBase + "CitrixUserCredentialService/LogonCsp");
            fasEndpoint.setBinding("WsHttpBindingILogonCspEndpoint");
            fasEndpoint.setContract("LogonCsp");

            logonCspChannel = fascon.createFasChannel(ILogonCsp.class,  convertCredentials, fasEndpoint, fasHost, fasPort);

            // Set VirtualSmartcard endpoint parameters
            fasEndpoint.setAddress(hostBase + FasConstants.VirtualSmartcardEndpoint);
            fasEndpoint.setBinding(FasConstants.VirtualSmartcardBinding);
            fasEndpoint.setContract(FasConstants.VirtualSmartcardContract);

            virtualSmartcardChannel = fascon.createFasChannel(IVirtualSmartcard.class, convertCredentials, fasEndpoint, fasHost, fasPort);
        } catch (MalformedURLException e) {
            Log.error(String.format("SecureConnection.loadFASProxChannels: Exception-%s", e.getMessage()));
            Log.debug(e);
        }
    }

    /**
     * @return the convertCredentials
     */
    public ConvertCredentials getConvertCredentials() {
        return convertCredentials;
    }

    /**
     * @return the convertCredentialsChannel
     */
    public IConvertCredentials getConvertCredentialsChannel() {
        // Used by FASProxyServer.fasQuery1 for IConvertCredentials requests. It is null after a
        // failed setup, and the handler's catch-all then turns the failed call into an empty
        // reply.
        return convertCredentialsChannel;
    }

    /**
     * @return the logonCspChannel
     */
    public ILogonCsp getLogonCspChannel() {
        // Used by FASProxyServer.fasQuery1 for ILogonCsp requests. It is null after a failed
        // setup, and handleLogonCsp's catch-all then turns the failed call into an empty reply.
        return logonCspChannel;
    }

    /**
     * @return the virtualSmartcardChannel
     */
    public IVirtualSmartcard getVirtualSmartcardChannel() {
        return virtualSmartcardChannel;
    }
}
