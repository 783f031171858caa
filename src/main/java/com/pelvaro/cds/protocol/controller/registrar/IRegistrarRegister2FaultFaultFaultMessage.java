/*
 * Checked exception that the Register2 operation of IRegistrar declares. JAX-WS maps the SOAP
 * fault element named Fault onto it, and the fault's detail object is returned by getFaultInfo.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IRegistrarRegister2FaultFaultFaultMessage extends Exception {
    
    /**
     * Stays null when the exception is built with one of the first three constructors, so
     * getFaultInfo can return null.
     */
    private Fault fault;

    public IRegistrarRegister2FaultFaultFaultMessage() {
        super();
    }
    
    public IRegistrarRegister2FaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public IRegistrarRegister2FaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IRegistrarRegister2FaultFaultFaultMessage(String message, Fault fault) {
        super(message);
        this.fault = fault;
    }

    public IRegistrarRegister2FaultFaultFaultMessage(String message, Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public Fault getFaultInfo() {
        return this.fault;
    }
}
