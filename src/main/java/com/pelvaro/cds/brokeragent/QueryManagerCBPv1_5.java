/*
 * Serves the agent side of the query-agent service: sessions, users, file type associations,
 * start-menu shortcuts and shortcut icons, plus a test call. Every handler builds its reply from
 * one shared ObjectFactory and fills it from the information manager's stack, notification and
 * monitor managers. Each handler writes an audit record in a finally block, so the record is
 * written whether the call returns or throws. All state lives in static fields that initialize
 * must set before any handler runs. Session reporting merges enumerated stack sessions with
 * outstanding launch-store requests, keyed on the session UUID so each session is reported once.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.worker.queryagent.ArrayOfKeyValueOfintbase64Binary;
import com.pelvaro.cds.protocol.worker.queryagent.ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb;
import com.pelvaro.cds.protocol.worker.queryagent.ArrayOfSessionData;
import com.pelvaro.cds.protocol.worker.queryagent.ArrayOfStartMenuShortcut;
import com.pelvaro.cds.protocol.worker.queryagent.IQueryAgentImpl;
import com.pelvaro.cds.protocol.worker.queryagent.IQueryAgentQueryAllFtasFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.worker.queryagent.IQueryAgentQueryAllSessionsFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.worker.queryagent.IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.worker.queryagent.IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.worker.queryagent.IQueryAgentQueryUsersFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.worker.queryagent.IQueryAgentTestFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.worker.queryagent.ObjectFactory;
import com.pelvaro.cds.protocol.worker.queryagent.QueryAllFtasReply;
import com.pelvaro.cds.protocol.worker.queryagent.QueryAllFtasRequest;
import com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsReply;
import com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsRequest;
import com.pelvaro.cds.protocol.worker.queryagent.QueryAllStartMenuShortcutsReply;
import com.pelvaro.cds.protocol.worker.queryagent.QueryAllStartMenuShortcutsRequest;
import com.pelvaro.cds.protocol.worker.queryagent.QueryStartMenuShortcutIconReply;
import com.pelvaro.cds.protocol.worker.queryagent.QueryStartMenuShortcutIconRequest;
import com.pelvaro.cds.protocol.worker.queryagent.QueryUsersReply;
import com.pelvaro.cds.protocol.worker.queryagent.QueryUsersRequest;
import com.pelvaro.cds.protocol.worker.queryagent.SessionApplication;
import com.pelvaro.cds.protocol.worker.queryagent.SessionData;
import com.pelvaro.cds.protocol.worker.queryagent.StartMenuShortcut;
import com.pelvaro.cds.shortcutdiscovery.AppIconManager;
import com.pelvaro.cds.shortcutdiscovery.ShortcutEnumerator;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Handlers keep no per-instance state; they read the static fields below, so all instances share
 * one configuration.
 */
public class QueryManagerCBPv1_5 extends IQueryAgentImpl {

    private static final Logger Log = Logger.getLogger(QueryManagerCBPv1_5.class);
    /**
     * Set only by initialize; until then these are null and every handler fails with a
     * NullPointerException when it reaches them, at the latest in its audit call.
     */
    private static IInformationManager m_InformationManager;
    private static IQuerySessionParameters m_SessionParameterQuery;
    private static boolean m_TraceSessionParameters;    
    private static IMonitorManager m_MonitorManager;
    /**
     * The one factory for every reply and nested element built here, used by both the instance
     * handlers and the static helpers.
     */
    private static ObjectFactory m_ObjectFactory = new ObjectFactory();
      
