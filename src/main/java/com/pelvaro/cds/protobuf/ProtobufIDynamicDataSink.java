package com.pelvaro.cds.protobuf;

import com.pelvaro.cds.protocol.controller.dynamicdatasink.ArrayOfKeyValuePairOfstringstring;
import com.pelvaro.cds.protocol.controller.dynamicdatasink.IDynamicDataSink;
import com.pelvaro.cds.protocol.controller.dynamicdatasink.IDynamicDataSinkNotifyFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.dynamicdatasink.KeyValuePairOfstringstring;
import com.pelvaro.cds.protocol.controller.dynamicdatasink.NotifyReply;
import com.pelvaro.cds.protocol.controller.dynamicdatasink.NotifyRequest;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.xdl.juds.UnixDomainSocket;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.OutputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;

/**
 * Handles the IDynamicDataSink interface.
 */
public class ProtobufIDynamicDataSink {
  private final static Logger Log = Logger.getLogger(ProtobufIDynamicDataSink.class);

  /**
   * Creates a channel for the given services and the IDynamicDataSink interface.
   * @param services The data adapter's services.
   * @return ControllerChannel
   */
  private static IDynamicDataSink createConnection(List<ServiceReference> services) {
    // The factory is asked for an IDynamicDataSink channel, so the cast matches the interface
    // class passed in.
    IDynamicDataSink iDynamicDataSink = ProtobufCbp.getInformationManager().getControllerChannelFactory().createControllerChannel(
        IDynamicDataSink.class, services);
    return iDynamicDataSink;
  }

  /**
   * Converts an array of key value pairs in protobuf format to an array of key value pairs in CBP format.
   * @param keyValuePairs The array of key value pairs in protobuf format.
   * @return ArrayOfKeyValuePairOfstringstring The array of key value pairs in CBP format.
   */
  private static ArrayOfKeyValuePairOfstringstring Convert2CBPArrayOfKeyValuePairOfstringstring(
      List<CBPTypes.KeyValuePair> keyValuePairs) {
    Log.trace("Enter Convert2CBPArrayOfKeyValuePairOfstringstring");
    ArrayOfKeyValuePairOfstringstring ArrayOfKeyValuePairOfstringstring = new ArrayOfKeyValuePairOfstringstring();
    // Pairs keep their input order, and an empty list yields an empty CBP array rather than null.
    for (CBPTypes.KeyValuePair keyValuePair : keyValuePairs) {
      KeyValuePairOfstringstring KeyValuePairOfstringstring = new KeyValuePairOfstringstring();
      KeyValuePairOfstringstring.setKey(ProtobufCommon.Convert2CBPString(keyValuePair.getKey()));
      KeyValuePairOfstringstring.setValue(ProtobufCommon.Convert2CBPString(keyValuePair.getValue()));
      ArrayOfKeyValuePairOfstringstring.getKeyValuePairOfstringstring().add(KeyValuePairOfstringstring);
    }
    Log.trace("Exit Convert2CBPArrayOfKeyValuePairOfstringstring");
    return ArrayOfKeyValuePairOfstringstring;
  }

  /**
   * Converts a notify request in protobuf format to a notify request in CBP format.
   * @param bzNotifyRequest The notify request in protobuf format.
   * @return NotifyRequest The notify request in CBP format.
   */
  private static NotifyRequest Convert2CBPNotifyRequest(CBPTypes.NotifyRequest bzNotifyRequest) {
    Log.trace("Enter Convert2CBPNotifyRequest");
    NotifyRequest CBPNotifyRequest = new NotifyRequest();
    CBPNotifyRequest.setQueryId(ProtobufCommon.Convert2CBPString(bzNotifyRequest.getQueryId()));
    CBPNotifyRequest.setControllerData(ProtobufCommon.Convert2CBPString(bzNotifyRequest.getControllerData()));
    CBPNotifyRequest.setTimeStamp(ProtobufCommon.Convert2CBPString(bzNotifyRequest.getTimeStamp()));
    CBPNotifyRequest.setPreviousTimeStamp(ProtobufCommon.Convert2CBPString(bzNotifyRequest.getPreviousTimeStamp()));
    CBPNotifyRequest.setProperties(Convert2CBPArrayOfKeyValuePairOfstringstring(bzNotifyRequest.getPropertiesList()));
    Log.trace("Exit Convert2CBPNotifyRequest");
    return CBPNotifyRequest;
  }
    
