/*
 * Rejects SOAP requests whose security context the configured ServiceAuthorizationManager refuses.
 * A refusal, or any error during the check, becomes a SOAP fault carrying the WS-Security
 * FailedAuthentication code. The shared instance comes from instance(), and
 * setAuthorizationManager must be called before messages arrive because handleMessage uses the
 * manager directly.
 */
package com.pelvaro.cds.adsupport;

import javax.xml.namespace.QName;

import org.apache.cxf.binding.soap.SoapFault;
import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.SoapVersion;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.security.SecurityContext;
import org.apache.log4j.Logger;
import org.apache.wss4j.dom.WSConstants;

public class AgentAuthInterceptor extends AbstractSoapInterceptor
{
    private static Logger Log = Logger.getLogger(AgentAuthInterceptor.class);

    private ServiceAuthorizationManager auth;

    /**
     * Get the shared interceptor instance, creating it on first use
     */
    public static AgentAuthInterceptor instance()
    {
        if (singleton == null)
            singleton = new AgentAuthInterceptor();
        return singleton;
    }

    /**
     * Build the authentication interceptor
     */
    private AgentAuthInterceptor()
    {
        // PRE_INVOKE places the check just before the service operation is called.
        super(Phase.PRE_INVOKE);
    }

    /**
     * Get the auth manager for this service
     */
    public ServiceAuthorizationManager getAuthorizationManager() { return auth; }

    /**
     * Set the auth manager for this service
     * @param authorizationManager
     */
    public void setAuthorizationManager(ServiceAuthorizationManager authorizationManager)
    {
        auth = authorizationManager;
    }

    /**
     * Handle a SoapMessage, check for authentication
     * @param soapMessage
     * @throws Fault
     */
    @Override
    public void handleMessage(SoapMessage soapMessage) throws Fault
    {
        try
        {
            SecurityContext sc = soapMessage.get(SecurityContext.class);
            // A null manager or a check that throws lands in the catch below, so it also yields a
            // fault.
            if(!auth.checkAccess(sc))
            {
                // Thrown so that a denial takes the same logging and fault path as real errors.
                throw new Exception("Client failed authentication");
            }
        }
        catch(Exception e)
        {
            Log.error(String.format(
                "AgentAuthInterceptor.HandleMessage: Message failed authentication. Error: %s",
                e.getMessage()));
            Log.debug("Exception: ", e);

            SoapFault fault = createSoapFault(soapMessage.getVersion(), e);
            throw fault;
        }
    }

    private  SoapFault createSoapFault(SoapVersion version, Exception e)
    {
        QName faultCode = WSConstants.FAILED_AUTHENTICATION;
        // For SOAP 1.1, getVersion() is 1.1, which Double.toString renders as "1.1"; SOAP 1.2
        // gives "1.2" and takes the else branch.
        String versionString = Double.toString(version.getVersion());
        SoapFault fault;
        if (versionString.equals("1.1") && faultCode != null)
        {
            // SOAP 1.1 has no subcodes, so the WS-Security code is the fault code itself.
            fault = new SoapFault(e.getMessage(), e, faultCode);
        }
        else
        {
            // Other versions use the standard Sender code and carry the WS-Security code as a
            // subcode.
            fault = new SoapFault(e.getMessage(), e, version.getSender());
            if (!versionString.equals("1.1") && faultCode != null)
            {
                fault.setSubCode(faultCode);
            }
        }

        return fault;
    }

    /**
     * Created lazily by instance(); null before its first call.
     */
    private static AgentAuthInterceptor singleton;
}
