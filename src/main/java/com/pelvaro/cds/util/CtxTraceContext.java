/*
 * Keeps a transaction id and W3C trace headers per thread in a ThreadLocal, so code on the same
 * thread can read them without passing them along. Call reset before getInstance; unload drops the
 * thread's entry.
 */
package com.pelvaro.cds.util;

public class CtxTraceContext {

    private String transactionId;
    private String traceParent;
    private String traceState;

    private static final ThreadLocal<CtxTraceContext> INSTANCE = new ThreadLocal<CtxTraceContext>();

    public static void reset() {
        INSTANCE.set(new CtxTraceContext());
    }

    public static void unload() {
        INSTANCE.remove();
    }

    /**
     * Returns null on a thread where reset has not run since creation or the last unload.
     */
    public static CtxTraceContext getInstance() {
        return INSTANCE.get();
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTraceParent(String traceParent) {
        this.traceParent = traceParent;
    }

    public String getTraceParent() {
        return traceParent;
    }

    public void setTraceState(String traceState) {
        this.traceState = traceState;
    }

    public String getTraceState() {
        return traceState;
    }
}
