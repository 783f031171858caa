/*
 * Looks up directory data over LDAP with a Kerberos (GSSAPI) bind for two uses: finding a
 * computer's SID or its parent container's GUID from an FQDN, and answering semicolon-delimited
 * policy requests against a list of servers read from the registry. Each lookup gets a JAAS
 * subject from getKerberosAgentClientSubject, then doLdapQuery runs one of the two
 * PrivilegedExceptionAction classes as that subject. Static state (LDAPS flag, URL format,
 * keystore, timeout, cache switch) is read when URLs and actions are built, so setters must run
 * before the queries they should affect. Policy queries may be answered from a shared Guava cache.
 */
package com.pelvaro.cds.common;

import com.google.common.base.Ticker;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Hashtable;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;
import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds only static state and methods; the nested action classes read the outer fields useLDAPS,
 * KEYSTORE and ldapTimeout when they are built or run, so every query in the process shares those
 * values.
 */
public class LDAPSearch {

	/**
	 * Checked exception for every failure passed to callers; the constructor always adds the fixed
	 * prefix, so the reason text should not repeat it.
	 */
	public static class LDAPSearchException extends Exception {
		private static final long serialVersionUID = -3528868958612879634L;

		public LDAPSearchException(final String reason) {
			super("LDAP Search error: " + reason);
		}
	}

	private static final Logger Log = Logger.getLogger(LDAPSearch.class);
	private static String LDAP_PROVIDER = "ldap://%s:%d";
	private static final String SEARCH_BASE_DN_PREFIX = "DC=";
	/**
	 * Read both when default ports are chosen and inside the action constructors, which add the
	 * SSL protocol setting and set the JVM-wide trust store property when it is true.
	 */
	private static boolean useLDAPS = false;
	/**
	 * Trust store path used when LDAPS is on; each action constructor applies it through a
	 * process-wide system property, so the latest value set here applies to all code in the
	 * process.
	 */
	private static String KEYSTORE = "";
	private static String KEYTAB = "";
	private static String ldapProviderUrl = "";
	private static final String EMPTY_STRING = "";
	/**
	 * Built once in the static block even when caching is disabled; queryForPolicy consults it
	 * only while enableLdapCache is true.
	 */
	private static LoadingCache<CtxLdapRequest, String> cache = null;
	/**
	 * Defaults to true and is overwritten from the registry value named by LdapChacheKey during
	 * class loading; it is not read again afterwards.
	 */
	private static boolean enableLdapCache = true;
	/**
	 * Public registry path under which the server lists and the cache switch are read.
	 */
	public static final String VdaRegistryRoot = "Software/Citrix/VirtualDesktopAgent";
	private static final String LdapChacheKey = "EnableLdapCache";

	// LDAP search timeout value(millisecond), default 10 seconds.
	private static int ldapTimeout = 10000;

	static {
		// These three steps run once when the class loads; ldapTimeout is only read by actions
		// created later, so reading it after InitCache does not affect the cache.
		readEnableLdapCache();
		InitCache();
		readLDAPTimeout();
	}

	/**
	 * 
	 * Tells the LDAP plug-in whether to use LDAPS (SSL).
	 * 
	 * @param use
	 *            True if LDAPS (SSL) is to be used to query the ldap server,
	 *            otherwise false. Default is false.
	 */
	public static void setUseLDAPS(final boolean use) {
		// The format applies to URLs built after this call.
		useLDAPS = use;
		if (use) {
			LDAP_PROVIDER = "ldaps://%s:%d";
			Log.trace("LDAP using SSL...");
		} else {
			LDAP_PROVIDER = "ldap://%s:%d";
		}
	}

	/**
	 * Logs on every call; queryForPolicyAll calls it once per accepted server entry to choose the
	 * default port.
	 */
	public static boolean getUseLDAPS() {
		Log.trace(String.format("LDAPSearch.useLDAPS: '%s' .", useLDAPS ? "Yes" : "No"));
		return useLDAPS;
	}

	// Tells the LDAP plug-in the name of the keystore location; required if
	// using LDAPS.
	public static void setKeystore(final String keystore) {
		KEYSTORE = keystore;
		Log.trace(String.format("LDAPSearch.setKeystore: '%s' .", keystore));
	}

	// Tells the LDAP plug-in the key table of the agent's Kerberos login.
	public static void setKeyTab(final String keyTab) {
		KEYTAB = keyTab;
		Log.trace(String.format("LDAPSearch.setKeyTab: '%s' .", keyTab));
	}

	/**
	 * Returns the computer's SID as text, or null when nothing matches, the attribute is missing
	 * or the search fails with a naming error; bad arguments and login failures come back as
	 * LDAPSearchException.
	 */
	public static String searchComputerSid(final String ldapAddress, final int ldapPort, final String fqdn,
			final String ldapComputerSearchBase) throws LDAPSearchException {

		final String computerSid = searchComputerCharacteristic(ldapAddress, ldapPort, fqdn, ldapComputerSearchBase,
				LdapPrivilegedAction.ComputerCharateristic.COMPUTER_SID);
		Log.trace(String.format("LDAPSearch.SearchComputerSid: Found SID '%s' for FQDN '%s'.",
				computerSid != null ? computerSid : "<NULL>", fqdn));
		return computerSid;
	}

	/**
	 * Resolves the GUID of the container holding the computer object and parses it into a UUID.
	 * Returns null when the lookup yields nothing or the text is not a valid UUID, so callers must
	 * treat null as not found.
	 */
	public static UUID searchComputerParentOU(final String ldapAddress, final int ldapPort, final String fqdn,
			final String ldapComputerSearchBase) throws LDAPSearchException {

		final String uuidAsString = searchComputerCharacteristic(ldapAddress, ldapPort, fqdn, ldapComputerSearchBase,
				LdapPrivilegedAction.ComputerCharateristic.COMPUTER_PARENT_GUID);

		// A null lookup result is passed through without logging; only a malformed string is
		// logged as an error below.
		if (uuidAsString == null) return null;

		Log.trace(String.format("LDAPSearch.SearchComputerParentOU: Found parent uuid '%s' for FQDN '%s'.",
				uuidAsString, fqdn));

		UUID uuid = null;

		try {
			uuid = UUID.fromString(uuidAsString);
		} catch (final IllegalArgumentException ex) {
			// log the error and return null, which the caller has to expect and
			// handle.
			Log.error(String.format(
					"LDAPSearch.SearchComputerParentOU: " + "Failed to convert string UUID '%s' to UUID. Error: %s",
					uuidAsString, ex.getMessage()));
			Log.debug("Exception: ", ex);
		}

		return uuid;
	}

	/**
	 * Shared by both computer lookups: checks arguments, formats the provider URL from the current
	 * LDAP_PROVIDER, logs in to Kerberos and runs LdapPrivilegedAction as that subject. A port of
	 * zero passes the check; only negative ports are rejected.
	 */
	private static String searchComputerCharacteristic(final String ldapAddress, final int ldapPort, final String fqdn,
			final String ldapComputerSearchBase,
			final LdapPrivilegedAction.ComputerCharateristic requiredComputerCharacteristic)
					throws LDAPSearchException {
		if (StringUtils.isEmpty(ldapAddress)) {
			throw new LDAPSearchException("LDAPSearch.SearchComputerCharacteristic: LDAP Address is empty.");
		}

		if (ldapPort < 0) {
			throw new LDAPSearchException("LDAPSearch.SearchComputerCharacteristic: LDAP Port is invalid.");
		}

		if (StringUtils.isEmpty(fqdn)) {
			throw new LDAPSearchException("LDAPSearch.SearchComputerCharacteristic: FQDN is empty.");
		}

		final String providerUrl = String.format(LDAP_PROVIDER, ldapAddress, ldapPort);
		ldapProviderUrl = providerUrl;

		final LdapPrivilegedAction action = new LdapPrivilegedAction(providerUrl, ldapComputerSearchBase, fqdn,
				requiredComputerCharacteristic);

		final Subject subject = getKerberosAgentClientSubject();
		final String computerCharacteristic = doLdapQuery(subject, action);
		// Reached only when doLdapQuery returned without throwing, including when it returned
		// null.
		LDAPProxyForPolicy.startLDAPServer();

		return computerCharacteristic;
	}

