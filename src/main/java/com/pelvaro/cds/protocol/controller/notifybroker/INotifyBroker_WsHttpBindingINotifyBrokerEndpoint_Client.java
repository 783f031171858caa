/*
 * Command-line driver that picks a WSDL location, builds the NotifyBroker service and its WS-HTTP
 * binding port, then calls each of the eleven port operations once in a fixed order, printing each
 * reply or fault. Every request argument is null, so the output shows only how the endpoint
 * responds to requests with no fields set. Each call has its own block and its own catch, so a
 * declared fault from one operation is printed and the run moves on. Any other exception ends
 * main.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public final class INotifyBroker_WsHttpBindingINotifyBrokerEndpoint_Client {

    /**
     * Same QName as NotifyBroker.SERVICE. It is passed to the two-argument constructor below, so
     * the service is looked up under this name in whichever WSDL is loaded.
     */
    private static final QName SERVICE_NAME = new QName("http://tempuri.org/", "NotifyBroker");

    /**
     * Private because the class holds only the static main entry point.
     */
    private INotifyBroker_WsHttpBindingINotifyBrokerEndpoint_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        // Defaults to the location fixed in NotifyBroker, which is null if that built-in URL
        // failed to parse.
        URL wsdlURL = NotifyBroker.WSDL_LOCATION;
        // A missing, null or empty first argument keeps the default. Otherwise the argument is
        // tried first as a local file path and then as a URL. Example: if INotifyBroker.wsdl
        // exists in the working directory, it becomes a file: URL built from its absolute path.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // A malformed argument only prints the stack trace. The assignment never happened,
                // so wsdlURL still holds the default and the run continues with it.
                e.printStackTrace();
            }
        }
      
        NotifyBroker ss = new NotifyBroker(wsdlURL, SERVICE_NAME);
        // One proxy is created and reused for every call below, so any binding or endpoint setting
        // applied to it affects all eleven operations.
        INotifyBroker port = ss.getWsHttpBindingINotifyBrokerEndpoint();  
        
        

        {
        System.out.println("Invoking reconnect2...");
        // The argument stays null, so this call sends no request fields. Every later block follows
        // the same pattern with its own request, reply and fault types.
        com.pelvaro.cds.protocol.controller.notifybroker.ReconnectRequest2 _reconnect2_request = null;
        try {
            com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply _reconnect2__return = port.reconnect2(_reconnect2_request);
            // String concatenation prints "null" for a null reply and otherwise uses
            // NotifyBrokerReply's toString.
            System.out.println("reconnect2.result=" + _reconnect2__return);


        } catch (INotifyBrokerReconnect2FaultFaultFaultMessage e) { 
            // Only the fault type declared for this operation is caught. Any other exception skips
            // the remaining calls and propagates out of main.
            System.out.println("Expected exception: INotifyBroker_Reconnect2_FaultFault_FaultMessage has occurred.");
            // Exception.toString gives the class name and message only; the Fault detail held by
            // the exception is not printed.
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking appChange...");
        com.pelvaro.cds.protocol.controller.notifybroker.AppChangeRequest _appChange_request = null;
        try {
            com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply _appChange__return = port.appChange(_appChange_request);
            System.out.println("appChange.result=" + _appChange__return);


        } catch (INotifyBrokerAppChangeFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: INotifyBroker_AppChange_FaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking userNotify2...");
        com.pelvaro.cds.protocol.controller.notifybroker.UserNotifyRequest2 _userNotify2_request = null;
        try {
            com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply _userNotify2__return = port.userNotify2(_userNotify2_request);
            System.out.println("userNotify2.result=" + _userNotify2__return);


        } catch (INotifyBrokerUserNotify2FaultFaultFaultMessage e) { 
            System.out.println("Expected exception: INotifyBroker_UserNotify2_FaultFault_FaultMessage has occurred.");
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
        System.out.println("Invoking logon2...");
        com.pelvaro.cds.protocol.controller.notifybroker.LogonRequest2 _logon2_request = null;
        try {
            com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply _logon2__return = port.logon2(_logon2_request);
            System.out.println("logon2.result=" + _logon2__return);


        } catch (INotifyBrokerLogon2FaultFaultFaultMessage e) { 
            System.out.println("Expected exception: INotifyBroker_Logon2_FaultFault_FaultMessage has occurred.");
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
        // Last call in the sequence. Its block has the same null-request, print-or-catch shape as
        // the ones before it.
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

        // Exits with status 0 whenever control reaches here, even if faults were printed, because
        // each declared fault was caught above.
        System.exit(0);
    }

}
