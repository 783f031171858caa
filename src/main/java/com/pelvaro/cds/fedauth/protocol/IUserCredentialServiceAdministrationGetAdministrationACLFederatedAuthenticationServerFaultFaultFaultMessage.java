/*
 * Represents a FederatedAuthenticationServerFault returned by the service as a checked Java
 * exception, so callers must catch or declare it. It has no logic beyond storing the message, an
 * optional cause and the fault bean, which getFaultInfo returns.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationGetAdministrationACLFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IUserCredentialServiceAdministrationGetAdministrationACLFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    public IUserCredentialServiceAdministrationGetAdministrationACLFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IUserCredentialServiceAdministrationGetAdministrationACLFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Java requires the super call to come first, so the message is set on Exception before the
     * fault bean is stored here.
     */
    public IUserCredentialServiceAdministrationGetAdministrationACLFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IUserCredentialServiceAdministrationGetAdministrationACLFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Gives callers the structured fault detail that the exception message alone does not carry,
     * and it may be null.
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }

}
