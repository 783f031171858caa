/*
 * Reads agent settings from two registry keys, a policy key and a default key, which are opened
 * lazily and shared by every lookup. Most getters check the policy key first and then the default
 * key, and fall back to a fixed value when neither key holds one. Some values are cached in fields
 * after their first non-empty read, such as the script settings, Kerberos paths, host name and
 * persistent-data location. LDAP server lists are built either from space-separated host:port
 * strings or from DNS service lookups, and are written back to the registry under one shared lock.
 * The constructor runs helper scripts whose location is read from the registry, so both keys must
 * be stored before it runs those scripts.
 */
package com.pelvaro.cds.proxy;

import com.pelvaro.cds.adsupport.IADSupportProvider;
import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.DnsUtil;
import com.pelvaro.cds.common.DnsUtil.DNSSrvRecord;
import com.pelvaro.cds.common.IControllerConnectionFactory;
import com.pelvaro.cds.common.IRegistry;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.LDAPSearch;
import com.pelvaro.cds.common.Registry;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class InformationManager implements IInformationManager
{
	private static final Logger Log = Logger.getLogger(InformationManager.class);

	private static final String EMPTY_STRING = "";

	/**
	 * Returned as the subkey name for the registered controller FQDN; the shown code only assigns
	 * it through the private setter.
	 */
	private String registryPolicyName;

	/**
	 * The keys are stored first because queryOSType and queryHostnameFqdn locate their scripts
	 * through getScript, which reads ScriptPath and ScriptExtension from these keys. A null key is
	 * not an error here: checkForRegistryKey and checkForPolicyRegistryKey open the fixed paths on
	 * first use. The port is stored last, and getPortNumber may later replace it with a registry
	 * value.
	 */
	public InformationManager(IRegistryKey registryKey, IRegistryKey policyRegistryKey, int portNumber)
	{

		setRegistryKey(registryKey);
		setPolicyRegistryReadKey(policyRegistryKey);
		m_OSType = queryOSType();
		m_ComputerDnsName = queryHostnameFqdn();
		setPortNumber(portNumber);
	}

	/**
	 * Reads only the default key, never the policy key, and uses a different value name for each
	 * query type. An unknown type, a missing key, or a null or empty value all give an empty
	 * string, so callers never receive null.
	 */
	public String getRegistryListOfLDAPServersNew(OperType opType)
	{
		String result = "";
		String defult = "";
		checkForRegistryKey();
		if (getRegistryKey() != null)
		{
			switch (opType)
			{
			case QueryByManuallyKey:
				result = getRegistryKey().getValue("ListOfLDAPServers", String.class);
				break;
			case QueryByBackUpkey:
				result = getRegistryKey().getValue("ListOfLDAPServersBackUp", String.class);
				break;
			case QueryByAutoDiscoveyKey:
				result = getRegistryKey().getValue("ListOfLDAPServersForPolicy", String.class);
				break;
			default:
				Log.debug("InformationManager.getRegistryListOfLDAPServersNew: Unhandled opType");
				break;
			}
			// An empty result falls through to the empty default string. Null and empty are
			// therefore treated the same.
			if (!StringUtils.isEmpty(result))
			{
				return result;
			}

		}
		return defult;
	}

	/**
	 * Returns null when the default key cannot be opened, when the value is absent, or when the
	 * typed read throws. Callers must handle null instead of expecting a default period.
	 */
	public Integer getMonitorPeroidValue()
	{
		Integer MonitorPeroidValue = null;
		checkForRegistryKey();
		if (getRegistryKey() != null)
		{
			try
			{
				MonitorPeroidValue = getRegistryKey().getValue("ListOfLDAPServersMonitorPeroid", Integer.class);
			}
			catch (Exception e)
			{
				Log.debug(String.format("InformationManager.getMonitorPeroidValue: Cannot open or failed to find ListOfLDAPServersMonitorPeroid registry key %s. Error: %s", "ListOfLDAPServersMonitorPeroid", e.getMessage()));
				Log.debug("Exception: ", e);
			}
		}
		return MonitorPeroidValue;
	}

	/**
	 * Parses the chosen registry list into a sorted set of records. For example, "dc1:389
	 * [::1]:636 bad" gives records for dc1 on 389 and for [::1] on 636, and "bad" is skipped.
	 * Because the result is a TreeSet, entries that the record ordering considers equal collapse
	 * into one record.
	 */
	public Set<DNSSrvRecord> getListOfLdapServerNew(OperType opType)
	{
		Set<DNSSrvRecord> ldapServers = new TreeSet<DNSSrvRecord>();
		String listOfLdapServers = this.getRegistryListOfLDAPServersNew(opType);
		int ldapPort;

		// Sets the LDAPS flag on LDAPSearch as a static, process-wide setting. The default port
		// chosen below reads this flag back, so this call must come first.
		LDAPSearch.setUseLDAPS(getRegistryUseLDAPS());
		if (StringUtils.isNotEmpty(listOfLdapServers))
		{
			String[] ldapSevers = StringUtils.split(listOfLdapServers, " ");
			for (String serverWithPort : ldapSevers)
			{
				// An entry is rejected only if it does not have exactly one colon and also is not
				// in the bracketed form with one "[" and one "]:". So "host:389" and
				// "[fe80::1]:389" pass, while "host" and "a:b:c" are dropped.
				if (StringUtils.countMatches(serverWithPort, ":") != 1
						&& (StringUtils.countMatches(serverWithPort, "[") != 1 || StringUtils.countMatches(serverWithPort, "]:") != 1))
				{
					Log.trace(String.format("InformationManager.getListOfLdapServerNew: Found a malformed LDAP server entry in the registry list. Ignoring this entry. Entry is: %s.", serverWithPort));
					continue;
				}

				// Splitting at the last colon keeps the colons inside a bracketed IPv6 address in
				// the server part, so "[::1]:636" gives "[::1]" and "636".
				String server = StringUtils.substringBeforeLast(serverWithPort, ":");
				String port = StringUtils.substringAfterLast(serverWithPort, ":");

				// Set default LDAP port.
				ldapPort = 389;
				// The port defaults to 389 for plain LDAP, or 636 when LDAPS is on. The default
				// stays in place when the port text is empty or is not a number, as in "host:" or
				// "host:abc".
				if (LDAPSearch.getUseLDAPS())
				{
					ldapPort = 636;
				}

				// Parse the server name.
				if (StringUtils.isNotEmpty(server))
				{
					server = StringUtils.strip(server);

					// Parse the port number.
					if (StringUtils.isNotEmpty(port))
					{
						try
						{
							ldapPort = Integer.parseInt(port);
						}
						catch (NumberFormatException ex)
						{
							Log.trace(String.format("InformationManager.getListOfLdapServerNew: Failed to parse string port value '%s' to integer. Using default LDAP port '%d'.", port, ldapPort));
						}
					}
					else
					{
						Log.trace(String.format("InformationManager.getListOfLdapServerNew: Found a empty port value entry in the registry list. Unable to convert port to an integer. Entry is: %s. Using default LDAP port '%d'.", serverWithPort, ldapPort));
					}
					// Every registry entry gets the same fixed values 0 and 100, so the set orders
					// these entries only by the remaining fields.
					ldapServers.add(new DNSSrvRecord(0, 100, server, ldapPort));
				}
				else
				{
					Log.trace(String.format("InformationManager.getListOfLdapServerNew: Found a empty server address entry in the registry list. Ignoring this entry. Entry is: %s.", serverWithPort));
				}
			}
		}
		Log.trace(String.format("InformationManager.getListOfLdapServerNew: Returning list of %d LDAP server records.", ldapServers.size()));
		return ldapServers;
	}

	/**
	 * Writes the records to the backup or manual list value through DnsUtil. Any other type is
	 * logged and ignored. Holding m_Lock keeps this write from interleaving with the saves in
	 * TriggerAutoDiscoveryFlow and ObtainListOfLdapServer.
	 */
	public void UpdateLdapServerByKey(OperType opType, Set<DNSSrvRecord> records)
	{
		synchronized (m_Lock)
		{
			switch (opType)
			{
			case UpByBackUpKey:
				DnsUtil.updateLdapServiceRecords("Software/Citrix/VirtualDesktopAgent", "ListOfLDAPServersBackUp", records);
				break;
			case UpByManuallyKey:
				DnsUtil.updateLdapServiceRecords("Software/Citrix/VirtualDesktopAgent", "ListOfLDAPServers", records);
				break;
			default:
				Log.debug("InformationManager.UpdateLdapServerByKey: Unhandled opType.");
				break;
			}
		}

	}

	/**
	 * Queries DNS service records for this host and its directory site, then always saves them to
	 * ListOfLDAPServersForPolicy. The save runs even when the lookup returned an empty set; the
	 * log line is the only step that depends on the result.
	 */
	public void TriggerAutoDiscoveryFlow()
	{
		// Use DNS Service Records.
		Set<DNSSrvRecord> records = DnsUtil.getLdapServiceRecords(getComputerDnsName(), getActiveDirectorySiteName());
		if (!records.isEmpty())
		{
			Log.trace("InformationManager.TriggerAutoDiscoveryFlow: Using DNS Service Records save server list.");
		}
		// Save the LDAP server list.
		Log.trace("InformationManager.TriggerAutoDiscoveryFlow: Save LDAP server list to ListOfLDAPServersForPolicy registry.");
		synchronized (this.m_Lock)
		{
			DnsUtil.saveLdapServiceRecords("Software/Citrix/VirtualDesktopAgent", "ListOfLDAPServersForPolicy", records);
		}
	}

	/**
	 * Prefers the configured registry list (policy key, then default key). It asks DNS only when
	 * that list yields no valid entries. Whichever set results, even an empty one, is saved to
	 * ListOfLDAPServersForPolicy under the shared lock.
	 */
	@Override
	public void ObtainListOfLdapServer()
	{
		// Check the registry for list of LDAP servers.
		Set<DNSSrvRecord> records = getDnsSrvRecordsForRegistryListOfLDAPServers();
		if (!records.isEmpty())
		{
			Log.trace("InformationManager.ObtainListOfLdapServer: Obtain List of ldap servers from Registry");
		}
		else
		{
			// Use DNS Service Records.
			records = DnsUtil.getLdapServiceRecords(getComputerDnsName(), getActiveDirectorySiteName());
			if (!records.isEmpty())
			{
				Log.trace("InformationManager.ObtainListOfLdapServer: Using DNS Service Records to connect to LDAP.");
			}
		}
		// Save the LDAP server list.
		Log.trace("InformationManager.ObtainListOfLdapServer: Save LDAP server list to registry.");
		synchronized (this.m_Lock)
		{
			DnsUtil.saveLdapServiceRecords("Software/Citrix/VirtualDesktopAgent", "ListOfLDAPServersForPolicy", records);
		}
	}

	@Override
	public String getRegistryPolicyName()
	{
		return this.registryPolicyName;
	}

	private void setRegistryPolicyName(String value)
	{
		this.registryPolicyName = value;
	}

	/**
	 * The open default key, shared by every getter. It is set by the constructor or reopened on
	 * demand by checkForRegistryKey, and is closed in close().
	 */
	private IRegistryKey m_RegistryKey;

	@Override
	public IRegistryKey getRegistryReadKey()
	{
		return this.getRegistryKey();
	}

	/**
	 * Package-visible policy key. resetPolicyKey can null it so that the next lookup reopens it
	 * and sees new policy values.
	 */
	IRegistryKey policyRegistryKey;

	@Override
	public IRegistryKey getPolicyRegistryReadKey()
	{
		return this.policyRegistryKey;
	}

	private void setPolicyRegistryReadKey(IRegistryKey key)
	{
		this.policyRegistryKey = key;
	}

	/**
	 * Fallback for getHardCodedControllerPort when neither key defines ControllerRegistrarPort.
	 */
	private static final int DefaultControllerRegistrarPort = 80;

	// The default port number for CXF services on the VDA.
	private static final int DefaultVdaCxfServicesPort = 80;
	
	/**
	 * Returns the raw ListOfDDCs string from the policy key, or from the default key when the
	 * policy value is empty. If a read throws, the error is logged and whatever was read so far
	 * (possibly null) is returned.
	 */
	@Override
	public String getHardCodedControllers()
	{
		String ddcs = null;
		try
		{
			Log.trace("InformationManager.GetHardCodedControllers: Enter");

			checkForPolicyRegistryKey();
			checkForRegistryKey();
			if (this.getPolicyRegistryReadKey() != null)
			{
				ddcs = this.getPolicyRegistryReadKey().getValue("ListOfDDCs", String.class);
			}
			if (StringUtils.isEmpty(ddcs) && this.getRegistryKey() != null)
			{
				ddcs = this.getRegistryKey().getValue("ListOfDDCs", String.class);
			}

		}
		catch (Exception ex)
		{
			Log.error(String.format("InformationManager.GetHardCodedControllers: Failed. Error: %s", ex.getMessage()));
			Log.debug("Exception: ", ex);
		}
		Log.trace("InformationManager.GetHardCodedControllers: Exit");
		return ddcs;
	}

	private int m_HardCodedControllerPort;
	
	/**
	 * Resolves ControllerRegistrarPort from the policy key, then the default key, then 80, and
	 * caches the result. If a read throws, the last cached value is returned, which is 0 if no
	 * earlier call succeeded.
	 */
	@Override
	public int getHardCodedControllerPort()
	{
		try
		{
			checkForPolicyRegistryKey();
			checkForRegistryKey();
			Integer regValue = null;
			if (this.getPolicyRegistryReadKey() != null)
			{
				regValue = this.getPolicyRegistryReadKey().getValue("ControllerRegistrarPort", Integer.class);
			}
			if (regValue == null && this.getRegistryKey() != null)
			{
				regValue = this.getRegistryKey().getValue("ControllerRegistrarPort", Integer.class);
			}
			this.m_HardCodedControllerPort = regValue != null ? regValue : this.DefaultControllerRegistrarPort;
		}
		catch (Exception ex)
		{
			Log.error(String.format("InformationManager.GetHardCodedControllerPort: Failed. Error: %s", ex.getMessage()));
			Log.debug("Exception: ", ex);
		}

		return m_HardCodedControllerPort;
	}

	/**
	 * Cache for getHardCodedSids. It is returned unchanged when a later read throws.
	 */
	private List<String> m_HardCodedSids;
	
	/**
	 * Splits the SID string on runs of whitespace. For example, "S-1-5-a  S-1-5-b" gives two
	 * elements. A leading space yields an empty first element, because String.split keeps leading
	 * empty strings. When neither key has a value, null is returned and the cache is left as it
	 * was.
	 */
	@Override
	public List<String> getHardCodedSids()
	{
		try
		{
			checkForPolicyRegistryKey();
			checkForRegistryKey();
			String sids = null;
			if (this.getPolicyRegistryReadKey() != null)
			{
				sids = this.getPolicyRegistryReadKey().getValue("ListOfSIDs", String.class);
			}
			if (StringUtils.isEmpty(sids) && this.getRegistryKey() != null)
			{
				sids = this.getRegistryKey().getValue("ListOfSIDs", String.class);
			}
			if (StringUtils.isEmpty(sids))
			{
				return null;
			}
			List<String> sidList = Arrays.asList(sids.split("\\s+"));
			m_HardCodedSids = Collections.unmodifiableList(sidList);
		}
		catch (Exception ex)
		{
			Log.error(String.format("InformationManager.GetHardCodedSids: Failed. Error: %s", ex.getMessage()));
			Log.debug("Exception: ", ex);
		}
		return m_HardCodedSids;
	}

	/**
	 * Set once by close() so that repeated calls do not close the keys twice.
	 */
	private boolean m_Disposed;
	
	/**
	 * Opens the subkey named by getRegistryPolicyName under the default key, reads
	 * RegisteredDdcFqdn, and always closes the subkey in finally. Null is returned if either key
	 * is missing.
	 */
	@Override
	public String getRegisteredDdcFqdn()
	{
		this.checkForRegistryKey();
		String result = null;
		if (this.getRegistryKey() != null)
		{
			IRegistryKey policyKey = this.getRegistryKey().openSubkey(this.getRegistryPolicyName());
			if (policyKey != null)
			{
				try
				{
					result = policyKey.getValue("RegisteredDdcFqdn", String.class);
				}
				finally
				{
					policyKey.close();
				}
			}
		}
		return result;
	}
	
	/**
	 * Opens the same subkey for writing and closes it in finally. The write is silently skipped
	 * when the default key or the subkey cannot be opened.
	 */
	@Override
	public void setRegisteredDdcFqdn(String value)
	{
		this.checkForRegistryKey();
		if (this.getRegistryKey() != null)
		{
			IRegistryKey policyKey = this.getRegistryKey().openSubkey(this.getRegistryPolicyName(), true);
			if (policyKey != null)
			{
				try
				{
					policyKey.setValue("RegisteredDdcFqdn", value);
				}
				finally
				{
					policyKey.close();
				}
			}
		}
	}

	/**
	 * Held only in memory, unlike the FQDN, which is stored in the registry.
	 */
	private String m_RegisteredDdcIp;
	
	@Override
	public String getRegisteredDdcIp()
	{
		return m_RegisteredDdcIp;
	}

	@Override
	public void setRegisteredDdcIp(String value)
	{
		m_RegisteredDdcIp = value;
	}

	@Override
	public IRegistryKey getRegistryKey()
	{
		return m_RegistryKey;
	}

	private void setRegistryKey(IRegistryKey value)
	{
		m_RegistryKey = value;
	}

	/**
	 * Closes both keys once. Both closes share one try block, so if closing the default key
	 * throws, the policy key is left open. The disposed flag is set before closing, so a failed
	 * close is not retried.
	 */
	@Override
	public void close()
	{
		Log.trace("InformationManager.Close: Enter");
		if (m_Disposed)
		{
			Log.trace("InformationManager.Close: Exit, already disposed.");
			return;
		}
		m_Disposed = true;

		try
		{
			if (this.getRegistryKey() != null)
			{
				this.getRegistryKey().close();
			}
			if (this.getPolicyRegistryReadKey() != null)
			{
				this.getPolicyRegistryReadKey().close();
			}
		}
		catch (Exception ex)
		{
			Log.error(String.format("InformationManager.Close: Failed. Error: %s", ex.getMessage()));
			Log.debug("Exception: ", ex);
		}
		Log.trace("InformationManager.Close: Exit");
	}

	private IADSupportProvider m_AdProvider;
	
	@Override
	public IADSupportProvider getAdProvider()
	{
		return m_AdProvider;
	}

	@Override
	public void setAdProvider(IADSupportProvider value)
	{
		m_AdProvider = value;
	}

	private String m_ComputerDnsName;
	
	/**
	 * Re-runs the hostname script whenever the cached name is null or empty, so a failed query at
	 * construction is retried on the next call.
	 */
	@Override
	public String getComputerDnsName()
	{
		if (StringUtils.isEmpty(m_ComputerDnsName))
		{
			m_ComputerDnsName = queryHostnameFqdn();
		}
		return m_ComputerDnsName;
	}

	private int m_PortNumber;
	
	/**
	 * A cached value of 80 is returned without touching the registry. Any other value causes
	 * VdaCxfServicesPort to be re-read and cached. For example, constructing with 8080 and finding
	 * no registry value stores 80, and later calls short-circuit. A stored 8443 is re-read on
	 * every call. A failed read resets the port to 80.
	 */
	@Override
	public int getPortNumber()
	{
		if (m_PortNumber == DefaultVdaCxfServicesPort)
		{
			return m_PortNumber;
		}
		try
		{
			checkForPolicyRegistryKey();
			checkForRegistryKey();
			Integer regValue = null;
			if (this.getPolicyRegistryReadKey() != null)
			{
				regValue = this.getPolicyRegistryReadKey().getValue("VdaCxfServicesPort", Integer.class);
			}
			if (regValue == null && this.getRegistryKey() != null)
			{
				regValue = this.getRegistryKey().getValue("VdaCxfServicesPort", Integer.class);
			}
			this.m_PortNumber = regValue != null ? regValue : DefaultVdaCxfServicesPort;
		}
		catch (Exception ex)
		{
			Log.error(String.format("InformationManager.GetPortNumber: Failed. Using default port: %d. Error: %s", DefaultVdaCxfServicesPort, ex.getMessage()));
			Log.debug("Exception: ", ex);

			m_PortNumber = DefaultVdaCxfServicesPort;
		}
		return m_PortNumber;
	}

	private void setPortNumber(int value)
	{
		m_PortNumber = value;
	}
	
	/**
	 * Unlike most methods here, it does not call checkForRegistryKey, so the default key must
	 * already be open. The field is updated even if the State2 subkey cannot be opened and nothing
	 * is written.
	 */
	private void setPersistentDataLocation(String value)
	{
		m_PersistentDataLocation = value;
		String settingName = "IdentityLocation";
		IRegistryKey destinationKey = this.getRegistryKey().openSubkey("State2", true);
		if (destinationKey != null)
		{
			try
			{
				destinationKey.setValue(settingName, value);
			}
			finally
			{
				destinationKey.close();
			}
		}
	}

	private String m_PersistentDataLocation;
	
	/**
	 * Reads IdentityLocation from the State2 subkey, which is opened writable even for this read.
	 * It falls back to /var/xdl/vda when the value is missing. The result is cached, so later
	 * registry changes are not seen. As with the setter, the default key must already be open.
	 */
	@Override
	public String getPersistentDataLocation()
	{
		if (StringUtils.isEmpty(m_PersistentDataLocation))
		{
			String settingName = "IdentityLocation";
			String setting = null;
			IRegistryKey destinationKey = this.getRegistryKey().openSubkey("State2", true);
			if (destinationKey != null)
			{
				try
				{
					setting = destinationKey.getValue(settingName, String.class);
				}
				finally
				{
					destinationKey.close();
				}
			}
			m_PersistentDataLocation = StringUtils.isNotEmpty(setting) ? setting : "/var/xdl/vda";
		}
		return m_PersistentDataLocation;
	}

	/**
	 * Opens the policy key only while the field is null. A failed open is logged and leaves the
	 * field null, so the next call tries again. The temporary Registry handle is closed in finally
	 * on both paths.
	 */
	private void checkForPolicyRegistryKey()
	{
		if (this.getPolicyRegistryReadKey() == null)
		{
			IRegistry registry = new Registry();
			try
			{
				String regKeyPath = "Software/Policies/Citrix/VirtualDesktopAgent";
				this.setPolicyRegistryReadKey(registry.localMachine().openSubkey(regKeyPath));
			}
			catch (Exception exception)
			{
				Log.error(String.format("InformationManager.CheckForPolicyRegistryKey: An error occurred accessing the policy registry key. Error: %s", exception.getMessage()));
				Log.debug("Exception: ", exception);
			}
			finally
			{
				registry.close();
			}
		}
	}

	/**
	 * Closes and clears the policy key so that the next checkForPolicyRegistryKey reopens it. The
	 * field is cleared only after close succeeds, so a failing close leaves the old key in place.
	 */
	@Override
	public void resetPolicyKey()
	{
		if (this.getPolicyRegistryReadKey() != null)
		{
			try
			{
				this.getPolicyRegistryReadKey().close();
				this.setPolicyRegistryReadKey(null);
				Log.trace("InformationManager.ResetPolicyKey: Policy registry key closed successfully.");
			}
			catch (Exception exception)
			{
				Log.error(String.format("InformationManager.ResetPolicyKey: An error occurred closing the policy registry key. Error: %s", exception.getMessage()));
				Log.debug("Exception: ", exception);
			}
		}
	}

	/**
	 * Same lazy, retrying open as checkForPolicyRegistryKey, but for the default key path.
	 */
	private void checkForRegistryKey()
	{
		if (this.getRegistryKey() == null)
		{
			IRegistry registry = new Registry();
			try
			{
				String regKeyPath = "Software/Citrix/VirtualDesktopAgent";
				this.setRegistryKey(registry.localMachine().openSubkey(regKeyPath));
			}
			catch (Exception exception)
			{
				Log.error(String.format("InformationManager.CheckForRegistryKey: An error occurred accessing the default registry key. Error: %s", exception.getMessage()));
				Log.debug("Exception: ", exception);
			}
			finally
			{
				registry.close();
			}
		}
	}

	/**
	 * A UseCnameLookup value in the policy key wins even when it is 0. For example, policy 0 with
	 * default 1 gives false. The default key is read only when the policy value is absent. Any
	 * nonzero integer means true.
	 */
	@Override
	public boolean getUseCnameLookup()
	{
		this.checkForPolicyRegistryKey();
		this.checkForRegistryKey();
		// Check the policy key first.
		if (this.getPolicyRegistryReadKey() != null)
		{
			Integer result = this.getPolicyRegistryReadKey().getValue("UseCnameLookup", Integer.class);
			if (result != null)
			{
				return result != 0;
			}
		}
		// Check the default registry key.
		if (this.getRegistryKey() != null)
		{
			Integer result = this.getRegistryKey().getValue("UseCnameLookup", Integer.class);
			return result != null && result != 0;
		}
		return false;
	}

	private String m_OSType;
	
	@Override
	public String getOsType()
	{
		return this.m_OSType;
	}

	private String m_ScriptPath;
	
	/**
	 * Caches the first non-empty value, with the policy key first. A value read from the default
	 * key is stored even when it is null or empty, so that case is read again on the next call.
	 * Both keys missing gives null.
	 */
	@Override
	public String getScriptPath()
	{
		if (StringUtils.isEmpty(m_ScriptPath))
		{
			checkForPolicyRegistryKey();
			checkForRegistryKey();
			// Check the policy key first.
			if (this.getPolicyRegistryReadKey() != null)
			{
				String result = this.getPolicyRegistryReadKey().getValue("ScriptPath", String.class);
				if (!StringUtils.isEmpty(result))
				{
					m_ScriptPath = result;
					return result;
				}
			}
			if (this.getRegistryKey() != null)
			{
				// Check the default registry key.
				return m_ScriptPath = this.getRegistryKey().getValue("ScriptPath", String.class);
			}
		}
		return m_ScriptPath;
	}

	private String m_ScriptExt;

	/**
	 * Follows the same policy-then-default caching as getScriptPath, but passes ".sh" as the
	 * fallback argument for the default-key read.
	 */
	@Override
	public String getScriptFileExt()
	{
		if (StringUtils.isEmpty(m_ScriptExt))
		{
			checkForPolicyRegistryKey();
			checkForRegistryKey();
			// Check the policy key first.
			if (this.getPolicyRegistryReadKey() != null)
			{
				String result = this.getPolicyRegistryReadKey().getValue("ScriptExtension", String.class);
				if (!StringUtils.isEmpty(result))
				{
					m_ScriptExt = result;
					return result;
				}
			}
			if (this.getRegistryKey() != null)
			{
				// Check the default registry key.
				return m_ScriptExt = this.getRegistryKey().getValue("ScriptExtension", ".sh", String.class);
			}
		}
		return m_ScriptExt;
	}

	private String m_Krb5TicketCacheSpec;

	/**
	 * Same caching pattern, passing a fixed path template as the default-key fallback.
	 */
	@Override
	public String getKrb5TicketCacheFileSpec()
	{
		if (StringUtils.isEmpty(m_Krb5TicketCacheSpec))
		{
			checkForPolicyRegistryKey();
			checkForRegistryKey();
			// Check the policy key first.
			if (this.getPolicyRegistryReadKey() != null)
			{
				String result = this.getPolicyRegistryReadKey().getValue("Krb5TicketCache", String.class);
				if (!StringUtils.isEmpty(result))
				{
					m_Krb5TicketCacheSpec = result;
					return result;
				}
			}
			if (this.getRegistryKey() != null)
			{
				// Check the default registry key.
				return m_Krb5TicketCacheSpec = this.getRegistryKey().getValue("Krb5TicketCache", "/tmp/krb5cc_<uid>", String.class);
			}
		}
		return m_Krb5TicketCacheSpec;
	}

	private String m_Krb5Keytab;

	/**
	 * Same caching pattern, passing /etc/krb5.keytab as the default-key fallback.
	 */
	@Override
	public String getKrb5KeyTabFile()
	{
		if (StringUtils.isEmpty(m_Krb5Keytab))
		{
			checkForPolicyRegistryKey();
			checkForRegistryKey();
			// Check the policy key first.
			if (this.getPolicyRegistryReadKey() != null)
			{
				String result = this.getPolicyRegistryReadKey().getValue("Krb5Keytab", String.class);
				if (!StringUtils.isEmpty(result))
				{
					m_Krb5Keytab = result;
					return result;
				}
			}
			if (this.getRegistryKey() != null)
			{
				// Check the default registry key.
				return m_Krb5Keytab = this.getRegistryKey().getValue("Krb5Keytab", "/etc/krb5.keytab", String.class);
			}
		}
		return m_Krb5Keytab;
	}

	/**
	 * Adds the script extension, inserting a dot only if the extension lacks one. Both "sh" and
	 * ".sh" turn "getosinfo" into "getosinfo.sh". The name is then joined with the configured
	 * script path.
	 */
	private String getScript(String name)
	{
		String ext = getScriptFileExt();
		if (StringUtils.isNotEmpty(ext))
		{
			if (!ext.startsWith("."))
			{
				name += ".";
			}
			name += ext;
		}
		return AgentUtils.pathCombine(getScriptPath(), name);
	}

	private String m_Krb5Conf;

	@Override
	public String getKrb5ConfFile()
	{
		if (StringUtils.isEmpty(m_Krb5Conf))
		{
			checkForPolicyRegistryKey();
			checkForRegistryKey();
			// Check the policy key first.
			if (this.getPolicyRegistryReadKey() != null)
			{
				String result = this.getPolicyRegistryReadKey().getValue("Krb5Conf", String.class);
				if (!StringUtils.isEmpty(result))
				{
					m_Krb5Conf = result;
					return result;
				}
			}
			if (this.getRegistryKey() != null)
			{
				// Check the default registry key.
				return m_Krb5Conf = this.getRegistryKey().getValue("Krb5Conf", String.class);
			}
		}
		return m_Krb5Conf;
	}

	/**
	 * Returns whatever the script prints, which may be null or empty; getComputerDnsName then
	 * retries on its next call.
	 */
	private String queryHostnameFqdn()
	{
		return AgentUtils.execScript(this.getScript("gethostname"), "--fqdn");
	}

	/**
	 * Reads only the default key; the policy key is not consulted. A missing key or value means
	 * false, and any nonzero value means true.
	 */
	public boolean getRegistryUseLDAPS()
	{
		this.checkForRegistryKey();

		if (this.getRegistryKey() != null)
		{
			Integer result = this.getRegistryKey().getValue("UseLDAPS", Integer.class);
			return result != null && result != 0;
		}
		return false;
	}

	private String getRegistryKeystore()
	{
		this.checkForRegistryKey();

		if (this.getRegistryKey() != null)
		{
			String result = this.getRegistryKey().getValue("Keystore", String.class);
			if (!StringUtils.isEmpty(result))
			{
				return result;
			}
		}
		return EMPTY_STRING;
	}

	/**
	 * Returns the first non-empty ListOfLDAPServers value, checking the policy key first and then
	 * the default key, or an empty string.
	 */
	private String getRegistryListOfLDAPServers()
	{
		this.checkForPolicyRegistryKey();
		this.checkForRegistryKey();
		// Check the policy key first.
		if (this.getPolicyRegistryReadKey() != null)
		{
			String result = this.getPolicyRegistryReadKey().getValue("ListOfLDAPServers", String.class);
			if (!StringUtils.isEmpty(result))
			{
				return result;
			}
		}
		// Check the default registry key.
		if (this.getRegistryKey() != null)
		{
			String result = this.getRegistryKey().getValue("ListOfLDAPServers", String.class);
			if (!StringUtils.isEmpty(result))
			{
				return result;
			}
		}
		return EMPTY_STRING;
	}

	/**
	 * Uses the same entry parsing and port rules as getListOfLdapServerNew, but reads the list
	 * with policy precedence.
	 */
	private Set<DNSSrvRecord> getDnsSrvRecordsForRegistryListOfLDAPServers()
	{
		Set<DNSSrvRecord> ldapServers = new TreeSet<DNSSrvRecord>();
		String listOfLdapServers = this.getRegistryListOfLDAPServers();
		int ldapPort;

		// Also pushes the keystore and keytab paths into LDAPSearch as static settings, so later
		// LDAP searches use them.
		LDAPSearch.setUseLDAPS(getRegistryUseLDAPS());
		LDAPSearch.setKeystore(getRegistryKeystore());
		LDAPSearch.setKeyTab(getKrb5KeyTabFile());

		if (StringUtils.isNotEmpty(listOfLdapServers))
		{
			String[] ldapSevers = StringUtils.split(listOfLdapServers, " ");
			for (String serverWithPort : ldapSevers)
			{
				if (StringUtils.countMatches(serverWithPort, ":") != 1
						&& (StringUtils.countMatches(serverWithPort, "[") != 1 || StringUtils.countMatches(serverWithPort, "]:") != 1))
				{
					Log.trace(String.format("InformationManager.GetDnsSrvRecordsForRegistryListOfLDAPServers: Found a malformed LDAP server entry in the registry list. Ignoring this entry. Entry is: %s.",
							serverWithPort));
					continue;
				}

				String server = StringUtils.substringBeforeLast(serverWithPort, ":");
				String port = StringUtils.substringAfterLast(serverWithPort, ":");

				// Set default LDAP port.
				ldapPort = 389;
				if (LDAPSearch.getUseLDAPS())
				{
					ldapPort = 636;
				}

				// Parse the server name.
				if (StringUtils.isNotEmpty(server))
				{
					server = StringUtils.strip(server);

					// Parse the port number.
					if (StringUtils.isNotEmpty(port))
					{
						try
						{
							ldapPort = Integer.parseInt(port);
						}
						catch (NumberFormatException ex)
						{
							Log.trace(String.format("InformationManager.GetDnsSrvRecordsForRegistryListOfLDAPServers: Failed to parse string port value '%s' to integer. Using default LDAP port '%d'.", port, ldapPort));
						}
					}
					else
					{
						Log.trace(String.format(
								"InformationManager.GetDnsSrvRecordsForRegistryListOfLDAPServers: Found a empty port value entry in the registry list. Unable to convert port to an integer. Entry is: %s. Using default LDAP port '%d'.",
								serverWithPort, ldapPort));
					}
					ldapServers.add(new DNSSrvRecord(0, 100, server, ldapPort));
				}
				else
				{
					Log.trace(String.format("InformationManager.GetDnsSrvRecordsForRegistryListOfLDAPServers: Found a empty server address entry in the registry list. Ignoring this entry. Entry is: %s.",
							serverWithPort));
				}
			}
		}
		Log.trace(String.format("InformationManager.GetDnsSrvRecordsForRegistryListOfLDAPServers: Returning list of %d LDAP server records.", ldapServers.size()));
		return ldapServers;
	}

	/**
	 * Site name for the DNS service lookup, using policy precedence. An empty string is passed on
	 * when neither key sets it.
	 */
	private String getActiveDirectorySiteName()
	{
		this.checkForPolicyRegistryKey();
		this.checkForRegistryKey();
		// Check the policy key first.
		if (this.getPolicyRegistryReadKey() != null)
		{
			String result = this.getPolicyRegistryReadKey().getValue("ActiveDirectorySiteName", String.class);
			if (!StringUtils.isEmpty(result))
			{
				return result;
			}
		}
		// Check the default registry key.
		if (this.getRegistryKey() != null)
		{
			String result = this.getRegistryKey().getValue("ActiveDirectorySiteName", String.class);
			if (!StringUtils.isEmpty(result))
			{
				return result;
			}
		}
		return EMPTY_STRING;
	}

	/**
	 * Falls back to the JVM's os.name property only when the script returns null. A non-null
	 * output is trimmed and returned even if it is empty.
	 */
	private String queryOSType()
	{
		String result = AgentUtils.execScript(this.getScript("getosinfo"), "-d");
		result = result != null ? result.trim() : System.getProperty("os.name");
		return result;
	}

	/**
	 * Search base, using policy precedence, with an empty string when neither key defines it.
	 */
	private String getLDAPComputerSearchBase()
	{
		this.checkForPolicyRegistryKey();
		this.checkForRegistryKey();
		// Check the policy key first.
		if (this.getPolicyRegistryReadKey() != null)
		{
			String result = this.getPolicyRegistryReadKey().getValue("LDAPComputerSearchBase", String.class);
			if (!StringUtils.isEmpty(result))
			{
				return result;
			}
		}
		// Check the default registry key.
		if (this.getRegistryKey() != null)
		{
			String result = this.getRegistryKey().getValue("LDAPComputerSearchBase", String.class);
			if (!StringUtils.isEmpty(result))
			{
				return result;
			}
		}
		return EMPTY_STRING;
	}

	private IControllerConnectionFactory m_ControllerChannelFactory;
	
	@Override
	public IControllerConnectionFactory getControllerChannelFactory()
	{
		return this.m_ControllerChannelFactory;
	}

	public void setControllerChannelFactory(IControllerConnectionFactory value)
	{
		this.m_ControllerChannelFactory = value;
	}

	private ICeipHeartBeat m_CeipHeartBeat;
	@Override
	public ICeipHeartBeat getCeipHeartBeat()
	{
		return m_CeipHeartBeat;
	}
	public void setCeipHeartBeat(ICeipHeartBeat value)
	{
		m_CeipHeartBeat = value;
	}

	/**
	 * Guards only the three registry writes of LDAP server lists; the reads elsewhere in this
	 * class do not take it.
	 */
	private final Object m_Lock = new Object();

}
