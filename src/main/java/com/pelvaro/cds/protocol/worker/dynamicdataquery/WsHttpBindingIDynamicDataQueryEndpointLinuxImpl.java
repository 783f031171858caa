/*
 * Server-side implementation of the query interface that the Linux launcher publishes. It differs
 * from the other implementation only in its port name,
 * WsHttpBindingIDynamicDataQueryEndpointLinux. get writes an INFO log line, then prints the
 * request to standard output.
 */
package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import java.util.logging.Logger;

import javax.jws.WebService;

@WebService(
                      serviceName = "QueryManagerCBPv1",
                      portName = "WsHttpBindingIDynamicDataQueryEndpointLinux",
                      targetNamespace = "http://tempuri.org/",
                      wsdlLocation = "file:IDynamicDataQuery.wsdl",
                      endpointInterface = "com.pelvaro.cds.protocol.worker.dynamicdataquery.IDynamicDataQuery")
                      
public class WsHttpBindingIDynamicDataQueryEndpointLinuxImpl implements IDynamicDataQuery {

    private static final Logger LOG = Logger.getLogger(WsHttpBindingIDynamicDataQueryEndpointLinuxImpl.class.getName());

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
