/*
 * Serves the SessionManager SOAP endpoint, where the JAX-WS runtime dispatches each request to one
 * of nine operations with arguments already unmarshalled. Every operation logs its own name
 * through the shared class logger, prints each argument to standard output and returns null as its
 * reply. No method reads or writes any field other than LOG, so results never depend on call
 * order.
 */
package com.pelvaro.cds.protocol.worker.sessionmanager;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * serviceName, portName and the namespace must name a service and port in ISessionManager.wsdl.
 * Because endpointInterface is set, the operation mappings come from ISessionManager, not from
 * annotations in this class.
 */
@WebService(serviceName = "SessionManager", portName = "WsHttpBindingISessionManagerEndpointLinux", targetNamespace = "http://tempuri.org/", wsdlLocation = "ISessionManager.wsdl", endpointInterface = "com.pelvaro.cds.protocol.worker.sessionmanager.ISessionManager")
public class ISessionManagerImpl implements ISessionManager {

	/**
	 * A single class-wide logger is shared by every operation of this endpoint.
	 */
	private static final Logger LOG = Logger.getLogger(ISessionManagerImpl.class.getName());

	/**
	 * The runtime passes parameters already unwrapped from the SendMessage wrapper. A declared
	 * fault thrown here goes back to the caller as a SOAP fault with its Fault as the detail.
	 */
	@Override
	public com.pelvaro.cds.protocol.worker.sessionmanager.Reply sendMessage(
					com.pelvaro.cds.protocol.worker.sessionmanager.SessionList sessions,
					com.pelvaro.cds.protocol.worker.sessionmanager.Message message) throws ISessionManagerSendMessageFaultFaultFaultMessage {
		// The INFO message shows only if the java.util.logging level set for this class's logger
		// name allows INFO.
		LOG.info("Executing operation sendMessage");
		// println goes through String.valueOf, so a null SessionList prints the text null instead
		// of throwing.
		System.out.println(sessions);
		System.out.println(message);
		// No Reply is built, so the caller gets whatever the binding produces for a null return
		// value.
		com.pelvaro.cds.protocol.worker.sessionmanager.Reply _return = null;
		return _return;
	}

	/**
	 * Same pattern as sendMessage: the RebootRequest is printed, a null RebootReply comes back and
	 * the declared fault is never thrown.
	 */
	@Override
	public com.pelvaro.cds.protocol.worker.sessionmanager.RebootReply reboot(
					com.pelvaro.cds.protocol.worker.sessionmanager.RebootRequest request) throws ISessionManagerRebootFaultFaultFaultMessage {
		LOG.info("Executing operation reboot");
		System.out.println(request);
		com.pelvaro.cds.protocol.worker.sessionmanager.RebootReply _return = null;
		return _return;
	}

	/**
	 * disconnect, logOff, stopRecording and getRecordingStatus all take only a SessionList and
	 * have the same body, differing only in the logged operation name.
	 */
	@Override
	public com.pelvaro.cds.protocol.worker.sessionmanager.Reply disconnect(
					com.pelvaro.cds.protocol.worker.sessionmanager.SessionList sessions) throws ISessionManagerDisconnectFaultFaultFaultMessage {
		LOG.info("Executing operation disconnect");
		System.out.println(sessions);
		com.pelvaro.cds.protocol.worker.sessionmanager.Reply _return = null;
		return _return;
	}

	/**
	 * The ReRegisterNowRequest is printed and the null return leaves the ReRegisterNowReply empty
	 * for the caller.
	 */
	@Override
	public com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowReply reRegisterNow(
					com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowRequest request) throws ISessionManagerReRegisterNowFaultFaultFaultMessage {
		LOG.info("Executing operation reRegisterNow");
		System.out.println(request);
		com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowReply _return = null;
		return _return;
	}

	@Override
	public com.pelvaro.cds.protocol.worker.sessionmanager.Reply logOff(
					com.pelvaro.cds.protocol.worker.sessionmanager.SessionList sessions) throws ISessionManagerLogOffFaultFaultFaultMessage {
		LOG.info("Executing operation logOff");
		System.out.println(sessions);
		com.pelvaro.cds.protocol.worker.sessionmanager.Reply _return = null;
		return _return;
	}

	/**
	 * serviceName and messages are printed on separate lines, and a missing serviceName prints as
	 * null.
	 */
	@Override
	public com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponseList executeCommands(
					java.lang.String serviceName,
					com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageList messages) throws ISessionManagerExecuteCommandsFaultFaultFaultMessage {
		LOG.info("Executing operation executeCommands");
		System.out.println(serviceName);
		System.out.println(messages);
		com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponseList _return = null;
		return _return;
	}

	/**
	 * notifyUser is a boxed Boolean, so it can arrive as null as well as true or false, and
	 * println shows whichever it is.
	 */
	@Override
	public com.pelvaro.cds.protocol.worker.sessionmanager.Reply startRecording(
					com.pelvaro.cds.protocol.worker.sessionmanager.SessionList sessions,
					java.lang.Boolean notifyUser) throws ISessionManagerStartRecordingFaultFaultFaultMessage {
		LOG.info("Executing operation startRecording");
		System.out.println(sessions);
		System.out.println(notifyUser);
		com.pelvaro.cds.protocol.worker.sessionmanager.Reply _return = null;
		return _return;
	}

	/**
	 * Like startRecording, this receives the target sessions but leaves recording state untouched
	 * and returns null.
	 */
	@Override
	public com.pelvaro.cds.protocol.worker.sessionmanager.Reply stopRecording(
					com.pelvaro.cds.protocol.worker.sessionmanager.SessionList sessions) throws ISessionManagerStopRecordingFaultFaultFaultMessage {
		LOG.info("Executing operation stopRecording");
		System.out.println(sessions);
		com.pelvaro.cds.protocol.worker.sessionmanager.Reply _return = null;
		return _return;
	}

	/**
	 * No status is looked up, so every call yields a null Reply whatever sessions are passed.
	 */
	@Override
	public com.pelvaro.cds.protocol.worker.sessionmanager.Reply getRecordingStatus(
					com.pelvaro.cds.protocol.worker.sessionmanager.SessionList sessions) throws ISessionManagerGetRecordingStatusFaultFaultFaultMessage {
		LOG.info("Executing operation getRecordingStatus");
		System.out.println(sessions);
		com.pelvaro.cds.protocol.worker.sessionmanager.Reply _return = null;
		return _return;
	}

}
