/*
 * Checked exception that the client below catches around port.updateCertificateDefinition. Through
 * @WebFault, JAX-WS maps the service's FederatedAuthenticationServerFault fault to this class. The
 * decoded fault body rides along as a FederatedAuthenticationServerFault bean that callers read
 * back with getFaultInfo.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

/**
 * JAX-WS compares this element name and namespace with the incoming fault's detail to pick this
 * exception class. A mismatch with the service contract stops that mapping.
 */
@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationUpdateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage extends Exception {
    
    /**
     * Detail bean carried with the exception. It is null unless a constructor that accepts it was
     * used.
     */
    private com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IUserCredentialServiceAdministrationUpdateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }
    
    public IUserCredentialServiceAdministrationUpdateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }
    
    public IUserCredentialServiceAdministrationUpdateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Stores the detail reference without copying it. The message string is passed to Exception
     * unchanged.
     */
    public IUserCredentialServiceAdministrationUpdateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage(String message, com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IUserCredentialServiceAdministrationUpdateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage(String message, com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Returns the stored detail bean, or null when none was supplied.
     */
    public com.pelvaro.cds.fedauth.protocol.FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }
}
