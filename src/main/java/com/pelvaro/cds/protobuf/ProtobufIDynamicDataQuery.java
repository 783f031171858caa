/*
 * Proxies a dynamic data query to the Broker Agent. ProxyGet converts the endpoint GetRequest into
 * a CBPTypes GetRequest, sends it tagged as IDynamicDataQuery Get, parses the CBPTypes GetReply
 * and converts it back into an endpoint GetReply. Outgoing data passes through the request, query,
 * service and endpoint converters, and incoming data through the reply and key-value converters.
 * All methods are static and share only the logger. A missing or unparsable reply yields an empty
 * GetReply rather than an exception.
 */
package com.pelvaro.cds.protobuf;

import com.pelvaro.cds.protocol.worker.dynamicdataquery.ArrayOfEndpointReference;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.ArrayOfKeyValuePairOfstringstring;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.ArrayOfServiceReference;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.EndpointReference;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.GetReply;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.GetRequest;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.KeyValuePairOfstringstring;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.QueryExpression;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.ServiceReference;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ProtobufIDynamicDataQuery 
{
    private static final Logger Log = Logger.getLogger(ProtobufIDynamicDataQuery.class);
    
    
    /**
     * Copies each protobuf key-value pair into a new endpoint pair, keeping list order. A null
     * list gives an empty array object, never null.
     */
    private static ArrayOfKeyValuePairOfstringstring Convert2CBPArrayOfKeyValuePairOfstringstring(List<CBPTypes.KeyValuePair> list) 
    {
        Log.trace("Enter Convert2CBPArrayOfKeyValuePairOfstringstring");
        ArrayOfKeyValuePairOfstringstring arrayPair = new ArrayOfKeyValuePairOfstringstring();
        if (list == null) 
        {
            return arrayPair;
        }

        for (CBPTypes.KeyValuePair pair : list) 
        {
            KeyValuePairOfstringstring kv = new KeyValuePairOfstringstring();
            kv.setKey(pair.getKey());
            kv.setValue(pair.getValue());
            arrayPair.getKeyValuePairOfstringstring().add(kv);
        }
        Log.trace("Exit Convert2CBPArrayOfKeyValuePairOfstringstring");
        return arrayPair;
    }

    /**
     * The argument must be non-null, since its getters are called directly; in ProxyGet it always
     * comes from parseFrom. Properties and timestamp are the only fields copied back.
     */
    private static GetReply Convert2CBPGetReply(CBPTypes.GetReply getReply) 
    {
        Log.trace("Enter Convert2CBPGetReply");
        GetReply reply = new GetReply();
        
        reply.setProperties(Convert2CBPArrayOfKeyValuePairOfstringstring(getReply.getPropertiesList()));
        reply.setTimestamp(ProtobufCommon.Convert2CBPString(getReply.getTimestamp()));
        Log.trace("Exit Convert2CBPGetReply");
        return reply;
    }

    private static CBPTypes.QueryExpression Convert2ProtobufQueryExpression(QueryExpression query) 
    {
        Log.trace("Enter Convert2ProtobufQueryExpression");

        // A null query becomes the default instance, so the message's properties list is empty.
        if (query == null) 
        {
            return CBPTypes.QueryExpression.getDefaultInstance();
        }
        
        CBPTypes.QueryExpression qExpression = CBPTypes.QueryExpression.newBuilder()
                .addAllProperties(ProtobufCommon.Convert2ProtobufStringList(query.getProperties()))
                .build();
        
        Log.trace("Exit Convert2ProtobufQueryExpression");
        return qExpression;
    }

    private static List<CBPTypes.ServiceReference> Convert2ProtobufServiceReference(ArrayOfServiceReference arrayOfServiceReference) 
    {
        Log.trace("Enter Convert2ProtobufServiceReference");
        List<CBPTypes.ServiceReference> services = new ArrayList<CBPTypes.ServiceReference>();
        
        if (arrayOfServiceReference == null) 
        {
            return services;
        }
        
        // Each service reference carries only its endpoints. A service with a null endpoint array
        // yields a reference with no endpoints, because Convert2ProtobufEndPoint returns an empty
        // list.
        for(ServiceReference service : arrayOfServiceReference.getServiceReference()) 
        {
            CBPTypes.ServiceReference pbServiceReference = CBPTypes.ServiceReference.newBuilder()
                    .addAllEndpoints(Convert2ProtobufEndPoint(service.getEndpoints()))
                    .build();
            services.add(pbServiceReference);
        }
        Log.trace("Exit Convert2ProtobufServiceReference");
        return services;
    }

    private static List<CBPTypes.EndpointReference> Convert2ProtobufEndPoint(ArrayOfEndpointReference arrayOfEndpointReference) 
    {
        Log.trace("Enter Convert2ProtobufEndPoint");
        List<CBPTypes.EndpointReference> endpointReferences = new ArrayList<CBPTypes.EndpointReference>();
        
        if (arrayOfEndpointReference == null) 
        {
            return endpointReferences;
        }
        
        // Each endpoint becomes one protobuf reference with its address, binding and contract, in
        // the same order as the input array.
        for (EndpointReference endpointReference : arrayOfEndpointReference.getEndpointReference()) 
        {
            CBPTypes.EndpointReference end = CBPTypes.EndpointReference.newBuilder()
                    .setAddress(ProtobufCommon.Convert2CBPString(endpointReference.getAddress()))
                    .setBinding(ProtobufCommon.Convert2CBPString(endpointReference.getBinding()))
                    .setContract(ProtobufCommon.Convert2CBPString(endpointReference.getContract()))
                    .build();
            endpointReferences.add(end);
        }
        Log.trace("Exit Convert2ProtobufEndPoint");
        return endpointReferences;
    }

    private static CBPTypes.GetRequest Convert2ProtobufGetRequest(GetRequest request) 
    {
        Log.trace("Enter Convert2ProtobufGetRequest");
        if (request == null) 
        {
            return CBPTypes.GetRequest.getDefaultInstance();
        }
        
        // Nested parts go through this class's converters, which return a default instance or an
        // empty list for null input. Scalar strings and integers go through ProtobufCommon
        // helpers.
        CBPTypes.GetRequest pbRequest = CBPTypes.GetRequest.newBuilder()
                .setQuery(Convert2ProtobufQueryExpression(request.getQuery()))
                .setQueryId(ProtobufCommon.Convert2ProtobufString(request.getQueryId()))
                .setControllerData(ProtobufCommon.Convert2ProtobufString(request.getControllerData()))
                .setStartFromTimestamp(ProtobufCommon.Convert2ProtobufString(request.getStartFromTimestamp()))
                .addAllSinkServices(Convert2ProtobufServiceReference(request.getSinkServices()))
                .setKeepAlivePeriod(ProtobufCommon.Convert2ProtobufInt(request.getKeepAlivePeriod()))
                .setCallbackDelay(ProtobufCommon.Convert2ProtobufInt(request.getCallbackDelay()))
                .setMinimumDelayBetweenCallbacks(ProtobufCommon.Convert2ProtobufInt(request.getMinimumDelayBetweenCallbacks()))
                .build();
        
        Log.trace("Exit Convert2ProtobufGetRequest");
        return pbRequest;
    }
    
    public static GetReply ProxyGet(GetRequest getRequest) 
    {
        Log.trace("Enter ProxyGet");
        // This empty reply is what callers get when nothing comes back or parsing fails. An empty
        // result therefore looks the same as a failure.
        GetReply result = new GetReply();

        CBPTypes.GetRequest request = Convert2ProtobufGetRequest(getRequest);

        // A null getRequest is still sent, as the default GetRequest produced by the converter.
        ProtobufMessage message = Uds.SendToBrokerAgent(
                ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.IDynamicDataQuery, CBPTypes.WorkerMethod.Get,
                        request.toByteString()));
        if (message == null) 
        {
            Log.info("get: Got zero byte or null reply from Broker Agent");
            return result;
        }

        try 
        {
            CBPTypes.GetReply resultMsg = CBPTypes.GetReply.parseFrom(message.getData());
            // The whole parsed reply is written to the trace log, including every property key and
            // value.
            Log.trace(resultMsg.toString());
            result = Convert2CBPGetReply(resultMsg);
        }
        catch (InvalidProtocolBufferException e) 
        {
            // A parse failure is logged but not rethrown, so result still holds the empty reply
            // created above.
            Log.error(e.getMessage());
            Log.debug(e);
        }
        Log.trace("Exit ProxyGet");
        return result;
    }

}