	/**
	 * Gets the list of LDAP servers specified in the Vda registry to query for
	 * policy info.
	 * 
	 * @return If the server list doesn't exist in registry or is blank, a blank
	 *         value is returned. Otherwise returns a space delimited list of
	 *         ldap servers. Each entry looks like this: ldapServer:port.
	 *         IPv6
	 *         addressing is also supported, in which case, the IPv6 address is
	 *         bracketed, e.g.: [ipv6address]:portnumber.
	 */
	public static String getListOfLDAPServers(String keyName) {
		// Returns the string value keyName under the agent registry root, or EMPTY_STRING when the
		// key is absent, the value is empty or any exception occurs; the Registry handle is closed
		// in finally on every path.
		final Registry reg = new Registry();
		final String keyPath = VdaRegistryRoot;
		try {
			final IRegistryKey rootKey = reg.localMachine().openSubkey(keyPath, true);
			if (rootKey == null) {
				return EMPTY_STRING;
			}
			final String result = rootKey.getValue(keyName, String.class);
			if (StringUtils.isEmpty(result)) {
				return EMPTY_STRING;
			}

			return result;
		} catch (final Exception e) {
			Log.error(String.format(
					"LDAPSearch: " + "Cannot open or failed to find policy root registry key. Error: %s",
					e.getMessage()));
			Log.debug("Exception: ", e);
			return EMPTY_STRING;
		} finally {
			reg.close();
		}
	}

	/**
	 * Query each of the specified LDAP server in order until the first LDAP
	 * search result for the specified request is returned by any of the
	 * servers.
	 * 
	 * @param request
	 *            required request, should have at least three fields:
	 *            basedn;filter;attr ,
	 * @return
	 * @throws LDAPSearchException
	 */
	public static String queryForPolicyAll(final String request) throws LDAPSearchException {
		// Both lists are read from the registry on every call, so edits take effect without a
		// restart; entries from ListOfLDAPServers are tried before those from
		// ListOfLDAPServersForPolicy.
		final String listOfLdapServers0 = getListOfLDAPServers("ListOfLDAPServers");

		final String listOfLdapServers1 = getListOfLDAPServers("ListOfLDAPServersForPolicy");

		String listOfLdapServers;

		// Joining with a space keeps the combined string splittable by the same separator; if both
		// lists are empty the loop below is skipped and an empty string is returned.
		if (StringUtils.isNotEmpty(listOfLdapServers0) && StringUtils.isNotEmpty(listOfLdapServers1))
			listOfLdapServers = listOfLdapServers0 + " " + listOfLdapServers1;
		else if (StringUtils.isNotEmpty(listOfLdapServers0)) {
			listOfLdapServers = listOfLdapServers0;
		} else {
			listOfLdapServers = listOfLdapServers1;
		}

		Log.trace(String.format(
				"LDAPSearch.queryForPolicyAll: listOfLdapServers0: %s, listOfLdapServers1: %s, listOfLdapServers: %s",
				listOfLdapServers0, listOfLdapServers1, listOfLdapServers));

		StringBuilder resultAll = new StringBuilder();

		Log.trace(String.format("LDAPSearch.queryForPolicyAll: request: %s", request));

		if (StringUtils.isNotEmpty(listOfLdapServers)) {
			final String[] ldapServers = StringUtils.split(listOfLdapServers, " ");
			for (final String serverWithPort : ldapServers) {
				// An entry is skipped only when it does not have exactly one colon and is also not
				// bracketed IPv6. Examples: dc1:389 has one colon and passes; [fe80::1]:389 has
				// three colons but exactly one '[' and one ']:' so it passes; dc1 fails both
				// tests.
				if (StringUtils.countMatches(serverWithPort, ":") != 1
						&& (StringUtils.countMatches(serverWithPort, "[") != 1
								|| StringUtils.countMatches(serverWithPort, "]:") != 1)) {

					Log.trace(String.format(
							"LDAPSearch.queryForPolicyAll: Found a malformed LDAP server entry in the registry list. "
									+ "Ignoring this entry. Entry is: %s.",
							serverWithPort));
				} else {
					// Splitting at the last colon keeps IPv6 addresses whole: [fe80::1]:389 gives
					// server [fe80::1] and port 389, while dc1: gives an empty port so the default
					// stays.
					String server = StringUtils.substringBeforeLast(serverWithPort, ":");
					String port = StringUtils.substringAfterLast(serverWithPort, ":");
					// Default is 389, or 636 when LDAPS is on; it stays in force when the port
					// text is empty or not a number.
					int ldapPort = LdapPrivilegedAction.DefaultLdapPort;
					if (getUseLDAPS()) {
						ldapPort = LdapPrivilegedAction.DefaultLdapsPort;
					}

					if (StringUtils.isNotEmpty(server)) {
						server = StringUtils.strip(server);
						if (StringUtils.isNotEmpty(port)) {
							try {
								ldapPort = Integer.parseInt(port);
							} catch (final NumberFormatException ex) {
								Log.trace(String.format(
										"LDAPSearch.queryForPolicyAll: Failed to parse string port value "
												+ "'%s' to integer. Using default LDAP port '%d'. ",
										port, ldapPort));
							}
						}
						String ldapUrl = String.format(LDAP_PROVIDER, server, ldapPort);
						try {
							String result = queryForPolicy(request, ldapUrl);
							// Stops at the first server giving a non-empty answer, so the returned
							// string holds at most one server's result followed by ';'. An empty
							// answer or an LDAPSearchException moves on to the next entry; if none
							// answers, an empty string is returned.
							if (StringUtils.isNotEmpty(result)) {
								resultAll.append(result);
								resultAll.append(";");
								Log.trace(String.format("LDAPSearch.queryForPolicyAll: Found result: %s", result));
								break;
							}
						} catch (final LDAPSearchException ex) {
							Log.error(String.format("LDAPSearch.queryForPolicyAll: Failed to query, skipt it!"));
							Log.debug(String.format("Exception: %s", ex.getMessage()));
						}
					} else {
						Log.trace(String.format(
								"LDAPSearch.queryForPolicyAll: Found an empty server address entry in the registry list. "
										+ "Ignoring this entry. Entry is: %s.",
								serverWithPort));
					}
				}
			}
		}
		Log.trace(String.format("LDAPSearch.queryForPolicyAll: return '%s'", resultAll.toString()));
		return resultAll.toString();
	}

	/**
	 * Queries the given LDAP server for policy info.
	 * 
	 * @param request
	 *            required request, should have at least three fields:
	 *            basedn;filter;attr
	 * @param ldapUrl
	 *            required ldapUrl, resolvable url of the LDAP server.
	 * @return
	 * @throws LDAPSearchException
	 */
	public static String queryForPolicy(final String request, String ldapUrl) throws LDAPSearchException {
		Log.trace(String.format("LDAPSearch.queryForPolicy: request: %s ldapUrl: %s", request, ldapUrl));
		// StringUtils.split drops empty tokens, so 'a;;b' yields only two fields; an empty base DN
		// therefore has to be written as NONE, and no field can contain ';'.
		final String[] params = StringUtils.split(request, ";");
		if (params.length < 3)
			return "";

		// Example: NONE;(objectClass=group);objectSid gives base DN '', filter (objectClass=group)
		// and attribute objectSid; fields after the third are ignored.
		final String baseDN = StringUtils.equals(params[0], "NONE") ? "" : params[0];
		final String filter = params[1];
		final String attr = params[2];

		return queryForPolicy(ldapUrl, baseDN, filter, attr);
	}

	/**
	 * Checks the field count here, then delegates to queryForPolicyAll, which splits the request
	 * again for each server; a request with fewer than three fields returns '' without reading the
	 * registry.
	 */
	public static String queryForPolicy(final String request) throws LDAPSearchException {
		final String[] params = StringUtils.split(request, ";");
		if (params.length < 3)
			return "";

		Log.trace(String.format("LDAPSearch.queryForPolicy: request: %s", request));
		return queryForPolicyAll(request);
	}

