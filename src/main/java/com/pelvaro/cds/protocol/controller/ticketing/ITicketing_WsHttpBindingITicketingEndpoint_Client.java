/*
 * Command-line smoke test for the ticketing endpoint: it picks a WSDL location, builds
 * TicketingService with it, gets the ITicketing proxy and then calls six operations in a fixed
 * order, each in its own block. Every call sends a null request. A result is printed with its
 * toString, and the operation's declared fault is caught and printed so the run moves on to the
 * next call. After the last block the JVM is ended with status 0.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public final class ITicketing_WsHttpBindingITicketingEndpoint_Client {

    /**
     * Must match the service name in the WSDL, the same QName that TicketingService.SERVICE holds,
     * or the Service constructor will not find the service.
     */
    private static final QName SERVICE_NAME = new QName("http://tempuri.org/", "TicketingService");

    /**
     * Private so the class serves only as a holder for main.
     */
    private ITicketing_WsHttpBindingITicketingEndpoint_Client() {

    }

    public static void main(String[] args) throws Exception {
        URL wsdlURL = TicketingService.WSDL_LOCATION;
        // A non-empty first argument overrides the built-in WSDL location. A path to an existing
        // file, such as ITicketing.wsdl in the working directory, becomes a file: URL, while
        // anything else, such as an http address, is parsed as a URL.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) {
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // A malformed argument is only reported; wsdlURL keeps the default and the run
                // goes on.
                e.printStackTrace();
            }
        }

        TicketingService ss = new TicketingService(wsdlURL, SERVICE_NAME);
        ITicketing port = ss.getWsHttpBindingITicketingEndpoint();

        {
            System.out.println("Invoking getIcons...");
            // The request stays null. Only the declared fault is caught here, so any other
            // exception leaves main through its throws clause and skips the remaining calls and
            // System.exit.
            GetIconsRequest _getIcons_request = null;
            try {
                GetIconsReply _getIcons__return = port.getIcons(_getIcons_request);
                System.out.println("getIcons.result=" + _getIcons__return);
            } catch (ITicketingGetIconsFaultFaultFaultMessage e) {
                System.out.println("Expected exception: ITicketing_GetIcons_FaultFault_FaultMessage has occurred.");
                System.out.println(e.toString());
            }

        }
        {
            System.out.println("Invoking getResourceDetails...");
            GetResourceDetailsRequest _getResourceDetails_request = null;
            try {
                GetResourceDetailsReply _getResourceDetails__return = port.getResourceDetails(_getResourceDetails_request);
                System.out.println("getResourceDetails.result=" + _getResourceDetails__return);
            } catch (ITicketingGetResourceDetailsFaultFaultFaultMessage e) {
                System.out.println("Expected exception: ITicketing_GetResourceDetails_FaultFault_FaultMessage has occurred.");
                System.out.println(e.toString());
            }

        }
        {
            System.out.println("Invoking validateApp...");
            ValidateAppRequest _validateApp_request = null;
            try {
                ValidateAppReply _validateApp__return = port.validateApp(_validateApp_request);
                System.out.println("validateApp.result=" + _validateApp__return);
            } catch (ITicketingValidateAppFaultFaultFaultMessage e) {
                System.out.println("Expected exception: ITicketing_ValidateApp_FaultFault_FaultMessage has occurred.");
                System.out.println(e.toString());
            }

        }
        {
            System.out.println("Invoking getServiceDetails...");
            GetServiceDetailsRequest _getServiceDetails_request = null;
            try {
                GetServiceDetailsReply _getServiceDetails__return = port.getServiceDetails(_getServiceDetails_request);
                System.out.println("getServiceDetails.result=" + _getServiceDetails__return);
            } catch (ITicketingGetServiceDetailsFaultFaultFaultMessage e) {
                System.out.println("Expected exception: ITicketing_GetServiceDetails_FaultFault_FaultMessage has occurred.");
                System.out.println(e.toString());
            }

        }
        {
            System.out.println("Invoking validate...");
            ValidateRequest _validate_request = null;
            try {
                ValidateReply _validate__return = port.validate(_validate_request);
                System.out.println("validate.result=" + _validate__return);
            } catch (ITicketingValidateFaultFaultFaultMessage e) {
                System.out.println("Expected exception: ITicketing_Validate_FaultFault_FaultMessage has occurred.");
                System.out.println(e.toString());
            }

        }
        {
            System.out.println("Invoking reversePrepareSession...");
            ReversePrepareSessionRequest _reversePrepareSession_request = null;
            try {
                ReversePrepareSessionReply _reversePrepareSession__return = port.reversePrepareSession(_reversePrepareSession_request);
                System.out.println("reversePrepareSession.result=" + _reversePrepareSession__return);
            } catch (ITicketingReversePrepareSessionFaultFaultFaultMessage e) {
                System.out.println("Expected exception: ITicketing_ReversePrepareSession_FaultFault_FaultMessage has occurred.");
                System.out.println(e.toString());
            }

        }

        // Ends the JVM with status 0 once all six calls are done, whatever other threads are still
        // running.
        System.exit(0);
    }

}
