/*
 * Wraps a FederatedAuthenticationServerFault returned by the obtainVirtualSmartcardAccess
 * operation as a checked Java exception. The @WebFault name and namespace must match the fault
 * element in the service description so that the runtime picks this class. getFaultInfo then
 * exposes the detail bean kept beside the usual message and cause.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IConvertCredentialsObtainVirtualSmartcardAccessFederatedAuthenticationServerFaultFaultFaultMessage 
    extends Exception
{
    /**
     * Detail bean for the fault. The no-argument, message-only and message-with-cause constructors
     * leave it null.
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IConvertCredentialsObtainVirtualSmartcardAccessFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }
    
    public IConvertCredentialsObtainVirtualSmartcardAccessFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public IConvertCredentialsObtainVirtualSmartcardAccessFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Stores the detail bean passed in alongside the message. The JAX-WS runtime uses this form,
     * or the variant with a cause, when it turns a fault message into this exception.
     */
    public IConvertCredentialsObtainVirtualSmartcardAccessFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IConvertCredentialsObtainVirtualSmartcardAccessFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Returns the same bean that was stored, with no copying and no null check.
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }
}
