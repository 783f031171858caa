/*
 * Stand-alone launcher that publishes an ILaunchImpl instance as a JAX-WS endpoint on a fixed
 * local address, keeps it running for a while and then ends the process.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.ws.Endpoint;

public class ILaunch_WsHttpBindingILaunchEndpointLinux_Server{

    protected ILaunch_WsHttpBindingILaunchEndpointLinux_Server() throws Exception {        
        System.out.println("Starting Server");
        Object implementor = new ILaunchImpl();
        String address = "http://localhost/Citrix/VirtualDesktopAgent/ILaunch";
        Endpoint.publish(address, implementor);
    }
                                    
    public static void main(String args[]) throws Exception { 
        new ILaunch_WsHttpBindingILaunchEndpointLinux_Server(); 
        System.out.println("Server ready..."); 
        
        // Sleeps 5 * 60 * 1000 = 300000 ms (five minutes); System.exit then stops the JVM and with
        // it the endpoint.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting"); 
        System.exit(0);
    }
}
