/*
 * Turns Broker, Agent, CBP and stack events into single-line text records written through log4j.
 * Each logging method in the nested classes BrokerAgentLogging, CbpLogging and StackLogging builds
 * its argument list and passes a printf-style pattern to BrokerAgentEventsLog.TraceMsg. While
 * building the list it turns blanks into empty fields, byte arrays into hex and int arrays into
 * comma lists. TraceMsg formats the pattern and logs the result at TRACE on the logger held by
 * that nested class. Every record starts with a marker from TracePrefixString, then a comma, then
 * '#'-separated tokens that include an event name. The only shared state is the three static final
 * loggers created when their classes initialize, so callers need no set-up and no call order.
 */
package com.pelvaro.cds.common;

import java.util.Date;
import java.util.UUID;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Serves only as a namespace for the nested types below. It declares no fields or methods of its
 * own.
 */
public class BrokerAndAgentAuditLogging
{
    // Trace Prefix Enumeration.
    public static enum TracePrefix
    {
        /**
         * Maps to "###". Each BrokerAgentLogging method uses this constant for its records.
         */
        AgentTracePrefix,
        /**
         * Maps to "*#*#". Every StackLogging method without a TracePrefix parameter uses it, while
         * the others take the prefix from their caller.
         */
        StackTracePrefix,
        /**
         * No method in this file selects this constant itself. It reaches a record only when a
         * caller passes it to a CbpLogging or StackLogging method that takes a TracePrefix.
         */
        BrokerStackPrefix,
    }
    
    //
    // Returns various TracePrefixStrings.
    //    
    public static class TracePrefixString
    {
        // Helper method that returns the string for the specified trace prefix.
        public static String retrieveTracePrefix(TracePrefix tp)
        {
            // Starts as null and stays null only for a constant with no case below. Such a value
            // would then appear as the text "null" at the start of the record, because %s prints a
            // null argument that way.
            String result = null;
            
            // Switching on a null enum throws NullPointerException before any case runs. This call
            // happens while the caller builds TraceMsg's arguments, outside TraceMsg's try, so the
            // exception reaches the code that called the logging method.
            switch (tp)
            {
            case AgentTracePrefix:
                result = "###";
                break;
                
            case StackTracePrefix:
                result = "*#*#";
                break;
                
            case BrokerStackPrefix:
                result = "$$$$$$";
                break;
            }
            
            // For example, AgentTracePrefix gives "###", so LogServiceStart writes
            // "###,BrokerAgent.ServiceStart". Two of the three markers are made of '#' characters,
            // so a reader of the log must cut the text up to the first comma before splitting the
            // rest on '#'. Otherwise the marker itself yields empty tokens.
            return result;
        }
    }

    //
    // Wrapper class around the log4j logger.
    //
    public static class BrokerAgentEventsLog
    {
        /**
         * Assigned once in the constructor and never reassigned. Both the normal output and the
         * error output of every method below go to this one logger.
         */
        private Logger logger = null;

        // Returns a new event logger for the given name.
        public static BrokerAgentEventsLog getLogger(String loggerName)
        {
            // Builds a new wrapper on each call. log4j's Logger.getLogger returns the same Logger
            // for the same name, so wrappers created with one name share its level and appenders.
            return new BrokerAgentEventsLog(loggerName);
        }

        /**
         * Private, so instances come only through getLogger.
         */
        private BrokerAgentEventsLog(String loggerName)
        {
            // The names used in this file are dotted hierarchies such as
            // "com.pelvaro.cds.common.BrokerAndAgentAuditLogging.StackLogging". A level set on a
            // parent name like "com.pelvaro.cds.common" therefore also applies here unless a more
            // specific setting overrides it.
            logger = Logger.getLogger(loggerName);
        }

        // Log an entry or exit routine.
        public void TraceEntryExit(String message, Object... parameters)
        {
            // The try covers only formatting and logging inside this method. Exceptions raised
            // while the caller evaluates the arguments are thrown before this point and are not
            // caught here, for example toString() on a null UUID or retrieveTracePrefix(null).
            try
            {                
                // String.format runs before log4j checks whether TRACE is enabled, so the full
                // text is built even when the record is then dropped. A pattern with no
                // conversions and no parameters comes back unchanged.
                logger.trace(String.format(message, parameters));
            }
            catch (Exception e)
            {
                // Any formatting failure ends here instead of reaching the caller: a null pattern,
                // too few arguments (MissingFormatArgumentException) or a mismatched conversion
                // such as %d given a boolean (IllegalFormatConversionException). The intended
                // record is lost, and an ERROR entry carrying the stack trace is written in its
                // place.
                logger.error("TraceEntryExit Exception", e);
            }
        }

        // Log tracing information.
        public void TraceMsg(String message, Object... parameters)
        {
            try
            {
                // Every logging method in this file funnels through this line, so each record is a
                // TRACE event. It is written only when the effective level of the logger named in
                // the calling nested class allows TRACE.
                logger.trace(String.format(message, parameters));
            }
            catch (Exception e)
            {
                // The failure is reported at ERROR, which passes most level settings that TRACE
                // does not. A broken pattern can therefore show up in a log where the records
                // themselves never appear.
                logger.error("TraceMsg Exception", e);
            }
        }

        // Log an error.
        public void TraceErr(String message, Object... parameters)
        {
            try
            {
                // Logs the formatted text at ERROR rather than TRACE. If formatting fails, the
                // catch below writes a generic ERROR entry with the stack trace instead of this
                // message.
                logger.error(String.format(message, parameters));
            }
            catch (Exception e)
            {
                // The generic text names the method, so a failed TraceErr can be told apart from a
                // failed TraceMsg or DebugMsg in the same log.
                logger.error("TraceErr Exception", e);
            }
        }

        // Log debug information.
        public void DebugMsg(String message, Object... parameters)
        {
            try
            {
                // Logs at DEBUG, one step coarser than the TRACE used by TraceMsg, so this output
                // appears under a DEBUG or finer setting.
                logger.debug(String.format(message, parameters));
            }
            catch (Exception e)
            {
                // Same handling as the other wrappers. The message is lost and the exception is
                // logged at ERROR under "DebugMsg Exception".
                logger.error("DebugMsg Exception", e);
            }
        }
    }
    
    //
    // Contains logging methods for Broker and Agent Service operations.
    //
    public static class BrokerAgentLogging
    {
        /**
         * The logger name is the outer class's canonical name plus this class's simple name,
         * "com.pelvaro.cds.common.BrokerAndAgentAuditLogging.BrokerAgentLogging", so the log4j
         * configuration can give these records their own level. Throughout the methods,
         * StringUtils.defaultIfBlank turns null, "" and whitespace-only text into the default, so
         * "  " becomes an empty field. Arguments passed without it keep blanks as they are, and a
         * null prints as "null", or as "false" under %b.
         */
        private static final BrokerAgentEventsLog Log = BrokerAgentEventsLog.getLogger(
            BrokerAndAgentAuditLogging.class.getCanonicalName() + "." + BrokerAgentLogging.class.getSimpleName());       
        
        // Logs BrokerAgent High Availability Enter.
        public static void LogHighAvailabilityEnter(TimeSpan registrationTimeout,
            Date firstRegistrationAttemptTime,
            long ticks,
            String computerName)
        {
            // registrationTimeout gets no null check: its toString() runs while the arguments are
            // built, so a null throws NullPointerException to the caller. A null
            // firstRegistrationAttemptTime prints "<UNKNOWN>"; otherwise Date.toString renders the
            // time in the default time zone. ticks prints as a plain signed decimal through %d, so
            // -1 appears as "-1".
            Log.TraceMsg(
                "%s,BrokerAgent.HighAvailabilityEnter#%s#%s#%d#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                registrationTimeout.toString(),
                ((firstRegistrationAttemptTime != null) ? firstRegistrationAttemptTime.toString() : "<UNKNOWN>"),
                ticks,
                StringUtils.defaultIfBlank(computerName, ""));
        }
  
        // Logs BrokerAgent High Availability Exit.
        public static void LogHighAvailabilityExit(TimeSpan registrationTimeout,
            long ticks,
            String computerName)
        {
            // As with the Enter record, registrationTimeout.toString() throws on null before
            // TraceMsg is reached. For example, ticks 500 with a null computerName makes the
            // record end "#500#", with an empty last field.
            Log.TraceMsg("%s,BrokerAgent.HighAvailabilityExit#%s#%d#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                registrationTimeout.toString(),
                ticks,
                StringUtils.defaultIfBlank(computerName, ""));
        }

