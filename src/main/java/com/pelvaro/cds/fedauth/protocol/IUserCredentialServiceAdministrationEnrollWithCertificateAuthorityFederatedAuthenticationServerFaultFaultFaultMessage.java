/*
 * Wraps a FederatedAuthenticationServerFault in a checked exception so that a SOAP fault with that
 * detail can be thrown and caught as ordinary Java code. JAX-WS links the two through the
 * @WebFault annotation: when a fault arrives it builds the exception with the fault bean, and
 * callers reach the bean through getFaultInfo.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationEnrollWithCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage
    extends java.lang.Exception
{

    /**
     * Only the two constructors that take a fault bean set this field; the other three leave it
     * null.
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IUserCredentialServiceAdministrationEnrollWithCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    public IUserCredentialServiceAdministrationEnrollWithCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IUserCredentialServiceAdministrationEnrollWithCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IUserCredentialServiceAdministrationEnrollWithCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IUserCredentialServiceAdministrationEnrollWithCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Returns the stored bean unchanged, so after the no-argument, message-only or
     * message-and-cause constructor the result is null.
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }

}