    /**
     * Must run before any query is served. It takes the session-parameter query and monitor
     * manager from the same information manager, so all three stay consistent.
     */
    static void initialize(IInformationManager informationManager) {
        
        m_InformationManager = informationManager;
        m_SessionParameterQuery = informationManager.getSessionParameterQuery();
        m_MonitorManager = informationManager.getMonitorManager();
        
        // Cache the value of trace attribute. We will only pick up any changes after a restart of the agent.
        AgentParametersAccessors agentParms = new AgentParametersAccessors(PolicySettingsBase.LockSetting.No, PolicySettingsBase.CacheSetting.No);
        m_TraceSessionParameters = agentParms.traceSessionParameters();
    }
    

    
    @Override
    public QueryAllFtasReply queryAllFtas(QueryAllFtasRequest parameters) throws IQueryAgentQueryAllFtasFaultFaultFaultMessage {
        
        // Stays false only if building the reply throws; the finally block reports it to the audit
        // log either way.
        boolean success = false;
        final QueryAllFtasReply output = m_ObjectFactory.createQueryAllFtasReply();
        try {
            success = true;
            return output;
        } finally {
            // Nothing here sets extensions on the reply, so the count is taken from getExtensions
            // and falls back to 0 when it is null.
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpQueryAllFtas(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, m_InformationManager.getComputerSID(), 
                    success, (output.getExtensions() != null) ? output.getExtensions().getFtaExtension().size() : 0);
        }
    }

    @Override
    public QueryAllSessionsReply queryAllSessions(QueryAllSessionsRequest parameters) throws IQueryAgentQueryAllSessionsFaultFaultFaultMessage {
        
        // The hard-registered transition after this call runs whatever QueryResult was set,
        // including NotRegistered after a caught RuntimeException.
        final QueryAllSessionsReply output = queryAllSessionsInternal();
        
        // This message also indicates to the Agent that the RegistrationManager can move to Hard-registered state.
        m_InformationManager.getRegistrationManager().transitionToHardRegistered();
        
        return output;
    }
    
