/*
 * Checked exception for the Set operation's SOAP fault. It carries an optional Fault bean, which
 * getFaultInfo exposes as the fault detail.
 */
package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IConfigurationSetFaultFaultFaultMessage extends Exception {

    private Fault fault;

    public IConfigurationSetFaultFaultFaultMessage() {
        super();
    }

    public IConfigurationSetFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IConfigurationSetFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Only this constructor and the next one attach a Fault. The other three leave it unset, so
     * getFaultInfo returns null for them.
     */
    public IConfigurationSetFaultFaultFaultMessage(String message, Fault fault) {
        super(message);
        this.fault = fault;
    }

    public IConfigurationSetFaultFaultFaultMessage(String message, Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public Fault getFaultInfo() {
        return this.fault;
    }
}
