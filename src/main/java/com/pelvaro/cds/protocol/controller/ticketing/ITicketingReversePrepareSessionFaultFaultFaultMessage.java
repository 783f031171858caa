/*
 * Checked exception for a Fault returned by the ReversePrepareSession operation, bound by
 * @WebFault to the Fault element of the CBP namespace; callers and the JAX-WS runtime reach the
 * detail bean through getFaultInfo.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class ITicketingReversePrepareSessionFaultFaultFaultMessage extends Exception {

    /**
     * Set only by the constructors that take a Fault, so getFaultInfo returns null for the other
     * three.
     */
    private Fault fault;

    public ITicketingReversePrepareSessionFaultFaultFaultMessage() {
        super();
    }

    public ITicketingReversePrepareSessionFaultFaultFaultMessage(String message) {
        super(message);
    }

    public ITicketingReversePrepareSessionFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public ITicketingReversePrepareSessionFaultFaultFaultMessage(String message, Fault fault) {
        super(message);
        this.fault = fault;
    }

    public ITicketingReversePrepareSessionFaultFaultFaultMessage(String message, Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public Fault getFaultInfo() {
        return this.fault;
    }
}
