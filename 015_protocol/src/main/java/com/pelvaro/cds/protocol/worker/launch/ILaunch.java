/*
 * Declares the launch service contract that the server and the client proxy share: three
 * request/reply operations, each taking one request object and either returning a reply or
 * throwing its own checked fault exception. The JAX-WS annotations bind each Java method to a SOAP
 * operation name, its action URIs and the wrapper element classes in this package. The runtime
 * wraps the argument in a request wrapper such as PrepareAppSession and unwraps the result from
 * the matching Response wrapper. ILaunchImpl implements this interface on the server, and
 * LaunchManager hands out proxies of it to clients.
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
 * The namespace and name here are what ILaunchImpl refers to through its endpointInterface, and
 * the client proxy from LaunchManager is typed by this interface, so changing them affects both
 * ends.
 */
@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "ILaunch")
@XmlSeeAlso({ObjectFactory.class})
public interface ILaunch {

    // The input, output and fault action URIs must agree with the service description; a fault
    // carrying the listed fault action reaches the caller as
    // ILaunchPrepareSessionFaultFaultFaultMessage.
    @Action(input = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareSession", output = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareSessionResponse", fault = {@FaultAction(className = ILaunchPrepareSessionFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareSessionFaultFault")})
    @RequestWrapper(localName = "PrepareSession", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.PrepareSession")
    @WebMethod(operationName = "PrepareSession", action = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareSession")
    @ResponseWrapper(localName = "PrepareSessionResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.PrepareSessionResponse")
    @WebResult(name = "PrepareSessionResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public PrepareReply prepareSession(
        @WebParam(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "request")
        PrepareRequest request
    ) throws ILaunchPrepareSessionFaultFaultFaultMessage;

    // Same pattern as PrepareSession, but the wrapper PrepareAppSession carries a
    // PrepareAppRequest, and the PrepareAppReply is read from the PrepareAppSessionResult element
    // of PrepareAppSessionResponse.
    @Action(input = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareAppSession", output = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareAppSessionResponse", fault = {@FaultAction(className = ILaunchPrepareAppSessionFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareAppSessionFaultFault")})
    @RequestWrapper(localName = "PrepareAppSession", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.PrepareAppSession")
    @WebMethod(operationName = "PrepareAppSession", action = "http://schemas.pelvaro.com/CBP/ILaunch/PrepareAppSession")
    @ResponseWrapper(localName = "PrepareAppSessionResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.PrepareAppSessionResponse")
    @WebResult(name = "PrepareAppSessionResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public PrepareAppReply prepareAppSession(
        @WebParam(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "request")
        PrepareAppRequest request
    ) throws ILaunchPrepareAppSessionFaultFaultFaultMessage;

    // Renaming the operation or its wrapper localName values changes the element names on the
    // wire, so client and server must be changed together.
    @Action(input = "http://schemas.pelvaro.com/CBP/ILaunch/CancelLaunch", output = "http://schemas.pelvaro.com/CBP/ILaunch/CancelLaunchResponse", fault = {@FaultAction(className = ILaunchCancelLaunchFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ILaunch/CancelLaunchFaultFault")})
    @RequestWrapper(localName = "CancelLaunch", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.CancelLaunch")
    @WebMethod(operationName = "CancelLaunch", action = "http://schemas.pelvaro.com/CBP/ILaunch/CancelLaunch")
    @ResponseWrapper(localName = "CancelLaunchResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.launch.CancelLaunchResponse")
    @WebResult(name = "CancelLaunchResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public CancelLaunchReply cancelLaunch(
        @WebParam(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "request")
        CancelLaunchRequest request
    ) throws ILaunchCancelLaunchFaultFaultFaultMessage;
}
