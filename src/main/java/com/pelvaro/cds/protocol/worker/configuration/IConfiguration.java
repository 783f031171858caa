/*
 * Declares the single SOAP operation Set, which takes a SetRequest and returns a SetResult.
 * IConfigurationImpl implements it on the server side, and ConfigurationManagerService hands out
 * client proxies for it. The Set and SetResponse classes wrap the request and the result on the
 * wire, and the declared fault reaches Java callers as IConfigurationSetFaultFaultFaultMessage.
 */
package com.pelvaro.cds.protocol.worker.configuration;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "IConfiguration")
@XmlSeeAlso({ObjectFactory.class})
public interface IConfiguration {

    // These action URIs are the addressing actions for the input, output and fault messages.
    // Client and server must agree on them, so changing one breaks calls between the two sides.
    @WebMethod(operationName = "Set", action = "http://schemas.pelvaro.com/CBP/IConfiguration/Set")
    @Action(
     input = "http://schemas.pelvaro.com/CBP/IConfiguration/Set",
     output = "http://schemas.pelvaro.com/CBP/IConfiguration/SetResponse",
     fault = {@FaultAction(className = IConfigurationSetFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IConfiguration/SetFaultFault")}
    )
    @WebResult(name = "SetResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "Set", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.configuration.Set")
    @ResponseWrapper(localName = "SetResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.configuration.SetResponse")
    public SetResult set(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        SetRequest request
    ) throws IConfigurationSetFaultFaultFaultMessage;
}