	/**
	 * Maps the attribute name to the enum that selects what LdapPrivilegedActionForPolicy.run
	 * appends. Matching is case-sensitive; any other name, such as objectsid, falls back to
	 * GROUP_SID, whose branch appends the distinguished name.
	 */
	private static LdapPrivilegedActionForPolicy.PolicyQueryCharateristic convert2PolicyQueryAttr(String attr) {
		LdapPrivilegedActionForPolicy.PolicyQueryCharateristic requiredAttr = LdapPrivilegedActionForPolicy.PolicyQueryCharateristic.GROUP_SID;
		if (attr.equals("objectSid")) {
			requiredAttr = LdapPrivilegedActionForPolicy.PolicyQueryCharateristic.OBJECT_SID;
		} else if (attr.equals("dNSHostName")) {
			requiredAttr = LdapPrivilegedActionForPolicy.PolicyQueryCharateristic.DNS_HOSTNAME;
		} else if (attr.equals("netBiosName")) {
			// netBiosName selects DOMAIN_USERNAME, whose result is the distinguished name followed
			// by ,samAccountName= and the account name.
			requiredAttr = LdapPrivilegedActionForPolicy.PolicyQueryCharateristic.DOMAIN_USERNAME;
		} else if (attr.equals("sAMAccountName")) {
			requiredAttr = LdapPrivilegedActionForPolicy.PolicyQueryCharateristic.SAMACCOUNTNAME;
		} else if (attr.equals("servicePrincipalName")) {
			requiredAttr = LdapPrivilegedActionForPolicy.PolicyQueryCharateristic.SERVICE_PRINCIPLE_NAME;
		}

		Log.trace(String.format("LDAPSearch.queryForPolicy: PolicyQueryCharateristic: %s.", requiredAttr));
		return requiredAttr;
	}

	/**
	 * Queries the given LDAP server for policy info.
	 * 
	 * @param ldapUrl
	 *            required ldapUrl, resolvable url of the LDAP server.
	 * @param baseDN
	 *            baseDN, determined from the LDAP server if empty.
	 * @param filter
	 *            required filter, LDAP filter to get all the users or groups
	 *            which related to the query result.
	 * @param attr
	 *            required attr, attribute to retrieve, one of these values:
	 *            {"objectSid","netBiosName","dNSHostName","sAMAccountName","servicePrincipalName"};
	 *            any other value returns the distinguished name.
	 * @return
	 * @throws LDAPSearchException
	 */
	public static String queryForPolicy(final String ldapUrl, final String baseDN, final String filter,
			final String attr) throws LDAPSearchException {
		Log.trace(String.format("LDAPSearch.queryForPolicy: baseDN: %s.", baseDN));
		Log.trace(String.format("LDAPSearch.queryForPolicy: filter: %s.", filter));
		Log.trace(String.format("LDAPSearch.queryForPolicy: attr: %s.", attr));
		String result = null;

		// With caching on, a request equal to a cached key and loaded less than five minutes ago
		// is answered from memory; a miss runs the same login and query as the else branch,
		// through the loader in InitCache.
		if (enableLdapCache) {
			CtxLdapRequest request = new CtxLdapRequest(ldapUrl, baseDN, filter, attr);
			try {
				result = cache.get(request);
			} catch (final ExecutionException ex) {
				// Loader failures arrive wrapped in ExecutionException; the cause is rethrown so
				// callers see the LDAPSearchException raised by the login or the query.
				throw (LDAPSearchException) ex.getCause();
			}
			// Dumping the cache walks up to 1000 entries, so it only happens when trace logging is
			// on.
			if (Log.isTraceEnabled()) {
				Log.trace(String.format("LDAPSearch.queryForPolicy: Cache size: %d.", cache.size()));
				Log.trace(String.format("LDAPSearch.queryForPolicy: Cache stats: %s.", cache.stats()));
				for (Map.Entry<CtxLdapRequest, String> entry : cache.asMap().entrySet()) {
					Log.trace(String.format("LDAPSearch.queryForPolicy: Cache key: %s, value: %s", entry.getKey(),
							entry.getValue()));
				}
			}
		} else {
			// Uncached path: each call makes a new Kerberos login and a new LDAP connection.
			LdapPrivilegedActionForPolicy.PolicyQueryCharateristic requiredAttr = convert2PolicyQueryAttr(attr);

			final LdapPrivilegedActionForPolicy action = new LdapPrivilegedActionForPolicy(ldapUrl, baseDN, filter,
					requiredAttr);

			final Subject subject = getKerberosAgentClientSubject();
			result = doLdapQuery(subject, action);
		}

		Log.trace(String.format("queryForPolicy return '%s'", result));

		return result;
	}

	/**
	 * The loader repeats the uncached branch of queryForPolicy for the values held in the key, so
	 * both paths give the same result for the same request.
	 */
	private static void InitCache() {
		// Build a cachedloader for LDAP request.
		CacheLoader<CtxLdapRequest, String> loader = new CacheLoader<CtxLdapRequest, String>() {
			// An LDAPSearchException thrown here reaches queryForPolicy inside an
			// ExecutionException. The policy action returns '' rather than null when nothing is
			// found, so empty answers are cached and reused until they expire.
			public String load(final CtxLdapRequest request) throws LDAPSearchException {
				LdapPrivilegedActionForPolicy.PolicyQueryCharateristic requiredAttr = convert2PolicyQueryAttr(
						request.getAttr());

				final LdapPrivilegedActionForPolicy action = new LdapPrivilegedActionForPolicy(request.getLdapUrl(),
						request.getBaseDN(), request.getFilter(), requiredAttr);

				final Subject subject = getKerberosAgentClientSubject();
				return doLdapQuery(subject, action);
			}
		};

		// Build a cache for LDAP requests, the least recently used item will be
		// evicted when reach 1000 entries.
		cache = CacheBuilder.newBuilder().maximumSize(1000).expireAfterWrite(5, TimeUnit.MINUTES)
				.ticker(Ticker.systemTicker()).recordStats().build(loader);
	}

	/**
	 * Opens the agent root read-only and copies the EnableLdapCache value; a missing key leaves
	 * the default true. An exception is logged and enableLdapCache keeps its current value. The
	 * key and the registry are both closed in finally blocks.
	 */
	private static void readEnableLdapCache() {
		final Registry registry = new Registry();
		try {
			final IRegistryKey key = registry.localMachine().openSubkey(VdaRegistryRoot, false);
			if (key != null) {
				try {
					enableLdapCache = key.getValue(LdapChacheKey, Boolean.class);
					Log.trace(String.format("Cache is: %s", enableLdapCache ? "Enabled" : "Disabled"));
				} finally {
					key.close();
				}
			}
		} catch (final Exception e) {
			Log.error(String.format(
					"DnsUtil.DnsUtil: Cannot open or failed to find policy root registry key. Error: %s",
					e.getMessage()));
			Log.debug("Exception: ", e);
			return;
		} finally {
			registry.close();
		}
	}

	// read LDAP search timeout value from the group policy defaults registry key.
	private static void readLDAPTimeout() {
		// Reads LDAPTimeout as a string of milliseconds, so '30000' gives a 30 second limit. A
		// non-numeric value throws NumberFormatException, which is logged and leaves the 10000 ms
		// default.
		final Registry reg = new Registry();
		final String keyPath = "Software/Citrix/GroupPolicy/Defaults";
		final String keyName = "LDAPTimeout";

		try {
			final IRegistryKey rootKey = reg.localMachine().openSubkey(keyPath, false);

			if (rootKey != null) {
				final String result = rootKey.getValue(keyName, String.class);
				if (!StringUtils.isEmpty(result)) {
					ldapTimeout = Integer.parseInt(result);// convert string to
					// int for timeout
					// value
				}
			}

			Log.trace(String.format("LDAPSearch:readLDAPTimeout(): ldapTimeout %d ms.", ldapTimeout));
		} catch (final Exception e) {
			Log.error(String
					.format("LDAPSearch: " + "Cannot open or failed to find LDAPTimeout registry key. Error: %s",
							e.getMessage()));
			return;
		} finally {
			reg.close();
		}
	}

	/**
	 * Does a new JAAS login under the configuration entry agent.client on every call, so each
	 * query or cache miss authenticates again; LoginException and SecurityException both become
	 * LDAPSearchException, with details only in the log.
	 */
	private static Subject getKerberosAgentClientSubject() throws LDAPSearchException {
		LoginContext loginContext = null;
		try {
			loginContext = new LoginContext("agent.client");
			loginContext.login();
		} catch (LoginException | SecurityException ex) {
			Log.error(String.format(
					"LDAPSearch.GetKerberosAgentClientSubject: " + "Unable to obtain LDAP Login Context for '%s'. "
							+ "Error: %s.",
					"agent.client", ex.getMessage()));
			Log.debug("Exception: ", ex);
			throw new LDAPSearchException(
					"LDAPSearch.GetKerberosAgentClientSubject: " + "Unable to obtain LDAP Login Context.");
		}

		Log.debug("LDAPSearch.GetKerberosAgentClientSubject: "
				+ "Successfully authenticated to Kerberos and obtained a Login Context.");

		// A null subject becomes an exception here, so doLdapQuery is never handed null.
		Subject subject = loginContext.getSubject();
		if (subject == null) {
			Log.error(String.format(
					"LDAPSearch.GetKerberosAgentClientSubject: "
							+ "Unable to obtain authenticated subject from Login Context for '%s'.",
					"agent.client"));
			throw new LDAPSearchException(
					"LDAPSearch.GetKerberosAgentClientSubject: "
							+ "Unable to obtain authenticated subject from Login Context.");
		}

		return subject;
	}

