/*
 * Checked exception thrown by obtainDomainPassword when the server answers with a fault, holding
 * that fault's detail bean.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The runtime converts a fault detail element with this name and namespace into this exception for
 * this operation.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IConvertCredentialsObtainDomainPasswordFederatedAuthenticationServerFaultFaultFaultMessage extends
		Exception {
	/**
	 * Set only through the constructors that accept a fault bean, so it stays null otherwise.
	 */
	private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

	/**
	 * This constructor, and the message-only and message-with-cause constructors below, store no
	 * bean, so getFaultInfo returns null for exceptions built with them.
	 */
	public IConvertCredentialsObtainDomainPasswordFederatedAuthenticationServerFaultFaultFaultMessage() {
		super();
	}

	public IConvertCredentialsObtainDomainPasswordFederatedAuthenticationServerFaultFaultFaultMessage(
			String message) {
		super(message);
	}

	public IConvertCredentialsObtainDomainPasswordFederatedAuthenticationServerFaultFaultFaultMessage(
			String message, Throwable cause) {
		super(message, cause);
	}

	public IConvertCredentialsObtainDomainPasswordFederatedAuthenticationServerFaultFaultFaultMessage(
			String message,
			FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
		super(message);
		this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
	}

	public IConvertCredentialsObtainDomainPasswordFederatedAuthenticationServerFaultFaultFaultMessage(
			String message,
			FederatedAuthenticationServerFault federatedAuthenticationServerFault,
			Throwable cause) {
		super(message, cause);
		this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
	}

	/**
	 * Returns the constructor-supplied bean or null, and nothing changes it after construction.
	 */
	public FederatedAuthenticationServerFault getFaultInfo() {
		return this.federatedAuthenticationServerFault;
	}
}
