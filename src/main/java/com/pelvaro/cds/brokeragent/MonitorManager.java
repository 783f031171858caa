/*
 * Keeps a per-session journal of agent state notifications, keyed by session key, and passes each
 * notification on to the plug-in manager while updating performance counters. Each add method
 * looks up or creates a MonitorEntry under one lock and appends a StateEntry to its journal. It
 * then notifies plug-ins outside that lock. Terminate and disconnect notifications trace the
 * journal and drop the entry, and a reaper callback prunes entries whose keys the stack manager no
 * longer lists. Counters are created in the constructor unless the agent runs as a simulated
 * secondary, and every counter update is skipped when creation was skipped or failed.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.brokeragent.AgentCommon.AgentAppEvent;
import com.pelvaro.cds.brokeragent.AgentCommon.AgentPrepareResult;
import com.pelvaro.cds.brokeragent.AgentCommon.AgentProtocol;
import com.pelvaro.cds.brokeragent.AgentCommon.AgentsState;
import com.pelvaro.cds.brokeragent.AgentCommon.CbpVersion;
import com.pelvaro.cds.brokeragent.AgentCommon.Connection_Mode;
import com.pelvaro.cds.brokeragent.AgentCommon.MessageDirection;
import com.pelvaro.cds.brokeragent.AgentCommon.RegistrationEvent;
import com.pelvaro.cds.brokeragent.AgentCommon.SessionBrokeringMode;
import com.pelvaro.cds.brokeragent.AgentCommon.TerminateReasonCode;
import com.pelvaro.cds.brokeragent.AgentCommon.ValidateTicketExchangeResult;
import com.pelvaro.cds.common.IPerformanceCounter;
import com.pelvaro.cds.common.PerformanceCounter;
import com.pelvaro.cds.common.PerformanceCounterCategory;
import com.pelvaro.cds.common.PerformanceCounterName;
import com.pelvaro.cds.common.PerformanceCounterType;
import com.pelvaro.cds.common.PerformanceCounters;
import com.pelvaro.cds.common.Task.Task1;
import com.pelvaro.cds.common.Task.Task5;
import com.pelvaro.cds.protocol.constants.CbpConstants.CbpResourceType;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Two kinds of state are shared between calling threads: the session map, which is read and
 * written only while holding m_MonitorDictionaryLock, and the counter fields, which are used only
 * when m_PerformanceCountersInstalled is true.
 */
public class MonitorManager implements IMonitorManager {
	private static final Logger Log = Logger.getLogger(MonitorManager.class);
	/**
	 * Tenant id given to entries that are not created by a successful prepare-session call, and
	 * the tenant id returned by querySessionTentantAnonymousUserIds for a session that is not in
	 * the map.
	 */
	private static final UUID UUID_EMPTY = new UUID(0, 0);
	
	// This is a compile switch that would store all session state entry
	// if it is true
	private static final boolean RecordAllEntries = true;
	
	// Initial value of the out of sequence error flag of a new monitor entry
	private static final boolean LogEventForOutOfSequence = true;


	/**
	 * nested class that represent a discrete state message
	 */
	private static class StateEntry {
		/**
		 * Defaults to a random key, but the only constructor overwrites it with the session key
		 * passed to addStateEntry.
		 */
		private UUID _SessionKey = UUID.randomUUID();

		public UUID getSessionKey() {
			return this._SessionKey;
		}

		public void setSessionKey(UUID value) {
			this._SessionKey = value;
		}

		// represents one of the state machine states
		private AgentCommon.AgentsState _SessionState = AgentCommon.AgentsState.None;

		public AgentCommon.AgentsState getSessionState() {
			return this._SessionState;
		}

		public void setSessionState(AgentCommon.AgentsState value) {
			this._SessionState = value;
		}

		// time stamp of when the Entry was created
		private Date _EntryTimeStamp = new Date();

		public Date getEntryTimeStamp() {
			return this._EntryTimeStamp;
		}

		public void setEntryTimeStamp(Date value) {
			this._EntryTimeStamp = value;
		}

		/**
		 * Defaults to NoValue. Only addSessionStateEntry passes a real terminate reason; the app,
		 * prepare and validate paths all pass NoValue.
		 */
		private AgentCommon.TerminateReasonCode _ReasonCode = AgentCommon.TerminateReasonCode.NoValue;

		// reason code for terminate session
		public AgentCommon.TerminateReasonCode getReasonCode() {
			return this._ReasonCode;
		}

		public void setReasonCode(AgentCommon.TerminateReasonCode value) {
			this._ReasonCode = value;
		}

		/**
		 * Stays null for entries recorded by the app, prepare and validate paths, which pass null
		 * for it; toString then prints it as the text null.
		 */
		private String _UserSid;

		// user SID from a logon entry
		private String getUserSid() {
			return this._UserSid;
		}

		private void setUserSid(String value) {
			this._UserSid = value;
		}

		private String _AdditionalInfo;

		// some additional user specified info associated with this state
		public String getAdditionalInfo() {
			return this._AdditionalInfo;
		}

		public void setAdditionalInfo(String value) {
			this._AdditionalInfo = value;
		}

		/**
		 * The constructor replaces this default with its argument. That argument is null on the
		 * app and prepare paths, the ValidateTicketExchangeResult on the validate path, and the
		 * caller's object on the session-state path.
		 */
		private Object _AdditionalObject = new Object();

		// some additional user specified object associated with this state
		private Object getAdditionalObject() {
			return this._AdditionalObject;
		}

		private void setAdditionalObject(Object value) {
			this._AdditionalObject = value;
		}

		@Override
		public String toString() {
			// Leaves out the timestamp and the additional object. Null fields are appended as the
			// text null, so the result is never null.
			StringBuilder result = new StringBuilder();
			result.append("Session Key: ");
			result.append(getSessionKey());
			result.append(" Session State: ");
			result.append(getSessionState());
			result.append(" Terminate Reason: ");
			result.append(getReasonCode());
			result.append(" User SID: ");
			result.append(getUserSid());
			result.append(" Additional Info: ");
			result.append(getAdditionalInfo());

			return result.toString();
		}

