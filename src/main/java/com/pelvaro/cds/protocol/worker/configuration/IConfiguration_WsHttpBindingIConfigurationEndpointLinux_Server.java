/*
 * Hosts WsHttpBindingIConfigurationEndpointLinuxImpl on its own. The constructor publishes it at a
 * fixed local HTTP address, and main keeps the process alive for a set time.
 */
package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.ws.Endpoint;

public class IConfiguration_WsHttpBindingIConfigurationEndpointLinux_Server
{

    protected IConfiguration_WsHttpBindingIConfigurationEndpointLinux_Server()throws Exception
    {
        System.out.println("Starting Server");
        Object implementor = new com.pelvaro.cds.protocol.worker.configuration.WsHttpBindingIConfigurationEndpointLinuxImpl();
        String address = "http://localhost/Citrix/VirtualDesktopAgent/IConfiguration";
        Endpoint.publish(address, implementor);
    }
    
    public static void main(String[] args) throws Exception 
    {
        new IConfiguration_WsHttpBindingIConfigurationEndpointLinux_Server();
        System.out.println("Server ready...");
        
        // 5 * 60 * 1000 is 300000 ms, or five minutes. After that, System.exit stops the JVM and
        // the published endpoint with it.
        Thread.sleep(5 * 60 * 1000);
        System.out.println("Server exiting");
        System.exit(0);
    }

}
