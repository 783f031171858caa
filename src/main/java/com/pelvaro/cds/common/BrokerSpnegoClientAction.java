package com.pelvaro.cds.common;

import org.apache.wss4j.common.spnego.DefaultSpnegoClientAction;

/**
 * Obtains the SPNEGO token for a controller. The service name it is given is a full principal
 * name ("host/fqdn@REALM"), not a "service@host" name.
 */
public class BrokerSpnegoClientAction extends DefaultSpnegoClientAction {

    public BrokerSpnegoClientAction() {
        setUserNameServiceForm(true);
    }

    /**
     * WSS4J passes its own (host-based) form before each use; the name stays a principal name.
     */
    @Override
    public void setUserNameServiceForm(boolean isUsernameServiceNameForm) {
        super.setUserNameServiceForm(true);
    }
}
