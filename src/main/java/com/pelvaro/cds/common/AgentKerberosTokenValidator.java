package com.pelvaro.cds.common;

import org.apache.wss4j.dom.validate.KerberosTokenValidator;

/**
 * Validates the Kerberos token of an incoming call with the host's service key.
 */
public class AgentKerberosTokenValidator extends KerberosTokenValidator {

    /**
     * @param serviceName the service in "service@host" form, for example "host@vda1.example.test"
     * @param contextName the JAAS entry that logs the service in with its keytab
     */
    public AgentKerberosTokenValidator(String serviceName, String contextName) {
        setServiceName(serviceName);
        setContextName(contextName);
    }
}
