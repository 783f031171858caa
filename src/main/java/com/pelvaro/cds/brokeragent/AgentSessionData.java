package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.constants.CbpConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.log4j.Logger;

/**
 * Holds session data for a given session key.
 * 
 */
public class AgentSessionData {
	/**
	 * Each instance is a snapshot. Its fields are read from the stack once during construction and
	 * are not refreshed; afterwards only the public setters change them.
	 */
	private static final Logger Log = Logger.getLogger(AgentSessionData.class);
	
	/**
	 * Empty GUID, used as the tenantId when none is supplied
	 */
    private static final UUID UUID_EMPTY = new UUID(0L, 0L);

	/**
	 * Field offsets within the comma-separated time strings from the stack
	 */
	private final int UserLogonTimeYear = 0;
    private final int UserLogonTimeMonth = 1;
    private final int UserLogonTimeDay = 2;
    private final int UserLogonTimeHour = 3;
    private final int UserLogonTimeMinute = 4;
    private final int UserLogonTimeSecond = 5;

    private UUID sessionKey;
    /** <summary>Type of protocol accessing the application.</summary> */
    private AgentCommon.Protocol protocol;
    /** <summary>Gets a value indicating whether this session is brokered.</summary> */
    private boolean isBrokered;
    /** <summary>Gets a value indicating the state of the session's published app(s).</summary> */
    private CbpConstants.AppState appState;
    /**
     * Gets the amount of time the session has been in the current
     * AppState.
     */
    private TimeSpan appStateDuration;
    /** <summary>Gets or sets list of applications in this session, this is set in the constructor</summary> */
    private List<String> applications;
    /** <summary>Gets the name of the application that the session was launched for.</summary> */
    private String publishedName;
    /** <summary>Gets the command line specified by the session launch payload (an application name or a desktop name).</summary> */
    private String initialProgram;
    /** <summary>Gets the Logon Time of the session (this is set in the constructor)</summary> */
    private Date logonTime;
    /** <summary>Gets the SID associated with the connected user, or null when there is none.</summary> */
    private String userSid;
    /** <summary>Gets or sets the Client's IP address as a string; 127.0.0.1 when the stack reports no valid address.</summary> */
    private String clientIP;
    /** <summary>Gets the address family of the client's IP address.</summary> */
    private AgentCommon.IpAddressType clientIpType;
    /** <summary>Gets the IP address the session is connected via; 127.0.0.1 when the stack reports no valid address.</summary> */
    private String connectedViaIP;
    /** <summary>Gets the address family of the client's IP address when the session is connected via IP.</summary> */
    private AgentCommon.IpAddressType connectedViaIPType;
    /** <summary>Gets the Client name</summary> */
    private String clientName;
    /** <summary>Gets the Client version information (e.g. 13.x.x)</summary> */
    private String clientVersion;
    /** <summary>Gets the Client Hardware ID</summary> */
    private int clientHardwareId;
    /** <summary>Gets the Client product ID</summary> */
    private int clientProductId;
    /** <summary>Gets the Client Build Number</summary> */
    private String clientBuildNumber;
    /** <summary>Gets the Client Address</summary> */
    private String clientAddress;
    /** <summary>Gets the client's display horizontal resolution</summary> */
    private int displayHorizontalResolution;
    /** <summary>Gets the client's display vertical resolution</summary> */
    private int displayVerticalResolution;
    /** <summary>Gets the ICA encryption level.</summary> */
    private AgentCommon.EncryptionLevel encryptionLevel;
    /** <summary>Gets the Stack session state.</summary> */
    private QuerySessionParameters.IcaSessionState sessionState;
    /** <summary>Name of the domain that the user belongs to</summary> */
    private String domainName;
    /** <summary>Only the user account name, doesn't include the domain name</summary> */
    private String userName;
    /** <summary>Value indicating whether or not the session is in pre-logoff, meaning that a logoff is expected to occur in the immediate future</summary> */
    private boolean preLogoff;
    /** <summary>Gets a value indicating whether this session is for an anonymous user.</summary> */
    private boolean isAnonymous;
    /**
     * <summary>Whether the session lingers after all apps are closed.</summary>
     */
    private boolean sessionToLingerAfterLastApp;
    /**
     * <summary>Gets or sets the stack-tracked connection mode for this session.</summary>
     */
    private AgentCommon.AgentConnectionMode connectionMode;
    /** <summary>Gets the tenantId. Empty when constructed from a session key alone.</summary> */
    private UUID tenantId;
    /** <summary>Gets the userId. Empty when constructed from a session key alone.</summary> */
    private String userId;
    
