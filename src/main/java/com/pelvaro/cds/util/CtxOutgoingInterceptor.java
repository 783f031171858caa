/*
 * In the send phase, stores the current time in milliseconds on the exchange, so the incoming
 * interceptor can measure the round trip of that same exchange.
 */
package com.pelvaro.cds.util;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;

public class CtxOutgoingInterceptor extends AbstractPhaseInterceptor<Message> {
	
  public CtxOutgoingInterceptor() {
    super(Phase.SEND);
  }

  @Override
  public void handleMessage(Message msg) throws Fault {
    // read back by CtxIncomingInterceptor to measure the call duration
    msg.getExchange().put("com.pelvaro.cds.util.outboundtime", System.currentTimeMillis());
  }
}
