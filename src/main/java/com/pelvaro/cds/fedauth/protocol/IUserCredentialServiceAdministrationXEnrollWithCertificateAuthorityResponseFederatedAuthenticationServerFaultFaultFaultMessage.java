/*
 * Checked exception caught by the client below around
 * port.xEnrollWithCertificateAuthorityResponse. Through its @WebFault annotation, JAX-WS maps the
 * service's FederatedAuthenticationServerFault fault to it. The fault's detail is kept as a
 * FederatedAuthenticationServerFault bean for callers to read with getFaultInfo.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The element name and namespace must match the service contract's fault declaration. JAX-WS uses
 * the pair to map an incoming fault to this class.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationXEnrollWithCertificateAuthorityResponseFederatedAuthenticationServerFaultFaultFaultMessage extends Exception {
    
    /**
     * Fault detail bean. It is null when built through the first three constructors.
     */
    private com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IUserCredentialServiceAdministrationXEnrollWithCertificateAuthorityResponseFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }
    
    public IUserCredentialServiceAdministrationXEnrollWithCertificateAuthorityResponseFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public IUserCredentialServiceAdministrationXEnrollWithCertificateAuthorityResponseFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Keeps the caller's detail reference and hands the message to Exception.
     */
    public IUserCredentialServiceAdministrationXEnrollWithCertificateAuthorityResponseFederatedAuthenticationServerFaultFaultFaultMessage(String message, com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IUserCredentialServiceAdministrationXEnrollWithCertificateAuthorityResponseFederatedAuthenticationServerFaultFaultFaultMessage(String message, com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }
}
