/*
 * Turns a server fault from the signHash call into a checked exception that keeps the fault's
 * detail as a FederatedAuthenticationServerFault bean. That bean is read back through
 * getFaultInfo.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The fault element name and namespace are shared with every other fault class here; only the Java
 * type separates the operations.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class ILogonCspSignHashFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    /**
     * The JAX-WS runtime calls this message-plus-bean constructor when it maps a received fault
     * onto this class.
     */
    public ILogonCspSignHashFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault faultInfo) {
        super(message);
        this.federatedAuthenticationServerFault = faultInfo;
    }

    public ILogonCspSignHashFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault faultInfo, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = faultInfo;
    }

    /**
     * Here and in the two constructors that follow, no bean is given, so the field stays null.
     */
    public ILogonCspSignHashFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    public ILogonCspSignHashFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public ILogonCspSignHashFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * 
     * @return
     *     returns fault bean: com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        // Returns the stored bean, or null if none was supplied at construction.
        return federatedAuthenticationServerFault;
    }

}