    /**
     * Builds the full session snapshot in two passes: first every session key the stack
     * enumerates, then launch-store entries not yet reported. It then attaches zipped RDS CALs and
     * marks them replicated. Public and static, so it can be called outside a query-agent request.
     */
    public static QueryAllSessionsReply queryAllSessionsInternal() {

        Log.trace("QueryManagerCBPv1_5.QueryAllSessionsInternal: Entry =========>>>>>");
        
        final QueryAllSessionsReply output = m_ObjectFactory.createQueryAllSessionsReply();
        // Created up front but attached to the reply only once the session passes have finished
        // without a RuntimeException, so an early failure leaves getRdsCals null.
        final ArrayOfKeyValueOfintbase64Binary rdsCals = m_ObjectFactory.createArrayOfKeyValueOfintbase64Binary();
        final List<Integer> replicatedRdsCalIds = new LinkedList<Integer>();
        boolean success = false;
        // The shared de-duplication set for both passes; the exit trace reports its size as the
        // session count.
        final List<UUID> reportedSessionKeys = new LinkedList<UUID>();
        
        try {
            final ArrayOfSessionData sessionDataList = m_ObjectFactory.createArrayOfSessionData();
            output.setSessionData(sessionDataList);
            // The sequence number is taken on every call, before any session work, so a call that
            // later fails still uses up a number.
            output.setSequenceNumber((long) NotificationServiceClassCBPV1_5.incrementNotificationSequenceNumber());
             
            try {

                // Enumerate all of the valid session keys
                final List<UUID> sessionKeyList = m_InformationManager.getStackManager().enumerateSessionKeys();

                // May be null or empty; both cases are checked below before the map is used.
                final Map<UUID, LaunchCommon.LaunchManagerAuditEntry> launchStoreAuditResults = LaunchManager.auditOutstandingLaunchRequests();
                
                // For each session, add the session parameters to the output. Note: we may get invalid sessions back from EnumerateSessions
                // so that need to be blocked out in AddSessionDataToAuditList.
                for (final UUID sessionKey : sessionKeyList) {
                    
                    Log.trace(String.format("QueryManagerCBPv1_5.QueryAllSessionsInternal: =========>>>>> QueryAllSessions enumerated session key %s", sessionKey));
                    
                    // Guards against the enumeration returning the same key twice.
                    if (reportedSessionKeys.contains(sessionKey)) {   // We're already reported this session
                        continue;
                    }
                    
                    // Building the accessors or the session data can throw for a session with no
                    // parameters; that case falls to the catch below, not out of the loop.
                    try {
                        final SessionParametersAccessors sessionParameters = new SessionParametersAccessors(sessionKey);
                        final SessionData sessionData = addSessionDataToAuditList(sessionKey, sessionParameters);
                        
                        if (sessionData != null)
                        {
                            reportedSessionKeys.add(sessionKey);
                            sessionDataList.getSessionData().add(sessionData);
                        }
                    } catch (final Exception ex) {
                        
                        // A session without session parameters is reported as a connected console session when
                        // the launch store has no entry for this session; launch store sessions are reported below.
                        if (launchStoreAuditResults == null || !launchStoreAuditResults.containsKey(sessionKey)) {
                            Log.trace(String.format("QueryManagerCBPv1_5.QueryAllSessionsInternal: Adding session from enumerated sessions that doesn't have matching session parameters or a launch store entry; sessionKey %s", sessionKey));
                            // Reported with fixed Connected and Console values because there is no
                            // session parameter or launch entry to take them from.
                            final SessionData sessionData = QuerySessionParametersCbpV1_5.cBPv1_5AddSessionParameters(sessionKey);
                            sessionData.setConnectionState(CbpConstants.ConnectionState.Connected.name());
                            sessionData.setProtocol(CbpConstants.SessionProtocol.Console.name());
                            reportedSessionKeys.add(sessionKey);
                            sessionDataList.getSessionData().add(sessionData);
                        }
                    }                       
                }
                
                // Iterate through the launch store audit results, if it's populated, and add to the list of session data. 
                if (launchStoreAuditResults != null && launchStoreAuditResults.size() > 0) {
                    Log.trace("QueryManagerCBPv1_5.QueryAllSessionsInternal: Adding unreported pending and connected launch requests");
                    for (Map.Entry<UUID, LaunchCommon.LaunchManagerAuditEntry> auditEntry : launchStoreAuditResults.entrySet()) {
                        // Skips keys already reported by the first pass. A key whose parameters
                        // threw in the first pass but which has a launch entry is reported only
                        // here.
                        if (!reportedSessionKeys.contains(auditEntry.getKey())) {
                            final SessionData sessionData = QuerySessionParametersCbpV1_5.cBPv1_5AddSessionParameters(auditEntry.getKey());
                            // The protocol comes from the launch request's prepare protocol, not
                            // from session parameters.
                            sessionData.setProtocol(Stack2Cbp.agentProtocolToSessionProtocol(auditEntry.getValue().getPrepareProtocol()).toString());
                            // Only Connect and PreparingSession map to a connection state; any
                            // other launch state keeps whatever cBPv1_5AddSessionParameters set.
                            switch (auditEntry.getValue().getState())
                            {
                                case Connect:
                                    sessionData.setConnectionState(CbpConstants.ConnectionState.Connected.toString());
                                    break;
                                    
                                case PreparingSession:
                                    sessionData.setConnectionState(CbpConstants.ConnectionState.Pending.toString());
                                    break;
                                default:
                                    break;
                            }

                            if (m_TraceSessionParameters) {
                                Cbp2Agent.Cbp2AgentExtensionMethods.trace(sessionData);
                            }
                             
                            // Records the key parsed from the built session data; later keys in
                            // this map are checked against it.
                            reportedSessionKeys.add(UUID.fromString(sessionData.getSessionKey()));
                            sessionDataList.getSessionData().add(sessionData);
                        }
                    }
                }

                // Query the RDS CALs in to a zip format and a list of IDs that can be set programmatically on the XML.
                output.setRdsCals(rdsCals);
                // Only IDs whose zipped CAL is non-empty go into the reply and the replicated
                // list. For example, IDs {3, 7} where CAL 7 zips to an empty array give one reply
                // entry (3), and only 3 is marked.
                final int rdsCalIds[] = m_InformationManager.getStackManager().queryRdsCalIds();
                if (rdsCalIds != null) {
                    for (final int rdsCalId : rdsCalIds) {
                        final byte[] rdsCal = AgentUtils.zipBytePayloadToByte(m_InformationManager.getStackManager().queryRdsCal(rdsCalId));
                        if (rdsCal != null && rdsCal.length != 0) {
                            final ArrayOfKeyValueOfintbase64Binary.KeyValueOfintbase64Binary value = m_ObjectFactory.createArrayOfKeyValueOfintbase64BinaryKeyValueOfintbase64Binary();
                            value.setKey(rdsCalId);
                            value.setValue(rdsCal);
                            rdsCals.getKeyValueOfintbase64Binary().add(value);
                                
                            // Remember that we replicated this particular ID for cleanup later on.
                            replicatedRdsCalIds.add(rdsCalId);
                        }
                    }
                }
                
                // Set Query Result   
                output.setQueryResult(CbpConstants.QueryAgentResult.Success.toString());
                
                // Marking happens after all CALs are added and the result is Success; if anything
                // before this throws, no ID is marked.
                if (replicatedRdsCalIds.size() != 0) {
                    m_InformationManager.getStackManager().markRdsCalsReplicated(ArrayUtils.toPrimitive(replicatedRdsCalIds.toArray(new Integer[replicatedRdsCalIds.size()])));
                }
                
                Log.trace("QueryManagerCBPv1_5.QueryAllSessionsInternal: Query all session is successful, notifying subscribers.");
                
                success = true;

            } catch (final RuntimeException ex) {
                
                // Only RuntimeExceptions are caught. Sessions already added stay in the reply, but
                // the result becomes NotRegistered and success stays false.
                Log.error(String.format("QueryManagerCBPv1_5.QueryAllSessionsInternal: Failed with exception '%s'", ex.getMessage()));
                Log.debug(ex);
                
                // A failure reports NotRegistered rather than a separate error result.
                output.setQueryResult(CbpConstants.QueryAgentResult.NotRegistered.toString());
            }
        } finally {
            
            // Builds one bracketed, comma-separated record per session for the audit line. The
            // field order here is the format the audit reader sees.
            final StringBuilder sessData = new StringBuilder();
            if (output.getSessionData() != null) {
                for (final SessionData session : output.getSessionData().getSessionData()) {
                    
                    sessData.append("[");
                    sessData.append(session.getSessionKey());
                    sessData.append(",");
                    sessData.append(session.getProtocol());
                    sessData.append(",");
                    sessData.append(session.isIsBrokered());
                    sessData.append(",");
                    sessData.append(session.getAppState());
                    sessData.append(",");
                    sessData.append(session.getLogonTime());
                    sessData.append(",");
                    sessData.append(session.getEncryptionLevel());
                    sessData.append(",");
                    sessData.append(session.getClientIp());
                    sessData.append(",");
                    sessData.append(session.getClientName());
                    sessData.append(",");
                    sessData.append(session.getClientVersion());
                    sessData.append(",");
                    sessData.append(session.getClientHardwareId());
                    sessData.append(",");
                    sessData.append(session.getConnectedViaIp());
                    sessData.append(",");
                    sessData.append(session.getUserSid());
                    sessData.append(",");
                    sessData.append(session.getConnectionState());
                    sessData.append(",");
                    sessData.append(session.isPreLogoff());
                    sessData.append(",{");  // Scope: Applications
                    
                    if (session.getApplications() != null)
                    {
                        // Each application becomes "appId:instances|". For example, "A:1|B:2|" has
                        // its last separator removed to give "A:1|B:2".
                        StringBuilder applications = new StringBuilder();
                        for (final ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb app : session.getApplications().getKeyValueOfstringSessionApplicationY8MUwXIb())
                        {
                            applications.append(app.getKey());
                            applications.append(":");
                            applications.append(app.getValue().getInstances());
                            applications.append("|");
                        }
                        
                        // Delete last "|" from builder
                        sessData.append(StringUtils.chomp(applications.toString(), "|"));
                    }
                    sessData.append("},");  // Scope: Applications
                    sessData.append(session.getDisplayDomain());
                    sessData.append(",");
                    sessData.append(session.getDisplayUserName());
                    sessData.append(",");
                    sessData.append(session.isIsAnonymous());
                    sessData.append(",");
                    sessData.append(session.getAppStateDuration());
                    sessData.append(",");
                    sessData.append(session.getConnectionMode());
                    sessData.append("]");
                }
            }
            
            // The RDS CAL count is 0 when the query failed before setRdsCals ran.
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpQueryAllSessions(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, m_InformationManager.getComputerSID(), 
                        success, output.getQueryResult(), (output.getRdsCals() != null) ? output.getRdsCals().getKeyValueOfintbase64Binary().size() : 0,
                        output.getSequenceNumber(), sessData.toString());
        }
        
        // Runs only after the finally block, so the count reflects every session added before any
        // failure.
        Log.trace(String.format("QueryManagerCBPv1_5.QueryAllSessionsInternal: Exit - Returned Session Count: %d", reportedSessionKeys.size()));
        
        return output;
    }

