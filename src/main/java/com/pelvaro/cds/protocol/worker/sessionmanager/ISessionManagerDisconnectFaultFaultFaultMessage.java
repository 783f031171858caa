/*
 * Checked exception that JAX-WS maps to and from the SOAP fault of the Disconnect operation, whose
 * detail is the Fault element in the service namespace. The exception message and the Fault bean
 * are held apart: getMessage gives the fault text, and getFaultInfo gives the detail.
 */
package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class ISessionManagerDisconnectFaultFaultFaultMessage extends Exception {

    /**
     * Stays null when one of the first three constructors is used, so getFaultInfo then returns
     * null and callers must check before reading reason or message.
     */
    private com.pelvaro.cds.protocol.worker.sessionmanager.Fault fault;

    public ISessionManagerDisconnectFaultFaultFaultMessage() {
        super();
    }

    public ISessionManagerDisconnectFaultFaultFaultMessage(String message) {
        super(message);
    }

    public ISessionManagerDisconnectFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public ISessionManagerDisconnectFaultFaultFaultMessage(String message,
                    com.pelvaro.cds.protocol.worker.sessionmanager.Fault fault) {
        super(message);
        this.fault = fault;
    }

    public ISessionManagerDisconnectFaultFaultFaultMessage(String message,
                    com.pelvaro.cds.protocol.worker.sessionmanager.Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public com.pelvaro.cds.protocol.worker.sessionmanager.Fault getFaultInfo() {
        return this.fault;
    }
}