        // Logs BrokerAgent discovering a new, good controller to register with.
        public static void LogDiscoveredController(String machineName,
            String ipAddress,
            boolean isIpv6)
        {
            // For example, ("host1", "  ", true) produces
            // "###,BrokerAgent.Controller.Good#host1##true". The blank address becomes an empty
            // field, so the flag still sits in the third field after the event name.
            Log.TraceMsg("%s,BrokerAgent.Controller.Good#%s#%s#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(machineName, ""),
                StringUtils.defaultIfBlank(ipAddress, ""),
                isIpv6);
        }

        // Logs bad controller discovered by BrokerAgent.
        public static void LogDiscoveredBadController(String messagePassedUp,
            boolean isIpv6)
        {
            // Only two fields follow the event name here: the passed-up message and the
            // address-family flag printed by %b as "true" or "false".
            Log.TraceMsg("%s,BrokerAgent.Controller.Bad#%s#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(messagePassedUp, ""),
                isIpv6);
        }

        // Logs an attempt for a VDA to register to the Broker.
        public static void LogAgentRegisterAttempt(String workerId,
            String registrationReason,
            String urlAddress,
            String binding,
            String contract)
        {
            // Each of the five text fields becomes at least an empty string, so a null argument
            // never removes a field position. For example, all nulls give
            // "###,BrokerAgent.Register.Attempt#####".
            Log.TraceMsg("%s,BrokerAgent.Register.Attempt#%s#%s#%s#%s#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(workerId, ""),
                StringUtils.defaultIfBlank(registrationReason, ""),
                StringUtils.defaultIfBlank(urlAddress, ""),
                StringUtils.defaultIfBlank(binding, ""),
                StringUtils.defaultIfBlank(contract, ""));
        }

        // Logs an agent aborting an attempt to register to the Broker.
        public static void LogAgentRegisterAttemptAbort(String messagePassedUp,
            String abortReason,
            String managerState,
            String registerState)
        {
            // Fields follow the parameter order. For example, (null, "timeout", "A", "B") gives
            // "###,BrokerAgent.Register.AttemptAbort##timeout#A#B".
            Log.TraceMsg("%s,BrokerAgent.Register.AttemptAbort#%s#%s#%s#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(messagePassedUp, ""),
                StringUtils.defaultIfBlank(abortReason, ""),
                StringUtils.defaultIfBlank(managerState, ""),
                StringUtils.defaultIfBlank(registerState, ""));
        }

        // Logs a failed register attempt by an agent.
        public static void LogAgentFailedRegisterAttempt(String vdaSid,
            String hostName,
            String ipAddress,
            String exceptionType,
            String reason)
        {
            // Fields follow the parameter order, with reason last. After cutting the text at the
            // first comma and splitting on '#', the event name is token 0 and reason is token 5.
            Log.TraceMsg("%s,BrokerAgent.Register.AttemptFailed#%s#%s#%s#%s#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(vdaSid, ""),
                StringUtils.defaultIfBlank(hostName, ""),
                StringUtils.defaultIfBlank(ipAddress, ""),
                StringUtils.defaultIfBlank(exceptionType, ""),
                StringUtils.defaultIfBlank(reason, ""));
        }
        
        // Logs results of a policy evaluation.
        public static void LogPolicyEvaluation(boolean result,
            boolean ignored,
            String dllName)
        {
            // dllName is the only field here left exactly as given. For example, (true, false,
            // null) gives "###,BrokerAgent.PolicyEvaluation#true#false#null".
            Log.TraceMsg("%s,BrokerAgent.PolicyEvaluation#%b#%b#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                result,
                ignored,
                dllName);
        }
        
        // Logs a BrokerAgent service start.
        public static void LogServiceStart()
        {
            // Fixed record with no fields, always "###,BrokerAgent.ServiceStart". String.format
            // still runs and only fills in the marker.
            Log.TraceMsg("%s,BrokerAgent.ServiceStart",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix));
        }
        
