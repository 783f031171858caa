/*
 * Runs a standalone JAX-WS server for the query service for five minutes: the constructor
 * publishes a new Linux-port implementation at a fixed localhost HTTP address, then main waits.
 */
package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.ws.Endpoint;

public class IDynamicDataQuery_WsHttpBindingIDynamicDataQueryEndpointLinux_Server {

    protected IDynamicDataQuery_WsHttpBindingIDynamicDataQueryEndpointLinux_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new com.pelvaro.cds.protocol.worker.dynamicdataquery.WsHttpBindingIDynamicDataQueryEndpointLinuxImpl();
        String address = "http://localhost/Citrix/VirtualDesktopAgent/IDynamicDataQuery";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new IDynamicDataQuery_WsHttpBindingIDynamicDataQueryEndpointLinux_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 = 300000 ms; publish has already returned, so this sleep is what keeps the
        // endpoint serving.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
