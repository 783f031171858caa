/*
 * Runs a background listener on a Unix domain socket that answers policy LDAP queries from local
 * processes. startLDAPServer starts the single listener thread unless one is alive; the listener
 * deletes any leftover socket file, binds, makes the file readable and writable by all users, and
 * starts one LdapBroker thread per accepted connection. Each broker reads one request, passes it
 * to LDAPSearch.queryForPolicy, writes the reply and closes its connection. An exception ends the
 * listener, which then closes and unlinks its socket.
 */
package com.pelvaro.cds.common;

import com.etsy.net.UnixDomainSocket;
import com.etsy.net.UnixDomainSocketServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * LDAP Query Proxy Implementation for policy evaluation.
 *
 */
public class LDAPProxyForPolicy {

	private static final Logger Log = Logger.getLogger(LDAPProxyForPolicy.class);
	/**
	 * Size of the buffer each broker allocates, so one request is read as at most 1 MiB in a
	 * single read.
	 */
	private static int msgLen = 1024 * 1024; // ldap query default max len.
	private final static String socketFile = "/var/xdl/.ldapserver";
	private static Server ldapProxy = null;

	private static class Server extends Thread {

		@Override
		public void run() {

			UnixDomainSocketServer socket = null;
			int SOMAXCONN = 128;
			try {

				Log.info("[VDA POLICY]: Start Ldap proxy Server.");

				File file = new File(socketFile);
				// A socket file left from an earlier run would make the bind fail, so it is
				// removed first.
				if(file.exists() && file.delete()) {
					Log.trace("[VDA POLICY]: clean the sock file if it exist.");
				}

				Log.trace("[VDA POLICY]: Listening for incoming data..");
				socket = new UnixDomainSocketServer( socketFile, 1, SOMAXCONN);

				if (file.exists()) {
					Log.trace("[VDA POLICY]: modify sock file attr.");
					file.setWritable(true, false);
					file.setReadable(true,false);
				} else {
					Log.trace("[VDA POLICY]: create Policy sock file error.");
				}

				while (true) {
					UnixDomainSocket sock = socket.accept();
					Thread t = new Thread(new LdapBroker(sock));
					t.start();
				}

			} catch (Exception e) {
				Log.error("[VDA POLICY]: Ldap Server Proxy Exit because '" + e.getMessage() + "'");
			} finally {
				if (socket != null) {
					socket.close();
					socket.unlink();
				}
			}
		}
	}

	public static void startLDAPServer() {
		// A listener that ended after an exception is no longer alive, so the next call replaces
		// it with a new thread.
		if (!isRunning()) {
			ldapProxy = new Server();
			ldapProxy.start();
		}
	}

	public static boolean isRunning() {
		if ((ldapProxy != null) && ldapProxy.isAlive()) {
			return true;
		}
		return false;
	}

	private static class LdapBroker implements Runnable {

		UnixDomainSocket mysock;
		InputStream in = null;
		OutputStream out = null;
		byte[] b = new byte[msgLen];
		String request = null;
		String response = null;

		public LdapBroker(UnixDomainSocket sock) {
			mysock = sock;
		}

		@Override
		public void run() {
			try {
				in = mysock.getInputStream();
				out = mysock.getOutputStream();
				int len = in.read(b);
				request = new String(b, 0, len);
				Log.trace("[VDA POLICY]: Text Received: \"" + request + "\"");
				response = LDAPSearch.queryForPolicy(request);
				Log.trace("[VDA POLICY]: Text Sent: \"" + response + "\"");
				out.write(response.getBytes());
			} catch (Exception e) {
				Log.error("[VDA POLICY]: Query failed because '" + e.getMessage() + "'");
			} finally{
				if (mysock != null) {
					mysock.close();
					mysock.unlink();
				}
			}
		}
	}
}
