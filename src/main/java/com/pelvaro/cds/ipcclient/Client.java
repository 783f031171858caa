/*
 * Sends a text request over a Unix domain stream socket from a background thread, retrying on
 * failure, while main keeps starting one such thread per request string, one second apart, without
 * end. Each run makes up to ten connect-and-write attempts and waits ten seconds after each failed
 * one.
 */
package com.pelvaro.cds.ipcclient;

import com.etsy.net.UnixDomainSocketClient;

import java.io.OutputStream;

import org.apache.log4j.Logger;

public class Client extends Thread {

	private static final Logger Log = Logger.getLogger(Client.class);

	private String socketFile;
	private String text;

	/**
	 * Attempts made so far by this instance; each thread has its own budget of ten.
	 */
	private int count = 0;

	public Client(String socketFile, String text) {
		this.socketFile = socketFile;
		this.text = text;
	}

	@Override
	public void run() {

		boolean success = false;
		UnixDomainSocketClient socket = null;
		OutputStream out = null;

		// The loop ends on the first successful write or after the tenth attempt; three failures
		// then a success leave count at 4.
		while(!success && count < 10) {
			count++;

			try {
				Log.info("[VDA POLICY]: Start machine policy client.");
				// socket type 1: stream socket
				socket = new UnixDomainSocketClient(socketFile, 1);
				Log.trace("Connected to policy service..");
				out = socket.getOutputStream();
				out.write(text.getBytes());
				Log.debug("Send machine policy evaluation request to policy service..");
				success = true;
			} catch (Exception ex) {
				Log.error(ex.getMessage());
				Log.error("[VDA POLICY]: Unable to connect policy service");
				try {
					Thread.sleep(10 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} finally {
				if (socket != null) {
					socket.close();
				}
			}
		}
	}

	public static void main(String[] args) {

		String socketFile = "/var/xdl/.policyserver";

		String machinePolicy = "citrix_policy_service_security_check_string:-1";
		String userPolicySession1= "citrix_policy_service_security_check_string:1";
		String userPolicySession2= "citrix_policy_service_security_check_string:2";

		System.out.println(machinePolicy.length());

		// The outer loop restarts the cycle after an interrupted sleep, so main never returns.
		while (true) {
			try {
				while (true) {
					new Client(socketFile, machinePolicy).start();
					Thread.sleep(1000);
					new Client(socketFile, userPolicySession1).start();
					Thread.sleep(1000);
					new Client(socketFile, userPolicySession2).start();
					Thread.sleep(1000);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