        // Logs a BrokerAgent service stop.
        public static void LogServiceStop()
        {
            // Counterpart of ServiceStart, writing "###,BrokerAgent.ServiceStop". Neither record
            // has a '#' after the event name, so anything that reads these records must accept
            // zero fields.
            Log.TraceMsg("%s,BrokerAgent.ServiceStop",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix));
        }

        // Logs AppCache Removal.
        public static void LogAppCacheRemoval(String browserName)
        {
            // A null or blank browser name prints as the marker "<NO BROWSER NAME>" rather than an
            // empty field. For example, null gives "###,BrokerAgent.AppCache.Remove#<NO BROWSER
            // NAME>".
            Log.TraceMsg("%s,BrokerAgent.AppCache.Remove#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix), 
                    StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"));
        }
        
        // Logs AppCache Addition.
        public static void LogAppCacheAddition(String browserName, String accountName)
        {
            // The browser name gets the "<NO BROWSER NAME>" default, but accountName is printed as
            // passed. So ("b1", null) gives "###,BrokerAgent.AppCache.Add#b1#null".
            Log.TraceMsg("%s,BrokerAgent.AppCache.Add#%s#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),
                accountName);
        }
        
        // Logs AppCache Update.
        public static void LogAppCacheUpdate(String browserName, String accountName)
        {
            // Same field layout as AppCache.Add. The two records differ only in the event token
            // "AppCache.Update".
            Log.TraceMsg("%s,BrokerAgent.AppCache.Update#%s#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),
                accountName);        
        }
        
        // Logs AppCache Hit.
        public static void LogAppCacheHit(String browserName, String accountName)
        {
            // A hit records the account name, while the miss record below carries the browser name
            // alone.
            Log.TraceMsg("%s,BrokerAgent.AppCache.Hit#%s#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),
                accountName);      
        }
        
        // Logs AppCache Miss.
        public static void LogAppCacheMiss(String browserName)
        {
            // One field only. The "<NO BROWSER NAME>" default is applied as in the other AppCache
            // records.
            Log.TraceMsg("%s,BrokerAgent.AppCache.Miss#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),                
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"));
        }
        
        // Logs AppIconsCache data addition.
        public static void LogIconsCacheAdd(UUID appGuid, String appDataFilePath, int iconsCount, boolean success)
        {
            // appGuid is passed as the UUID object rather than via toString(), so a null prints
            // "null" instead of throwing. For example, (someGuid, "", 3, true) gives a record
            // ending "##3#true", with the blank path as an empty field.
            Log.TraceMsg("%s,BrokerAgent.IconsCache.Add#%s#%s#%d#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                appGuid, StringUtils.defaultIfBlank(appDataFilePath, ""), iconsCount, success);
        }
        
        // Logs AppIconsCache data cleanup.
        public static void LogIconsCacheCleanup(String appGuid, String appDataFilePath,
            String appDataDirPath, int deleteErrors, boolean success)
        {
            // appGuid is a String here and printed as given. The event token is
            // "BrokerAgent.IconsCache.Remove", not "Cleanup", so log searches must use that token.
            Log.TraceMsg("%s,BrokerAgent.IconsCache.Remove#%s#%s#%s#%d#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                appGuid, StringUtils.defaultIfBlank(appDataFilePath, ""), 
                StringUtils.defaultIfBlank(appDataDirPath, ""), deleteErrors, success);
        }
        
        // Logs that a Broker Agent plugin is loaded.
        public static void LogPluginLoaded(String pluginPath, String pluginName)
        {
            // Path comes first, then name. Both are blank-normalized, so a plugin with neither
            // gives "###,BrokerAgent.PluginLoaded##".
            Log.TraceMsg("%s,BrokerAgent.PluginLoaded#%s#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(pluginPath, ""), StringUtils.defaultIfBlank(pluginName, ""));
        }
        
        // Logs that Broker Agent has added a Channel Factory to the Channel Factory Cache.
        public static void LogChannelFactoryCacheAdd(String cacheKey)
        {
            // First of five channel-factory-cache records that share one layout: marker, event
            // token, cache key. Only the last part of the event token differs: Add, Remove, Hit,
            // Miss or NotCached.
            Log.TraceMsg("%s,BrokerAgent.ChannelFactoryCache.Add#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(cacheKey, ""));
        }
        
        // Logs that Broker Agent has removed a Channel Factory from the Channel Factory Cache.
        public static void LogChannelFactoryCacheRemove(String cacheKey)
        {
            // Same layout as the Add record. A null key gives
            // "###,BrokerAgent.ChannelFactoryCache.Remove#".
            Log.TraceMsg("%s,BrokerAgent.ChannelFactoryCache.Remove#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(cacheKey, ""));
        }
        
        // Logs that Broker Agent has resolved a Channel Factory from the Channel Factory Cache.
        public static void LogChannelFactoryCacheHit(String cacheKey)
        {
            // Resolution success. Pairs with the Miss record below for the same key.
            Log.TraceMsg("%s,BrokerAgent.ChannelFactoryCache.Hit#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(cacheKey, ""));
        }
        
        // Logs that Broker Agent was unable to resolve a Channel Factory from the Channel Factory Cache.
        public static void LogChannelFactoryCacheMiss(String cacheKey)
        {
            // Resolution failure for the key. The key is blank-normalized like the rest of the
            // cache records.
            Log.TraceMsg("%s,BrokerAgent.ChannelFactoryCache.Miss#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(cacheKey, ""));
        }
        
        // Logs that Broker Agent determined that a Channel Factory is not stored in the Channel Factory Cache.
        public static void LogChannelFactoryNotCached(String cacheKey)
        {
            // The event token's last part is "NotCached", as distinct from "Miss", so the two
            // outcomes can be counted separately.
            Log.TraceMsg("%s,BrokerAgent.ChannelFactoryCache.NotCached#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                StringUtils.defaultIfBlank(cacheKey, ""));
        }
                
        // Logs that Broker Agent is removing items from the Launch Store.
        public static void LogLaunchStoreRemove(UUID cleanupSessionKey, int removeCount)
        {
            // cleanupSessionKey goes in as the UUID object, so null prints "null" without
            // throwing. removeCount prints as a decimal, so nothing removed shows "#0".
            Log.TraceMsg("%s,BrokerAgent.LaunchStore.Remove#%s#%d",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix), 
                cleanupSessionKey,
                removeCount);
        }
        
        // Logs that Broker Agent is attempting to re-use a session key.
        public static void LogLaunchStoreReUseAttempt(UUID reuseSessionKey)
        {
            // toString() is called on the key while the arguments are built, so a null key throws
            // NullPointerException to the caller. A non-null key prints in UUID's 36-character
            // 8-4-4-4-12 hex form.
            Log.TraceMsg("%s,BrokerAgent.LaunchStore.ReUseAttempt#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                reuseSessionKey.toString());
        }

        // Logs that Broker Agent is attempting to use an expired session key.
        public static void LogLaunchStoreExpiredUseAttempt(UUID expiredSessionKey)
        {
            // Same rule as ReUseAttempt: a null expiredSessionKey throws before TraceMsg runs.
            Log.TraceMsg("%s,BrokerAgent.LaunchStore.ExpiredUseAttempt#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                expiredSessionKey.toString());
        }

        // Logs that Broker Agent has added a new key to the Launch Store.
        public static void LogLaunchStoreAdd(UUID sessionKey)
        {
            // Same non-null requirement on sessionKey, because of the toString() call.
            Log.TraceMsg("%s,BrokerAgent.LaunchStore.Add#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                sessionKey.toString());
        }

        // Logs that Broker Agent has canceled the LaunchStore entry for a session key.
        public static void LogLaunchStoreCancel(UUID canceledSessionKey)
        {
            // canceledSessionKey must be non-null for the same reason.
            Log.TraceMsg("%s,BrokerAgent.LaunchStore.Cancel#%s",
                TracePrefixString.retrieveTracePrefix(TracePrefix.AgentTracePrefix),
                canceledSessionKey.toString());
        }                     
    }
    
    //
    // Contains logging methods for Broker and Agent CBP operations.
    //
    public static class CbpLogging
    {
        /**
         * Uses its own logger name ending in ".CbpLogging", so CBP records can be enabled or
         * silenced independently of the agent and stack groups.
         */
        private static final BrokerAgentEventsLog Log = BrokerAgentEventsLog.getLogger(
            BrokerAndAgentAuditLogging.class.getCanonicalName() + "." + CbpLogging.class.getSimpleName());
    
        // Logs Session Manager Send Message.
        public static void LogCbpSessionSendMessage(TracePrefix tracePrefix,
            String agentName,
            UUID stackSessionKey,
            String title,
            String messageToUser,
            String messageBoxStyle,  
            boolean result,
            String qualifyingDetails)
        {
            // In CBP records the agent name comes before the event token, and the marker is chosen
            // by the caller. stackSessionKey.toString() throws on null before TraceMsg is reached.
            // qualifyingDetails is printed as given.
            Log.TraceMsg("%s,%s#Cbp.ISessionManager.SendMessage#%s#%s#%s#%s#%b#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentName, ""),
                stackSessionKey.toString(),
                StringUtils.defaultIfBlank(title, ""),
                StringUtils.defaultIfBlank(messageToUser, ""),
                StringUtils.defaultIfBlank(messageBoxStyle, ""),
                result,
                qualifyingDetails);
        }
        
        // Logs reboot.
        public static void LogCbpReboot(TracePrefix tracePrefix,
            String agentName,
            boolean result)
        {
            // For example, (TracePrefix.BrokerStackPrefix, "vda1", true) gives
            // "$$$$$$,vda1#Cbp.ISessionManager.Reboot#true".
            Log.TraceMsg("%s,%s#Cbp.ISessionManager.Reboot#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentName, ""),
                result);
        }
        
        // Logs session logoff.
        public static void LogCbpSessionLogoff(TracePrefix tracePrefix,
            String agentName,
            UUID stackSessionKey,
            boolean sessionPreparationResult,
            String sessionPreparationState)
        {
            // stackSessionKey must be non-null because of toString(). sessionPreparationState is
            // the only unnormalized field and closes the record.
            Log.TraceMsg("%s,%s#Cbp.ISessionManager.Logoff#%s#%b#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentName, ""),
                stackSessionKey.toString(),
                sessionPreparationResult,
                sessionPreparationState);
        }
        
        // Logs session disconnect.
        public static void LogCbpSessionDisconnect(TracePrefix tracePrefix,
            String agentName,
            UUID stackSessionKey,
            boolean sessionPreparationResult,
            String sessionPreparationState)
        {
            // Same layout as the Logoff record. Only the event token
            // "Cbp.ISessionManager.Disconnect" differs.
            Log.TraceMsg("%s,%s#Cbp.ISessionManager.Disconnect#%s#%b#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentName, ""),
                stackSessionKey.toString(),
                sessionPreparationResult,
                sessionPreparationState);
        }
        
        // Logs attempt to execute commands.
        public static void LogCbpExecuteCommands(TracePrefix tracePrefix,
            String agentName,
            String agentBrandingName,
            boolean result)
        {
            // The agent name precedes the event token, and the branding name is the first field
            // after it, followed by the result flag.
            Log.TraceMsg("%s,%s#Cbp.ISessionManager.ExecuteCommands#%s#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentName, ""),
                StringUtils.defaultIfBlank(agentBrandingName, ""),
                result);
        }        
        
        // Logs CBP PrepareSession.
        public static void LogCbpPrepareSession(TracePrefix tracePrefix, 
            String agentVersion,
            String sessionBrokeringMode,
            String agentName,
            String stackSessionKey,
            byte[] ticketHash,
            byte[] launchRefHash,
            String connectionResult,
            boolean isSessionSharingReconnect,
            boolean isSessionSharingAppLaunch,
            String connectionProtocol,            
            String userDomain,
            String userName,
            String browserName,
            String resourceType,
            String prepareSessionState,
            String logonInfo,
            boolean isAnonymous)
        {
            // Output order differs from parameter order. After the event token come the stack key,
            // connection result, the two sharing flags, protocol, domain, user, prepare state, the
            // two hashes, browser, resource type, logon info and the anonymous flag. The stack key
            // is a String printed as given. printHexBinary writes two upper-case hex digits per
            // byte, so {0x0A, (byte)0xFF} becomes "0AFF". A null or empty array leaves the field
            // empty. The 18 conversions match the 18 arguments, so any added field needs both a
            // conversion and an argument in the same position.
            Log.TraceMsg(
                "%s,%s#%s#%s#Cbp.ILaunch.PrepareSession#%s#%s#%b#%b#%s#%s#%s#%s#%s#%s#%s#%s#%s#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentVersion, ""),
                StringUtils.defaultIfBlank(sessionBrokeringMode, ""),
                StringUtils.defaultIfBlank(agentName, ""),               
                stackSessionKey,
                StringUtils.defaultIfBlank(connectionResult, ""),
                isSessionSharingReconnect,
                isSessionSharingAppLaunch,
                StringUtils.defaultIfBlank(connectionProtocol, ""),
                StringUtils.defaultIfBlank(userDomain, ""),
                StringUtils.defaultIfBlank(userName, ""),
                StringUtils.defaultIfBlank(prepareSessionState, ""),
                (ticketHash != null ? DatatypeConverter.printHexBinary(ticketHash) : ""),
                (launchRefHash != null ? DatatypeConverter.printHexBinary(launchRefHash) : ""),
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),
                StringUtils.defaultIfBlank(resourceType, ""),
                StringUtils.defaultIfBlank(logonInfo, ""),
                isAnonymous);
        }
        
        // Logs CBP CancelLaunch.
        public static void LogCbpCancelLaunch(TracePrefix tracePrefix,
            String agentVersion,
            String sessionBrokeringMode,
            String agentName,
            String connectionResult,
            boolean cancelLaunchResult)
        {
            // Version, brokering mode and agent name all come before the event token. Only the
            // connection result and the cancel flag follow it.
            Log.TraceMsg("%s,%s#%s#%s#Cbp.ILaunch.CancelLaunch#%s#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentVersion, ""),
                StringUtils.defaultIfBlank(sessionBrokeringMode, ""),
                StringUtils.defaultIfBlank(agentName, ""),                
                StringUtils.defaultIfBlank(connectionResult, ""),
                cancelLaunchResult);
        }
        
        // Logs CBP PrepareAppSession.
        public static void LogCbpPrepareAppSession(TracePrefix tracePrefix,
            String agentVersion,
            String sessionBrokeringMode,
            String agentName,
            String prepareAppSessionState)
        {
            // Same three leading tokens as CancelLaunch, with the prepare-app state as the single
            // field after the event token.
            Log.TraceMsg("%s,%s#%s#%s#Cbp.ILaunch.PrepareAppSession#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentVersion, ""),
                StringUtils.defaultIfBlank(sessionBrokeringMode, ""),
                StringUtils.defaultIfBlank(agentName, ""),
                StringUtils.defaultIfBlank(prepareAppSessionState, ""));
        }
        
        // Logs CBP Validate.
        public static void LogCbpValidate(TracePrefix tracePrefix,
            String agentVersion,
            String sessionBrokeringMode,
            String agentName,
            UUID applicationSessionKey,
            byte[] ticketHash,
            byte[] launchRefHash,
            String connectionResult,
            String connectionProtocol,            
            String browserName,
            String clientAddr,
            String clientAddrInfo,
            String clientHardwareId,
            String clientName,
            int rdsCalId,            
            String userSid,
            String validateResult)
        {
            // Fields after the event token: application key, connection result, protocol, ticket
            // hash, launch-ref hash, browser, client address, address info, hardware id, client
            // name, RDS CAL id, user SID and result. The hardware id is a String printed as given,
            // while rdsCalId uses %d. applicationSessionKey.toString() throws on null before
            // TraceMsg runs.
            Log.TraceMsg(
                "%s,%s#%s#%s#Cbp.ITicketing.Validate#%s#%s#%s#%s#%s#%s#%s#%s#%s#%s#%d#%s#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentVersion, ""),
                StringUtils.defaultIfBlank(sessionBrokeringMode, ""),
                StringUtils.defaultIfBlank(agentName, ""),               
                applicationSessionKey.toString(),
                StringUtils.defaultIfBlank(connectionResult, ""),                
                StringUtils.defaultIfBlank(connectionProtocol, ""),                
                (ticketHash != null ? DatatypeConverter.printHexBinary(ticketHash) : ""),
                (launchRefHash != null ? DatatypeConverter.printHexBinary(launchRefHash) : ""),
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),
                StringUtils.defaultIfBlank(clientAddr, ""),
                StringUtils.defaultIfBlank(clientAddrInfo, ""),
                clientHardwareId,
                StringUtils.defaultIfBlank(clientName, ""),
                rdsCalId,
                StringUtils.defaultIfBlank(userSid, ""),
                StringUtils.defaultIfBlank(validateResult, ""));
        }
        
        // Logs CBP ValidateApp.
        public static void LogCbpValidateApp(TracePrefix tracePrefix,
            String agentVersion,
            String sessionBrokeringMode,
            String agentName,
            String browserName,
            boolean isSessionSharingAppLaunch,
            boolean isAppPublished,
            String validateResult)
        {
            // After the event token come the browser (with the "<NO BROWSER NAME>" default), two
            // flags printed by %b, and the validate result.
            Log.TraceMsg("%s,%s#%s#%s#Cbp.ITicketing.ValidateApp#%s#%b#%b#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix), 
                StringUtils.defaultIfBlank(agentVersion, ""),
                StringUtils.defaultIfBlank(sessionBrokeringMode, ""),
                StringUtils.defaultIfBlank(agentName, ""), 
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),
                isSessionSharingAppLaunch,
                isAppPublished,
                StringUtils.defaultIfBlank(validateResult, ""));            
        }
                 
        // Logs CBP Test.
        public static void LogCbpTest(TracePrefix tracePrefix,
            String agentName,
            boolean testResult)
        {
            // The shortest CBP record: marker, agent name, event token and the test result flag.
            Log.TraceMsg("%s,%s#Cbp.IQueryAgent.Test#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix), 
                StringUtils.defaultIfBlank(agentName, ""),
                testResult);
        }
        
        // Logs CBP QueryAllSessions.
        public static void LogCbpQueryAllSessions(TracePrefix tracePrefix,
            String agentName,
            boolean queryResult,
            String queryState,
            int returnedAllSessionsCount,
            long sequenceNumber,
            String allSessions)
        {
            // queryState is printed as given. The returned count is an int and sequenceNumber is a
            // long, and both print as plain decimals. The session list closes the record, so any
            // '#' inside it falls after every fixed field.
            Log.TraceMsg("%s,%s#Cbp.IQueryAgent.QueryAllSessions#%b#%s#%d#%d#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentName, ""),
                queryResult,
                queryState,
                returnedAllSessionsCount,
                sequenceNumber,
                StringUtils.defaultIfBlank(allSessions, ""));
        }
               
        // Logs CBP QueryUsers.
        public static void LogCbpQueryUsers(TracePrefix tracePrefix,
            String agentName,
            boolean queryResult,
            String queryState)
       {
           // Same leading layout as QueryAllSessions without the counts. queryState is again left
           // unnormalized.
           Log.TraceMsg("%s,%s#Cbp.IQueryAgent.QueryUsers#%b#%s",
               TracePrefixString.retrieveTracePrefix(tracePrefix),
               StringUtils.defaultIfBlank(agentName, ""),
               queryResult,
               queryState);
       }
        
        // Logs CBP QueryStartMenuShortcutIcon.
        public static void LogCbpQueryStartMenuShortcutIcon(TracePrefix tracePrefix,
            String agentName,
            boolean queryResult,
            String shortcutName,
            boolean shortcutExists,
            long iconDataLength)
        {
            // iconDataLength is a long printed in decimal, so a missing icon reported as zero
            // bytes shows "#0" as the last field.
            Log.TraceMsg("%s,%s#Cbp.IQueryAgent.QueryStartMenuShortcutIcon#%b#%s#%b#%d",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentName, ""),
                queryResult,
                StringUtils.defaultIfBlank(shortcutName, ""),
                shortcutExists,                
                iconDataLength);
        }
        
        // Logs CBP QueryAllFtas.
        public static void LogCbpQueryAllFtas(TracePrefix tracePrefix,
            String agentName,
            boolean queryResult,
            int returnedAllFtaCount)
        {
            // Result flag, then the count of returned entries as a decimal.
            Log.TraceMsg("%s,%s#Cbp.IQueryAgent.QueryAllFtas#%b#%d",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentName, ""),
                queryResult,
                returnedAllFtaCount);
        }
        
        // Logs CBP QueryAllStartMenuShortcuts.
        public static void LogCbpQueryAllStartMenuShortcuts(TracePrefix tracePrefix,
            String agentName,
            boolean queryResult, 
            int returnedAllStartShortcutsCount)
        {
            // Same shape as QueryAllFtas, with the start-menu shortcut count in place of the FTA
            // count.
            Log.TraceMsg("%s,%s#Cbp.IQueryAgent.QueryAllStartMenuShortcuts#%b#%d",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentName, ""),
                queryResult,
                returnedAllStartShortcutsCount);    
        }
        
        // Logs CBP Get.
        public static void LogCbpGet(TracePrefix tracePrefix,
            String agentName,            
            String cbpRequest,
            String cbpRequestData,
            boolean result,
            String dynamicData)
        {
            // The three text fields are wrapped in brackets to show where each starts and ends,
            // and the result follows a comma instead of '#'. Output order is request, request
            // data, dynamic data, result, though dynamicData is the last parameter. For example,
            // ("a1", "r", "", true, null) gives "...,a1#Cbp.IDynamicDataQuery.Get#[r]#[]#[],true".
            Log.TraceMsg("%s,%s#Cbp.IDynamicDataQuery.Get#[%s]#[%s]#[%s],%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix), 
                StringUtils.defaultIfBlank(agentName, ""),                
                StringUtils.defaultIfBlank(cbpRequest, ""),
                StringUtils.defaultIfBlank(cbpRequestData, ""),
                StringUtils.defaultIfBlank(dynamicData, ""),
                result);        
        }
        
        // Logs CBP NotifySessionEvent.X.
        public static void LogCbpNotifySessionEvent(TracePrefix tracePrefix,
            String cbpNotification,
            String sessionBrokeringMode,
            String agentVersion,            
            String agentName,
            UUID ticketedSessionKey,
            long sequenceNumber,
            String connectedUserSid,
            String reasonString,
            boolean invokeNotifySessionEventXResult,
            boolean notificationValidWasCalculated,
            boolean notificationValid)
        {
            // The event token is built from cbpNotification, so "Logon" yields
            // "Cbp.INotifyBroker.Logon", and a blank value leaves "Cbp.INotifyBroker." with a
            // trailing dot. Brokering mode and agent name precede the token, and agentVersion is
            // the first field after it. ticketedSessionKey goes in as an object, so null prints
            // "null".
            Log.TraceMsg("%s,%s#%s#Cbp.INotifyBroker.%s#%s#%s#%d#%s#%s#%b#%b#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(sessionBrokeringMode, ""),
                StringUtils.defaultIfBlank(agentName, ""),
                StringUtils.defaultIfBlank(cbpNotification, ""),
                StringUtils.defaultIfBlank(agentVersion, ""),
                ticketedSessionKey,
                sequenceNumber,                
                StringUtils.defaultIfBlank(connectedUserSid, ""),
                StringUtils.defaultIfBlank(reasonString, ""),
                invokeNotifySessionEventXResult,
                notificationValidWasCalculated, 
                notificationValid);
        }
        
        // Logs CBP NotifyListenerStateChange.
        public static void LogCbpNotifyListenerStateChange(TracePrefix tracePrefix,                  
            String sessionBrokeringMode,
            String agentVersion,            
            String agentName,
            String protocol,
            String listeningState,
            boolean invokeNotifyListenerStateChangeResult,            
            boolean notificationValid)   
        {
            // Brokering mode and agent name precede the fixed event token. Version, protocol and
            // listening state follow it, then the two flags.
            Log.TraceMsg("%s,%s#%s#Cbp.INotifyBroker.ListenerStateChange#%s#%s#%s#%b#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(sessionBrokeringMode, ""),
                StringUtils.defaultIfBlank(agentName, ""),
                StringUtils.defaultIfBlank(agentVersion, ""),
                StringUtils.defaultIfBlank(protocol, ""),                
                StringUtils.defaultIfBlank(listeningState, ""),
                invokeNotifyListenerStateChangeResult,
                notificationValid);
        }
        
        // Logs CBP NotifyConnectEvent.
        public static void LogCbpNotifyConnectEvent(TracePrefix tracePrefix,                  
            String sessionBrokeringMode,
            String agentVersion,            
            String agentName,
            String protocol,
            boolean invokeNotifyConnectEventResult,
            boolean notificationValid)
        {
            // Same leading layout as ListenerStateChange, with no listening-state field.
            Log.TraceMsg("%s,%s#%s#Cbp.INotifyBroker.ConnectEvent#%s#%s#%b#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(sessionBrokeringMode, ""),
                StringUtils.defaultIfBlank(agentName, ""),
                StringUtils.defaultIfBlank(agentVersion, ""),
                StringUtils.defaultIfBlank(protocol, ""),                        
                invokeNotifyConnectEventResult,
                notificationValid);
        }
        
        // Logs CBP NotifyUserToken.X.
        public static void LogCbpNotifyUserToken(TracePrefix tracePrefix,                  
            String sessionBrokeringMode,
            String agentVersion,            
            String agentName,
            UUID ticketedSessionKey,
            long sequenceNumber,
            String userSid,          
            boolean invokeNotifyUserTokenXResult,
            boolean notificationValidWasCalculated,
            boolean notificationValid)        
        {
            // The event token is "UserNotify". Unlike the session-event record,
            // ticketedSessionKey.toString() is called here, so a null key throws
            // NullPointerException to the caller.
            Log.TraceMsg("%s,%s#%s#Cbp.INotifyBroker.UserNotify#%s#%s#%d#%s#%b#%b#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(sessionBrokeringMode, ""),
                StringUtils.defaultIfBlank(agentName, ""),                
                StringUtils.defaultIfBlank(agentVersion, ""),
                ticketedSessionKey.toString(),
                sequenceNumber,
                StringUtils.defaultIfBlank(userSid, ""),                
                invokeNotifyUserTokenXResult,
                notificationValidWasCalculated,
                notificationValid);
        }
        
        // Logs CBP NotifyAppChange.X.
        public static void LogCbpNotifyApp(TracePrefix tracePrefix,                  
            String sessionBrokeringMode,
            String agentVersion,            
            String agentName,
            UUID applicationSessionKey,
            int appEvent,
            String browserName,
            long sequenceNumber,
            String appSnap,
            String connectedUserSid, 
            boolean invokeNotifyAppXResult,
            boolean notificationValidWasCalculated,
            boolean notificationValid,
            String appState,
            boolean skipped)
        {
            // Fields after the event token: version, application key, sequence number, browser,
            // event code, snapshot, user SID, three flags, app state and skipped flag.
            // sequenceNumber therefore comes before browserName and appEvent, the reverse of the
            // parameter order. appState is printed as given, and applicationSessionKey must be
            // non-null.
            Log.TraceMsg(
                "%s,%s#%s#Cbp.INotifyBroker.AppChange#%s#%s#%d#%s#%d#%s#%s#%b#%b#%b#%s#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(sessionBrokeringMode, ""),
                StringUtils.defaultIfBlank(agentName, ""),
                StringUtils.defaultIfBlank(agentVersion, ""),
                applicationSessionKey.toString(),               
                sequenceNumber,
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),                                         
                appEvent,
                StringUtils.defaultIfBlank(appSnap, ""),
                StringUtils.defaultIfBlank(connectedUserSid, ""),                
                invokeNotifyAppXResult,
                notificationValidWasCalculated,
                notificationValid,
                appState,
                skipped);
        }
        
        // Logs CBP Set.
        public static void LogCbpSet(TracePrefix tracePrefix,
            String agentName,
            String state)
        {
            // A single state field follows the event token, blank-normalized like the agent name.
            Log.TraceMsg("%s,%s#Cbp.IConfiguration.Set#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentName, ""),
                StringUtils.defaultIfBlank(state, ""));
        }
        
        // Logs CBP Ping2.
        public static void LogCbpPing2(TracePrefix tracePrefix,
            String agentVersion,
            String agentName,
            String state,
            String onFailureState,
            String maintenanceModeState,
            int maxCapacity,            
            int currentAllowedConcurrentLogOnsPercentage,
            boolean result)
        {
            // The percentage prints as a plain integer with no '%' sign, so 50 appears as "#50#".
            // maxCapacity also prints in decimal.
            Log.TraceMsg("%s,%s#%s#Cbp.IRegistrar.Ping2#%s#%s#%s#%d#%d#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentVersion, ""),
                StringUtils.defaultIfBlank(agentName, ""),
                StringUtils.defaultIfBlank(state, ""),
                StringUtils.defaultIfBlank(onFailureState, ""),
                StringUtils.defaultIfBlank(maintenanceModeState, ""),
                maxCapacity,
                currentAllowedConcurrentLogOnsPercentage,                
                result);
        }
        
        // Logs CBP Ping.
        public static void LogCbpPing(TracePrefix tracePrefix,
            String agentVersion,
            String agentName,
            String connectionState,
            boolean existingSessions)
        {
            // Unlike Ping2 there is no capacity data: only the connection state and the
            // existing-sessions flag follow the event token.
            Log.TraceMsg("%s,%s#%s#Cbp.IRegistrar.Ping#%s#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentVersion, ""),
                StringUtils.defaultIfBlank(agentName, ""),
                StringUtils.defaultIfBlank(connectionState, ""),
                existingSessions);
        }        
        
        // Logs CBP Deregister.
        public static void LogCbpDeregister(TracePrefix tracePrefix,
            String agentVersion,
            String sessionBrokeringMode,
            String agentName,
            String reason,
            String registrarLocation,
            String connectionState,
            boolean result)
        {
            // Version and agent name precede the event token. Brokering mode is the first field
            // after it, unlike CancelLaunch, where the mode precedes the token.
            Log.TraceMsg("%s,%s#%s#Cbp.IRegistrar.Deregister#%s#%s#%s#%s#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentVersion, ""),
                StringUtils.defaultIfBlank(agentName, ""),
                StringUtils.defaultIfBlank(sessionBrokeringMode, ""),
                StringUtils.defaultIfBlank(reason, ""),
                StringUtils.defaultIfBlank(registrarLocation, ""),
                StringUtils.defaultIfBlank(connectionState, ""),
                result);
        }
        
        // Logs CBP Register.
        public static void LogCbpRegister(TracePrefix tracePrefix,
            String agentVersion,
            String sessionBrokeringMode,
            String agentName,
            String registeredMode,
            String registerReason,
            String ddcDomainName,
            boolean result)
        {
            // Same token order as Deregister. The fields after the event token are mode,
            // registered mode, reason and domain name, then the result flag.
            Log.TraceMsg("%s,%s#%s#Cbp.IRegistrar.Register#%s#%s#%s#%s#%b",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(agentVersion, ""),
                StringUtils.defaultIfBlank(agentName, ""),
                StringUtils.defaultIfBlank(sessionBrokeringMode, ""),
                StringUtils.defaultIfBlank(registeredMode, ""),
                StringUtils.defaultIfBlank(registerReason, ""),
                StringUtils.defaultIfBlank(ddcDomainName, ""),
                result);
        }
    }

    //
    // Contains logging methods for Stack operations.
    //
    public static class StackLogging
    {
        /**
         * Uses its own logger name ending in ".StackLogging", separate from the agent and CBP
         * groups.
         */
        private static final BrokerAgentEventsLog Log = BrokerAgentEventsLog.getLogger(
            BrokerAndAgentAuditLogging.class.getCanonicalName() + "." + StackLogging.class.getSimpleName());
        
        // Shutdown logging.
        public static void LogStackShutdown()
        {
            // Fixed record with no fields, always "*#*#,Stack.Shutdown".
            Log.TraceMsg(
                "%s,Stack.Shutdown",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix));
        }
        
        // Logs connect to stack control.
        public static void LogConnectToStackControl(long stackControlToAgentProtocols)
        {
            // The protocols value prints as a signed decimal long, so 3 gives
            // "*#*#,Stack.Connect#3".
            Log.TraceMsg("%s,Stack.Connect#%d",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                stackControlToAgentProtocols);
        }
        
        // Logs a connect retry to stack control.
        public static void LogRetryToStackControl(long stackControlToAgentProtocols,
            int numberOfConnectionErrors)
        {
            // The protocols value comes first, then the running error count, both in decimal.
            Log.TraceMsg("%s,Stack.ConnectRetry#%d#%d",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                stackControlToAgentProtocols,
                numberOfConnectionErrors);
        }
        
        // Log EnumerateReverseSeamlessApps request.
        public static void LogStackEnumerateReverseSeamlessApps(TracePrefix tracePrefix,
            UUID clientConnectionSessionKey,
            String reverseSeamlessEnabledApps)
        {
            // The caller chooses the marker. clientConnectionSessionKey.toString() throws on null,
            // and the app list is blank-normalized.
            Log.TraceMsg("%s,Stack.EnumerateReverseSeamlessApps#%s#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                clientConnectionSessionKey.toString(),
                StringUtils.defaultIfBlank(reverseSeamlessEnabledApps, ""));
        }
        
        // Logs IsPublishedApp request.
        public static void LogStackIsPublishedApp(TracePrefix tracePrefix,
            String browserName,
            String appState)
        {
            // The browser gets the "<NO BROWSER NAME>" default, and the app state becomes an empty
            // field when blank.
            Log.TraceMsg("%s,Stack.IsPublishedApp#%s#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),
                StringUtils.defaultIfBlank(appState, ""));
        }
        
        // Logs GetAppLaunchInfo.
        public static void LogStackGetAppLaunchInfo(TracePrefix tracePrefix,
            String browserName,              
            String configuredFtas,
            String displayedName,
            String commandLineExecutable,
            String commandLineArguments,
            String workingDirectory,
            String cpuPriorityLevel,
            int    audioRequired,
            int    waitForPrinterCreation)
        {            
            // Nine fields follow the event token: seven text values, then the audio and
            // printer-wait ints in decimal. Every text value is blank-normalized, so the field
            // count stays fixed.
            Log.TraceMsg(
                "%s,Stack.GetAppLaunchInfo#%s#%s#%s#%s#%s#%s#%s#%d#%d",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),                              
                StringUtils.defaultIfBlank(configuredFtas, ""),
                StringUtils.defaultIfBlank(displayedName, ""),
                StringUtils.defaultIfBlank(commandLineExecutable, ""),
                StringUtils.defaultIfBlank(commandLineArguments, ""),
                StringUtils.defaultIfBlank(workingDirectory, ""),
                StringUtils.defaultIfBlank(cpuPriorityLevel, ""),
                audioRequired,
                waitForPrinterCreation);
        }
        
        // Logs GetAppLaunchInfo2.
        public static void LogStackGetAppLaunchInfo2(TracePrefix tracePrefix,
            String browserName,              
            String configuredFtas,
            String displayedName,
            String commandLineExecutable,
            String commandLineArguments,
            String workingDirectory,
            String cpuPriorityLevel,
            int    audioRequired,
            int    waitForPrinterCreation,
            String allowedUsers)
        {            
            // Same as GetAppLaunchInfo with allowedUsers appended, giving ten fields. A reader can
            // tell the two layouts apart by the "GetAppLaunchInfo2" token.
            Log.TraceMsg(
                "%s,Stack.GetAppLaunchInfo2#%s#%s#%s#%s#%s#%s#%s#%d#%d#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),                              
                StringUtils.defaultIfBlank(configuredFtas, ""),
                StringUtils.defaultIfBlank(displayedName, ""),
                StringUtils.defaultIfBlank(commandLineExecutable, ""),
                StringUtils.defaultIfBlank(commandLineArguments, ""),
                StringUtils.defaultIfBlank(workingDirectory, ""),
                StringUtils.defaultIfBlank(cpuPriorityLevel, ""),
                audioRequired,
                waitForPrinterCreation,
                StringUtils.defaultIfBlank(allowedUsers, ""));
        }
        
        // Logs ValidateConnection.
        public static void LogStackValidateConnection(
            TracePrefix tracePrefix, 
            String negotiations,
            byte[] hashedTicketB64,
            byte[] hashedLaunchRefB64,                
            String connProt,
            String clientAddress,
            String clientName,
            int    clientHardwareId,
            String addressFamily,
            int    rdsCalId,
            String accountSid,
            String browserName,                
            byte[] brokeredRdsCalB64,
            byte[] encryptedPwdB64,                
            String sessionHostKey,
            String userName,
            String userDomain,
            String licensingMsgTitle,
            String licensingMsg,
            String accountSid2ndUser,
            boolean isReconnection,
            String resultString,
            String credentialSecurityAlgo)
        {
            // The 22 fields after the event token start with negotiations and protocol, then the
            // ticket and launch-ref hashes as hex. The protocol therefore comes before the hashes,
            // though it follows them in the parameters. Every byte array, including
            // brokeredRdsCalB64 and encryptedPwdB64, goes through printHexBinary, not Base64.
            // sessionHostKey is a String printed as given, and isReconnection prints through %b.
            Log.TraceMsg(
                "%s,Stack.ValidateConnection#%s#%s#%s#%s#%s#%s#%d#%s#%d#%s#%s#%s#%s#%s#%s#%s#%s#%s#%s#%b#%s#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(negotiations, ""),
                StringUtils.defaultIfBlank(connProt, ""),                
                (hashedTicketB64 != null ? DatatypeConverter.printHexBinary(hashedTicketB64) : ""),
                (hashedLaunchRefB64 != null ? DatatypeConverter.printHexBinary(hashedLaunchRefB64) : ""),
                StringUtils.defaultIfBlank(clientAddress, ""),
                StringUtils.defaultIfBlank(clientName, ""),
                clientHardwareId,                
                StringUtils.defaultIfBlank(addressFamily, ""),
                rdsCalId,   
                StringUtils.defaultIfBlank(accountSid, ""),
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),                
                (brokeredRdsCalB64 != null ? DatatypeConverter.printHexBinary(brokeredRdsCalB64) : ""),
                (encryptedPwdB64 != null ? DatatypeConverter.printHexBinary(encryptedPwdB64) : ""),                
                sessionHostKey,
                StringUtils.defaultIfBlank(userName, ""),
                StringUtils.defaultIfBlank(userDomain, ""),
                StringUtils.defaultIfBlank(licensingMsgTitle, ""),
                StringUtils.defaultIfBlank(licensingMsg, ""),
                StringUtils.defaultIfBlank(accountSid2ndUser, ""),
                isReconnection,
                StringUtils.defaultIfBlank(resultString, ""),
                StringUtils.defaultIfBlank(credentialSecurityAlgo, ""));
        }
        
        // Logs ValidateConnection2.
        public static void LogStackValidateConnection2(
            TracePrefix tracePrefix,
            String negotiations,
            byte[] hashedTicketB64,
            byte[] hashedLaunchRefB64,             
            String connProt,
            String clientAddress,
            String clientName,
            int    clientHardwareId,
            String addressFamily,
            int    rdsCalId,
            String accountSid,
            String browserName,                
            byte[] brokeredRdsCalB64,
            byte[] encryptedPwdB64,                
            UUID sessionHostKey,
            String userName,
            String userDomain,
            String licensingMsgTitle,
            String licensingMsg,
            String accountSid2ndUser,
            short isReconnect,
            String resultString,
            String credentialSecurityAlgo,
            short isSessionToLinger,
            String connectionMode)
        {
            // Same first 20 fields as ValidateConnection, then isReconnect, result, algorithm,
            // isSessionToLinger and connection mode, for 24 in all. The two short flags print
            // through %d as numbers such as 0 or 1 rather than true/false. sessionHostKey is a
            // UUID object here, so null prints "null".
            Log.TraceMsg(
                "%s,Stack.ValidateConnection2#%s#%s#%s#%s#%s#%s#%d#%s#%d#%s#%s#%s#%s#%s#%s#%s#%s#%s#%s#%d#%s#%s#%d#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(negotiations, ""),
                StringUtils.defaultIfBlank(connProt, ""),                
                (hashedTicketB64 != null ? DatatypeConverter.printHexBinary(hashedTicketB64) : ""),
                (hashedLaunchRefB64 != null ? DatatypeConverter.printHexBinary(hashedLaunchRefB64) : ""),
                StringUtils.defaultIfBlank(clientAddress, ""),
                StringUtils.defaultIfBlank(clientName, ""),
                clientHardwareId,                
                StringUtils.defaultIfBlank(addressFamily, ""),
                rdsCalId,   
                StringUtils.defaultIfBlank(accountSid, ""),
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),                
                (brokeredRdsCalB64 != null ? DatatypeConverter.printHexBinary(brokeredRdsCalB64) : ""),
                (encryptedPwdB64 != null ? DatatypeConverter.printHexBinary(encryptedPwdB64) : ""),   
                sessionHostKey,
                StringUtils.defaultIfBlank(userName, ""),
                StringUtils.defaultIfBlank(userDomain, ""),
                StringUtils.defaultIfBlank(licensingMsgTitle, ""),
                StringUtils.defaultIfBlank(licensingMsg, ""),
                StringUtils.defaultIfBlank(accountSid2ndUser, ""),
                isReconnect,
                StringUtils.defaultIfBlank(resultString, ""),
                StringUtils.defaultIfBlank(credentialSecurityAlgo, ""),
                isSessionToLinger,
                StringUtils.defaultIfBlank(connectionMode, ""));
        }
        
        // Logs ValidateConnection3.
        public static void LogStackValidateConnection3(
            TracePrefix tracePrefix,
            String negotiations,
            byte[] hashedTicketB64,
            byte[] hashedLaunchRefB64,             
            String connProt,
            String clientAddress,
            String clientName,
            int    clientHardwareId,
            String addressFamily,
            int    rdsCalId,
            String accountSid,
            String browserName,                
            byte[] brokeredRdsCalB64,
            byte[] encryptedPwdB64,                
            UUID sessionHostKey,
            String userName,
            String userDomain,
            String credentialsType,
            String licensingMsgTitle,
            String licensingMsg,
            String accountSid2ndUser,
            short isReconnect,
            String resultString,
            String credentialSecurityAlgo,
            short isSessionToLinger,
            String connectionMode)
        {
            // Adds credentialsType right after userDomain, so every later field sits one position
            // further right than in ValidateConnection2, 25 fields in total. Readers must key on
            // the "ValidateConnection3" token to pick the right layout.
            Log.TraceMsg(
                "%s,Stack.ValidateConnection3#%s#%s#%s#%s#%s#%s#%d#%s#%d#%s#%s#%s#%s#%s#%s#%s#%s#%s#%s#%s#%d#%s#%s#%d#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(negotiations, ""),
                StringUtils.defaultIfBlank(connProt, ""),                
                (hashedTicketB64 != null ? DatatypeConverter.printHexBinary(hashedTicketB64) : ""),
                (hashedLaunchRefB64 != null ? DatatypeConverter.printHexBinary(hashedLaunchRefB64) : ""),
                StringUtils.defaultIfBlank(clientAddress, ""),
                StringUtils.defaultIfBlank(clientName, ""),
                clientHardwareId,                
                StringUtils.defaultIfBlank(addressFamily, ""),
                rdsCalId,   
                StringUtils.defaultIfBlank(accountSid, ""),
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),                
                (brokeredRdsCalB64 != null ? DatatypeConverter.printHexBinary(brokeredRdsCalB64) : ""),
                (encryptedPwdB64 != null ? DatatypeConverter.printHexBinary(encryptedPwdB64) : ""),   
                sessionHostKey,
                StringUtils.defaultIfBlank(userName, ""),
                StringUtils.defaultIfBlank(userDomain, ""),
                StringUtils.defaultIfBlank(credentialsType, ""),
                StringUtils.defaultIfBlank(licensingMsgTitle, ""),
                StringUtils.defaultIfBlank(licensingMsg, ""),
                StringUtils.defaultIfBlank(accountSid2ndUser, ""),
                isReconnect,
                StringUtils.defaultIfBlank(resultString, ""),
                StringUtils.defaultIfBlank(credentialSecurityAlgo, ""),
                isSessionToLinger,
                StringUtils.defaultIfBlank(connectionMode, ""));
        }
        
        // Logs NotifyListenerStateChange.
        public static void LogStackNotifyListenerStateChange(TracePrefix tracePrefix,
            String listenerStateChange,
            String protocol)
        {
            // The listener state comes before the protocol, and both become empty fields when
            // blank.
            Log.TraceMsg("%s,Stack.NotifyListenerStateChange#%s#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(listenerStateChange, ""),
                StringUtils.defaultIfBlank(protocol, ""));
        }
        
        // Logs NotifyConnectEvent.
        public static void LogStackNotifyConnectEvent(TracePrefix tracePrefix,
            String protocol)
        {
            // A single protocol field after the event token.
            Log.TraceMsg("%s,Stack.NotifyConnectEvent#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(protocol, ""));
        }
        
        // Logs NotifySessionEvent.
        public static void LogStackNotifySessionEvent(TracePrefix tracePrefix,
            String stackSessionKey,
            String sessionEvent,
            String reason,
            int rdsCalId)
        {
            // The session event is appended to "Stack.NotifySessionEvent." with a dot, so "Logon"
            // gives "Stack.NotifySessionEvent.Logon", and a blank event leaves a trailing dot.
            // stackSessionKey is a String printed as given, before the reason and the decimal RDS
            // CAL id.
            Log.TraceMsg("%s,Stack.NotifySessionEvent.%s#%s#%s#%d",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(sessionEvent, ""),  
                stackSessionKey,
                StringUtils.defaultIfBlank(reason, ""),
                rdsCalId);
        }
        
        // Logs NotifySystemEvent.
        public static void LogStackNotifySystemEvent(TracePrefix tracePrefix,
            String systemEvent,
            String systemReasonCode)
        {                        
            // Builds the event token the same way as NotifySessionEvent. The reason code is the
            // only field after it.
            Log.TraceMsg("%s,Stack.NotifySystemEvent.%s#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                StringUtils.defaultIfBlank(systemEvent, ""),                
                StringUtils.defaultIfBlank(systemReasonCode, ""));
        }
        
        // Logs NotifyApp.
        public static void LogStackNotifyApp(TracePrefix tracePrefix,
             UUID sessionId,
             String applicationEvent,
             String browserName)
        {
            // sessionId.toString() throws on null before TraceMsg runs. The browser name gets the
            // "<NO BROWSER NAME>" default.
            Log.TraceMsg("%s,Stack.NotifyApp#%s#%s#%s",
                TracePrefixString.retrieveTracePrefix(tracePrefix),
                sessionId.toString(),
                StringUtils.defaultIfBlank(applicationEvent, ""),
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"));
        }
        
        // Logs SendMessage.       
        public static void LogSendMessage(UUID stackSessionKey,
            String title,
            String messageContents,
            long messageBoxStyle,
            int remainingTime, 
            boolean icaControlOperational,
            boolean result)
        {
            // Always uses the stack marker. stackSessionKey must be non-null because of
            // toString(), and the long style and int remaining time print as decimals.
            Log.TraceMsg(
                "%s,Stack.SendMessage#%s#%s#%s#%d#%d#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                stackSessionKey.toString(),
                StringUtils.defaultIfBlank(title, ""),
                StringUtils.defaultIfBlank(messageContents, ""),
                messageBoxStyle,
                remainingTime,
                icaControlOperational,
                result);
        }
        
        // Logs PrepareForConnection.        
        public static void LogPrepareForConnection(String connProt,
            UUID stackSessionKey,
            TimeSpan timeout,
            boolean isReconnect,
            String protocolIpPortDetails,
            byte[] hashedLaunchRef,
            byte[] hashedTicket,
            String browserName,
            int connectionResult,
            boolean icaControlOperational,
            boolean result)
        {
            // timeout is passed as an object to %s, so its own toString() supplies the text, and
            // null prints "null". The launch-ref hash comes before the ticket hash here, the
            // reverse of the ValidateConnection records. connectionResult prints as a decimal int.
            Log.TraceMsg(
                "%s,Stack.PrepareForConnection#%s#%s#%s#%b#%s#%s#%s#%s#%d#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                StringUtils.defaultIfBlank(connProt, ""),
                stackSessionKey.toString(),
                timeout, 
                isReconnect,
                StringUtils.defaultIfBlank(protocolIpPortDetails, ""),
                (hashedLaunchRef != null ? DatatypeConverter.printHexBinary(hashedLaunchRef) : ""),
                (hashedTicket != null ? DatatypeConverter.printHexBinary(hashedTicket) : ""),                
                StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),
                connectionResult,
                icaControlOperational,
                result);
        }
        
        // Logs Reboot.
        public static void LogReboot(boolean icaControlOperational,
            boolean result)
        {
            // Two flags only: whether ICA control was operational, then the result.
            Log.TraceMsg("%s,Stack.Reboot#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                icaControlOperational, 
                result);
        }
        
        // Logs EnumerateSessionKeys.
        public static void LogEnumerateSessionKeys(String sessionKeys,
            boolean icaControlOperational, 
            boolean result)
        {
            // sessionKeys is printed as given, so a null list shows "null" rather than an empty
            // field.
            Log.TraceMsg(
                "%s,Stack.EnumerateSessionKeys#%s#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                sessionKeys,
                icaControlOperational,
                result);
        }
        
        // Logs GetUserToken.
        public static void LogGetUserToken(UUID stackSessionKey,
            String userSid,
            String ticketCache,
            Integer userId,
            boolean icaControlOperational,
            boolean result)
        {
            // userSid and ticketCache are printed as given. userId is a boxed Integer under %d, so
            // null prints "null" instead of throwing, and a value prints in decimal.
            Log.TraceMsg("%s,Stack.GetUserToken#%s#%s#%s#%d#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                stackSessionKey.toString(),
                userSid,
                ticketCache,
                userId,
                icaControlOperational,
                result);
        }
        
        // Logs QueryRdsCal.
        public static void LogQueryRdsCal(int rdsCalId,
            byte[] rdsCal,
            boolean icaControlOperational,
            boolean result)
        {
            // rdsCal becomes upper-case hex, two digits per byte. A null or empty array leaves the
            // field empty.
            Log.TraceMsg("%s,Stack.QueryRdsCal#%d#%s#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                rdsCalId, 
                (rdsCal != null ? DatatypeConverter.printHexBinary(rdsCal) : ""),
                icaControlOperational,
                result);
        }
        
        // Logs QueryRdsCalIds.
        public static void LogQueryRdsCalIds(int[] rdsCalIds,
            boolean icaControlOperational,
            boolean result)
        {
            // ArrayUtils.toObject boxes the ints so StringUtils.join can join them. {3, 7, 12}
            // gives "3,7,12", while an empty array and null both give an empty field.
            Log.TraceMsg("%s,Stack.QueryRdsCalIds#%s#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),                
                (rdsCalIds != null ? StringUtils.join(ArrayUtils.toObject(rdsCalIds), ",") : ""),
                icaControlOperational, 
                result);
        }
        
        // Logs MarkRdsCalsReplicated.
        public static void MarkRdsCalsReplicated(int[] rdsCalIds,
            boolean icaControlOperational,
            boolean result)
        {
            // Same id-list formatting as QueryRdsCalIds, with the "Stack.MarkRdsCalsReplicated"
            // token. This method's name has no "Log" prefix.
            Log.TraceMsg("%s,Stack.MarkRdsCalsReplicated#%s#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                (rdsCalIds != null ? StringUtils.join(ArrayUtils.toObject(rdsCalIds), ",") : ""),
                icaControlOperational,
                result);
        }
        
        // Logs Logoff.
        public static void LogLogoff(UUID stackSessionKey,
            boolean icaControlOperational,
            boolean result)
        {
            // stackSessionKey.toString() throws on null. Otherwise it is the key followed by the
            // two flags.
            Log.TraceMsg("%s,Stack.Logoff#%s#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                stackSessionKey.toString(),
                icaControlOperational,
                result);
        }
        
        // Logs Disconnect.
        public static void LogDisconnect(UUID stackSessionKey,
            boolean icaControlOperational,
            boolean result)
        {
            // Same layout and null rule as the Logoff record, with the "Stack.Disconnect" token.
            Log.TraceMsg("%s,Stack.Disconnect#%s#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                stackSessionKey.toString(),
                icaControlOperational,
                result);
        }
        
        // Logs CancelPrepareForConnection.
        public static void LogCancelPrepareForConnection(UUID stackSessionKey,
            boolean icaControlOperational, 
            boolean result)
        {
            // Same key-and-two-flags layout, with the "Stack.CancelPrepareForConnection" token.
            Log.TraceMsg("%s,Stack.CancelPrepareForConnection#%s#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                stackSessionKey.toString(),
                icaControlOperational,
                result);
        }
        
        // Logs SetStackCapabilities operation.
        public static void LogSetStackCapabilities(
            int stackFeaturesSupported,
            int maxCredentialSecurityAlgorithm,
            boolean icaControlOperational, 
            boolean result)
        {
            // Both capability values are ints printed in decimal, before the two flags.
            Log.TraceMsg("%s,Stack.SetStackCapabilities#%d#%d#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                stackFeaturesSupported,
                maxCredentialSecurityAlgorithm,
                icaControlOperational,
                result);          
        }
        
        // Logs QueryStackCapabilities operation.
        public static void LogQueryStackCapabilities(
            long stackSupportedProtocols,
            String stackVersion,
            String stackFeaturesSupported,
            long maxCredentialSecurityAlgorithm,
            boolean icaControlOperational, 
            boolean result)
        {
            // Supported protocols and maximum algorithm are longs in decimal. Version and features
            // are blank-normalized text, and features is a String here, while SetStackCapabilities
            // takes it as an int.
            Log.TraceMsg("%s,Stack.QueryStackCapabilities#%d#%s#%s#%d#%b#%b",
                TracePrefixString.retrieveTracePrefix(TracePrefix.StackTracePrefix),
                stackSupportedProtocols,
                StringUtils.defaultIfBlank(stackVersion, ""),
                StringUtils.defaultIfBlank(stackFeaturesSupported, ""),
                maxCredentialSecurityAlgorithm,
                icaControlOperational,
                result);                    
        }
    }
}
