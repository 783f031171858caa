package com.pelvaro.cds.common;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.log4j.Logger;

public class DnsUtil
{
	// Static/Constant Data
	//
	private static final Logger Log = Logger.getLogger(DnsUtil.class);

	private static final Hashtable<String, String> dnsEnvironment;
	private static int ldapTestTimeout = 1000;
	private static int ldapServerNumber = 3;

	private static final String CNAME_ATTRIB = "CNAME";
	private static final String[] CNAME_ATTRIBS = { CNAME_ATTRIB };
	private static final String SRV_ATTRIB = "SRV";
	private static final String[] SRV_ATTRIBS = { SRV_ATTRIB };

	/**
	 * Names built from these parts. For FQDN "host.corp.local" and site "Site1" the first query is
	 * "_ldap._tcp.Site1._sites.corp.local".
	 */
	private static final String LDAP_RECORD_NAME_PREFIX = "_ldap._tcp.";
	private static final String DNS_SITES_SUFFIX = "._sites.";
	private static final String DNS_DC_MSDCS_SUFFIX = "dc._msdcs.";

	private static final int LDAP_DEFAULT_PORT = 389;
	private static final int LDAPS_DEFAULT_PORT = 636;

	/**
	 * Runs once at class load, so registry changes made later are not seen until the class is
	 * loaded again.
	 */
	static
	{
		// Shared by every lookup and never changed after this block; each query builds its own
		// InitialDirContext from it.
		dnsEnvironment = new Hashtable<String, String>(1);
		dnsEnvironment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.dns.DnsContextFactory");

		// If a registry read fails, the initial values stay in force: a 1000 ms connect timeout
		// and at most 3 servers per query.
		readLdapTestTimeout();

		readLdapServerNumber();
	}

	private static void readLdapTestTimeout()
	{
		Registry reg = new Registry();
		String keyPath = "Software/Citrix/GroupPolicy/Defaults";
		String keyName = "LDAPTestTimeout";

		try
		{
			IRegistryKey rootKey = reg.localMachine().openSubkey(keyPath, false);
			if (rootKey != null)
			{
				try
				{
					String result = rootKey.getValue(keyName, String.class);

					if (!StringUtils.isEmpty(result))
					{
						// Parsed only after the value is known to be non-empty; a non-numeric value
						// throws and is caught below, so the old value is kept.
						ldapTestTimeout = Integer.parseInt(result);
					}
				}
				finally
				{
					rootKey.close();
				}
			}

			Log.trace(String.format("LDAPSearch:readLdapTestTimeout(): ldapTestTimeout %d.", ldapTestTimeout));
		}
		catch (Exception e)
		{
			Log.error(String.format("LDAPSearch: Cannot open or failed to find ldapTestTimeout registry key. Error: %s",
							e.getMessage()));
		}
		finally
		{
			reg.close();
		}
	}

	private static void readLdapServerNumber()
	{
		Registry reg = new Registry();
		String keyPath = "Software/Citrix/GroupPolicy/Defaults";
		String keyName = "LDAPServerNumber";

		try
		{
			IRegistryKey rootKey = reg.localMachine().openSubkey(keyPath, false);
			if (rootKey != null)
			{
				try
				{
					String result = rootKey.getValue(keyName, String.class);

					if (!StringUtils.isEmpty(result))
					{
						// Zero or a negative number here makes every SRV query keep no servers,
						// because the cap in queryDnsLdapServiceRecords becomes zero or less.
						ldapServerNumber = Integer.parseInt(result);
					}
				}
				finally
				{
					rootKey.close();
				}
			}

			Log.trace(String.format("LDAPSearch:readLdapServerNumber(): ldapServerNumber %d.", ldapServerNumber));
		}
		catch (Exception e)
		{
			Log.error(String.format("LDAPSearch: Cannot open or failed to find ldapServerNumber registry key. Error: %s",
							e.getMessage()));
		}
		finally
		{
			reg.close();
		}
	}

