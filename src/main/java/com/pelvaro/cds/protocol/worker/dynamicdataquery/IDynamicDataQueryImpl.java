/*
 * Server-side IDynamicDataQuery published under the QueryManagerCBPv1 service and port names; get
 * logs the call, prints the request to standard output and returns null.
 */
package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * serviceName, portName and targetNamespace mirror the QNames used by the client class.
 */
@WebService(serviceName = "QueryManagerCBPv1",
   portName = "WsHttpBindingIDynamicDataQueryEndpointLinux",
   targetNamespace = "http://tempuri.org/",
   wsdlLocation = "IDynamicDataQuery.wsdl",
   endpointInterface = "com.pelvaro.cds.protocol.worker.dynamicdataquery.IDynamicDataQuery")
public class IDynamicDataQueryImpl implements IDynamicDataQuery {

   private static final Logger LOG = Logger.getLogger(IDynamicDataQueryImpl.class.getName());

   @Override
   public GetReply get(GetRequest request) throws IDynamicDataQueryGetFaultFaultFaultMessage {
      LOG.info("Executing operation get");
      System.out.println(request);
      GetReply _return = null;
      return _return;
   }

}
