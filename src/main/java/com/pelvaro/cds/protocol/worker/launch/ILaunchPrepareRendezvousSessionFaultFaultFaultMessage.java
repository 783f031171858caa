/*
 * Checked exception for a fault from the prepareRendezvousSession operation. It carries the
 * message and cause like any Exception, plus an optional Fault detail object holding the fault's
 * message and reason.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class ILaunchPrepareRendezvousSessionFaultFaultFaultMessage extends Exception {
    
    /**
     * Set only by the two constructors that take a Fault.
     */
    private Fault fault;

    public ILaunchPrepareRendezvousSessionFaultFaultFaultMessage() {
        super();
    }
    
    public ILaunchPrepareRendezvousSessionFaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public ILaunchPrepareRendezvousSessionFaultFaultFaultMessage(String message, java.lang.Throwable cause) {
        super(message, cause);
    }

    public ILaunchPrepareRendezvousSessionFaultFaultFaultMessage(String message, Fault fault) {
        super(message);
        this.fault = fault;
    }

    public ILaunchPrepareRendezvousSessionFaultFaultFaultMessage(String message, Fault fault, java.lang.Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * Returns null when the exception was built by a constructor that takes no Fault.
     */
    public Fault getFaultInfo() {
        return this.fault;
    }
}
