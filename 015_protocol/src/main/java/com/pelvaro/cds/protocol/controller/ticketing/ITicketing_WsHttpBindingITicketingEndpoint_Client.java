/*
 * A command-line smoke test for the ticketing service. It picks a WSDL location, builds
 * TicketingService, and takes the ITicketing proxy. It then calls validateApp, getIcons,
 * getResourceDetails and validate in that order, each with a null request, and prints either the
 * reply or the declared fault. Any other exception escapes main and skips the remaining calls.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public final class ITicketing_WsHttpBindingITicketingEndpoint_Client {

    /**
     * Holds the same namespace and local name as TicketingService.SERVICE, so the service is
     * looked up under the name the WSDL declares.
     */
    private static final QName SERVICE_NAME = new QName("http://tempuri.org/", "TicketingService");

    private ITicketing_WsHttpBindingITicketingEndpoint_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        URL wsdlURL = TicketingService.WSDL_LOCATION;
        // An optional first argument replaces the default WSDL. If it names an existing file, that
        // file's URL is used; otherwise the text is parsed as a URL. A malformed value only prints
        // a stack trace and leaves the default in place, so the run still continues.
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
      
        TicketingService ss = new TicketingService(wsdlURL, SERVICE_NAME);
        // All four calls below share this one proxy.
        ITicketing port = ss.getWsHttpBindingITicketingEndpoint();  
        
        {
        System.out.println("Invoking validateApp...");
        // A null request is sent as a nil request element, so the call checks connectivity and
        // fault handling rather than real validation.
        com.pelvaro.cds.protocol.controller.ticketing.ValidateAppRequest _validateApp_request = null;
        try {
            com.pelvaro.cds.protocol.controller.ticketing.ValidateAppReply _validateApp__return = port.validateApp(_validateApp_request);
            System.out.println("validateApp.result=" + _validateApp__return);


        } catch (ITicketingValidateAppFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: ITicketing_ValidateApp_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getIcons...");
        com.pelvaro.cds.protocol.controller.ticketing.GetIconsRequest _getIcons_request = null;
        try {
            com.pelvaro.cds.protocol.controller.ticketing.GetIconsReply _getIcons__return = port.getIcons(_getIcons_request);
            System.out.println("getIcons.result=" + _getIcons__return);


        } catch (ITicketingGetIconsFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: ITicketing_GetIcons_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getResourceDetails...");
        com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetailsRequest _getResourceDetails_request = null;
        try {
            com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetailsReply _getResourceDetails__return = port.getResourceDetails(_getResourceDetails_request);
            System.out.println("getResourceDetails.result=" + _getResourceDetails__return);


        } catch (ITicketingGetResourceDetailsFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: ITicketing_GetResourceDetails_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking validate...");
        com.pelvaro.cds.protocol.controller.ticketing.ValidateRequest _validate_request = null;
        try {
            com.pelvaro.cds.protocol.controller.ticketing.ValidateReply _validate__return = port.validate(_validate_request);
            System.out.println("validate.result=" + _validate__return);


        } catch (ITicketingValidateFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: ITicketing_Validate_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }

        // Ends the JVM with status 0 once all four calls have returned or faulted, even if threads
        // started by the runtime are still alive.
        System.exit(0);
    }

}
