/*
 * Publishes an IDynamicDataQueryImpl as a JAX-WS endpoint at a fixed local HTTP address, keeps the
 * process alive for five minutes, then exits the JVM.
 */
package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.ws.Endpoint;

public class IDynamicDataQuery_WsHttpBindingIDynamicDataQueryEndpointLinux_Server {

   protected IDynamicDataQuery_WsHttpBindingIDynamicDataQueryEndpointLinux_Server() throws Exception {
      System.out.println("Starting Server");
      Object implementor = new IDynamicDataQueryImpl();
      String address = "http://localhost/Citrix/VirtualDesktopAgent/IDynamicDataQuery";
      Endpoint.publish(address, implementor);
   }

   public static void main(String[] args) throws Exception {
      new IDynamicDataQuery_WsHttpBindingIDynamicDataQueryEndpointLinux_Server();
      System.out.println("Server ready...");

      // 5 * 60 * 1000 is 300000 ms; System.exit then ends the published endpoint along with the
      // JVM.
      Thread.sleep(5 * 60 * 1000);
      System.out.println("Server exiting");
      System.exit(0);
   }
}
