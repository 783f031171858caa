/*
 * A checked exception that JAX-WS pairs with a FederatedAuthenticationServerFault through
 * @WebFault, carrying the fault detail along with the usual message and cause. The runtime uses
 * the fault-bean constructors when it turns a received fault into this exception, and it calls
 * getFaultInfo when it sends one.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationGetUserCredentialServiceVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IUserCredentialServiceAdministrationGetUserCredentialServiceVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    public IUserCredentialServiceAdministrationGetUserCredentialServiceVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * Sets the message and cause but no fault bean, so the exception carries no structured fault
     * detail.
     */
    public IUserCredentialServiceAdministrationGetUserCredentialServiceVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IUserCredentialServiceAdministrationGetUserCredentialServiceVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IUserCredentialServiceAdministrationGetUserCredentialServiceVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Returns null unless one of the two constructors that take a
     * FederatedAuthenticationServerFault was used.
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }

}
