/*
 * Checked exception that a failed PrepareAppSession call raises on the client, or that the server
 * throws to send a SOAP fault. It carries a message, an optional cause and the Fault detail
 * object. getFaultInfo returns that Fault, which stays null for the constructors that take none.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class ILaunchPrepareAppSessionFaultFaultFaultMessage extends Exception {
    
    private Fault fault;

    public ILaunchPrepareAppSessionFaultFaultFaultMessage() {
        super();
    }
    
    public ILaunchPrepareAppSessionFaultFaultFaultMessage(String message) {
        super(message);
    }
    public ILaunchPrepareAppSessionFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public ILaunchPrepareAppSessionFaultFaultFaultMessage(String message, Fault fault) {
        super(message);
        this.fault = fault;
    }

    public ILaunchPrepareAppSessionFaultFaultFaultMessage(String message, Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public Fault getFaultInfo() {
        return this.fault;
    }
}
