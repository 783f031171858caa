/*
 * A checked exception carrying FederatedAuthenticationServerFault detail, mapped to the SOAP fault
 * element by @WebFault. The two constructors that take a bean store the detail and getFaultInfo
 * returns it, while the others produce an exception whose fault info is null.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationSetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    public IUserCredentialServiceAdministrationSetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    /**
     * Only the message is set, so getFaultInfo returns null afterwards.
     */
    public IUserCredentialServiceAdministrationSetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IUserCredentialServiceAdministrationSetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * JAX-WS uses this message-and-bean form when it turns a received fault into the exception.
     */
    public IUserCredentialServiceAdministrationSetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public IUserCredentialServiceAdministrationSetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Returns the same bean object that was passed to the constructor, or null if none was passed.
     */
    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }

}