    /// <summary>Gets session key for this session</summary>
    public UUID getSessionKey() {
    	return sessionKey;
    }

    public void setSessionKey(UUID value) {
    	sessionKey = value;
    }

    /// <summary>Gets type of protocol accessing the application.</summary>
    public AgentCommon.Protocol getProtocol() {
    	return protocol;
    }

    public void setProtocol(AgentCommon.Protocol value) {
    	protocol = value;
    }

    /// <summary>Gets a value indicating whether this session is brokered.</summary>
    public boolean getIsBrokered() {
    	return isBrokered;
    }

    public void setIsBrokered(boolean value) {
    	isBrokered = value;
    }

    /// <summary>Gets a value indicating the state of the session's published app(s).</summary>
    public CbpConstants.AppState getAppState() {
    	return appState;
    }

    /**
     * Private: the app state is only assigned from the stack while the constructor runs.
     */
    private void setAppState(CbpConstants.AppState value) {
    	appState = value;
    }

    /**
     * Gets the amount of time the session has been in the current
     * AppState.
     */
    public TimeSpan getAppStateDuration() {
    	return appStateDuration;
    }

    private void setAppStateDuration(TimeSpan value) {
    	appStateDuration = value;
    }

    /// <summary>Gets or sets list of applications in this session, this is set in the constructor</summary>
    public List<String> getApplications() {
    	return applications;
    }

    private void setApplications(List<String> value) {
    	applications = value;
    }

    /// <summary>Gets the name of the application that the session was launched for.</summary>
    public String getPublishedName() {
    	return publishedName;
    }

    private void setPublishedName(String value) {
    	publishedName = value;
    }

    /// <summary>Gets the command line specified by the session launch payload (an application name or a desktop name).</summary>
    public String getInitialProgram() {
    	return initialProgram;
    }

    private void setInitialProgram(String value) {
    	initialProgram = value;
    }

    /// <summary>Gets the Logon Time of the session (this is set in the constructor)</summary>
    public Date getLogonTime() {
		// Returns a copy so callers cannot change the stored logon time through the returned Date.
		// A null field stays null.
		return (logonTime != null) ? new Date(logonTime.getTime()) : null;
    }

    private void setLogonTime(Date value) {
		// Stores a copy so later changes to the caller's Date do not affect this session. Null is
		// kept as null.
		logonTime= (value != null) ? new Date(value.getTime()) : null;
    }

    /// <summary>Gets the SID associated with the connected user.</summary>
    public String getUserSid() {
    	return userSid;
    }

    public void setUserSid(String userSid) {
    	this.userSid = userSid;
    }
    
    /// <summary>Gets or sets the Client's IP address as a string</summary>
    public String getClientIP() { 
    	return clientIP; 
    }
    
    public void setClientIP(String value) { 
    	clientIP = value; 
    }

    /// <summary>Gets the address family of the client's IP address.</summary>
    public AgentCommon.IpAddressType getClientIpType() {
    	return clientIpType;
    }

    private void setClientIpType(AgentCommon.IpAddressType value) {
    	clientIpType = value;
    }

    /// <summary>Gets the IP address the session is connected via.</summary>
    public String getConnectedViaIP() {
    	return connectedViaIP;
    }

    public void setConnectedViaIP(String value) {
    	connectedViaIP = value;
    }

    /// <summary>Gets the address family of the client's IP address when the session is connected via IP.</summary>
    public AgentCommon.IpAddressType getConnectedViaIPType() {
    	return connectedViaIPType;
    }

    public void setConnectedViaIPType(AgentCommon.IpAddressType value) {
    	connectedViaIPType = value;
    }

    /// <summary>Gets the Client name</summary>
    public String getClientName() {
    	return clientName;
    }

    private void setClientName(String value) {
    	clientName = value;
    }

    /// <summary>Gets the Client version information (e.g. 13.x.x)</summary>
    public String getClientVersion() {
    	return clientVersion;
    }

    private void setClientVersion(String value) {
    	clientVersion = value;
    }

    /// <summary>Gets the Client Hardware ID</summary>
    public int getClientHardwareId() {
    	return clientHardwareId;
    }

    private void setClientHardwareId(int value) {
    	clientHardwareId = value;
    }

    /// <summary>Gets the Client product ID</summary>
    public int getClientProductId() {
    	return clientProductId;
    }

    public void setClientProductId(int value) {
    	clientProductId = value;
    }

    /// <summary>Gets the Client Build Number</summary>
    public String getClientBuildNumber() {
    	return clientBuildNumber;
    }

    private void setClientBuildNumber(String value) {
    	clientBuildNumber = value;
    }

