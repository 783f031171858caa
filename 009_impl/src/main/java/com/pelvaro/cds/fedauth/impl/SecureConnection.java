/*
 * Holds the client channels for the three service endpoints of one host and port, all built
 * together through FasConnectionFactory. isChannelsReady stops a rebuild while the channels are
 * marked usable. The two-argument constructor builds at once. With the no-arg constructor, setHost
 * and setPort build once both a host and a non-zero port are set. FASProxyServer marks a
 * connection not ready after an empty reply and then replaces the whole object.
 */
package com.pelvaro.cds.fedauth.impl;

import com.pelvaro.cds.fedauth.common.FasConnectionFactory;
import com.pelvaro.cds.fedauth.protocol.EndpointReference;
import com.pelvaro.cds.fedauth.protocol.IConvertCredentials;
import com.pelvaro.cds.fedauth.protocol.ILogonCsp;
import com.pelvaro.cds.fedauth.protocol.IVirtualSmartcard;

public class SecureConnection
{
    private IConvertCredentials convertCredentialsChannel = null;
    private ILogonCsp logonCspChannel = null;
    private IVirtualSmartcard virtualSmartcardChannel = null;
    private boolean isChannelsReady = false;
    private String host = null;
    private int port = 0;

    /**
     * Fields still hold their defaults when checked here, so this constructor never builds
     * channels; setHost and setPort do.
     */
    public SecureConnection(){
        if (host != null && port != 0 && !isChannelsReady){
            loadFASProxChannels(host, port);
        }
    }
    public SecureConnection(String fasHost, int fasPort){
        host = fasHost;
        port = fasPort;
        loadFASProxChannels( fasHost, fasPort);
    }
    public void setHost(String fasHost){
        host = fasHost;
        if (host != null && port != 0 && !isChannelsReady){
            loadFASProxChannels(host, port);
        }
    }
    public void setPort(int fasPort){
        port =  fasPort;
        if (host != null && port != 0 && !isChannelsReady){
            loadFASProxChannels(host, port);
        }
    }
    private void loadFASProxChannels(String fasHost, int fasPort){
        System.out.println("loadFASProxChannels");
        if (!isChannelsReady) {
            FasConnectionFactory fascon = new FasConnectionFactory();
            EndpointReference fasEndpoint=new EndpointReference();
            String hostBase = "http://"+fasHost+":"+fasPort+"/";
            fasEndpoint.setAddress(hostBase + "CitrixUserCredentialService/IdentityProvider");
            fasEndpoint.setBinding("WsHttpBindingIConvertCredentialsEndpoint");
            fasEndpoint.setContract("ConvertCredentials");
            convertCredentialsChannel = fascon.createFasChannel(IConvertCredentials.class, fasEndpoint, fasHost, fasPort);

            fasEndpoint.setAddress(hostBase + "CitrixUserCredentialService/LogonCsp");
            fasEndpoint.setBinding("WsHttpBindingILogonCspEndpoint");
            fasEndpoint.setContract("LogonCsp");
            logonCspChannel = fascon.createFasChannel(ILogonCsp.class, fasEndpoint, fasHost, fasPort);

            fasEndpoint.setAddress(hostBase + "CitrixUserCredentialService/VirtualSmartcard");
            fasEndpoint.setBinding("WsHttpBindingIVirtualSmartcardEndpoint");
            fasEndpoint.setContract("VirtualSmartcard");
            virtualSmartcardChannel = fascon.createFasChannel(IVirtualSmartcard.class, fasEndpoint, fasHost, fasPort);

            // Set only after all three channels are created. If the factory throws, the flag stays
            // false and the exception propagates to the caller.
            isChannelsReady = true;
        }
    }
    public IConvertCredentials getConvertCredentialsChannel(){
        return convertCredentialsChannel;
    }
    public ILogonCsp getLogonCspChannel(){
        return logonCspChannel;
    }
    public IVirtualSmartcard getVirtualSmartcardChannel(){
        return virtualSmartcardChannel;
    }
    public boolean isChannelsReady(){
        return isChannelsReady;
    }
    public void setIsChannelsReady(boolean ready){
        isChannelsReady = ready;
    }
}