    /**
     * Returns null to tell the caller to skip the session: no user name and not Connected.
     * Otherwise it builds the session data, fills a missing user SID, and resolves the app state.
     * Callers treat an exception here as a session without parameters.
     */
    private static SessionData addSessionDataToAuditList(final UUID sessionKey, final SessionParametersAccessors sessionParameters) {
         
        // If the Agent session state is not 'Connected' and the user name is empty on the session
        // then don't add the session to the audit list.
        if (StringUtils.isEmpty(sessionParameters.userName()) && sessionParameters.sessionState() != AgentCommon.Session_State.Connected) {
            Log.error(String.format("QueryManagerCBPv1_5.AddSessionDataToAuditList(%s): No user name associated or session is not in connected state, UserName:'%s', Session State:%s",
                    sessionKey,
                    StringUtils.defaultIfBlank(sessionParameters.userName(), "<NOT AVAILABLE>"),
                    sessionParameters.sessionState() ));
            // A Connected session with an empty user name, or any session with a user name, is not
            // filtered here.
            return null;
        }
        
        // Query the tenant and anonymous user ids of the session
        final TenantAnonymousIds tenantAnonymousId = m_MonitorManager.querySessionTentantAnonymousUserIds(sessionKey);
        // Tenant and anonymous-user IDs are merged into the session data before conversion, so
        // isIsAnonymous is known for the SID check below.
        final AgentSessionData agentSessionData = new AgentSessionData(sessionParameters, sessionKey, tenantAnonymousId.getTenantId(), tenantAnonymousId.getAnonymousUserId());
         
        // Add session data with the session GUID as the key
        final SessionData sessionData = QuerySessionParametersCbpV1_5.cbpv1_5AddSessionParameters(agentSessionData);
                    
        // Anonymous sessions are never asked for a SID, since they are not expected to have one.
        if (StringUtils.isEmpty(sessionData.getUserSid()) && !sessionData.isIsAnonymous())
        {
            // We don't get the User SID with the EnumerateSessions so ask for it specifically.
            final RefSupport<String> userSid = new RefSupport<String>();
            // Only the SID output is kept; the two other output holders are created and then
            // dropped.
            m_InformationManager.getStackManager().querySingleUserInfo(UUID.fromString(sessionData.getSessionKey()), true, userSid, new  RefSupport<>(), new  RefSupport<>());
            sessionData.setUserSid(userSid.getValue());
        } 

        // PreLaunched leaves the app state and application list as built, and the session data is
        // still returned to the caller.
        if (StringUtils.equalsIgnoreCase(sessionData.getAppState(), CbpConstants.AppState.PreLaunched.toString())) {
            Log.trace(String.format("QueryManagerCBPv1_5.AddSessionDataToAuditList(%s): Not reporting pre-launch app", sessionKey));
            
        } else if (StringUtils.equalsIgnoreCase(sessionData.getAppState(), CbpConstants.AppState.Active.toString()) ||
                   StringUtils.equalsIgnoreCase(sessionData.getAppState(), CbpConstants.AppState.NoApps.toString())) {   
                            
            // If app state is 'Active' or 'NoApps' then
            // there is no final state in the app state
            // so need to work out what the app state should be.
             
            // If the user has a user SID or is anonymous, then we want to enumerate the applications
            if (!StringUtils.isEmpty(sessionData.getUserSid()) || sessionData.isIsAnonymous() ) {
                // Applications are gathered only when the session has a SID or is anonymous;
                // otherwise the list stays as built and the state is decided from it below.
                final Map<String,IQuerySessionParameters.AppCount> sessionApplications = new HashMap<String, IQuerySessionParameters.AppCount>();
                    if (m_SessionParameterQuery.querySessionAppInfo(sessionParameters, sessionApplications)) {
                            
                        for (final Map.Entry<String,IQuerySessionParameters.AppCount> entry : sessionApplications.entrySet()) {

                            // isBlank already covers the empty case. Blank keys are dropped, so
                            // {"A":2, " ":1} gives one entry, A with 2 instances.
                            if (StringUtils.isEmpty(entry.getKey()) || StringUtils.isBlank(entry.getKey())) { // AppId should never be empty
                                continue;
                            }
                             
                            final ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb kvp = m_ObjectFactory.createArrayOfKeyValueOfstringSessionApplicationY8MUwXIbKeyValueOfstringSessionApplicationY8MUwXIb();
                            kvp.setKey(entry.getKey());
                                
                            final SessionApplication sa = m_ObjectFactory.createSessionApplication();
                            sa.setInstances(entry.getValue().getCount());
                            kvp.setValue(sa);
              
                            sessionData.getApplications().getKeyValueOfstringSessionApplicationY8MUwXIb().add(kvp);
                        }
                    }
                }
            
            // Set to 'Desktop' if there's no initial program, otherwise 'NoApps' or 'Active'
            // depending on whether any applications were found.
            if (StringUtils.isEmpty(agentSessionData.getInitialProgram())) {
                Log.trace(String.format("QueryManagerCBPv1_5.AddSessionDataToAuditList(%s): Switch AppState from '%s' to 'Desktop'", sessionKey, sessionData.getAppState()));
                sessionData.setAppState(CbpConstants.AppState.Desktop.toString());   
            } else if (sessionData.getApplications().getKeyValueOfstringSessionApplicationY8MUwXIb().size() == 0) {
                // Example: initial program "x.exe" with no non-blank applications found gives
                // NoApps; the same with one application gives Active.
                Log.trace(String.format("QueryManagerCBPv1_5.AddSessionDataToAuditList(%s): Switch AppState from '%s' to 'NoApps'", sessionKey, sessionData.getAppState()));
                sessionData.setAppState(CbpConstants.AppState.NoApps.toString());   
            } else {
                Log.trace(String.format("QueryManagerCBPv1_5.AddSessionDataToAuditList(%s): Switch AppState from '%s' to 'Active'", sessionKey, sessionData.getAppState()));
                sessionData.setAppState(CbpConstants.AppState.Active.toString());   
            }
        }
        
        // Trace some of the session data
        Log.trace(String.format("QueryManagerCBPv1_5.AddSessionDataToAuditList: =========>>>>> ClientName '%s', UserName '%s', Domain '%s'", 
                sessionData.getClientName(), sessionData.getDisplayUserName(), sessionData.getDisplayDomain()));
        
        // Uses the flag cached in initialize, so changing the trace setting takes effect only
        // after a restart.
        if (m_TraceSessionParameters) {
            Cbp2Agent.Cbp2AgentExtensionMethods.trace(sessionData);
        }

        return sessionData;
    }

