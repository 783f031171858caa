/*
 * Logs each received response at trace level with its endpoint address, operation name and elapsed
 * milliseconds. It works out the elapsed time from the send time that CtxOutgoingInterceptor
 * stored on the same exchange, and runs in the receive phase.
 */
package com.pelvaro.cds.util;

import com.pelvaro.cds.common.ControllerConnectionFactory;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;
import org.apache.log4j.Logger;

import javax.xml.ws.handler.MessageContext;

public class CtxIncomingInterceptor extends AbstractPhaseInterceptor<Message> {
	
  private static final Logger Log = Logger.getLogger(ControllerConnectionFactory.class);

  public CtxIncomingInterceptor() {
    super(Phase.RECEIVE);
  }

  @Override
  public void handleMessage(Message msg) throws Fault {
    // String concatenation turns a missing address into the text "null" instead of failing.
    String requestURI = "" + msg.getExchange().getOutMessage().get(Message.ENDPOINT_ADDRESS);
    Object wsdlOperation = msg.getExchange().get(MessageContext.WSDL_OPERATION);
    String operation = (wsdlOperation == null) ? null : "" + wsdlOperation;
    // send time stored by CtxOutgoingInterceptor
    Long outboundTime = (Long) msg.getExchange().remove("com.pelvaro.cds.util.outboundtime");

    // Keeps only the text after the last '}', so "{urn:a}getX" becomes "getX". With no '}', the
    // whole name is kept.
    Log.trace(String.format("RequestURI: %s.%s, duration: %s",
        requestURI,
        (operation == null) ? "Not Found" : operation.substring(operation.lastIndexOf('}') + 1),
        (outboundTime == null) ? "Not Found" : System.currentTimeMillis()- outboundTime + "ms"
    ));
  }

}
