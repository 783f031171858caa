/*
 * Server-side implementation that the launcher class publishes as the endpoint. Each operation
 * logs its name through the class logger, prints the incoming request to standard output and
 * returns null as its reply. None of the operations throws its declared fault exception. The
 * annotation ties this class to the ILaunch contract and to the service, port and namespace names
 * that LaunchManager also uses.
 */
package com.pelvaro.cds.protocol.worker.launch;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * serviceName, portName and targetNamespace match the SERVICE and port QNames in LaunchManager,
 * and wsdlLocation names the same ILaunch.wsdl file the client loads.
 */
@WebService(
                      serviceName = "LaunchManager",
                      portName = "WsHttpBindingILaunchEndpointLinux",
                      targetNamespace = "http://tempuri.org/",
                      wsdlLocation = "ILaunch.wsdl",
                      endpointInterface = "com.pelvaro.cds.protocol.worker.launch.ILaunch")
                      
public class ILaunchImpl implements ILaunch {

    private static final Logger LOG = Logger.getLogger(ILaunchImpl.class.getName());

    /* (non-Javadoc)
     * @see com.pelvaro.cds.protocol.worker.launch.ILaunch#prepareSession(com.pelvaro.cds.protocol.worker.launch.PrepareRequest)*/
    public PrepareReply prepareSession(PrepareRequest request) throws ILaunchPrepareSessionFaultFaultFaultMessage    { 
        LOG.info("Executing operation prepareSession");
        System.out.println(request);
        PrepareReply _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.protocol.worker.launch.ILaunch#prepareAppSession(com.pelvaro.cds.protocol.worker.launch.PrepareAppRequest)*/
    public PrepareAppReply prepareAppSession(PrepareAppRequest request) throws ILaunchPrepareAppSessionFaultFaultFaultMessage    { 
        LOG.info("Executing operation prepareAppSession");
        System.out.println(request);
        PrepareAppReply _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.protocol.worker.launch.ILaunch#cancelLaunch(com.pelvaro.cds.protocol.worker.launch.CancelLaunchRequest)*/
    public CancelLaunchReply cancelLaunch(CancelLaunchRequest request) throws ILaunchCancelLaunchFaultFaultFaultMessage    { 
        LOG.info("Executing operation cancelLaunch");
        System.out.println(request);
        CancelLaunchReply _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.pelvaro.cds.protocol.worker.launch.ILaunch#prepareRendezvousSession(com.pelvaro.cds.protocol.worker.launch.RendezvousRequest)*/
    public RendezvousReply prepareRendezvousSession(RendezvousRequest request) throws ILaunchPrepareRendezvousSessionFaultFaultFaultMessage    { 
        // prepareRendezvousSession follows the same log, print and return-null steps, with its
        // request, reply and fault types taken from this package.
        LOG.info("Executing operation prepareRendezvousSession");
        System.out.println(request);
        RendezvousReply _return = null;
        return _return;
    }

}