    @Override
    public QueryUsersReply queryUsers(QueryUsersRequest parameters) throws IQueryAgentQueryUsersFaultFaultFaultMessage {
       // Passes the request's GUID strings straight through; parsing and validation happen in
       // QueryUsersInternal.
       return QueryUsersInternal(parameters.getSessionKeys().getGuid());
    }
        
    /**
     * Starts a user-token query for the given sessions and always answers Success. A null key list
     * becomes an empty query.
     */
    public static QueryUsersReply QueryUsersInternal(final List<String> stringSessionKeys) {
        
        Log.trace("QueryManagerCBPv1_5.QueryUsersInternal: Entry =========>>>>>");
    
        boolean success = false;
        try {
        
            final QueryUsersReply queryUsersReply = m_ObjectFactory.createQueryUsersReply();
    
            queryUsersReply.setQueryResult(CbpConstants.QueryAgentResult.Success.toString());
    
            final List<UUID> sessionKeys = new LinkedList<UUID>();
            if (stringSessionKeys != null) {
                for (String s : stringSessionKeys) {
                    // A malformed GUID string throws IllegalArgumentException out of this method;
                    // the finally block still logs with success false.
                    sessionKeys.add(UUID.fromString(s));
                }
            }
            
            // The tokens are not returned in this reply; the notification manager is only asked to
            // query them.
            m_InformationManager.getNotificationManager().queryUserTokens(sessionKeys);
            
            queryUsersReply.setQueryResult(CbpConstants.QueryAgentResult.Success.toString());
            success = true;
    
            Log.trace("QueryManagerCBPv1_5.QueryUsersInternal: Exit");
            return queryUsersReply;
        
        } finally {
            
            // Logs the raw key strings joined with no separator, or "<UNKNOWN>" when no list was
            // given.
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpQueryUsers(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, m_InformationManager.getComputerSID(), 
                    success, ((stringSessionKeys != null) ? StringUtils.join(stringSessionKeys.toArray()) : "<UNKNOWN>"));
        }
    }

