/*
 * Command-line program that loads the service description, gets the ILogonCsp port and calls four
 * operations in turn: getLogonCspVersionNumber, signHash, getPublicKey and decryptData. Each call
 * sits in its own block that catches only that operation's fault exception, prints it and goes on,
 * so a server fault in one call does not stop the later ones. Any other exception leaves main
 * uncaught. After the last call the JVM is stopped with exit code 0.
 */
package com.pelvaro.cds.fedauth.protocol;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Holds only the static entry point; the private constructor keeps it from being instantiated.
 */
public final class ILogonCsp_WSHttpBindingILogonCsp_Client {
    /**
     * Passed with the description URL to ConvertCredentials to name the service to bind; it has to
     * match the service name in that description.
     */
    private static final QName SERVICE_NAME = new QName("http://tempuri.org/", "ConvertCredentials");

    private ILogonCsp_WSHttpBindingILogonCsp_Client() {
    }

    /**
     * An optional first argument overrides the built-in description location; further arguments
     * are ignored.
     */
    public static void main(String args[]) throws java.lang.Exception {

        // Default used when no argument is given, or when the argument cannot be turned into a
        // URL.
        URL wsdlURL = ConvertCredentials.WSDL_LOCATION;
        // An empty or missing first argument falls through to the default location.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                // A path that exists on disk wins; anything else is parsed as a URL, so
                // "service.wsdl" with no such file is treated as a URL string.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // On a malformed URL the stack trace is printed and wsdlURL keeps its default, so
              // the run goes on against the built-in location.
              e.printStackTrace();
            }
        }
      
        ConvertCredentials ss = new ConvertCredentials(wsdlURL, SERVICE_NAME);
        // Every call below goes through this single port object, in the order written.
        ILogonCsp port = ss.getWSHttpBindingILogonCsp();  
        
        {
        System.out.println("Invoking getLogonCspVersionNumber...");
        
        // A null client version is passed through as is.
        java.lang.Integer _getLogonCspVersionNumber_clientVersion = null;
        try {
            java.lang.Integer _getLogonCspVersionNumber__return = port.getLogonCspVersionNumber(_getLogonCspVersionNumber_clientVersion);
            System.out.println("getLogonCspVersionNumber.result=" + _getLogonCspVersionNumber__return);

        } catch (ILogonCspGetLogonCspVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage e) {
            System.out.println("Expected exception: ILogonCsp_GetLogonCspVersionNumber_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        // Every argument here is empty or null, so the server gets no cookie, no container name,
        // no key number and nothing to sign.
        System.out.println("Invoking signHash...");
        
        java.lang.String _signHash_cookie = "";
        java.lang.String _signHash_containerName = "";
        java.lang.Integer _signHash_keyNumber = null;
        java.lang.Integer _signHash_hashId = null;
        byte[] _signHash_hashToBeSigned = new byte[0];
        try {
            byte[] _signHash__return = port.signHash(_signHash_cookie, _signHash_containerName, _signHash_keyNumber, _signHash_hashId, _signHash_hashToBeSigned);
            // Concatenating a byte array prints its type and identity hash, not its contents; use
            // Arrays.toString to see the bytes.
            System.out.println("signHash.result=" + _signHash__return);

        } catch (ILogonCspSignHashFederatedAuthenticationServerFaultFaultFaultMessage e) {
            System.out.println("Expected exception: ILogonCsp_SignHash_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        // Same empty cookie and container name as signHash; the key number is null.
        System.out.println("Invoking getPublicKey...");
        
        java.lang.String _getPublicKey_cookie = "";
        java.lang.String _getPublicKey_containerName = "";
        java.lang.Integer _getPublicKey_keyNumber = null;
        try {
            CitrixPublicKey _getPublicKey__return = port.getPublicKey(_getPublicKey_cookie, _getPublicKey_containerName, _getPublicKey_keyNumber);
            // Prints whatever toString the returned CitrixPublicKey gives, or "null".
            System.out.println("getPublicKey.result=" + _getPublicKey__return);

        } catch (ILogonCspGetPublicKeyFederatedAuthenticationServerFaultFaultFaultMessage e) {
            System.out.println("Expected exception: ILogonCsp_GetPublicKey_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }
        {
        System.out.println("Invoking decryptData...");
        
        // Six arguments in all: cookie, container, key number, key type, padding type and the
        // encrypted bytes, all empty or null.
        java.lang.String _decryptData_cookie = "";
        java.lang.String _decryptData_containerName = "";
        java.lang.Integer _decryptData_keyNumber = null;
        java.lang.Integer _decryptData_keyType = null;
        java.lang.Integer _decryptData_paddingType = null;
        byte[] _decryptData_encryptedData = new byte[0];
        try {
            byte[] _decryptData__return = port.decryptData(_decryptData_cookie, _decryptData_containerName, _decryptData_keyNumber, _decryptData_keyType, _decryptData_paddingType, _decryptData_encryptedData);
            // As with signHash, this prints the array's identity rather than the decrypted bytes.
            System.out.println("decryptData.result=" + _decryptData__return);

        } catch (ILogonCspDecryptDataFederatedAuthenticationServerFaultFaultFaultMessage e) {
            System.out.println("Expected exception: ILogonCsp_DecryptData_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }

        }

        // Ends the JVM with status 0 even if the earlier calls raised faults, since those were
        // caught and printed.
        System.exit(0);
    }

}
