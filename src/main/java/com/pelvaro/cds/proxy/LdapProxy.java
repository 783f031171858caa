/*
 * Starts the policy LDAP server on a background thread named Ldap Proxy, so start returns without
 * waiting for startLDAPServer. stop only calls an empty close-down method, and the thread is not
 * kept after start, so nothing here joins it.
 */
package com.pelvaro.cds.proxy;

import com.pelvaro.cds.common.LDAPProxyForPolicy;
import com.pelvaro.cds.common.Task;

import org.apache.log4j.Logger;

public class LdapProxy {
	private static final Logger Log = Logger.getLogger(LdapProxy.class);
	private IInformationManager m_InformationManager;
	
	public LdapProxy(IInformationManager informationManager) {
		m_InformationManager = informationManager;
	}

	private void startWorkerAgentThread() {
		LDAPProxyForPolicy.startLDAPServer();
	}

	private void closedownService() {
	    //No resources to dispose
	}

	protected void start() {
		Log.trace("LdapProxy.Start: Before start of background start up thread");
		Thread ldapThread = new Thread(new Task.Task0<Void>() {
            @Override
            public void run() {
                startWorkerAgentThread();
            }
        });
		ldapThread.setName("Ldap Proxy");
		ldapThread.start();
	}

	public void stop() {
		closedownService();
	}
}