    @Override
    public void test() throws IQueryAgentTestFaultFaultFaultMessage {

        Log.trace("QueryManagerCBPv1_5.Test: =========>>>>>");
        // The test call only writes an always-successful audit record.
        BrokerAndAgentAuditLogging.CbpLogging.LogCbpTest(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, m_InformationManager.getComputerSID(), 
                true); 
   }

    @Override
    public QueryAllStartMenuShortcutsReply queryAllStartMenuShortcuts(final QueryAllStartMenuShortcutsRequest parameters) throws IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage {
        
        Log.trace("QueryManagerCBPv1_5.QueryAllStartMenuShortcuts: =========>>>>>");
        boolean success = false;
        final QueryAllStartMenuShortcutsReply queryAllStartMenuShortcutsReply = m_ObjectFactory.createQueryAllStartMenuShortcutsReply();
        try {
            // The shortcut array is attached before enumeration, so the reply always has a
            // non-null list, empty if enumeration throws.
            final ArrayOfStartMenuShortcut arrayOfStartMenuShortcut = new  ArrayOfStartMenuShortcut();
            queryAllStartMenuShortcutsReply.setShortcuts(arrayOfStartMenuShortcut);
            
            final List<StartMenuShortcut> startMenuShortcutList = arrayOfStartMenuShortcut.getStartMenuShortcut();
        
            // Any exception from enumeration is logged and swallowed; the caller gets the reply
            // with success false rather than a fault.
            final List<StartMenuShortcut> listShortcuts = ShortcutEnumerator.Execute();
            startMenuShortcutList.addAll(listShortcuts);

            success = true;
        } catch (final Exception e) {
           Log.error(String.format("QueryManagerCBPv1_5.QueryAllStartMenuShortcuts: Exception: %s", e.getMessage()));
           Log.debug("Exception: ", e);
     
        } finally {
            
            // The logged count is the size of the list actually in the reply.
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpQueryAllStartMenuShortcuts(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, m_InformationManager.getComputerSID(), 
                    success, (queryAllStartMenuShortcutsReply.getShortcuts() != null) ?  queryAllStartMenuShortcutsReply.getShortcuts().getStartMenuShortcut().size() : 0);
        }
        
        return queryAllStartMenuShortcutsReply;
    }