	/**
	 * Performs a DNS query to retrieve the cannonical name of a given FQDN.<br>
	 * <br>
	 * According to RFC 1034 Section 5.3.2:
	 * 
	 * <pre>
	 * When a name server fails to find a desired RR in the resource section of a response, it looks to see
	 * whether the reference in the authority section is an alias or synonym for the domain name in the
	 * question section. If this is the case, and the response does not already contain an answer to the
	 * question, it will reissue its query using the canonical name as query name. This mechanism allows the
	 * name servers to return answers to queries about aliases. It may also be used by a resolver if it is
	 * able to interpret the authority section of a response by itself.
	 * </pre>
	 *
	 * First we query the fully qualified domain name for a CNAME DNS resource record. If we find one, we return the
	 * String value of that CNAME record (as it is the canonical name). If we do not find one, we return an empty
	 * string.
	 * 
	 * @param fqdn
	 *            the fully qualified domain name that we lookup the CNAME for.
	 * 
	 * @return the server canonical name, or an empty string if no CNAME record exists for the fullyQualifiedName
	 *         provided.
	 */
	public static String getCanonicalName(String fqdn)
	{
		try
		{
			// Any failure, including a missing name, is logged and turns into the empty-string
			// result below, never an exception.
			InitialDirContext idc = new InitialDirContext(dnsEnvironment);

			try
			{
				Attributes attrs = idc.getAttributes(fqdn, CNAME_ATTRIBS);

				Attribute attr = attrs.get(CNAME_ATTRIB);

				if (attr != null)
				{
					for (int i = 0; i < attr.size(); i++)
					{
						String rs = (String)attr.get(i);
						// Only a value with a trailing dot is accepted, and the first such value
						// wins; it is returned with the dot stripped. Values without the dot are
						// skipped.
						if (StringUtils.endsWith(rs, "."))
						{
							return StringUtils.chomp(rs, ".");
						}
					}
				}

			}
			finally
			{
				idc.close();
			}
		}
		catch (Exception e)
		{
			Log.error(String.format("DnsUtil.LookupCNames: Failed to query CNAME: '%s'. Error: %s", fqdn, e.getMessage()));
			Log.debug("Exception: ", e);
		}

		return "";
	}

