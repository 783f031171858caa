/*
 * Checked exception the JAX-WS proxy throws when the obtainLogonCertificate call comes back as a
 * SOAP fault. @WebFault ties it to the FederatedAuthenticationServerFault element. The decoded
 * fault detail travels with it as a bean that getFaultInfo returns, while the message and cause go
 * to Exception as usual.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IConvertCredentialsObtainLogonCertificateFederatedAuthenticationServerFaultFaultFaultMessage 
    extends Exception
{
    /**
     * Fault detail bean. It is set only by the two constructors that take it, so after the first
     * three constructors it stays null.
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IConvertCredentialsObtainLogonCertificateFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }
    
    public IConvertCredentialsObtainLogonCertificateFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public IConvertCredentialsObtainLogonCertificateFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * JAX-WS rebuilds a received fault through these message-plus-bean constructors, so they carry
     * both the fault text and its detail.
     */
    public IConvertCredentialsObtainLogonCertificateFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IConvertCredentialsObtainLogonCertificateFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Returns the held bean reference as it is, or null when none was passed at construction.
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }
}
