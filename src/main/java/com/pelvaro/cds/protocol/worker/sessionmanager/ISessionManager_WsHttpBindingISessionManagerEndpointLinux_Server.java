/*
 * Publishes a service implementation at a fixed local HTTP address, keeps the process running for
 * five minutes, then exits.
 */
package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.ws.Endpoint;

public class ISessionManager_WsHttpBindingISessionManagerEndpointLinux_Server {

    protected ISessionManager_WsHttpBindingISessionManagerEndpointLinux_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new WsHttpBindingISessionManagerEndpointLinuxImpl();
        String address="http://localhost/Citrix/VirtualDesktopAgent/ISessionManager";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new ISessionManager_WsHttpBindingISessionManagerEndpointLinux_Server();
        System.out.println("Server ready...");
        
        // The wait is 5 * 60 * 1000 = 300000 ms. Endpoint.publish returns at once, and System.exit
        // ends the endpoint.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