	/**
	 * Get a list of LDAP servers for the fully qualified domain name of the server provided.
	 * 
	 * @param fqdn
	 *            the fully qualified domain name to search for the LDAP server records.
	 * @param siteName
	 *            the site name for the fully qualified domain name, or empty if no site name exists.
	 * 
	 * @return returns a collection of found LDAP server records.
	 */
	public static Set<DNSSrvRecord> getLdapServiceRecords(String fqdn, String siteName)
	{
		Log.trace(String.format("DnsUtil.GetLdapServiceRecords: Enter (FQDN: %s)", fqdn));
		Set<DNSSrvRecord> ldapServers = new TreeSet<DNSSrvRecord>();

		// Get the domain name from the FQDN.
		String domainName = StringUtils.substringAfter(fqdn, ".");

		if (StringUtils.isEmpty(domainName))
		{
			Log.trace(String
							.format("DnsUtil.GetLdapServiceRecords: Unable to search for DNS LDAP service records as the domain name for FQDN '%s' could not be determined.",
											fqdn));
			return ldapServers;
		}

		Log.trace(String.format("DnsUtil.GetLdapServiceRecords: Using domain name '%s'.", domainName));

		if (StringUtils.isNotEmpty(siteName))
		{
			Log.trace(String.format("DnsUtil.GetLdapServiceRecords: Using DNS site name '%s'.", siteName));

			// A trailing "._sites." is added so the site can be put in front of the domain name; a
			// null or empty site becomes "" so it adds nothing.
			siteName += DNS_SITES_SUFFIX;
		}
		else
		{
			siteName = "";

			Log.trace("DnsUtil.GetLdapServiceRecords: DNS site name is empty, searching records at DNS domain level.");
		}

		// First, try to find LDAP service records with site name.
		// i.e. "_ldap._tcp.<site>._sites.<domain>"
		//
		// Second, if no LDAP service records were found with the site name, try the DC subdomain
		// i.e. "_ldap._tcp.<site>._sites.dc._msdcs.<domain>"
		//

		// Third, if no LDAP service records were found with the site name (or DC subdomain) try again without the
		// site name
		// i.e. "_ldap._tcp.<domain>"
		//
		// Fourth, if no LDAP service records found the prior steps, try again with the DC subdomain
		// i.e. "_ldap._tcp.dc._msdcs.<domain>"
		//
		int retry = 0;
		int max_retry_count = 10;

		// Each pass tries up to four names and stops at the first that yields records. With no
		// site name the second step is skipped. A pass that finds nothing waits one second, so up
		// to 10 passes can take more than 10 seconds, plus lookup and connect time.
		while(retry < max_retry_count)
		{
           String searchName = LDAP_RECORD_NAME_PREFIX + siteName + domainName;

           Log.trace(String.format("DnsUtil.GetLdapServiceRecords: Searching for DNS LDAP service records with name '%s'", searchName));

           // The set is a TreeSet ordered by DNSSrvRecord.compareTo, so records that compare equal
           // are merged into one.
           ldapServers.addAll(queryDnsLdapServiceRecords(searchName));

           if (ldapServers.isEmpty() && StringUtils.isNotEmpty(siteName))
           {
               Log.trace(String.format("DnsUtil.GetLdapServiceRecords: Found no DNS LDAP service records for '%s'. Trying site name '%s' again with '_msdcs' subdomain", searchName, siteName));

               searchName = LDAP_RECORD_NAME_PREFIX + siteName + DNS_DC_MSDCS_SUFFIX + domainName;

               Log.trace(String.format("DnsUtil.GetLdapServiceRecords: Searching for DNS LDAP service records with name '%s'", searchName));

               ldapServers.addAll(queryDnsLdapServiceRecords(searchName));
           }

           if (ldapServers.isEmpty())
           {
               Log.trace(String.format("DnsUtil.GetLdapServiceRecords: Found no DNS LDAP service records for '%s'. Trying again without site name '%s'", searchName, siteName));

               searchName = LDAP_RECORD_NAME_PREFIX + domainName;

               Log.trace(String.format("DnsUtil.GetLdapServiceRecords: Searching for DNS LDAP service records with name '%s'", searchName));

               ldapServers.addAll(queryDnsLdapServiceRecords(searchName));
           }

           if (ldapServers.isEmpty())
           {
               Log.trace(String.format("DnsUtil.GetLdapServiceRecords: Found no DNS LDAP Service records for '%s'. Trying again with '_msdcs' subdomain", searchName));

               searchName = LDAP_RECORD_NAME_PREFIX + DNS_DC_MSDCS_SUFFIX + domainName;

               Log.trace(String.format("DnsUtil.GetLdapServiceRecords: Searching for DNS LDAP service records with name '%s'", searchName));

               ldapServers.addAll(queryDnsLdapServiceRecords(searchName));
           }

           if(ldapServers.isEmpty())
           {
               try
               {
                   // Counted before sleeping, so an interrupted sleep still uses up a retry and
                   // the loop still ends.
                   retry += 1;

                   Log.trace(String.format("DnsUtil.GetLdapServiceRecords: Get LDAP Service records failed, retry %d time in 1 second...", retry));
                   Thread.sleep(1000);
               }
               catch (InterruptedException ex)
               {
                   Log.error(String.format("DnsUtil.GetLdapServiceRecords: Error encountered while sleeping, Error: %s", ex.getMessage()));
                   Log.debug("Exception: ", ex);
                   Thread.currentThread().interrupt();
                   break;
               }
           }
           else
            {
               Log.trace("DnsUtil.GetLdapServiceRecords: Got LDAP Service records!");
               break;
            }
        }

		return ldapServers;
	}