    /// <summary>Gets the Client Address</summary>
    public String getClientAddress() {
    	return clientAddress;
    }

    private void setClientAddress(String value) {
    	clientAddress = value;
    }

    /// <summary>Gets the client's display horizontal resolution</summary>
    public int getDisplayHorizontalResolution() {
    	return displayHorizontalResolution;
    }

    private void setDisplayHorizontalResolution(int value) {
    	displayHorizontalResolution = value;
    }

    /// <summary>Gets the client's display vertical resolution</summary>
    public int getDisplayVerticalResolution() {
    	return displayVerticalResolution;
    }

    private void setDisplayVerticalResolution(int value) {
    	displayVerticalResolution = value;
    }

    /// <summary>Gets the ICA encryption level.</summary>
    public AgentCommon.EncryptionLevel getEncryptionLevel() {
    	return encryptionLevel;
    }

    private void setEncryptionLevel(AgentCommon.EncryptionLevel value) {
    	encryptionLevel = value;
    }

    /// <summary>Gets the Stack session state.</summary>
    public QuerySessionParameters.IcaSessionState getSessionState() {
    	return sessionState;
    }

    private void setSessionState(QuerySessionParameters.IcaSessionState value) {
    	sessionState = value;
    }

    /// <summary>Name of the domain that the user belongs to</summary>
    public String getDomainName() {
    	return domainName;
    }

    private void setDomainName(String value) {
    	domainName = value;
    }

    /// <summary>Only the user account name, doesn't include the domain name</summary>
    public String getUserName() {
    	return userName;
    }

    private void setUserName(String value) {
    	userName = value;
    }

    /// <summary>Value indicating whether or not the session is in pre-logoff, meaning that a logoff is expected to occur in the immediate future</summary>
    public boolean getPreLogoff() {
    	return preLogoff;
    }

    private void setPreLogoff(boolean value) {
    	preLogoff = value;
    }
    
    /// <summary>Gets a value indicating whether this session is for an anonymous user.</summary>
    public boolean getIsAnonymous() {
    	return isAnonymous;
    }

    private void setIsAnonymous(boolean value) {
    	isAnonymous = value;
    }
    
    /// <summary>
    /// Whether the session lingers after all apps are closed.
    /// </summary>
    public boolean getSessionToLingerAfterLastApp() {
    	return sessionToLingerAfterLastApp;
    }

    private void setSessionToLingerAfterLastApp(boolean value) {
    	sessionToLingerAfterLastApp = value;
    }

    /**
     * <summary>Gets or sets the stack-tracked connection mode for this session.</summary>
     */
    public AgentCommon.AgentConnectionMode getConnectionMode() {
    	return connectionMode;
    }

    private void setConnectionMode(AgentCommon.AgentConnectionMode value) {
    	connectionMode = value;
    }

    /// <summary>Gets the tenantId. Empty when constructed from a session key alone.</summary>
    public UUID getTenantId() {
    	return tenantId;
    }

    public void setTenantId(UUID value) {
    	tenantId = value;
    }

    /// <summary>Gets the userId. Empty when constructed from a session key alone.</summary>
    public String getUserId() {
    	return userId;
    }

    public void setUserId(String value) {
    	userId = value;
    }

    /**
     * <summary>Session info class constructor</summary>
     * Constructor for session info with session key, populates the structure with session parameters from the stack.
     * <param name="sessionKey">Session key identifying the session for fetching the session parameters</param>
     */
    public AgentSessionData(UUID sessionKey)
    {
    	SessionParametersAccessors sessionParametersAccessors;
    	
        // Builds the accessors from the session key, so all values below are read from the stack
        // for that key.
        sessionParametersAccessors = new SessionParametersAccessors(sessionKey);
        // With only a session key, the tenantId is the empty GUID and the userId is an empty
        // string.
        this.AgentSessionDataInternal(sessionParametersAccessors,
        		                      sessionKey,
        		                      UUID_EMPTY,
        		                      "");
    }
    
    public AgentSessionData(SessionParametersAccessors sessionParametersAccessors,
    		                UUID sessionKey,
    		                UUID tentantId,
    		                String userId)
    {
    	this.AgentSessionDataInternal(sessionParametersAccessors,
    			                      sessionKey,
    			                      tentantId,
    			                      userId);
    }

