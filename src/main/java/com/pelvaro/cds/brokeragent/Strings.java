/*
 * Looks up message text by enum key in a "Strings" resource bundle and fills it with printf-style
 * arguments. The bundle is loaded lazily with a UTF-8 control and cached in a static field.
 * refreshDefaultLocale clears that cache when the JVM default locale changes, so the next lookup
 * loads the bundle again. A missing bundle, a missing key or a bad format yields a bracketed
 * placeholder string instead of an exception, and is logged at trace or error level. Reads and
 * writes of the cached bundle go through synchronized static methods that share the class lock.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.ResourceBundleUtf8Control;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class Strings 
{
    /**
     * Enum containing all resources that have to be looked up in the resource bundle
     */
    public enum Id
    {
        TestMsgNoArgs("TestMsgNoArgs"),
        TestMsgOneArg("TestMsgOneArg"),
        TestMsgTwoArgs("TestMsgTwoArgs"),

        ComStackFailure("ComStackFailure"),
        DeRegistrationThrewError("DeRegistrationThrewError"),
        FailedRegister("FailedRegister"),
        NewAutoListOfDdcs("NewAutoListOfDdcs"),
        NoLicensesAvailable("NoLicensesAvailable"),
        NoLicensesAvailableTitle("NoLicensesAvailableTitle"),
        OutOfBoxGraceMessage("OutOfBoxGraceMessage"),
        PrepareSessionControllerAssumesRegistered("PrepareSessionControllerAssumesRegistered"),
        PrepareSessionLeaseConnectionMode("PrepareSessionLeaseConnectionMode"),
        PrepareSessionDoesNotExist("PrepareSessionDoesNotExist"),            
        ProductName("ProductName"),
        QueryRsAppFailure("QueryRsAppFailure"),
        TechPreviewHasEnded("TechPreviewHasEnded"),
        TechPreviewHasEndedTitle("TechPreviewHasEndedTitle"),
        ValidateAppFailure("ValidateAppFailure"),
        ValidateConnectionValidateFailure("ValidateConnectionValidateFailure"),
        WcfFailureOrDdcRejection("WcfFailureOrDdcRejection"),
        NotifyUserTokenOnLogonFailureMessageTitle("NotifyUserTokenOnLogonFailureMessageTitle"),
        NotifyUserTokenOnLogonFailureMessageBody("NotifyUserTokenOnLogonFailureMessageBody"),

        // WorkerAgent strings
        WorkerAgentHeartbeatRejected("WorkerAgentHeartbeatRejected"),
        WorkerAgentHeartbeatFailed("WorkerAgentHeartbeatFailed"),
        WorkerAgentStartupException("WorkerAgentStartupException"),
        WorkerAgentGoodWcf("WorkerAgentGoodWcf"),
        WorkerAgentBadWcf("WorkerAgentBadWcf"),
        WorkerAgentBadDb("WorkerAgentBadDb"),
        WorkerAgentStopping("WorkerAgentStopping"),
        WorkerAgentStopped("WorkerAgentStopped"),
        WorkerAgentShutdownFailed("WorkerAgentShutdownFailed"),
        WorkerAgentUnhandledException("WorkerAgentUnhandledException"),
        WorkerAgentGoodControllerList("WorkerAgentGoodControllerList"),
        UserNotificationRequestFailed("UserNotificationRequestFailed"),
        UserNotificationRequestFailedConnectionRefused("UserNotificationRequestFailedConnectionRefused"),
        WorkerAgentFailedToStartBadDb("WorkerAgentFailedToStartBadDb"),
        WorkerAgentStarting("WorkerAgentStarting"),
        WorkerAgentCannotStartException("WorkerAgentCannotStartException"),
        AgentToStackCommFailed("AgentToStackCommFailed"),
        WorkerAgentReRegister("WorkerAgentReRegister"),
        WorkerAgentBadControllerList("WorkerAgentBadControllerList"),
        WorkerAgentFailedToRegisterRetryReducedRate("WorkerAgentFailedToRegisterRetryReducedRate"),
        WorkerAgentFailedToRegisterRetryXSeconds("WorkerAgentFailedToRegisterRetryXSeconds"),
        WorkerAgentFailedToGetCompSid("WorkerAgentFailedToGetCompSid"),
        WorkerAgentRegisteredWithController("WorkerAgentRegisteredWithController"),
        WorkerAgentRegistrationRefused("WorkerAgentRegistrationRefused"),
        WorkerAgentRegistrationIncompatibleVersion("WorkerAgentRegistrationIncompatibleVersion"),
        WorkerAgentBadRegister("WorkerAgentBadRegister"),
        WorkerAgentCannotConnect("WorkerAgentCannotConnect"),
        WorkerAgentBrokerCallBackFailed("WorkerAgentBrokerCallBackFailed"),
        WorkerAgentIsSystemClockInSync("WorkerAgentIsSystemClockInSync"),
        DdcIpNotAvailable("DdcIpNotAvailable"),

        ValidationFailed("ValidationFailed"),
        WorkerAgentStartingMarker("WorkerAgentStartingMarker"),
        WorkerAgentStoppingMarker("WorkerAgentStoppingMarker"),

        LoadRuleGroupPolicyInvalidValue("LoadRuleGroupPolicyInvalidValue"),
        WorkerAgentFailedToRegisterRetryXMilliSeconds("WorkerAgentFailedToRegisterRetryXMilliSeconds"),
        RegistrationThrewError("RegistrationThrewError"),
        RegistrationThrewErrorAfterResume("RegistrationThrewErrorAfterResume"),
        RegistrationThrewErrorAfterHeartbeatFailure("RegistrationThrewErrorAfterHeartbeatFailure"),
        SendHeartbeatNowThrew("SendHeartbeatNowThrew"),
        ReRegisterWithAnyDdcThrew("ReRegisterWithAnyDdcThrew"),
        AbortRegistrationRegistrationManagerNotOpen("AbortRegistrationRegistrationManagerNotOpen"),
        AbortRegistrationInvalidRegistrationState("AbortRegistrationInvalidRegistrationState"),
        WorkerAgentUnknownRuleName("WorkerAgentUnknownRuleName"),

        WorkerAgentStartSession("WorkerAgentStartSession"),
        WorkerAgentStopSession("WorkerAgentStopSession"),

        SessionDisconnected("SessionDisconnected"),
        UnableToDetermineJavaVersion("UnableToDetermineJavaVersion"),

        WorkerAgentVersion("WorkerAgentVersion"),
        WorkerAgentVersionUnknown("WorkerAgentVersionUnknown"),
        WorkerAgentLogSentSessionMessage("WorkerAgentLogSentSessionMessage")
        ;

        /**
         * The bundle key that toValue returns to GetString.
         */
        private final String name;

        private Id(String name) {
            this.name = name;
        }

        private String toValue() {
            return name;
        }
    };

    private static final Logger Log = Logger.getLogger(Strings.class);
    private static final String BUNDLE_BASE_NAME = "Strings";
    /**
     * Captured when the class loads and replaced only by refreshDefaultLocale. Used both to pick
     * the bundle and in the missing-bundle placeholder, which is why it is not final.
     */
    private static Locale JVM_DEFAULT_LOCALE = Locale.getDefault();
    private static final Locale EN_US_LOCALE = new Locale("en", "US");

    /**
     * The locale of the bundle actually loaded, reported in the missing-key placeholder. It stays
     * en_US until a bundle loads, and it is not reset when the cache is cleared.
     */
    private static Locale bundleLocale = EN_US_LOCALE;
    /**
     * The cached bundle. It is null before the first load, after a failed load, or after
     * refreshDefaultLocale clears it.
     */
    private static ResourceBundle stringsResource;

    private Strings()
    {
        // Private constructor to prevent allocating objects of this type
    }

    /**
     * Loads the bundle only while the cache is null. On failure the field stays null and the
     * method returns null, so every later call tries the load again.
     */
    private synchronized static ResourceBundle getStringsResource()
    {
        if (stringsResource == null)
        {
            try
            {
                stringsResource = ResourceBundle.getBundle(BUNDLE_BASE_NAME, JVM_DEFAULT_LOCALE, new ResourceBundleUtf8Control());
                // A bundle resolved to the base file has the root locale, whose toString is empty,
                // and en_US is reported instead. For example, with default fr_FR and only a base
                // Strings file, the locale string is "" and bundleLocale becomes en_US.
                bundleLocale = stringsResource.getLocale().toString().isEmpty() ? EN_US_LOCALE : stringsResource.getLocale();
            }
            catch (MissingResourceException ex)
            {
                Log.error(String.format("Strings.GetStringsResource: Could not find resource bundle '%s' with locale '%s'",
                    BUNDLE_BASE_NAME, JVM_DEFAULT_LOCALE));
                Log.debug("Exception: ", ex);
            }
            catch (NullPointerException ex)
            {
                Log.error(String.format("Strings.GetStringsResource: NullPointerException when retrieving resource bundle for base name '%s' and locale '%s'. Error: '%s'",
                        BUNDLE_BASE_NAME, JVM_DEFAULT_LOCALE != null ? JVM_DEFAULT_LOCALE : "null", ex.getMessage()));
                Log.debug("Exception: ", ex);
            }
        }

        return stringsResource;
    }

    /**
     * Whenever the default locale is changed
     * The strings resource bundle changes
     */ 
    synchronized static public void refreshDefaultLocale()
    {
        // Uses equals, so setting the same locale again does not drop the cache. Only a real
        // change stores the new default.
        if (!JVM_DEFAULT_LOCALE.equals(Locale.getDefault()))
        {
            JVM_DEFAULT_LOCALE = Locale.getDefault();
            if (stringsResource != null)
            {
                // The next GetString reloads the bundle for the new locale, and that load also
                // overwrites bundleLocale.
                stringsResource = null; // causes the getStringsResource to retrieve the latest resource.
            }
        }
    }

    /**
     * Returns the value of the string corresponding to the resource identifier passed in.
     *
     * The resource identifier must be a member of enum Strings.Id, which is the master
     * list of all used string resource values.
     *
     * @param id is one of magic values from enum Strings.Id.
     * @return the string corresponding to this identifier.
     */
    synchronized static private String GetString(Id id)
    {
        String returnValue;
        String key = id.toValue();

        // getStringsResource fills the static field, so the lines below read stringsResource
        // directly. Both methods lock Strings.class, so a concurrent refreshDefaultLocale cannot
        // null the field between this check and its use.
        if (null != getStringsResource())
        {
            // Checking containsKey first returns a placeholder for an unknown key, where getString
            // would throw MissingResourceException.
            if (stringsResource.containsKey(key))
            {
                returnValue = stringsResource.getString(key);
            }
            else
            {
                //If we don't find the message in the resource bundle
                returnValue = String.format("<No message for key '%s' in resource '%s' with locale '%s'>", key, BUNDLE_BASE_NAME, bundleLocale);
                Log.trace(String.format("Strings.GetString: Failed with error:  %s", returnValue));
            }
        }
        else
        {
            // If the resource bundle is null
            returnValue = String.format("<Could not lookup key '%s'. Resource '%s' with locale '%s' is missing", key, BUNDLE_BASE_NAME, JVM_DEFAULT_LOCALE);
            Log.trace(String.format("Strings.GetString: Failed with error:  %s", returnValue));
        }
  
        return returnValue;
    }

    /**
     * Function to do the check for formatting
     * Will return the formatted unformattedString on success or a warning as to why it could not format as desired
     * @param id String identifier
     * @param args Optional formatting parameters
     * @return String formatted version of unformatted string based on args passed in, or a warning string on error.
     */
    public static String getFormattedString(Id id, Object... args)
    {
        // GetString never returns null, because every failure yields a placeholder. Even a
        // placeholder is then passed through String.format as the format string.
        String unformattedString = GetString(id);
        String formattedString;
        try
        {
            // For example, the text "Retry in %d seconds" with args (30) gives "Retry in 30
            // seconds". Extra args are ignored. A specifier with no matching arg, or a String
            // passed for %d, throws a subclass of IllegalFormatException, which is caught below.
            formattedString = String.format(unformattedString, args);
        }
        catch (IllegalFormatException ex)
        {
            // The args are joined with tabs for the placeholder, so ("a", 5) shows as "a\t5" next
            // to the raw unformatted text.
            formattedString = String.format("<String format failed for string '%s' with args '%s'>", unformattedString, StringUtils.join(args, "\t"));
            Log.trace(String.format("Strings.GetString: Failed with error:  %s", formattedString));
        }
        return formattedString;
    }

}
