/*
 * Checked exception for a SOAP fault whose detail is a Fault bean. @WebFault names the detail
 * element and its namespace, so the JAX-WS runtime can map a fault message to and from this class.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IQueryAgentQueryAllSessionsFaultFaultFaultMessage
    extends Exception
{

    /**
     * The fault detail. It stays null when a constructor without a Fault argument is used, so
     * getFaultInfo may return null.
     */
    private Fault fault;

    public IQueryAgentQueryAllSessionsFaultFaultFaultMessage() {
    }

    public IQueryAgentQueryAllSessionsFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IQueryAgentQueryAllSessionsFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Keeps the Fault detail and uses the message as the exception text.
     */
    public IQueryAgentQueryAllSessionsFaultFaultFaultMessage(String message, Fault faultInfo) {
        super(message);
        this.fault = faultInfo;
    }

    public IQueryAgentQueryAllSessionsFaultFaultFaultMessage(String message, Fault faultInfo, Throwable cause) {
        super(message, cause);
        this.fault = faultInfo;
    }

    public Fault getFaultInfo() {
        return this.fault;
    }

}
