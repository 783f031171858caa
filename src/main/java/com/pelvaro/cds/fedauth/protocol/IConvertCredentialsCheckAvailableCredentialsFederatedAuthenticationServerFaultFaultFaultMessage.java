/*
 * Checked exception that checkAvailableCredentials throws when the server replies with a fault; it
 * carries the fault detail bean for callers to inspect.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The runtime maps a SOAP fault whose detail element has this name and namespace to this exception
 * for its operation, and fills the bean from that detail.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IConvertCredentialsCheckAvailableCredentialsFederatedAuthenticationServerFaultFaultFaultMessage extends
		Exception {
	/**
	 * Set only by the two constructors that take a fault bean; otherwise null.
	 */
	private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

	/**
	 * This constructor, and the message-only and message-with-cause constructors below, leave the
	 * fault bean null, so getFaultInfo returns null for exceptions built that way.
	 */
	public IConvertCredentialsCheckAvailableCredentialsFederatedAuthenticationServerFaultFaultFaultMessage() {
		super();
	}

	public IConvertCredentialsCheckAvailableCredentialsFederatedAuthenticationServerFaultFaultFaultMessage(
			String message) {
		super(message);
	}

	public IConvertCredentialsCheckAvailableCredentialsFederatedAuthenticationServerFaultFaultFaultMessage(
			String message, Throwable cause) {
		super(message, cause);
	}

	public IConvertCredentialsCheckAvailableCredentialsFederatedAuthenticationServerFaultFaultFaultMessage(
			String message,
			FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
		super(message);
		this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
	}

	public IConvertCredentialsCheckAvailableCredentialsFederatedAuthenticationServerFaultFaultFaultMessage(
			String message,
			FederatedAuthenticationServerFault federatedAuthenticationServerFault,
			Throwable cause) {
		super(message, cause);
		this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
	}

	/**
	 * Returns the bean passed at construction, or null when none was passed, so callers should
	 * check for null before reading it.
	 */
	public FederatedAuthenticationServerFault getFaultInfo() {
		return this.federatedAuthenticationServerFault;
	}
}