	/**
	 * Queries the DNS server for LDAP service records.
	 * 
	 * @param searchName
	 *            the DNS name to search for
	 * 
	 * @return a collection of the found LDAP service records.
	 */
	private static Set<DNSSrvRecord> queryDnsLdapServiceRecords(String searchName)
	{
		Set<DNSSrvRecord> ldapRecords = new TreeSet<DNSSrvRecord>();
		ArrayList<LdapServerWithPing> ldapServerList = new ArrayList<LdapServerWithPing>();

		try
		{
			InitialDirContext idc = new InitialDirContext(dnsEnvironment);

			try
			{
				Attributes attrs = idc.getAttributes(searchName, SRV_ATTRIBS);

				// DNS returned some records, loop through and extract LDAP server info
				Attribute attr = attrs.get(SRV_ATTRIB);

				if (attr != null)
				{
					Log.trace(String.format("DnsUtil.QueryDnsLdapServiceRecords: DNS returned '%d' records.", attr.size()));

					for (int i = 0; i < attr.size(); i++)
					{
						String recordString = (String)attr.get(i);

						if (!StringUtils.isEmpty(recordString))
						{
							// Every parsed record gets a connect test before the cap is applied,
							// so each unreachable host can add up to ldapTestTimeout ms to this
							// query.
							DNSSrvRecord record = getDnsServiceRecord(recordString, LDAP_DEFAULT_PORT);
							if (record != null)
							{
								ldapServerList.add(new LdapServerWithPing(record, ldapServerReachable(record)));
							}
						}
					}

					// The order of LdapServerWithPing decides which records survive the cap below.
					Collections.sort(ldapServerList);

					int foundServerNumber = ldapServerList.size();
					// Keeps min(found, ldapServerNumber): 5 found with the initial cap of 3 keeps
					// the first 3 after sorting.
					int serverNumber = foundServerNumber > ldapServerNumber ? ldapServerNumber : foundServerNumber;
					for (int i = 0; i < serverNumber; i++)
					{
						ldapRecords.add(ldapServerList.get(i).getSrvRecord());
					}

				}
				else
				{
					Log.error(String.format(
									"DnsUtil.QueryDnsLdapServiceRecords: Failed to query DNS for LDAP service records. No records returned for '%s'.",
									searchName));
				}
			}
			finally
			{
				idc.close();
			}
		}
		catch (NameNotFoundException ex)
		{
			Log.trace(String.format("DnsUtil.QueryDnsLdapServiceRecords: DNS LDAP service record for '%s' not found", searchName));
		}
		catch (NamingException | IndexOutOfBoundsException ex)
		{
			Log.error(String.format(
							"DnsUtil.QueryDnsLdapServiceRecords: Error encountered getting DNS LDAP service records for '%s'. Error: %s",
							searchName, ex.getMessage()));
			Log.debug("Exception: ", ex);
		}

		return ldapRecords;
	}