		public StateEntry(UUID sessionKey, AgentCommon.AgentsState sessionState, AgentCommon.TerminateReasonCode reasonCode,
				String userSid, String additionalInfo, Object additionalObject) {
			setSessionKey(sessionKey);
			setSessionState(sessionState);
			// The timestamp is taken here, so it records when addStateEntry built the entry, not
			// when the notification was raised.
			setEntryTimeStamp(new Date());
			setReasonCode(reasonCode);
			setUserSid(userSid);
			setAdditionalInfo(additionalInfo);
			setAdditionalObject(additionalObject);
		}
	}

	/**
	 * This is class represents an entry into a monitor list; it can have one
	 * or any number of state entries inside...
	 */
	private static class MonitorEntry {
		// Most Recent Session State for fast access to top of stack
		private AgentCommon.AgentsState _MostRecentSessionState = AgentCommon.AgentsState.None;

		private AgentCommon.AgentsState getMostRecentSessionState() {
			return this._MostRecentSessionState;
		}

		private void setMostRecentSessionState(AgentCommon.AgentsState value) {
			this._MostRecentSessionState = value;
		}

		/**
		 * Null until the first addStateEntry call; traceMonitorEntry checks for null so it can
		 * skip an entry that has no state yet.
		 */
		private StateEntry _MostRecentStateEntry;

		// Most Recent State Entry
		private StateEntry getMostRecentStateEntry() {
			return this._MostRecentStateEntry;
		}

		private void setMostRecentStateEntry(StateEntry value) {
			this._MostRecentStateEntry = value;
		}

		// Flag indicating whether an an out of sequence error has occurred
		private boolean _OutOfSequenceError;

		private boolean getOutOfSequenceError() {
			return this._OutOfSequenceError;
		}

		private void setOutOfSequenceError(boolean value) {
			this._OutOfSequenceError = value;
		}

		/**
		 * Starts as an empty list. The constructor swaps in a new list when recordAllEntries is
		 * true, and addStateEntry appends to whichever list is set, in arrival order.
		 */
		private List<StateEntry> _StateEntryList = new ArrayList<>();

		// Contains all the state entries recorded for this session
		private List<StateEntry> getStateEntryList() {
			return this._StateEntryList;
		}

		private void setStateEntryList(List<StateEntry> value) {
			this._StateEntryList = value;
		}

		/**
		 * Stays false unless the constructor receives a non-null true. Only
		 * addPrepareSessionStateEntry passes true, and only brokered entries write the info-level
		 * start, stop and disconnect messages in doEventLogProcessing.
		 */
		private boolean _IsBrokered;

		// Used by brokered systems to track the start of a user created session
		// thru broker and stop during a Logoff or Terminate
		private boolean getIsBrokered() {
			return this._IsBrokered;
		}

		private void setIsBrokered(boolean value) {
			this._IsBrokered = value;
		}

		private UUID _SessionKey = UUID.randomUUID();

		// Session Key used to identify the session
		private UUID getSessionKey() {
			return this._SessionKey;
		}

		private void setSessionKey(UUID value) {
			this._SessionKey = value;
		}

		/**
		 * Holds an empty string unless the constructor receives a non-empty name, so the event log
		 * messages print an empty name rather than null.
		 */
		private String _BrokeredUserName;

		// For brokered sessions the user name that uniquely identifies the user
		// over the scope of the broker
		private String getBrokeredUserName() {
			return this._BrokeredUserName;
		}

		private void setBrokeredUserName(String value) {
			this._BrokeredUserName = value;
		}

		private String _Domain;

		// Used by brokered systems to establish domain for brokered user
		private String getDomain() {
			return this._Domain;
		}

		private void setDomain(String value) {
			this._Domain = value;
		}

		private boolean _IsReconnect;

		// Reconnect flag in case of prepare session for either desktop or application
		private boolean getIsReconnect() {
			return this._IsReconnect;
		}

		private void setIsReconnect(boolean value) {
			this._IsReconnect = value;
		}

		private String _ConnectionMode;

		// Connection Mode indicator
		private String getConnectionMode() {
			return this._ConnectionMode;
		}

		private void setConnectionMode(String value) {
			this._ConnectionMode = value;
		}

		private boolean _IsAnonymous;

		// Flag that indicates an anonymous connection
		private boolean getIsAnonymous() {
			return this._IsAnonymous;
		}

		private void setIsAnonymous(boolean value) {
			this._IsAnonymous = value;
		}

		private String _LaunchToken;

		// Application launch token
		private String getLaunchToken() {
			return this._LaunchToken;
		}

		private void setLaunchToken(String value) {
			this._LaunchToken = value;
		}

		private UUID _TenantId;

		// Tenant Id for user assigned to this session
		public UUID getTenantId() {
			return this._TenantId;
		}

		public void setTenantId(UUID value) {
			this._TenantId = value;
		}

		/**
		 * Read together with the tenant id by querySessionTentantAnonymousUserIds. Entries created
		 * by any path other than prepare-session hold UUID_EMPTY here and an empty anonymous id.
		 */
		private String _AnonymousUserId;

		// Id of the anonymous user
		public String getAnonymousUserId() {
			return this._AnonymousUserId;
		}

		public void setAnonymousUserId(String value) {
			this._AnonymousUserId = value;
		}

