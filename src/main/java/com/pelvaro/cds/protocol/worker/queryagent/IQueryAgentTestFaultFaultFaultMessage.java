/*
 * Checked exception for a SOAP fault with a Fault detail bean. The @WebFault annotation names the
 * detail element, which lets the JAX-WS runtime map between the fault and this class.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IQueryAgentTestFaultFaultFaultMessage
    extends Exception
{

    /**
     * Null unless one of the two constructors that take a Fault is used; getFaultInfo returns it
     * unchanged.
     */
    private Fault fault;

    public IQueryAgentTestFaultFaultFaultMessage() {
    }

    public IQueryAgentTestFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IQueryAgentTestFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IQueryAgentTestFaultFaultFaultMessage(String message, Fault faultInfo) {
        super(message);
        this.fault = faultInfo;
    }

    public IQueryAgentTestFaultFaultFaultMessage(String message, Fault faultInfo, Throwable cause) {
        super(message, cause);
        this.fault = faultInfo;
    }

    public Fault getFaultInfo() {
        return this.fault;
    }

}
