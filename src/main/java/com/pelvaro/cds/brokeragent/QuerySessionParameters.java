package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.RefSupport;

import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Class that implements the retrieval of specific session data via a session key.
 */
public class QuerySessionParameters implements IQuerySessionParameters
{
    //Logger
    private static final Logger Log = Logger.getLogger(QuerySessionParameters.class);

    /**
     * Whether the queried session parameters are traced.
     */
    private boolean m_TraceSessionParameters;

    /**
     * Represents the current state of the ICA session (WTSActive, WTSConnected, WTSDisconnected, etc.).     
     */
    public enum IcaSessionState
    {
        /**
         * Indicates the session state is undefined, unused.
         */
        Undefined,

        /**
         * Indicates the session is connected.
         */
        Connected,

        /**
         * Indicates the session is active.
         */
        Active,

        /**
         * Indicates the session is disconnected.
         */
        Disconnected
    }

    //#region Public methods

    /**
     * Initializes a new instance of the QuerySessionParameters class.
     */
    public QuerySessionParameters()
    {
        // The settings are read without locking or caching. The trace flag is captured once, so a
        // later change is not seen by this instance.
        AgentParametersAccessors agentParameters = new AgentParametersAccessors(PolicySettingsBase.LockSetting.No, PolicySettingsBase.CacheSetting.No);

        m_TraceSessionParameters = agentParameters.traceSessionParameters();
    }

    /**
     * Queries all session parameters and returns an AgentSessionData class object.
     * @param sessionKey
     * @param sessionData
     * @return A boolean value indicating the success of the sessionData assignment.
     */
    @Override
    public boolean querySessionParameterDetails(
        UUID sessionKey,
        RefSupport<AgentSessionData> sessionData)
    {
        // Remains false unless the lookup and any tracing both finish without throwing.
        boolean queryReturn = false;

        // Reset state of out var to null prior to the query
        sessionData.setValue(null);

        try
        {
            // The AgentSessionData constructor performs the lookup. If it throws, setValue is
            // never reached and the caller keeps the null set above.
            sessionData.setValue(new AgentSessionData(sessionKey));

            // Every getter below runs only when tracing is on. If one throws, the method returns
            // false even though sessionData already holds the new object.
            if (m_TraceSessionParameters && sessionData.getValue() != null)
            {
                Log.trace(String.format("    SessionKey %s", sessionData.getValue().getSessionKey()));
                Log.trace(String.format("             Protocol %s", sessionData.getValue().getProtocol()));
                Log.trace(String.format("             IsBrokered %b", sessionData.getValue().getIsBrokered()));
                Log.trace(String.format("             AppState %s", sessionData.getValue().getAppState()));
                Log.trace(String.format("             AppStateDuration %s", sessionData.getValue().getAppStateDuration()));
                Log.trace(String.format("             SessionToLingerAfterLastApp %b", sessionData.getValue().getSessionToLingerAfterLastApp()));
                Log.trace(String.format("             Applications %s", StringUtils.join(sessionData.getValue().getApplications(), ",")));
                Log.trace(String.format("             LogonTime %s", sessionData.getValue().getLogonTime()));
                Log.trace(String.format("             EncryptionLevel %s", sessionData.getValue().getEncryptionLevel()));
                Log.trace(String.format("             ClientIP %s", sessionData.getValue().getClientIP()));
                Log.trace(String.format("             ClientIpType %s", sessionData.getValue().getClientIpType()));
                Log.trace(String.format("             ConnectedViaIP %s", sessionData.getValue().getConnectedViaIP()));
                Log.trace(String.format("             ConnectedViaIPType %s", sessionData.getValue().getConnectedViaIPType()));
                Log.trace(String.format("             ClientName %s", sessionData.getValue().getClientName()));
                Log.trace(String.format("             ClientAddress %s", sessionData.getValue().getClientAddress()));
                Log.trace(String.format("             ClientVersion %s", sessionData.getValue().getClientVersion()));
                // %08X prints eight upper-case, zero-padded hex digits, for example 255 as
                // 000000FF. The value must be an integer type or formatting throws.
                Log.trace(String.format("             ClientHardwareId %s", String.format("%08X", sessionData.getValue().getClientHardwareId())));
                Log.trace(String.format("             ClientProductId %s", String.format("%08X", sessionData.getValue().getClientProductId())));
                Log.trace(String.format("             ClientBuildNumber %s", sessionData.getValue().getClientBuildNumber()));
                Log.trace(String.format("             DisplayHorizontalResolution %d", sessionData.getValue().getDisplayHorizontalResolution()));
                Log.trace(String.format("             DisplayVerticalResolution %d", sessionData.getValue().getDisplayVerticalResolution()));
                Log.trace(String.format("             UserSid %s", sessionData.getValue().getUserSid()));
                Log.trace(String.format("             SessionState %s", sessionData.getValue().getSessionState()));
                Log.trace(String.format("             PreLogoff %b", sessionData.getValue().getPreLogoff()));
                Log.trace(String.format("             DomainName %s", sessionData.getValue().getDomainName()));
                Log.trace(String.format("             UserName %s", sessionData.getValue().getUserName()));
                Log.trace(String.format("             IsAnonymous %b", sessionData.getValue().getIsAnonymous()));
                Log.trace(String.format("             ConnectionMode %s", sessionData.getValue().getConnectionMode()));
            }

            queryReturn = true;
        }
        catch (Exception e)
        {
            // Only the message goes to the error log; the stack trace is written at debug level.
            Log.error(String.format("QuerySessionParameters.QuerySessionParameterDetails: Unable to find session data for session key %s. Error: %s", sessionKey, e.getMessage()));
            Log.debug("Exception: ", e);
        }

        return queryReturn;
    }

