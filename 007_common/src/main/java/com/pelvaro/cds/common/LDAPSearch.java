package com.pelvaro.cds.common;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.UUID;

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
 * All members are static, so the LDAPS flag, URL format and trust store path are process-wide and
 * shared by every caller and thread.
 */
public class LDAPSearch {
    
    /**
     * Checked exception for bad input, failed Kerberos login, more than one matching computer, and
     * failures wrapped by doLdapQuery; every message gets the "LDAP Search error: " prefix.
     */
    public static class LDAPSearchException extends Exception {
        private static final long serialVersionUID = -3528868958612879634L;

        public LDAPSearchException(String reason) {
            super("LDAP Search error: " + reason );
        }
    }
    
    private static final Logger Log = Logger.getLogger(LDAPSearch.class);
    private static String LDAP_PROVIDER = "ldap://%s:%d";
    /**
     * Start of a DN built from an FQDN; a result equal to this prefix alone means the FQDN had no
     * domain labels.
     */
    private static final String SEARCH_BASE_DN_PREFIX = "DC=";
    /**
     * Read by getUseLDAPS to choose the default port and by both action constructors to turn on
     * SSL and set the trust store.
     */
    private static boolean useLDAPS = false;
    
    /**
     * Path applied as the JVM-wide javax.net.ssl.trustStore property whenever an action is built
     * with LDAPS on.
     */
    private static String KEYSTORE = "";
    private static String ldapProviderUrl = "";
    private static final String EMPTY_STRING = "";
    
    /**
     * Changes both the flag and the URL scheme; URLs and actions built afterwards use the new
     * setting, while actions already built keep their environment.
     */
    public static void setUseLDAPS(boolean use){
        useLDAPS = use;
        if(use){
            LDAP_PROVIDER = "ldaps://%s:%d";
            Log.trace("LDAP using SSL...");
        } else {
            LDAP_PROVIDER = "ldap://%s:%d";
        }
    }
    
    /**
     * Called once per accepted server entry in queryForPolicyAll to pick the default port, so this
     * trace appears once per entry.
     */
    public static boolean getUseLDAPS(){
        Log.trace(String.format("LDAPSearch.useLDAPS: '%s' .", (useLDAPS? "Yes" : "No")));
        return useLDAPS;
    }
    
    /**
     * Takes effect only when the next action is built with LDAPS enabled, since the constructors
     * copy it into the system property.
     */
    public static void setKeystore(String keystore){
        KEYSTORE = keystore;
        Log.trace(String.format("LDAPSearch.setKeystore: '%s' .", keystore));
    }
    
    /**
     * Returns the SID in "S-revision-authority-subauthority..." form, or null when no computer
     * matched, the attribute was missing or malformed, or the connection failed, because the
     * action logs naming errors instead of throwing.
     */
    public static String searchComputerSid(String ldapAddress, int ldapPort, String fqdn, String ldapComputerSearchBase) throws LDAPSearchException {
        String computerSid = searchComputerCharacteristic(ldapAddress, ldapPort, fqdn, ldapComputerSearchBase, LdapPrivilegedAction.ComputerCharateristic.COMPUTER_SID);
        Log.trace(String.format("LDAPSearch.SearchComputerSid: Found SID '%s' for FQDN '%s'.", (computerSid != null ? computerSid : "<NULL>"), fqdn));
        return computerSid;
    }
    
