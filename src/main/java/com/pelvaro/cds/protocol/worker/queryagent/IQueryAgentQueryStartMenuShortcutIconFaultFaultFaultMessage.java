/*
 * Checked exception that carries a SOAP fault's Fault detail bean. @WebFault gives the detail
 * element name and namespace, so the JAX-WS runtime can convert between this exception and the
 * fault message.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage
    extends Exception
{

    /**
     * Fault detail reported by getFaultInfo. It is null unless the instance was built through a
     * constructor that takes a Fault argument.
     */
    private Fault fault;

    public IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage() {
    }

    public IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage(String message, Fault faultInfo) {
        super(message);
        this.fault = faultInfo;
    }

    public IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage(String message, Fault faultInfo, Throwable cause) {
        super(message, cause);
        this.fault = faultInfo;
    }

    public Fault getFaultInfo() {
        return this.fault;
    }

}
