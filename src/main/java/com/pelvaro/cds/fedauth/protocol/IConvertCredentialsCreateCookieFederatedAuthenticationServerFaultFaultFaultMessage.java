/*
 * Checked exception that createCookie throws on a server fault, carrying the fault detail bean.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The fault element name and namespace are the same as those of the other operations' exceptions;
 * the runtime picks this class for faults from createCookie.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IConvertCredentialsCreateCookieFederatedAuthenticationServerFaultFaultFaultMessage extends Exception {
	/**
	 * Only assigned by the constructors that accept a fault bean.
	 */
	private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

	/**
	 * The constructors without a fault bean leave the field null, so getFaultInfo will return null
	 * for these exceptions.
	 */
	public IConvertCredentialsCreateCookieFederatedAuthenticationServerFaultFaultFaultMessage() {
		super();
	}

	public IConvertCredentialsCreateCookieFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
		super(message);
	}

	public IConvertCredentialsCreateCookieFederatedAuthenticationServerFaultFaultFaultMessage(String message,
			Throwable cause) {
		super(message, cause);
	}

	public IConvertCredentialsCreateCookieFederatedAuthenticationServerFaultFaultFaultMessage(String message,
			FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
		super(message);
		this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
	}

	public IConvertCredentialsCreateCookieFederatedAuthenticationServerFaultFaultFaultMessage(String message,
			FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
		super(message, cause);
		this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
	}

	/**
	 * Returns the bean passed at construction or null. There is no setter, so the value cannot
	 * change after construction.
	 */
	public FederatedAuthenticationServerFault getFaultInfo() {
		return this.federatedAuthenticationServerFault;
	}
}
