/*
 * Represents a FederatedAuthenticationServerFault SOAP fault as a checked Java exception, tied to
 * the fault element by @WebFault. Code that throws it passes a message and, when available, the
 * fault bean and a cause, and code that catches it reads the bean with getFaultInfo.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationRemoveUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    /**
     * Stays null for exceptions built by the first three constructors, which never assign it.
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IUserCredentialServiceAdministrationRemoveUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    public IUserCredentialServiceAdministrationRemoveUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * Sets no fault bean, so use the three-argument form when both a bean and a cause exist.
     */
    public IUserCredentialServiceAdministrationRemoveUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IUserCredentialServiceAdministrationRemoveUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Keeps the cause so the chain of exceptions survives being wrapped as this fault.
     */
    public IUserCredentialServiceAdministrationRemoveUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }

}
