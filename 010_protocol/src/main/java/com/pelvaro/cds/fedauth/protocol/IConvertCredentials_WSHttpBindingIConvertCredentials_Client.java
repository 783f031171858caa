/*
 * Builds a web-service client for the ConvertCredentials service and calls each
 * IConvertCredentials operation once, in a fixed order, printing what comes back. An optional
 * first argument picks the WSDL location, which is used to construct the service object. That
 * object supplies the single port proxy shared by every call block. Each block catches only the
 * fault type declared for its own operation and prints it, so one declared fault does not stop the
 * later calls. Any other exception propagates out of main, skipping the remaining blocks and the
 * final exit call.
 */
package com.pelvaro.cds.fedauth.protocol;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Holder;

public final class IConvertCredentials_WSHttpBindingIConvertCredentials_Client {

    /**
     * Qualified service name handed to the service constructor together with the WSDL URL; JAX-WS
     * looks up the service of this name in that WSDL, so both the namespace and the local part
     * have to match the WSDL's service element.
     */
    private static final QName SERVICE_NAME = new QName("http://tempuri.org/", "ConvertCredentials");

    /**
     * The private constructor keeps the class from being instantiated, so main is its only entry
     * point.
     */
    private IConvertCredentials_WSHttpBindingIConvertCredentials_Client() {
    }

    /**
     * Takes at most one meaningful argument, a WSDL file path or URL; any further arguments are
     * ignored.
     */
    public static void main(String args[]) throws java.lang.Exception {
        URL wsdlURL = ConvertCredentials.WSDL_LOCATION;
        // A missing, null or empty first argument leaves wsdlURL at the ConvertCredentials default
        // location.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) {
            File wsdlFile = new File(args[0]);
            try {
                // An argument that names an existing local file is converted to a file URL through
                // its URI. Anything else is parsed directly as a URL, so a mistyped file path ends
                // up as a URL string.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // When parsing fails, the assignment never happened and wsdlURL still holds the
              // default location, so the run continues against the default WSDL after printing the
              // trace.
              e.printStackTrace();
            }
        }
      
        // Creating the service reads the WSDL from wsdlURL. The returned port is the one proxy
        // that every block below calls through.
        ConvertCredentials ss = new ConvertCredentials(wsdlURL, SERVICE_NAME);
        IConvertCredentials port = ss.getWSHttpBindingIConvertCredentials();  
        
