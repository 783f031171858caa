/*
 * Obtains the first Kerberos GSS-API token for a service, using credentials for the host
 * principal. The caller runs an instance through Subject.doAs and then reads the token with
 * getToken. run itself always returns null, and the token stays null when a GSSException is caught
 * and logged.
 */
package com.pelvaro.cds.common;

import java.security.Principal;
import java.security.PrivilegedAction;

import org.apache.log4j.Logger;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class GetKerberosTicketAction implements PrivilegedAction<Principal> {

    private final static Logger Log = Logger.getLogger(GetKerberosTicketAction.class);

    /**
     * Set only by a run that succeeds, and null before that or after a failure.
     */
    private byte[] token;
    private String serviceSpn;
    private String hostUpn;


    public GetKerberosTicketAction(String serviceSpn, String hostUpn)
    {
        this.serviceSpn = serviceSpn;
        this.hostUpn = hostUpn;
    }

    public Principal run() {
        Log.trace("GetKerberosTicketAction.Run: Enter");
        try {
            Oid kerberos5Oid = new Oid("1.2.840.113554.1.2.2");
            GSSManager manager = GSSManager.getInstance();
            // The initiator credential is looked up for the principal hostUpn. INITIATE_ONLY means
            // it can start contexts but not accept them.
            GSSName clientName = manager.createName(hostUpn, GSSName.NT_USER_NAME);
            GSSCredential clientCred =
                    manager.createCredential(clientName,
                            GSSCredential.DEFAULT_LIFETIME,
                            kerberos5Oid,
                            GSSCredential.INITIATE_ONLY);
            // Host-based service form, written as service@host.
            GSSName serverName = manager.createName(serviceSpn, GSSName.NT_HOSTBASED_SERVICE);

            // A lifetime of 0 equals GSSContext.DEFAULT_LIFETIME.
            GSSContext context = manager.createContext(serverName, kerberos5Oid, clientCred, 0);
            context.requestMutualAuth(true);
            context.requestConf(false);
            context.requestInteg(true);

            try {
                // An empty input yields only the initiator's first token, so the service's
                // mutual-authentication reply is never handled here, and the context is disposed
                // either way.
                token = context.initSecContext(new byte[0], 0, 0);
            } finally {
                context.dispose();
            }
        } catch (GSSException e) {
            Log.error(String.format("GetKerberosTicketAction.Run: GSSException occurred. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
        }
        Log.trace("GetKerberosTicketAction.Run: Exit");
        return null;
    }

    public byte[] getToken()
    {
        return this.token;
    }

}
