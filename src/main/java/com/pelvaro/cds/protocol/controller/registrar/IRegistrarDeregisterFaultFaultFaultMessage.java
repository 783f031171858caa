package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IRegistrarDeregisterFaultFaultFaultMessage
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private Fault fault;

    /**
     * Constructors without a faultInfo argument leave the detail null.
     */
    public IRegistrarDeregisterFaultFaultFaultMessage() {
        super();
    }

    /**
     * 
     * @param message
     */
    public IRegistrarDeregisterFaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public IRegistrarDeregisterFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public IRegistrarDeregisterFaultFaultFaultMessage(String message, Fault faultInfo) {
        super(message);
        this.fault = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public IRegistrarDeregisterFaultFaultFaultMessage(String message, Fault faultInfo, Throwable cause) {
        super(message, cause);
        this.fault = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.pelvaro.cds.protocol.controller.registrar.Fault
     */
    public Fault getFaultInfo() {
        // Null unless built with a Fault; check before reading message or reason.
        return fault;
    }

}
