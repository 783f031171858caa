/*
 * Resolves the Kerberos realm for a host name, using settings read once from a krb5.conf file. The
 * single shared instance parses the file in its constructor. That fills case-insensitive host and
 * domain maps from [domain_realm] and reads default_realm and dns_lookup_realm from [libdefaults];
 * a JNDI DNS context is opened only when dns_lookup_realm is true. getRealmForFqdn then tries
 * sources in a fixed order: exact host entry, longest matching domain suffix, DNS TXT records, the
 * default realm when the host shares the local machine's domain, and finally the upper-cased
 * domain part of the name. DNS queries are serialized on a static lock.
 */
package com.pelvaro.cds.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Class which encapsulates the mapping of Domain to Realm. It knows how to interpret a Krb5.conf
 * file and get the domain_realm mapping, the dns_lookup_realm setting and the default_realm setting
 */
public class DomainRealmMap
{

    private static final Logger Log = Logger.getLogger(DomainRealmMap.class);

    /**
     * Parser state while reading krb5.conf; NONE covers text before the first header and any
     * untracked section, where only section headers are acted on.
     */
    private enum KrbConfigSection
    {
        LIB_DEFAULTS,
        DOMAIN_REALM,
        NONE
    }

    /**
     * Keys are [domain_realm] entries that start with a dot, such as ".example.com"; they are
     * matched as suffixes, so such a key never matches the bare name "example.com".
     */
    private Map<String, String> domain2Realm = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Keys are [domain_realm] entries without a leading dot, matched as whole host names ignoring
     * case.
     */
    private Map<String, String> host2Realm = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    /**
     * Stays null when no usable default_realm line is read, which turns off the default-realm step
     * of getRealmForFqdn.
     */
    private String defaultRealm = null;

    private static volatile DomainRealmMap instance = null;

    /**
     * Synchronized so the file is parsed at most once per successful construction; if the
     * constructor throws, instance stays null and the next call parses again.
     */
    public static synchronized DomainRealmMap get()
    {
        if (DomainRealmMap.instance == null)
        {
            DomainRealmMap.instance = new DomainRealmMap();
        }
        return DomainRealmMap.instance;
    }

    private static final String TXT_ATTRIB = "TXT";
    /**
     * Passed to getAttributes so that each DNS query asks for TXT records only.
     */
    private static final String[] TXT_ATTRIBS = new String[]
    { TXT_ATTRIB };

    // The dns_lookup_realm option supports a wide variety of boolean representations
    private static final String[] KRB_CONF_TRUE = new String[]
    { "y", "yes", "true", "t", "1", "on" };
    private static final String[] KRB_CONF_FALSE = new String[]
    { "n", "no", "false", "nil", "0", "off" };

    private boolean dnsLookupRealm = false;
    /**
     * Null when DNS lookup is off or the context could not be created;
     * getRealmForFqdnFromDnsTxtRecords then logs an error and returns null.
     */
    private InitialDirContext initialDirContextDns = null;

    // InitialDirContext methods are not stated as thread safe, so to be safe we will sync all calls
    // on this object
    private static final Object lockInitialDirContextDns = new Object();

    /**
     * loadMaps must run first, because it is what sets dnsLookupRealm.
     */
    private DomainRealmMap()
    {
        loadMaps();
        if (dnsLookupRealm)
        {
            establishInitialDirContextDns();
        }
    }