    @Override
    public QueryStartMenuShortcutIconReply queryStartMenuShortcutIcon(final QueryStartMenuShortcutIconRequest parameters) throws IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage {
        
        Log.trace("QueryManagerCBPv1_5.QueryStartMenuShortcutIcon: =========>>>>>");
        boolean success = false;
        // Set only when reading or converting throws; a null request or empty path leaves both
        // flags false.
        boolean shortcutNotFound = false;
        final QueryStartMenuShortcutIconReply queryStartMenuShortcutIconReply = m_ObjectFactory.createQueryStartMenuShortcutIconReply();
        
        String shortcutPath = null;
        // A null request leaves the path null, so the reply returns with no icon.
        if (parameters != null) {
            shortcutPath = parameters.getShortcutPath();
            Log.debug(String.format("QueryManagerCBPv1_5.QueryStartMenuShortcutIcon: Request shortcut full path is %s.", shortcutPath));
        }

        try { 
            
            if (StringUtils.isNotEmpty(shortcutPath)) {
                
                // The suffix is whatever follows the last dot. "app.lnk" gives "lnk" and is
                // converted. "a.ICO" is read as is. A path with no dot gives index -1, so the
                // whole path is the suffix and is converted. A path ending in a dot gives an empty
                // suffix and is read as is.
                final int indexOfSuffix = shortcutPath.lastIndexOf(".");
                final String suffix = shortcutPath.substring(indexOfSuffix + 1, shortcutPath.length());
                if (StringUtils.isNotEmpty(suffix)) {
                    if (!suffix.equalsIgnoreCase("ico")) {
                        final AppIconManager appIconManager = new AppIconManager(shortcutPath);
                        shortcutPath = appIconManager.convertToICOFormat();
                    }
                }
                
                // After conversion this reads the converted icon file, not the requested shortcut.
                final File iconFile = new File(shortcutPath);
                final Path iconFilePath = iconFile.toPath();
                final byte[] iconByte = Files.readAllBytes(iconFilePath);
                queryStartMenuShortcutIconReply.setIcon(iconByte);

                success = true;
            }
        } catch (final Exception e) {
            
            // Any failure, whether in conversion or in reading the file, is reported as
            // shortcut-not-found.
            shortcutNotFound = true;
            Log.error(String.format("=========>>>>> QueryAgentManager.QueryStartMenuShortcutIcon: %s icon file can't be read. Exception: %s", shortcutPath, e.getMessage()));
    
        } finally {
            
            // The audit records the requested path, not the converted one, and the icon length is
            // 0 when no bytes were set.
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpQueryStartMenuShortcutIcon(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, m_InformationManager.getComputerSID(), 
                    success, ((parameters != null) && (parameters.getShortcutPath() != null)) ? parameters.getShortcutPath() : "<UNKNONW>", 
                    shortcutNotFound, (queryStartMenuShortcutIconReply.getIcon() != null) ? queryStartMenuShortcutIconReply.getIcon().length : 0L);
        }
        return queryStartMenuShortcutIconReply;
    }

}
