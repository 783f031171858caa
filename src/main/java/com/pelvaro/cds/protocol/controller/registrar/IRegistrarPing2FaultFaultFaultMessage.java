package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IRegistrarPing2FaultFaultFaultMessage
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
    public IRegistrarPing2FaultFaultFaultMessage() {
        super();
    }

    /**
     * 
     * @param message
     */
    public IRegistrarPing2FaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public IRegistrarPing2FaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public IRegistrarPing2FaultFaultFaultMessage(String message, Fault faultInfo) {
        super(message);
        this.fault = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public IRegistrarPing2FaultFaultFaultMessage(String message, Fault faultInfo, Throwable cause) {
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
