/*
 * Reads the proxy's settings from one local-machine registry key: a semicolon-separated list of
 * service addresses and a timeout in milliseconds. Both readers open the key through a new
 * Registry and throw RegistryNotFoundException when the key is absent. getTimeout caches its
 * result in a static field, while the address list is read again on every call.
 */
package com.pelvaro.cds.fedauth.impl;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class FASProxyConfiguration {
    public static final String RegistryKey = "Software/Citrix/VirtualDesktopAgent/Authentication/UserCredentialService";
    public static final String RegistryKeyAddresses = "Addresses";
    public static final String MaxAddressesValue = "MaxAddresses";
    public static final String AddressesPrefix = "Address";
    public static final String DefaultRoleValue = "DefaultRole";
    public static final String TimeoutValue = "Timeout";
    
    /**
     * Unchecked, so callers such as FASProxyServer.prepareFasServer catch it in a general
     * Exception handler.
     */
    public static class RegistryNotFoundException extends RuntimeException {
        private static final long serialVersionUID = -7410706993165146312L;

        public RegistryNotFoundException(String reason) {
            super(reason);
        }
    }
    
    public static Map<Integer, String> getUserCredentialServiceAddresses() {
        Map<Integer, String> addressMap = new HashMap<Integer, String>(); 
        Registry registry = new Registry();
        IRegistryKey registryRoot = null;
        
        String addresses = null;
        String[] listOfAddress = null;

        registryRoot = registry.localMachine().openSubkey(RegistryKey);
        if(registryRoot == null) {
            throw new RegistryNotFoundException(String.format("%s could not be initialized.", RegistryKey));
        } else {
            try{
                addresses = registryRoot.getValue(RegistryKeyAddresses, String.class);
                listOfAddress = StringUtils.split(addresses, ";");
            }catch(Exception e){
                e.printStackTrace();
                throw e;
            }
        }
        
        for(int i=0; i<listOfAddress.length; i++) {
            if(!listOfAddress[i].trim().equalsIgnoreCase("<none>")) {
                addressMap.put(i, listOfAddress[i]);
            }
        }
        
        return addressMap;
    }
    
    /**
     * Zero means not yet read; once set, the value is returned without opening the registry again.
     */
    private static int _timeout = 0;
 
    public static int getTimeout() {
        Registry registry = new Registry();
        IRegistryKey registryRoot = null;
        int regTimeout = 0;

        // default 1 minute
        if(_timeout == 0) {
            // The default is stored before the registry is opened, so if the read below throws,
            // later calls return 60000 ms rather than reading again.
            _timeout = 60*1000;
            registryRoot = registry.localMachine().openSubkey(RegistryKey);
            if (registryRoot == null) {
                throw new RegistryNotFoundException(String.format("%s could not be initialized.", RegistryKey));
            } else {
                try {
                    regTimeout = registryRoot.getValue(TimeoutValue,  Integer.class);
                } catch(Exception e) {
                    e.printStackTrace();
                    throw e;
                }
                
                // skip invalid configuration 
                if(regTimeout > 0) {
                    _timeout = regTimeout;
                }
            }
        }
        
        return _timeout;
    }

}
