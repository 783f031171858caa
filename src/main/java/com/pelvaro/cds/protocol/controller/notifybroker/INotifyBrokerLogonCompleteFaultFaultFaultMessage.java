/*
 * Checked exception mapped by @WebFault to the fault reply of the logonComplete operation, holding
 * an optional Fault detail; the client main catches it around port.logonComplete.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class INotifyBrokerLogonCompleteFaultFaultFaultMessage extends Exception {
    
    private com.pelvaro.cds.protocol.controller.notifybroker.Fault fault;

    public INotifyBrokerLogonCompleteFaultFaultFaultMessage() {
        super();
    }
    
    public INotifyBrokerLogonCompleteFaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public INotifyBrokerLogonCompleteFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public INotifyBrokerLogonCompleteFaultFaultFaultMessage(String message, com.pelvaro.cds.protocol.controller.notifybroker.Fault fault) {
        super(message);
        this.fault = fault;
    }

    public INotifyBrokerLogonCompleteFaultFaultFaultMessage(String message, com.pelvaro.cds.protocol.controller.notifybroker.Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * Returns the Fault given at construction, or null when the exception was built with only a
     * message or a cause.
     */
    public com.pelvaro.cds.protocol.controller.notifybroker.Fault getFaultInfo() {
        return this.fault;
    }
}
