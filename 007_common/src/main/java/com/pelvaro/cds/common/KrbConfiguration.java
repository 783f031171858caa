/*
 * Supplies JAAS login configuration from memory instead of a file, answering each of three fixed
 * entry names with one required Krb5LoginModule entry. The two agent entries are built once in the
 * constructor from the host name and keytab: the client entry uses the principal from
 * AgentUtils.getHostUpnFromFqdn, and the server entry uses the one from
 * AgentUtils.getHostSpnFromFqdn and keeps its key. The user-notify entry is rebuilt on every
 * lookup from system properties, so a changed property takes effect at the next login. Unknown
 * names are logged and answered with null.
 */
package com.pelvaro.cds.common;

import java.util.Map;
import java.util.TreeMap;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Kerberos JAAS configuration file in memory. Implemented for Java.
 */
public class KrbConfiguration extends Configuration {

	private static final Logger Log = Logger
			.getLogger(KrbConfiguration.class);

	public static final String AGENT_CLIENT = "agent.client";
	public static final String AGENT_SERVER = "agent.server";
	public static final String USER_NOTIFY_CLIENT = "user.notify.client";

	public static final String PROP_USER_NOTIFY_TICKET_CACHE = "com.pelvaro.cds.brokeragent.usernotifyticketcache";
	public static final String PROP_USER_NOTIFY_UID = "com.pelvaro.cds.brokeragent.usernotifyuid";

	private AppConfigurationEntry agentClientConfig = null;
	private AppConfigurationEntry agentServerConfig = null;
	/**
	 * Template for the user-notify ticket cache path; the literal token <uid> in it is replaced by
	 * the UID property when no explicit cache path is set.
	 */
	private String ticketCacheFileSpec;

	public KrbConfiguration(String hostName, String keytab, String ticketCacheFileSpec) {

		this.ticketCacheFileSpec = ticketCacheFileSpec;

		Map<String, String> options = new TreeMap<String, String>();
		options.put("useKeyTab", "true");
		options.put("keyTab", keytab);
		options.put("client", "true");
		options.put("doNotPrompt", "true");

		// Initialize the agent client configuration.
		options.put("principal", AgentUtils.getHostUpnFromFqdn(hostName));
		agentClientConfig = new AppConfigurationEntry(
			"com.sun.security.auth.module.Krb5LoginModule",
			AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
			options);

		// Server is initialized without "client", is initiated with "isInitiator=false", and is initiated with "storeKey=true"
		options = new TreeMap<String, String>();
		// A new map is started so the client entry does not pick up storeKey and isInitiator;
		// storeKey keeps the key in the Subject for accepting incoming tickets, and
		// isInitiator=false means this login obtains no TGT.
		options.put("useKeyTab", "true");
		options.put("keyTab", keytab);
		options.put("doNotPrompt", "true");
		options.put("storeKey", "true");
		options.put("isInitiator", "false");

		// Initialize the agent server configuration.
		options.put("principal", AgentUtils.getHostSpnFromFqdn(hostName));

		agentServerConfig = new AppConfigurationEntry(
			"com.sun.security.auth.module.Krb5LoginModule",
			AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
			options);
	}

	private AppConfigurationEntry createUserNotifyClientConfig() {

		// An explicit cache path in the property wins; otherwise the template is filled in, e.g. a
		// spec of /tmp/krb5cc_<uid> with UID 1001 gives /tmp/krb5cc_1001.
		String ticketCache = System.getProperty(PROP_USER_NOTIFY_TICKET_CACHE);
		if (StringUtils.isEmpty(ticketCache)) {

			Log.debug("KrbConfiguration.CreateUserNotifyClientConfig: User notify TICKET_CACHE is not specified in system property.");

			String uid = System.getProperty(PROP_USER_NOTIFY_UID);
			if (StringUtils.isEmpty(uid)) {
				// With neither property set the cache cannot be located, so the unchecked
				// exception propagates out of getAppConfigurationEntry to the login caller.
				throw new RuntimeException("User notify UID is not specified in system property");
			}

			ticketCache = StringUtils.replace(ticketCacheFileSpec, "<uid>",
				uid);
		}

		Map<String, String> options = new TreeMap<String, String>();
		// This entry logs in from an existing ticket cache rather than a keytab, with prompting
		// turned off.
		options.put("useTicketCache", "true");
		options.put("client", "true");
		options.put("doNotPrompt", "true");
		options.put("ticketCache", ticketCache);

		Log.debug(String.format(
			"KrbConfiguration.CreateUserNotifyClientConfig: ticketCache=%s",
			options.get("ticketCache")));

		return new AppConfigurationEntry(
			"com.sun.security.auth.module.Krb5LoginModule",
			AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
			options);
	}

	@Override
	public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
		// A new one-element array is returned on each call; the agent entries inside it are shared
		// instances, while the user-notify entry is new each time.
		AppConfigurationEntry[] result = new AppConfigurationEntry[1];
		if (name.equals(KrbConfiguration.AGENT_CLIENT)) {
			result[0] = agentClientConfig;
		} else if (name.equals(KrbConfiguration.AGENT_SERVER)) {
			result[0] = agentServerConfig;
		} else if (name.equals(KrbConfiguration.USER_NOTIFY_CLIENT)) {
			result[0] = createUserNotifyClientConfig();
		} else {
			Log.error(String
					.format("KrbConfiguration.getAppConfigurationEntry: Name '%s' not found",
							name));
			result = null;
		}
		return result;
	}
}