        {
        // Each call sits in its own brace block so that its argument variables are scoped to that
        // call alone.
        System.out.println("Invoking prepareSecurityContext...");
        String _prepareSecurityContext_upn = "";
        String _prepareSecurityContext_sid = "";
        String _prepareSecurityContext_role = "";
        String _prepareSecurityContext_securityContext = "";
        try {
            // Only the fault message type declared for this operation is caught here. A transport
            // or other runtime failure is not caught, so it leaves main and skips every later
            // block.
            port.prepareSecurityContext(_prepareSecurityContext_upn, _prepareSecurityContext_sid, _prepareSecurityContext_role, _prepareSecurityContext_securityContext);

        } catch (IConvertCredentialsPrepareSecurityContextFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IConvertCredentials_PrepareSecurityContext_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        System.out.println("Invoking obtainSmartcardEnrolment...");
        String _obtainSmartcardEnrolment_cookie = "";
        // Holder arguments act as out parameters: the proxy fills their value fields from the
        // response. That is why they are created empty and read only after the call has returned.
        Holder<String> _obtainSmartcardEnrolment_role = new Holder<String>();
        Holder<String> _obtainSmartcardEnrolment_oneTimePassword = new Holder<String>();
        try {
            port.obtainSmartcardEnrolment(_obtainSmartcardEnrolment_cookie, _obtainSmartcardEnrolment_role, _obtainSmartcardEnrolment_oneTimePassword);

            // Printed only when the call returned normally; if the fault is thrown, these lines
            // are skipped and the holder values are never shown.
            System.out.println("obtainSmartcardEnrolment._obtainSmartcardEnrolment_role=" + _obtainSmartcardEnrolment_role.value);
            System.out.println("obtainSmartcardEnrolment._obtainSmartcardEnrolment_oneTimePassword=" + _obtainSmartcardEnrolment_oneTimePassword.value);
        } catch (IConvertCredentialsObtainSmartcardEnrolmentFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IConvertCredentials_ObtainSmartcardEnrolment_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        System.out.println("Invoking createCookie...");
        String _createCookie_upn = "";
        String _createCookie_sid = "";
        String _createCookie_role = "";
        String _createCookie_securityContext = "";
        try {
            String _createCookie__return = port.createCookie(_createCookie_upn, _createCookie_sid, _createCookie_role, _createCookie_securityContext);
            System.out.println("createCookie.result=" + _createCookie__return);

        } catch (IConvertCredentialsCreateCookieFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IConvertCredentials_CreateCookie_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        System.out.println("Invoking getConvertCredentialsVersionNumber...");
        // The client version is passed as a null Integer rather than a number, so the request
        // carries no concrete version value.
        Integer _getConvertCredentialsVersionNumber_clientVersion = null;
        try {
            Integer _getConvertCredentialsVersionNumber__return = port.getConvertCredentialsVersionNumber(_getConvertCredentialsVersionNumber_clientVersion);
            System.out.println("getConvertCredentialsVersionNumber.result=" + _getConvertCredentialsVersionNumber__return);

        } catch (IConvertCredentialsGetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IConvertCredentials_GetConvertCredentialsVersionNumber_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        System.out.println("Invoking obtainVirtualSmartcardAccess...");
        String _obtainVirtualSmartcardAccess_cookie = "";
        String _obtainVirtualSmartcardAccess_processIdentifier = "";
        try {
            String _obtainVirtualSmartcardAccess__return = port.obtainVirtualSmartcardAccess(_obtainVirtualSmartcardAccess_cookie, _obtainVirtualSmartcardAccess_processIdentifier);
            System.out.println("obtainVirtualSmartcardAccess.result=" + _obtainVirtualSmartcardAccess__return);

        } catch (IConvertCredentialsObtainVirtualSmartcardAccessFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IConvertCredentials_ObtainVirtualSmartcardAccess_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        System.out.println("Invoking obtainDomainPassword...");
        String _obtainDomainPassword_cookie = "";
        // Username, domain and password all come back through holders instead of a return value,
        // and the method itself returns nothing.
        Holder<String> _obtainDomainPassword_username = new Holder<String>();
        Holder<String> _obtainDomainPassword_domain = new Holder<String>();
        Holder<String> _obtainDomainPassword_password = new Holder<String>();
        try {
            port.obtainDomainPassword(_obtainDomainPassword_cookie, _obtainDomainPassword_username, _obtainDomainPassword_domain, _obtainDomainPassword_password);

            System.out.println("obtainDomainPassword._obtainDomainPassword_username=" + _obtainDomainPassword_username.value);
            System.out.println("obtainDomainPassword._obtainDomainPassword_domain=" + _obtainDomainPassword_domain.value);
            System.out.println("obtainDomainPassword._obtainDomainPassword_password=" + _obtainDomainPassword_password.value);
        } catch (IConvertCredentialsObtainDomainPasswordFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IConvertCredentials_ObtainDomainPassword_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        System.out.println("Invoking checkAvailableCredentials...");
        String _checkAvailableCredentials_cookie = "";
        // The availability result arrives in a holder alongside the upn and userSid holders.
        // Printing it relies on that type's toString.
        Holder<AvailableCredentials> _checkAvailableCredentials_checkAvailableCredentialsResult = new Holder<AvailableCredentials>();
        Holder<String> _checkAvailableCredentials_upn = new Holder<String>();
        Holder<String> _checkAvailableCredentials_userSid = new Holder<String>();
        try {
            port.checkAvailableCredentials(_checkAvailableCredentials_cookie, _checkAvailableCredentials_checkAvailableCredentialsResult, _checkAvailableCredentials_upn, _checkAvailableCredentials_userSid);

            System.out.println("checkAvailableCredentials._checkAvailableCredentials_checkAvailableCredentialsResult=" + _checkAvailableCredentials_checkAvailableCredentialsResult.value);
            System.out.println("checkAvailableCredentials._checkAvailableCredentials_upn=" + _checkAvailableCredentials_upn.value);
            System.out.println("checkAvailableCredentials._checkAvailableCredentials_userSid=" + _checkAvailableCredentials_userSid.value);
        } catch (IConvertCredentialsCheckAvailableCredentialsFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IConvertCredentials_CheckAvailableCredentials_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        System.out.println("Invoking obtainLogonCertificate...");
        String _obtainLogonCertificate_cookie = "";
        try {
            String _obtainLogonCertificate__return = port.obtainLogonCertificate(_obtainLogonCertificate_cookie);
            System.out.println("obtainLogonCertificate.result=" + _obtainLogonCertificate__return);

        } catch (IConvertCredentialsObtainLogonCertificateFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IConvertCredentials_ObtainLogonCertificate_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        // The only operation called without arguments; it returns its load figure as an Integer.
        System.out.println("Invoking getLoadPercent...");
        try {
            Integer _getLoadPercent__return = port.getLoadPercent();
            System.out.println("getLoadPercent.result=" + _getLoadPercent__return);

        } catch (IConvertCredentialsGetLoadPercentFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IConvertCredentials_GetLoadPercent_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }

        // Ends the JVM with status 0 whenever control reaches this point, even if declared faults
        // were printed above. Status 0 therefore does not mean that every call succeeded.
        System.exit(0);
    }

}
