/*
 * Declares the JAX-WS client contract for a SOAP ticketing service with four operations:
 * ValidateApp, GetIcons, GetResourceDetails and Validate. Each operation takes one request object.
 * The runtime places it in the field of the named request wrapper class, sends it under the CBP
 * namespace and returns the reply taken from the response wrapper. A SOAP fault from the service
 * surfaces as that operation's own checked exception, which carries the Fault detail. Callers get
 * an implementation from TicketingService.getWsHttpBindingITicketingEndpoint rather than
 * implementing this interface themselves.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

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
 * The target namespace must match the one used by the wrapper and reply classes' elements, or
 * replies will not unmarshal. ObjectFactory is listed so JAXB also registers the types it creates.
 */
@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "ITicketing")
@XmlSeeAlso({ObjectFactory.class})
public interface ITicketing {

    // The request travels inside ValidateApp, whose request element is nillable, so a null
    // argument is sent as a nil element rather than omitted. The reply is read from
    // ValidateAppResponse's ValidateAppResult element. The input and output action URIs must match
    // what the service expects for this operation.
    @WebResult(name = "ValidateAppResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @Action(
            input = "http://schemas.pelvaro.com/CBP/ITicketing/ValidateApp",
            output = "http://schemas.pelvaro.com/CBP/ITicketing/ValidateAppResponse",
            fault = {@FaultAction(className = ITicketingValidateAppFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ITicketing/ValidateAppFaultFault")}
    )
    @RequestWrapper(localName = "ValidateApp", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.ValidateApp")
    @WebMethod(operationName = "ValidateApp", action = "http://schemas.pelvaro.com/CBP/ITicketing/ValidateApp")
    @ResponseWrapper(localName = "ValidateAppResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.ValidateAppResponse")
    public ValidateAppReply validateApp(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        ValidateAppRequest request
    ) throws ITicketingValidateAppFaultFaultFaultMessage;

    // Uses the same wrapping pattern as validateApp with the GetIcons and GetIconsResponse
    // wrappers. A fault arriving with the GetIcons fault action is turned into
    // ITicketingGetIconsFaultFaultFaultMessage.
    @WebResult(name = "GetIconsResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @Action(
            input = "http://schemas.pelvaro.com/CBP/ITicketing/GetIcons",
            output = "http://schemas.pelvaro.com/CBP/ITicketing/GetIconsResponse",
            fault = {@FaultAction(className = ITicketingGetIconsFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ITicketing/GetIconsFaultFault")}
    )
    @RequestWrapper(localName = "GetIcons", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.GetIcons")
    @WebMethod(operationName = "GetIcons", action = "http://schemas.pelvaro.com/CBP/ITicketing/GetIcons")
    @ResponseWrapper(localName = "GetIconsResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.GetIconsResponse")
    public GetIconsReply getIcons(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        GetIconsRequest request
    ) throws ITicketingGetIconsFaultFaultFaultMessage;

    // Uses the GetResourceDetails wrappers and action URIs. Its declared fault is the matching
    // ITicketingGetResourceDetailsFaultFaultFaultMessage.
    @WebResult(name = "GetResourceDetailsResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @Action(
            input = "http://schemas.pelvaro.com/CBP/ITicketing/GetResourceDetails",
            output = "http://schemas.pelvaro.com/CBP/ITicketing/GetResourceDetailsResponse",
            fault = {@FaultAction(className = ITicketingGetResourceDetailsFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ITicketing/GetResourceDetailsFaultFault")}
    )
    @RequestWrapper(localName = "GetResourceDetails", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetails")
    @WebMethod(operationName = "GetResourceDetails", action = "http://schemas.pelvaro.com/CBP/ITicketing/GetResourceDetails")
    @ResponseWrapper(localName = "GetResourceDetailsResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetailsResponse")
    public GetResourceDetailsReply getResourceDetails(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        GetResourceDetailsRequest request
    ) throws ITicketingGetResourceDetailsFaultFaultFaultMessage;

    // The request goes inside Validate, whose request element is nillable. The returned
    // ValidateReply carries a required ValidateResult along with optional credentials, settings,
    // messages and RdsCal bytes.
    @WebResult(name = "ValidateResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @Action(
            input = "http://schemas.pelvaro.com/CBP/ITicketing/Validate",
            output = "http://schemas.pelvaro.com/CBP/ITicketing/ValidateResponse",
            fault = {@FaultAction(className = ITicketingValidateFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ITicketing/ValidateFaultFault")}
    )
    @RequestWrapper(localName = "Validate", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.Validate")
    @WebMethod(operationName = "Validate", action = "http://schemas.pelvaro.com/CBP/ITicketing/Validate")
    @ResponseWrapper(localName = "ValidateResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.ValidateResponse")
    public ValidateReply validate(
        @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
        ValidateRequest request
    ) throws ITicketingValidateFaultFaultFaultMessage;
}
