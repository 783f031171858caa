/*
 * Checked exception that getLoadPercent throws on a server fault, wrapping the fault detail bean.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The runtime maps a fault detail element with this name and namespace for this operation to this
 * class.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IConvertCredentialsGetLoadPercentFederatedAuthenticationServerFaultFaultFaultMessage extends Exception {
	/**
	 * Assigned only in the constructors that take a fault bean, and never afterwards.
	 */
	private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

	/**
	 * This constructor and the two that follow store no fault bean, so getFaultInfo returns null
	 * for them.
	 */
	public IConvertCredentialsGetLoadPercentFederatedAuthenticationServerFaultFaultFaultMessage() {
		super();
	}

	public IConvertCredentialsGetLoadPercentFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
		super(message);
	}

	public IConvertCredentialsGetLoadPercentFederatedAuthenticationServerFaultFaultFaultMessage(String message,
			Throwable cause) {
		super(message, cause);
	}

	public IConvertCredentialsGetLoadPercentFederatedAuthenticationServerFaultFaultFaultMessage(String message,
			FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
		super(message);
		this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
	}

	public IConvertCredentialsGetLoadPercentFederatedAuthenticationServerFaultFaultFaultMessage(String message,
			FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
		super(message, cause);
		this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
	}

	/**
	 * Returns the bean given at construction or null; callers should check for null before
	 * inspecting the fault.
	 */
	public FederatedAuthenticationServerFault getFaultInfo() {
		return this.federatedAuthenticationServerFault;
	}
}
