/*
 * Publishes the query agent endpoint on a fixed local HTTP address, keeps it up for five minutes,
 * and then exits the JVM.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.ws.Endpoint;

public class IQueryAgent_WsHttpBindingIQueryAgentEndpointLinux_Server {

    protected IQueryAgent_WsHttpBindingIQueryAgentEndpointLinux_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new WsHttpBindingIQueryAgentEndpointLinuxImpl();
        String address = "http://localhost/Citrix/VirtualDesktopAgent/IQueryAgent";

        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new IQueryAgent_WsHttpBindingIQueryAgentEndpointLinux_Server();
        System.out.println("Server ready...");

        // 5 * 60 * 1000 = 300000 ms. System.exit then stops the JVM even though the published
        // endpoint is still running.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
