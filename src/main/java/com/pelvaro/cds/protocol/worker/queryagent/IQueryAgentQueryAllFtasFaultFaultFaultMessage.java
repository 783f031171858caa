/*
 * A checked exception for a failed query of all file type associations, reported as a SOAP fault
 * that can carry the Fault bean as its detail.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.ws.WebFault;

/**
 * Names the detail element Fault in the CBP namespace; getFaultInfo's bean is written under it.
 */
@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IQueryAgentQueryAllFtasFaultFaultFaultMessage
		extends Exception {
	
	/**
	 * Java type that goes as soapenv:Fault detail element.
	 * 
	 */
	private Fault fault;
	
	public IQueryAgentQueryAllFtasFaultFaultFaultMessage() {
		super();
	}
	
	public IQueryAgentQueryAllFtasFaultFaultFaultMessage(String message) {
		super(message);
	}
	
	public IQueryAgentQueryAllFtasFaultFaultFaultMessage(String message, Throwable cause) {
		super(message, cause);
	}
	
	public IQueryAgentQueryAllFtasFaultFaultFaultMessage(String message, Fault fault) {
		super(message);
		this.fault = fault;
	}
	
	public IQueryAgentQueryAllFtasFaultFaultFaultMessage(String message, Fault fault, Throwable cause) {
		super(message, cause);
		this.fault = fault;
	}
	
	/**
	 * 
	 * @return
	 *     returns fault bean: com.pelvaro.cds.protocol.worker.queryagent.Fault
	 */
	public Fault getFaultInfo() {
		// Null when the exception was built by any of the first three constructors.
		return fault;
	}
	
}
