/*
 * Checked exception mapped by @WebFault to the SOAP fault element Fault in the CBP namespace,
 * carrying the fault detail as a Fault bean.
 */
package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class ISessionManagerSendMessageFaultFaultFaultMessage
    extends Exception
{

    /**
     * This stays null when one of the first three constructors is used.
     */
    private Fault fault;

    public ISessionManagerSendMessageFaultFaultFaultMessage() {
        super();
    }

    public ISessionManagerSendMessageFaultFaultFaultMessage(String message) {
        super(message);
    }

    public ISessionManagerSendMessageFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public ISessionManagerSendMessageFaultFaultFaultMessage(String message, Fault fault) {
        super(message);
        this.fault = fault;
    }

    public ISessionManagerSendMessageFaultFaultFaultMessage(String message, Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * JAX-WS reads the fault detail through this getter, and it returns null unless a Fault was
     * passed in.
     */
    public Fault getFaultInfo() {
        return this.fault;
    }

}