	/**
	 * Runs the action with the subject attached to the access-control context, which lets the
	 * GSSAPI bind inside the action use the Kerberos login. Checked exceptions from run arrive
	 * wrapped in PrivilegedActionException; an LDAPSearchException cause is rethrown unchanged,
	 * others become a generic LDAPSearchException.
	 */
	private static String doLdapQuery(final Subject subject,
			final PrivilegedExceptionAction<String> action) throws LDAPSearchException {
		try {
			return Subject.doAs(subject, action);
		} catch (SecurityException ex) {
			Log.error(String
					.format("LDAPSearch.DoLdapQuery: Security violation occurred. Unable to perform LDAP query. Error: %s.",
							ex.getMessage()));
			Log.debug("Exception: ", ex);
			throw new LDAPSearchException(
					"LDAPSearch.DoLdapQuery: Security violation occurred. Unable to perform LDAP query.");
		} catch (PrivilegedActionException paex) {
			if (paex.getCause() instanceof LDAPSearchException)
				throw (LDAPSearchException) paex.getCause();
			else {
				Log.error(String.format(
						"LDAPSearch.DoLdapQuery: PrivilegedActionException occurred. Unable to perform LDAP query. "
								+ "Error: %s.",
						paex.getMessage()));
				Log.debug("Exception: ", paex);
				throw new LDAPSearchException(
						"LDAPSearch.DoLdapQuery: PrivilegedActionException occurred. Unable to perform LDAP query.");
			}
		}
	}

