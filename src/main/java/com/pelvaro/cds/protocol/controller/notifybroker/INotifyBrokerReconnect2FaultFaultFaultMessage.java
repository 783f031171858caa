/*
 * Raised by Reconnect2 on INotifyBroker when the broker replies with a CBP Fault; the fault's
 * Message and Reason are kept in a Fault bean for the caller.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class INotifyBrokerReconnect2FaultFaultFaultMessage extends Exception {
    
    /**
     * Stays null unless one of the two Fault-taking constructors was used, so code that reads
     * getFaultInfo has to check for null first.
     */
    private com.pelvaro.cds.protocol.controller.notifybroker.Fault fault;

    public INotifyBrokerReconnect2FaultFaultFaultMessage() {
        super();
    }
    
    public INotifyBrokerReconnect2FaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public INotifyBrokerReconnect2FaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public INotifyBrokerReconnect2FaultFaultFaultMessage(String message, com.pelvaro.cds.protocol.controller.notifybroker.Fault fault) {
        super(message);
        this.fault = fault;
    }

    public INotifyBrokerReconnect2FaultFaultFaultMessage(String message, com.pelvaro.cds.protocol.controller.notifybroker.Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public com.pelvaro.cds.protocol.controller.notifybroker.Fault getFaultInfo() {
        return this.fault;
    }
}
