/*
 * Checked exception for a SOAP fault carrying a Fault detail bean. Through the @WebFault element
 * name and namespace, the JAX-WS runtime maps the fault message to this class and back.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IQueryAgentQueryUsersFaultFaultFaultMessage
    extends Exception
{

    /**
     * Holds the detail bean; the no-argument, message-only and message-with-cause constructors
     * leave it null.
     */
    private Fault fault;

    public IQueryAgentQueryUsersFaultFaultFaultMessage() {
    }

    public IQueryAgentQueryUsersFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IQueryAgentQueryUsersFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IQueryAgentQueryUsersFaultFaultFaultMessage(String message, Fault faultInfo) {
        super(message);
        this.fault = faultInfo;
    }

    public IQueryAgentQueryUsersFaultFaultFaultMessage(String message, Fault faultInfo, Throwable cause) {
        super(message, cause);
        this.fault = faultInfo;
    }

    public Fault getFaultInfo() {
        return this.fault;
    }

}