	// escapes the special characters of a value used inside an LDAP search filter
	private static String escapeLdapFilterValue(final String value) {
		// Example: pc(1)* becomes pc\281\29\2a. Each input character is handled once, so the
		// backslashes added here are not escaped again; other characters pass through unchanged.
		final StringBuilder escaped = new StringBuilder();
		for (final char c : value.toCharArray()) {
			switch (c) {
			case '\\':
				escaped.append("\\5c");
				break;
			case '*':
				escaped.append("\\2a");
				break;
			case '(':
				escaped.append("\\28");
				break;
			case ')':
				escaped.append("\\29");
				break;
			case '\0':
				escaped.append("\\00");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Finds one computer object by name and extracts either its SID or its parent container's
	 * GUID. The constructor fixes the connection environment; run opens the context, resolves the
	 * search base if needed, searches and closes the context. SearchContext is mutable because run
	 * may fill it from the server or the FQDN.
	 */
	private static class LdapPrivilegedAction implements PrivilegedExceptionAction<String> {
		private static final String ContextFactory = "com.sun.jndi.ldap.LdapCtxFactory";
		private static final String SecurityAuthentication = "GSSAPI";
		private static final String ObjectSidAttributeName = "objectSid";
		private static final String ObjectGuidAttributeName = "objectGUID";
		private static final String DistinguishedNameAttributeName = "distinguishedName";
		private static final String DefaultNamingContextAttributeName = "defaultNamingContext";
		private static final String RootDomainNamingContextAttributeName = "rootDomainNamingContext";

		/**
		 * LDAP and LDAPS ports that queryForPolicyAll uses when an entry's port is missing or
		 * unparsable.
		 */
		public static final int DefaultLdapPort = 389;
		public static final int DefaultLdapsPort = 636;

		public enum ComputerCharateristic {
			COMPUTER_SID, COMPUTER_PARENT_GUID
		}

		/**
		 * Listing objectSid and objectGUID in java.naming.ldap.attributes.binary makes JNDI return
		 * them as byte[], which the casts in run and getParentObjectGuid rely on.
		 */
		private static final String BinaryAttributes = String.format("%s %s", ObjectSidAttributeName,
				ObjectGuidAttributeName);
		private static final String LdapSearchFilterStart = "(&";
		private static final String LdapSearchFilterEnd = ")";
		private static final String ComputerObjectSearchFilter = LdapSearchFilterStart + "(objectclass=computer)";
		/**
		 * The placeholder takes the escaped short computer name; the sAMAccountName form appends
		 * '$', so pc01 is searched as sAMAccountName=pc01$.
		 */
		private static final String LdapCommonNameSearchFilterFormat = LdapSearchFilterStart
				+ "(objectclass=computer) (cn=%s)" + LdapSearchFilterEnd;
		private static final String LdapsAMAccountNameSearchFilterFormat = LdapSearchFilterStart
				+ "(objectclass=computer)(sAMAccountName=%s$)" + LdapSearchFilterEnd;

		private String SearchContext;
		private final String Fqdn;
		private final ComputerCharateristic RequiredComputerCharacteristic;

		private final Hashtable<String, String> ldapEnvironmentContext = new Hashtable<>();

		public LdapPrivilegedAction(final String ldapProviderUrl, final String searchContext, final String fqdn,
				final ComputerCharateristic requiredComputerCharacteristic) {
			ldapEnvironmentContext.put(Context.INITIAL_CONTEXT_FACTORY, ContextFactory);
			ldapEnvironmentContext.put(Context.PROVIDER_URL, ldapProviderUrl);
			ldapEnvironmentContext.put(Context.SECURITY_AUTHENTICATION, SecurityAuthentication);
			ldapEnvironmentContext.put("java.naming.ldap.attributes.binary", BinaryAttributes);
			// The read timeout is fixed at 5000 ms here, unlike the policy action, which uses
			// ldapTimeout; the search time limit in run still uses ldapTimeout.
			ldapEnvironmentContext.put("com.sun.jndi.ldap.read.timeout", "5000");
			// With LDAPS, TLS protects the connection; otherwise the SASL quality of protection
			// auth-conf asks the GSSAPI layer for integrity and confidentiality on the plain ldap
			// connection.
			if (useLDAPS) {
				Log.trace(String.format("LdapPrivilegedAction.Run: Using LDAPS with keystore '%s'.", KEYSTORE));
				ldapEnvironmentContext.put(Context.SECURITY_PROTOCOL, "ssl");
				// A JVM-wide property, shared with all other code in the process, not just this
				// context.
				System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
			} else
				ldapEnvironmentContext.put("javax.security.sasl.qop", "auth-conf");

			SearchContext = searchContext;
			Fqdn = fqdn;
			RequiredComputerCharacteristic = requiredComputerCharacteristic;
		}

		/**
		 * Returns the requested value for the single matching computer, or null when nothing
		 * matches, the attribute is absent or a NamingException occurs, which is logged rather
		 * than thrown. It throws LDAPSearchException when two or more entries match or when no
		 * search base can be derived.
		 */
		public String run() throws LDAPSearchException {
			String computerCharacteristicValue = null;

			// extract computer name from specified FQDN
			final String computerName = StringUtils.substringBefore(Fqdn, ".");
			// Example: FQDN pc01.corp.example.com gives computer name pc01; an FQDN without a dot
			// is used whole.
			Log.trace(String.format("LdapPrivilegedAction.Run: Computer name is '%s'.", computerName));

			// build sAMAccountName search filter
			final String sAMAccountNameSearchFilter = String.format(LdapsAMAccountNameSearchFilterFormat,
					escapeLdapFilterValue(computerName));
			Log.trace(String.format("LdapPrivilegedAction.Run: sAMAccountName search filter is '%s'.",
					sAMAccountNameSearchFilter));

			// build common name search filter
			final String commonNameSearchFilter = String.format(LdapCommonNameSearchFilterFormat,
					escapeLdapFilterValue(computerName));
			Log.trace(String.format("LdapPrivilegedAction.Run: Common name search filter is '%s'.",
					commonNameSearchFilter));

			try {
				// Creating the context connects and binds, so connection and authentication
				// failures surface as NamingException and end in the catch below with a null
				// result.
				final DirContext ctx = new InitialDirContext(ldapEnvironmentContext);

				try {
					// get the search context if not already specified.
					if (StringUtils.isEmpty(SearchContext)) {
						Log.trace(
								"LdapPrivilegedAction.Run: LDAP search context not specified, determining search context from LDAP server.");
						getSearchContext(ctx);
					}

					Log.trace(String.format("LdapPrivilegedAction.Run: LDAP search context is '%s'.", SearchContext));

					// create the search controls
					final SearchControls searchCtls = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, ldapTimeout,
							null, false, false);

					// get the objectSid attribute from sAMAccountName or
					// Common-Name
					final String[] returnedAtts = { ObjectSidAttributeName, DistinguishedNameAttributeName };
					// The controls search the whole subtree below the base with no count limit and
					// a time limit of ldapTimeout ms, fetching only objectSid and
					// distinguishedName.
					searchCtls.setReturningAttributes(returnedAtts);

					Log.trace("LdapPrivilegedAction.Run: Searching LDAP using 'SAM-Account-Name'.");
					NamingEnumeration<SearchResult> results = ctx.search(SearchContext, sAMAccountNameSearchFilter,
							searchCtls);

					// sAMAccountName is tried first; the common-name search runs only when that
					// found nothing, and its results replace the empty enumeration.
					if (!results.hasMoreElements()) {
						Log.trace(
								"LdapPrivilegedAction.Run: Found no results using 'SAM-Account-Name', seaching LDAP using 'Common-Name'.");
						results = ctx.search(SearchContext, commonNameSearchFilter, searchCtls);
					}

					int elementCount = 0;

					while (results.hasMoreElements()) {
						// The counter is raised before reading, so the first entry passes and a
						// second causes an exception instead of one being picked silently.
						if (++elementCount > 1) {
							throw new LDAPSearchException(String.format(
									"LDAP unexpectedly returned more than one matching record. Unable to "
											+ "determine get Computer object for '%s'.",
									Fqdn));
						}

						final SearchResult sr = results.next();
						final Attributes attrs = sr.getAttributes();

						Object objectSid;
						Object objectDistinguishedName;

						switch (RequiredComputerCharacteristic) {
						case COMPUTER_SID:
							objectSid = attrs.get(ObjectSidAttributeName) != null
									? attrs.get(ObjectSidAttributeName).get() : null;

							// The byte[] cast works because objectSid is registered as a binary
							// attribute in the constructor.
							computerCharacteristicValue = objectSid != null ? getSIDAsString((byte[]) objectSid)
									: null;

							Log.trace(String.format("LdapPrivilegedAction.Run: LDAP returned SID '%s'.",
									computerCharacteristicValue != null ? computerCharacteristicValue : "<NULL>"));

							break;

						case COMPUTER_PARENT_GUID:
							objectDistinguishedName = attrs.get(DistinguishedNameAttributeName) != null
									? attrs.get(DistinguishedNameAttributeName).get() : null;

							if (objectDistinguishedName != null) {
								final String distinguishedName = (String) objectDistinguishedName;

								Log.trace(String.format(
										"LdapPrivilegedAction.Run: LDAP returned distinguisheName '%s'.",
										distinguishedName));

								// The parent lookup reuses the open context, so it must happen
								// before ctx.close in the finally block.
								computerCharacteristicValue = getParentObjectGuid(ctx, distinguishedName);
							} else {
								Log.error("LdapPrivilegedAction.Run: LDAP returned a null distinguisheName, "
										+ "therefore unable to determine parent OU GUID.");
							}

							break;
						}
					}
				} finally {
					ctx.close();
				}
			} catch (final NamingException nex) {
				Log.error(String.format(
						"LdapPrivilegedAction.Run: Unable to establish initial directory "
								+ "context and search LDAP server '%s' for computer characteristics. Error: %s.",
						ldapEnvironmentContext.get(Context.PROVIDER_URL), nex.getMessage()));
				Log.debug("Exception: ", nex);
			}

			return computerCharacteristicValue;
		}

		/**
		 * Reads the server's root DSE (empty base, object scope, match-all filter) and takes
		 * defaultNamingContext as the search base. Naming errors are only logged; if the base is
		 * still empty afterwards it is derived from the FQDN, which may throw.
		 */
		private void getSearchContext(final DirContext ctx) throws LDAPSearchException {
			// First try to determine the search context from the LDAP Servers
			// rootDSE defaultNamingContext attribute
			try {
				final SearchControls rootDseSearchCtls = new SearchControls(SearchControls.OBJECT_SCOPE, 0,
						ldapTimeout, null, false, false);
				rootDseSearchCtls.setReturningAttributes(new String[] { DefaultNamingContextAttributeName,
						RootDomainNamingContextAttributeName });
				final String searchBase = "";
				final String searchFilter = "(objectClass=*)";

				final NamingEnumeration<SearchResult> answer = ctx.search(searchBase, searchFilter, rootDseSearchCtls);

				while (answer.hasMoreElements()) {
					final SearchResult result = answer.next();
					final Attributes attrs = result.getAttributes();
					if (attrs != null) {
						final NamingEnumeration<? extends Attribute> nameEnum = attrs.getAll();

						while (nameEnum.hasMoreElements()) {
							final Attribute attr = nameEnum.nextElement();

							if (StringUtils.equalsIgnoreCase(DefaultNamingContextAttributeName, attr.getID())) {
								SearchContext = (String) attr.get();
								Log.trace(String.format(
										"LdapPrivilegedAction.GetSearchContext: Found LDAP Root DSE "
												+ "Default Naming Context Attribute: %s",
										attr.get()));
							}
						}
					}
				}
			} catch (final NamingException ex) {
				Log.error(String.format(
						"LdapPrivilegedAction.GetSearchContext: Unable to determine LDAP Search "
								+ "Context. Error: %s.",
						ex.getMessage()));
				Log.debug("Exception: ", ex);
			}

			// If unable to get search context from rootDSE, try to determine it
			// from the FQDN
			if (StringUtils.isEmpty(SearchContext)) {
				Log.trace("LdapPrivilegedAction.GetSearchContext: Unable to determine search context "
						+ "from LDAP server, determining LDAP Search Context from FQDN");
				getSearchBaseContextFromFqdn(Fqdn);
			}
		}

		/**
		 * Turns the domain part of the FQDN into a DC= base. Example: pc01.corp.example.com gives
		 * DC=corp,DC=example,DC=com. An FQDN with no dot yields no parts, leaving just DC=, and an
		 * exception is thrown instead of searching with it.
		 */
		private void getSearchBaseContextFromFqdn(final String fqdn) throws LDAPSearchException {
			final String[] domainParts = StringUtils.split(StringUtils.substringAfter(fqdn, "."), ".");
			final String searchBaseContext = SEARCH_BASE_DN_PREFIX
					+ StringUtils.join(domainParts, "," + SEARCH_BASE_DN_PREFIX);

			Log.trace(String.format(
					"LdapPrivilegedAction.GetSearchBaseContextFromFqdn: LDAP search "
							+ "base domain name '%s' determined from FQDN '%s'.",
					searchBaseContext, fqdn));

			// if the search base domain name hasn't been determined then an
			// error has occurred
			if (StringUtils.equals(SEARCH_BASE_DN_PREFIX, searchBaseContext)) {
				throw new LDAPSearchException(String.format(
						"LdapPrivilegedAction.GetSearchBaseContextFromFqdn: Failed to determine LDAP "
								+ "search base domain name using FQDN: %s.",
						fqdn));
			}

			SearchContext = searchBaseContext;
		}

		/**
		 * Finds the computer's parent container by dropping the leftmost RDN and returns its
		 * objectGUID as a hyphenated string. Every failure is logged and yields null, never an
		 * exception.
		 */
		private String getParentObjectGuid(final DirContext ctx, final String distinguishedName) {
			LdapName computerLdapName = null;

			try {
				computerLdapName = new LdapName(distinguishedName);
			} catch (final InvalidNameException ex) {
				Log.error(String.format(
						"LdapPrivilegedAction.GetParentObjectGuid: Failed to convert DN '%s' to LDapName. Error: '%s'",
						distinguishedName, ex.getMessage()));
				Log.debug("Exception: ", ex);
				return null;
			}
			if (computerLdapName.isEmpty()) {
				Log.error(String.format(
						"LdapPrivilegedAction.GetParentObjectGuid: LDapName for DN '%s' is empty.",
						distinguishedName));
				return null;
			}

			Name parentLdapName = null;
			Attributes attributes = null;
			try {
				// LdapName numbers RDNs from the right, so the prefix of size-1 drops the leftmost
				// one. Example: CN=PC01,OU=Desktops,DC=corp,DC=com has size 4 and prefix(3) is
				// OU=Desktops,DC=corp,DC=com.
				parentLdapName = computerLdapName.getPrefix(computerLdapName.size() - 1);
			} catch (final IndexOutOfBoundsException ex) {
				Log.error(String.format(
						"LdapPrivilegedAction.GetParentObjectGuid: Unable to get parent LDapName for DN '%s'. Error: '%s'",
						distinguishedName, ex.getMessage()));
				Log.debug("Exception: ", ex);
				return null;
			}

			try {
				attributes = ctx.getAttributes(parentLdapName, new String[] { ObjectGuidAttributeName });
			} catch (final NamingException ex) {
				Log.error(String.format(
						"LdapPrivilegedAction.GetParentObjectGuid: Failed to get attributes for "
								+ "LDapName '%s'. Error: '%s'",
						parentLdapName.toString(), ex.getMessage()));
				Log.debug("Exception: ", ex);
				return null;
			}
			final Attribute attribute = attributes.get(ObjectGuidAttributeName);
			if (attribute == null) {
				Log.error(String.format(
						"LdapPrivilegedAction.GetParentObjectGuid: "
								+ "Failed to get attribute %s for LDapName '%s'.",
						ObjectGuidAttributeName, parentLdapName.toString()));
				return null;
			}
			byte[] guidAsByteArray = null;
			try {
				// The cast relies on objectGUID being listed as binary in the constructor's
				// environment.
				guidAsByteArray = (byte[]) attribute.get();
			} catch (final NamingException ex) {
				Log.error(String.format(
						"LdapPrivilegedAction.GetParentObjectGuid: "
								+ "Failed to get value from '%s' attribute for LDapName '%s'. Error: '%s'",
						ObjectGuidAttributeName, parentLdapName.toString(), ex.getMessage()));
				Log.debug("Exception: ", ex);
				return null;
			} catch (final NoSuchElementException ex) {
				Log.error(String.format(
						"LdapPrivilegedAction.GetParentObjectGuid: '%s' attribute for LDapName '%s'"
								+ " has not values." + "Error: '%s'",
						ObjectGuidAttributeName, parentLdapName.toString(), ex.getMessage()));
				Log.debug("Exception: ", ex);
				return null;
			}

			return getUUIDAsString(guidAsByteArray);
		}

		/**
		 * Converts a binary SID to text: revision, then the authority from bytes 2 to 7 read
		 * big-endian, then each 4-byte sub-authority read little-endian. Example: hex bytes 01 01
		 * 00 00 00 00 00 05 12 00 00 00 have length 12 = 8 + 1*4 and give S-1-5-18.
		 */
		private String getSIDAsString(final byte[] SID) {
			if (SID == null) {
				Log.trace("LdapAction.GetSIDAsString: Binary SID is not well formed. "
						+ "Null value passed in. Unable to convert SID to string.");
				return null;
			}

			if (SID.length < 8) {
				Log.trace(String.format(
						"LdapAction.GetSIDAsString: Binary SID is not well formed. It must have at least 8 "
								+ "bytes but passed byte array has only %s bytes.",
						SID.length));
				return null;
			}

			// first byte holds the revision, which must be 1
			if ((SID[0] & 0xFF) != 1) {
				Log.trace("LdapAction.GetSIDAsString: Binary SID is not well formed. "
						+ "Found unsupported revision. Expected revision 1. Unable to convert SID to string.");
				return null;
			}

			// the second byte denotes the number of sub authorities in the SID
			final int expectedByteCount = (SID[1] & 0xFF) * 4;

			// in a valid SID the length of the passed byte array must be the
			// expected byte count plus 8 bytes
			if (SID.length != 8 + expectedByteCount) {
				Log.trace(String.format(
						"LdapAction.GetSIDAsString: Binary SID is not well formed. Expected '%d' bytes, but found only '%d' bytes.",
						expectedByteCount, SID.length));
				return null;
			}

			StringBuilder strSID = new StringBuilder("S-");

			// append the revision
			strSID.append(SID[0]).append('-');

			StringBuilder tmpBuff = new StringBuilder();
			// iterate over bytes 2 to 7 of the SID to determine the
			// security identifier authority
			for (int t = 2; t <= 7; t++) {
				String hexString = String.format("%02x", SID[t] & 0xFF);
				tmpBuff.append(hexString);
			}

			// Six bytes fit in a long without overflow; 00 00 00 00 00 05 parses to 5.
			strSID.append(Long.parseLong(tmpBuff.toString(), 16));

			// iterate over the sub authorities in the SID
			final int count = SID[1];
			for (int i = 0; i < count; i++) {
				// 4 bytes for each authority. each byte must be appended in
				// reverse order
				final int currSubAuthOffset = i * 4;
				tmpBuff.setLength(0);
				// Bytes are written from the highest offset down, so sub-authority bytes 12 00 00
				// 00 become 00000012, that is 18; parsing into a long keeps values above 2^31
				// positive.
				tmpBuff.append(String.format("%02X%02X%02X%02X", (SID[11 + currSubAuthOffset] & 0xFF),
						(SID[10 + currSubAuthOffset] & 0xFF), (SID[9 + currSubAuthOffset] & 0xFF),
						(SID[8 + currSubAuthOffset] & 0xFF)));

				strSID.append('-').append(Long.parseLong(tmpBuff.toString(), 16));
			}

			return strSID.toString();
		}

		/**
		 * Formats a 16-byte GUID as text, with the bytes of the first three groups reversed and
		 * the last two groups in order. Example: bytes 00 to 0f give
		 * 03020100-0504-0706-0809-0a0b0c0d0e0f. Any other length returns null.
		 */
		private String getUUIDAsString(final byte[] uuidAsByteArray) {

			if (uuidAsByteArray == null) {
				Log.error("LdapAction.GetUUIDAsString: Binary UUID is not well formed. "
						+ "Null value passed in. Unable to convert UUID to string.");
				return null;
			}

			if (uuidAsByteArray.length != 16) {
				Log.error(String.format(
						"LdapAction.GetUUIDAsString: Binary UUID is not well formed. Expecting 16 bytes, "
								+ "but supplied byte array has %s bytes.",
						uuidAsByteArray.length));
				return null;
			}

			final StringBuilder stringBuilder = new StringBuilder();

			// the most significant bytes in the binary UUID must be reversed,
			// the least significant bytes must not be reversed.
			stringBuilder.append(String.format("%02x", uuidAsByteArray[3]));
			stringBuilder.append(String.format("%02x", uuidAsByteArray[2]));
			stringBuilder.append(String.format("%02x", uuidAsByteArray[1]));
			stringBuilder.append(String.format("%02x", uuidAsByteArray[0]));

			stringBuilder.append('-');

			stringBuilder.append(String.format("%02x", uuidAsByteArray[5]));
			stringBuilder.append(String.format("%02x", uuidAsByteArray[4]));

			stringBuilder.append('-');

			stringBuilder.append(String.format("%02x", uuidAsByteArray[7]));
			stringBuilder.append(String.format("%02x", uuidAsByteArray[6]));

			stringBuilder.append('-');

			// now the least significant bytes in the binary UUID must not be
			// reversed
			stringBuilder.append(String.format("%02x", uuidAsByteArray[8]));
			stringBuilder.append(String.format("%02x", uuidAsByteArray[9]));

			stringBuilder.append('-');

			stringBuilder.append(String.format("%02x", uuidAsByteArray[10]));
			stringBuilder.append(String.format("%02x", uuidAsByteArray[11]));
			stringBuilder.append(String.format("%02x", uuidAsByteArray[12]));
			stringBuilder.append(String.format("%02x", uuidAsByteArray[13]));
			stringBuilder.append(String.format("%02x", uuidAsByteArray[14]));
			stringBuilder.append(String.format("%02x", uuidAsByteArray[15]));

			return stringBuilder.toString();
		}
	}

	/**
	 * Runs the filter from a policy request and concatenates one chosen attribute of every match,
	 * each followed by ';'. The server host taken from the URL is kept as Fqdn, so a search base
	 * can be derived when neither the request nor the root DSE supplies one.
	 */
	private static class LdapPrivilegedActionForPolicy implements PrivilegedExceptionAction<String> {
		private static final String ContextFactory = "com.sun.jndi.ldap.LdapCtxFactory";
		private static final String SecurityAuthentication = "GSSAPI";
		private static final String ObjectSidAttributeName = "objectSid";
		private static final String ObjectGuidAttributeName = "objectGUID";
		private static final String DistinguishedNameAttributeName = "distinguishedName";
		private static final String SamAccountNameAttributeName = "samAccountName";
		private static final String DnsHostNameAttributeName = "dNSHostName";
		private static final String DefaultNamingContextAttributeName = "defaultNamingContext";
		private static final String RootDomainNamingContextAttributeName = "rootDomainNamingContext";
		private static final String ServicePrincipalNameAttributeName = "servicePrincipalName";

		public enum PolicyQueryCharateristic {
			OBJECT_SID, GROUP_SID, DNS_HOSTNAME, DOMAIN_USERNAME, SAMACCOUNTNAME, SERVICE_PRINCIPLE_NAME
		}

		private static final String BinaryAttributes = String.format("%s %s", ObjectSidAttributeName,
				ObjectGuidAttributeName);

		private String LdapSearchFilterForPolicy;
		/**
		 * Empty when the request said NONE; run may then fill it from the root DSE or from Fqdn.
		 */
		private String LdapSearchBaseDNForPolicy;
		private String Fqdn;
		private final PolicyQueryCharateristic QueryAttribute;
		private final Hashtable<String, String> ldapEnvironmentContext = new Hashtable<>();

		public LdapPrivilegedActionForPolicy(final String ldapProviderUrl, final String ldapSearchBaseDNForPolicy,
				final String ldapSearchFilterForPolicy, final PolicyQueryCharateristic queryAttribute) {
			ldapEnvironmentContext.put(Context.INITIAL_CONTEXT_FACTORY, ContextFactory);
			ldapEnvironmentContext.put(Context.PROVIDER_URL, ldapProviderUrl);
			ldapEnvironmentContext.put(Context.SECURITY_AUTHENTICATION, SecurityAuthentication);
			ldapEnvironmentContext.put("java.naming.ldap.attributes.binary", BinaryAttributes);
			// Unlike the computer action, both connect and read timeouts come from ldapTimeout,
			// which is also the search time limit in run.
			ldapEnvironmentContext.put("com.sun.jndi.ldap.connect.timeout", Integer.toString(ldapTimeout));
			ldapEnvironmentContext.put("com.sun.jndi.ldap.read.timeout", Integer.toString(ldapTimeout));
			if (useLDAPS) {
				Log.trace(String.format("LdapPrivilegedAction.Run: Using LDAPS with keystore '%s'.", KEYSTORE));
				ldapEnvironmentContext.put(Context.SECURITY_PROTOCOL, "ssl");
				System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
			} else
				ldapEnvironmentContext.put("javax.security.sasl.qop", "auth-conf");

			LdapSearchBaseDNForPolicy = ldapSearchBaseDNForPolicy;
			LdapSearchFilterForPolicy = ldapSearchFilterForPolicy;
			QueryAttribute = queryAttribute;
			String[] domainParts = StringUtils.split(StringUtils.substringAfter(ldapProviderUrl, "//"), ":");
			Fqdn = domainParts[0];
		}

		/**
		 * Returns '' when the filter matches nothing or no base is available; otherwise each match
		 * adds its value, if present, then ';'. A NamingException is logged and whatever was
		 * collected so far is returned.
		 */
		public String run() throws LDAPSearchException {
			StringBuffer queryResult = new StringBuffer();

			String queryValue = null;
			Log.trace(String.format("LdapPrivilegedAction.Run: Ldap Search BaseDN '%s'.", LdapSearchBaseDNForPolicy));
			Log.trace(String.format("LdapPrivilegedAction.Run: Ldap search filter is '%s'.", LdapSearchFilterForPolicy));
			Log.trace(String.format("LdapPrivilegedAction.Run: Ldap search attribute is '%s'.", QueryAttribute));

			try {
				final DirContext ctx = new InitialDirContext(ldapEnvironmentContext);

				try {
					// get the search context if not already specified.
					if (StringUtils.isEmpty(LdapSearchBaseDNForPolicy)) {
						Log.trace("LdapPrivilegedAction.Run: LDAP search context not specified, determining search context from LDAP server.");
						getSearchContext(ctx);
					}

					Log.trace(String.format("LdapPrivilegedAction.Run: LDAP search context is '%s'.",
							LdapSearchBaseDNForPolicy));
					// Returns '' rather than running the search from an empty base.
					if(StringUtils.isEmpty(LdapSearchBaseDNForPolicy)) {
						Log.trace("LdapPrivilegedAction.Run: LDAP search context not specified, return empty.");
						return "";
					}

					// create the search controls
					final SearchControls searchCtls = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, ldapTimeout,
							null, false, false);

					// All five attributes are fetched whatever QueryAttribute is, so one set of
					// controls serves every branch of the switch below.
					final String[] returnedAtts = { ObjectSidAttributeName, DistinguishedNameAttributeName,
							SamAccountNameAttributeName, DnsHostNameAttributeName, ServicePrincipalNameAttributeName };
					searchCtls.setReturningAttributes(returnedAtts);

					Log.trace("LdapPrivilegedAction.Run: Searching LDAP using 'LdapSearchFilterForPolicy'.");
					NamingEnumeration<SearchResult> results = ctx.search(LdapSearchBaseDNForPolicy,
							LdapSearchFilterForPolicy, searchCtls);

					// No match returns '' rather than a lone separator, which queryForPolicyAll
					// treats as no answer and moves to the next server.
					if (!results.hasMoreElements()) {
						Log.trace("LdapPrivilegedAction.Run: Found no results using 'LdapSearchFilterForPolicy'.");
						return "";
					}

					Object objectSid;
					Object objectDistinguishedName;

					while (results.hasMoreElements()) {

						final SearchResult sr = results.next();
						final Attributes attrs = sr.getAttributes();
						Object objectDnsHostName;

						switch (QueryAttribute) {
						case OBJECT_SID:
							// The byte[] cast depends on objectSid being listed as binary in the
							// constructor, and the conversion follows the same rules as the
							// computer action.
							objectSid = attrs.get(ObjectSidAttributeName) != null
									? attrs.get(ObjectSidAttributeName).get() : null;
							if (objectSid != null) {

								queryValue = getSIDAsString((byte[]) objectSid);
								queryResult.append(queryValue);
							}
							Log.trace(String.format("LdapPrivilegedAction.Run: LDAP returned SID '%s'.",
									queryValue != null ? queryValue : "<NULL>"));

							break;

						// GROUP_SID, also the fallback for unknown attribute names, appends the
						// distinguished name rather than a SID.
						case GROUP_SID:
							objectDistinguishedName = attrs.get(DistinguishedNameAttributeName) != null
									? attrs.get(DistinguishedNameAttributeName).get() : null;

							if (objectDistinguishedName != null) {
								final String distinguishedName = (String) objectDistinguishedName;

								queryResult.append(distinguishedName);
								Log.trace(String.format("LdapPrivilegedAction.Run: LDAP returned distinguisheName '%s'.",
										distinguishedName));
							}

							break;

						case DNS_HOSTNAME:
							objectDnsHostName = attrs.get(DnsHostNameAttributeName) != null
									? attrs.get(DnsHostNameAttributeName).get() : null;

							if (objectDnsHostName != null) {
								final String dnsHostName = (String) objectDnsHostName;
								queryResult.append(dnsHostName);
								Log.trace(String.format("LdapPrivilegedAction.Run: LDAP returned dnsHostName '%s'.",
										dnsHostName));
							}
							break;

						case SAMACCOUNTNAME:
							Object objectSam = attrs.get(SamAccountNameAttributeName) != null
									? attrs.get(SamAccountNameAttributeName).get() : null;
							if (objectSam != null) {
								final String samAccountName = (String) objectSam;
								queryResult.append(samAccountName);
								Log.trace(String.format(
										"LdapPrivilegedAction.Run: LDAP returned sAMAccountName '%s'.",
										samAccountName));
							}
							break;
						// Both attributes must be present. Example:
						// CN=User1,OU=Users,DC=corp,DC=com with account user1 gives
						// CN=User1,OU=Users,DC=corp,DC=com,samAccountName=user1.
						case DOMAIN_USERNAME:
							Object objectDomain = attrs.get(DistinguishedNameAttributeName) != null
									? attrs.get(DistinguishedNameAttributeName).get() : null;
							Object objectUsername = attrs.get(SamAccountNameAttributeName) != null
									? attrs.get(SamAccountNameAttributeName).get() : null;
							if (objectDomain != null && objectUsername != null) {
								final String distinguishedName = (String) objectDomain;
								final String samAccountName = (String) objectUsername;
								queryResult.append(distinguishedName);
								queryResult.append(',');
								queryResult.append("samAccountName=");
								queryResult.append(samAccountName);
								Log.trace(String.format(
										"LdapPrivilegedAction.Run: LDAP returned DOMAIN_USERNAME '%s', '%s'.",
										distinguishedName, samAccountName));
							}
							break;
						case SERVICE_PRINCIPLE_NAME:
							// the attribute itself is kept so that all of its values can be read
							Object objectSpn = attrs.get(ServicePrincipalNameAttributeName);
							if (objectSpn != null) {
								final Attribute attr = (Attribute) objectSpn;
								// The attribute is multi-valued: each SPN is followed by ';' and
								// the per-entry separator adds another, so host/a and HTTP/a give
								// host/a;HTTP/a;;.
								for (int i = 0; i < attr.size(); ++i) {
									String spn = (String) attr.get(i);
									queryResult.append(spn);
									queryResult.append(';');
								}
								// The trace shows the whole result built so far, not only this
								// entry's SPNs.
								Log.trace(String.format("LdapPrivilegedAction.Run: LDAP returned spn '%s'.",
										queryResult.toString()));
							}
							break;
						default:
							break;
						}
						// Added after every entry even when nothing was appended; two matching
						// groups give CN=A,DC=x;CN=B,DC=x; and a match lacking the attribute
						// leaves an empty field such as CN=A,DC=x;;.
						queryResult.append(";");
					}
				} finally {
					ctx.close();
				}
			} catch (final NamingException nex) {
				Log.error(String.format(
						"LdapPrivilegedAction.Run: Unable to establish initial directory "
								+ "context and search LDAP server '%s'. Error: %s.",
						ldapEnvironmentContext.get(Context.PROVIDER_URL), nex.getMessage()));
				Log.debug("Exception: ", nex);
			}

			Log.trace(String.format("LdapPrivilegedAction.Run: return '%s'", queryResult.toString()));
			return queryResult.toString();
		}

		/**
		 * The same root DSE lookup as in LdapPrivilegedAction, but the result goes into
		 * LdapSearchBaseDNForPolicy and the fallback uses the server host from the URL instead of
		 * a computer FQDN.
		 */
		private void getSearchContext(final DirContext ctx) throws LDAPSearchException {
			// First try to determine the search context from the LDAP Servers
			// rootDSE defaultNamingContext attribute
			try {
				final SearchControls rootDseSearchCtls = new SearchControls(SearchControls.OBJECT_SCOPE, 0,
						ldapTimeout, null, false, false);
				rootDseSearchCtls.setReturningAttributes(new String[] { DefaultNamingContextAttributeName,
						RootDomainNamingContextAttributeName });
				final String searchBase = "";
				final String searchFilter = "(objectClass=*)";

				final NamingEnumeration<SearchResult> answer = ctx.search(searchBase, searchFilter, rootDseSearchCtls);

				while (answer.hasMoreElements()) {
					final SearchResult result = answer.next();
					final Attributes attrs = result.getAttributes();
					if (attrs != null) {
						final NamingEnumeration<? extends Attribute> nameEnum = attrs.getAll();

						while (nameEnum.hasMoreElements()) {
							final Attribute attr = nameEnum.nextElement();

							if (StringUtils.equalsIgnoreCase(DefaultNamingContextAttributeName, attr.getID())) {
								LdapSearchBaseDNForPolicy = (String) attr.get();
								Log.trace(String.format(
										"LdapPrivilegedAction.GetSearchContext: Found LDAP Root DSE "
												+ "Default Naming Context Attribute: %s",
										attr.get()));
							}
						}
					}
				}
			} catch (final NamingException ex) {
				Log.error(String.format(
						"LdapPrivilegedAction.GetSearchContext: Unable to determine LDAP Search "
								+ "Context. Error: %s.",
						ex.getMessage()));
				Log.debug("Exception: ", ex);
			}

			// If unable to get search context from rootDSE, try to determine it
			// from the FQDN
			if (StringUtils.isEmpty(LdapSearchBaseDNForPolicy)) {
				Log.trace("LdapPrivilegedAction.GetSearchContext: Unable to determine search context "
						+ "from LDAP server, determining LDAP Search Context from FQDN");
				getSearchBaseContextFromFqdn(Fqdn);
			}
		}

		/**
		 * Example: server host dc1.corp.example.com gives DC=corp,DC=example,DC=com; a host with
		 * no dot gives only DC= and throws.
		 */
		private void getSearchBaseContextFromFqdn(final String fqdn) throws LDAPSearchException {
			final String[] domainParts = StringUtils.split(StringUtils.substringAfter(fqdn, "."), ".");
			final String searchBaseContext = SEARCH_BASE_DN_PREFIX
					+ StringUtils.join(domainParts, "," + SEARCH_BASE_DN_PREFIX);

			Log.trace(String.format(
					"LdapPrivilegedAction.GetSearchBaseContextFromFqdn: LDAP search "
							+ "base domain name '%s' determined from FQDN '%s'.",
					searchBaseContext, fqdn));

			// if the search base domain name hasn't been determined then an
			// error has occurred
			if (StringUtils.equals(SEARCH_BASE_DN_PREFIX, searchBaseContext)) {
				throw new LDAPSearchException(String.format(
						"LdapPrivilegedAction.GetSearchBaseContextFromFqdn: Failed to determine LDAP "
								+ "search base domain name using FQDN: %s.",
						fqdn));
			}

			LdapSearchBaseDNForPolicy = searchBaseContext;
		}

		/**
		 * Identical to LdapPrivilegedAction.getSIDAsString; a change to the SID text format must
		 * be made in both copies.
		 */
		private String getSIDAsString(final byte[] SID) {
			if (SID == null) {
				Log.trace("LdapAction.GetSIDAsString: Binary SID is not well formed. "
						+ "Null value passed in. Unable to convert SID to string.");
				return null;
			}

			if (SID.length < 8) {
				Log.trace(String.format(
						"LdapAction.GetSIDAsString: Binary SID is not well formed. It must have at least 8 "
								+ "bytes but passed byte array has only %s bytes.",
						SID.length));
				return null;
			}

			// first byte holds the revision, which must be 1
			if ((SID[0] & 0xFF) != 1) {
				Log.trace("LdapAction.GetSIDAsString: Binary SID is not well formed. "
						+ "Found unsupported revision. Expected revision 1. Unable to convert SID to string.");
				return null;
			}

			// the second byte denotes the number of sub authorities in the SID
			final int expectedByteCount = (SID[1] & 0xFF) * 4;

			// in a valid SID the length of the passed byte array must be the
			// expected byte count plus 8 bytes
			if (SID.length != 8 + expectedByteCount) {
				Log.trace(String.format(
						"LdapAction.GetSIDAsString: Binary SID is not well formed. Expected '%d' bytes, but found only '%d' bytes.",
						expectedByteCount, SID.length));
				return null;
			}

			StringBuilder strSID = new StringBuilder("S-");

			// append the revision
			strSID.append(SID[0]).append('-');

			StringBuilder tmpBuff = new StringBuilder();
			// iterate over bytes 2 to 7 of the SID to determine the
			// security identifier authority
			for (int t = 2; t <= 7; t++) {
				String hexString = String.format("%02x", SID[t] & 0xFF);
				tmpBuff.append(hexString);
			}

			strSID.append(Long.parseLong(tmpBuff.toString(), 16));

			// iterate over the sub authorities in the SID
			final int count = SID[1];
			for (int i = 0; i < count; i++) {
				// 4 bytes for each authority. each byte must be appended in
				// reverse order
				final int currSubAuthOffset = i * 4;
				tmpBuff.setLength(0);
				tmpBuff.append(String.format("%02X%02X%02X%02X", (SID[11 + currSubAuthOffset] & 0xFF),
						(SID[10 + currSubAuthOffset] & 0xFF), (SID[9 + currSubAuthOffset] & 0xFF),
						(SID[8 + currSubAuthOffset] & 0xFF)));

				strSID.append('-').append(Long.parseLong(tmpBuff.toString(), 16));
			}

			return strSID.toString();
		}
	}
}
