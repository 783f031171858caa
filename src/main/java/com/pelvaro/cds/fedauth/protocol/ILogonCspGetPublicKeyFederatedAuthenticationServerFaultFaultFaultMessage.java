/*
 * Turns a server fault from the getPublicKey call into a checked exception that keeps the fault's
 * detail as a FederatedAuthenticationServerFault bean. getFaultInfo returns that bean for
 * inspection.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The name and namespace must match the contract's fault element; the type differs from its
 * sibling fault classes only so callers can catch per operation.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class ILogonCspGetPublicKeyFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    /**
     * The JAX-WS runtime uses this message-plus-bean form when it turns a received fault into this
     * exception.
     */
    public ILogonCspGetPublicKeyFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault faultInfo) {
        super(message);
        this.federatedAuthenticationServerFault = faultInfo;
    }

    public ILogonCspGetPublicKeyFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault faultInfo, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = faultInfo;
    }

    /**
     * The constructors that take no bean keep the field null, so getFaultInfo returns null after
     * them.
     */
    public ILogonCspGetPublicKeyFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    public ILogonCspGetPublicKeyFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public ILogonCspGetPublicKeyFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * 
     * @return
     *     returns fault bean: com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        // Hands back the stored bean reference, which may be null.
        return federatedAuthenticationServerFault;
    }

}
