/*
 * Checked exception for a fault on the userNotify2 call, carrying a Fault detail bean as well as
 * the usual message and cause. The three constructors that take no Fault leave the field null, so
 * getFaultInfo returns null for exceptions built through them.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class INotifyBrokerUserNotify2FaultFaultFaultMessage
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private Fault fault;

    public INotifyBrokerUserNotify2FaultFaultFaultMessage() {
        super();
    }

    public INotifyBrokerUserNotify2FaultFaultFaultMessage(String message) {
        super(message);
    }

    public INotifyBrokerUserNotify2FaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public INotifyBrokerUserNotify2FaultFaultFaultMessage(String message, Fault faultInfo) {
        super(message);
        // The caller's Fault object is kept as given, so later changes to that object show through
        // getFaultInfo.
        this.fault = faultInfo;
    }

    public INotifyBrokerUserNotify2FaultFaultFaultMessage(String message, Fault faultInfo, Throwable cause) {
        super(message, cause);
        this.fault = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: Fault
     */
    public Fault getFaultInfo() {
        return fault;
    }

}
