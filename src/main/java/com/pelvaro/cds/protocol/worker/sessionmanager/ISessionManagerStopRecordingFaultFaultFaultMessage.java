package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.ws.WebFault;

/**
 * Checked exception for StopRecording, mapped to a SOAP fault with a Fault detail element.
 * getFaultInfo returns null unless a constructor taking a Fault was used.
 */
@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class ISessionManagerStopRecordingFaultFaultFaultMessage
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
    public ISessionManagerStopRecordingFaultFaultFaultMessage() {
    }

    /**
     * @param message
     */
    public ISessionManagerStopRecordingFaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * @param cause
     * @param message
     */
    public ISessionManagerStopRecordingFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param fault
     * @param message
     */
    public ISessionManagerStopRecordingFaultFaultFaultMessage(String message, Fault fault) {
        super(message);
        this.fault = fault;
    }

    /**
     * 
     * @param fault
     * @param message
     * @param cause
     */
    public ISessionManagerStopRecordingFaultFaultFaultMessage(String message, Fault fault, Throwable cause) {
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
