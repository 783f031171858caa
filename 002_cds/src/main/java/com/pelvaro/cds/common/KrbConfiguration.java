/*
 * Supplies JAAS login configuration for three fixed entry names, each a required Kerberos login
 * module entry. The agent client and agent server entries are built once in the constructor from
 * the host name and a keytab. The user-notify entry is rebuilt on every lookup from system
 * properties and the ticket cache file spec. Any other name yields null after an error is logged.
 */
package com.pelvaro.cds.common;

import java.util.Map;
import java.util.TreeMap;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class KrbConfiguration extends Configuration {

    private static final Logger Log = Logger.getLogger(KrbConfiguration.class);

    /**
     * The three names below are the only ones getAppConfigurationEntry recognises, and matching is
     * exact and case-sensitive.
     */
    public static final String AGENT_CLIENT = "agent.client";

    public static final String AGENT_SERVER = "agent.server";

    public static final String USER_NOTIFY_CLIENT = "user.notify.client";

    /**
     * Read on each user-notify lookup; when set and non-empty it is used directly as the ticket
     * cache path.
     */
    public static final String PROP_USER_NOTIFY_TICKET_CACHE = "com.pelvaro.cds.proxy.usernotifyticketcache";

    /**
     * Consulted only when the ticket cache property is empty; its value replaces the "<uid>" token
     * in the file spec.
     */
    public static final String PROP_USER_NOTIFY_UID = "com.pelvaro.cds.proxy.usernotifyuid";

    private AppConfigurationEntry agentClientConfig = null;

    private AppConfigurationEntry agentServerConfig = null;

    private String ticketCacheFileSpec;

    public KrbConfiguration(final String hostName, final String keytab, final String ticketCacheFileSpec) {

        this.ticketCacheFileSpec = ticketCacheFileSpec;
        // The client entry logs in from the keytab as the host's UPN, never prompting.
        Map<String, String> opts = new TreeMap<String, String>();
        opts.put("useKeyTab", "true");
        opts.put("keyTab", keytab);
        opts.put("client", "true");
        opts.put("doNotPrompt", "true");
        opts.put("principal", AgentUtils.getHostUpnFromFqdn(hostName));
        this.agentClientConfig = new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
            AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
            opts);
        // A new map is built for the server entry so the two entries do not share one options map;
        // storeKey with isInitiator false sets the host SPN up to accept security contexts rather
        // than start them.
        opts = new TreeMap<String, String>();
        opts.put("useKeyTab", "true");
        opts.put("keyTab", keytab);
        opts.put("doNotPrompt", "true");
        opts.put("storeKey", "true");
        opts.put("isInitiator", "false");
        opts.put("principal", AgentUtils.getHostSpnFromFqdn(hostName));
        this.agentServerConfig = new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
            AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
            opts);
    }

    /**
     * Creates the user notify client config.
     * Uses the ticket cache from the system property if provided, otherwise
     * the ticket cache file spec with the UID from the system property filled in.
     */
    private AppConfigurationEntry createUserNotifyClientConfig() {
        // Example: with no cache property, uid 1000 and a spec of /tmp/krb5cc_<uid>, the cache
        // path becomes /tmp/krb5cc_1000.
        String ticketCache = System.getProperty(PROP_USER_NOTIFY_TICKET_CACHE);
        if (StringUtils.isEmpty(ticketCache)) {
            Log.debug("KrbConfiguration.CreateUserNotifyClientConfig: User notify TICKET_CACHE is not specified in system property.");

            String uid = System.getProperty(PROP_USER_NOTIFY_UID);
            if (StringUtils.isEmpty(uid)) {
                // When both properties are empty the lookup fails, and this exception passes out
                // through getAppConfigurationEntry to its caller.
                throw new RuntimeException("User notify UID is not specified in system property");
            }
            ticketCache = StringUtils.replace(this.ticketCacheFileSpec, "<uid>", uid);
        }
        Map<String, String> opts = new TreeMap<String, String>();
        opts.put("useTicketCache", "true");
        opts.put("client", "true");
        opts.put("doNotPrompt", "true");
        opts.put("ticketCache", ticketCache);
        Log.debug(String.format("KrbConfiguration.CreateUserNotifyClientConfig: ticketCache=%s", opts.get("ticketCache")));
        return (new AppConfigurationEntry(
                "com.sun.security.auth.module.Krb5LoginModule",
                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
                opts));
    }

    @Override
    public AppConfigurationEntry[] getAppConfigurationEntry(final String name) {

        AppConfigurationEntry[] entries = new AppConfigurationEntry[1];

        // Unknown names return null rather than an empty array, and a null name throws
        // NullPointerException at this first equals call.
        if (name.equals(AGENT_CLIENT)) {
            entries[0] = this.agentClientConfig;
        } else if (name.equals(AGENT_SERVER)) {
            entries[0] = this.agentServerConfig;
        } else if (name.equals(USER_NOTIFY_CLIENT)) {
            entries[0] = createUserNotifyClientConfig();
        } else {
            Log.error(String.format("KrbConfiguration.getAppConfigurationEntry: Name '%s' not found", name));
            entries = null;
        }

        return entries;
    }
}
