/*
 * Lets a FederatedAuthenticationServerFault sent as a SOAP fault surface as a checked Java
 * exception. The @WebFault name and namespace tie the class to that fault element, the
 * constructors that take a bean keep it in a private field, and getFaultInfo is how callers and
 * JAX-WS get it back.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationGetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    /**
     * Holds the fault bean by reference: the constructors assign it directly and the getter
     * returns it directly, so later changes to the bean show through getFaultInfo.
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IUserCredentialServiceAdministrationGetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    /**
     * After the message-only form, getFaultInfo returns null.
     */
    public IUserCredentialServiceAdministrationGetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IUserCredentialServiceAdministrationGetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IUserCredentialServiceAdministrationGetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IUserCredentialServiceAdministrationGetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }

}
