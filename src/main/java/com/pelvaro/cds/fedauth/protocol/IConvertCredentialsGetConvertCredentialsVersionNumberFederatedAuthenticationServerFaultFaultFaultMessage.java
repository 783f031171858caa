/*
 * Checked exception raised by getConvertCredentialsVersionNumber when the server returns a fault,
 * holding that fault's detail bean.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The runtime uses this fault element name and namespace to turn the SOAP fault detail into this
 * exception and its bean.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IConvertCredentialsGetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage extends
		Exception {
	/**
	 * Null unless one of the two constructors taking a fault bean was used.
	 */
	private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

	/**
	 * With this constructor, or with the message-only and message-with-cause constructors, no
	 * fault bean is stored and getFaultInfo yields null.
	 */
	public IConvertCredentialsGetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage() {
		super();
	}

	public IConvertCredentialsGetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage(
			String message) {
		super(message);
	}

	public IConvertCredentialsGetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage(
			String message, Throwable cause) {
		super(message, cause);
	}

	public IConvertCredentialsGetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage(
			String message,
			FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
		super(message);
		this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
	}

	public IConvertCredentialsGetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage(
			String message,
			FederatedAuthenticationServerFault federatedAuthenticationServerFault,
			Throwable cause) {
		super(message, cause);
		this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
	}

	/**
	 * Returns the bean supplied at construction or null, so a caller must check for null before
	 * reading any fault fields.
	 */
	public FederatedAuthenticationServerFault getFaultInfo() {
		return this.federatedAuthenticationServerFault;
	}
}
