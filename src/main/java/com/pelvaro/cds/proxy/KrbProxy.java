/*
 * Starts the Kerberos proxy server on a background thread named Kerberos Proxy, so start returns
 * at once. The thread passes the computer DNS name from the information manager to the server.
 * stop calls only an empty close-down method, and the thread is not kept for joining.
 */
package com.pelvaro.cds.proxy;

import com.pelvaro.cds.common.KerberosProxy;
import com.pelvaro.cds.common.Task;

import org.apache.log4j.Logger;

public class KrbProxy {
	private static final Logger Log = Logger.getLogger(KrbProxy.class);
	private IInformationManager m_InformationManager;
	
	public KrbProxy(IInformationManager informationManager) {
		m_InformationManager = informationManager;
	}

	private void startWorkerAgentThread() {
		KerberosProxy.startKrbServer(m_InformationManager.getComputerDnsName());
	}

	private void closedownService() {
	    //No resources to dispose
	}

	protected void start() {
		Log.trace("KerberosProxy.Start: Before start of background start up thread");
		Thread krbThread = new Thread(new Task.Task0<Void>() {
            @Override
            public void run() {
                startWorkerAgentThread();
            }
        });
		krbThread.setName("Kerberos Proxy");
		krbThread.start();
	}

	public void stop() {
		closedownService();
	}
}
