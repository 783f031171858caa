/*
 * Declares the JAX-WS service endpoint interface for the registrar, with nine SOAP operations in
 * one shared XML namespace. Each operation uses wrapped document style: its single parameter is
 * placed in a request element named after the operation, and its result goes in an
 * OperationResponse element holding an OperationResult child. Each operation declares its own
 * checked fault exception, and the Action annotations give the addressing action values for input,
 * output and fault. Probe and Register take the same RegisterRequest type and both return Reply.
 * Ping takes a bare String id, and Deregister returns nothing.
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
 * The namespace set here is reused by every wrapper, parameter and result element below, and the
 * name becomes the port type name, so both must match the WSDL the port is built from or calls
 * will not bind. XmlSeeAlso adds the ObjectFactory types to the JAXB context, so request and reply
 * classes reached only through it can still be marshalled.
 */
@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "IRegistrar")
@XmlSeeAlso({ObjectFactory.class})
public interface IRegistrar {

    /**
     * @param request 
     * @throws IRegistrarDeregisterFaultFaultFaultMessage 
     */
    @WebMethod(operationName = "Deregister", action = "http://schemas.pelvaro.com/CBP/IRegistrar/Deregister")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/Deregister", output = "http://schemas.pelvaro.com/CBP/IRegistrar/DeregisterResponse", fault = {@FaultAction(className = IRegistrarDeregisterFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/DeregisterFaultFault")})
    @RequestWrapper(localName = "Deregister", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Deregister")
    @ResponseWrapper(localName = "DeregisterResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.DeregisterResponse")
    public void deregister(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        com.pelvaro.cds.protocol.controller.registrar.DeregisterRequest request
    ) throws IRegistrarDeregisterFaultFaultFaultMessage;

    /**
     * @param request 
     * @return returns com.pelvaro.cds.protocol.controller.registrar.Ping2Reply
     * @throws IRegistrarPing2FaultFaultFaultMessage 
     */
    @WebMethod(operationName = "Ping2", action = "http://schemas.pelvaro.com/CBP/IRegistrar/Ping2")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/Ping2", output = "http://schemas.pelvaro.com/CBP/IRegistrar/Ping2Response", fault = {@FaultAction(className = IRegistrarPing2FaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/Ping2FaultFault")})
    @RequestWrapper(localName = "Ping2", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Ping2")
    @ResponseWrapper(localName = "Ping2Response", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Ping2Response")
    @WebResult(name = "Ping2Result", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public com.pelvaro.cds.protocol.controller.registrar.Ping2Reply ping2(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        com.pelvaro.cds.protocol.controller.registrar.Ping2Request request
    ) throws IRegistrarPing2FaultFaultFaultMessage;

    /**
     * @param request 
     * @return returns com.pelvaro.cds.protocol.controller.registrar.KeyRegistrationReply
     * @throws IRegistrarRegisterKeyFaultFaultFaultMessage 
     */
    @WebMethod(operationName = "RegisterKey", action = "http://schemas.pelvaro.com/CBP/IRegistrar/RegisterKey")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/RegisterKey", output = "http://schemas.pelvaro.com/CBP/IRegistrar/RegisterKeyResponse", fault = {@FaultAction(className = IRegistrarRegisterKeyFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/RegisterKeyFaultFault")})
    @RequestWrapper(localName = "RegisterKey", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.RegisterKey")
    @ResponseWrapper(localName = "RegisterKeyResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.RegisterKeyResponse")
    @WebResult(name = "RegisterKeyResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public com.pelvaro.cds.protocol.controller.registrar.KeyRegistrationReply registerKey(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        com.pelvaro.cds.protocol.controller.registrar.KeyRegistrationRequest request
    ) throws IRegistrarRegisterKeyFaultFaultFaultMessage;

    /**
     * @param request 
     * @return returns com.pelvaro.cds.protocol.controller.registrar.Reply
     * @throws IRegistrarProbeFaultFaultFaultMessage 
     */
    @WebMethod(operationName = "Probe", action = "http://schemas.pelvaro.com/CBP/IRegistrar/Probe")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/Probe", output = "http://schemas.pelvaro.com/CBP/IRegistrar/ProbeResponse", fault = {@FaultAction(className = IRegistrarProbeFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/ProbeFaultFault")})
    @RequestWrapper(localName = "Probe", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Probe")
    @ResponseWrapper(localName = "ProbeResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.ProbeResponse")
    @WebResult(name = "ProbeResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public com.pelvaro.cds.protocol.controller.registrar.Reply probe(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        com.pelvaro.cds.protocol.controller.registrar.RegisterRequest request
    ) throws IRegistrarProbeFaultFaultFaultMessage;

    /**
     * @param request 
     * @return returns com.pelvaro.cds.protocol.controller.registrar.KeySignReply
     * @throws IRegistrarSignKeyFaultFaultFaultMessage 
     */
    @WebMethod(operationName = "SignKey", action = "http://schemas.pelvaro.com/CBP/IRegistrar/SignKey")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/SignKey", output = "http://schemas.pelvaro.com/CBP/IRegistrar/SignKeyResponse", fault = {@FaultAction(className = IRegistrarSignKeyFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/SignKeyFaultFault")})
    @RequestWrapper(localName = "SignKey", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.SignKey")
    @ResponseWrapper(localName = "SignKeyResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.SignKeyResponse")
    @WebResult(name = "SignKeyResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public com.pelvaro.cds.protocol.controller.registrar.KeySignReply signKey(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        com.pelvaro.cds.protocol.controller.registrar.KeySignRequest request
    ) throws IRegistrarSignKeyFaultFaultFaultMessage;

    /**
     * @param id 
     * @return returns com.pelvaro.cds.protocol.controller.registrar.Reply
     * @throws IRegistrarPingFaultFaultFaultMessage 
     */
    @WebMethod(operationName = "Ping", action = "http://schemas.pelvaro.com/CBP/IRegistrar/Ping")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/Ping", output = "http://schemas.pelvaro.com/CBP/IRegistrar/PingResponse", fault = {@FaultAction(className = IRegistrarPingFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/PingFaultFault")})
    @RequestWrapper(localName = "Ping", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Ping")
    @ResponseWrapper(localName = "PingResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.PingResponse")
    @WebResult(name = "PingResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public com.pelvaro.cds.protocol.controller.registrar.Reply ping(
        @WebParam(name = "id", targetNamespace = "http://schemas.pelvaro.com/CBP")
        java.lang.String id
    ) throws IRegistrarPingFaultFaultFaultMessage;

    /**
     * @param request 
     * @return returns com.pelvaro.cds.protocol.controller.registrar.Reply
     * @throws IRegistrarRegisterFaultFaultFaultMessage 
     */
    @WebMethod(operationName = "Register", action = "http://schemas.pelvaro.com/CBP/IRegistrar/Register")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/Register", output = "http://schemas.pelvaro.com/CBP/IRegistrar/RegisterResponse", fault = {@FaultAction(className = IRegistrarRegisterFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/RegisterFaultFault")})
    @RequestWrapper(localName = "Register", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Register")
    @ResponseWrapper(localName = "RegisterResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.RegisterResponse")
    @WebResult(name = "RegisterResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public com.pelvaro.cds.protocol.controller.registrar.Reply register(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        com.pelvaro.cds.protocol.controller.registrar.RegisterRequest request
    ) throws IRegistrarRegisterFaultFaultFaultMessage;

    /**
     * @param request 
     * @return returns com.pelvaro.cds.protocol.controller.registrar.Reply
     * @throws IRegistrarRegister2FaultFaultFaultMessage 
     */
    @WebMethod(operationName = "Register2", action = "http://schemas.pelvaro.com/CBP/IRegistrar/Register2")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/Register2", output = "http://schemas.pelvaro.com/CBP/IRegistrar/Register2Response", fault = {@FaultAction(className = IRegistrarRegister2FaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/Register2FaultFault")})
    @RequestWrapper(localName = "Register2", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Register2")
    @ResponseWrapper(localName = "Register2Response", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.Register2Response")
    @WebResult(name = "Register2Result", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public com.pelvaro.cds.protocol.controller.registrar.Reply register2(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        com.pelvaro.cds.protocol.controller.registrar.RegisterRequest2 request
    ) throws IRegistrarRegister2FaultFaultFaultMessage;

    /**
     * @param request 
     * @return returns com.pelvaro.cds.protocol.controller.registrar.GctRegistrationReply
     * @throws IRegistrarRegisterGctFaultFaultFaultMessage 
     */
    @WebMethod(operationName = "RegisterGct", action = "http://schemas.pelvaro.com/CBP/IRegistrar/RegisterGct")
    @Action(input = "http://schemas.pelvaro.com/CBP/IRegistrar/RegisterGct", output = "http://schemas.pelvaro.com/CBP/IRegistrar/RegisterGctResponse", fault = {@FaultAction(className = IRegistrarRegisterGctFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IRegistrar/RegisterGctFaultFault")})
    @RequestWrapper(localName = "RegisterGct", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.RegisterGct")
    @ResponseWrapper(localName = "RegisterGctResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.registrar.RegisterGctResponse")
    @WebResult(name = "RegisterGctResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public com.pelvaro.cds.protocol.controller.registrar.GctRegistrationReply registerGct(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        com.pelvaro.cds.protocol.controller.registrar.GctRegistrationRequest request
    ) throws IRegistrarRegisterGctFaultFaultFaultMessage;
}
