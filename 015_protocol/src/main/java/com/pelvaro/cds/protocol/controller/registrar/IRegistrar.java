/*
 * Declares the SOAP contract that the client proxy in this package implements for five registrar
 * operations. Each operation is document-wrapped: its parameters travel inside a request wrapper
 * class and its result inside a response wrapper class, both named in the annotations and resolved
 * from this package. A server-side failure arrives as an operation-specific checked exception
 * whose getFaultInfo returns the shared Fault bean, which holds a message and an ErrorType reason.
 * Probe and register take the same RegisterRequest type, ping takes a bare string id, and
 * deregister returns nothing.
 */
package com.pelvaro.cds.protocol.controller.registrar;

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
 * The name and targetNamespace give the port type its qualified name. Every SOAP action, wrapper
 * element and parameter below sits in the same namespace. Action URIs follow one pattern: the
 * namespace, then /IRegistrar/, then the operation name, with Response or FaultFault appended for
 * replies and faults. Changing the namespace or name here means changing every annotation below to
 * match, and the service description the peer uses, or requests and replies will not line up. The
 * service QName that the client uses lives in a different namespace, so the two are not
 * interchangeable.
 */
@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "IRegistrar")
@XmlSeeAlso({
    // Pulls ObjectFactory into the JAXB context built for this interface. The element declarations
    // and classes it references are then bound along with the types that the method signatures
    // name directly. Without it, types reached only through the factory may be unknown when
    // messages are marshalled or unmarshalled.
    ObjectFactory.class
})
public interface IRegistrar {


    /**
     * 
     * @param request
     * @throws IRegistrarDeregisterFaultFaultFaultMessage
     */
    @WebMethod(operationName = "Deregister", action = "http://schemas.pelvaro.com/CBP/IRegistrar/Deregister")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/Deregister", output = "http://schemas.pelvaro.com/CBP/IRegistrar/DeregisterResponse", fault = {
        @FaultAction(className = IRegistrarDeregisterFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/DeregisterFaultFault")
    })
    @RequestWrapper(localName = "Deregister", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Deregister")
    @ResponseWrapper(localName = "DeregisterResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.DeregisterResponse")
    public void deregister(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        DeregisterRequest request)
        throws IRegistrarDeregisterFaultFaultFaultMessage
    ;

    /**
     * 
     * @param request
     * @return
     *     returns com.pelvaro.cds.protocol.controller.registrar.Ping2Reply
     * @throws IRegistrarPing2FaultFaultFaultMessage
     */
    @WebMethod(operationName = "Ping2", action = "http://schemas.pelvaro.com/CBP/IRegistrar/Ping2")
    @WebResult(name = "Ping2Result", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/Ping2", output = "http://schemas.pelvaro.com/CBP/IRegistrar/Ping2Response", fault = {
        @FaultAction(className = IRegistrarPing2FaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/Ping2FaultFault")
    })
    @RequestWrapper(localName = "Ping2", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Ping2")
    @ResponseWrapper(localName = "Ping2Response", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Ping2Response")
    public Ping2Reply ping2(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        Ping2Request request)
        throws IRegistrarPing2FaultFaultFaultMessage
    ;

    /**
     * 
     * @param id
     * @return
     *     returns com.pelvaro.cds.protocol.controller.registrar.Reply
     * @throws IRegistrarPingFaultFaultFaultMessage
     */
    @WebMethod(operationName = "Ping", action = "http://schemas.pelvaro.com/CBP/IRegistrar/Ping")
    @WebResult(name = "PingResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/Ping", output = "http://schemas.pelvaro.com/CBP/IRegistrar/PingResponse", fault = @FaultAction(className = IRegistrarPingFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/PingFaultFault"))
    @RequestWrapper(localName = "Ping", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Ping")
    @ResponseWrapper(localName = "PingResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.PingResponse")
    public Reply ping(
        @WebParam(name = "id", targetNamespace = "http://schemas.pelvaro.com/CBP")
        String id)
        throws IRegistrarPingFaultFaultFaultMessage
    ;

    /**
     * 
     * @param request
     * @return
     *     returns com.pelvaro.cds.protocol.controller.registrar.Reply
     * @throws IRegistrarRegisterFaultFaultFaultMessage
     */
    @WebMethod(operationName = "Register", action = "http://schemas.pelvaro.com/CBP/IRegistrar/Register")
    @WebResult(name = "RegisterResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/Register", output = "http://schemas.pelvaro.com/CBP/IRegistrar/RegisterResponse", fault = {
        @FaultAction(className = IRegistrarRegisterFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/RegisterFaultFault")
    })
    @RequestWrapper(localName = "Register", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Register")
    @ResponseWrapper(localName = "RegisterResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.RegisterResponse")
    public Reply register(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        RegisterRequest request)
        throws IRegistrarRegisterFaultFaultFaultMessage
    ;

    /**
     * 
     * @param request
     * @return
     *     returns com.pelvaro.cds.protocol.controller.registrar.Reply
     * @throws IRegistrarProbeFaultFaultFaultMessage
     */
    @WebMethod(operationName = "Probe", action = "http://schemas.pelvaro.com/CBP/IRegistrar/Probe")
    @WebResult(name = "ProbeResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/Probe", output = "http://schemas.pelvaro.com/CBP/IRegistrar/ProbeResponse", fault = {
        @FaultAction(className = IRegistrarProbeFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/ProbeFaultFault")
    })
    @RequestWrapper(localName = "Probe", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Probe")
    @ResponseWrapper(localName = "ProbeResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.ProbeResponse")
    public Reply probe(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        RegisterRequest request)
        throws IRegistrarProbeFaultFaultFaultMessage
    ;

}
