/*
 * Starts the FAS proxy server on a background thread named FAS Proxy, so start returns without
 * waiting for prepareFasServer. stop only calls an empty close-down method, and the started thread
 * is not kept, so nothing here can join or interrupt it.
 */
package com.pelvaro.cds.proxy;

import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.fedauth.impl.FASProxyServer;

import org.apache.log4j.Logger;

public class FasProxy {
	private static final Logger Log = Logger.getLogger(FasProxy.class);

	private void startWorkerAgentThread() {
		Log.trace("AgentService.ActualStart: start FAS Proxy Server.");
		FASProxyServer.getInstance().prepareFasServer();
	}

	private void closedownService() {
	    //No resources to dispose
	}

	protected void start() {
		Log.trace("FasProxy.Start: Before start of background start up thread");
		Thread fasThread = new Thread(new Task.Task0<Void>() {
            @Override
            public void run() {
                startWorkerAgentThread();
            }
        });
		fasThread.setName("FAS Proxy");
		fasThread.start();
	}

	public void stop() {
		closedownService();
	}
}
