/*
 * Declares the six SOAP operations of the session manager service, and JAX-WS reads the
 * annotations to build each exchange. A call puts its arguments into the request element named by
 * @RequestWrapper and sends it with the input action from @Action. The value is then taken from
 * the @WebResult element inside the response wrapper. On failure the other side returns a SOAP
 * fault whose detail is a Fault bean, which reaches the caller as that operation's own checked
 * exception. Each operation has its own wrapper classes, actions and exception type, even where
 * two operations have the same parameters.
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
@XmlSeeAlso( { ObjectFactory.class })
public interface ISessionManager {

	// SendMessage sends a SessionList and then a Message as two child elements of the SendMessage
	// wrapper, and returns the SendMessageResult element as a Reply. A fault sent under the
	// SendMessageFaultFault action is raised here as the declared exception, and the caller must
	// handle it because it is checked.
	@WebMethod(operationName = "SendMessage", action = "http://schemas.pelvaro.com/CBP/ISessionManager/SendMessage")
	@RequestWrapper(localName = "SendMessage", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.SendMessage")
	@ResponseWrapper(localName = "SendMessageResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.SendMessageResponse")
	@WebResult(name = "SendMessageResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
	@Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/SendMessage", output = "http://schemas.pelvaro.com/CBP/ISessionManager/SendMessageResponse", fault = {
			@FaultAction(className = ISessionManagerSendMessageFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/SendMessageFaultFault") })
	public com.pelvaro.cds.protocol.worker.sessionmanager.Reply sendMessage(
					@WebParam(name = "sessions", targetNamespace = "http://schemas.pelvaro.com/CBP") com.pelvaro.cds.protocol.worker.sessionmanager.SessionList sessions,
					@WebParam(name = "message", targetNamespace = "http://schemas.pelvaro.com/CBP") com.pelvaro.cds.protocol.worker.sessionmanager.Message message) throws ISessionManagerSendMessageFaultFaultFaultMessage;

	// Reboot wraps one request object under the element name request instead of listing separate
	// fields, so this signature does not change when RebootRequest gains fields. The answer comes
	// back as a RebootReply read from RebootResult.
	@WebMethod(operationName = "Reboot", action = "http://schemas.pelvaro.com/CBP/ISessionManager/Reboot")
	@RequestWrapper(localName = "Reboot", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.Reboot")
	@ResponseWrapper(localName = "RebootResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.RebootResponse")
	@WebResult(name = "RebootResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
	@Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/Reboot", output = "http://schemas.pelvaro.com/CBP/ISessionManager/RebootResponse", fault = {
			@FaultAction(className = ISessionManagerRebootFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/RebootFaultFault") })
	public com.pelvaro.cds.protocol.worker.sessionmanager.RebootReply reboot(
					@WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP") com.pelvaro.cds.protocol.worker.sessionmanager.RebootRequest request) throws ISessionManagerRebootFaultFaultFaultMessage;

	// Disconnect sends only the sessions element, and the Disconnect wrapper marks it nillable, so
	// a null SessionList is written as an explicit nil element rather than left out.
	// DisconnectResult is nillable too, so the returned Reply can be null.
	@WebMethod(operationName = "Disconnect", action = "http://schemas.pelvaro.com/CBP/ISessionManager/Disconnect")
	@RequestWrapper(localName = "Disconnect", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.Disconnect")
	@ResponseWrapper(localName = "DisconnectResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.DisconnectResponse")
	@WebResult(name = "DisconnectResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
	@Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/Disconnect", output = "http://schemas.pelvaro.com/CBP/ISessionManager/DisconnectResponse", fault = {
			@FaultAction(className = ISessionManagerDisconnectFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/DisconnectFaultFault") })
	public com.pelvaro.cds.protocol.worker.sessionmanager.Reply disconnect(
					@WebParam(name = "sessions", targetNamespace = "http://schemas.pelvaro.com/CBP") com.pelvaro.cds.protocol.worker.sessionmanager.SessionList sessions) throws ISessionManagerDisconnectFaultFaultFaultMessage;

	// ReRegisterNow takes a single ReRegisterNowRequest and returns a ReRegisterNowReply. Its
	// fault action and exception class are separate from Reboot's, although both exceptions carry
	// the same Fault bean.
	@WebMethod(operationName = "ReRegisterNow", action = "http://schemas.pelvaro.com/CBP/ISessionManager/ReRegisterNow")
	@RequestWrapper(localName = "ReRegisterNow", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNow")
	@ResponseWrapper(localName = "ReRegisterNowResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowResponse")
	@WebResult(name = "ReRegisterNowResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
	@Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/ReRegisterNow", output = "http://schemas.pelvaro.com/CBP/ISessionManager/ReRegisterNowResponse", fault = {
			@FaultAction(className = ISessionManagerReRegisterNowFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/ReRegisterNowFaultFault") })
	public com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowReply reRegisterNow(
					@WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP") com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowRequest request) throws ISessionManagerReRegisterNowFaultFaultFaultMessage;

	// LogOff has the same shape as Disconnect, with one SessionList in and a Reply out. The two
	// are told apart only by wrapper element name and action, so these must stay distinct.
	@WebMethod(operationName = "LogOff", action = "http://schemas.pelvaro.com/CBP/ISessionManager/LogOff")
	@RequestWrapper(localName = "LogOff", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.LogOff")
	@ResponseWrapper(localName = "LogOffResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.LogOffResponse")
	@WebResult(name = "LogOffResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
	@Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/LogOff", output = "http://schemas.pelvaro.com/CBP/ISessionManager/LogOffResponse", fault = {
			@FaultAction(className = ISessionManagerLogOffFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/LogOffFaultFault") })
	public com.pelvaro.cds.protocol.worker.sessionmanager.Reply logOff(
					@WebParam(name = "sessions", targetNamespace = "http://schemas.pelvaro.com/CBP") com.pelvaro.cds.protocol.worker.sessionmanager.SessionList sessions) throws ISessionManagerLogOffFaultFaultFaultMessage;

	// ExecuteCommands sends a serviceName string and then a SynchronousMessageList, in the
	// propOrder of the ExecuteCommands wrapper. Both are nillable, so a null value travels as a
	// nil element. The answer is a SynchronousMessageResponseList read from ExecuteCommandsResult,
	// which may also be null.
	@WebMethod(operationName = "ExecuteCommands", action = "http://schemas.pelvaro.com/CBP/ISessionManager/ExecuteCommands")
	@RequestWrapper(localName = "ExecuteCommands", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.ExecuteCommands")
	@ResponseWrapper(localName = "ExecuteCommandsResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.sessionmanager.ExecuteCommandsResponse")
	@WebResult(name = "ExecuteCommandsResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
	@Action(input = "http://schemas.pelvaro.com/CBP/ISessionManager/ExecuteCommands", output = "http://schemas.pelvaro.com/CBP/ISessionManager/ExecuteCommandsResponse", fault = {
			@FaultAction(className = ISessionManagerExecuteCommandsFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ISessionManager/ExecuteCommandsFaultFault") })
	public com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponseList executeCommands(
					@WebParam(name = "serviceName", targetNamespace = "http://schemas.pelvaro.com/CBP") java.lang.String serviceName,
					@WebParam(name = "messages", targetNamespace = "http://schemas.pelvaro.com/CBP") com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageList messages) throws ISessionManagerExecuteCommandsFaultFaultFaultMessage;
}
