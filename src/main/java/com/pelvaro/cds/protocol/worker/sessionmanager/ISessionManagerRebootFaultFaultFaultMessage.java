/*
 * Checked exception thrown by reboot when the service answers with a fault. @WebFault ties it to
 * the Fault detail element, and getFaultInfo returns the bean given at construction, holding an
 * optional text and an ErrorType reason.
 */
package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class ISessionManagerRebootFaultFaultFaultMessage extends Exception {

    private com.pelvaro.cds.protocol.worker.sessionmanager.Fault fault;

    public ISessionManagerRebootFaultFaultFaultMessage() {
        super();
    }

    public ISessionManagerRebootFaultFaultFaultMessage(String message) {
        super(message);
    }

    public ISessionManagerRebootFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public ISessionManagerRebootFaultFaultFaultMessage(String message,
                    com.pelvaro.cds.protocol.worker.sessionmanager.Fault fault) {
        super(message);
        this.fault = fault;
    }

    public ISessionManagerRebootFaultFaultFaultMessage(String message,
                    com.pelvaro.cds.protocol.worker.sessionmanager.Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * Returns the stored bean itself rather than a copy, so changes made through it affect this
     * exception. The result is null unless a Fault was passed in.
     */
    public com.pelvaro.cds.protocol.worker.sessionmanager.Fault getFaultInfo() {
        return this.fault;
    }
}
