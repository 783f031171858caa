/*
 * Command-line run of the registrar service. It picks a WSDL location, builds the Registrar
 * service and its port, then calls deregister, ping2, ping, register and probe once each in that
 * order, printing each result. A declared fault from one call is printed and the run moves on to
 * the next call. Any other exception escapes main and skips the remaining calls.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public final class IRegistrar_WsHttpBindingIRegistrarEndpoint_Client {

    /**
     * Qualified name of the service element in the WSDL; it has to match the service name declared
     * there, and its namespace differs from the one used by the IRegistrar port type.
     */
    private static final QName SERVICE_NAME = new QName("http://tempuri.org/", "Registrar");

    /**
     * Private constructor, so the class is only used through its static main.
     */
    private IRegistrar_WsHttpBindingIRegistrarEndpoint_Client() {
    }

    public static void main(String args[]) throws Exception {
        URL wsdlURL = Registrar.WSDL_LOCATION;
        // A present, non-empty first argument overrides Registrar.WSDL_LOCATION. An existing file
        // becomes a file URL; otherwise the text is parsed as a URL. If parsing fails, the stack
        // trace is printed and the default is kept, because wsdlURL is only reassigned after new
        // URL succeeds. For example, a missing file named registrar.wsdl has no protocol, so the
        // default location is used.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              e.printStackTrace();
            }
        }
      
        Registrar ss = new Registrar(wsdlURL, SERVICE_NAME);
        // All five calls below go through this one port proxy.
        IRegistrar port = ss.getWsHttpBindingIRegistrarEndpoint();  
        
        {
        System.out.println("Invoking deregister...");
        com.pelvaro.cds.protocol.controller.registrar.DeregisterRequest _deregister_request = null;
        try {
            port.deregister(_deregister_request);


        } catch (IRegistrarDeregisterFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IRegistrar_Deregister_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking ping2...");
        com.pelvaro.cds.protocol.controller.registrar.Ping2Request _ping2_request = null;
        try {
            com.pelvaro.cds.protocol.controller.registrar.Ping2Reply _ping2__return = port.ping2(_ping2_request);
            System.out.println("ping2.result=" + _ping2__return);


        } catch (IRegistrarPing2FaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IRegistrar_Ping2_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking ping...");
        java.lang.String _ping_id = "";
        try {
            com.pelvaro.cds.protocol.controller.registrar.Reply _ping__return = port.ping(_ping_id);
            System.out.println("ping.result=" + _ping__return);


        } catch (IRegistrarPingFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IRegistrar_Ping_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking register...");
        com.pelvaro.cds.protocol.controller.registrar.RegisterRequest _register_request = null;
        try {
            com.pelvaro.cds.protocol.controller.registrar.Reply _register__return = port.register(_register_request);
            System.out.println("register.result=" + _register__return);


        } catch (IRegistrarRegisterFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IRegistrar_Register_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking probe...");
        com.pelvaro.cds.protocol.controller.registrar.RegisterRequest _probe_request = null;
        try {
            com.pelvaro.cds.protocol.controller.registrar.Reply _probe__return = port.probe(_probe_request);
            System.out.println("probe.result=" + _probe__return);


        } catch (IRegistrarProbeFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IRegistrar_Probe_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }

        // Ends the JVM with status 0 whether or not any fault was caught above.
        System.exit(0);
    }

}
