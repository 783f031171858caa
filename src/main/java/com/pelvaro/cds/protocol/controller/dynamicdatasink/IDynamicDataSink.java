/*
 * Declares the data sink's only remote operation, Notify, as a JAX-WS service interface in the CBP
 * namespace. On the way out the request is wrapped in a Notify element, and the NotifyResult
 * inside NotifyResponse is unwrapped into the returned NotifyReply. A SOAP fault that carries a
 * Fault detail reaches the caller as IDynamicDataSinkNotifyFaultFaultFaultMessage.
 */
package com.pelvaro.cds.protocol.controller.dynamicdatasink;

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
 * The CBP namespace here is separate from the tempuri.org names that DataSinkService uses for the
 * service and the port; each has to match the WSDL.
 */
@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "IDynamicDataSink")
@XmlSeeAlso({
    // Adds ObjectFactory to the JAXB context built for this interface.
    ObjectFactory.class
})
public interface IDynamicDataSink {


    /**
     * 
     * @param request
     * @return
     *     returns com.pelvaro.cds.protocol.controller.dynamicdatasink.NotifyReply
     * @throws IDynamicDataSinkNotifyFaultFaultFaultMessage
     */
    @WebMethod(operationName = "Notify", action = "http://schemas.pelvaro.com/CBP/IDynamicDataSink/Notify")
    @WebResult(name = "NotifyResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "Notify", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.dynamicdatasink.Notify")
    @ResponseWrapper(localName = "NotifyResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.dynamicdatasink.NotifyResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/IDynamicDataSink/Notify", output = "http://schemas.pelvaro.com/CBP/IDynamicDataSink/NotifyResponse", fault = {
        @FaultAction(className = IDynamicDataSinkNotifyFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IDynamicDataSink/NotifyFaultFault")
    })
    public NotifyReply notify(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        NotifyRequest request)
        throws IDynamicDataSinkNotifyFaultFaultFaultMessage
    ;

}
