/*
 * Publishes an IQueryAgentImpl as a JAX-WS endpoint at a fixed local HTTP address, keeps the
 * process alive for a set time, then exits.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.ws.Endpoint;

public class IQueryAgent_WsHttpBindingIQueryAgentEndpointLinux_Server {

    protected IQueryAgent_WsHttpBindingIQueryAgentEndpointLinux_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new IQueryAgentImpl();
        String address = "http://localhost/Citrix/VirtualDesktopAgent/IQueryAgent";
        Endpoint.publish(address, implementor);
    }

    public static void main(String args[]) throws Exception {
        new IQueryAgent_WsHttpBindingIQueryAgentEndpointLinux_Server();
        System.out.println("Server ready...");

        // 5 * 60 * 1000 = 300000 ms, so the endpoint serves for five minutes before System.exit
        // ends the process and the published endpoint with it.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }
}
