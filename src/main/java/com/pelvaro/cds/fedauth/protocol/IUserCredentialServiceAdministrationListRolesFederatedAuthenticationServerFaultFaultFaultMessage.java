/*
 * A checked exception that stands for a SOAP fault whose detail is a
 * FederatedAuthenticationServerFault, linked to that element by @WebFault. Its five constructors
 * differ only in which of the message, cause and fault bean they set, and getFaultInfo returns
 * whatever bean was given.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationListRolesFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    /**
     * With nothing set, getMessage, getCause and getFaultInfo all return null.
     */
    public IUserCredentialServiceAdministrationListRolesFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    public IUserCredentialServiceAdministrationListRolesFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IUserCredentialServiceAdministrationListRolesFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IUserCredentialServiceAdministrationListRolesFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Sets all three parts at once: the message and cause through Exception, and the bean in the
     * local field.
     */
    public IUserCredentialServiceAdministrationListRolesFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }

}