		/**
		 * constructor for monitor entry
		 * 
		 * @param recordAllEntries
		 * @param logEventForOutOfSequence
		 * @param isBrokered
		 * @param sessionKey
		 * @param brokeredUserName
		 * @param domain
		 * @param launchToken
		 * @param isReconnect
		 */
		public MonitorEntry(boolean recordAllEntries, boolean logEventForOutOfSequence, Boolean isBrokered, UUID sessionKey,
				String brokeredUserName, String domain, String launchToken, boolean isReconnect, String connectionMode,
				Boolean isAnonymous, UUID tenantId, String anonymousUserId) {
			setMostRecentSessionState(AgentsState.None);
			// Starts at the caller's value, which is LogEventForOutOfSequence for every entry
			// built in this class.
			setOutOfSequenceError(logEventForOutOfSequence);
			// Cleared first; the check below replaces it only for a non-null, non-empty name. For
			// example, both null and "" leave it as "".
			setBrokeredUserName("");
			setSessionKey(sessionKey);
			setDomain(domain);
			setLaunchToken(launchToken);
			setIsReconnect(isReconnect);
			setConnectionMode(connectionMode);
			setTenantId(tenantId);
			setAnonymousUserId(anonymousUserId);

			// The flags are boxed so callers can pass null. A null value leaves the primitive
			// field at its default of false.
			if (isBrokered != null) {
				setIsBrokered(isBrokered.booleanValue());
			}

			if (isAnonymous != null) {
				setIsAnonymous(isAnonymous.booleanValue());
			}

			if ((brokeredUserName != null) && (!StringUtils.isEmpty(brokeredUserName))) {
				setBrokeredUserName(brokeredUserName);
			}

			// With recordAllEntries false, the list created by the field initializer stays in
			// place, so the list is still non-null.
			if (recordAllEntries) {
				setStateEntryList(new ArrayList<MonitorManager.StateEntry>());
			}
		}

		/**
		 * adds a state entry into the current Monitor List
		 * 
		 * @param sessionKey
		 * @param sessionState
		 * @param reasonCode
		 * @param userSid
		 * @param additionalInfo
		 * @param additionalObject
		 */
		public void addStateEntry(UUID sessionKey, AgentsState sessionState, TerminateReasonCode reasonCode, String userSid,
				String additionalInfo, Object additionalObject) {
			// The new entry becomes the most recent one before the two processing calls, because
			// both receive it through getMostRecentStateEntry. It is appended to the journal
			// afterwards. Callers hold m_MonitorDictionaryLock around this call.
			setMostRecentSessionState(sessionState);
			setMostRecentStateEntry(new StateEntry(sessionKey, sessionState, reasonCode, userSid, additionalInfo, additionalObject));

			doCdeProcessing(sessionState, getMostRecentStateEntry());
			doEventLogProcessing(sessionState, getMostRecentStateEntry());

			if (getStateEntryList() != null) {
				getStateEntryList().add(getMostRecentStateEntry());
			}
		}

		/**
		 * CDE processing; currently only traces the entry
		 * 
		 * @param sessionState
		 * @param stateEntry
		 */
		private void doCdeProcessing(AgentsState sessionState, StateEntry stateEntry) {
			Log.trace(String.format("MonitorManager.DoCdeProcessing: sessionState = %s, stateEntry = %s, SessionKey = %s", sessionState,
					stateEntry, getSessionKey()));
		}

