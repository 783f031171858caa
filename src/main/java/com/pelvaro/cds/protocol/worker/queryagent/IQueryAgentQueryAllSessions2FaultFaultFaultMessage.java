package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.ws.WebFault;

/**
 * The fault element name "Fault" in the CBP namespace is what maps an incoming SOAP fault detail
 * to this exception. Its body is then available from getFaultInfo.
 */
@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IQueryAgentQueryAllSessions2FaultFaultFaultMessage
        extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     *
     */
    private Fault fault;

    /**
     * This and the next two constructors leave fault null, so getFaultInfo returns null unless a
     * Fault was passed in.
     */
    public IQueryAgentQueryAllSessions2FaultFaultFaultMessage() {
    }

    /**
     * 
     * @param message
     */
    public IQueryAgentQueryAllSessions2FaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public IQueryAgentQueryAllSessions2FaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public IQueryAgentQueryAllSessions2FaultFaultFaultMessage(String message, Fault faultInfo) {
        super(message);
        this.fault = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public IQueryAgentQueryAllSessions2FaultFaultFaultMessage(String message, Fault faultInfo, Throwable cause) {
        super(message, cause);
        this.fault = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.pelvaro.cds.protocol.worker.queryagent.Fault
     */
    public Fault getFaultInfo() {
        return fault;
    }

}
