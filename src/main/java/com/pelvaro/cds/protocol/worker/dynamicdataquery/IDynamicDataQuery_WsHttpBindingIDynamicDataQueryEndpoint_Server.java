/*
 * Runs a standalone JAX-WS server for the query service for five minutes: the constructor
 * publishes the non-Linux implementation at the same fixed localhost address the Linux launcher
 * uses.
 */
package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.ws.Endpoint;

public class IDynamicDataQuery_WsHttpBindingIDynamicDataQueryEndpoint_Server {

    protected IDynamicDataQuery_WsHttpBindingIDynamicDataQueryEndpoint_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new com.pelvaro.cds.protocol.worker.dynamicdataquery.WsHttpBindingIDynamicDataQueryEndpointImpl();
        String address = "http://localhost/Citrix/VirtualDesktopAgent/IDynamicDataQuery";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new IDynamicDataQuery_WsHttpBindingIDynamicDataQueryEndpoint_Server();
        System.out.println("Server ready...");
        
        // 300000 ms, five minutes; System.exit then ends the JVM whatever server threads are still
        // running.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