		/**
		 * Event log processing
		 * 
		 * @param sessionState
		 * @param stateEntry
		 */
		private void doEventLogProcessing(AgentsState sessionState, StateEntry stateEntry) {
			Log.trace(String.format("MonitorManager.DoEventLogProcessing: sessionState = %s, stateEntry = %s", sessionState, stateEntry));

			// Only brokered entries write info-level messages. For example, a LogonNotification on
			// an entry created by addSessionStateEntry, whose isBrokered is false, is traced but
			// not logged at info level.
			if (getIsBrokered()) {
				switch (sessionState) {
					case LogonNotification:
						Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentStartSession, getBrokeredUserName(), getSessionKey()));
					break;
					// Logoff and Terminate share the stop-session message, which includes the
					// terminate reason stored on this state entry.
					case LogoffNotification:
					case TerminateNotification:
						Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentStopSession, getSessionKey(), getBrokeredUserName(),
								stateEntry.getReasonCode()));
					break;
					case DisconnectNotification:
						Log.info(Strings.getFormattedString(Strings.Id.SessionDisconnected, getSessionKey()));
					break;
					default :
					break;
				}
			}
		}

		/**
		 * traces all of the information in this monitor entry
		 * 
		 * @param traceAllEntries
		 */
		public void traceMonitorEntry(boolean traceAllEntries) {
			// Only traces when at least one state entry has been added
			if (getMostRecentStateEntry() != null) {
				// The key printed comes from the most recent state entry, which holds the session
				// key most recently passed to addStateEntry.
				Log.trace(String.format(
						"MonitorManager.traceMonitorEntry: >>>>>> Monitor Entry: sessionKey %s, MostRecentSessionState %s",
						getMostRecentStateEntry().getSessionKey(), getMostRecentSessionState()));

				// With traceAllEntries false, only the summary line above is written.
				if (traceAllEntries && (getStateEntryList() != null)) {
					for (StateEntry thisStateEntry : getStateEntryList()) {
						// Dont care about the additional object...
						Log.trace(String.format("...... sessionState %s, time stamp %s, additional info %s ",
								thisStateEntry.getSessionState(), thisStateEntry.getEntryTimeStamp(), thisStateEntry.getAdditionalInfo()));
					}
				}
			}

		}

		public TenantAnonymousIds querySessionTentantAnonymousUserIds() {
			// Builds a new holder from the current field values on each call; the holder is not
			// cached.
			return new TenantAnonymousIds(this._TenantId, this._AnonymousUserId);
		}
	}

	/**
	 * Makes close a one-time action: after the first call, later calls only trace and return.
	 */
	private boolean m_Disposed = false;
	/**
	 * Maps each session key to its journal. HashMap is not synchronized, so every access in this
	 * class goes through m_MonitorDictionaryLock.
	 */
	private final Map<UUID, MonitorEntry> m_MonitorDictionary;
	private final Object m_MonitorDictionaryLock = new Object();
	/**
	 * Supplies the reaper thread, registration manager, stack manager, plug-in manager and
	 * execution mode used throughout this class.
	 */
	private final IInformationManager m_InformationManager;
	/**
	 * Translates recorded states into plug-in session events. addSessionStateEntry sends any state
	 * missing from this table, such as LogoffNotification, to plug-ins as Terminate.
	 */
	private final static Map<AgentCommon.AgentsState, AgentCommon.AgentSessionEvent> m_SessionEventTable;

	static {
		final Map<AgentCommon.AgentsState, AgentCommon.AgentSessionEvent> resultantMap = new HashMap<>();

		resultantMap.put(AgentCommon.AgentsState.DisconnectNotification, AgentCommon.AgentSessionEvent.Disconnect);
		resultantMap.put(AgentCommon.AgentsState.LingerNotification, AgentCommon.AgentSessionEvent.Linger);
		resultantMap.put(AgentCommon.AgentsState.LogonNotification, AgentCommon.AgentSessionEvent.Logon);
		resultantMap.put(AgentCommon.AgentsState.LogonCompleteNotification, AgentCommon.AgentSessionEvent.LogonComplete);
		resultantMap.put(AgentCommon.AgentsState.PreLogoffNotification, AgentCommon.AgentSessionEvent.PreLogoff);
		resultantMap.put(AgentCommon.AgentsState.ReconnectNotification, AgentCommon.AgentSessionEvent.Reconnect);
		resultantMap.put(AgentCommon.AgentsState.ShadowConnectNotification, AgentCommon.AgentSessionEvent.ShadowConnect);
		resultantMap.put(AgentCommon.AgentsState.ShadowDisconnectNotification, AgentCommon.AgentSessionEvent.ShadowDisconnect);
		resultantMap.put(AgentCommon.AgentsState.TerminateNotification, AgentCommon.AgentSessionEvent.Terminate);
		resultantMap.put(AgentCommon.AgentsState.UserTokenNotification, AgentCommon.AgentSessionEvent.UserToken);

		// Wrapped read-only so the shared static table cannot change after class initialization.
		m_SessionEventTable = Collections.unmodifiableMap(resultantMap);
	}

	/***************************** Performance Counters ***********************/
	// Performance Counters Initialized Flag
	private boolean m_PerformanceCountersInstalled;

	/**
	 * These stay null until initializePerformanceCounters runs. Every use in this class is guarded
	 * by m_PerformanceCountersInstalled, which becomes true only after all of them are assigned.
	 */
	private IPerformanceCounter m_RegistrationCounter;
	private IPerformanceCounter m_DeRegistrationCounter;
	private IPerformanceCounter m_TotalSessionsCounter;
	private IPerformanceCounter m_AppSessionsCounter;
	private IPerformanceCounter m_AnonymousSessionsCounter;
	private IPerformanceCounter m_LeasedConnectionsCounter;
	private IPerformanceCounter m_DesktopSessionsCounter;
	private IPerformanceCounter m_TotalNotificationsCounter;
	private IPerformanceCounter m_NotificationsPerSecondCounter;

	private IPerformanceCounter m_MessageCountToBrokerAsynchronous;
	private IPerformanceCounter m_MessageCountToPluginsAsynchronous;
	private IPerformanceCounter m_TotalMessagePayloadToBrokerAsynchronous;
	private IPerformanceCounter m_TotalMessagePayloadToPluginsAsynchronous;
	/**
	 * The average counters are RawFraction counters with a separate base, and the message-queue
	 * update methods advance both on each message.
	 */
	private IPerformanceCounter m_AverageMessagePayloadToBrokerAsynchronous;
	private IPerformanceCounter m_AverageMessagePayloadToPluginsAsynchronous;

	private IPerformanceCounter m_MessageCountToBrokerSynchronous;
	private IPerformanceCounter m_MessageCountToPluginsSynchronous;
	private IPerformanceCounter m_TotalMessagePayloadToBrokerSynchronous;
	private IPerformanceCounter m_TotalMessagePayloadToPluginsSynchronous;
	private IPerformanceCounter m_AverageMessagePayloadToBrokerSynchronous;
	private IPerformanceCounter m_AverageMessagePayloadToPluginsSynchronous;

	// Public Constructor
	public MonitorManager(IInformationManager informationManager) {
		Log.trace("MonitorManager.Constructor: Enter");

		m_MonitorDictionary = new HashMap<>();

		m_InformationManager = informationManager;
		// The reaper passes the current time as _1. The audit then prunes map entries that the
		// stack no longer reports.
		m_InformationManager.getReaperThreadForCleanup().subscribeForReaperNotifications(new Task1<Void, java.util.Date>() {
			@Override
			public void run() {
				monitorManagementAuditMethod(_1);

			};
		}
		);

		// Subscribing to be notified about Registrtion Events...
		m_InformationManager.getRegistrationManager().subscribeForRegistrationNotifications(
				new Task5<Void, AgentCommon.RegistrationEvent, AgentCommon.SessionBrokeringMode, AgentCommon.CbpVersion, List<ServiceReference>, Integer>() {
					@Override
					public void run() {
						try {
							// The raw List cast passes the reference through unchanged. The
							// Integer _5 is unboxed for the int parameter, so a null id throws
							// NullPointerException inside the try. That exception, like any other,
							// is rethrown wrapped in RuntimeException.
							registrationEventHandler(_1, _2, _3, (List) _4,
									_5);
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}
				}
				);

		// In SimulatedSecondary mode no counters are created. The installed flag then stays false
		// and every counter helper does nothing.
		if (m_InformationManager.getVdaExecutionModeValue() != AgentCommon.VdaExecutionMode.SimulatedSecondary) {
			initializePerformanceCounters();
		}

		Log.trace("MonitorManager.Constructor: Exit");
	}

	/****************************** Interface Implementation ***************************/

	@Override
	public void addSessionStateEntry(UUID sessionKey, AgentsState sessionState, TerminateReasonCode reasonCode, String userSid,
			String brokedUserName, String additionalInfo, Object additionalObject) {
		Log.trace(String.format(
				"MonitorManager.AddSessionStateEntry: Entry sessionKey %s, sessionState %s, reasonCode %s, userSid %s    %s",
				sessionKey, sessionState, reasonCode, userSid, additionalInfo));

		// Performance Counters
		incrementNotificationCounters();
		// A LogonCompleteNotification counts one more session, then classifies the session from
		// its stored parameters.
		if (sessionState == AgentsState.LogonCompleteNotification) {
			incrementTotalSessionCounters();
			// If reading a parameter throws NoSuchElementException, the catch below silently skips
			// the rest of the counter updates in this block. The total session count above has
			// already been taken by then.
			SessionParametersAccessors parameters = new SessionParametersAccessors(sessionKey);
			try {
				Iterator<String> appList = parameters.appNames().iterator();
				boolean isAppSession = false;
				// Each non-empty app name adds one to the app counter, so a session with two named
				// apps adds two. If the list is empty or every name is empty, the session counts
				// as one desktop session instead.
				while (appList != null && appList.hasNext()) {
					if (StringUtils.isNotEmpty(appList.next())) {
						incrementAppSessionCounters();
						isAppSession = true;
					}
				}
				if (!isAppSession) {
					incrementDesktopSessionCounters();
				}
				if (parameters.isAnonymousSession()) {
					incrementAnonymousSessionCounters();
				}
				if (parameters.connectionMode() == Connection_Mode.LeasedConnection) {
					incrementLeasedConnectionCounters();
				}
			} catch (NoSuchElementException nsee) {
			}
		}

		// The leased-connection count goes down on a disconnect or logoff and back up on a
		// reconnect, matching the increment made at logon complete.
		if ((sessionState == AgentCommon.AgentsState.DisconnectNotification)||(sessionState == AgentCommon.AgentsState.LogoffNotification)) {
			SessionParametersAccessors parameters = new SessionParametersAccessors(sessionKey);
			try {
				if (parameters.connectionMode() == Connection_Mode.LeasedConnection) {
					decrementLeasedConnectionCounters();
				}
			} catch (NoSuchElementException nsee) {
			}
		}

		if (sessionState == AgentCommon.AgentsState.ReconnectNotification) {
			SessionParametersAccessors parameters = new SessionParametersAccessors(sessionKey);
			try {
				if (parameters.connectionMode() == Connection_Mode.LeasedConnection) {
					incrementLeasedConnectionCounters();
				}
			} catch (NoSuchElementException nsee) {
			}
		}

		MonitorEntry thisMonitorEntry;

		synchronized (m_MonitorDictionaryLock) {
			// Allows collection to start a node for the session if not already present
			if (m_MonitorDictionary.containsKey(sessionKey)) {
				thisMonitorEntry = m_MonitorDictionary.get(sessionKey);
			} else {
				// Entries created here are not brokered and carry no domain, launch token or
				// tenant. No info-level event log messages are written for them, and tenant
				// queries return UUID_EMPTY.
				thisMonitorEntry = new MonitorEntry(RecordAllEntries, LogEventForOutOfSequence, false, sessionKey, brokedUserName, null,
						null, false, "", null, UUID_EMPTY, "");

				m_MonitorDictionary.put(sessionKey, thisMonitorEntry);
			}
		}

		// This call takes the lock again after the lookup above. By this point the counters above have been
		// updated whether or not the entry already existed.
		synchronized (m_MonitorDictionaryLock) {
			// The journal append stays under the lock because traceMonitorEntry iterates the same
			// list while holding this lock.
			thisMonitorEntry.addStateEntry(sessionKey, sessionState, reasonCode, userSid, additionalInfo, additionalObject);
		}

		// Plug-ins are notified outside the lock, so plug-in code never runs while the map is
		// locked.
		if (m_InformationManager.getPluginManager() != null) {
			AgentCommon.AgentSessionEvent agentSessionEvent = AgentCommon.AgentSessionEvent.Logon;

			// For example, ShadowConnectNotification maps to ShadowConnect. LogoffNotification, or
			// any other state not in the table, is sent as Terminate along with the caller's
			// reason code.
			if (m_SessionEventTable.containsKey(sessionState)) {
				agentSessionEvent = m_SessionEventTable.get(sessionState);
			} else {
				agentSessionEvent = AgentCommon.AgentSessionEvent.Terminate;
			}
			m_InformationManager.getPluginManager().notifySessionEvent(sessionKey, agentSessionEvent, reasonCode);
		}

		// Once the session is terminated or disconnected, trace its journal
		// and remove it from the map

		if ((sessionState == AgentCommon.AgentsState.TerminateNotification) ||
				(sessionState == AgentCommon.AgentsState.DisconnectNotification)) {
			// The full journal is traced before the entry is removed, and a later notification
			// with the same key starts a fresh entry. Logoff does not remove the entry, so it
			// stays until a terminate, a disconnect or the audit drops it.
			synchronized (m_MonitorDictionaryLock) {
				thisMonitorEntry.traceMonitorEntry(true);
				m_MonitorDictionary.remove(sessionKey);
			}
		}
		Log.trace("MonitorManager.AddSessionStateEntry: Exit");
	}

	@Override
	public void addAppNotificationStateEntry(UUID sessionKey, AgentAppEvent sessionEvent, String browserName, CbpResourceType appType) {
		Log.trace(String.format("MonitorManager.AddAppNotificationStateEntry: Entry sessionKey %s, sessionEvent %s, browserName %s",
				sessionKey, sessionEvent, browserName));

		// Performance Counters
		incrementNotificationCounters();

		MonitorEntry thisMonitorEntry;

		// Unlike addSessionStateEntry, the lookup, the creation and the recording of the state all
		// happen in one locked block.
		synchronized (m_MonitorDictionaryLock) {
			// Allows collection to start a node for the session if not already present
			if (m_MonitorDictionary.containsKey(sessionKey)) {
				thisMonitorEntry = m_MonitorDictionary.get(sessionKey);
			} else {
				thisMonitorEntry = new MonitorEntry(RecordAllEntries, LogEventForOutOfSequence, false, sessionKey, null, null, null, false,
						"", null, UUID_EMPTY, "");

				m_MonitorDictionary.put(sessionKey, thisMonitorEntry);
			}

			// Records the app notification with the browser name as additional info
			thisMonitorEntry.addStateEntry(sessionKey, AgentsState.AppNotification, TerminateReasonCode.NoValue, null, browserName, null);
		}

		// appType reaches only the plug-ins; the journal keeps just the browser name as additional
		// info.
		if (m_InformationManager.getPluginManager() != null) {
			// Notifies the session event to plug-ins
			m_InformationManager.getPluginManager().notifyAppEvent(sessionKey, sessionEvent, browserName, appType);
		}
	}

	@Override
	public void addConnectNotificationStateEntry(AgentProtocol protocol) {
		Log.trace(String.format("MonitorManager.AddConnectNotificationStateEntry: Entry protocol %s", protocol));

		// Performance Counters
		incrementNotificationCounters();
		// No per-session state is kept for connects: the notification is only counted and its
		// protocol forwarded to plug-ins.
		if (m_InformationManager.getPluginManager() != null) {
			m_InformationManager.getPluginManager().notifyConnectEvent(protocol);
		}
	}

	@Override
	public void addPrepareSessionStateEntry(UUID sessionKey, String brokeredUserName, String domain, String launchToken,
			boolean isReconnect, String connectionMode, boolean isAnonymous, AgentPrepareResult prepareResult, UUID tenantId,
			String anonymousUserId) {
		Log.trace(String.format(
				"MonitorManager.AddPrepareSessionStateEntry: Entry sessionKey %s, brokeredUserName %s, domain %s, isReconnect %s, connectionMode %s, isAnonymous %b",
				sessionKey, brokeredUserName, domain, isReconnect, connectionMode, isAnonymous));

		// Performance Counters
		incrementNotificationCounters();

		// Only AgentPrepareResult.Success records a PrepareSession state. Any other result leaves
		// the map untouched, but plug-ins are still notified, with false.
		boolean actualPrepareReult = (prepareResult == AgentPrepareResult.Success);

		if (actualPrepareReult) {
			MonitorEntry thisMonitorEntry;

			synchronized (m_MonitorDictionaryLock) {
				// Allows collection to start a node for the session if not already present
				if (m_MonitorDictionary.containsKey(sessionKey)) {
					thisMonitorEntry = m_MonitorDictionary.get(sessionKey);
				} else {
					// The brokered details are stored only when this call creates the entry. If an
					// entry already exists for the key, for example from an earlier validate call,
					// it keeps the flags, names and tenant it was created with and only gains the
					// PrepareSession state.
					thisMonitorEntry = new MonitorEntry(RecordAllEntries, LogEventForOutOfSequence, true, sessionKey, brokeredUserName,
							domain, launchToken, isReconnect, connectionMode, isAnonymous, tenantId, anonymousUserId);

					m_MonitorDictionary.put(sessionKey, thisMonitorEntry);
				}

				thisMonitorEntry.addStateEntry(sessionKey, AgentsState.PrepareSession, TerminateReasonCode.NoValue, null, null, null);
			}
		}

		if (m_InformationManager.getPluginManager() != null) {
			//  Notifies the session event to plug-ins
			m_InformationManager.getPluginManager().notifyPrepareSessionEvent(sessionKey, isReconnect, domain, brokeredUserName, launchToken,
					actualPrepareReult);
		}

		Log.trace("MonitorManager.AddPrepareSessionStateEntry: Exit");
	}

	@Override
	public void addValidateConnectionStateEntry(UUID sessionKey, String brokeredUserName, String domain,
			ValidateTicketExchangeResult isValidated, boolean isReconnect) {
		Log.trace(String.format(
				"MonitorManager.AddValidateConnectionStateEntry: Entry sessionKey %s, brokeredUserName %s, domain %s,  isValidated %s, isReconnect %s",
				sessionKey, brokeredUserName, domain, isValidated, isReconnect));

		// Performance Counters
		incrementNotificationCounters();

		MonitorEntry thisMonitorEntry;

		synchronized (m_MonitorDictionaryLock) {
			// Allows collection to start a node for the session if not already present
			if (m_MonitorDictionary.containsKey(sessionKey)) {
				thisMonitorEntry = m_MonitorDictionary.get(sessionKey);
			} else {
				// The entry is created unbrokered, with the caller's name and domain but no tenant
				// or launch token. A later prepare call for the same key adds its state but does
				// not change these fields.
				thisMonitorEntry = new MonitorEntry(RecordAllEntries, LogEventForOutOfSequence, false, sessionKey,
						brokeredUserName, domain, null, false, "", null, MonitorManager.UUID_EMPTY, "");

				m_MonitorDictionary.put(sessionKey, thisMonitorEntry);
			}

			// Records the validation result as the additional object of the state entry
			thisMonitorEntry.addStateEntry(sessionKey, AgentsState.ValidateConnection, TerminateReasonCode.NoValue, null, null, isValidated);
		}

		if (m_InformationManager.getPluginManager() != null) {
			// Notifies the session event to plug-ins
			Date validationResponseTimeStamp = new Date();
			m_InformationManager.getPluginManager().notifyValidateSessionEvent(sessionKey, isValidated, validationResponseTimeStamp,
					isReconnect);
		}

		Log.trace("MonitorManager.AddValidateConnectionStateEntry: Exit");
	}

	@Override
	public void updateAsynchronousMessageQueueCounters(long payloadSize, MessageDirection messageDirection) {
		// Without installed counters, every message is ignored.
		if (m_PerformanceCountersInstalled) {
			switch (messageDirection) {
				case MessageToBroker:
					m_MessageCountToBrokerAsynchronous.incrementBy(1);
					m_TotalMessagePayloadToBrokerAsynchronous.incrementBy(payloadSize);
					m_AverageMessagePayloadToBrokerAsynchronous.incrementBy(payloadSize);
					// Each message adds its payload size to the average counter's value and 100 to
					// its base. For example, messages of 300 and 500 bytes leave the value at 800
					// and the base at 200.
					m_AverageMessagePayloadToBrokerAsynchronous.incrementBaseBy(100);
				break;
				case MessageToPlugins:
					m_MessageCountToPluginsAsynchronous.incrementBy(1);
					m_TotalMessagePayloadToPluginsAsynchronous.incrementBy(payloadSize);
					m_AverageMessagePayloadToPluginsAsynchronous.incrementBy(payloadSize);
					m_AverageMessagePayloadToPluginsAsynchronous.incrementBaseBy(100);
				break;
				// Any other direction updates no counter.
				default :
				break;
			}
		}
	}

	@Override
	public void updateSynchronousMessageQueueCounters(long payloadSize, MessageDirection messageDirection) {
		// Same accounting as the asynchronous method, recorded in the separate synchronous
		// counters.
		if (m_PerformanceCountersInstalled) {
			switch (messageDirection) {
				case MessageToBroker:
					m_MessageCountToBrokerSynchronous.incrementBy(1);
					m_TotalMessagePayloadToBrokerSynchronous.incrementBy(payloadSize);
					m_AverageMessagePayloadToBrokerSynchronous.incrementBy(payloadSize);
					m_AverageMessagePayloadToBrokerSynchronous.incrementBaseBy(100);
				break;
				case MessageToPlugins:
					m_MessageCountToPluginsSynchronous.incrementBy(1);
					m_TotalMessagePayloadToPluginsSynchronous.incrementBy(payloadSize);
					m_AverageMessagePayloadToPluginsSynchronous.incrementBy(payloadSize);
					m_AverageMessagePayloadToPluginsSynchronous.incrementBaseBy(100);
				break;
				default :
				break;
			}
		}
	}

	@Override
	public TenantAnonymousIds querySessionTentantAnonymousUserIds(UUID sessionKey) {

		// Looks the key up under the lock. An unknown key, including one already removed after a
		// terminate or disconnect, yields UUID_EMPTY and an empty anonymous id.
		synchronized (m_MonitorDictionaryLock) {
			if (m_MonitorDictionary.containsKey(sessionKey)) {
				MonitorEntry thisMonitorEntry = m_MonitorDictionary.get(sessionKey);
				return thisMonitorEntry.querySessionTentantAnonymousUserIds();
			}
		}
		return new TenantAnonymousIds(MonitorManager.UUID_EMPTY, "");
	}

	/**************************************************************************************************/

	// Private Stuff
	private void registrationEventHandler(RegistrationEvent registrationEvent, SessionBrokeringMode sessionMode, CbpVersion cbpVersion,
			List<ServiceReference> brokerServices, int registrationId) {
		// Notify plug-ins about event
		if ((m_InformationManager.getPluginManager() != null) && (registrationEvent != RegistrationEvent.FailedRegistration) &&
				(registrationEvent != RegistrationEvent.PreRegistered)) {
			// Reached only when a plug-in manager is present and the event is neither
			// FailedRegistration nor PreRegistered. Those two events are still counted below.
			m_InformationManager.getPluginManager().notifyRegistrationEvent(registrationEvent, cbpVersion);
		}

		// Performance Counters
		incrementNotificationCounters();

		// Every event counts as one notification, but only RegisteredHard and NotRegistered change
		// the registration counters. For example, a FailedRegistration changes neither.
		switch (registrationEvent) {
			case RegisteredHard:
				incrementRegistrationCounters();
			break;
			case NotRegistered:
				incrementDeRegistrationCounters();
			break;
			default :
			break;
		}
	}

	// Performance Counters
	private void initializePerformanceCounters() {
		try {
			// Create the required counter set.
			PerformanceCounters.getInstance().addPerformanceCounter(
					m_RegistrationCounter = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentNumOfRegistrations, false, PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_DeRegistrationCounter = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentNumOfDeRegistrations, false, PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_TotalSessionsCounter = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentTotalSessions, false, PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_AppSessionsCounter = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentTotalAppSessions, false, PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_DesktopSessionsCounter = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentTotalDesktopsSession, false, PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_AnonymousSessionsCounter = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentTotalAnonymousSessions, false, PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_LeasedConnectionsCounter = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentTotalLeasedConnections, false, PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_TotalNotificationsCounter = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentTotalNotifications, false, PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_NotificationsPerSecondCounter = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentNotificationsPerSecond, false,
							PerformanceCounterType.RateOfCountsPerSecond64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_MessageCountToPluginsAsynchronous = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentMessageCountToPluginsAsynchronous, false,
							PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_MessageCountToBrokerAsynchronous = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentMessageCountToBrokerAsynchronous, false,
							PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_TotalMessagePayloadToBrokerAsynchronous = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentTotalMessagePayloadToBrokerAsynchronous, false,
							PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_TotalMessagePayloadToPluginsAsynchronous = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentTotalMessagePayloadToPluginsAsynchronous, false,
							PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_AverageMessagePayloadToBrokerAsynchronous = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentAverageMessagePayloadToBrokerAsynchronous, false,
							PerformanceCounterType.RawFraction));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_AverageMessagePayloadToPluginsAsynchronous = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentAverageMessagePayloadToPluginsAsynchronous, false,
							PerformanceCounterType.RawFraction));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_MessageCountToPluginsSynchronous = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentMessageCountToPluginsSynchronous, false,
							PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_MessageCountToBrokerSynchronous = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentMessageCountToBrokerSynchronous, false,
							PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_TotalMessagePayloadToBrokerSynchronous = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentTotalMessagePayloadToBrokerSynchronous, false,
							PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_TotalMessagePayloadToPluginsSynchronous = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentTotalMessagePayloadToPluginsSynchronous, false,
							PerformanceCounterType.NumberOfItems64));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_AverageMessagePayloadToBrokerSynchronous = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentAverageMessagePayloadToBrokerSynchronous, false,
							PerformanceCounterType.RawFraction));

			PerformanceCounters.getInstance().addPerformanceCounter(
					m_AverageMessagePayloadToPluginsSynchronous = new PerformanceCounter(PerformanceCounterCategory.CitrixBrokerAgent,
							PerformanceCounterName.BrokerAgentAverageMessagePayloadToPluginsSynchronous, false,
							PerformanceCounterType.RawFraction));

			// Once every counter is registered, all values are zeroed, along with the bases of the
			// four average counters, so every counter starts from zero.
			m_RegistrationCounter.setRawValue(0);
			m_DeRegistrationCounter.setRawValue(0);
			m_TotalSessionsCounter.setRawValue(0);
			m_AppSessionsCounter.setRawValue(0);
			m_DesktopSessionsCounter.setRawValue(0);
			m_AnonymousSessionsCounter.setRawValue(0);
			m_LeasedConnectionsCounter.setRawValue(0);
			m_TotalNotificationsCounter.setRawValue(0);
			m_NotificationsPerSecondCounter.setRawValue(0);
			m_MessageCountToBrokerAsynchronous.setRawValue(0);
			m_MessageCountToPluginsAsynchronous.setRawValue(0);
			m_TotalMessagePayloadToBrokerAsynchronous.setRawValue(0);
			m_TotalMessagePayloadToPluginsAsynchronous.setRawValue(0);
			m_AverageMessagePayloadToBrokerAsynchronous.setRawValue(0);
			m_AverageMessagePayloadToBrokerAsynchronous.setRawBaseValue(0);
			m_AverageMessagePayloadToPluginsAsynchronous.setRawValue(0);
			m_AverageMessagePayloadToPluginsAsynchronous.setRawBaseValue(0);
			m_MessageCountToBrokerSynchronous.setRawValue(0);
			m_MessageCountToPluginsSynchronous.setRawValue(0);
			m_TotalMessagePayloadToBrokerSynchronous.setRawValue(0);
			m_TotalMessagePayloadToPluginsSynchronous.setRawValue(0);
			m_AverageMessagePayloadToBrokerSynchronous.setRawValue(0);
			m_AverageMessagePayloadToBrokerSynchronous.setRawBaseValue(0);
			m_AverageMessagePayloadToPluginsSynchronous.setRawValue(0);
			m_AverageMessagePayloadToPluginsSynchronous.setRawBaseValue(0);

			// Set only after all counters exist and are zeroed. If any step throws, the catch
			// leaves the flag false, and no counter is touched afterwards, including ones already
			// created.
			m_PerformanceCountersInstalled = true;
		} catch (Exception ex) {
			Log.trace(String.format("MonitorManager.InitializePerformanceCounters: Failed to initialize Performance Counters. Error: %s ",
					ex.getMessage()));
			Log.debug("Exception: ", ex);

			m_PerformanceCountersInstalled = false;
		}
	}

	private void incrementNotificationCounters() {
		if (m_PerformanceCountersInstalled) {
			// Each notification adds one to the total and one to the rate counter, then calls
			// nextValue on the rate counter.
			m_TotalNotificationsCounter.increment();
			m_NotificationsPerSecondCounter.increment();
			m_NotificationsPerSecondCounter.nextValue();
		}
	}

	private void incrementTotalSessionCounters() {
		if (m_PerformanceCountersInstalled) {
			m_TotalSessionsCounter.increment();
		}
	}

	private void incrementDesktopSessionCounters() {
		if (m_PerformanceCountersInstalled) {
			m_DesktopSessionsCounter.increment();
		}
	}

	private void incrementAppSessionCounters() {
		if (m_PerformanceCountersInstalled) {
			m_AppSessionsCounter.increment();
		}
	}

	private void incrementLeasedConnectionCounters() {
		if (m_PerformanceCountersInstalled) {
			m_LeasedConnectionsCounter.increment();
		}
	}

	private void decrementLeasedConnectionCounters() {
		if (m_PerformanceCountersInstalled) {
			// The only decrement in this class; it is reached from addSessionStateEntry on a
			// disconnect or logoff of a leased-connection session.
			m_LeasedConnectionsCounter.decrement();
		}
	}

	private void incrementAnonymousSessionCounters() {
		if (m_PerformanceCountersInstalled) {
			m_AnonymousSessionsCounter.increment();
		}
	}

	private void incrementDeRegistrationCounters() {
		if (m_PerformanceCountersInstalled) {
			m_DeRegistrationCounter.increment();
		}
	}

	private void incrementRegistrationCounters() {
		if (m_PerformanceCountersInstalled) {
			m_RegistrationCounter.increment();
		}
	}

	// Auditing task...
	private void monitorManagementAuditMethod(Date currentUtcTime) {
		Log.trace("MonitorManager.MonitorManagementAuditMethod: Waking up...");

		try {
			// Keys come from the stack manager, and entries whose keys are missing from this list
			// are removed from the map below.
			List<UUID> sessionKeyList = m_InformationManager.getStackManager().enumerateSessionKeys();

			// An empty key list skips pruning, so when the stack reports no sessions the map is
			// left whole rather than emptied.
			if (!sessionKeyList.isEmpty()) {
				synchronized (m_MonitorDictionaryLock) {
					// Drops entries for sessions the stack no longer knows about
					if (m_MonitorDictionary.keySet().retainAll(sessionKeyList)) {
						// retainAll returns true only when at least one entry was removed, so this
						// trace marks that pruning took place.
						Log.trace("MonitorManager.MonitorManagementAuditMethod: >>BAD-BAD<< Removed expired session keys");
					}
				}
			}
		} catch (UnsupportedOperationException | ClassCastException | NullPointerException ex) {
			// A null key list from the stack manager shows up here as a NullPointerException from
			// isEmpty; it is logged rather than passed up to the reaper callback.
			Log.error(String.format("MonitorManager.MonitorManagementAuditMethod: Error cleaning Monitor Dictionary. Error: %s",
					ex.getMessage()));
			Log.debug("Exception: ", ex);
		}
	}

	@Override
	public void close() {
		Log.trace("MonitorManager.Close: Enter");
		// A second call returns here without touching the counters again.
		if (m_Disposed) {
			Log.trace("MonitorManager.Close: Exit, already disposed");

			return;
		}

		if (m_PerformanceCountersInstalled) {
			// Closes the shared PerformanceCounters instance only when this manager installed
			// counters. The session map and the subscriptions made in the constructor are left as
			// they are.
			PerformanceCounters.getInstance().close();
		}

		m_Disposed = true;

		Log.trace("MonitorManager.Close: Exit");
	}
}
