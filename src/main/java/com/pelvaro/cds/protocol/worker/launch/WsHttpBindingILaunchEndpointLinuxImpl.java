/*
 * Serves the four ILaunch operations as a JAX-WS web service endpoint. Each operation logs its own
 * name at INFO level through the shared class logger, prints the request to standard output and
 * returns null. The methods share no state besides the logger and need no call order.
 */
package com.pelvaro.cds.protocol.worker.launch;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface makes ILaunch, not this class's public methods, define the operations that
 * LaunchManager exposes as described by ILaunch.wsdl.
 */
@WebService(
                      serviceName = "LaunchManager",
                      portName = "WsHttpBindingILaunchEndpointLinux",
                      targetNamespace = "http://tempuri.org/",
                      wsdlLocation = "file:ILaunch.wsdl",
                      endpointInterface = "com.pelvaro.cds.protocol.worker.launch.ILaunch")

public class WsHttpBindingILaunchEndpointLinuxImpl implements ILaunch {

    private static final Logger LOG = Logger
        .getLogger(WsHttpBindingILaunchEndpointLinuxImpl.class.getName());

    @Override
    public com.pelvaro.cds.protocol.worker.launch.PrepareReply prepareSession(
            com.pelvaro.cds.protocol.worker.launch.PrepareRequest request)
        throws ILaunchPrepareSessionFaultFaultFaultMessage {
        LOG.info("Executing operation prepareSession");
        // PrepareRequest does not override toString, so this prints its class name and hash code,
        // not its field values.
        System.out.println(request);
        com.pelvaro.cds.protocol.worker.launch.PrepareReply _return = null;
        // The caller gets no PrepareReply, so no Result, Addresses or ComErrorCode is sent back.
        return _return;
    }

    @Override
    public com.pelvaro.cds.protocol.worker.launch.RendezvousReply prepareRendezvousSession(
            com.pelvaro.cds.protocol.worker.launch.RendezvousRequest request)
        throws ILaunchPrepareRendezvousSessionFaultFaultFaultMessage {
        LOG.info("Executing operation prepareRendezvousSession");
        // RendezvousRequest has no toString either, so its FQDN, port and token do not appear
        // here.
        System.out.println(request);
        com.pelvaro.cds.protocol.worker.launch.RendezvousReply _return = null;
        return _return;
    }

    @Override
    public com.pelvaro.cds.protocol.worker.launch.PrepareAppReply prepareAppSession(
            com.pelvaro.cds.protocol.worker.launch.PrepareAppRequest request)
        throws ILaunchPrepareAppSessionFaultFaultFaultMessage {
        LOG.info("Executing operation prepareAppSession");
        System.out.println(request);
        com.pelvaro.cds.protocol.worker.launch.PrepareAppReply _return = null;
        return _return;
    }

    @Override
    public com.pelvaro.cds.protocol.worker.launch.CancelLaunchReply cancelLaunch(
            com.pelvaro.cds.protocol.worker.launch.CancelLaunchRequest request)
        throws ILaunchCancelLaunchFaultFaultFaultMessage {
        LOG.info("Executing operation cancelLaunch");
        System.out.println(request);
        com.pelvaro.cds.protocol.worker.launch.CancelLaunchReply _return = null;
        // As in the other operations, the reply is null and no fault message is thrown.
        return _return;
    }

}
