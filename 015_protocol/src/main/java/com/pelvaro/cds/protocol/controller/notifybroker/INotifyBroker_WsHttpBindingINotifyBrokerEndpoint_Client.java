/*
 * Command-line driver that picks a WSDL location, builds the NotifyBroker service from it and
 * calls each of the eight broker operations once on the same port, in a fixed order from appChange
 * to preLogoff. Each call passes a null request and prints either the returned NotifyBrokerReply
 * or that operation's declared fault. A fault of the expected type is printed and the run moves on
 * to the next block. Any other exception leaves main and skips the later calls. The process ends
 * through System.exit(0).
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public final class INotifyBroker_WsHttpBindingINotifyBrokerEndpoint_Client {

    /**
     * Qualified name of the service to select; it is passed with the resolved URL to NotifyBroker,
     * so namespace and local part must match the service entry in that WSDL.
     */
    private static final QName SERVICE_NAME = new QName("http://tempuri.org/", "NotifyBroker");

    /**
     * Private so the class is never instantiated; it is used only through the static main.
     */
    private INotifyBroker_WsHttpBindingINotifyBrokerEndpoint_Client() {
    }

    public static void main(String args[]) throws Exception {
        // Default location, kept when no usable argument is given or when the argument cannot be
        // turned into a URL.
        URL wsdlURL = NotifyBroker.WSDL_LOCATION;
        // length is checked first so args[0] is never read from an empty array; a null or empty
        // first argument also keeps the default.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                // An existing local path wins over URL parsing: for a file broker.wsdl in the
                // working directory the URL becomes its file: URI, while a string that names no
                // existing file, such as an http address, is parsed as a URL.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // Only the trace is printed and wsdlURL keeps the default, so a path like
                // missing.wsdl with no scheme and no such file falls back to the built-in location
                // instead of stopping.
                e.printStackTrace();
            }
        }
      
        NotifyBroker ss = new NotifyBroker(wsdlURL, SERVICE_NAME);
        // One port object serves all eight blocks below, so every call goes through the same
        // endpoint binding.
        INotifyBroker port = ss.getWsHttpBindingINotifyBrokerEndpoint();  
        
        {
        System.out.println("Invoking appChange...");
        // The request is null; whether a reply or a fault is printed depends on how the endpoint
        // answers an absent request.
        com.pelvaro.cds.protocol.controller.notifybroker.AppChangeRequest _appChange_request = null;
        try {
            com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply _appChange__return = port.appChange(_appChange_request);
            System.out.println("appChange.result=" + _appChange__return);


        } catch (INotifyBrokerAppChangeFaultFaultFaultMessage e) { 
            // Only this operation's declared fault is caught here, so after printing it the
            // following blocks still run.
            System.out.println("Expected exception: INotifyBroker_AppChange_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking userNotify...");
        com.pelvaro.cds.protocol.controller.notifybroker.UserNotifyRequest _userNotify_request = null;
        try {
            com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply _userNotify__return = port.userNotify(_userNotify_request);
            System.out.println("userNotify.result=" + _userNotify__return);


        } catch (INotifyBrokerUserNotifyFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: INotifyBroker_UserNotify_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking terminated...");
        com.pelvaro.cds.protocol.controller.notifybroker.TerminatedRequest _terminated_request = null;
        try {
            com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply _terminated__return = port.terminated(_terminated_request);
            System.out.println("terminated.result=" + _terminated__return);


        } catch (INotifyBrokerTerminatedFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: INotifyBroker_Terminated_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking logonComplete...");
        com.pelvaro.cds.protocol.controller.notifybroker.LogonCompleteRequest _logonComplete_request = null;
        try {
            com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply _logonComplete__return = port.logonComplete(_logonComplete_request);
            System.out.println("logonComplete.result=" + _logonComplete__return);


        } catch (INotifyBrokerLogonCompleteFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: INotifyBroker_LogonComplete_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking disconnect...");
        com.pelvaro.cds.protocol.controller.notifybroker.DisconnectRequest _disconnect_request = null;
        try {
            com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply _disconnect__return = port.disconnect(_disconnect_request);
            System.out.println("disconnect.result=" + _disconnect__return);


        } catch (INotifyBrokerDisconnectFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: INotifyBroker_Disconnect_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking reconnect...");
        com.pelvaro.cds.protocol.controller.notifybroker.ReconnectRequest _reconnect_request = null;
        try {
            com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply _reconnect__return = port.reconnect(_reconnect_request);
            System.out.println("reconnect.result=" + _reconnect__return);


        } catch (INotifyBrokerReconnectFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: INotifyBroker_Reconnect_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking logon...");
        com.pelvaro.cds.protocol.controller.notifybroker.LogonRequest _logon_request = null;
        try {
            com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply _logon__return = port.logon(_logon_request);
            System.out.println("logon.result=" + _logon__return);


        } catch (INotifyBrokerLogonFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: INotifyBroker_Logon_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking preLogoff...");
        com.pelvaro.cds.protocol.controller.notifybroker.PreLogoffRequest _preLogoff_request = null;
        try {
            com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply _preLogoff__return = port.preLogoff(_preLogoff_request);
            System.out.println("preLogoff.result=" + _preLogoff__return);


        } catch (INotifyBrokerPreLogoffFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: INotifyBroker_PreLogoff_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }

        // Exit status is 0 whenever control reaches here, including runs where some operations
        // reported faults.
        System.exit(0);
    }

}
