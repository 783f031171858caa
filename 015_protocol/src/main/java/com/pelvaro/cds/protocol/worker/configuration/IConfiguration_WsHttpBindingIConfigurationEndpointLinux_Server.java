/*
 * Standalone launcher that publishes IConfigurationImpl as an HTTP endpoint on localhost, keeps
 * the process alive for a fixed time and then exits the JVM.
 */
package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.ws.Endpoint;

public class IConfiguration_WsHttpBindingIConfigurationEndpointLinux_Server {

    protected IConfiguration_WsHttpBindingIConfigurationEndpointLinux_Server() throws Exception {
        System.out.println("Starting Server");
        Object implementor = new IConfigurationImpl();
        String address = "http://localhost/Citrix/VirtualDesktopAgent/IConfiguration";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String args[]) throws Exception { 
        new IConfiguration_WsHttpBindingIConfigurationEndpointLinux_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 = 300000 ms, so the endpoint serves for five minutes. System.exit then
        // stops the process, including the endpoint's threads.
        Thread.sleep(5 * 60 * 1000); 
        System.out.println("Server exiting");
        System.exit(0);
    }
}
