/*
 * Checked exception that wraps a SOAP fault whose detail is a Fault bean. The @WebFault element
 * name and namespace let the JAX-WS runtime build this exception from an incoming fault and turn
 * it back into one.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage
    extends Exception
{

    /**
     * Only the two constructors that take a Fault set this detail; the other three leave it null,
     * and getFaultInfo returns it as is.
     */
    private Fault fault;

    public IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage() {
    }

    public IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage(String message, Fault faultInfo) {
        super(message);
        this.fault = faultInfo;
    }

    public IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage(String message, Fault faultInfo, Throwable cause) {
        super(message, cause);
        this.fault = faultInfo;
    }

    public Fault getFaultInfo() {
        return this.fault;
    }

}