	/***
	 * Try to connect LDAP specific server via socket.
	 * 
	 * @param record
	 *            which contains Host Name/Address and port information
	 * @return the time elapsed connecting the LDAP server. If the connection fails or exceeds a predefined tolerant
	 *         waiting duration, <b>Long.MAX_VALUE</b> is returned
	 */
	public static long ldapServerReachable(DNSSrvRecord record)
	{
		Log.trace(String.format("DnsUtil.ldapServerReachable: Check whether LDAP Server: %s is reachable", record.address));

		// Long.MAX_VALUE stands for "unreachable", whether the connect fails, the host cannot be
		// resolved, or ldapTestTimeout runs out.
		long pingTime = Long.MAX_VALUE;

		Socket serverSocket = null;
		try
		{
			serverSocket = new Socket();

			long startTime = System.nanoTime();
			// ldapTestTimeout is in milliseconds; Socket.connect treats 0 as no timeout.
			serverSocket.connect(new InetSocketAddress(record.address, record.port), ldapTestTimeout);

			// Elapsed time in nanoseconds; the log divides by 1,000,000, so 2,500,000 ns shows as
			// 2 ms.
			pingTime = System.nanoTime() - startTime;
			Log.info(String.format("DnsUtil.ldapServerReachable: LDAP Server: %s, realm: %s, connection time: %d ms",
							record.address, StringUtils.substringAfter(record.address, "."), (pingTime / 1000000)));
		}
		catch (IOException e)
		{
			Log.info(String.format("DnsUtil.ldapServerReachable: LDAP Server: %s is not reachable within %d ms", record.address, ldapTestTimeout));
		}
		finally
		{
			if(serverSocket != null)
			{
				try
				{
					//try to clean up.
					serverSocket.close();
				}
				catch(IOException ex)
				{
					//nothing to do now.
				}
			}
		}

		return pingTime;
	}

	/**
	 * Parses a DNS service record string and returns a DNS service record object of the correct type.
	 * 
	 * @param dnsRecord
	 *            the DNS record string to parse
	 * @param defaultServicePort
	 *            a default service port to use if one was not found in the DNS record.
	 * 
	 * @return a DNS service record
	 */
	private static DNSSrvRecord getDnsServiceRecord(String dnsRecord, int defaultServicePort)
	{
		Log.trace(String.format("DnsUtil.GetDnsServiceRecord: Processing DNS service record -> %s", dnsRecord));

		// String should be in the following format: <priority> <weight> <port> <target host>.
		String[] recordItems = StringUtils.split(dnsRecord, " ");

		if (recordItems.length == 4)
		{
			int priority = 0;
			int weight = 0;
			// If a number fails to parse, the fields parsed before it keep their values and the
			// rest keep these defaults. For example, a bad weight leaves the parsed priority,
			// weight 0 and the default port.
			int port = defaultServicePort;

			try
			{
				priority = Integer.parseInt(recordItems[0]);
				weight = Integer.parseInt(recordItems[1]);
				port = Integer.parseInt(recordItems[2]);

				// Applied only after all three numbers parse, and it replaces the port from DNS
				// with 636.
				if (LDAPSearch.getUseLDAPS())
				{
					port = LDAPS_DEFAULT_PORT;
				}
			}
			catch (NumberFormatException ex)
			{
				Log.error(String
								.format("DnsUtil.GetDnsServiceRecord: Failed to convert DNS service record values to valid integer values. Using default port (%d) for record. Error: %s",
												defaultServicePort, ex.getMessage()));
				Log.debug("Exception: ", ex);
			}

			// "0 100 389 dc1.corp.local." gives priority 0, weight 100, port 389 and address
			// "dc1.corp.local".
			String address = StringUtils.chomp(recordItems[3], ".");

			return new DNSSrvRecord(priority, weight, address, port);
		}
		else
		{
			Log.trace(String
							.format("DnsUtil.GetDnsServiceRecord: Unable to create DNS service record. DNS record string contains '%d' parts, expected '4'.",
											recordItems.length));
		}

		return null;
	}

