package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.ws.WebFault;

/**
 * Checked exception mapped to a SOAP fault whose detail element is Fault in the CBP namespace.
 * getFaultInfo returns that detail. It is null when the exception was built by a constructor that
 * takes no Fault.
 */
@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class ISessionManagerGetRecordingStatusFaultFaultFaultMessage
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private Fault fault;

    /**
     * Leaves both the message and the fault detail null.
     */
    public ISessionManagerGetRecordingStatusFaultFaultFaultMessage() {
    }

    /**
     * @param message
     */
    public ISessionManagerGetRecordingStatusFaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * @param cause
     * @param message
     */
    public ISessionManagerGetRecordingStatusFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param fault
     * @param message
     */
    public ISessionManagerGetRecordingStatusFaultFaultFaultMessage(String message, Fault fault) {
        super(message);
        this.fault = fault;
    }

    /**
     * 
     * @param fault
     * @param message
     * @param cause
     */
    public ISessionManagerGetRecordingStatusFaultFaultFaultMessage(String message, Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.pelvaro.cds.protocol.worker.sessionmanager.Fault
     */
    public Fault getFaultInfo() {
        return this.fault;
    }

}
