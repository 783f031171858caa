/*
 * Checked exception for the updateRole operation: the client below wraps port.updateRole in a
 * catch for it. The @WebFault annotation binds it to the FederatedAuthenticationServerFault fault
 * element. The decoded detail is then exposed as a bean through getFaultInfo.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The element name and namespace here must equal those of the fault in the service contract.
 * JAX-WS relies on them to map the fault onto this class.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationUpdateRoleFederatedAuthenticationServerFaultFaultFaultMessage extends Exception {
    
    /**
     * Holds the fault detail. It is left null by the no-detail constructors.
     */
    private com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IUserCredentialServiceAdministrationUpdateRoleFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }
    
    public IUserCredentialServiceAdministrationUpdateRoleFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public IUserCredentialServiceAdministrationUpdateRoleFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Passes the message to Exception and keeps the given detail reference.
     */
    public IUserCredentialServiceAdministrationUpdateRoleFederatedAuthenticationServerFaultFaultFaultMessage(String message, com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IUserCredentialServiceAdministrationUpdateRoleFederatedAuthenticationServerFaultFaultFaultMessage(String message, com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }
}
