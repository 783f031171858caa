/*
 * Checked exception raised for faults of the LogOff operation. It pairs the usual exception
 * message with a Fault bean, and @WebFault binds that bean to the Fault detail element so JAX-WS
 * can marshal it.
 */
package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class ISessionManagerLogOffFaultFaultFaultMessage extends Exception {

    /**
     * Holds the fault detail, meaning an optional message and an ErrorType reason. It is set only
     * by the two constructors that take a Fault, so it is null otherwise.
     */
    private com.pelvaro.cds.protocol.worker.sessionmanager.Fault fault;

    public ISessionManagerLogOffFaultFaultFaultMessage() {
        super();
    }

    public ISessionManagerLogOffFaultFaultFaultMessage(String message) {
        super(message);
    }

    public ISessionManagerLogOffFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public ISessionManagerLogOffFaultFaultFaultMessage(String message,
                    com.pelvaro.cds.protocol.worker.sessionmanager.Fault fault) {
        super(message);
        this.fault = fault;
    }

    public ISessionManagerLogOffFaultFaultFaultMessage(String message,
                    com.pelvaro.cds.protocol.worker.sessionmanager.Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public com.pelvaro.cds.protocol.worker.sessionmanager.Fault getFaultInfo() {
        return this.fault;
    }
}
