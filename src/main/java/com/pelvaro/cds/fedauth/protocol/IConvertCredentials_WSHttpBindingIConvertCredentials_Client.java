/*
 * Command-line test driver that binds to the credential-conversion SOAP service and calls each of
 * its nine operations once, printing what comes back. It first settles on a WSDL location, then
 * builds the service object with SERVICE_NAME and asks it for the port proxy, which every later
 * call uses. The operations run in a fixed sequence, each inside its own block with placeholder
 * inputs, so no output of one call feeds another. A declared fault from one call is printed and
 * the next call still runs.
 */
package com.pelvaro.cds.fedauth.protocol;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
 
public final class IConvertCredentials_WSHttpBindingIConvertCredentials_Client {

    /**
     * Qualified name of the service element. The Service constructor looks this name up in the
     * WSDL, so it must match the namespace and local name the WSDL declares.
     */
    private static final QName SERVICE_NAME = new QName("http://tempuri.org/", "ConvertCredentials");

    /**
     * Private constructor, because the class only carries the static main entry point.
     */
    private IConvertCredentials_WSHttpBindingIConvertCredentials_Client() {
    }

    /**
     * Only the declared fault of each operation is caught below. Any other exception, including
     * runtime errors raised by the proxy, escapes main and skips the remaining calls.
     */
    public static void main(String args[]) throws Exception {
        // Default location held by the service class. It is used when no usable argument is given
        // or when the argument cannot be turned into a URL.
        URL wsdlURL = ConvertCredentials.WSDL_LOCATION;
        // Only the first argument is considered, and only when it is non-null and non-empty. Any
        // further arguments are ignored.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                // An existing local file takes priority and becomes a file URL. Otherwise the same
                // text is parsed as a URL.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
                // A string that is neither an existing file nor a valid URL is only reported here.
                // wsdlURL was not reassigned, so the default location stays in effect.
                e.printStackTrace();
            }
        }
      
        // Builds the service from the chosen WSDL. The port obtained next is the single proxy
        // every block below calls.
        ConvertCredentials ss = new ConvertCredentials(wsdlURL, SERVICE_NAME);
        com.pelvaro.cds.fedauth.protocol.IConvertCredentials port = ss.getWSHttpBindingIConvertCredentials();  
        {
        // Each operation sits in its own brace block so its local names stay scoped. Inputs are
        // empty placeholders, and only that operation's own fault type is caught.
        System.out.println("Invoking prepareSecurityContext...");
        String _prepareSecurityContext_upn = "";
        String _prepareSecurityContext_sid = "";
        String _prepareSecurityContext_role = "";
        String _prepareSecurityContext_securityContext = "";
        try {
            port.prepareSecurityContext(_prepareSecurityContext_upn, _prepareSecurityContext_sid, _prepareSecurityContext_role, _prepareSecurityContext_securityContext);

        } catch (IConvertCredentialsPrepareSecurityContextFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IConvertCredentials_PrepareSecurityContext_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        System.out.println("Invoking obtainSmartcardEnrolment...");
        String _obtainSmartcardEnrolment_cookie = "";
        // Holders carry out parameters. They start with a null value, and the proxy fills their
        // value fields when the call returns normally.
        javax.xml.ws.Holder<String> _obtainSmartcardEnrolment_role= new javax.xml.ws.Holder<String>();
        javax.xml.ws.Holder<String> _obtainSmartcardEnrolment_oneTimePassword= new javax.xml.ws.Holder<String>();
        try {
            port.obtainSmartcardEnrolment(_obtainSmartcardEnrolment_cookie, _obtainSmartcardEnrolment_role, _obtainSmartcardEnrolment_oneTimePassword);

            // Reached only when no fault was thrown. If a fault occurs, these holder values are
            // not printed.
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
            // Unlike the holder-based calls, createCookie returns its result directly. The
            // returned string is printed but not reused as the cookie argument of later calls.
            String _createCookie__return = port.createCookie(_createCookie_upn, _createCookie_sid, _createCookie_role, _createCookie_securityContext);
            System.out.println("createCookie.result=" + _createCookie__return);

        } catch (IConvertCredentialsCreateCookieFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IConvertCredentials_CreateCookie_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        System.out.println("Invoking getConvertCredentialsVersionNumber...");
        // The client version is passed as a null Integer rather than a number.
        java.lang.Integer _getConvertCredentialsVersionNumber_clientVersion = null;
        try {
            java.lang.Integer _getConvertCredentialsVersionNumber__return = port.getConvertCredentialsVersionNumber(_getConvertCredentialsVersionNumber_clientVersion);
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
        // Three holders receive the username, domain and password together, and all three are
        // printed once the call returns without a fault.
        javax.xml.ws.Holder<String> _obtainDomainPassword_username= new javax.xml.ws.Holder<String>();
        javax.xml.ws.Holder<String> _obtainDomainPassword_domain= new javax.xml.ws.Holder<String>();
        javax.xml.ws.Holder<String> _obtainDomainPassword_password= new javax.xml.ws.Holder<String>();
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
        // The first holder receives the AvailableCredentials bean, printed through its toString,
        // alongside the UPN and SID strings.
        javax.xml.ws.Holder<com.pelvaro.cds.fedauth.protocol.AvailableCredentials> _checkAvailableCredentials_checkAvailableCredentialsResult= new javax.xml.ws.Holder<com.pelvaro.cds.fedauth.protocol.AvailableCredentials>();
        javax.xml.ws.Holder<String> _checkAvailableCredentials_upn= new javax.xml.ws.Holder<String>();
        javax.xml.ws.Holder<String> _checkAvailableCredentials_userSid= new javax.xml.ws.Holder<String>();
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
        System.out.println("Invoking getLoadPercent...");
        try {
            // getLoadPercent takes no arguments and returns a boxed Integer, so a null result
            // prints as the text null.
            java.lang.Integer _getLoadPercent__return = port.getLoadPercent();
            System.out.println("getLoadPercent.result=" + _getLoadPercent__return);

        } catch (IConvertCredentialsGetLoadPercentFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IConvertCredentials_GetLoadPercent_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }

        // Exits with status 0 after the last block, even if faults were printed. Only an exception
        // escaping main keeps execution from reaching this line.
        System.exit(0);
    }

}
