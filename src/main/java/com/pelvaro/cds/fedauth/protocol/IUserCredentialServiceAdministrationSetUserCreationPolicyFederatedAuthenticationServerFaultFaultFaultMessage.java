/*
 * Checked exception used for the setUserCreationPolicy operation: the client below catches it
 * around port.setUserCreationPolicy and prints it. The @WebFault annotation ties the class to the
 * service's FederatedAuthenticationServerFault fault element. JAX-WS then delivers that element's
 * decoded content through getFaultInfo.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The name and targetNamespace must match the fault element declared in the service contract.
 * JAX-WS uses this pair to choose this class when a matching SOAP fault arrives.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationSetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage extends Exception {
    
    /**
     * Fault detail bean. It stays null when one of the three constructors that do not take it is
     * used.
     */
    private com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IUserCredentialServiceAdministrationSetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }
    
    public IUserCredentialServiceAdministrationSetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public IUserCredentialServiceAdministrationSetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Keeps the given detail reference as is. The message goes to Exception, where getMessage
     * returns it.
     */
    public IUserCredentialServiceAdministrationSetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage(String message, com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IUserCredentialServiceAdministrationSetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage(String message, com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }
}
