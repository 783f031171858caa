/*
 * Checked exception that JAX-WS raises for a fault reply to preLogoff, with an optional Fault
 * detail; the client main catches it around port.preLogoff.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class INotifyBrokerPreLogoffFaultFaultFaultMessage extends Exception {
    
    private com.pelvaro.cds.protocol.controller.notifybroker.Fault fault;

    public INotifyBrokerPreLogoffFaultFaultFaultMessage() {
        super();
    }
    
    public INotifyBrokerPreLogoffFaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public INotifyBrokerPreLogoffFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public INotifyBrokerPreLogoffFaultFaultFaultMessage(String message, com.pelvaro.cds.protocol.controller.notifybroker.Fault fault) {
        super(message);
        this.fault = fault;
    }

    public INotifyBrokerPreLogoffFaultFaultFaultMessage(String message, com.pelvaro.cds.protocol.controller.notifybroker.Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * Null for the three constructors without a Fault argument; otherwise the same object that was
     * passed in.
     */
    public com.pelvaro.cds.protocol.controller.notifybroker.Fault getFaultInfo() {
        return this.fault;
    }
}
