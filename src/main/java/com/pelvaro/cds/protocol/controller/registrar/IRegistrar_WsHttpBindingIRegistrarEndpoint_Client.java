/*
 * Command-line driver that exercises every IRegistrar operation once against a live endpoint. It
 * picks a WSDL location, builds a Registrar service from it and takes the port. It then calls the
 * nine operations in a fixed order, printing each result or the operation's declared fault before
 * exiting.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public final class IRegistrar_WsHttpBindingIRegistrarEndpoint_Client {

    /**
     * Qualified name of the service that the Registrar is built for; it must name a service
     * declared in whichever WSDL is loaded.
     */
    private static final QName SERVICE_NAME = new QName("http://tempuri.org/", "Registrar");

    /**
     * Private and empty because the class is only a holder for the static main and is never
     * instantiated.
     */
    private IRegistrar_WsHttpBindingIRegistrarEndpoint_Client() {
    }

    /**
     * Any exception other than an operation's declared fault, such as a transport error, escapes
     * main, which skips all later calls and the final exit.
     */
    public static void main(String args[]) throws Exception {
        URL wsdlURL = Registrar.WSDL_LOCATION;
        // A missing, null or empty first argument keeps the default WSDL_LOCATION from Registrar.
        if (args.length > 0 && args[0] !=null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                // An existing local path such as a saved WSDL file is turned into a file URL. Any
                // other text is parsed as a URL, for example one that starts with a protocol.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // A malformed URL is only printed. Because the assignment never ran, wsdlURL still
              // holds the default location and the run goes on with it.
              e.printStackTrace();
            }
        }
      
        // The port comes from this service, so every call below goes to the endpoint address given
        // in the chosen WSDL.
        Registrar ss = new Registrar(wsdlURL, SERVICE_NAME);
        IRegistrar port = ss.getWsHttpBindingIRegistrarEndpoint();  
        
        {
        System.out.println("Invoking deregister...");
        // Each request argument in this method is left null, so what reaches the server is an
        // empty wrapper. The reply depends entirely on how the service handles a missing request.
        com.pelvaro.cds.protocol.controller.registrar.DeregisterRequest _deregister_request = null;
        try {
            port.deregister(_deregister_request);


        } catch (IRegistrarDeregisterFaultFaultFaultMessage e) { 
            // Only the declared fault type is caught here. The message is printed and the run
            // moves on to the next operation.
            System.out.println("Expected exception: IRegistrar_Deregister_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking ping2...");
        com.pelvaro.cds.protocol.controller.registrar.Ping2Request _ping2_request = null;
        try {
        // The reply is printed through string concatenation, so the output shows the reply's
        // toString form, or null if no result element came back.
        com.pelvaro.cds.protocol.controller.registrar.Ping2Reply _ping2__return = port.ping2(_ping2_request);
        System.out.println("ping2.result=" + _ping2__return);


        } catch (IRegistrarPing2FaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IRegistrar_Ping2_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking registerKey...");
        com.pelvaro.cds.protocol.controller.registrar.KeyRegistrationRequest _registerKey_request = null;
        try {
        com.pelvaro.cds.protocol.controller.registrar.KeyRegistrationReply _registerKey__return = port.registerKey(_registerKey_request);
        System.out.println("registerKey.result=" + _registerKey__return);


        } catch (IRegistrarRegisterKeyFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IRegistrar_RegisterKey_FaultFault_FaultMessage has occurred.");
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
        {
        System.out.println("Invoking signKey...");
        com.pelvaro.cds.protocol.controller.registrar.KeySignRequest _signKey_request = null;
        try {
        com.pelvaro.cds.protocol.controller.registrar.KeySignReply _signKey__return = port.signKey(_signKey_request);
        System.out.println("signKey.result=" + _signKey__return);


        } catch (IRegistrarSignKeyFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IRegistrar_SignKey_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        // Ping is the only operation here that takes a plain String instead of a request object.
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
        System.out.println("Invoking register2...");
        com.pelvaro.cds.protocol.controller.registrar.RegisterRequest2 _register2_request = null;
        try {
        com.pelvaro.cds.protocol.controller.registrar.Reply _register2__return = port.register2(_register2_request);
        System.out.println("register2.result=" + _register2__return);


        } catch (IRegistrarRegister2FaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IRegistrar_Register2_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking registerGct...");
        com.pelvaro.cds.protocol.controller.registrar.GctRegistrationRequest _registerGct_request = null;
        try {
        com.pelvaro.cds.protocol.controller.registrar.GctRegistrationReply _registerGct__return = port.registerGct(_registerGct_request);
        System.out.println("registerGct.result=" + _registerGct__return);


        } catch (IRegistrarRegisterGctFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IRegistrar_RegisterGct_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }

        // Ends the JVM with status 0 even if non-daemon threads are still running. It is reached
        // only when no undeclared exception escaped the calls above.
        System.exit(0);
    }

}
