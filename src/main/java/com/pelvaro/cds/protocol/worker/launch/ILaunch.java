/*
 * Declares the JAX-WS contract for the launch service's four operations: session preparation,
 * rendezvous preparation, app session preparation and launch cancellation. Each operation takes a
 * single request object and returns a single reply. The runtime wraps the request in a document
 * element named after the operation and unwraps the reply from the matching Response element. Each
 * operation fixes its own input, output and fault action URIs, and each declares its own fault
 * exception type.
 */
package com.pelvaro.cds.protocol.worker.launch;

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
 * The interface's namespace differs from the one LaunchManager uses for its service and port
 * QNames, so both namespaces must match the WSDL.
 */
@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "ILaunch")
@XmlSeeAlso({com.pelvaro.cds.protocol.worker.launch.ObjectFactory.class})
public interface ILaunch {

    // A call prepareSession(r) is sent as a PrepareSession element holding r under "request". The
    // reply is read back from the PrepareSessionResult child of PrepareSessionResponse. A
    // service-side fault arrives as ILaunchPrepareSessionFaultFaultFaultMessage.
    @WebResult(name = "PrepareSessionResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "PrepareSession", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.PrepareSession")
    @ResponseWrapper(localName = "PrepareSessionResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.PrepareSessionResponse")
    @WebMethod(operationName = "PrepareSession", action = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareSession")
    @Action(input = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareSession", output = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareSessionResponse", fault = {@FaultAction(className = ILaunchPrepareSessionFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareSessionFaultFault")})
    public PrepareReply prepareSession(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        PrepareRequest request
    ) throws ILaunchPrepareSessionFaultFaultFaultMessage;

    // Traced through the shown wrappers: the RendezvousRequest goes into
    // PrepareRendezvousSession.request, which is nillable, so a null request is sent as a nil
    // element. The RendezvousReply comes from
    // PrepareRendezvousSessionResponse.prepareRendezvousSessionResult, which is also nillable, so
    // the call can return null without a fault.
    @WebResult(name = "PrepareRendezvousSessionResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "PrepareRendezvousSession", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.PrepareRendezvousSession")
    @ResponseWrapper(localName = "PrepareRendezvousSessionResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.PrepareRendezvousSessionResponse")
    @WebMethod(operationName = "PrepareRendezvousSession", action = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareRendezvousSession")
    @Action(input = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareRendezvousSession", output = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareRendezvousSessionResponse", fault = {@FaultAction(className = ILaunchPrepareRendezvousSessionFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareRendezvousSessionFaultFault")})
    public RendezvousReply prepareRendezvousSession(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        RendezvousRequest request
    ) throws ILaunchPrepareRendezvousSessionFaultFaultFaultMessage;

    // Follows the same wrapping pattern. The PrepareAppRequest is sent inside PrepareAppSession,
    // and the PrepareAppReply comes from PrepareAppSessionResult. Its fault action ends in
    // PrepareAppSessionFaultFault.
    @WebResult(name = "PrepareAppSessionResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "PrepareAppSession", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.PrepareAppSession")
    @ResponseWrapper(localName = "PrepareAppSessionResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.PrepareAppSessionResponse")
    @WebMethod(operationName = "PrepareAppSession", action = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareAppSession")
    @Action(input = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareAppSession", output = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareAppSessionResponse", fault = {@FaultAction(className = ILaunchPrepareAppSessionFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareAppSessionFaultFault")})
    public PrepareAppReply prepareAppSession(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        PrepareAppRequest request
    ) throws ILaunchPrepareAppSessionFaultFaultFaultMessage;

    // Follows the same wrapping pattern. The CancelLaunchRequest is sent inside CancelLaunch, and
    // the CancelLaunchReply comes from CancelLaunchResult. A fault is raised as
    // ILaunchCancelLaunchFaultFaultFaultMessage.
    @WebResult(name = "CancelLaunchResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "CancelLaunch", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.CancelLaunch")
    @ResponseWrapper(localName = "CancelLaunchResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.CancelLaunchResponse")
    @WebMethod(operationName = "CancelLaunch", action = "http://schemas.pelvaro.com/CBP/ILaunch/CancelLaunch")
    @Action(input = "http://schemas.pelvaro.com/CBP/ILaunch/CancelLaunch", output = "http://schemas.pelvaro.com/CBP/ILaunch/CancelLaunchResponse", fault = {@FaultAction(className = ILaunchCancelLaunchFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ILaunch/CancelLaunchFaultFault")})
    public CancelLaunchReply cancelLaunch(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        CancelLaunchRequest request
    ) throws ILaunchCancelLaunchFaultFaultFaultMessage;
}