    /**
     * Populates the structure with session parameters from the stack.
     * <param name="sessionKey">Session key identifying the session</param>
     */
    @SuppressWarnings("unused")
	private void AgentSessionDataInternal(SessionParametersAccessors sessionParametersAccessors,
    						              UUID sessionKey,
    			                          UUID tenantId,
    			                          String userId)
    {
        String userLogonTime;
        String appStateChangeTime;

        Calendar dateTime;

        Log.trace(String.format("AgentSessionData.AgentSessionDataInternal: Found session %s", sessionParametersAccessors.ctxSessionKey()));
        this.setSessionKey(sessionKey);
        this.setProtocol(sessionParametersAccessors.protocolType());
        this.setIsBrokered(sessionParametersAccessors.isBrokered());
        // A fresh list is filled from the stack's app names. getApplications() returns this same
        // list, so changes made by a caller are visible here.
        this.setApplications(new ArrayList<String>());
        for (String appName : sessionParametersAccessors.appNames())
        {
        	this.getApplications().add(appName);
        }
        // Default logon time is the moment of construction. It is kept whenever the stack value
        // below is missing, unreadable or not six fields.
        this.setLogonTime(new Date());
        this.setPublishedName(sessionParametersAccessors.publishedName());
        this.setInitialProgram(sessionParametersAccessors.initialProgram());

        /*
         * The UserLogonTime is encoded in a string like this:
         * 
         * UserLogonTimeString[0] = year
         * UserLogonTimeString[1] = month
         * UserLogonTimeString[2] = day
         * UserLogonTimeString[3] = hour
         * UserLogonTimeString[4] = minute
         * UserLogonTimeString[5] = second
         * 
         * There is no fraction of seconds value.
         */
        userLogonTime = "";
        // Any exception from the accessor is ignored and leaves the empty string. The logon time
        // then stays at the construction-time default.
        try
        {
        	userLogonTime = sessionParametersAccessors.userLogonTime();
        }
        catch (Exception ex)
        {			
        }
        
        if (!StringUtils.isEmpty(userLogonTime))
        {
        	String[] userLogonTimeArray;
     		userLogonTimeArray = userLogonTime.split(",");
         	// Only a string of exactly six comma-separated fields replaces the logon time. Any
         	// other count keeps the construction-time value set above. A field that is not an
         	// integer makes Integer.parseInt throw NumberFormatException, which is not caught here
         	// and aborts the constructor.
         	if (userLogonTimeArray.length == 6)
         	{
         		// The stack fields are taken as UTC. A default-zone Calendar would shift the
         		// stored instant by the local offset.
         		dateTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
         		// Calendar months are zero-based, so the stack's month field is reduced by one: a
         		// field value of 3 becomes index 2 (March). The Calendar is lenient by default, so
         		// out-of-range fields roll over, for example hour 25 becomes 01 of the following
         		// day.
         		dateTime.set(Integer.parseInt(userLogonTimeArray[UserLogonTimeYear]),
         				     Integer.parseInt(userLogonTimeArray[UserLogonTimeMonth]) - 1,
         				     Integer.parseInt(userLogonTimeArray[UserLogonTimeDay]),
         				     Integer.parseInt(userLogonTimeArray[UserLogonTimeHour]), 
         				     Integer.parseInt(userLogonTimeArray[UserLogonTimeMinute]), 
         				     Integer.parseInt(userLogonTimeArray[UserLogonTimeSecond]));
         		this.setLogonTime(dateTime.getTime());
         	}
        }

        // Maps the stack enum onto the agent enum by constant name. valueOf throws
        // IllegalArgumentException if the stack reports a name that AgentCommon.EncryptionLevel
        // does not declare.
        this.setEncryptionLevel(AgentCommon.EncryptionLevel.valueOf(sessionParametersAccessors.encryptionLevel().toString()));

        if (!InetAddressUtils.isIPv4Address(sessionParametersAccessors.clientAddress()) && 
        		!InetAddressUtils.isIPv6Address(sessionParametersAccessors.clientAddress()))
       	{
       		this.setClientIP("127.0.0.1");
       	}
       	else 
       	{
       		this.setClientIP(sessionParametersAccessors.clientAddress());
       	}
        // The address family comes straight from the stack and is not adjusted when clientIP fell
        // back to 127.0.0.1. The type may therefore not match the stored address.
        this.setClientIpType(Stack2Agent.stackAddressFamilyToIpType(sessionParametersAccessors.clientAddressFamily()));
        this.setClientName(sessionParametersAccessors.clientName());
        this.setClientAddress(sessionParametersAccessors.clientAddress());
        this.setClientVersion(sessionParametersAccessors.clientVersion());
        this.setClientHardwareId(sessionParametersAccessors.clientHardwareId());
        this.setClientProductId(sessionParametersAccessors.clientProductId());
        // The numeric build number is kept in its decimal string form.
        this.setClientBuildNumber(Integer.toString(sessionParametersAccessors.clientBuildNumber()));
        this.setDisplayHorizontalResolution(sessionParametersAccessors.HRes());
        this.setDisplayVerticalResolution(sessionParametersAccessors.VRes());
        // The stack connection mode is translated to the agent enum before it is stored.
        this.setConnectionMode(Stack2Agent.stackConnectionModeToAgentConnectionMode(sessionParametersAccessors.connectionMode()));

        this.setAppState(Stack2Cbp.stackAppStateToCbpAppState(sessionParametersAccessors.appState()));
        /*
         * The appStateChangeTime is encoded in a string like this:
         * 
         * appStateChangeTime[0] = year
         * appStateChangeTime[1] = month
         * appStateChangeTime[2] = day
         * appStateChangeTime[3] = hour
         * appStateChangeTime[4] = minute
         * appStateChangeTime[5] = second
         * 
         * There is no fraction of seconds value.
         */
        appStateChangeTime = "";
        // Any exception from the accessor is ignored, leaving the empty string, which yields a
        // zero duration below.
        try
        {
        	appStateChangeTime = sessionParametersAccessors.appStateChangeTime();
        }
        catch (Exception ex)
        {			
        }
        
        if (!StringUtils.isEmpty(appStateChangeTime))
        {
        	String[] appStateChangeTimeArray;
        	Date appChangeTime;

     		appStateChangeTimeArray = appStateChangeTime.split(",");
         	// A non-empty string that does not split into exactly six fields sets no duration, so
         	// getAppStateDuration() then returns null. Only an empty or null string gives the zero
         	// duration below.
         	if (appStateChangeTimeArray.length == 6)
         	{
         		dateTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
         		// The app state change time uses the same six-field layout, so the logon-time
         		// offsets are reused.
         		dateTime.set(Integer.parseInt(appStateChangeTimeArray[UserLogonTimeYear]),
         				     Integer.parseInt(appStateChangeTimeArray[UserLogonTimeMonth]) - 1,
         				     Integer.parseInt(appStateChangeTimeArray[UserLogonTimeDay]),
         				     Integer.parseInt(appStateChangeTimeArray[UserLogonTimeHour]), 
         				     Integer.parseInt(appStateChangeTimeArray[UserLogonTimeMinute]), 
         				     Integer.parseInt(appStateChangeTimeArray[UserLogonTimeSecond]));
         		appChangeTime = dateTime.getTime();
         		// The duration is the millisecond difference between now and the parsed change
         		// time. For example, a change 90 seconds ago gives 90000. A change time later than
         		// the local clock gives a negative value.
         		this.setAppStateDuration(new TimeSpan((new Date()).getTime() - appChangeTime.getTime()));
         	}
        } else {
        	// An absent change time is reported as zero time in the current state.
        	this.setAppStateDuration(new TimeSpan(0L));
        }
        
        this.setSessionToLingerAfterLastApp(sessionParametersAccessors.sessionToLingerAfterLastApp());
        // The stack session state is normalized before it is stored.
        this.setSessionState(Stack2Agent.normalizeSessionState(sessionParametersAccessors.sessionState()));
        // Any non-zero value from the stack means the session is in pre-logoff.
        this.setPreLogoff(sessionParametersAccessors.sessionInPreLogoff() != 0);

        // Same fallback as for the client address: anything that is not a literal IPv4 or IPv6
        // address becomes 127.0.0.1.
        if (!InetAddressUtils.isIPv4Address(sessionParametersAccessors.connectedViaIpAddress()) && 
        		!InetAddressUtils.isIPv6Address(sessionParametersAccessors.connectedViaIpAddress()))
        {
        	this.setConnectedViaIP("127.0.0.1");
        }
        else {
        	this.setConnectedViaIP(sessionParametersAccessors.connectedViaIpAddress());
        }
        this.setConnectedViaIPType(Stack2Agent.stackAddressFamilyToIpType(sessionParametersAccessors.connectedViaIpAddressFamily()));

        this.setDomainName(sessionParametersAccessors.domainName());
        this.setUserName(sessionParametersAccessors.userName());
        this.setIsAnonymous(sessionParametersAccessors.isAnonymousSession());
        // An empty or null SID from the stack is stored as null, so callers only need a null
        // check.
        this.setUserSid(StringUtils.isEmpty(sessionParametersAccessors.userSid()) ? null : sessionParametersAccessors.userSid());

        // tenantId and userId are stored exactly as passed, with no null check.
        this.setTenantId(tenantId);
        this.setUserId(userId);
    }
}
