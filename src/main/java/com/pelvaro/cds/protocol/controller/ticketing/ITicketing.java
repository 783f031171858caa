/*
 * Declares the SOAP contract of a ticketing web service as a JAX-WS interface, from which a
 * runtime can build a client proxy or bind an endpoint. Each of its six operations uses the same
 * wrapped document/literal pattern. Its one argument is sent as the element "request" inside a
 * wrapper element named after the operation. The answer comes back as an OperationNameResult
 * element inside an OperationNameResponse wrapper. Every operation also declares addressing
 * actions for input, output and one fault, plus a checked exception raised when that fault
 * arrives.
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
 * The name and namespace set the qualified names of the port type and of the wrapper elements.
 * XmlSeeAlso adds the ObjectFactory to the JAXB context so its element factories are known when
 * messages are marshalled. Every annotation below repeats this namespace, so changing it here
 * alone would split the elements across two namespaces.
 */
@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "ITicketing")
@XmlSeeAlso({ObjectFactory.class})
public interface ITicketing {

    // GetIcons is sent with the GetIcons action and answered with GetIconsResponse. The operation
    // name, action strings and wrapper class names must agree with what the service expects, or
    // the exchanged messages no longer match.
    @WebMethod(operationName = "GetIcons", action = "http://schemas.pelvaro.com/CBP/ITicketing/GetIcons")
    @Action(
            input = "http://schemas.pelvaro.com/CBP/ITicketing/GetIcons",
            output = "http://schemas.pelvaro.com/CBP/ITicketing/GetIconsResponse",
            fault = {@FaultAction(className = ITicketingGetIconsFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ITicketing/GetIconsFaultFault")}
    )
    @RequestWrapper(localName = "GetIcons", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.GetIcons")
    @ResponseWrapper(localName = "GetIconsResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.GetIconsResponse")
    @WebResult(name = "GetIconsResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public GetIconsReply getIcons(

            @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
            GetIconsRequest request
    ) throws ITicketingGetIconsFaultFaultFaultMessage;

    // The fault action ending in FaultFault is the one the runtime pairs with
    // ITicketingGetResourceDetailsFaultFaultFaultMessage when mapping between that exception and a
    // SOAP fault, so the class and the action must be changed together.
    @WebMethod(operationName = "GetResourceDetails", action = "http://schemas.pelvaro.com/CBP/ITicketing/GetResourceDetails")
    @Action(
            input = "http://schemas.pelvaro.com/CBP/ITicketing/GetResourceDetails",
            output = "http://schemas.pelvaro.com/CBP/ITicketing/GetResourceDetailsResponse",
            fault = {@FaultAction(className = ITicketingGetResourceDetailsFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ITicketing/GetResourceDetailsFaultFault")}
    )
    @RequestWrapper(localName = "GetResourceDetails", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetails")
    @ResponseWrapper(localName = "GetResourceDetailsResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetailsResponse")
    @WebResult(name = "GetResourceDetailsResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public GetResourceDetailsReply getResourceDetails(

            @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
            GetResourceDetailsRequest request
    ) throws ITicketingGetResourceDetailsFaultFaultFaultMessage;

    // The WebResult name ValidateAppResult is the element read out of the ValidateAppResponse
    // wrapper and returned as the ValidateAppReply, so callers never handle the wrapper itself.
    @WebMethod(operationName = "ValidateApp", action = "http://schemas.pelvaro.com/CBP/ITicketing/ValidateApp")
    @Action(
            input = "http://schemas.pelvaro.com/CBP/ITicketing/ValidateApp",
            output = "http://schemas.pelvaro.com/CBP/ITicketing/ValidateAppResponse",
            fault = {@FaultAction(className = ITicketingValidateAppFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ITicketing/ValidateAppFaultFault")}
    )
    @RequestWrapper(localName = "ValidateApp", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.ValidateApp")
    @ResponseWrapper(localName = "ValidateAppResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.ValidateAppResponse")
    @WebResult(name = "ValidateAppResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public ValidateAppReply validateApp(

            @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
            ValidateAppRequest request
    ) throws ITicketingValidateAppFaultFaultFaultMessage;

    // Traced: the caller's GetServiceDetailsRequest (RequestJson, ServiceName, SessionKey,
    // TransactionId, WorkerId) becomes the request field of a GetServiceDetails wrapper. The reply
    // is taken from the GetServiceDetailsResult field of GetServiceDetailsResponse as a
    // GetServiceDetailsReply with FailureCode, FailureReason, ResponseJson, a Result enum written
    // as a string, and TransactionId. That wrapper field is nillable, so a null request is sent as
    // a nil element rather than left out.
    @WebMethod(operationName = "GetServiceDetails", action = "http://schemas.pelvaro.com/CBP/ITicketing/GetServiceDetails")
    @Action(
            input = "http://schemas.pelvaro.com/CBP/ITicketing/GetServiceDetails",
            output = "http://schemas.pelvaro.com/CBP/ITicketing/GetServiceDetailsResponse",
            fault = {@FaultAction(className = ITicketingGetServiceDetailsFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ITicketing/GetServiceDetailsFaultFault")}
    )
    @RequestWrapper(localName = "GetServiceDetails", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.GetServiceDetails")
    @ResponseWrapper(localName = "GetServiceDetailsResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.GetServiceDetailsResponse")
    @WebResult(name = "GetServiceDetailsResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public GetServiceDetailsReply getServiceDetails(

            @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
            GetServiceDetailsRequest request
    ) throws ITicketingGetServiceDetailsFaultFaultFaultMessage;

    // Validate is separate from ValidateApp, with its own wrappers, reply type and fault
    // exception. Their actions differ only by name, so a block copied to make a new operation
    // needs every occurrence renamed.
    @WebMethod(operationName = "Validate", action = "http://schemas.pelvaro.com/CBP/ITicketing/Validate")
    @Action(
            input = "http://schemas.pelvaro.com/CBP/ITicketing/Validate",
            output = "http://schemas.pelvaro.com/CBP/ITicketing/ValidateResponse",
            fault = {@FaultAction(className = ITicketingValidateFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ITicketing/ValidateFaultFault")}
    )
    @RequestWrapper(localName = "Validate", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.Validate")
    @ResponseWrapper(localName = "ValidateResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.ValidateResponse")
    @WebResult(name = "ValidateResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public ValidateReply validate(

            @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
            ValidateRequest request
    ) throws ITicketingValidateFaultFaultFaultMessage;

    // ReversePrepareSession has the same shape and, like the others, declares one checked fault
    // exception. SOAP faults not mapped to that type reach callers as unchecked exceptions from
    // the JAX-WS runtime.
    @WebMethod(operationName = "ReversePrepareSession", action = "http://schemas.pelvaro.com/CBP/ITicketing/ReversePrepareSession")
    @Action(
            input = "http://schemas.pelvaro.com/CBP/ITicketing/ReversePrepareSession",
            output = "http://schemas.pelvaro.com/CBP/ITicketing/ReversePrepareSessionResponse",
            fault = {@FaultAction(className = ITicketingReversePrepareSessionFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/ITicketing/ReversePrepareSessionFaultFault")}
    )
    @RequestWrapper(localName = "ReversePrepareSession", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.ReversePrepareSession")
    @ResponseWrapper(localName = "ReversePrepareSessionResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.controller.ticketing.ReversePrepareSessionResponse")
    @WebResult(name = "ReversePrepareSessionResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    public ReversePrepareSessionReply reversePrepareSession(

            @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
            ReversePrepareSessionRequest request
    ) throws ITicketingReversePrepareSessionFaultFaultFaultMessage;
}
