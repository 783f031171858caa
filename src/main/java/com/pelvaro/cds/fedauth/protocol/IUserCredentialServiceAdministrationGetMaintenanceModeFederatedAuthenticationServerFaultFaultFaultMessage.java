/*
 * Carries the FederatedAuthenticationServerFault detail of a SOAP fault inside a checked
 * exception, matched to the fault element by @WebFault. Building the exception with a fault bean
 * stores it in one field, and getFaultInfo returns that same reference to whatever code handles
 * the exception.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.ws.WebFault;

@WebFault(name = "FederatedAuthenticationServerFault", targetNamespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices")
public class IUserCredentialServiceAdministrationGetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage
    extends Exception
{

    private FederatedAuthenticationServerFault federatedAuthenticationServerFault;

    /**
     * Leaves both the message and the fault bean null, so a handler that reads either must not
     * assume a value.
     */
    public IUserCredentialServiceAdministrationGetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage() {
        super();
    }

    public IUserCredentialServiceAdministrationGetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage(String message) {
        super(message);
    }

    public IUserCredentialServiceAdministrationGetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public IUserCredentialServiceAdministrationGetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault) {
        super(message);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    /**
     * Used when both a fault bean and an underlying cause are known, and the cause is kept for
     * getCause and stack traces.
     */
    public IUserCredentialServiceAdministrationGetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage(String message, FederatedAuthenticationServerFault federatedAuthenticationServerFault, Throwable cause) {
        super(message, cause);
        this.federatedAuthenticationServerFault = federatedAuthenticationServerFault;
    }

    public FederatedAuthenticationServerFault getFaultInfo() {
        return this.federatedAuthenticationServerFault;
    }

}
