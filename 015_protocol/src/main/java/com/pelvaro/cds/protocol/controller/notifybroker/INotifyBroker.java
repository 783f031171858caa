/*
 * Declares the JAX-WS contract for the notify-broker SOAP service: eight operations, each taking
 * one request bean and returning a NotifyBrokerReply. JAX-WS wraps each request in an element
 * named after its operation (for example AppChange around an AppChangeRequest) and reads the reply
 * from the OperationResponse wrapper's OperationResult element, using the wrapper classes named in
 * each annotation. A failing call surfaces as that operation's own checked fault exception, whose
 * getFaultInfo returns a Fault bean with an optional Message and ErrorType Reason. The interface
 * holds no state, and nothing in it requires the operations to be called in any particular order.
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

/**
 * The target namespace here must match the one used by every RequestWrapper, ResponseWrapper,
 * WebParam and WebResult below, and by the NAME constants of the request element classes; if they
 * differ, incoming elements will not bind to these Java types. XmlSeeAlso adds ObjectFactory to
 * the JAXB context built for this interface. Each Action URI follows one pattern: the namespace,
 * then INotifyBroker, then the operation name, with Response appended for output and FaultFault
 * for the fault. Renaming an operation means changing all of these strings together.
 */
@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "INotifyBroker")
@XmlSeeAlso({ObjectFactory.class})
public interface INotifyBroker {

