/*
 * Checked exception thrown by IDynamicDataSink.notify when the service answers with a SOAP fault.
 * It carries the deserialized Fault bean with its message and ErrorType reason.
 */
package com.pelvaro.cds.protocol.controller.dynamicdatasink;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IDynamicDataSinkNotifyFaultFaultFaultMessage
    extends Exception
{

    /**
     * Stays null when the exception is built with a constructor that takes no Fault, so callers of
     * getFaultInfo must check for null before reading the reason.
     */
    private Fault fault;

    public IDynamicDataSinkNotifyFaultFaultFaultMessage() {
        super();
    }

    public IDynamicDataSinkNotifyFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IDynamicDataSinkNotifyFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IDynamicDataSinkNotifyFaultFaultFaultMessage(String message, Fault fault) {
        super(message);
        this.fault = fault;
    }

    public IDynamicDataSinkNotifyFaultFaultFaultMessage(String message, Fault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.pelvaro.cds.protocol.controller.dynamicdatasink.Fault
     */
    public Fault getFaultInfo() {
        return fault;
    }

}
