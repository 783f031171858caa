/*
 * Exception mapped to the FederatedAuthenticationServerFault element for the
 * obtainSmartcardEnrolment call, which the client catches around that call. The fault text goes to
 * Exception, and the structured detail is kept in a field and read back through getFaultInfo.
 * Callers can inspect the server's fault data rather than only a message string.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IConvertCredentialsObtainSmartcardEnrolmentFederatedAuthenticationServerFaultFaultFaultMessage 
    extends Exception
{
    /**
     * Holds the fault detail. It remains null unless a constructor that takes the bean was used.
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IConvertCredentialsObtainSmartcardEnrolmentFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }
    
    public IConvertCredentialsObtainSmartcardEnrolmentFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public IConvertCredentialsObtainSmartcardEnrolmentFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * These two constructors, one with and one without a cause, are the forms the runtime uses to
     * attach a received fault's detail.
     */
    public IConvertCredentialsObtainSmartcardEnrolmentFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IConvertCredentialsObtainSmartcardEnrolmentFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Gives back the stored detail, or null when no bean was supplied. Callers should check for
     * null before reading fields from it.
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }
}
