/*
 * Checked exception that JAX-WS raises for a Fault returned by the GetServiceDetails operation;
 * @WebFault binds it to the Fault element of the CBP namespace, and the runtime reads the fault
 * detail bean through getFaultInfo.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class ITicketingGetServiceDetailsFaultFaultFaultMessage extends Exception {

    /**
     * Detail bean; stays null unless one of the two Fault-taking constructors set it.
     */
    private Fault fault;

    public ITicketingGetServiceDetailsFaultFaultFaultMessage() {
        super();
    }

    public ITicketingGetServiceDetailsFaultFaultFaultMessage(String message) {
        super(message);
    }

    public ITicketingGetServiceDetailsFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public ITicketingGetServiceDetailsFaultFaultFaultMessage(String message, Fault fault) {
        super(message);
        this.fault = fault;
    }

    public ITicketingGetServiceDetailsFaultFaultFaultMessage(String message, Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public Fault getFaultInfo() {
        return this.fault;
    }
}
