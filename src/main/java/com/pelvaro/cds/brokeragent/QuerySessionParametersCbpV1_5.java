/*
 * Converts agent-side session information into the queryagent SessionData type used for CBP v1.5.
 * One builder copies a full AgentSessionData: Agent2Cbp and Stack2Cbp map its enums to protocol
 * strings, IP strings become IPAddress values, and the logon time becomes a UTC XML calendar. The
 * other builds a placeholder brokered session from just a key, using loopback addresses and the
 * current time. Both end by calling addStoredSessionParameters, which copies the session sharing
 * key kept in SessionDataStorage. IP parse errors and DatatypeFactory errors are logged and leave
 * the affected field null, so the builder still returns an object.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.worker.queryagent.IPAddress;
import com.pelvaro.cds.protocol.worker.queryagent.ObjectFactory;
import com.pelvaro.cds.protocol.worker.queryagent.SessionData;

import java.net.UnknownHostException;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Has only static members, so the logger and object factory are its sole state, shared by every
 * caller.
 */
public class QuerySessionParametersCbpV1_5
{
    private static final Logger Log = org.apache.log4j.Logger.getLogger(QuerySessionParametersCbpV1_5.class);

    /**
     * This one factory instance creates every SessionData and every applications container made
     * here.
     */
    private static ObjectFactory m_ObjectFactory = new ObjectFactory();

    /**
     * Get past stored values from Broker Service
     * @param sessionData
     */
    private static void addStoredSessionParameters(SessionData sessionData)
    {
        try
        {
            // Both builders store the key with UUID.toString, so it normally parses. A malformed
            // string throws IllegalArgumentException, which is logged and leaves the sharing key
            // as it was.
            UUID uuid = UUID.fromString(sessionData.getSessionKey());

            // Storage is looked up by the parsed key, and only the sharing key is copied from it.
            SessionDataStorage storage = new SessionDataStorage(uuid);

            sessionData.setSessionSharingKey(storage.getSessionSharingKey());
        }
        catch (IllegalArgumentException ex)
        {
            Log.error(String.format(
                    "QuerySessionParametersCbpV1_5.AaddStoredSessionParameters: Failed to convert string UUID '%s' to UUID. Unable to save stored session parameters. Error: %s",
                    sessionData.getSessionKey(),
                    ex.getMessage()));

            Log.debug("Exception: ", ex);
        }
    }

