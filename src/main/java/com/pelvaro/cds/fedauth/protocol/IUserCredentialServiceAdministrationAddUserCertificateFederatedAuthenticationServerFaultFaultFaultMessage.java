/*
 * Turns a server fault into a checked exception that keeps the fault's detail as a
 * FederatedAuthenticationServerFault bean, read back through getFaultInfo. Its fault element and
 * namespace are the same as every sibling class here, so only the Java type shows which operation
 * failed.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The name and namespace must match the contract's fault element for the JAX-WS runtime to map a
 * received fault onto this class.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationAddUserCertificateFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    /**
     * The JAX-WS runtime builds the exception through this form, passing the fault string and the
     * unmarshalled detail bean.
     */
    public IUserCredentialServiceAdministrationAddUserCertificateFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault faultInfo) {
        super(message);
        this.federatedAuthenticationServerFault = faultInfo;
    }

    public IUserCredentialServiceAdministrationAddUserCertificateFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault faultInfo, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = faultInfo;
    }

    /**
     * This constructor and the two after it take no bean, so the field stays null.
     */
    public IUserCredentialServiceAdministrationAddUserCertificateFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    public IUserCredentialServiceAdministrationAddUserCertificateFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IUserCredentialServiceAdministrationAddUserCertificateFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * 
     * @return
     *     returns fault bean: com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        // Returns the stored bean itself, not a copy, or null if none was given.
        return federatedAuthenticationServerFault;
    }

}
