/*
 * Defines the SOAP contract for one operation, Get, in the CBP namespace. A GetRequest is sent
 * wrapped in the Get element, and a GetReply comes back as GetResult inside GetResponse. A service
 * fault surfaces as IDynamicDataQueryGetFaultFaultFaultMessage. ObjectFactory is listed so that
 * JAXB also binds the related types.
 */
package com.pelvaro.cds.protocol.worker.dynamicdataquery;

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
 * Service endpoint interface for the operation get
 * 
 */
@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "IDynamicDataQuery")
@XmlSeeAlso(
{ ObjectFactory.class })
public interface IDynamicDataQuery {

   // The SOAPAction and the input, output and fault action URIs are fixed strings that must match
   // the WSDL loaded by both client and server.
   @WebMethod(operationName = "Get", action = "http://schemas.pelvaro.com/CBP/IDynamicDataQuery/Get")
   @WebResult(name = "GetResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
   @RequestWrapper(localName = "Get", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.dynamicdataquery.Get")
   @ResponseWrapper(localName = "GetResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.dynamicdataquery.GetResponse")
   @Action(input = "http://schemas.pelvaro.com/CBP/IDynamicDataQuery/Get", output = "http://schemas.pelvaro.com/CBP/IDynamicDataQuery/GetResponse",
      fault = { @FaultAction(className = IDynamicDataQueryGetFaultFaultFaultMessage.class,
         value = "http://schemas.pelvaro.com/CBP/IDynamicDataQuery/GetFaultFault") })
   public GetReply get(
      @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
      GetRequest request)
      throws IDynamicDataQueryGetFaultFaultFaultMessage;

}
