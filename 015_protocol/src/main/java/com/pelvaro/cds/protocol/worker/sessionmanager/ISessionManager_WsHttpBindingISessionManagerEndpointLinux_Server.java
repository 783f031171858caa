/*
 * Publishes an ISessionManagerImpl as a JAX-WS endpoint at a fixed local HTTP address, keeps the
 * process alive for a set time, then ends the JVM.
 */
package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.ws.Endpoint;

public class ISessionManager_WsHttpBindingISessionManagerEndpointLinux_Server{

    protected ISessionManager_WsHttpBindingISessionManagerEndpointLinux_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new ISessionManagerImpl();
        String address = "http://localhost/Citrix/VirtualDesktopAgent/ISessionManager";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new ISessionManager_WsHttpBindingISessionManagerEndpointLinux_Server(); 
        System.out.println("Server ready..."); 
        
        // 5 * 60 * 1000 = 300000 ms, so the endpoint serves requests for five minutes.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting"); 
       // Exiting ends the JVM even while the published endpoint is still running.
       System.exit(0); 
    }
}
