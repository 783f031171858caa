/*
 * Gives agents access to configuration and shared services: registry and policy keys, the
 * registered controller's FQDN and IP, the AD support provider, LDAP servers, controller
 * connection settings, OS type, script locations, Kerberos file paths and the CEIP heartbeat.
 * CeipHeartBeat calls getOsType for its payload, and KrbProxy calls getComputerDnsName to start
 * its server.
 */
package com.pelvaro.cds.proxy;

import com.pelvaro.cds.adsupport.IADSupportProvider;
import com.pelvaro.cds.common.IControllerConnectionFactory;
import com.pelvaro.cds.common.IRegistryKey;

import java.util.List;

public interface IInformationManager {
	String getRegistryPolicyName();
	IRegistryKey getRegistryReadKey();
	IRegistryKey getPolicyRegistryReadKey();
	
	String getRegisteredDdcFqdn();
	void setRegisteredDdcFqdn(String fqdn);
	
	String getRegisteredDdcIp();
	void setRegisteredDdcIp(String ip);
	
	void close();
	
	IADSupportProvider getAdProvider();
	void setAdProvider(IADSupportProvider adProvider);

	void ObtainListOfLdapServer();
	String getComputerDnsName();
	int getPortNumber();
	IRegistryKey getRegistryKey();
	void resetPolicyKey();
	
	boolean getUseCnameLookup();
	String getHardCodedControllers();
	int getHardCodedControllerPort();

	List<String> getHardCodedSids();
	String getPersistentDataLocation();

	IControllerConnectionFactory getControllerChannelFactory();
	String getOsType();
	String getScriptPath();
	String getScriptFileExt(); 
	String getKrb5TicketCacheFileSpec();
	String getKrb5KeyTabFile();
	String getKrb5ConfFile();
	
	ICeipHeartBeat getCeipHeartBeat();
}