    /**
     * Creates a session data representing the session with key agentSessionData.SessionKey containing agentSessionData as session parameters 
     * @param agentSessionData
     * @return 
     */
    public static SessionData cbpv1_5AddSessionParameters(AgentSessionData agentSessionData)
    {
        Log.trace(String.format(
                "QuerySessionParametersCbpV1_5.cbpv1_5AddSessionParameters: Session %s IsBrokered %b",
                agentSessionData.getSessionKey(),
                agentSessionData.getIsBrokered()));

        // Create parameters result object
        SessionData sessionData = m_ObjectFactory.createSessionData();

        // Set session parameters
        sessionData.setAppState(agentSessionData.getAppState().toString());

        try
        {
            // newDuration(long) reads its argument as milliseconds, so 1500 becomes a duration of
            // 1.5 seconds (PT1.5S). The cast to long drops any fractional milliseconds.
            Duration appStateDuration = DatatypeFactory.newInstance().newDuration((long) agentSessionData.getAppStateDuration().getTotalMilliseconds());
            sessionData.setAppStateDuration(appStateDuration);
        }
        catch (DatatypeConfigurationException ex)
        {
            Log.error(String.format("QuerySessionParametersCbpV1_5.Cbpv1_5AddSessionParameters: Error creating Duration Instance for AppStateDuration. Error: %s", ex.getMessage()));
            Log.debug("Exception:", ex);

            // Without a DatatypeFactory the duration is left null, and the remaining fields are
            // still filled.
            sessionData.setAppStateDuration(null);
        }

        sessionData.setClientBuildNumber(agentSessionData.getClientBuildNumber());
        sessionData.setClientHardwareId(agentSessionData.getClientHardwareId());
        sessionData.setClientName(agentSessionData.getClientName());
        sessionData.setClientVersion(agentSessionData.getClientVersion());

        if (StringUtils.isEmpty(agentSessionData.getConnectedViaIP()))
        {
            // Assign a null value once to avoid multiple exception handling needs
            sessionData.setConnectedViaIp(null);
        }
        else
        {
            // Exception handling
            try
            {
                IPAddress addr = AgentUtils.parseIpAddress(agentSessionData.getConnectedViaIP());

                sessionData.setConnectedViaIp(addr);
            }
            catch (UnknownHostException e)
            {
                Log.error(String.format(
                        "QuerySessionParametersCbpV1_5.Cbpv1_5AddSessionParameters: Failed to parse ConnectedViaIP %s. Error: %s",
                        agentSessionData.getConnectedViaIP(),
                        e.getMessage()));

                Log.debug("Exception: ", e);
                sessionData.setConnectedViaIp(null);
            }
        }

        sessionData.setDisplayDomain(agentSessionData.getDomainName());
        sessionData.setDisplayUserName(agentSessionData.getUserName());
        sessionData.setDisplayHorizontalResolution(agentSessionData.getDisplayHorizontalResolution());
        sessionData.setDisplayVerticalResolution(agentSessionData.getDisplayVerticalResolution());
        // Stores the result of the encryption level's getValue() rather than its toString text,
        // unlike AppState above.
        sessionData.setEncryptionLevel(agentSessionData.getEncryptionLevel().getValue());
        sessionData.setIsBrokered(agentSessionData.getIsBrokered());
        // The logon Date is converted with the UTC time zone, so the XML value is expressed in
        // UTC.
        sessionData.setLogonTime(AgentUtils.dateToXMLGregorianCalendar(agentSessionData.getLogonTime(), TimeZone.getTimeZone("UTC")));
        sessionData.setSessionKey(agentSessionData.getSessionKey().toString());
        sessionData.setUserSid(agentSessionData.getUserSid());
        sessionData.setPreLogoff(agentSessionData.getPreLogoff());
        // The applications container is a new object from the factory, and this method adds no
        // application entries to it.
        sessionData.setApplications(m_ObjectFactory.createArrayOfKeyValueOfstringSessionApplicationY8MUwXIb());
        // The agent connection mode is translated to its CBP counterpart by Agent2Cbp and stored
        // as its toString text.
        sessionData.setConnectionMode(Agent2Cbp.agentConnectionModeToConnectionMode(agentSessionData.getConnectionMode()).toString());
        sessionData.setClientProductId(agentSessionData.getClientProductId());
        sessionData.setIsAnonymous(agentSessionData.getIsAnonymous());
        sessionData.setTenantId(agentSessionData.getTenantId().toString());
        sessionData.setUserId(agentSessionData.getUserId());

        // Default to the loopback address when no client IP is set
        if (StringUtils.isEmpty(agentSessionData.getClientIP()))
        {
            agentSessionData.setClientIP("127.0.0.1");
        }

        try
        {
            // A value that cannot be parsed throws UnknownHostException, and the client IP is then
            // logged and left null.
            IPAddress addr = AgentUtils.parseIpAddress(agentSessionData.getClientIP());

            sessionData.setClientIp(addr);
        }
        catch (UnknownHostException e)
        {
            Log.error(String.format(
                    "QuerySessionParametersCbpV1_5.Cbpv1_5AddSessionParameters: Failed to parse ClientIp %s. Error: %s",
                    agentSessionData.getClientIP(),
                    e.getMessage()));

            Log.debug("Exception: ", e);
            sessionData.setClientIp(null);
        }

        // Default to the loopback address when no connected via IP is set
        if (StringUtils.isEmpty(agentSessionData.getConnectedViaIP()))
        {
            agentSessionData.setConnectedViaIP("127.0.0.1");
        }

        try
        {
            IPAddress addr = AgentUtils.parseIpAddress(agentSessionData.getConnectedViaIP());

            sessionData.setConnectedViaIp(addr);
        }
        catch (UnknownHostException e)
        {
            Log.error(String.format("QuerySessionParametersCbpV1_5.Cbpv1_5AddSessionParameters: Failed to parse ConnectedViaIp: %s. Error: %s", agentSessionData.getConnectedViaIP(), e.getMessage()));

            Log.debug("Exception: ", e);
            sessionData.setConnectedViaIp(null);
        }

        // Protocol and connection state follow the same translate-then-toString pattern, using
        // Stack2Cbp and Agent2Cbp respectively.
        sessionData.setProtocol(Stack2Cbp.stackProtocolToCbpSessionProtocol(agentSessionData.getProtocol()).toString());

        sessionData.setConnectionState(Agent2Cbp.agentConnectionStateToCbpConnectionState(agentSessionData.getSessionState()).toString());

        // Get past stored values from Broker Service
        addStoredSessionParameters(sessionData);

        Log.trace("QuerySessionParametersCbpV1_5.Cbpv1_5AddSessionParameters: Exit");

        return sessionData;
    }

    /**
     * Creates a session data representing the session with key sessionKey containing placeholder parameters for a brokered connection
     * @param sessionKey
     * @return 
     */
    public static SessionData cBPv1_5AddSessionParameters(UUID sessionKey)
    {
        Log.trace(String.format("QuerySessionParametersCbpV1_5.CBPv1_5AddSessionParameters: Session %s (IsBrokered = true)", sessionKey.toString()));

        // Create parameters result object
        SessionData sessionData = m_ObjectFactory.createSessionData();

        // Set session parameters
        sessionData.setSessionKey(sessionKey.toString());
        // Placeholder values for a brokered session that is not yet logged on: brokered mode and
        // PreLogon state, both stored by enum name().
        sessionData.setIsBrokered(true);
        sessionData.setConnectionMode(CbpConstants.ConnectionMode.Brokered.name());
        sessionData.setAppState(CbpConstants.AppState.PreLogon.name());
        sessionData.setApplications(m_ObjectFactory.createArrayOfKeyValueOfstringSessionApplicationY8MUwXIb());
        // The logon time is the moment of this call, in UTC.
        sessionData.setLogonTime(AgentUtils.dateToXMLGregorianCalendar(new Date(), TimeZone.getTimeZone("UTC")));

        try
        {
            // The loopback address is parsed once, and the same IPAddress object is set for both
            // the client IP and the connected-via IP.
            IPAddress addr = AgentUtils.parseIpAddress("127.0.0.1");

            sessionData.setClientIp(addr);
            sessionData.setConnectedViaIp(addr);
        }
        catch (UnknownHostException e)
        {
            Log.error(String.format(
                    "QuerySessionParametersCbpV1_5.CBPv1_5AddSessionParameters: Failed to parse IP address 127.0.0.1 and set for Client IP and Connected Via IP. Error: %s",
                    e.getMessage()));

            Log.debug("Exception: ", e);
            sessionData.setClientIp(null);
            // If parsing fails, both addresses are null.
            sessionData.setConnectedViaIp(null);
        }

        // The placeholder still picks up any stored sharing key for this session key.
        addStoredSessionParameters(sessionData);

        Log.trace("QuerySessionParametersCbpV1_5.CBPv1_5AddSessionParameters: Exit");

        return sessionData;
    }
}
