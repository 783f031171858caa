/*
 * Two-call lifecycle contract, start then stop, for an LDAP server monitor.
 */
package com.pelvaro.cds.proxy;

public interface ILdapServerMonitor {
	void start();
	void stop();	
}
