/*
 * Copies the transaction id and W3C trace headers of each incoming SOAP message into a fresh
 * per-thread CtxTraceContext. handleMessage resets the context, then matches every header by
 * qualified name and uses getHeaderValue to pull out the text of the first child of a DOM header
 * element.
 */
package com.pelvaro.cds.util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.headers.Header;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class CtxTraceContextInterceptor extends AbstractSoapInterceptor {
    private static final Logger Log = Logger.getLogger(CtxTraceContextInterceptor.class);

    private static final Set<QName> HEADERS;
    /**
     * A header is recognised only when both the namespace URI and the local part match, since
     * QName equality compares the two.
     */
    private static final QName TransactionId = new QName("http://www.pelvaro.com/fmaplatform/CitrixTransactionId",
            "Citrix-TransactionId");
    private static final QName TraceParent = new QName("https://www.w3.org/TR/trace-context/", "traceparent");
    private static final QName TraceState = new QName("https://www.w3.org/TR/trace-context/", "tracestate");
    static {
        HEADERS = new HashSet<>();
        HEADERS.add(TransactionId);
        HEADERS.add(TraceParent);
        HEADERS.add(TraceState);
    }

    public CtxTraceContextInterceptor() {
        // The PRE_PROTOCOL phase fills the context before interceptors in later phases run.
        super(Phase.PRE_PROTOCOL);
    }

    @Override
    public void handleMessage(SoapMessage message) throws Fault {
        // Resetting first discards values a pooled thread kept from an earlier message, so a
        // header absent here reads as null, not stale.
        CtxTraceContext.reset();
        CtxTraceContext traceContext = CtxTraceContext.getInstance();

        @SuppressWarnings("unchecked")
        List<Header> list = message.getHeaders();
        for (Header h : list) {
            if (TransactionId.equals(h.getName())) {
                String val = getHeaderValue(h);
                // A null or empty value leaves the field as it was (null after reset); a repeated
                // header with text overwrites the earlier one.
                if (!StringUtils.isEmpty(val)) {
                    traceContext.setTransactionId(val);
                }
            } else if (TraceParent.equals(h.getName())) {
                String val = getHeaderValue(h);

                if (!StringUtils.isEmpty(val)) {
                    traceContext.setTraceParent(val);
                }
            } else if (TraceState.equals(h.getName())) {
                String val = getHeaderValue(h);

                if (!StringUtils.isEmpty(val)) {
                    traceContext.setTraceState(val);
                }
            }
        }
    }

    private String getHeaderValue(Header header) {
        Object obj = header.getObject();
        if (obj instanceof Element) {
            Element el = (Element) obj;
            Log.trace(String.format("processing SoapHeader %s:%s", header.getName(), el.getTextContent()));
            if (el.hasChildNodes()) {
                Node node = el.getFirstChild();
                // Only the first child counts: for <x>abc</x> that is the text node "abc", but if
                // it is an element, the value is null.
                if (node instanceof Text) {
                    Log.trace(String.format("resolved header value: %s", node.getTextContent()));
                    return node.getTextContent();
                } else {
                    Log.trace(String.format("can't resolve header value:'%s', type %s ", node.getTextContent(),
                            node.getClass().toString()));
                }
            }
        }

        return null;
    }
}