    /**
     * A failure is only logged, leaving initialDirContextDns null so later DNS steps give no
     * result.
     */
    private void establishInitialDirContextDns()
    {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.dns.DnsContextFactory");
        // NB: Don't specify Provider URL
        try
        {
            initialDirContextDns = new InitialDirContext(env);
        }
        catch (NamingException ex)
        {
            Log.error(String
                    .format("DomainRealmMap.EstablishInitialDirContextDns: Failed to create an InitialDirContext for DNS. Error: '%s'",
                            ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    /**
     * Returns a non-null realm for any non-null name, since the last step always produces a
     * string; a name with no dot that matches nothing yields the empty string.
     */
    public String getRealmForFqdn(String fqdn)
    {
        Log.trace(String.format("DomainRealmMap.GetRealmForFqdn: Finding realm for FQDN '%s'", fqdn));

        String rval = null;

        // Check hostname to realm map first
        if (host2Realm.containsKey(fqdn))
        {
            rval = host2Realm.get(fqdn);
            Log.trace(String.format(
                    "DomainRealmMap.GetRealmForFqdn: Realm ('%s') determined from host to realm mapping.", rval));
        }
        else
        {
            // Longest match of domain in FQDN wins
            String match = "";
            // Every domain key that is a suffix of fqdn is a candidate and the longest wins: for
            // "a.b.example.com" with keys ".example.com" (12 chars) and ".b.example.com" (14
            // chars), both match and the realm of ".b.example.com" is kept.
            for (Map.Entry<String, String> domain2RealmEntry : domain2Realm.entrySet())
            {
                if (StringUtils.endsWithIgnoreCase(fqdn, domain2RealmEntry.getKey()))
                {
                    if (domain2RealmEntry.getKey().length() > match.length())
                    {
                        match = domain2RealmEntry.getKey();
                        rval = domain2RealmEntry.getValue();
                        Log.trace(String.format("DomainRealmMap.GetRealmForFqdn: Realm ('%s') determined from domain to realm mapping.", rval));
                    }
                }
            }
        }

        if (rval == null)
        {
            if (dnsLookupRealm)
            {
                // If still not found, see if we can use DNS TXT record lookup
                String realm = getRealmForFqdnFromDnsTxtRecords(fqdn);
                // An empty DNS result is treated like no result, so the later steps still run.
                if (!StringUtils.isEmpty(realm))
                {
                    rval = realm;
                    Log.trace(String.format("DomainRealmMap.GetRealmForFqdn: Realm ('%s') determined from DNS TXT record.", rval));
                }
            }
        }

        if (rval == null)
        {
            // The default realm is used only when the part after the first dot of the local host's
            // canonical name equals that of fqdn, ignoring case; local "build1.corp.example" and
            // fqdn "db.corp.example" both give "corp.example".
            if (!StringUtils.isEmpty(defaultRealm))
            {
                // If still not found, see if FQDN provided matches local host
                String localHostFQDN = null;
                try
                {
                    // If the local host cannot be resolved, the exception is swallowed,
                    // localHostFQDN stays null and this step is skipped.
                    if (InetAddress.getLocalHost() != null)
                    {
                        localHostFQDN = InetAddress.getLocalHost().getCanonicalHostName();
                    }
                }
                catch (UnknownHostException e)
                {
                }
                // If the portion following first dot matches the domain of the FQDN provided
                if (!StringUtils.isEmpty(localHostFQDN) &&
                    StringUtils.equalsIgnoreCase(StringUtils.substringAfter(localHostFQDN, "."),
                        StringUtils.substringAfter(fqdn, ".")))
                {
                    rval = defaultRealm;
                    Log.trace(String.format("DomainRealmMap.GetRealmForFqdn: Realm ('%s') determined from default realm.", rval));
                }
            }
        }

        // For example "db.corp.example" becomes "CORP.EXAMPLE".
        if (rval == null)
        {
            // If still no realm, simply use upper case of domain portion of FQDN
            rval = StringUtils.substringAfter(fqdn, ".").toUpperCase();
            Log.warn(String.format(
                    "DomainRealmMap.GetRealmForFqdn: Unable to determine realm from configuration. Using upper case of domain portion of FQDN. Result: '%s'.", rval));
        }

        Log.trace(String.format("DomainRealmMap.GetRealmForFqdn: Got Realm '%s' for FQDN '%s'", rval, fqdn));
        return rval;
    }

    /**
     * Walks up the name one label at a time, querying "_kerberos." plus what is left, and returns
     * the first non-empty TXT value. For "a.b.example" it tries _kerberos.a.b.example,
     * _kerberos.b.example and _kerberos.example, then returns null once no label remains.
     */
    private String getRealmForFqdnFromDnsTxtRecords(String fqdn)
    {
        if (this.initialDirContextDns == null)
        {
            Log.error("DomainRealmMap.GetRealmForFqdnFromDnsTxtRecords: Cannot lookup realm via DNS as InitialDirContext not established");
            return null;
        }

        String realm = null;
        String domain = fqdn;
        String name;

        // Query _kerberos.<domain>, dropping the leftmost label each time, until no domain is left
        do
        {
            name = "_kerberos." + domain;
            try
            {
                // The lock is static, so queries from every instance share it.
                synchronized (lockInitialDirContextDns)
                {
                    Attributes attrs = this.initialDirContextDns.getAttributes(name, TXT_ATTRIBS);
                    Attribute attr = attrs.get(TXT_ATTRIB);
                    if (attr != null)
                    {
                        // Only the first value of the TXT attribute is used.
                        realm = attr.get().toString();
                        // A record whose text is just two quote characters counts as empty, and
                        // the walk continues to the next shorter name.
                        if (StringUtils.equals(realm, "\"\""))
                        {
                            Log.warn(String.format(
                                    "DomainRealmMap.GetRealmForFqdnFromDnsTxtRecords: Ignoring DNS TXT record for '%s' as it is empty.",
                                    name));
                            realm = null;
                        }
                    }
                }
            }
            catch (NameNotFoundException ex)
            {
                Log.trace(String.format("DomainRealmMap.GetRealmForFqdnFromDnsTxtRecords: DNS TXT record for '%s' not found", name));
            }
            catch (NamingException ex)
            {
                Log.error(String.format(
                        "DomainRealmMap.GetRealmForFqdnFromDnsTxtRecords: Error encountered getting DNS TXT record for '%s'. Error: '%s'",
                        name, ex.getMessage()));
                // Dont throw - try the next domain instead
                Log.debug("Exception: ", ex);
            }

            if (StringUtils.isEmpty(realm))
            {
                // Prepare for the next iteration
                domain = StringUtils.substringAfter(domain, ".");
                // If no domain left return null
                if (StringUtils.isEmpty(domain))
                {
                    return realm;
                }
            }

        }
        while (StringUtils.isEmpty(realm));

        return realm;
    }

    /**
     * Picks the first existing file among the java.security.krb5.conf property,
     * lib/security/krb5.conf under java.home, and /etc/krb5.conf. When none exists nothing is
     * loaded: the maps stay empty, DNS lookup stays off, defaultRealm stays null, and every lookup
     * ends in the upper-cased domain fallback.
     */
    private void loadMaps()
    {
        // Determine which Krb5.Conf to load from
        String krb5conf = System.getProperty("java.security.krb5.conf");
        if (krb5conf == null || !new File(krb5conf).isFile())
        {
            // Check for Krb5.Conf in Java home
            krb5conf = System.getProperty("java.home") + File.separator + "lib" + File.separator +
                       "security" + File.separator + "krb5.conf";
        }
        if (!new File(krb5conf).isFile())
        {
            // See if /etc/krb5.conf exists
            krb5conf = File.separator + "etc" + File.separator + "krb5.conf";
        }

        // Attempt to load from the file found
        if (new File(krb5conf).isFile())
        {
            Log.trace(String.format("DomainRealmMap.LoadMaps: Loading map from %s", krb5conf));
            loadMaps(krb5conf);
        }
    }

    /**
     * Reads the file line by line as UTF-8 with a small state machine over KrbConfigSection.
     * Sections other than [libdefaults] and [domain_realm] are skipped, because state NONE only
     * reacts to those two headers.
     */
    private void loadMaps(String krb5conf)
    {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                krb5conf), StandardCharsets.UTF_8)))
        {
            KrbConfigSection sec = KrbConfigSection.NONE;
            String line = reader.readLine();
            while (line != null)
            {
                // The '#' test runs before trimming, so only lines with '#' in the first column
                // are skipped; an indented "#" line is parsed like any other.
                if (!line.startsWith("#")) // Ignore any used of the commented out form
                {
                    line = line.trim();
                    switch (sec)
                    {
                    case NONE:
                        // Header match is exact after trimming and ignores case.
                        if (line.equalsIgnoreCase("[domain_realm]"))
                        {
                            sec = KrbConfigSection.DOMAIN_REALM;
                        }
                        else if (line.equalsIgnoreCase("[libdefaults]"))
                        {
                            sec = KrbConfigSection.LIB_DEFAULTS;
                        }
                        break;
                    case LIB_DEFAULTS:
                        if (line.startsWith("["))
                        {
                            // Starting a new section; reprocess this line as a section header
                            sec = KrbConfigSection.NONE;
                            // continue skips the readLine at the bottom of the loop, so the same
                            // header is seen again in state NONE.
                            continue;
                        }
                        else if (line.startsWith("default_realm"))
                        {
                            // Needs exactly one '=': "default_realm = EXAMPLE.COM" gives
                            // "EXAMPLE.COM" after trimming, while a line without '=' or with a
                            // second '=' is ignored.
                            String[] pair = line.split("=");
                            if (pair.length == 2)
                            {
                                defaultRealm = pair[1].trim();
                                Log.trace(String.format(
                                        "DomainRealmMap.LoadMaps: Found default realm %s",
                                        defaultRealm));
                            }
                        }
                        else if (line.startsWith("dns_lookup_realm"))
                        {
                            String[] pair = line.split("=");
                            if (pair.length == 2)
                            {
                                // Values outside both boolean lists count as false.
                                dnsLookupRealm = convertKrbConfValueToBoolean(pair[1].trim());
                                Log.trace(String.format("DomainRealmMap.LoadMaps: dns_lookup_realm is %b", dnsLookupRealm));
                            }
                        }
                        break;
                    case DOMAIN_REALM:
                        if (line.startsWith("["))
                        {
                            // Starting a new section; reprocess this line as a section header
                            sec = KrbConfigSection.NONE;
                            continue;
                        }
                        else
                        {
                            // For example ".example.com = EXAMPLE.COM" goes to domain2Realm and
                            // "db.example.com = EXAMPLE.COM" to host2Realm; a later entry for the
                            // same key, in any letter case, replaces the earlier one.
                            String[] pair = line.split("=");
                            if (pair.length == 2)
                            {
                                String s1 = pair[0].trim();
                                String s2 = pair[1].trim();
                                // Lines with no '=' text after it, blank lines included, are
                                // dropped silently by the length test; only a two-part line with
                                // an empty side, like "= EXAMPLE.COM", reaches the warning below.
                                if (!StringUtils.isEmpty(s1) && !StringUtils.isEmpty(s2))
                                {
                                    if (s1.startsWith("."))
                                    {
                                        domain2Realm.put(s1, s2);
                                        Log.trace(String.format("DomainRealmMap.LoadMaps: Added domain2Realm mapping (%s --> %s)", s1, s2));
                                    }
                                    else
                                    {
                                        host2Realm.put(s1, s2);
                                        Log.trace(String.format("DomainRealmMap.LoadMaps: Added host2Realm mapping (%s --> %s)", s1, s2));
                                    }
                                }
                                else
                                {
                                    Log.warn(String.format(
                                            "DomainRealmMap.LoadMaps: Unexpected domain_realm format. Ignoring entry '%s'",
                                            line));
                                }
                            }
                        }
                        break;
                    }
                }
                line = reader.readLine();
            }
        }
        catch (IOException e)
        {
            Log.error(String.format(
                    "DomainRealmMap.LoadMaps: Failed to load Domain Realm mapping from Krb5.conf. Error: %s",
                    e.getMessage()));
            Log.debug("Exception: ", e);
            // The RuntimeException propagates out of the constructor and get(), so no instance is
            // kept.
            throw new RuntimeException(e);
        }
    }

    private boolean convertKrbConfValueToBoolean(String value)
    {
        return this.convertKrbConfValueToBoolean(value, false);
    }

    /**
     * Compares ignoring case, checking the true list first; a null or unrecognized value returns
     * defaultResult.
     */
    private boolean convertKrbConfValueToBoolean(String value, boolean defaultResult)
    {
        for (String trueString : KRB_CONF_TRUE)
        {
            if (StringUtils.equalsIgnoreCase(trueString, value))
            {
                return true;
            }
        }
        for (String falseString : KRB_CONF_FALSE)
        {
            if (StringUtils.equalsIgnoreCase(falseString, value))
            {
                return false;
            }
        }
        Log.trace(String.format("DomainRealmMap.ConvertKrbConfValueToBoolean: '%s' is not a known represenation of a boolean. Interpreting as %b", value, defaultResult));
        return defaultResult;
    }
}
