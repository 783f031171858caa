/*
 * Declares the SOAP contract for the session manager service through JAX-WS annotations. Each of
 * the nine operations is a wrapped document call: its parameters go into the request bean named by
 * @RequestWrapper, and its result comes back inside the response bean named by @ResponseWrapper.
 * Six operations take a SessionList and return a Reply, which carries failed entries, failed
 * session keys with or without reasons, and a recording status that reads as false when absent.
 * reboot and reRegisterNow take request objects and return their own reply types, and
 * executeCommands takes a service name plus a message list. A SOAP fault with detail surfaces as
 * the checked exception named in the operation's @FaultAction; for getRecordingStatus,
 * startRecording and stopRecording, that exception holds a Fault bean with message and reason,
 * read through getFaultInfo.
 */
package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "ISessionManager")
@XmlSeeAlso({
    // @XmlSeeAlso adds ObjectFactory to the JAXB context that JAX-WS builds for this interface.
    // Without it, the context would know only the types reachable from the method signatures and
    // wrapper beans. With it, the element factories and types that ObjectFactory registers can
    // also be marshalled and unmarshalled, including any that no parameter or return type refers
    // to directly. Removing this annotation could make messages that use such types fail when they
    // are read or written.
    ObjectFactory.class
})
public interface ISessionManager {