  /**
   * Processes a Notify request and writes the reply to the socket.
   * @param bzNotifyRequest The notify request in protobuf format
   * @param socket The socket to write the reply to
   */
  private static void ProcessNotifyRequest(CBPTypes.NotifyRequest bzNotifyRequest, UnixDomainSocket socket) {
    Log.trace("Enter ProcessNotifyRequest");
    
    OutputStream outputStream = socket.getOutputStream();

    // Received protobuf, and need to call via CBP, so first convert to CBP.
    NotifyRequest cbpNotifyRequest = null;
    cbpNotifyRequest = Convert2CBPNotifyRequest(bzNotifyRequest);

    // Create connection
    List<com.pelvaro.cds.protocol.controller.registrar.ServiceReference> dynamicDataSinks = ProtobufIRegistrar.Convert2CBPServiceReferences(bzNotifyRequest.getServicesList()).getServiceReference();
    // A new channel is created for every Notify request from the services carried in that request.
    IDynamicDataSink iDynamicDataSink = createConnection(dynamicDataSinks);
    
    // Call CBP
    NotifyReply cbpNotifyReply = null;
    try {
      // A notify fault is only logged. cbpNotifyReply then stays null and a default reply is still
      // sent, so the peer gets an answer either way. Other exceptions propagate, and then nothing
      // is written.
      cbpNotifyReply = iDynamicDataSink.notify(cbpNotifyRequest);
    }
    catch (IDynamicDataSinkNotifyFaultFaultFaultMessage e) {
      Log.error(String.format("ProcessNotifyRequest: Error calling notify, Error: %s", e.getMessage()));
      Log.debug("Exception: ", e);
    }
    
    // Convert the reply back to protobuf; a missing reply becomes the default instance.
    CBPTypes.NotifyReply protobufNotifyReply = Convert2ProtobufNotifyReply(cbpNotifyReply);

    // This write runs on both the success and the fault path. A default reply with no fields set
    // serializes to an empty byte array, so the reader must accept a zero-length reply.
    Uds.writeAll(outputStream, protobufNotifyReply.toByteArray());
    
    Log.trace("Exit ProcessNotifyRequest");
  }

  /**
   * Processes an IDynamicDataSink message
   * @param ProtobufMessage The message
   * @param socket The socket to reply on
   * @throws InvalidProtocolBufferException 
   * @throws ParserConfigurationException 
   */
  public static void ProcessIDynamicDataSinkMessage(CBPTypes.ToControllerMessage ProtobufMessage, UnixDomainSocket socket) throws InvalidProtocolBufferException, ParserConfigurationException {
    Log.trace("Enter ProcessIDynamicDataSinkMessage");

    switch (ProtobufMessage.getMethod()) {
      case Notify: {
        // Malformed data makes parseFrom throw InvalidProtocolBufferException to the caller before
        // any reply is written.
        CBPTypes.NotifyRequest notifyRequest = CBPTypes.NotifyRequest.parseFrom(ProtobufMessage.getData());
        ProcessNotifyRequest(notifyRequest, socket);
        break;
      }
      // Unknown methods are only logged. Nothing is written to the socket, so a peer waiting for a
      // reply gets none from here.
      default: {
        Log.warn(String.format("Method %s not in IDynamicDataSink interface.", ProtobufMessage.getMethod().toString()));
        break;
      }
    }

    Log.trace("Exit ProcessIDynamicDataSinkMessage");
  }
  
  public static CBPTypes.NotifyReply Convert2ProtobufNotifyReply(NotifyReply cbpNotifyReply) {
    Log.trace("Enter Convert2ProtobufNotifyReply");
    // A missing reply maps to the default instance, where cancelRegistration is false and
    // keepAlivePeriod holds its field default.
    if (cbpNotifyReply == null) {
      return CBPTypes.NotifyReply.getDefaultInstance();
    }
    CBPTypes.NotifyReply protobufNotifyReplyBuilder = CBPTypes.NotifyReply.newBuilder()
        .setCancelRegistration(cbpNotifyReply.isCancelRegistration())
        .setKeepAlivePeriod(ProtobufCommon.Convert2ProtobufInt(cbpNotifyReply.getKeepAlivePeriod()))
        .build();
    Log.trace("Exit Convert2ProtobufNotifyReply");
    return protobufNotifyReplyBuilder;
  }
  
}
