/*
 * Checked exception raised for a FederatedAuthenticationServerFault returned by
 * prepareSecurityContext. The annotation maps it to that fault element in the service's namespace.
 * Its only extra state beyond Exception is the fault detail bean, which is set by the bean-taking
 * constructors and read through getFaultInfo.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IConvertCredentialsPrepareSecurityContextFederatedAuthenticationServerFaultFaultFaultMessage 
    extends Exception
{
    /**
     * Fault detail from the server. It is null for exceptions built without a bean, so readers
     * must allow for that.
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IConvertCredentialsPrepareSecurityContextFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }
    
    public IConvertCredentialsPrepareSecurityContextFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public IConvertCredentialsPrepareSecurityContextFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The bean-taking constructors are the ones used to surface a received fault. The others
     * create an exception that has no detail.
     */
    public IConvertCredentialsPrepareSecurityContextFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IConvertCredentialsPrepareSecurityContextFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Returns the stored detail bean unchanged, or null if none was given.
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }
}
