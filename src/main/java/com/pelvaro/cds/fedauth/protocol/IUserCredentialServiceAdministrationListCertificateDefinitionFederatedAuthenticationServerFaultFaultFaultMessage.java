/*
 * Turns a FederatedAuthenticationServerFault SOAP fault into a checked Java exception through the
 * @WebFault annotation. The exception keeps the fault bean alongside the message and optional
 * cause, and getFaultInfo is the only way to read the bean.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationListCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    /**
     * Assigned only in the constructors and never changed afterwards, since there is no setter.
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IUserCredentialServiceAdministrationListCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    public IUserCredentialServiceAdministrationListCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IUserCredentialServiceAdministrationListCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The usual form for a fault that has detail but no Java cause, in which case getCause returns
     * null.
     */
    public IUserCredentialServiceAdministrationListCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IUserCredentialServiceAdministrationListCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Handlers inspect the returned bean for the server's fault detail and should check it for
     * null first.
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }

}
