/*
 * Server-side implementation of the query interface that the non-Linux launcher publishes. The
 * annotation ties it to service QueryManagerCBPv1 and port WsHttpBindingIDynamicDataQueryEndpoint
 * in the WSDL file. get writes an INFO log line, then prints the request to standard output.
 */
package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import java.util.logging.Logger;

import javax.jws.WebService;

@WebService(
                      serviceName = "QueryManagerCBPv1",
                      portName = "WsHttpBindingIDynamicDataQueryEndpoint",
                      targetNamespace = "http://tempuri.org/",
                      wsdlLocation = "file:IDynamicDataQuery.wsdl",
                      endpointInterface = "com.pelvaro.cds.protocol.worker.dynamicdataquery.IDynamicDataQuery")
                      
public class WsHttpBindingIDynamicDataQueryEndpointImpl implements IDynamicDataQuery {

    private static final Logger LOG = Logger.getLogger(WsHttpBindingIDynamicDataQueryEndpointImpl.class.getName());

    // Stub: logs and prints the request, returns no reply
    @Override
    public GetReply get(GetRequest request) throws IDynamicDataQueryGetFaultFaultFaultMessage    { 
        LOG.info("Executing operation get");
        // Prints the request's toString, so the output depends on how GetRequest defines it.
        System.out.println(request);
        GetReply _return = null;
        return _return;
    }
}
