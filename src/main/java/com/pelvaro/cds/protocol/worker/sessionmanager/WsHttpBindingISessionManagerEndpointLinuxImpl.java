/*
 * Server-side JAX-WS endpoint for the same SessionManager service and port that the client class
 * names, published against ISessionManager so its operation signatures and faults come from that
 * interface. Every operation follows one pattern: it logs its name at INFO through the shared
 * class logger, prints each argument to standard output, and returns null. No state is kept
 * between calls and no declared fault is thrown.
 */
package com.pelvaro.cds.protocol.worker.sessionmanager;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface makes ISessionManager supply the operation contract; serviceName, portName and
 * targetNamespace name the service and port inside the WSDL at wsdlLocation.
 */
@WebService(serviceName = "SessionManager",
            portName = "WsHttpBindingISessionManagerEndpointLinux",
            targetNamespace = "http://tempuri.org/",
            wsdlLocation = "file:ISessionManager.wsdl",
            endpointInterface = "com.pelvaro.cds.protocol.worker.sessionmanager.ISessionManager")
public class WsHttpBindingISessionManagerEndpointLinuxImpl
    implements ISessionManager
{

    /**
     * One static logger named after the class is shared by all operations and instances.
     */
    private static final Logger LOG = Logger.getLogger(WsHttpBindingISessionManagerEndpointLinuxImpl.class.getName());

    @Override
    public Reply sendMessage(SessionList sessions, Message message)
        throws ISessionManagerSendMessageFaultFaultFaultMessage
    {
        LOG.info("Executing operation sendMessage");
        // System.out.println formats its argument through String.valueOf, which prints the text
        // null for a null argument, so no printing step here throws when an argument is missing.
        System.out.println(sessions);
        System.out.println(message);
        Reply _return = null;
        return _return;
    }

    @Override
    public RebootReply reboot(RebootRequest request)
        throws ISessionManagerRebootFaultFaultFaultMessage
    {
        LOG.info("Executing operation reboot");
        System.out.println(request);
        RebootReply _return = null;
        return _return;
    }

    @Override
    public Reply startRecording(SessionList sessions, Boolean notifyUser)
        throws ISessionManagerStartRecordingFaultFaultFaultMessage
    {
        LOG.info("Executing operation startRecording");
        System.out.println(sessions);
        System.out.println(notifyUser);
        Reply _return = null;
        return _return;
    }

    @Override
    public Reply disconnect(SessionList sessions)
        throws ISessionManagerDisconnectFaultFaultFaultMessage
    {
        LOG.info("Executing operation disconnect");
        System.out.println(sessions);
        Reply _return = null;
        return _return;
    }

    @Override
    public Reply getRecordingStatus(SessionList sessions)
        throws ISessionManagerGetRecordingStatusFaultFaultFaultMessage
    {
        LOG.info("Executing operation getRecordingStatus");
        System.out.println(sessions);
        Reply _return = null;
        return _return;
    }

    @Override
    public ReRegisterNowReply reRegisterNow(ReRegisterNowRequest request)
        throws ISessionManagerReRegisterNowFaultFaultFaultMessage
    {
        LOG.info("Executing operation reRegisterNow");
        System.out.println(request);
        ReRegisterNowReply _return = null;
        return _return;
    }

    @Override
    public Reply stopRecording(SessionList sessions)
        throws ISessionManagerStopRecordingFaultFaultFaultMessage
    {
        LOG.info("Executing operation stopRecording");
        System.out.println(sessions);
        Reply _return = null;
        return _return;
    }

    @Override
    public Reply logOff(SessionList sessions)
        throws ISessionManagerLogOffFaultFaultFaultMessage
    {
        LOG.info("Executing operation logOff");
        System.out.println(sessions);
        Reply _return = null;
        return _return;
    }

    /**
     * executeCommands differs only in taking a service name string along with the message list;
     * both are printed the same way.
     */
    @Override
    public SynchronousMessageResponseList executeCommands(String serviceName, SynchronousMessageList messages)
        throws ISessionManagerExecuteCommandsFaultFaultFaultMessage
    {
        LOG.info("Executing operation executeCommands");
        System.out.println(serviceName);
        System.out.println(messages);
        SynchronousMessageResponseList _return = null;
        return _return;
    }

}
