/*
 * Runs each operation of the virtual smartcard port once against a service built from a WSDL
 * location, and prints each result. main first chooses the WSDL URL: it starts from the service
 * class's default location and takes the first argument instead when that names an existing file
 * or parses as a URL. It then builds the service, takes the port proxy from it, and calls the five
 * operations in a fixed order with empty strings, null integers and empty byte arrays. Any
 * exception thrown by a call leaves main, so later calls and the exit are skipped.
 */
package com.pelvaro.cds.fedauth.protocol;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

public final class IVirtualSmartcard_WSHttpBindingIVirtualSmartcard_Client {

    /**
     * Qualified name of the service element. The service constructor looks it up in the WSDL at
     * wsdlURL, so it has to match the service name declared there.
     */
    private static final QName SERVICE_NAME = new QName("http://tempuri.org/", "ConvertCredentials");

    /**
     * Never instantiated; the class is used only through its static main.
     */
    private IVirtualSmartcard_WSHttpBindingIVirtualSmartcard_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        URL wsdlURL = ConvertCredentials.WSDL_LOCATION;
        // Only a non-null, non-empty first argument overrides the default; with no arguments
        // ConvertCredentials.WSDL_LOCATION is used.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                // The file test comes first, so an existing local path such as service.wsdl
                // becomes a file URL instead of being parsed as a URL, which would throw for lack
                // of a protocol.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // A bad argument only prints the stack trace; wsdlURL keeps its earlier value and
              // the run goes on with it.
              e.printStackTrace();
            }
        }
      
        ConvertCredentials ss = new ConvertCredentials(wsdlURL, SERVICE_NAME);
        // Proxy implementing IVirtualSmartcard; every call below goes through it.
        IVirtualSmartcard port = ss.getWSHttpBindingIVirtualSmartcard();  
        
        {
        // Each block scopes its own argument variables, so no call can pick up another call's
        // values.
        System.out.println("Invoking getVirtualSmartcardContainerNames...");
        String _getVirtualSmartcardContainerNames_cookie = "";
        ArrayOfstring _getVirtualSmartcardContainerNames__return = port.getVirtualSmartcardContainerNames(_getVirtualSmartcardContainerNames_cookie);
        System.out.println("getVirtualSmartcardContainerNames.result=" + _getVirtualSmartcardContainerNames__return);


        }
        {
        System.out.println("Invoking getVirtualSmartcardPublicKey...");
        String _getVirtualSmartcardPublicKey_cookie = "";
        String _getVirtualSmartcardPublicKey_containerName = "";
        Integer _getVirtualSmartcardPublicKey_keyNumber = null;
        CitrixPublicKey _getVirtualSmartcardPublicKey__return = port.getVirtualSmartcardPublicKey(_getVirtualSmartcardPublicKey_cookie, _getVirtualSmartcardPublicKey_containerName, _getVirtualSmartcardPublicKey_keyNumber);
        System.out.println("getVirtualSmartcardPublicKey.result=" + _getVirtualSmartcardPublicKey__return);


        }
        {
        System.out.println("Invoking virtualSmartcardDecryptData...");
        String _virtualSmartcardDecryptData_cookie = "";
        String _virtualSmartcardDecryptData_containerName = "";
        Integer _virtualSmartcardDecryptData_keyNumber = null;
        Integer _virtualSmartcardDecryptData_keyType = null;
        Integer _virtualSmartcardDecryptData_paddingType = null;
        byte[] _virtualSmartcardDecryptData_encryptedData = new byte[0];
        byte[] _virtualSmartcardDecryptData__return = port.virtualSmartcardDecryptData(_virtualSmartcardDecryptData_cookie, _virtualSmartcardDecryptData_containerName, _virtualSmartcardDecryptData_keyNumber, _virtualSmartcardDecryptData_keyType, _virtualSmartcardDecryptData_paddingType, _virtualSmartcardDecryptData_encryptedData);
        // Concatenating a byte[] prints its array type and identity hash, not its bytes.
        System.out.println("virtualSmartcardDecryptData.result=" + _virtualSmartcardDecryptData__return);


        }
        {
        System.out.println("Invoking getVirtualSmartcardVersionNumber...");
        // The boxed Integer lets null be passed as the client version.
        Integer _getVirtualSmartcardVersionNumber_clientVersion = null;
        Integer _getVirtualSmartcardVersionNumber__return = port.getVirtualSmartcardVersionNumber(_getVirtualSmartcardVersionNumber_clientVersion);
        System.out.println("getVirtualSmartcardVersionNumber.result=" + _getVirtualSmartcardVersionNumber__return);


        }
        {
        System.out.println("Invoking virtualSmartcardSignHash...");
        String _virtualSmartcardSignHash_cookie = "";
        String _virtualSmartcardSignHash_containerName = "";
        Integer _virtualSmartcardSignHash_keyNumber = null;
        Integer _virtualSmartcardSignHash_hashId = null;
        byte[] _virtualSmartcardSignHash_hashToBeSigned = new byte[0];
        byte[] _virtualSmartcardSignHash__return = port.virtualSmartcardSignHash(_virtualSmartcardSignHash_cookie, _virtualSmartcardSignHash_containerName, _virtualSmartcardSignHash_keyNumber, _virtualSmartcardSignHash_hashId, _virtualSmartcardSignHash_hashToBeSigned);
        System.out.println("virtualSmartcardSignHash.result=" + _virtualSmartcardSignHash__return);


        }

        // Reached only when all five calls returned; ends the JVM with status 0.
        System.exit(0);
    }

}