    /**
     * Queries  the session value stored in the SessionParametersManager for the session protocol 
     * type specified by the sessionKey parameter; returns a AgentCommon.Protocol object
     * @param sessionKey
     * @return 
     */
    @Override
    public AgentCommon.Protocol querySessionProtocol(UUID sessionKey)
    {
        AgentCommon.Protocol protocol;

        try
        {
            SessionParametersAccessors spa = new SessionParametersAccessors(sessionKey);

            // Any failure, including a failed lookup in the constructor, yields Undefined instead
            // of propagating.
            protocol = spa.protocolType();
        }
        catch (Exception e)
        {
            // Set return to undefined in the case of exception
            protocol = AgentCommon.Protocol.Undefined;
        }

        return protocol;
    }

    /**
     * Queries the session value stored in the SessionParametersManager for the application counts.
     * Fills appInfo with the upper-cased application names mapped to their AppCount.
     * @param sessionKey
     * @param appInfo Map of upper-cased application name and AppCount class instance
     * @return 
     */
    @Override
    public boolean querySessionAppInfo(UUID sessionKey, Map<String, AppCount> appInfo)
    {
        // This is built outside any try block, so an exception from the constructor reaches the
        // caller instead of becoming a false return.
        SessionParametersAccessors spa = new SessionParametersAccessors(sessionKey);

        return querySessionAppInfo(spa, appInfo);
    }

    //#endregion

    //#region Internal methods

    /**
     * Queries the session value stored in the SessionParametersManager for the application counts.
     * Fills appInfo with the upper-cased application names mapped to a class instance which stores how often
     * that application runs in the session. Blank names are skipped.
     * @param spa
     * @param appInfo
     * @return 
     */
    @Override
    public boolean querySessionAppInfo(SessionParametersAccessors spa, Map<String, AppCount> appInfo)
    {
        // The map is cleared first. If the loop throws midway, it holds only the counts gathered
        // so far, and false is returned.
        appInfo.clear();

        try
        {
            Iterable<String> appNames = spa.appNames();
            String appNameUpper;

            for (String appName : appNames)
            {
                // Null, empty or whitespace-only names are skipped and never counted.
                if (StringUtils.isBlank(appName))
                {
                    Log.error("QuerySessionParameters.QuerySessionAppInfo: Empty browser name returned, skipping");
                    continue;
                }

                // Keys are upper-cased with the default locale, so names that differ only in case
                // share one entry. For example, Notepad and NOTEPAD give count 2.
                appNameUpper = appName.toUpperCase();

                if (appInfo.containsKey(appNameUpper))
                {
                    // Get, increment and then put existing count back 
                    AppCount appExistingCount = appInfo.get(appNameUpper);
                    appExistingCount.increment();
                    appInfo.put(appNameUpper, appExistingCount);
                }
                else
                {
                    // The first occurrence of a name starts its count at 1.
                    appInfo.put(appNameUpper, new AppCount(1));
                }
            }
        }
        catch (Exception e)
        {
            Log.error(String.format("QuerySessionParameters.QuerySessionAppInfo: Failed with exception: %s", e.getMessage()));
            Log.debug("Exception: ", e);

            return false;
        }

        return true;
    }

    /**
     * Queries the user Sid for the session specified by the sessionKey parameter
     * @param sessionKey
     * @param userSid
     * @return 
     */
    @Override
    public boolean querySessionUserSid(UUID sessionKey, RefSupport<String> userSid)
    {
        boolean userSidObtained = false;

        try
        {
            SessionParametersAccessors spa = new SessionParametersAccessors(sessionKey);

            userSid.setValue(spa.userSid());
            // Set only after the value is stored, so true always means userSid holds the looked-up
            // value.
            userSidObtained = true;
        }
        catch (Exception e)
        {
            // Set return to empty string in the case of exception
            userSid.setValue(StringUtils.EMPTY);
        }

        // Logged on both paths. After a failure the logged value is empty.
        Log.trace(String.format("QuerySessionParameters.QuerySessionUserSid: User Sid %s", userSid.getValue()));

        return userSidObtained;
    }

    /**
     * Verifies that a session with the given key exists, i.e. its session state is not undefined.
     * @param sessionKey
     * @return 
     */
    @Override
    public boolean verifySessionKey(UUID sessionKey)
    {
        boolean sessionKeyCompareResult = false;

        try
        {
            SessionParametersAccessors spa = new SessionParametersAccessors(sessionKey);

            // A lookup exception is swallowed below and, like an Undefined state, counts as no
            // such session.
            if (spa.sessionState() != AgentCommon.Session_State.Undefined)
            {
                sessionKeyCompareResult = true;
            }
        }
        catch (Exception e)
        {
        }

        return sessionKeyCompareResult;
    }

    //#endregion
}
