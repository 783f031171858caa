/*
 * Declares the worker-to-broker CBP notifications as a JAX-WS service endpoint interface. Each
 * operation takes one request object, sent as the element "request" inside a JAXB wrapper class
 * named after the operation, and returns a NotifyBrokerReply read from the "<Operation>Result"
 * element. Each operation also declares its own checked fault exception, and its input, output and
 * fault action URIs all follow one pattern: the interface path plus the operation name, with a
 * Response or FaultFault suffix. Logon and Logon2, Reconnect and Reconnect2, and UserNotify and
 * UserNotify2 are paired variants whose only difference is the request type.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "INotifyBroker")
@XmlSeeAlso({ObjectFactory.class})
public interface INotifyBroker {

    //////////////////////////////////////////////////////////////////////
    //INotifyBroker (CBP1)
    //////////////////////////////////////////////////////////////////////  
	//CBP messages that are sent from a Worker node to a Broker:
	//Logon
	//Logon2
	//Disconnect
	//PreLogoff
	//Reconnect
	//Reconnect2
	//Terminated
	//UserNotify
	//UserNotify2
	//AppChange
	//LogonComplete
    //////////////////////////////////////////////////////////////////////     
    //im->sc direction
    @WebMethod(operationName = "Logon2", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/Logon2")
    @ResponseWrapper(localName = "Logon2Response", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.Logon2Response")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/Logon2",
            output = "http://schemas.pelvaro.com/CBP/INotifyBroker/Logon2Response",
            fault = {@FaultAction(className = INotifyBrokerLogon2FaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/Logon2FaultFault")})
    @RequestWrapper(localName = "Logon2", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.Logon2")
    @WebResult(name = "Logon2Result", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public NotifyBrokerReply logon2(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        LogonRequest2 request
    ) throws INotifyBrokerLogon2FaultFaultFaultMessage ;

    //im->sc direction
    @WebMethod(operationName = "LogonComplete", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/LogonComplete")
    @ResponseWrapper(localName = "LogonCompleteResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.LogonCompleteResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/LogonComplete",
            output = "http://schemas.pelvaro.com/CBP/INotifyBroker/LogonCompleteResponse",
            fault = {@FaultAction(className = INotifyBrokerLogonCompleteFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/LogonCompleteFaultFault")})
    @RequestWrapper(localName = "LogonComplete", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.LogonComplete")
    @WebResult(name = "LogonCompleteResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public NotifyBrokerReply logonComplete(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        LogonCompleteRequest request
    ) throws INotifyBrokerLogonCompleteFaultFaultFaultMessage ;

    //im->sc direction
    @WebMethod(operationName = "Disconnect", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/Disconnect")
    @ResponseWrapper(localName = "DisconnectResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.DisconnectResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/Disconnect",
            output = "http://schemas.pelvaro.com/CBP/INotifyBroker/DisconnectResponse",
            fault = {@FaultAction(className = INotifyBrokerDisconnectFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/DisconnectFaultFault")})
    @RequestWrapper(localName = "Disconnect", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.Disconnect")
    @WebResult(name = "DisconnectResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public NotifyBrokerReply disconnect(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        DisconnectRequest request
    ) throws INotifyBrokerDisconnectFaultFaultFaultMessage ;

    //im->sc direction
    @WebMethod(operationName = "Terminated", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/Terminated")
    @ResponseWrapper(localName = "TerminatedResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.TerminatedResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/Terminated",
            output = "http://schemas.pelvaro.com/CBP/INotifyBroker/TerminatedResponse",
            fault = {@FaultAction(className = INotifyBrokerTerminatedFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/TerminatedFaultFault")})
    @RequestWrapper(localName = "Terminated", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.Terminated")
    @WebResult(name = "TerminatedResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public NotifyBrokerReply terminated(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        TerminatedRequest request
    ) throws INotifyBrokerTerminatedFaultFaultFaultMessage ;

    //im->sc direction
    @WebMethod(operationName = "UserNotify", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/UserNotify")
    @ResponseWrapper(localName = "UserNotifyResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.UserNotifyResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/UserNotify",
            output = "http://schemas.pelvaro.com/CBP/INotifyBroker/UserNotifyResponse",
            fault = {@FaultAction(className = INotifyBrokerUserNotifyFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/UserNotifyFaultFault")})
    @RequestWrapper(localName = "UserNotify", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.UserNotify")
    @WebResult(name = "UserNotifyResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public NotifyBrokerReply userNotify(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        UserNotifyRequest request
    ) throws INotifyBrokerUserNotifyFaultFaultFaultMessage ;

    //im->sc direction
    @WebMethod(operationName = "UserNotify2", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/UserNotify2")
    @ResponseWrapper(localName = "UserNotify2Response", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.UserNotify2Response")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/UserNotify2",
            output = "http://schemas.pelvaro.com/CBP/INotifyBroker/UserNotify2Response",
            fault = {@FaultAction(className = INotifyBrokerUserNotify2FaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/UserNotify2FaultFault")})
    @RequestWrapper(localName = "UserNotify2", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.UserNotify2")
    @WebResult(name = "UserNotify2Result", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public NotifyBrokerReply userNotify2(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        UserNotifyRequest2 request
    ) throws INotifyBrokerUserNotify2FaultFaultFaultMessage ;

    //im->sc direction
    @WebMethod(operationName = "AppChange", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/AppChange")
    @ResponseWrapper(localName = "AppChangeResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.AppChangeResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/AppChange",
            output = "http://schemas.pelvaro.com/CBP/INotifyBroker/AppChangeResponse",
            fault = {@FaultAction(className = INotifyBrokerAppChangeFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/AppChangeFaultFault")})
    @RequestWrapper(localName = "AppChange", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.AppChange")
    @WebResult(name = "AppChangeResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public NotifyBrokerReply appChange(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        AppChangeRequest request
    ) throws INotifyBrokerAppChangeFaultFaultFaultMessage ;

    //im->sc direction
    @WebMethod(operationName = "Reconnect", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/Reconnect")
    @ResponseWrapper(localName = "ReconnectResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.ReconnectResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/Reconnect",
            output = "http://schemas.pelvaro.com/CBP/INotifyBroker/ReconnectResponse",
            fault = {@FaultAction(className = INotifyBrokerReconnectFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/ReconnectFaultFault")})
    @RequestWrapper(localName = "Reconnect", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.Reconnect")
    @WebResult(name = "ReconnectResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public NotifyBrokerReply reconnect(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        ReconnectRequest request
    ) throws INotifyBrokerReconnectFaultFaultFaultMessage ;
  

    //im->sc direction
    @WebMethod(operationName = "Reconnect2", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/Reconnect2")
    @ResponseWrapper(localName = "Reconnect2Response", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.Reconnect2Response")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/Reconnect2",
            output = "http://schemas.pelvaro.com/CBP/INotifyBroker/Reconnect2Response",
            fault = {@FaultAction(className = INotifyBrokerReconnect2FaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/Reconnect2FaultFault")})
    @RequestWrapper(localName = "Reconnect2", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.Reconnect2")
    @WebResult(name = "Reconnect2Result", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public NotifyBrokerReply reconnect2(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        ReconnectRequest2 request
    ) throws INotifyBrokerReconnect2FaultFaultFaultMessage ;

    //im->sc direction
	//CBP1 version of Logon.
	@WebMethod(operationName = "Logon", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/Logon")
    @ResponseWrapper(localName = "LogonResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.LogonResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/Logon",
            output = "http://schemas.pelvaro.com/CBP/INotifyBroker/LogonResponse",
            fault = {@FaultAction(className = INotifyBrokerLogonFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/LogonFaultFault")})
    @RequestWrapper(localName = "Logon", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.Logon")
    @WebResult(name = "LogonResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public NotifyBrokerReply logon(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        LogonRequest request
    ) throws INotifyBrokerLogonFaultFaultFaultMessage ;

    // Uses the same wrapping as the other operations. The PreLogoffRequest travels inside a
    // PreLogoff wrapper, the reply is read from PreLogoffResult, and a Fault with the
    // PreLogoffFaultFault action is raised as INotifyBrokerPreLogoffFaultFaultFaultMessage. The
    // operation name and action strings must match what the broker's WSDL declares, or the message
    // is not dispatched to this operation.
    @WebMethod(operationName = "PreLogoff", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/PreLogoff")
    @ResponseWrapper(localName = "PreLogoffResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.PreLogoffResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/PreLogoff",
            output = "http://schemas.pelvaro.com/CBP/INotifyBroker/PreLogoffResponse",
            fault = {@FaultAction(className = INotifyBrokerPreLogoffFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/PreLogoffFaultFault")})
    @RequestWrapper(localName = "PreLogoff", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.PreLogoff")
    @WebResult(name = "PreLogoffResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public NotifyBrokerReply preLogoff(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        PreLogoffRequest request
    ) throws INotifyBrokerPreLogoffFaultFaultFaultMessage ;

    //////////////////////////////////////////////////////////////////////    
}
