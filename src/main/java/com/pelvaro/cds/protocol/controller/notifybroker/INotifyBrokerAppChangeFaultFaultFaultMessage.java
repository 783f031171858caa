package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.ws.WebFault;

/**
 * Checked exception for AppChange faults. The detail element named Fault in the CBP namespace
 * binds to the Fault bean held here.
 */
@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class INotifyBrokerAppChangeFaultFaultFaultMessage extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private Fault fault;

    public INotifyBrokerAppChangeFaultFaultFaultMessage() {
        super();
    }

    /**
     * 
     * @param message
     */
    public INotifyBrokerAppChangeFaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public INotifyBrokerAppChangeFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param fault
     */
    public INotifyBrokerAppChangeFaultFaultFaultMessage(String message, Fault fault) {
        super(message);
        this.fault = fault;
    }

    /**
     * 
     * @param message
     * @param fault
     * @param cause
     */
    public INotifyBrokerAppChangeFaultFaultFaultMessage(String message, Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * 
     * @return
     *     returns fault bean: Fault
     */
    public Fault getFaultInfo() {
        // Returns null when the exception was built by a constructor that takes no Fault argument.
        return fault;
    }

}
