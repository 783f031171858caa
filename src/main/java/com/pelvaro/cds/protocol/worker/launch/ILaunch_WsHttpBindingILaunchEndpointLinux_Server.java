/*
 * Runs a standalone JAX-WS server for the launch service for five minutes. The constructor
 * publishes a Linux-port ILaunch implementation at a fixed localhost HTTP address.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.ws.Endpoint;

public class ILaunch_WsHttpBindingILaunchEndpointLinux_Server {

    protected ILaunch_WsHttpBindingILaunchEndpointLinux_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new WsHttpBindingILaunchEndpointLinuxImpl();
        String address = "http://localhost/Citrix/VirtualDesktopAgent/ILaunch";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new ILaunch_WsHttpBindingILaunchEndpointLinux_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 = 300000 ms; after that, System.exit stops the JVM and the endpoint with
        // it.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
