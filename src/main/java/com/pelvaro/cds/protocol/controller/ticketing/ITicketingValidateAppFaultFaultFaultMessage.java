/*
 * The checked exception for ValidateApp faults, thrown from validateApp and caught by callers such
 * as the command-line client. It pairs a message and an optional cause with an optional Fault
 * detail exposed through getFaultInfo. That detail is null unless a Fault-taking constructor was
 * used.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class ITicketingValidateAppFaultFaultFaultMessage extends Exception {
    private Fault fault;

    public ITicketingValidateAppFaultFaultFaultMessage() {
        super();
    }

    public ITicketingValidateAppFaultFaultFaultMessage(String message) {
        super(message);
    }

    public ITicketingValidateAppFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);

    }

    public ITicketingValidateAppFaultFaultFaultMessage(String message, Fault fault) {
        super(message);
        this.fault = fault;
    }

    public ITicketingValidateAppFaultFaultFaultMessage(String message, Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * Returns the Fault detail, or null when no Fault was given.
     */
    public Fault getFaultInfo() {
        return this.fault;
    }
}