	/************************************ DnsUtil: USED Registry **************************/
	public static void saveLdapServiceRecords(String keyPath, String valueName, Set<DNSSrvRecord> records)
	{
		String listOfLdapServers = LDAPSearch.getListOfLDAPServers("ListOfLDAPServers");

		Log.trace(String.format("saveLdapServiceRecords(): listOfLdapServers %s", listOfLdapServers));

		// Combine address and port together as string and save to registry
		StringBuffer bf = new StringBuffer();

		for (DNSSrvRecord record : records)
		{
			// A record is skipped when "address:port" occurs as a whole entry in ListOfLDAPServers,
			// ignoring case. Nothing is filtered when that list is empty.
			if (StringUtils.isNotEmpty(listOfLdapServers))
			{
				// check whether the ListOfLDAPServers contains this DNS record before adding it to the ListOfLDAPServersForPolicy.
				// If the address:port is matched, then don't add it again.
				// If the address:port can not be found in the ListOfLDAPServers, then add it.
				String oneRecord = record.address + ":" + record.port;
				int index = indexOfServerEntry(listOfLdapServers.toUpperCase(), oneRecord.toUpperCase());

				if (index != -1)
				{
					Log.trace(String.format("saveLdapServiceRecords(): LDAP server %s will not be added into ListOfLDAPServersForPolicy.", oneRecord));
					continue;
				}

				Log.trace(String.format("saveLdapServiceRecords(): LDAP server %s will be added into ListOfLDAPServersForPolicy.", oneRecord));
			}

			// Stored as space-separated "host:port" entries; with no records left, an empty string
			// is written.
			bf.append(record.address);
			bf.append(":");
			bf.append(record.port);
			bf.append(" ");
		}

		Registry registry = new Registry();
		try
		{
			// Opened with true here, while the reads open keys with false. If the key is missing,
			// nothing is written.
			IRegistryKey listOfLdapServersKey = registry.localMachine().openSubkey(keyPath, true);
			if (listOfLdapServersKey != null)
			{
				try
				{
					listOfLdapServersKey.setValue(valueName, bf.toString().trim()); // Trim excess whitespace first
					Log.trace("ListOfLdapServers:" + bf.toString().trim());
				}
				finally
				{
					listOfLdapServersKey.close();
				}
			}
		}
		catch (Exception e)
		{
			Log.error(String.format("DnsUtil.DnsUtil: Cannot open or failed to find policy root registry key. Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
		}
		finally
		{
			registry.close();
		}
	}

	private static int indexOfServerEntry(String list, String entry)
	{
		int index = list.indexOf(entry);
		while (index != -1)
		{
			int end = index + entry.length();
			if ((index == 0 || !isHostNameChar(list.charAt(index - 1))) && (end == list.length() || !isHostNameChar(list.charAt(end))))
			{
				return index;
			}
			index = list.indexOf(entry, index + 1);
		}
		return -1;
	}

	private static boolean isHostNameChar(char c)
	{
		return Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_';
	}

	/**
	 * Writes the records as space-separated "host:port" entries, all of them, unlike
	 * saveLdapServiceRecords.
	 */
	public static void updateLdapServiceRecords(String keyPath, String valueName, Set<DNSSrvRecord> records)
	{
		StringBuffer bf = new StringBuffer();
		for (DNSSrvRecord record : records)
		{
			bf.append(record.address);
			bf.append(":");
			bf.append(record.port);
			bf.append(" ");
		}
		saveComputerSID(keyPath, valueName, bf.toString().trim());
	}

	/******************** DnsUtil: USED Registry **************************************************************************/
	public static void saveComputerSID(String keyPath, String valueName, String computerSID)
	{
		Registry registry = new Registry();
		try
		{
			// If the key is missing, nothing is written and no error is logged.
			IRegistryKey computerSIDKey = registry.localMachine().openSubkey(keyPath, true);
			if (computerSIDKey != null)
			{
				try
				{
					computerSIDKey.setValue(valueName, computerSID);
					Log.trace("Save computerSID: " + computerSID);
				}
				finally
				{
					computerSIDKey.close();
				}
			}
		}
		catch (Exception e)
		{
			Log.error(String.format("DnsUtil.DnsUtil: Cannot open or failed to find policy root registry key. Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
		}
		finally
		{
			registry.close();
		}
	}

	/**
	 * Represents the important and meaningful bits of a DNS SRV resource record.
	 * 
	 * The format of SRV RR is: <br>
	 * _Service._Protocol.Domain Class Type Priority Weight Port Target <br>
	 * 
	 * RFC 2052 <br>
	 * ----- Priority <br>
	 * -----=The priority of this target host. <br>
	 * ----- <br>
	 * ----- A client MUST attempt to contact the target host with the lowest-numbered priority it can reach; <br>
	 * ----- target hosts with the same priority SHOULD be tried in an order defined by the weight field. <br>
	 * ----- <br>
	 * ----- The range is 0-65535. <br>
	 * ----- <br>
	 * ----- Weight <br>
	 * ----- A server selection mechanism. <br>
	 * ----- The weight field specifies a relative weight for entries with the same priority. <br>
	 * ----- Larger weights SHOULD be given a proportionately higher probability of being selected. <br>
	 * ----- <br>
	 * ----- The range of this number is 0-65535. <br>
	 * Domain administrators SHOULD use Weight 0 when there isn't any server selection to do, to make the RR easier to
	 * read for humans (less noisy). <br>
	 * ----- <br>
	 * ----- Port <br>
	 * ----- The port on this target host of this service. <br>
	 * The range is 0-65535. <br>
	 * ----- <br>
	 * ----- Target <br>
	 * ----- The domain name of the target host. <br>
	 * There MUST be one or more address records for this name, the name MUST NOT be an alias (in the sense of RFC
	 * 1034 or RFC 2181). <br>
	 * Implementors are urged, but not required, to return the address record(s) in the Additional Data section. <br>
	 * Unless and until permitted by future standards action, name compression is not to be used for this field. <br>
	 * A Target of "." means that the service is decidedly not available at this domain. <br>
	 * ----- <br>
	 */
	public static class DNSSrvRecord implements Comparable<DNSSrvRecord>
	{
		private int priority;
		private int weight;
		private int port;
		private String address;

		public int getPriority()
		{
			return priority;
		}

		public int getWeight()
		{
			return weight;
		}

		public int getPort()
		{
			return port;
		}

		public String getAddress()
		{
			return address;
		}

		public DNSSrvRecord(int priority, int weight, String address, int port)
		{
			this.priority = priority;
			this.weight = weight;
			this.address = address;
			this.port = port;
		}

		/**
		 * Lower priority sorts first, then higher weight; for example (0,100) < (0,50) < (10,100).
		 * Address and port only break ties, so two records are equal here only when all four
		 * fields match.
		 */
		@Override
		public int compareTo(DNSSrvRecord record)
		{
			// The comparison order is:
			// 1. Priority
			// 2. Weight (descending)
			// 3. Host Name / IP Address
			// 4. Port
			//
			return (priority - record.priority != 0 ? priority - record.priority : (record.weight - weight != 0 ? record.weight
							- weight : (compareStringsIgnoreCase(address, record.address) != 0 ? compareStringsIgnoreCase(address, record.address)
											: (port - record.port))));
		}

		@Override
		public boolean equals(Object other)
		{
			// Also returns false for null, before the cast below.
			if (!(other instanceof DNSSrvRecord))
			{
				return false;
			}

			if (other == this)
			{
				return true;
			}

			DNSSrvRecord record = (DNSSrvRecord)other;

			return StringUtils.equalsIgnoreCase(address, record.address) && priority == record.priority && weight == record.weight
							&& port == record.port;
		}

		@Override
		public int hashCode()
		{
			return new HashCodeBuilder(17, 37).append(address == null ? null : address.toLowerCase(Locale.ROOT)).append(priority).append(weight).append(port).toHashCode();
		}

		@SuppressFBWarnings(value = "ES_COMPARING_PARAMETER_STRING_WITH_EQ", justification = "String refererence equality check is intentional.")
		private static int compareStringsIgnoreCase(String str1, String str2)
		{
			// Reference equality also covers both being null; a single null sorts before any
			// string.
			if (str1 == str2)
				return 0;
			if (str1 == null ^ str2 == null)
				return (str1 == null) ? -1 : 1;
			return str1.compareToIgnoreCase(str2);
		}
	}

}
