package com.pelvaro.cds.common;

import java.util.Map;
import java.util.TreeMap;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Creates the Krb5LoginModule AppConfigurationEntry constructs used for the agent client, the agent
 * server and the user notify client logins.
 * <p/>
 * The agent entries log in with the key table; the user notify entry reads from a ticket cache.
 * doNotPrompt=true is set on all entries so that no credentials are prompted for.
 */
public class KrbConfiguration extends Configuration
{
    private static final Logger Log = Logger.getLogger(KrbConfiguration.class);

    public static final String AGENT_CLIENT = "agent.client";
    public static final String AGENT_SERVER = "agent.server";
    public static final String USER_NOTIFY_CLIENT = "user.notify.client";

    public static final String PROP_USER_NOTIFY_TICKET_CACHE = "com.pelvaro.cds.proxy.usernotifyticketcache";
    public static final String PROP_USER_NOTIFY_UID = "com.pelvaro.cds.proxy.usernotifyuid";

    private AppConfigurationEntry agentClientConfig = null;
    private AppConfigurationEntry agentServerConfig = null;

    /**
     * May contain the placeholder "<uid>", which is replaced on each user notify lookup.
     */
    private String ticketCacheFileSpec;

    /**
     * Constructs an instance of the Configuration with host name, path to key table and ticket cache file specification.
     * <p/>
     * @param hostName        Name of the host.
     * @param keytab          Path to key table.
     * @param ticketCacheFileSpec Ticket cache file specification.
     */
    public KrbConfiguration(String hostName, String keytab, String ticketCacheFileSpec)
    {
        // The agent entries are built once here. The user notify entry is rebuilt on each lookup,
        // so it reads the system properties as they are at that time.
        this.ticketCacheFileSpec = ticketCacheFileSpec;

        Map<String, String> opts;

        // Configuration for the CDS Protocol client component
        opts = new TreeMap<String, String>();
        opts.put("useKeyTab", "true");                                      // * - Provide credentials directly - DO NOT look in ticket cache
        opts.put("keyTab", keytab);                                         // * - Set key table used for this entity
        opts.put("client", "true");                                         // * - We are a client requesting our identity (In contrast with server)
        opts.put("doNotPrompt", "true");                                    // * - DO NOT PROMPT for credentials
        opts.put("principal", AgentUtils.getHostUpnFromFqdn(hostName));     // * - Specify exact host principal
        // REQUIRED means the login fails when this module, the only one in the entry, fails.
        agentClientConfig = new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
                opts);

        // Configuration for running the CDS Protocol server component
        opts = new TreeMap<String, String>();
        opts.put("useKeyTab", "true");                                      // * - Provide credentials directly - DO NOT look in ticket cache
        opts.put("keyTab", keytab);                                         // * - Set key table used for this entity
        opts.put("doNotPrompt", "true");                                    // * - DO NOT PROMPT for credentials
        opts.put("storeKey", "true");                                       // * - Save the key into a Subject
        opts.put("isInitiator", "false");                                   // * - Acceptor only
        opts.put("principal", AgentUtils.getHostSpnFromFqdn(hostName));     // * - Specify exact host service principal
        agentServerConfig = new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
                opts);
    }

    /**
     * An explicit ticket cache property takes precedence. Otherwise "<uid>" in the file spec is
     * replaced by the uid property; for example, "/tmp/krb5cc_<uid>" with uid "1000" gives
     * "/tmp/krb5cc_1000". A spec without "<uid>" is used unchanged. With neither property set this
     * throws, and the exception leaves getAppConfigurationEntry.
     */
    private AppConfigurationEntry createUserNotifyClientConfig()
    {
        // if user notify ticketCache is specified in system property, use it.
        String ticketCache = System.getProperty(PROP_USER_NOTIFY_TICKET_CACHE);
        if (StringUtils.isEmpty(ticketCache))
        {
            Log.debug("KrbConfiguration.CreateUserNotifyClientConfig: User notify TICKET_CACHE is not specified in system property.");

            String uid = System.getProperty(PROP_USER_NOTIFY_UID);
            if (StringUtils.isEmpty(uid))
            {
                // the ticket cache path cannot be built without a uid
                throw new RuntimeException("User notify UID is not specified in system property");
            }

            // replace variable in ticket cache file spec with uid
            ticketCache = StringUtils.replace(this.ticketCacheFileSpec, "<uid>", uid);
        }

        Map<String, String> opts;

        // Configuration for the client component
        opts = new TreeMap<String, String>();
        opts.put("useTicketCache", "true");                                 // * - Read credentials from ticket cache
        opts.put("client", "true");                                         // * - We are a client requesting our identity (In contrast with server)
        opts.put("doNotPrompt", "true");                                    // * - DO NOT PROMPT for credentials
        opts.put("ticketCache", ticketCache);                         // * - ticket cache file
        Log.debug(String.format("KrbConfiguration.CreateUserNotifyClientConfig: ticketCache=%s",
            opts.get("ticketCache")));
        return new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
                opts);
    }

    /**
     * Gets the {@link AppConfigurationEntry} associated with the supplied name.
     * <p/>
     * @param name
     *            The name to locate. Must equal either {@link #AGENT_CLIENT},
     *            {@link #AGENT_SERVER} or {@link #USER_NOTIFY_CLIENT}.
     * @return Instance of the appropriate {@link AppConfigurationEntry} for the supplied name, or null if not found.
     */
    @Override
    public AppConfigurationEntry[] getAppConfigurationEntry(String name)
    {
        // Names compare case-sensitively, and name must not be null. Each call returns a new
        // one-element array. An unknown name gives null rather than an empty array.
        AppConfigurationEntry[] entries = new AppConfigurationEntry[1];

        if (name.equals(KrbConfiguration.AGENT_CLIENT))
        {
            entries[0] = this.agentClientConfig;
        }
        else if (name.equals(KrbConfiguration.AGENT_SERVER))
        {
            entries[0] = this.agentServerConfig;
        }
        else if (name.equals(KrbConfiguration.USER_NOTIFY_CLIENT))
        {
            entries[0] = this.createUserNotifyClientConfig();
        }
        else
        {
            Log.error(String.format("KrbConfiguration.getAppConfigurationEntry: Name '%s' not found", name));
            entries = null;
        }
        return entries;
    }
}