    /**
     * 
     * @param request
     * @return
     *     returns NotifyBrokerReply
     * @throws INotifyBrokerLogonFaultFaultFaultMessage
     */
    @WebMethod(operationName = "Logon", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/Logon")
    @WebResult(name = "LogonResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "Logon", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.Logon")
    @ResponseWrapper(localName = "LogonResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.LogonResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/Logon", output = "http://schemas.pelvaro.com/CBP/INotifyBroker/LogonResponse", fault = {
        @FaultAction(className = INotifyBrokerLogonFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/LogonFaultFault")
    })
    public NotifyBrokerReply logon(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        LogonRequest request)
        throws INotifyBrokerLogonFaultFaultFaultMessage
    ;

    /**
     * 
     * @param request
     * @return
     *     returns NotifyBrokerReply
     * @throws INotifyBrokerPreLogoffFaultFaultFaultMessage
     */
    @WebMethod(operationName = "PreLogoff", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/PreLogoff")
    @WebResult(name = "PreLogoffResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "PreLogoff", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.PreLogoff")
    @ResponseWrapper(localName = "PreLogoffResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.PreLogoffResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/PreLogoff", output = "http://schemas.pelvaro.com/CBP/INotifyBroker/PreLogoffResponse", fault = {
        @FaultAction(className = INotifyBrokerPreLogoffFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/PreLogoffFaultFault")
    })
    public NotifyBrokerReply preLogoff(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        PreLogoffRequest request)
        throws INotifyBrokerPreLogoffFaultFaultFaultMessage
    ;

    /**
     * 
     * @param request
     * @return
     *     returns NotifyBrokerReply
     * @throws INotifyBrokerReconnectFaultFaultFaultMessage
     */
    @WebMethod(operationName = "Reconnect", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/Reconnect")
    @WebResult(name = "ReconnectResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "Reconnect", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.Reconnect")
    @ResponseWrapper(localName = "ReconnectResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.ReconnectResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/Reconnect", output = "http://schemas.pelvaro.com/CBP/INotifyBroker/ReconnectResponse", fault = {
        @FaultAction(className = INotifyBrokerReconnectFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/ReconnectFaultFault")
    })
    public NotifyBrokerReply reconnect(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        ReconnectRequest request)
        throws INotifyBrokerReconnectFaultFaultFaultMessage
    ;

    /**
     * 
     * @param request
     * @return
     *     returns NotifyBrokerReply
     * @throws INotifyBrokerDisconnectFaultFaultFaultMessage
     */
    @WebMethod(operationName = "Disconnect", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/Disconnect")
    @WebResult(name = "DisconnectResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "Disconnect", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.Disconnect")
    @ResponseWrapper(localName = "DisconnectResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.DisconnectResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/Disconnect", output = "http://schemas.pelvaro.com/CBP/INotifyBroker/DisconnectResponse", fault = {
        @FaultAction(className = INotifyBrokerDisconnectFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/DisconnectFaultFault")
    })
    public NotifyBrokerReply disconnect(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        DisconnectRequest request)
        throws INotifyBrokerDisconnectFaultFaultFaultMessage
    ;

    /**
     * 
     * @param request
     * @return
     *     returns NotifyBrokerReply
     * @throws INotifyBrokerLogonCompleteFaultFaultFaultMessage
     */
    @WebMethod(operationName = "LogonComplete", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/LogonComplete")
    @WebResult(name = "LogonCompleteResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "LogonComplete", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.LogonComplete")
    @ResponseWrapper(localName = "LogonCompleteResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.LogonCompleteResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/LogonComplete", output = "http://schemas.pelvaro.com/CBP/INotifyBroker/LogonCompleteResponse", fault = {
        @FaultAction(className = INotifyBrokerLogonCompleteFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/LogonCompleteFaultFault")
    })
    public NotifyBrokerReply logonComplete(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        LogonCompleteRequest request)
        throws INotifyBrokerLogonCompleteFaultFaultFaultMessage
    ;

    /**
     * 
     * @param request
     * @return
     *     returns NotifyBrokerReply
     * @throws INotifyBrokerTerminatedFaultFaultFaultMessage
     */
    @WebMethod(operationName = "Terminated", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/Terminated")
    @WebResult(name = "TerminatedResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "Terminated", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.Terminated")
    @ResponseWrapper(localName = "TerminatedResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.TerminatedResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/Terminated", output = "http://schemas.pelvaro.com/CBP/INotifyBroker/TerminatedResponse", fault = {
        @FaultAction(className = INotifyBrokerTerminatedFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/TerminatedFaultFault")
    })
    public NotifyBrokerReply terminated(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        TerminatedRequest request)
        throws INotifyBrokerTerminatedFaultFaultFaultMessage
    ;

    /**
     * 
     * @param request
     * @return
     *     returns NotifyBrokerReply
     * @throws INotifyBrokerUserNotifyFaultFaultFaultMessage
     */
    @WebMethod(operationName = "UserNotify", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/UserNotify")
    @WebResult(name = "UserNotifyResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "UserNotify", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.UserNotify")
    @ResponseWrapper(localName = "UserNotifyResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.UserNotifyResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/UserNotify", output = "http://schemas.pelvaro.com/CBP/INotifyBroker/UserNotifyResponse", fault = {
        @FaultAction(className = INotifyBrokerUserNotifyFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/UserNotifyFaultFault")
    })
    public NotifyBrokerReply userNotify(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        UserNotifyRequest request)
        throws INotifyBrokerUserNotifyFaultFaultFaultMessage
    ;

    /**
     * 
     * @param request
     * @return
     *     returns NotifyBrokerReply
     * @throws INotifyBrokerAppChangeFaultFaultFaultMessage
     */
    @WebMethod(operationName = "AppChange", action = "http://schemas.pelvaro.com/CBP/INotifyBroker/AppChange")
    @WebResult(name = "AppChangeResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "AppChange", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.AppChange")
    @ResponseWrapper(localName = "AppChangeResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.notifybroker.AppChangeResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/INotifyBroker/AppChange", output = "http://schemas.pelvaro.com/CBP/INotifyBroker/AppChangeResponse", fault = {
        @FaultAction(className = INotifyBrokerAppChangeFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/INotifyBroker/AppChangeFaultFault")
    })
    public NotifyBrokerReply appChange(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        AppChangeRequest request)
        throws INotifyBrokerAppChangeFaultFaultFaultMessage
    ;

}