    /**
     * A null result means nothing was found; a string that UUID.fromString rejects is logged and
     * also gives null rather than an exception. getUUIDAsString produces the 8-4-4-4-12 hex form
     * that UUID.fromString accepts.
     */
    public static UUID searchComputerParentOU(String ldapAddress, int ldapPort, String fqdn, String ldapComputerSearchBase) throws LDAPSearchException {
        String uuidAsString = searchComputerCharacteristic(ldapAddress, ldapPort, fqdn, ldapComputerSearchBase, LdapPrivilegedAction.ComputerCharateristic.COMPUTER_PARENT_GUID);
        if(uuidAsString == null) return null;
        
        Log.trace(String.format("LDAPSearch.SearchComputerParentOU: Found parent uuid '%s' for FQDN '%s'.", uuidAsString, fqdn));
        UUID uuid = null;
        try {
            uuid = UUID.fromString(uuidAsString);
        } catch (IllegalArgumentException ex) {

            Log.error(String.format("LDAPSearch.SearchComputerParentOU: Failed to convert string UUID '%s' to UUID. Error: %s", uuidAsString, ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
        
        return uuid;
    }    
    
    /**
     * Shared by both computer lookups: checks input, runs the action and returns its value. Port 0
     * passes, since only negative ports are rejected, and an empty or null search base is allowed
     * because the action then discovers one.
     */
    private static String searchComputerCharacteristic(String ldapAddress, int ldapPort, String fqdn, String ldapComputerSearchBase, LdapPrivilegedAction.ComputerCharateristic requiredComputerCharacteristic) throws LDAPSearchException {
        // Throwing here stops the lookup before any login or network traffic.
        if (StringUtils.isEmpty(ldapAddress)) {
            throw new LDAPSearchException("LDAPSearch.SearchComputerCharacteristic: LDAP Address is empty.");
        }

        if (ldapPort < 0) {
            throw new LDAPSearchException("LDAPSearch.SearchComputerCharacteristic: LDAP Port is invalid.");
        }

        if (StringUtils.isEmpty(fqdn)) {
            throw new LDAPSearchException("LDAPSearch.SearchComputerCharacteristic: FQDN is empty.");
        }
        
        // The URL is also kept in a static field, which holds the URL of the most recent
        // computer lookup; this lookup uses its own.
        String providerUrl = String.format(LDAP_PROVIDER, ldapAddress, ldapPort);
        ldapProviderUrl = providerUrl;
           
        LdapPrivilegedAction action = new LdapPrivilegedAction(providerUrl, ldapComputerSearchBase, fqdn, requiredComputerCharacteristic);
        // A new JAAS login is performed for each lookup; no Subject is cached between calls.
        Subject subject = getKerberosAgentClientSubject();
        // Throws LDAPSearchException on login failure, on more than one matching computer, or when
        // no search base can be found.
        String computerCharacteristic = doLdapQuery(subject, action);
        
        // Reached only when the query did not throw; a failed lookup skips this call.
        LDAPProxyForPolicy.startLDAPServer();
        return computerCharacteristic;
    }
    
    /**
     * Reads one string value under a fixed key below the local machine hive. Returns an empty
     * string, never null, when the key is absent, the value is empty or missing, or any exception
     * occurs; the finally block closes the registry handle on every path.
     */
    public static String getListOfLDAPServers(String keyName) {
        Registry reg = new Registry();
        String keyPath = "Software/Citrix/VirtualDesktopAgent";
        try {
            IRegistryKey rootKey = reg.localMachine().openSubkey(keyPath, true);
            // A null key is treated as having no servers configured.
            if (rootKey == null) return "";

            String result = rootKey.getValue(keyName, String.class);
            if (StringUtils.isEmpty(result)) {
                return EMPTY_STRING;
            }
            return result;
        } catch (Exception e) {
            Log.error(String.format("LDAPSearch: Cannot open or failed to find policy root registry key. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
            return EMPTY_STRING;
        }
        finally{
            reg.close();
        }
        
    }
    
    /**
     * Combines two registry lists, tries each server in order and returns the first non-empty
     * answer followed by ';', or "" when none answers. Servers that throw LDAPSearchException are
     * logged and skipped; a malformed request makes every server return "" so the result is "".
     */
    public static String queryForPolicyAll(String request) throws LDAPSearchException{
        String listOfLdapServers0 = getListOfLDAPServers("ListOfLDAPServers");
        String listOfLdapServers1 = getListOfLDAPServers("ListOfLDAPServersForPolicy");
        
        String listOfLdapServers = EMPTY_STRING;
        // Both lists present are joined with a space, for example "dc1:389" and "[fe80::1]:636"
        // give "dc1:389 [fe80::1]:636"; otherwise whichever is non-empty is used.
        if(StringUtils.isNotEmpty(listOfLdapServers0) && StringUtils.isNotEmpty(listOfLdapServers1)){
            listOfLdapServers = listOfLdapServers0+" "+listOfLdapServers1;
        }else if(StringUtils.isNotEmpty(listOfLdapServers0))
            listOfLdapServers = listOfLdapServers0;
        else
            listOfLdapServers = listOfLdapServers1;
        
        Log.trace(String.format("LDAPSearch.queryForPolicyAll: listOfLdapServers0: %s, listOfLdapServers1: %s, listOfLdapServers: %s",
                listOfLdapServers0, listOfLdapServers1, listOfLdapServers));
        
        // Because of the break below, this holds at most one server's answer.
        StringBuilder resultAll = new StringBuilder();
        
        // Parse all the ldap servers listed under registry ListOfLDAPServer
        Log.trace(String.format("LDAPSearch.queryForPolicyAll: request: %s",request));
        
        if(StringUtils.isNotEmpty(listOfLdapServers)){
            // Split the substrings. The servers are separated by space. 
            String[] ldapServers = StringUtils.split(listOfLdapServers, " ");
            
            for (String serverWithPort : ldapServers) {
                // server name/address: port (exactly one ':')
                // or
                // IPV6 address: port (exactly one [ and exactly one ]:)
                if(!(StringUtils.countMatches(serverWithPort, ":") == 1
                        || (StringUtils.countMatches(serverWithPort, "[")==1 &&
                        StringUtils.countMatches(serverWithPort, "]:") == 1) 
                        )) {
                    Log.trace(String.format("LDAPSearch.queryForPolicyAll: Found a malformed LDAP server entry in the registry list. Ignoring this entry. Entry is: %s.", serverWithPort));
                    continue;
                }else {
                    // Splitting at the last colon keeps IPv6 brackets on the host: "[fe80::1]:636"
                    // gives server "[fe80::1]" and port "636", which is the form an LDAP URL
                    // needs.
                    String server = StringUtils.substringBeforeLast(serverWithPort, ":");
                    String port = StringUtils.substringAfterLast(serverWithPort, ":");
                    // Default used when the port part is empty ("dc1:") or not a number: 389, or
                    // 636 when LDAPS is on.
                    int ldapPort = 389;
                    if(getUseLDAPS()){
                        ldapPort = 636;
                    }
                    // An entry such as ":389" passes the colon check but has an empty host and is
                    // ignored below.
                    if(StringUtils.isNotEmpty(server)){
                        server = StringUtils.strip(server);
                        if(StringUtils.isNotEmpty(port)){
                            try {
                                // A non-numeric port such as "dc1:abc" keeps the default chosen
                                // above.
                                ldapPort = Integer.parseInt(port);
                            } catch (NumberFormatException ex) {
                                Log.trace(String.format("LDAPSearch.queryForPolicyAll: Failed to parse string port value '%s' to integer. Using default LDAP port '%d'. ", port, ldapPort));
                            }
                        }

                        // Uses the scheme current at this moment, so toggling LDAPS during the
                        // loop changes later URLs.
                        String ldapUrl = String.format(LDAP_PROVIDER, server, ldapPort);
                                
                        try {
                            // Each server gets its own login and connection through
                            // queryForPolicy.
                            String result = queryForPolicy(request, ldapUrl);

                            // An empty result covers no matches, no usable base DN, a malformed
                            // request and a logged connection failure; in each case the next
                            // server is tried.
                            if (StringUtils.isNotEmpty(result)) {
                                resultAll.append(result).append(";");
                                Log.trace(String.format("LDAPSearch.queryForPolicyAll: Found result: %s",result));
                                // Stops at the first server that returned data; remaining servers
                                // are not queried.
                                break;
                            }
                        } catch (LDAPSearchException ex) {
                            Log.error(String.format("LDAPSearch.queryForPolicyAll: Failed to query, skipt it!"));
                            Log.debug(String.format("Exception: %s", ex.getMessage()));
                        }
                    }else {
                        Log.trace(String.format("LDAPSearch.queryForPolicyAll: Found an empty server address entry in the registry list. Ignoring this entry. Entry is: %s.", serverWithPort));
                    }
                }
            }
        }
        
        Log.trace(String.format("LDAPSearch.queryForPolicyAll: return '%s'",resultAll.toString()));
        return resultAll.toString();
    }
    
    /**
     * Parses "base;filter;attribute" and queries one URL. For "NONE;(cn=pc01);objectSid" the base
     * becomes empty, so the action discovers it from the server. Fewer than three fields returns
     * "" without contacting the server; fields after the third are ignored.
     */
    public static String queryForPolicy(String request, String ldapUrl) throws LDAPSearchException {
        // First, parse the request, search-base;filter;return-attr;
        Log.trace(String.format("LDAPSearch.queryForPolicy: request: %s ldapUrl: %s",request, ldapUrl));
        // StringUtils.split drops empty tokens, so "base;;objectSid" yields two fields and is
        // rejected by the count check.
        String[] params = StringUtils.split(request, ";");
        
        // Must have three parameters: baseDN, filter, return attribute
        if(params.length < 3) return EMPTY_STRING;
        
        // "NONE" is the request's marker for an empty base DN.
        String baseDN = StringUtils.equals(params[0], "NONE") ? EMPTY_STRING : params[0] ;
        String filter = params[1];
        String attr = params[2];
        
        return queryForPolicy(ldapUrl, baseDN, filter, attr);
    }
    
    /**
     * Checks only the field count, then hands the whole request to queryForPolicyAll, which parses
     * it again for each server.
     */
    public static String queryForPolicy(String request) throws LDAPSearchException {
        // First, parse the request, search-base;filter;return-attr;
        String[] params = StringUtils.split(request, ";");
        
        // Must have three parameters: baseDN, filter, return attribute
        if(params.length < 3) return EMPTY_STRING;
        
        Log.trace(String.format("LDAPSearch.queryForPolicy: request: %s", request));
        
        return queryForPolicyAll(request);    
    }
    
    /**
     * Maps the attribute name to what the action returns. Matching is case-sensitive; "objectSid",
     * "dNSHostName" and "netBiosName" are recognised, and any other name, misspelled or not, falls
     * back to GROUP_SID, which returns distinguished names.
     */
    public static String queryForPolicy(String ldapUrl, String baseDN, String filter, String attr) throws LDAPSearchException {
       Log.trace(String.format("LDAPSearch.queryForPolicy: baseDN: %s.", baseDN));
       Log.trace(String.format("LDAPSearch.queryForPolicy: filter: %s.", filter));
       Log.trace(String.format("LDAPSearch.queryForPolicy: attr: %s.", attr));
        
        LdapPrivilegedActionForPolicy.PolicyQueryCharateristic requiredAttr = 
                LdapPrivilegedActionForPolicy.PolicyQueryCharateristic.GROUP_SID;
        
        if(attr.equals("objectSid")){
            requiredAttr = LdapPrivilegedActionForPolicy.PolicyQueryCharateristic.OBJECT_SID;
        }else if(attr.equals("dNSHostName")){
            requiredAttr = LdapPrivilegedActionForPolicy.PolicyQueryCharateristic.DNS_HOSTNAME;
        }else if(attr.equals("netBiosName")){
            // "netBiosName" does not read a NetBIOS attribute; it selects DOMAIN_USERNAME, which
            // returns the DN joined with samAccountName.
            requiredAttr = LdapPrivilegedActionForPolicy.PolicyQueryCharateristic.DOMAIN_USERNAME;
        }
        
        Log.trace(String.format("LDAPSearch.queryForPolicy: PolicyQueryCharateristic: %s.",requiredAttr));
        
        LdapPrivilegedActionForPolicy action = new LdapPrivilegedActionForPolicy(ldapUrl, baseDN, filter, requiredAttr);
        // The login happens once per URL, so queryForPolicyAll logs in once for each server it
        // tries.
        Subject subject = getKerberosAgentClientSubject();
        String result = doLdapQuery(subject, action);
        Log.trace(String.format("queryForPolicy return '%s'",result));
        return result;
    }

    /**
     * Authenticates through the JAAS configuration entry "agent.client", which must be defined for
     * the process. LoginException and SecurityException become LDAPSearchException with a generic
     * message; the original is logged only at debug level.
     */
    private static Subject getKerberosAgentClientSubject() throws LDAPSearchException {
        LoginContext loginContext = null;
        try
        {
            loginContext = new LoginContext("agent.client");
            loginContext.login();
        } catch (LoginException | SecurityException ex)
        {
            Log.error(String.format("LDAPSearch.GetKerberosAgentClientSubject: Unable to obtain LDAP Login Context for '%s'. Error: %s.", 
                    "agent.client", ex.getMessage()));
            Log.debug("Exception: ", ex);
            throw new LDAPSearchException("LDAPSearch.GetKerberosAgentClientSubject: Unable to obtain LDAP Login Context.");
        }
                
        Log.debug("LDAPSearch.GetKerberosAgentClientSubject: Successfully authenticated to Kerberos and obtained a Login Context.");

        Subject subject = loginContext.getSubject();
        // Guards the cast-free use of the subject by doAs; a null subject would leave the GSSAPI
        // bind without Kerberos credentials.
        if(subject == null)
        {
            Log.error(String.format("LDAPSearch.GetKerberosAgentClientSubject: Unable to obtain authenticated subject from Login Context for '%s'.", "agent.client"));
            throw new LDAPSearchException("LDAPSearch.GetKerberosAgentClientSubject: Unable to obtain authenticated subject from Login Context.");
        }
        
        return subject;
    }
    
    /**
     * Runs the action with the subject's Kerberos credentials, which the GSSAPI bind inside run
     * needs. An LDAPSearchException from run is rethrown unwrapped so callers see its own message,
     * such as the multiple-match error; other checked exceptions get a generic message, and
     * unchecked ones other than SecurityException pass through uncaught.
     */
    private static String doLdapQuery(Subject subject, PrivilegedExceptionAction<String> action) throws LDAPSearchException {
        try {
            // When running using Java GSSAPI (Kerberos) for authentication, retrieve the subject and invoke the privileged action.
            String result = Subject.doAs(subject, action);
            return result;
        } catch (SecurityException ex) {
            Log.error(String.format("LDAPSearch.DoLdapQuery: Security violation occurred. Unable to perform LDAP query. Error: %s.", ex.getMessage()));
            Log.debug("Exception: ", ex);
            throw new LDAPSearchException("LDAPSearch.DoLdapQuery: Security violation occurred. Unable to perform LDAP query.");
        } catch (PrivilegedActionException paex) {
            if(paex.getCause() instanceof LDAPSearchException){
                throw (LDAPSearchException)paex.getCause();
            }
            
            Log.error(String.format("LDAPSearch.DoLdapQuery: PrivilegedActionException occurred. Unable to perform LDAP query. Error: %s.", paex.getMessage()));
            Log.debug("Exception: ", paex);
            throw new LDAPSearchException("LDAPSearch.DoLdapQuery: PrivilegedActionException occurred. Unable to perform LDAP query.");
        }
    }    
    
    /**
     * One instance serves one computer lookup: the constructor fixes the JNDI environment, then
     * run binds, finds a search base if none was given, searches by sAMAccountName and then by cn,
     * and requires at most one match. run rewrites SearchContext and LDAP_TIMEOUT, so running an
     * instance again reuses the discovered base.
     */
    static private class LdapPrivilegedAction implements PrivilegedExceptionAction<String> {
        public enum ComputerCharateristic {
            COMPUTER_SID,
            COMPUTER_PARENT_GUID;
        }

        /**
         * Server-side time limit in milliseconds for each search; 60000 is one minute, and
         * getLDAPTimeout may replace it from the registry on every run.
         */
        private int LDAP_TIMEOUT = 60000;        
        
        private static final String ContextFactory = "com.sun.jndi.ldap.LdapCtxFactory";
        /**
         * SASL mechanism for Kerberos, which is why run must execute inside Subject.doAs.
         */
        private static final String SecurityAuthentication = "GSSAPI";
        private static final String ObjectSidAttributeName = "objectSid";
        private static final String ObjectGuidAttributeName = "objectGUID";
        private static final String DistinguishedNameAttributeName = "distinguishedName";
        private static final String DefaultNamingContextAttributeName = "defaultNamingContext";
        private static final String RootDomainNamingContextAttributeName = "rootDomainNamingContext";
        /**
         * Space-separated list telling the JNDI LDAP provider to return these attributes as byte[]
         * instead of String; the byte[] casts in run and getParentObjectGuid depend on it.
         */
        private static final String BinaryAttributes = String.format("%s %s", ObjectSidAttributeName, ObjectGuidAttributeName);
        private static final String LdapSearchFilterStart = "(&";
        private static final String LdapSearchFilterEnd = ")";
        private static final String ComputerObjectSearchFilter = "(&(objectclass=computer)";
        /**
         * With computer name "pc01" this gives "(&(objectclass=computer) (cn=pc01))".
         */
        private static final String LdapCommonNameSearchFilterFormat = "(&(objectclass=computer) (cn=%s))";
        /**
         * Computer account names end with '$', so "pc01" gives
         * "(&(objectclass=computer)(sAMAccountName=pc01$))".
         */
        private static final String LdapsAMAccountNameSearchFilterFormat = "(&(objectclass=computer)(sAMAccountName=%s$))";        
        
        /**
         * Not final because getSearchContext and getSearchBaseContextFromFqdn fill it when the
         * caller gave no base.
         */
        private String SearchContext;
        private final String Fqdn;
        private final ComputerCharateristic RequiredComputerCharacteristic;

        private final Hashtable<String, String> ldapEnvironmentContext = new Hashtable<>();

        /**
         * Reads the search time limit in milliseconds from the registry. A missing key or empty
         * value keeps the current value; a non-numeric value throws NumberFormatException, which
         * the general catch logs, also keeping the current value.
         */
        private void getLDAPTimeout() {
            Registry reg = new Registry();
            String keyPath = "Software/Citrix/GroupPolicy/Defaults";
            String keyName = "LDAPTimeout";
            try {
                IRegistryKey rootKey = reg.localMachine().openSubkey(keyPath, false);
                if (rootKey != null) {
                    String result = rootKey.getValue(keyName, String.class);
                    if (!StringUtils.isEmpty(result)) {
                        // For example a value of "30000" sets a 30-second limit for the searches
                        // that follow in this run.
                        LDAP_TIMEOUT = Integer.parseInt(result);
                        Log.trace(String.format("LDAPSearch:getLDAPTimeoutAsString(): returns value %s, LDAP_TIMEOUT %d.", result, LDAP_TIMEOUT));
                    }
                }
                Log.trace(String.format("LDAPSearch:getLDAPTimeoutAsString() returns EMPTY_STRING"));
            } catch (Exception e) {
                Log.error(String.format("LDAPSearch: Cannot open or failed to find LDAPTimeout registry key. Error: %s", e.getMessage()));
            }
            finally{
                reg.close();
            }
            
        }
        /**
         * Builds the environment once; the provider URL, GSSAPI bind and binary-attribute list all
         * come from here, and with LDAPS on it also selects SSL and sets the JVM-wide trust store.
         */
        public LdapPrivilegedAction(String ldapProviderUrl, String searchContext, String fqdn, ComputerCharateristic requiredComputerCharacteristic) {
            ldapEnvironmentContext.put(Context.INITIAL_CONTEXT_FACTORY, ContextFactory);
            ldapEnvironmentContext.put(Context.PROVIDER_URL, ldapProviderUrl);
            ldapEnvironmentContext.put(Context.SECURITY_AUTHENTICATION, SecurityAuthentication);
            ldapEnvironmentContext.put("java.naming.ldap.attributes.binary", BinaryAttributes);
            // JNDI LDAP provider setting: wait at most 5000 ms for a server reply before the
            // operation fails with a NamingException, independent of the search time limit.
            ldapEnvironmentContext.put("com.sun.jndi.ldap.read.timeout", "5000");
            if (LDAPSearch.useLDAPS) {
                Log.trace(String.format("LdapPrivilegedAction.Run: Using LDAPS with keystore '%s'.",LDAPSearch.KEYSTORE));
                ldapEnvironmentContext.put("java.naming.security.protocol", "ssl");
                // A system property, so it applies to the whole JVM and to any later SSL use, not
                // only this action.
                System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
            }
            this.SearchContext = searchContext;
            this.Fqdn = fqdn;
            this.RequiredComputerCharacteristic = requiredComputerCharacteristic;
        }
        

        /**
         * Returns the requested value or null. Any NamingException, from connecting, binding or
         * searching, is logged and swallowed, so it looks like a missing computer;
         * LDAPSearchException escapes for multiple matches or when no base can be built from the
         * FQDN.
         */
        @Override
        public String run() throws LDAPSearchException
        {
            String computerCharacteristicValue = null;
            // "pc01.corp.example.com" gives "pc01"; a name with no dot is used whole.
            String computerName = StringUtils.substringBefore(this.Fqdn, ".");
            
            Log.trace(String.format("LdapPrivilegedAction.Run: Computer name is '%s'.", computerName));

            String sAMAccountNameSearchFilter = String.format(LdapsAMAccountNameSearchFilterFormat, computerName);
            Log.trace(String.format("LdapPrivilegedAction.Run: sAMAccountName search filter is '%s'.", sAMAccountNameSearchFilter));
            
            String commonNameSearchFilter = String.format(LdapCommonNameSearchFilterFormat, computerName);
            Log.trace(String.format("LdapPrivilegedAction.Run: Common name search filter is '%s'.", commonNameSearchFilter));
            
            // Reread on every run so a changed registry value applies to the next lookup without a
            // restart.
            getLDAPTimeout();
            try
            {
                // Create the initial directory context.
                DirContext ctx = new InitialDirContext(ldapEnvironmentContext);
                // The inner try/finally closes the context on every exit, including the
                // multiple-match exception thrown from the loop.
                try
                {
                    // Search context was not supplied, attempt to get it from LDAP server.
                    if (StringUtils.isEmpty(this.SearchContext))
                    {
                        Log.trace("LdapPrivilegedAction.Run: LDAP search context not specified, determining search context from LDAP server.");
                        // May throw LDAPSearchException if neither the server nor the FQDN yields
                        // a base.
                        getSearchContext(ctx);
                    }

                    Log.trace(String.format("LdapPrivilegedAction.Run: LDAP search context is '%s'.", this.SearchContext));

                    // Create a search controls and set to return the attributes of interest.
                    SearchControls searchCtls = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, LDAP_TIMEOUT, null, false, false);                    
                    
                    // Only the SID and DN are fetched; the parent's objectGUID is read by a
                    // separate lookup.
                    String[] returnedAtts = {ObjectSidAttributeName, DistinguishedNameAttributeName};
                    searchCtls.setReturningAttributes(returnedAtts);

                    // first search using the computer name as sAMAccountName
                    Log.trace("LdapPrivilegedAction.Run: Searching LDAP using 'SAM-Account-Name'.");
                    NamingEnumeration<SearchResult> results = ctx.search(this.SearchContext, sAMAccountNameSearchFilter, searchCtls);
                    
                    // The cn search runs only when the sAMAccountName search found nothing, and
                    // its results replace the empty ones.
                    if (!results.hasMoreElements())
                    {
                        // computer does not exist using samAccountName, now search using CN;
                        Log.trace("LdapPrivilegedAction.Run: Found no results using 'SAM-Account-Name', seaching LDAP using 'Common-Name'.");
                        results = ctx.search(this.SearchContext, commonNameSearchFilter, searchCtls);
                    }

                    //
                    // Enumerate the results for this query. This should only be one result, the count is tracked to ensure there is only one result returned:
                    //
                    int elementCount = 0;
                    while (results.hasMoreElements()){
                        // The count is checked before next(), so the exception fires as soon as a
                        // second match exists, discarding the value taken from the first.
                        if (++elementCount > 1){
                            throw new LDAPSearchException(String.format("LDAP unexpectedly returned more than one matching record. Unable to determine get Computer object for '%s'.", Fqdn));
                        }

                        SearchResult sr = results.next();
                        Attributes attrs = sr.getAttributes();
                        switch (this.RequiredComputerCharacteristic){
                            
                            case COMPUTER_SID:
                                // Get the SID attribute if it exists, otherwise its value will be null.
                                Object objectSid = (attrs.get(ObjectSidAttributeName) != null) ? attrs.get(ObjectSidAttributeName).get() : null;
                                computerCharacteristicValue = (objectSid != null) ? getSIDAsString((byte[])objectSid) : null;
                                Log.trace(String.format("LdapPrivilegedAction.Run: LDAP returned SID '%s'.",(computerCharacteristicValue != null ? computerCharacteristicValue : "<NULL>")));
                                break;

                            case COMPUTER_PARENT_GUID:
                                Object objectDistinguishedName = (attrs.get(DistinguishedNameAttributeName) != null) ? attrs.get(DistinguishedNameAttributeName).get() : null;
                                if (objectDistinguishedName != null)
                                {
                                    String distinguishedName = (String)objectDistinguishedName;
                                    Log.trace(String.format("LdapPrivilegedAction.Run: LDAP returned distinguisheName '%s'.", distinguishedName));
                                    // Uses the still-open context for a second read; the result is
                                    // null on any failure there.
                                    computerCharacteristicValue = getParentObjectGuid(ctx, distinguishedName);
                                }else
                                    Log.error("LdapPrivilegedAction.Run: LDAP returned a null distinguisheName, therefore unable to determine parent OU GUID.");
                                break;

                            default:
                                break;

                        }
                    }
                }
                finally
                {
                    // Clean up.
                    ctx.close();
                }
            }
            catch (NamingException nex)
            {
                // A value set before a later naming error is still returned; otherwise the result
                // stays null.
                Log.error(String.format("LdapPrivilegedAction.Run: Unable to establish initial directory context and search LDAP server '%s' for computer characteristics. Error: %s.", ldapEnvironmentContext.get(Context.PROVIDER_URL), nex.getMessage()));
                Log.debug("Exception: ", nex);
            }

            return computerCharacteristicValue;
        }

        /**
         * Reads the server's root DSE: an empty base, object scope and "(objectClass=*)" return
         * that single entry. Only defaultNamingContext is taken; on any naming error or empty
         * value it falls back to the domain part of the FQDN.
         */
        private void getSearchContext(DirContext ctx) throws LDAPSearchException
        {
            try
            {
                // Create a search controls and set to return the attributes of interest.
                SearchControls rootDseSearchCtls = new SearchControls(SearchControls.OBJECT_SCOPE, 0, LDAP_TIMEOUT, null, false, false);
                rootDseSearchCtls.setReturningAttributes(new String[] {DefaultNamingContextAttributeName ,RootDomainNamingContextAttributeName});

                String searchBase = "";
                String searchFilter = "(objectClass=*)";
                NamingEnumeration<SearchResult> answer = ctx.search(searchBase, searchFilter, rootDseSearchCtls);

                while (answer.hasMoreElements())
                {
                    SearchResult result = answer.next();
                    Attributes attrs = result.getAttributes();
                    if (attrs != null)
                    {
                        for (NamingEnumeration<? extends Attribute> nameEnum = attrs.getAll(); nameEnum.hasMoreElements();)
                        {
                            Attribute attr = nameEnum.nextElement();
                            // IDs are compared without case, as LDAP attribute names are
                            // case-insensitive.
                            if (StringUtils.equalsIgnoreCase(DefaultNamingContextAttributeName, attr.getID()))
                            {
                                this.SearchContext = (String)attr.get();
                                Log.trace(String.format("LdapPrivilegedAction.GetSearchContext: Found LDAP Root DSE Default Naming Context Attribute: %s", attr.get()));
                            }
                        }
                    }
                }
            }
            catch (NamingException ex)
            {
                Log.error(String.format("LdapPrivilegedAction.GetSearchContext: Unable to determine LDAP Search Context. Error: %s.", ex.getMessage()));
                Log.debug("Exception: ", ex);
            }

            // Also covers a root DSE that was read but lacked defaultNamingContext.
            if (StringUtils.isEmpty(this.SearchContext))
            {
                Log.trace("LdapPrivilegedAction.GetSearchContext: Unable to determine search context from LDAP server, determining LDAP Search Context from FQDN");
                getSearchBaseContextFromFqdn(this.Fqdn);
            }
        }

        
        /**
         * "pc01.corp.example.com" becomes "corp.example.com", then "DC=corp,DC=example,DC=com". A
         * name with no dot leaves no labels, the join gives "DC=" only, and the method throws.
         */
        private void getSearchBaseContextFromFqdn(String fqdn) throws LDAPSearchException
        {
            String[] domainParts = StringUtils.split(StringUtils.substringAfter(fqdn, "."), ".");
            String searchBaseContext = SEARCH_BASE_DN_PREFIX + StringUtils.join(domainParts, ",DC=");

            Log.trace(String.format("LdapPrivilegedAction.GetSearchBaseContextFromFqdn: LDAP search base domain name '%s' determined from FQDN '%s'.", searchBaseContext, fqdn));
            if (StringUtils.equals(SEARCH_BASE_DN_PREFIX, searchBaseContext))
            {
                throw new LDAPSearchException(String.format("LdapPrivilegedAction.GetSearchBaseContextFromFqdn: Failed to determine LDAP search base domain name using FQDN: %s.", fqdn));
            }

            this.SearchContext = searchBaseContext;
        } 
        
        /**
         * Finds the computer's parent container by dropping the computer's own RDN, then reads
         * that entry's objectGUID. For "CN=PC01,OU=Desk,DC=corp,DC=com" the parent is
         * "OU=Desk,DC=corp,DC=com". Every failure is logged and returns null instead of throwing.
         */
        private String getParentObjectGuid(DirContext ctx, String distinguishedName) {
            
            LdapName computerLdapName = null;
            
            try {
                computerLdapName = new LdapName(distinguishedName);
            } catch (InvalidNameException ex) {
                Log.error(String.format("LdapPrivilegedAction.GetParentObjectGuid: Failed to convert DN '%s' to LDapName. Error: '%s'", distinguishedName, ex.getMessage()));
                Log.debug("Exception: ", ex);
                return null;
            }

            // An empty name has size 0, so the prefix index below would be -1.
            if(computerLdapName.isEmpty()){
                Log.error(String.format("LdapPrivilegedAction.GetParentObjectGuid: LDapName for DN '%s' is empty.", distinguishedName));
                return null;
            }
            
            Name parentLdapName = null;
            try {
                // LdapName indexes RDNs from the right, so getPrefix(size - 1) keeps all but the
                // leftmost RDN; a one-RDN DN yields the empty name.
                parentLdapName = computerLdapName.getPrefix(computerLdapName.size() - 1);
            } catch (IndexOutOfBoundsException ex) {
                Log.error(String.format("LdapPrivilegedAction.GetParentObjectGuid: Unable to get parent LDapName for DN '%s'. Error: '%s'", distinguishedName, ex.getMessage()));
                Log.debug("Exception: ", ex);
                return null;
            }
   
            Attributes attributes = null;
            try {
                // Names passed to the initial context resolve from the directory root, so the full
                // parent DN works here.
                attributes = ctx.getAttributes(parentLdapName, new String[]{ObjectGuidAttributeName});
            } catch (NamingException ex) {
                Log.error(String.format("LdapPrivilegedAction.GetParentObjectGuid: Failed to get attributes for LDapName '%s'. Error: '%s'", parentLdapName.toString(), ex.getMessage()));
                Log.debug("Exception: ", ex);
                return null;
            }
            
            Attribute attribute = attributes.get(ObjectGuidAttributeName);
            if(attribute == null){
                Log.error(String.format("LdapPrivilegedAction.GetParentObjectGuid: Failed to get attribute %s for LDapName '%s'.", ObjectGuidAttributeName, parentLdapName.toString()));
                return null;
            }
            byte[] guidAsByteArray = null;
            try {
                // byte[] because objectGUID is in the binary attribute list.
                guidAsByteArray = (byte[])attribute.get();
            } catch (NamingException ex) {
                Log.error(String.format("LdapPrivilegedAction.GetParentObjectGuid: Failed to get value from '%s' attribute for LDapName '%s'. Error: '%s'", ObjectGuidAttributeName, parentLdapName.toString(), ex.getMessage()));
                Log.debug("Exception: ", ex);
                return null;
            } catch (NoSuchElementException ex){
                Log.error(String.format("LdapPrivilegedAction.GetParentObjectGuid: '%s' attribute for LDapName '%s' has not values.Error: '%s'", ObjectGuidAttributeName, parentLdapName.toString(), ex.getMessage()));
                Log.debug("Exception: ", ex);
                return null;                
            }            
            
            return getUUIDAsString(guidAsByteArray);
        } 
        
        /**
         * Decodes a binary SID: byte 0 revision, byte 1 sub-authority count, bytes 2 to 7 a
         * big-endian 48-bit authority, then 4-byte little-endian sub-authorities. Bytes 01 01 00
         * 00 00 00 00 05 12 00 00 00 give revision 1, authority 5 and sub-authority 0x12, so
         * "S-1-5-18". Malformed input returns null.
         */
        private String getSIDAsString(byte[] SID) {
            if (SID == null){
                Log.trace("LdapAction.GetSIDAsString: Binary SID is not well formed. Null value passed in. Unable to convert SID to string.");
                return null;
            }
            
            // A byte array representing a SID must have a minimum byte length, otherwise it cannot be converted to
            // a string version of a SID.
            if (SID.length < 8){
                Log.trace(String.format("LdapAction.GetSIDAsString: Binary SID is not well formed. It must have at least 8 bytes but passed byte array has only %s bytes.", SID.length));
                return null;
            }
            
            // Expect version 1 of SIDs.
            if((SID[0] & 0xFF) != 0x01){
                Log.trace("LdapAction.GetSIDAsString: Binary SID is not well formed. Found unsupported revision. Expected revision 1. Unable to convert SID to string.");
                return null;
            }
            
            // Determine how many sub authorities exist, as this is a variable length field based on that. The minimum form
            // of a SID is the revision number followed by sub authority count followed by the 48 bit identifier authority.
            // Thus this byte array must be 8 bytes in length plus 4 bytes for each sub authority.
            int expectedByteCount = (SID[1] & 0xFF) * 4;
            // With count 1 the array must be exactly 12 bytes; any other length is rejected before
            // indexing.
            if (SID.length != 8 + expectedByteCount){
                Log.trace(String.format("LdapAction.GetSIDAsString: Binary SID is not well formed. Expected '%d' bytes, but found only '%d' bytes.", expectedByteCount, SID.length));
                return null;
            }

            // Construct the SID string.
            StringBuilder strSID = new StringBuilder("S-");

            // First byte: revision.
            strSID.append(SID[0]).append('-');

            //
            // Next 6 bytes big endian: 48 bit identifier authority. 
            //
            // NOTE: This uses a long to hold the big endian byte array value converted from hex to an integer.
            //       Since SIDs can have neartly the full 48 bit authority value, the long type is used to ensure
            //       no overflow occurs.         
            //
            StringBuilder tmpBuff = new StringBuilder();
            for (int t = 2; t <= 7; t++)
            {
                // Masking keeps negative bytes as two hex digits, such as 0xF0 giving "f0" rather
                // than a sign-extended value.
                String hexString = String.format("%02x", SID[t] & 0xFF);
                tmpBuff.append(hexString);
            }
            // Twelve hex digits can reach 2^48 - 1, which fits a long; 00 00 00 00 00 05 parses to
            // 5.
            strSID.append(Long.parseLong(tmpBuff.toString(), 16));

            //
            // Construct the sub authority portion of the SID string. This is a variable length field based on the SubAuthorityCount.
            //
            int count = SID[1];
            for (int i = 0; i < count; i++)
            {
                // Each sub authority is 4 bytes in little endian ordering, so calculate the byte array starting offset in the SID byte array. 
                int currSubAuthOffset = i * 4;

                // Convert sub authority byte array to string.
                tmpBuff.setLength(0);

                // Bytes are printed from highest offset to lowest to undo the little-endian order:
                // 12 00 00 00 becomes "00000012", which is 18. Parsed as a long because values up
                // to 0xFFFFFFFF exceed int.
                tmpBuff.append(String.format("%02X%02X%02X%02X",
                    (SID[11 + currSubAuthOffset] & 0xFF),
                    (SID[10 + currSubAuthOffset] & 0xFF), 
                    (SID[9 + currSubAuthOffset] & 0xFF),
                    (SID[8 + currSubAuthOffset] & 0xFF)));

                strSID.append('-').append(Long.parseLong(tmpBuff.toString(), 16));

            }

            // Return the string of bytes.
            return strSID.toString();
        }
        
        /**
         * Formats objectGUID bytes as a UUID string. The first three fields are stored
         * little-endian, so their bytes are reversed, while the last eight bytes keep their order;
         * bytes 00 01 02 through 0f give "03020100-0504-0706-0809-0a0b0c0d0e0f". Null or a length
         * other than 16 returns null.
         */
        private String getUUIDAsString(byte[] uuidAsByteArray) {
            if (uuidAsByteArray == null){
                Log.error("LdapAction.GetUUIDAsString: Binary UUID is not well formed. Null value passed in. Unable to convert UUID to string.");
                return null;
            }
            
            // A byte array representing a UUID must be 16 bytes in length.
            if (uuidAsByteArray.length != 16){
                Log.error(String.format("LdapAction.GetUUIDAsString: Binary UUID is not well formed. Expecting 16 bytes, but supplied byte array has %s bytes.", uuidAsByteArray.length));
                return null;
            }

            // Construct UUID string.
            StringBuilder stringBuilder = new StringBuilder();
            // Formatting a byte with %02x gives its unsigned two-digit hex, so no masking is
            // needed here.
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
            // Bytes 8 to 15 are written in stored order, with a dash after the first two.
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
     * One instance serves one policy query: it binds with GSSAPI, runs the caller's base and
     * filter over the subtree, and collects one ';'-terminated entry per match. Unlike the
     * computer action it sets no read timeout, uses a fixed time limit and accepts any number of
     * matches.
     */
    static private class LdapPrivilegedActionForPolicy implements PrivilegedExceptionAction<String> {
        /**
         * Fixed 60000 ms search limit; this action does not read the registry timeout.
         */
        private static final int LDAP_TIMEOUT = 60000;
        
        private static final String ContextFactory = "com.sun.jndi.ldap.LdapCtxFactory";
        private static final String SecurityAuthentication = "GSSAPI";
        private static final String ObjectSidAttributeName = "objectSid";
        private static final String ObjectGuidAttributeName = "objectGUID";
        private static final String DistinguishedNameAttributeName = "distinguishedName";
        private static final String SamAccountNameAttributeName = "samAccountName";
        private static final String DnsHostNameAttributeName = "dNSHostName";
        private static final String DefaultNamingContextAttributeName = "defaultNamingContext";
        private static final String RootDomainNamingContextAttributeName = "rootDomainNamingContext";        
        
        /**
         * What run returns per match: OBJECT_SID gives the SID string, GROUP_SID the DN,
         * DNS_HOSTNAME the dNSHostName, and DOMAIN_USERNAME the DN followed by ",samAccountName="
         * and the account name.
         */
        public enum PolicyQueryCharateristic {
            OBJECT_SID,
            GROUP_SID,
            DNS_HOSTNAME,
            DOMAIN_USERNAME;
        }        
            
        
        private static final String BinaryAttributes = String.format("%s %s", ObjectSidAttributeName, ObjectGuidAttributeName);
        
        private String LdapSearchFilterForPolicy;
        private String LdapSearchBaseDNForPolicy;
        /**
         * Host part of the provider URL, used only to build a fallback base DN.
         */
        private String Fqdn;
        private final PolicyQueryCharateristic QueryAttribute;
        private final Hashtable<String, String> ldapEnvironmentContext = new Hashtable<>();

        public LdapPrivilegedActionForPolicy(String ldapProviderUrl, 
                String ldapSearchBaseDNForPolicy, 
                String ldapSearchFilterForPolicy, 
                PolicyQueryCharateristic queryAttribute) {
            
            ldapEnvironmentContext.put(Context.INITIAL_CONTEXT_FACTORY, ContextFactory);
            ldapEnvironmentContext.put(Context.PROVIDER_URL, ldapProviderUrl);
            ldapEnvironmentContext.put(Context.SECURITY_AUTHENTICATION, SecurityAuthentication);
            ldapEnvironmentContext.put("java.naming.ldap.attributes.binary", BinaryAttributes);
            if (LDAPSearch.useLDAPS) {
                Log.trace(String.format("LdapPrivilegedAction.Run: Using LDAPS with keystore '%s'.",LDAPSearch.KEYSTORE));
                ldapEnvironmentContext.put("java.naming.security.protocol", "ssl");
                System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
            }
            this.LdapSearchBaseDNForPolicy = ldapSearchBaseDNForPolicy;
            this.LdapSearchFilterForPolicy = ldapSearchFilterForPolicy;
            this.QueryAttribute = queryAttribute;
            
            String[] domainParts = StringUtils.split(StringUtils.substringAfter(ldapProviderUrl, "//"), ":");
            this.Fqdn = domainParts[0];
        }

        /**
         * Returns the joined entries or "" when no base is known or nothing matched. A
         * NamingException is logged and swallowed, returning whatever entries were collected
         * before it, often "".
         */
        @Override
        public String run() throws LDAPSearchException
        {
            StringBuffer queryResult=new StringBuffer();
            String queryValue = null;
            
            Log.trace(String.format("LdapPrivilegedAction.Run: Ldap Search BaseDN '%s'.", this.LdapSearchBaseDNForPolicy));
            Log.trace(String.format("LdapPrivilegedAction.Run: Ldap search filter is '%s'.", this.LdapSearchFilterForPolicy));
            Log.trace(String.format("LdapPrivilegedAction.Run: Ldap search attribute is '%s'.", this.QueryAttribute));
            
            try
            {
                // Create the initial directory context.
                DirContext ctx = new InitialDirContext(ldapEnvironmentContext);
                try
                {
                    // Search context was not supplied, attempt to get it from LDAP server.
                    if (StringUtils.isEmpty(this.LdapSearchBaseDNForPolicy))
                    {
                        Log.trace("LdapPrivilegedAction.Run: LDAP search context not specified, determining search context from LDAP server.");
                        getSearchContext(ctx);
                    }

                    Log.trace(String.format("LdapPrivilegedAction.Run: LDAP search context is '%s'.", this.LdapSearchBaseDNForPolicy));

                    // Returns "" instead of searching from an empty base when none was found.
                    if (StringUtils.isEmpty(this.LdapSearchBaseDNForPolicy))
                    {
                        Log.trace("LdapPrivilegedAction.Run: LDAP search context not specified, return empty.");
                        // Returning here still runs the finally block, so the context is closed.
                        return EMPTY_STRING;
                    }
                    
                    // Create a search controls and set to return the attributes of interest.
                    SearchControls searchCtls = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, LDAP_TIMEOUT, null, false, false);                    
                    
                    String[] returnedAtts = {ObjectSidAttributeName, DistinguishedNameAttributeName,
                                            SamAccountNameAttributeName, DnsHostNameAttributeName};
                    
                    searchCtls.setReturningAttributes(returnedAtts);

                    Log.trace("LdapPrivilegedAction.Run: Searching LDAP using 'LdapSearchFilterForPolicy'.");
                    // Base and filter are passed exactly as they appeared in the request string.
                    NamingEnumeration<SearchResult> results = ctx.search(this.LdapSearchBaseDNForPolicy, this.LdapSearchFilterForPolicy, searchCtls);
                    
                    if (!results.hasMoreElements())
                    {
                        Log.trace("LdapPrivilegedAction.Run: Found no results using 'LdapSearchFilterForPolicy'.");
                        return EMPTY_STRING;
                    }

                    //
                    // Enumerate the results for this query, each result is terminated by ';':
                    //
                    while (results.hasMoreElements()){

                        SearchResult sr = results.next();
                        Attributes attrs = sr.getAttributes();
                        switch (this.QueryAttribute){
                            
                            case OBJECT_SID:
                                // attrs.get returns null when the attribute is absent; the value
                                // is byte[] because objectSid is listed as binary.
                                Object objectSid = (attrs.get(ObjectSidAttributeName) != null) ? attrs.get(ObjectSidAttributeName).get() : null;
                                if(objectSid != null){
                                    queryValue = getSIDAsString((byte[])objectSid);
                                    queryResult.append(queryValue);
                                }
                                
                                Log.trace(String.format("LdapPrivilegedAction.Run: LDAP returned SID '%s'.",(queryValue != null ? queryValue : "<NULL>")));
                                break;

                            case GROUP_SID:
                                Object objectDistinguishedName = (attrs.get(DistinguishedNameAttributeName) != null) ? attrs.get(DistinguishedNameAttributeName).get() : null;
                                if (objectDistinguishedName != null)
                                {
                                    String distinguishedName = (String)objectDistinguishedName;
                                    queryResult.append(distinguishedName);
                                    Log.trace(String.format("LdapPrivilegedAction.Run: LDAP returned distinguisheName '%s'.", distinguishedName));
                                }
                                break;

                            case DNS_HOSTNAME:
                                Object objectDnsHostName = (attrs.get(DnsHostNameAttributeName) != null) ? attrs.get(DnsHostNameAttributeName).get() : null;
                                if (objectDnsHostName != null)
                                {
                                    String dnsHostName = (String)objectDnsHostName;
                                    queryResult.append(dnsHostName);
                                    Log.trace(String.format("LdapPrivilegedAction.Run: LDAP returned dnsHostName '%s'.", dnsHostName));
                                }
                                break;

                            case DOMAIN_USERNAME:
                                // Both the DN and samAccountName must be present, otherwise the
                                // entry is left empty.
                                Object objectDomain = (attrs.get(DistinguishedNameAttributeName) != null) ? attrs.get(DistinguishedNameAttributeName).get() : null;
                                Object objectUsername = (attrs.get(SamAccountNameAttributeName) != null) ? attrs.get(SamAccountNameAttributeName).get() : null;
                                if ((objectDomain != null)&& (objectUsername != null))
                                {
                                    String distinguishedName = (String)objectDomain;
                                    String samAccountName = (String)objectUsername;
                                    queryResult.append(distinguishedName);
                                    // For DN "CN=user1,DC=corp,DC=com" and account "user1" the
                                    // entry is "CN=user1,DC=corp,DC=com,samAccountName=user1".
                                    queryResult.append(',');
                                    queryResult.append("samAccountName=");
                                    queryResult.append(samAccountName);
                                    Log.trace(String.format("LdapPrivilegedAction.Run: LDAP returned DOMAIN_USERNAME '%s', '%s'.", distinguishedName, samAccountName));
                                }                                
                                
                                break;
                            default:
                                break;

                        }
                        // Appended for every match even when no value was found, so entries stay
                        // positional: two matches where the second lacks objectSid give
                        // "S-1-5-18;;".
                        queryResult.append(";");
                    }
                }
                finally
                {
                    // Clean up.
                    ctx.close();
                }
            }
            catch (NamingException nex)
            {
                Log.error(String.format("LdapPrivilegedAction.Run: Unable to establish initial directory context and search LDAP server '%s'. Error: %s.", ldapEnvironmentContext.get(Context.PROVIDER_URL), nex.getMessage()));
                Log.debug("Exception: ", nex);
            }

            Log.trace(String.format("LdapPrivilegedAction.Run: return '%s'",queryResult.toString()));
            return queryResult.toString();
        }

        /**
         * Same root DSE lookup as the computer action, but the FQDN fallback uses the host name
         * from the provider URL.
         */
        private void getSearchContext(DirContext ctx) throws LDAPSearchException
        {
            try
            {
                // Create a search controls and set to return the attributes of interest.
                SearchControls rootDseSearchCtls = new SearchControls(SearchControls.OBJECT_SCOPE, 0, LDAP_TIMEOUT, null, false, false);
                rootDseSearchCtls.setReturningAttributes(new String[] {DefaultNamingContextAttributeName ,RootDomainNamingContextAttributeName});

                String searchBase = "";
                String searchFilter = "(objectClass=*)";
                NamingEnumeration<SearchResult> answer = ctx.search(searchBase, searchFilter, rootDseSearchCtls);

                while (answer.hasMoreElements())
                {
                    SearchResult result = answer.next();
                    Attributes attrs = result.getAttributes();
                    if (attrs != null)
                    {
                        for (NamingEnumeration<? extends Attribute> nameEnum = attrs.getAll(); nameEnum.hasMoreElements();)
                        {
                            Attribute attr = nameEnum.nextElement();
                            if (StringUtils.equalsIgnoreCase(DefaultNamingContextAttributeName, attr.getID()))
                            {
                                this.LdapSearchBaseDNForPolicy = (String)attr.get();
                                Log.trace(String.format("LdapPrivilegedAction.GetSearchContext: Found LDAP Root DSE Default Naming Context Attribute: %s", attr.get()));
                            }
                        }
                    }
                }
            }
            catch (NamingException ex)
            {
                Log.error(String.format("LdapPrivilegedAction.GetSearchContext: Unable to determine LDAP Search Context. Error: %s.", ex.getMessage()));
                Log.debug("Exception: ", ex);
            }

            if (StringUtils.isEmpty(this.LdapSearchBaseDNForPolicy))
            {
                Log.trace("LdapPrivilegedAction.GetSearchContext: Unable to determine search context from LDAP server, determining LDAP Search Context from FQDN");
                getSearchBaseContextFromFqdn(this.Fqdn);
            }
        } 
        
        /**
         * Host "dc1.corp.example.com" gives "DC=corp,DC=example,DC=com". A bare host such as "dc1"
         * leaves only "DC=" and throws, which doLdapQuery rethrows and queryForPolicyAll logs
         * before trying the next server.
         */
        private void getSearchBaseContextFromFqdn(String fqdn) throws LDAPSearchException
        {
            String[] domainParts = StringUtils.split(StringUtils.substringAfter(fqdn, "."), ".");
            String searchBaseContext = SEARCH_BASE_DN_PREFIX + StringUtils.join(domainParts, ",DC=");

            Log.trace(String.format("LdapPrivilegedAction.GetSearchBaseContextFromFqdn: LDAP search base domain name '%s' determined from FQDN '%s'.", searchBaseContext, fqdn));
            if (StringUtils.equals(SEARCH_BASE_DN_PREFIX, searchBaseContext))
            {
                throw new LDAPSearchException(String.format("LdapPrivilegedAction.GetSearchBaseContextFromFqdn: Failed to determine LDAP search base domain name using FQDN: %s.", fqdn));
            }

            this.LdapSearchBaseDNForPolicy = searchBaseContext;
        }           

        
        /**
         * Same decoding as the computer action's converter: revision byte, count byte, 48-bit
         * big-endian authority, then little-endian 4-byte sub-authorities, with null returned for
         * malformed input.
         */
        private String getSIDAsString(byte[] SID) {
            if (SID == null){
                Log.trace("LdapAction.GetSIDAsString: Binary SID is not well formed. Null value passed in. Unable to convert SID to string.");
                return null;
            }
            
            // A byte array representing a SID must have a minimum byte length, otherwise it cannot be converted to
            // a string version of a SID.
            if (SID.length < 8){
                Log.trace(String.format("LdapAction.GetSIDAsString: Binary SID is not well formed. It must have at least 8 bytes but passed byte array has only %s bytes.", SID.length));
                return null;
            }
            
            // Expect version 1 of SIDs.
            if((SID[0] & 0xFF) != 0x01){
                Log.trace("LdapAction.GetSIDAsString: Binary SID is not well formed. Found unsupported revision. Expected revision 1. Unable to convert SID to string.");
                return null;
            }
            
            // Determine how many sub authorities exist, as this is a variable length field based on that. The minimum form
            // of a SID is the revision number followed by sub authority count followed by the 48 bit identifier authority.
            // Thus this byte array must be 8 bytes in length plus 4 bytes for each sub authority.
            int expectedByteCount = (SID[1] & 0xFF) * 4;
            // The array length must equal 8 plus 4 per sub-authority before any sub-authority is
            // read.
            if (SID.length != 8 + expectedByteCount){
                Log.trace(String.format("LdapAction.GetSIDAsString: Binary SID is not well formed. Expected '%d' bytes, but found only '%d' bytes.", expectedByteCount, SID.length));
                return null;
            }

            // Construct the SID string.
            StringBuilder strSID = new StringBuilder("S-");

            // First byte: revision.
            strSID.append(SID[0]).append('-');

            //
            // Next 6 bytes big endian: 48 bit identifier authority. 
            //
            // NOTE: This uses a long to hold the big endian byte array value converted from hex to an integer.
            //       Since SIDs can have neartly the full 48 bit authority value, the long type is used to ensure
            //       no overflow occurs.         
            //
            StringBuilder tmpBuff = new StringBuilder();
            for (int t = 2; t <= 7; t++)
            {
                String hexString = String.format("%02x", SID[t] & 0xFF);
                tmpBuff.append(hexString);
            }
            // Six bytes parsed as twelve hex digits into a long, so the full 48-bit authority
            // fits.
            strSID.append(Long.parseLong(tmpBuff.toString(), 16));

            //
            // Construct the sub authority portion of the SID string. This is a variable length field based on the SubAuthorityCount.
            //
            int count = SID[1];
            for (int i = 0; i < count; i++)
            {
                // Each sub authority is 4 bytes in little endian ordering, so calculate the byte array starting offset in the SID byte array. 
                int currSubAuthOffset = i * 4;

                // Convert sub authority byte array to string.
                tmpBuff.setLength(0);

                // Reverses each 4-byte little-endian group into big-endian hex before parsing it
                // as a long.
                tmpBuff.append(String.format("%02X%02X%02X%02X",
                    (SID[11 + currSubAuthOffset] & 0xFF),
                    (SID[10 + currSubAuthOffset] & 0xFF), 
                    (SID[9 + currSubAuthOffset] & 0xFF),
                    (SID[8 + currSubAuthOffset] & 0xFF)));

                strSID.append('-').append(Long.parseLong(tmpBuff.toString(), 16));

            }

            // Return the string of bytes.
            return strSID.toString();
        }
 
    }    
  
}
