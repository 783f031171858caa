/*
 * Turns a server fault into a checked exception and keeps the fault's detail as a
 * FederatedAuthenticationServerFault bean that getFaultInfo returns. It shares its fault element
 * name and namespace with every sibling class, so the Java type alone tells callers which
 * operation failed.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * The name and namespace must match the fault element in the service contract for JAX-WS to map
 * received faults here.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationDeleteCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    /**
     * The JAX-WS runtime builds the exception through this form, passing the fault string and the
     * unmarshalled detail.
     */
    public IUserCredentialServiceAdministrationDeleteCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault faultInfo) {
        super(message);
        this.federatedAuthenticationServerFault = faultInfo;
    }

    public IUserCredentialServiceAdministrationDeleteCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault faultInfo, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = faultInfo;
    }

    /**
     * Without a bean, here and in the next two constructors, the field is left null.
     */
    public IUserCredentialServiceAdministrationDeleteCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    public IUserCredentialServiceAdministrationDeleteCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IUserCredentialServiceAdministrationDeleteCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    /**
     * 
     * @return
     *     returns fault bean: com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        // Returns the held bean reference, or null when none was supplied.
        return federatedAuthenticationServerFault;
    }

}