    /**
     * 
     * @param message
     * @param sessions
     * @return
     *     returns com.pelvaro.cds.protocol.worker.sessionmanager.Reply
     * @throws ISessionManagerSendMessageFaultFaultFaultMessage
     * 
     */
    @WebMethod(operationName = "SendMessage", action = "http://schemas.pelvaro.com/CBP/ISessionManager/SendMessage")
    @WebResult(name = "SendMessageResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "SendMessage", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.SendMessage")
    @ResponseWrapper(localName = "SendMessageResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.SendMessageResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/SendMessage", output = "http://schemas.pelvaro.com/CBP/ISessionManager/SendMessageResponse", fault = {
        @FaultAction(className = ISessionManagerSendMessageFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/SendMessageFaultFault")
    })
    public Reply sendMessage(
        @WebParam(name = "sessions", targetNamespace = "http://schemas.pelvaro.com/CBP")
        SessionList sessions,
        @WebParam(name = "message", targetNamespace = "http://schemas.pelvaro.com/CBP")
        Message message)
        throws ISessionManagerSendMessageFaultFaultFaultMessage
    ;

    /**
     * 
     * @param request
     * @return
     *     returns com.pelvaro.cds.protocol.worker.sessionmanager.RebootReply
     * @throws ISessionManagerRebootFaultFaultFaultMessage
     * 
     */
    @WebMethod(operationName = "Reboot", action = "http://schemas.pelvaro.com/CBP/ISessionManager/Reboot")
    @WebResult(name = "RebootResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "Reboot", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.Reboot")
    @ResponseWrapper(localName = "RebootResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.RebootResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/Reboot", output = "http://schemas.pelvaro.com/CBP/ISessionManager/RebootResponse", fault = {
        @FaultAction(className = ISessionManagerRebootFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/RebootFaultFault")
    })
    public RebootReply reboot(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        RebootRequest request)
        throws ISessionManagerRebootFaultFaultFaultMessage
    ;

    /**
     * 
     * @param notifyUser
     * @param sessions
     * @return
     *     returns com.pelvaro.cds.protocol.worker.sessionmanager.Reply
     * @throws ISessionManagerStartRecordingFaultFaultFaultMessage
     * 
     */
    @WebMethod(operationName = "StartRecording", action = "http://schemas.pelvaro.com/CBP/ISessionManager/StartRecording")
    @WebResult(name = "StartRecordingResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "StartRecording", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.StartRecording")
    @ResponseWrapper(localName = "StartRecordingResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.StartRecordingResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/StartRecording", output = "http://schemas.pelvaro.com/CBP/ISessionManager/StartRecordingResponse", fault = {
        @FaultAction(className = ISessionManagerStartRecordingFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/StartRecordingFaultFault")
    })
    public Reply startRecording(
        @WebParam(name = "sessions", targetNamespace = "http://schemas.pelvaro.com/CBP")
        SessionList sessions,
        @WebParam(name = "notifyUser", targetNamespace = "http://schemas.pelvaro.com/CBP")
        Boolean notifyUser)
        throws ISessionManagerStartRecordingFaultFaultFaultMessage
    ;

    /**
     * 
     * @param sessions
     * @return
     *     returns com.pelvaro.cds.protocol.worker.sessionmanager.Reply
     * @throws ISessionManagerDisconnectFaultFaultFaultMessage
     * 
     */
    @WebMethod(operationName = "Disconnect", action = "http://schemas.pelvaro.com/CBP/ISessionManager/Disconnect")
    @WebResult(name = "DisconnectResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "Disconnect", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.Disconnect")
    @ResponseWrapper(localName = "DisconnectResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.DisconnectResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/Disconnect", output = "http://schemas.pelvaro.com/CBP/ISessionManager/DisconnectResponse", fault = {
        @FaultAction(className = ISessionManagerDisconnectFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/DisconnectFaultFault")
    })
    public Reply disconnect(
        @WebParam(name = "sessions", targetNamespace = "http://schemas.pelvaro.com/CBP")
        SessionList sessions)
        throws ISessionManagerDisconnectFaultFaultFaultMessage
    ;

    /**
     * 
     * @param sessions
     * @return
     *     returns com.pelvaro.cds.protocol.worker.sessionmanager.Reply
     * @throws ISessionManagerGetRecordingStatusFaultFaultFaultMessage
     * 
     */
    @WebMethod(operationName = "GetRecordingStatus", action = "http://schemas.pelvaro.com/CBP/ISessionManager/GetRecordingStatus")
    @WebResult(name = "GetRecordingStatusResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "GetRecordingStatus", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.GetRecordingStatus")
    @ResponseWrapper(localName = "GetRecordingStatusResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.GetRecordingStatusResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/GetRecordingStatus", output = "http://schemas.pelvaro.com/CBP/ISessionManager/GetRecordingStatusResponse", fault = {
        @FaultAction(className = ISessionManagerGetRecordingStatusFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/GetRecordingStatusFaultFault")
    })
    public Reply getRecordingStatus(
        @WebParam(name = "sessions", targetNamespace = "http://schemas.pelvaro.com/CBP")
        SessionList sessions)
        throws ISessionManagerGetRecordingStatusFaultFaultFaultMessage
    ;

    /**
     * 
     * @param request
     * @return
     *     returns com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowReply
     * @throws ISessionManagerReRegisterNowFaultFaultFaultMessage
     * 
     */
    @WebMethod(operationName = "ReRegisterNow", action = "http://schemas.pelvaro.com/CBP/ISessionManager/ReRegisterNow")
    @WebResult(name = "ReRegisterNowResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "ReRegisterNow", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNow")
    @ResponseWrapper(localName = "ReRegisterNowResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/ReRegisterNow", output = "http://schemas.pelvaro.com/CBP/ISessionManager/ReRegisterNowResponse", fault = {
        @FaultAction(className = ISessionManagerReRegisterNowFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/ReRegisterNowFaultFault")
    })
    public ReRegisterNowReply reRegisterNow(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        ReRegisterNowRequest request)
        throws ISessionManagerReRegisterNowFaultFaultFaultMessage
    ;

    /**
     * 
     * @param sessions
     * @return
     *     returns com.pelvaro.cds.protocol.worker.sessionmanager.Reply
     * @throws ISessionManagerStopRecordingFaultFaultFaultMessage
     * 
     */
    @WebMethod(operationName = "StopRecording", action = "http://schemas.pelvaro.com/CBP/ISessionManager/StopRecording")
    @WebResult(name = "StopRecordingResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "StopRecording", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.StopRecording")
    @ResponseWrapper(localName = "StopRecordingResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.StopRecordingResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/StopRecording", output = "http://schemas.pelvaro.com/CBP/ISessionManager/StopRecordingResponse", fault = {
        @FaultAction(className = ISessionManagerStopRecordingFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/StopRecordingFaultFault")
    })
    public Reply stopRecording(
        @WebParam(name = "sessions", targetNamespace = "http://schemas.pelvaro.com/CBP")
        SessionList sessions)
        throws ISessionManagerStopRecordingFaultFaultFaultMessage
    ;

    /**
     * 
     * @param sessions
     * @return
     *     returns com.pelvaro.cds.protocol.worker.sessionmanager.Reply
     * @throws ISessionManagerLogOffFaultFaultFaultMessage
     * 
     */
    @WebMethod(operationName = "LogOff", action = "http://schemas.pelvaro.com/CBP/ISessionManager/LogOff")
    @WebResult(name = "LogOffResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "LogOff", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.LogOff")
    @ResponseWrapper(localName = "LogOffResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.LogOffResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/LogOff", output = "http://schemas.pelvaro.com/CBP/ISessionManager/LogOffResponse", fault = {
        @FaultAction(className = ISessionManagerLogOffFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/LogOffFaultFault")
    })
    public Reply logOff(
        @WebParam(name = "sessions", targetNamespace = "http://schemas.pelvaro.com/CBP")
        SessionList sessions)
        throws ISessionManagerLogOffFaultFaultFaultMessage
    ;

    /**
     * 
     * @param serviceName
     * @param messages
     * @return
     *     returns com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponseList
     * @throws ISessionManagerExecuteCommandsFaultFaultFaultMessage
     * 
     */
    @WebMethod(operationName = "ExecuteCommands", action = "http://schemas.pelvaro.com/CBP/ISessionManager/ExecuteCommands")
    @WebResult(name = "ExecuteCommandsResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "ExecuteCommands", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.ExecuteCommands")
    @ResponseWrapper(localName = "ExecuteCommandsResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.ExecuteCommandsResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/ExecuteCommands", output = "http://schemas.pelvaro.com/CBP/ISessionManager/ExecuteCommandsResponse", fault = {
        @FaultAction(className = ISessionManagerExecuteCommandsFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/ExecuteCommandsFaultFault")
    })
    public SynchronousMessageResponseList executeCommands(
        @WebParam(name = "serviceName", targetNamespace = "http://schemas.pelvaro.com/CBP")
        String serviceName,
        @WebParam(name = "messages", targetNamespace = "http://schemas.pelvaro.com/CBP")
        SynchronousMessageList messages)
        throws ISessionManagerExecuteCommandsFaultFaultFaultMessage
    ;
}
