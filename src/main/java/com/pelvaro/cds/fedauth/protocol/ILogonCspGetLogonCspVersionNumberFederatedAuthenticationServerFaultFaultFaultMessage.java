/*
 * Turns a server fault from the getLogonCspVersionNumber call into a checked exception and keeps
 * the fault's detail as a FederatedAuthenticationServerFault bean. Callers read that bean back
 * through getFaultInfo.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The same element name and namespace appear on every fault class here, so the Java type, not the
 * element, tells callers which operation failed.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class ILogonCspGetLogonCspVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    /**
     * This constructor is the form JAX-WS requires of a fault wrapper: a message plus the
     * unmarshalled detail bean.
     */
    public ILogonCspGetLogonCspVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault faultInfo) {
        super(message);
        this.federatedAuthenticationServerFault = faultInfo;
    }

    public ILogonCspGetLogonCspVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault faultInfo, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = faultInfo;
    }

    /**
     * Without a fault bean the field stays null, and getFaultInfo returns null.
     */
    public ILogonCspGetLogonCspVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    public ILogonCspGetLogonCspVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public ILogonCspGetLogonCspVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * 
     * @return
     *     returns fault bean: com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        // May be null when one of the constructors that take no bean was used; check before
        // reading fields.
        return federatedAuthenticationServerFault;
    }

}
