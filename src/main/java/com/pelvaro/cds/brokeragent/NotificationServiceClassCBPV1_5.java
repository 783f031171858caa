/*
 * Sends session, application and user-token notifications for a virtual desktop agent to a broker
 * over a notify channel, using the CBP v1.5 request types. openChannel builds the INotifyBroker
 * sink, and while that sink is null the notify methods send nothing and only write audit and trace
 * lines. Each notify method builds a request from the entry it is given, tags it with the shared
 * sequence counter plus one, calls the sink, and passes the reply to processBrokerReply.
 * processBrokerReply queues any plugin messages, throws when the broker reports failure, and
 * advances the counter only on success. Every notify method writes an audit line in a finally
 * block, so an attempt is recorded even when it fails.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.KrbConfiguration;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.controller.notifybroker.AppChangeRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb;
import com.pelvaro.cds.protocol.controller.notifybroker.DisconnectRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBroker;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerAppChangeFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerDisconnectFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerLogonCompleteFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerLogonFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerPreLogoffFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerReconnectFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerTerminatedFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.LogonCompleteRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.LogonRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply;
import com.pelvaro.cds.protocol.controller.notifybroker.ObjectFactory;
import com.pelvaro.cds.protocol.controller.notifybroker.PreLogoffRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.ReconnectRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.SessionApplication;
import com.pelvaro.cds.protocol.controller.notifybroker.TerminatedRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.UserNotifyRequest;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.xdl.isac.MESSAGE_STYLE;

import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

// This is the concrete implementation for the Cds Broker Protocol (CBP) v1.5 notifications.
public class NotificationServiceClassCBPV1_5 implements INotificationManagerInternal
{
    /**
     * A single static log4j logger serves every instance; every trace and error line in this class
     * goes through it.
     */
    private static final Logger Log = Logger.getLogger(NotificationServiceClassCBPV1_5.class);

    /**
     * The broker endpoints a channel is built from. A new list from registration is only used the
     * next time openChannel runs, because an open sink keeps the list it was built with.
     */
    private List<ServiceReference> m_SinkServices;
    /**
     * The source of the worker id, computer SID, registered broker IP, VDA metadata, plugin
     * command queue, stack manager, channel factory and the logoff-on-failure setting.
     */
    private IInformationManager m_InformationManager;
    /**
     * The open notify channel, or null when none is open. Every notify method checks this before
     * sending, and closeChannel sets it back to null.
     */
    private INotifyBroker m_Sink;
    /**
     * Counts opens minus closes. incrementOpenChannelCount logs an error once it goes above 1,
     * which happens when openChannel is called twice without a closeChannel in between.
     */
    private int m_OpenChannelCount;
    /**
     * Stays null until a RegisteredHard or RegisteredSoft event arrives. The audit calls in the
     * notify methods pass null while it is unset, which the audit line writes as an empty field.
     */
    private AgentCommon.SessionBrokeringMode m_SessionBrokeringMode;
    /**
     * One factory is kept for the whole life of the object and is used to build every request, map
     * entry and application record sent to the broker.
     */
    private ObjectFactory m_ObjectFactory = new ObjectFactory();
    /**
     * The all-zero UUID. notifyUserToken logs it as the session key when the user entry is null.
     */
    private static final UUID UUID_EMPTY = new UUID(0, 0);

    /**
     * The counter is static, so every instance shares one sequence. It starts at -999 and
     * incrementNotificationSequenceNumber adds 1000, giving 1, then 1001, 2001 and so on. A send
     * after the first bump carries 2.
     */
    private static int m_NotificationSequenceNumber = -999;
    /**
     * Every read and write of m_NotificationSequenceNumber takes this static lock, so instances on
     * different threads see one consistent value.
     */
    private static final Object m_SequenceNumberLock = new Object();

    /**
     * Nothing is opened here. m_Sink stays null, so every notify call is a no-op apart from
     * logging until openChannel is called.
     */
    public NotificationServiceClassCBPV1_5(List<ServiceReference> sinkServices, IInformationManager informationManager)
    {
        m_SinkServices = sinkServices;
        m_InformationManager = informationManager;
    }

    /**
     * Only RegisteredHard and RegisteredSoft events store the brokering mode and the sink list.
     * Every other event leaves both fields as they were. The open channel is not rebuilt here.
     */
    @Override
    public void notificationManagerRegistration(AgentCommon.RegistrationEvent registrationEvent, AgentCommon.SessionBrokeringMode sessionMode, List<ServiceReference> sinkServices)
    {
        switch (registrationEvent)
        {
            case RegisteredHard:
            case RegisteredSoft:
                m_SessionBrokeringMode = sessionMode;
                m_SinkServices = sinkServices;
                break;    
        }
    }

    // return incremented Notification Sequence Number
    public static int incrementNotificationSequenceNumber()
    {
        // Adds 1000 and returns the new value under the same lock that the senders use. If the
        // counter was 2, it becomes 1002, and the next send carries 1003.
        synchronized (m_SequenceNumberLock)
        {
            m_NotificationSequenceNumber += 1000;
            return m_NotificationSequenceNumber;
        }
    }

    /**
     * Nothing is sent to the broker here. The method writes an audit line with SingleSession as
     * the mode, false in the notified position and whether a sink is set.
     */
    @Override
    public void notifyListenerStateChange(AgentCommon.AgentProtocol protocol, AgentCommon.AgentListenerState listenState)
    {
        Log.trace(String.format("NotificationServiceClassCBPV1_5.NotifyListenerStateChange: Entry for protocol: '%s'  listenState: '%s'", protocol, listenState));

        // The mode passed here is always SingleSession, not m_SessionBrokeringMode. The audit
        // output therefore does not change with registration.
        BrokerAndAgentAuditLogging.CbpLogging.LogCbpNotifyListenerStateChange(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, AgentCommon.SessionBrokeringMode.SingleSession.toString(), AgentCommon.CbpVersion.CBPv1_5.toString(),
                m_InformationManager.getComputerSID(), protocol.toString(), listenState.toString(), false, m_Sink != null);

        // ToDo: implement me when needed
    }

    /**
     * Like notifyListenerStateChange, this only audits the event. It contacts no broker and
     * changes no state.
     */
    @Override
    public void notifyConnectEvent(AgentCommon.AgentProtocol protocol)
    {
        Log.trace(String.format("NotificationServiceClassCBPV1_5.NotifyConnectEvent: Entry for protocol: '%s'", protocol));

        BrokerAndAgentAuditLogging.CbpLogging.LogCbpNotifyConnectEvent(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, AgentCommon.SessionBrokeringMode.SingleSession.toString(), AgentCommon.CbpVersion.CBPv1_5.toString(),
                m_InformationManager.getComputerSID(), protocol.toString(), false, m_Sink != null);

        // ToDo: implement me when needed
    }

    /**
     * Sends one broker request chosen by the session event, or none for Connect, Shadow events,
     * unknown events, and Logon or Reconnect without session data. The notified and replyProcessed
     * flags record how far the call got, for the audit in finally. Every broker fault is logged
     * and rethrown as a RuntimeException that carries only the fault's message.
     */
    @Override
    public void notifySessionEvent(NotificationManager.NotifySessionEntry sessionEntry)
    {
        boolean notified = false;
        boolean replyProcessed = false;
        // Stays null when the sink is null. The audit line then logs -1, and the trace line logs a
        // placeholder text.
        Long sequenceNumber = null;
        String workerId = "";

        UUID sessionKey = sessionEntry.getSessionKey();
        AgentCommon.AgentSessionEvent sessionEvent = sessionEntry.getSessionEvent();
        AgentCommon.TerminateReasonCode reasonCode = sessionEntry.getReasonCode();
        AgentSessionData thisSessionsData = sessionEntry.getThisSessionsData();
        byte[] rdsCal = sessionEntry.getRdsCal();
        int rdsCalId = sessionEntry.getRdsCalId();

        try
        {
            if (m_Sink != null)
            {
                // The worker id is fetched only when a sink exists, so a session event with no
                // channel logs the placeholder worker id.
                workerId = m_InformationManager.getServerConnectionWorkerId();

                // next sequence number for the CBP messages
                synchronized (m_SequenceNumberLock)
                {
                    // The counter is read, not advanced. With the counter at 1, this request
                    // carries 2, and the counter becomes 2 only if processBrokerReply sees a true
                    // result. After a failed send, the next request reuses 2.
                    sequenceNumber = (long)(m_NotificationSequenceNumber + 1);
                }

                NotifyBrokerReply reply = null;
                switch (sessionEvent)
                {
                    case Logon:
                        // Without session data no logon request is built, reply stays null, and
                        // only the audit records the event, with notified false.
                        if (thisSessionsData != null)
                        {
                            CbpConstants.AppState appState;

                            // Determine the resource type
                            final CbpConstants.CbpResourceType resourceType = LaunchManager.getResourceType(thisSessionsData.getPublishedName(), true);

                            // Based on the resource, assign an appState
                            if (resourceType == CbpConstants.CbpResourceType.PreLaunch)
                            {
                                // We're prelaunched, so mark thus and log it
                                appState = CbpConstants.AppState.PreLaunched;
                                // Example: a session opened through a name that LaunchManager
                                // classes as PreLaunch goes to the broker with AppState
                                // PreLaunched. notifyAppEvent later keeps such a session silent
                                // until a real app runs.
                                Log.trace(String.format("NotificationServiceClassCBPV1_5.NotifySessionEvent(%s): Switching AppState to 'PreLaunched' since the session was started using %s", sessionKey,
                                        thisSessionsData.getPublishedName()));
                            }
                            else if (resourceType == CbpConstants.CbpResourceType.Desktop || resourceType == CbpConstants.CbpResourceType.Invalid)
                            {
                                // An Invalid resource type, which includes a session with no
                                // usable published name, is reported as Desktop rather than
                                // Active.
                                appState = CbpConstants.AppState.Desktop;
                                Log.trace(String.format("NotificationServiceClassCBPV1_5.NotifySessionEvent(%s): Switching AppState to 'Desktop' since the session was started using '%s'", sessionKey,
                                        StringUtils.defaultIfBlank(thisSessionsData.getPublishedName(), "<NO BROWSER NAME>")));
                            }
                            else
                            {
                                // App is running which is *not* prelaunch, so set that as the appState
                                appState = CbpConstants.AppState.Active;
                                // Any other resource type counts as a running published
                                // application.
                                Log.trace(String.format("NotificationServiceClassCBPV1_5.NotifySessionEvent(%s): Switching AppState to 'Active' since the session is not a desktop or pre-launched app session", sessionKey));
                            }

                            LogonRequest logonRequest = m_ObjectFactory.createLogonRequest();
                            logonRequest.setSequenceNumber(sequenceNumber);
                            logonRequest.setSessionKey(sessionKey.toString());
                            logonRequest.setWorkerId(workerId);
                            logonRequest.setClientBuildNumber(thisSessionsData.getClientBuildNumber());
                            logonRequest.setClientHardwareId(thisSessionsData.getClientHardwareId());
                            logonRequest.setClientProductId(thisSessionsData.getClientProductId());
                            // A null or empty client IP is sent as null. A non-empty one that
                            // parseIpAddress2 cannot parse throws UnknownHostException, and the
                            // catch below turns that into a RuntimeException.
                            logonRequest.setClientIp(thisSessionsData.getClientIP() != null && !thisSessionsData.getClientIP().isEmpty() ? AgentUtils.parseIpAddress2(thisSessionsData
                                    .getClientIP()) : null);
                            logonRequest.setClientName(thisSessionsData.getClientName());
                            logonRequest.setClientVersion(thisSessionsData.getClientVersion());
                            logonRequest.setConnectedViaIp(thisSessionsData.getConnectedViaIP() != null && !thisSessionsData.getConnectedViaIP().isEmpty() ? AgentUtils
                                    .parseIpAddress2(thisSessionsData.getConnectedViaIP()) : null);
                            // The ordinal of the encryption-level enum goes on the wire, so
                            // reordering that enum changes the number the broker receives.
                            logonRequest.setEncryptionLevel(thisSessionsData.getEncryptionLevel().ordinal());
                            logonRequest.setRdsCal(rdsCal);
                            logonRequest.setRdsCalId(rdsCalId);
                            // The logon time from the session data is used, converted to UTC,
                            // rather than the time of sending. The other events use the current
                            // time.
                            logonRequest.setTimestamp(AgentUtils.dateToXMLGregorianCalendar(thisSessionsData.getLogonTime(), TimeZone.getTimeZone("UTC")));
                            logonRequest.setUserSid(thisSessionsData.getUserSid());
                            logonRequest.setDisplayDomain(thisSessionsData.getDomainName());
                            logonRequest.setDisplayUserName(thisSessionsData.getUserName());
                            logonRequest.setIsBrokered(thisSessionsData.getIsBrokered());
                            logonRequest.setAppState(appState.toString());
                            logonRequest.setIsAnonymous(thisSessionsData.getIsAnonymous());
                            // The logon-complete flag comes from the notification entry, not from
                            // the session data.
                            logonRequest.setLogonComplete(sessionEntry.getLogonComplete());
                            logonRequest.setConnectionMode(thisSessionsData.getConnectionMode().toString());
                            // The stack protocol is mapped to its CBP name before it is sent. The
                            // trace line below maps it again for display.
                            logonRequest.setProtocol(Stack2Cbp.stackProtocolToCbpSessionProtocol(thisSessionsData.getProtocol()).toString());
                            logonRequest.setDisplayHorizontalResolution(thisSessionsData.getDisplayHorizontalResolution());
                            logonRequest.setDisplayVerticalResolution(thisSessionsData.getDisplayVerticalResolution());

                            // A fault from the broker skips the notified flag and jumps to the
                            // INotifyBrokerLogonFault catch. The audit then records notified
                            // false.
                            reply = m_Sink.logon(logonRequest);
                            notified = true;

                            Log.trace(String
                                    .format(
                                            "NotificationServiceClassCBPV1_5.NotifySessionEvent: STATUS UPDATE Logon: Session Key: %s, Broker IP: %s, Protocol: %s, IsBrokered: %s, AppState: %s, User SID: %s, Client product ID: %s, Client: version: %s build: %s, LogonComplete: %s, IsAnonymous: %s, Connection mode: %s",
                                            sessionKey, m_InformationManager.getRegisteredDdcIp(),
                                            Stack2Cbp.stackProtocolToCbpSessionProtocol(thisSessionsData.getProtocol()).name(), Boolean.toString(thisSessionsData.getIsBrokered()), appState.toString(),
                                            thisSessionsData.getUserSid(), Integer.toString(thisSessionsData.getClientProductId()), thisSessionsData.getClientVersion(),
                                            thisSessionsData.getClientBuildNumber(), Boolean.toString(sessionEntry.getLogonComplete()), Boolean.toString(thisSessionsData.getIsAnonymous()),
                                            thisSessionsData.getConnectionMode().name()));

                        }
                        break;

                    case LogonComplete:
                        // Needs no session data. The session data is only read for the trace line,
                        // which prints NULL when it is missing.
                        LogonCompleteRequest logonCompleteRequest = m_ObjectFactory.createLogonCompleteRequest();
                        logonCompleteRequest.setSequenceNumber(sequenceNumber);
                        logonCompleteRequest.setSessionKey(sessionKey.toString());
                        logonCompleteRequest.setTimestamp(AgentUtils.dateToXMLGregorianCalendar(new Date(), TimeZone.getTimeZone("UTC")));
                        logonCompleteRequest.setWorkerId(workerId);

                        reply = m_Sink.logonComplete(logonCompleteRequest);
                        notified = true;

                        Log.trace(String.format("NotificationServiceClassCBPV1_5.NotifySessionEvent: STATUS UPDATE Logon Complete: Session Key: %s, Broker IP: %s, Connection Mode: %s", sessionKey,
                                m_InformationManager.getRegisteredDdcIp(), thisSessionsData != null ? thisSessionsData.getConnectionMode().name() : "NULL"));
                        break;

                    case Terminate:
                        TerminatedRequest terminateRequest = m_ObjectFactory.createTerminatedRequest();
                        terminateRequest.setSequenceNumber(sequenceNumber);
                        terminateRequest.setSessionKey(sessionKey.toString());
                        terminateRequest.setTimestamp(AgentUtils.dateToXMLGregorianCalendar(new Date(), TimeZone.getTimeZone("UTC")));
                        terminateRequest.setWorkerId(workerId);
                        // The reason code from the entry is sent as its enum name.
                        terminateRequest.setTerminatedReason(reasonCode.toString());

                        reply = m_Sink.terminated(terminateRequest);
                        notified = true;

                        // The session's metadata registry key is removed only after the broker
                        // accepts the terminated call. If that call throws, the key stays in
                        // place.
                        if (m_InformationManager.getVdaMetaData() != null)
                        {
                            m_InformationManager.getVdaMetaData().removeSessionMetaDataRegistryKey(sessionKey);
                        }

                        Log.trace(String.format("STATUS UPDATE Terminated: Session Key: %s, Broker IP: %s, Reason code: %s", sessionKey, m_InformationManager.getRegisteredDdcIp(), reasonCode.name()));
                        break;

                    case Disconnect:
                        DisconnectRequest disconnectRequest = m_ObjectFactory.createDisconnectRequest();
                        disconnectRequest.setSequenceNumber(sequenceNumber);
                        disconnectRequest.setSessionKey(sessionKey.toString());
                        disconnectRequest.setTimestamp(AgentUtils.dateToXMLGregorianCalendar(new Date(), TimeZone.getTimeZone("UTC")));
                        disconnectRequest.setWorkerId(workerId);

                        reply = m_Sink.disconnect(disconnectRequest);
                        notified = true;

                        Log.trace(String.format("STATUS UPDATE Disconnect: Session Key: %s, Broker IP: %s", sessionKey, m_InformationManager.getRegisteredDdcIp()));
                        break;

                    case Reconnect:
                        // Like Logon, a reconnect is skipped without sending anything when no
                        // session data is present.
                        if (thisSessionsData != null)
                        {
                            ReconnectRequest reconnectRequest = m_ObjectFactory.createReconnectRequest();
                            reconnectRequest.setSequenceNumber(sequenceNumber);
                            reconnectRequest.setSessionKey(sessionKey.toString());
                            reconnectRequest.setWorkerId(workerId);
                            reconnectRequest.setClientBuildNumber(thisSessionsData.getClientBuildNumber());
                            reconnectRequest.setClientHardwareId(thisSessionsData.getClientHardwareId());
                            reconnectRequest.setClientProductId(thisSessionsData.getClientProductId());
                            reconnectRequest.setClientIp(thisSessionsData.getClientIP() != null && !thisSessionsData.getClientIP().isEmpty() ? AgentUtils.parseIpAddress2(thisSessionsData
                                    .getClientIP()) : null);
                            reconnectRequest.setClientName(thisSessionsData.getClientName());
                            reconnectRequest.setClientVersion(thisSessionsData.getClientVersion());
                            reconnectRequest.setConnectedViaIp(thisSessionsData.getConnectedViaIP() != null && !thisSessionsData.getConnectedViaIP().isEmpty() ? AgentUtils
                                    .parseIpAddress2(thisSessionsData.getConnectedViaIP()) : null);
                            reconnectRequest.setEncryptionLevel(thisSessionsData.getEncryptionLevel().ordinal());
                            reconnectRequest.setRdsCal(rdsCal);
                            reconnectRequest.setRdsCalId(rdsCalId);
                            reconnectRequest.setConnectionMode(thisSessionsData.getConnectionMode().toString());
                            // The timestamp is the session's original logon time, not the
                            // reconnect time.
                            reconnectRequest.setTimestamp(AgentUtils.dateToXMLGregorianCalendar(thisSessionsData.getLogonTime(), TimeZone.getTimeZone("UTC")));
                            reconnectRequest.setIsBrokered(thisSessionsData.getIsBrokered());
                            reconnectRequest.setProtocol(Stack2Cbp.stackProtocolToCbpSessionProtocol(thisSessionsData.getProtocol()).toString());
                            reconnectRequest.setDisplayHorizontalResolution(thisSessionsData.getDisplayHorizontalResolution());
                            reconnectRequest.setDisplayVerticalResolution(thisSessionsData.getDisplayVerticalResolution());

                            reply = m_Sink.reconnect(reconnectRequest);
                            notified = true;

                            Log.trace(String.format("STATUS UPDATE Reconnect  Session Key: %s, Broker IP: %s, Protocol: %s, IsBrokered: %s, Client product ID: %s, Client: version: %s, build: %s, Connection mode: %s",
                                    sessionKey, m_InformationManager.getRegisteredDdcIp(), Stack2Cbp.stackProtocolToCbpSessionProtocol(thisSessionsData.getProtocol()).name(), Boolean
                                            .toString(thisSessionsData.getIsBrokered()), Integer.toString(thisSessionsData.getClientProductId()), thisSessionsData.getClientVersion(),
                                    thisSessionsData.getClientBuildNumber(), thisSessionsData.getConnectionMode().name()));
                        }
                        break;

                    case PreLogoff:
                        PreLogoffRequest preLogoffRequest = m_ObjectFactory.createPreLogoffRequest();
                        preLogoffRequest.setSequenceNumber(sequenceNumber);
                        preLogoffRequest.setSessionKey(sessionKey.toString());
                        preLogoffRequest.setTimestamp(AgentUtils.dateToXMLGregorianCalendar(new Date(), TimeZone.getTimeZone("UTC")));
                        preLogoffRequest.setWorkerId(workerId);

                        reply = m_Sink.preLogoff(preLogoffRequest);
                        notified = true;

                        Log.trace(String.format("STATUS UPDATE PreLogoff: Session Key: %s, Broker IP: %s", sessionKey, m_InformationManager.getRegisteredDdcIp()));
                        break;

                    // Connect produces no request. reply stays null, so processBrokerReply is not
                    // called and the sequence counter does not move.
                    case Connect:
                        break;

                    case ShadowConnect:
                    case ShadowDisconnect:
                        // Both ShadowConnect and ShadowDisconnect end here and log the same
                        // message. No request is sent.
                        Log.error("NotificationServiceClassCBPV1_5.NotifySessionEvent: Session Event 'Shadow Disconnect' not implemented");
                        // Not implemented for CBP v1.5
                        break;

                    case Linger:
                        // A lingering session is reported as an app change with AppState Lingering
                        // and a null applications list, unlike notifyAppEvent, which always sends
                        // a list, even an empty one.
                        AppChangeRequest appChangeNotifyRequest = m_ObjectFactory.createAppChangeRequest();
                        appChangeNotifyRequest.setSessionKey(sessionKey.toString());
                        appChangeNotifyRequest.setTimestamp(AgentUtils.dateToXMLGregorianCalendar(new Date(), TimeZone.getTimeZone("UTC")));
                        appChangeNotifyRequest.setWorkerId(workerId);
                        appChangeNotifyRequest.setSequenceNumber(sequenceNumber);
                        appChangeNotifyRequest.setAppState(CbpConstants.AppState.Lingering.toString());
                        appChangeNotifyRequest.setApplications(null);

                        reply = m_Sink.appChange(appChangeNotifyRequest);
                        notified = true;

                        break;

                    default:
                        // Cds error
                        Log.error("NotificationServiceClassCBPV1_5.NotifySessionEvent: Invalid session event");
                        break;
                }

                // reply is null when nothing was sent. Only a real reply reaches
                // processBrokerReply, which may throw when the broker's result is false. That
                // RuntimeException is not caught by the handlers below.
                if (reply != null)
                {
                    processBrokerReply(reply, sessionEvent.toString());
                    replyProcessed = true;
                }
            }

        } catch (UnknownHostException ex)
        {
            // parseIpAddress2 failures from the Logon or Reconnect branches land here. The session
            // event is then neither sent nor processed.
            Log.error(String.format("NotificationServiceClassCBPV1_5.NotifySessionEvent: Could not parse IP address, error '%s'", ex.getMessage()));
            Log.debug(ex);
            throw new java.lang.RuntimeException(ex.getMessage());
        } catch (INotifyBrokerLogonCompleteFaultFaultFaultMessage ex)
        {
            Log.error(String.format("NotificationServiceClassCBPV1_5.NotifySessionEvent: 'Logon complete' notification failed, error '%s'", ex.getMessage()));
            Log.debug(ex);
            throw new java.lang.RuntimeException(ex.getMessage());
        } catch (INotifyBrokerLogonFaultFaultFaultMessage ex)
        {
            Log.error(String.format("NotificationServiceClassCBPV1_5.NotifySessionEvent: 'Logon' notification failed, error '%s'", ex.getMessage()));
            Log.debug(ex);
            throw new java.lang.RuntimeException(ex.getMessage());
        } catch (INotifyBrokerTerminatedFaultFaultFaultMessage ex)

        {
            Log.error(String.format("NotificationServiceClassCBPV1_5.NotifySessionEvent: 'Terminated' notification failed, error '%s'", ex.getMessage()));
            Log.debug(ex);
            throw new java.lang.RuntimeException(ex.getMessage());
        } catch (INotifyBrokerDisconnectFaultFaultFaultMessage ex)
        {
            Log.error(String.format("NotificationServiceClassCBPV1_5.NotifySessionEvent: 'Disconnect' notification failed, error '%s'", ex.getMessage()));
            Log.debug(ex);
            throw new java.lang.RuntimeException(ex.getMessage());
        } catch (INotifyBrokerReconnectFaultFaultFaultMessage ex)
        {
            Log.error(String.format("NotificationServiceClassCBPV1_5.NotifySessionEvent: 'Reconnect' notification failed, error '%s'", ex.getMessage()));
            Log.debug(ex);
            throw new java.lang.RuntimeException(ex.getMessage());
        } catch (INotifyBrokerPreLogoffFaultFaultFaultMessage ex)
        {
            Log.error(String.format("NotificationServiceClassCBPV1_5.NotifySessionEvent: 'Pre logoff' notification failed, error '%s'", ex.getMessage()));
            Log.debug(ex);
            throw new java.lang.RuntimeException(ex.getMessage());
        } catch (INotifyBrokerAppChangeFaultFaultFaultMessage ex)
        {
            Log.error(String.format("NotificationServiceClassCBPV1_5.NotifySessionEvent: 'App change' notification failed, error '%s'", ex.getMessage()));
            Log.debug(ex);
            throw new java.lang.RuntimeException(ex.getMessage());
       } finally
        {
            // Runs on every path, including early exits and exceptions. It records the event, the
            // brokering mode (null before registration), the sequence number or -1, the user SID
            // when session data exists, and how far the call got.
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpNotifySessionEvent(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, sessionEvent.toString(), ObjectUtils.toString(m_SessionBrokeringMode, null), AgentCommon.CbpVersion.CBPv1_5.toString(),
                    m_InformationManager.getComputerSID(), sessionKey, sequenceNumber != null ? sequenceNumber : -1, thisSessionsData != null ? thisSessionsData.getUserSid() : null,
                    reasonCode.toString(), notified, replyProcessed, m_Sink != null);

            // Success is logged as notified and replyProcessed together. A send whose reply
            // carried a false result shows Notified true and ReplyProcessed false.
            Log.trace(String
                    .format(
                            "NotificationServiceClassCBPV1_5.NotifySessionEvent: =========>>>>> (SessionKey:%s, SessionEvent:%s, Success:%b, Notified:%b, ReplyProcessed:%b, SinkInit:%b, ReasonCode:%s, WorkerId:%s, RdsCalId:%d, SequenceNumber:%s)",
                            sessionKey, sessionEvent, (notified && replyProcessed), notified, replyProcessed, (m_Sink != null), reasonCode, StringUtils.defaultIfBlank(workerId, "<UNKNOWN WORKER ID>"),
                            rdsCalId, sequenceNumber != null ? sequenceNumber.toString() : "<UNKNOWN SEQUENCE NUMBER>"));
        }
    }

    /**
     * Reports the session's current application counts to the broker as one app change, with
     * pre-launch apps left out. It derives the AppState to send from whether any remaining app has
     * a running instance. Any exception, including a false broker result, is rethrown as a
     * RuntimeException carrying only the message, without the original as its cause.
     */
    @Override
    public void notifyAppEvent(NotificationManager.NotifyAppEntry appEntry)
    {
        boolean notified = false;
        boolean replyProcessed = false;
        Long sequenceNumber = null;
        // Starts as NoApps so that the audit in finally has a value even if reading the session's
        // state fails.
        CbpConstants.AppState appState = CbpConstants.AppState.NoApps;
        boolean skipped = false;

        UUID sessionKey = appEntry.getSessionKey();
        AgentCommon.AgentAppEvent appEvent = appEntry.getAppEvent();
        String browserName = appEntry.getBrowserName();
        AgentSessionData thisSessionsData = appEntry.getThisSessionsData();
        Map<String, IQuerySessionParameters.AppCount> sessionApplications = appEntry.getSessionApplications();        

        try
        {
            // The session data is read before the sink check, so a null session data throws even
            // when no channel is open.
            appState = thisSessionsData.getAppState();

            if (m_Sink == null)
            {
                // Returning here still runs finally. The audit records sequence -1 and notified
                // false.
                return; // notify channel not open
            }

            // next sequence number for the CBP call
            synchronized (m_SequenceNumberLock)
            {
                sequenceNumber = (long)(m_NotificationSequenceNumber + 1);
            }

            String workerId = m_InformationManager.getServerConnectionWorkerId();

            boolean hasActiveApps = false;

            AppChangeRequest appChangeNotifyRequest = m_ObjectFactory.createAppChangeRequest();
            appChangeNotifyRequest.setSessionKey(sessionKey.toString());
            appChangeNotifyRequest.setTimestamp(AgentUtils.dateToXMLGregorianCalendar(new Date(), TimeZone.getTimeZone("UTC")));
            appChangeNotifyRequest.setWorkerId(workerId);
            appChangeNotifyRequest.setSequenceNumber(sequenceNumber);
            // An empty list is attached up front, so the broker gets an empty list rather than
            // null when every app is skipped or the map is empty.
            appChangeNotifyRequest.setApplications(m_ObjectFactory.createArrayOfKeyValueOfstringSessionApplicationY8MUwXIb());

            // create a hash of applications
            for (Map.Entry<String, IQuerySessionParameters.AppCount> sessionApplication : sessionApplications.entrySet())
            {
                // Do not add pre-launch applications from session to sessions app change list (should not count these towards app count)
                if (LaunchManager.getResourceType(sessionApplication.getKey(), true) == CbpConstants.CbpResourceType.PreLaunch)
                {
                    Log.trace(String.format("NotificationServiceClassCBPV1_5.NotifyAppEvent(%s): Suppressing app notification for pre-launch app:%s", sessionKey, sessionApplication.getKey()));
                    continue;
                }

                SessionApplication sa = m_ObjectFactory.createSessionApplication();
                sa.setInstances(sessionApplication.getValue().getCount());
                ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb kv = m_ObjectFactory
                        .createArrayOfKeyValueOfstringSessionApplicationY8MUwXIbKeyValueOfstringSessionApplicationY8MUwXIb();
                kv.setKey(sessionApplication.getKey());
                kv.setValue(sa);
                appChangeNotifyRequest.getApplications().getKeyValueOfstringSessionApplicationY8MUwXIb().add(kv);

                // An app with a count of 0 is still listed but does not make hasActiveApps true.
                // Example: {A=0, B=2} gives true, and {A=0} gives false.
                if (!hasActiveApps && sessionApplication.getValue().getCount() > 0)
                {
                    hasActiveApps = true;
                }
            }

            // A pre-launched session with no running apps is not reported to the broker
            if (!hasActiveApps && appState == CbpConstants.AppState.PreLaunched)
            {
                Log.trace(String.format(
                        "NotificationServiceClassCBPV1_5.NotifyAppEvent(%s): Not reported to broker, since this app change is for a pre-launch application: %s", sessionKey,
                        browserName));

                skipped = true;
            }
            else
            {
                // Example: no running apps and state Desktop gives NoApps. No running apps and
                // state Lingering keeps Lingering. The branch reads the session's state again,
                // which equals appState at this point.
                if (!hasActiveApps && thisSessionsData.getAppState() != CbpConstants.AppState.Lingering)
                {
                    Log.trace(String.format("NotificationServiceClassCBPV1_5.NotifyAppEvent(%s): No running apps reported and session not lingering switching AppState to 'NoApps'", sessionKey));
                    appState = CbpConstants.AppState.NoApps;
                }
                else if (hasActiveApps && appState != CbpConstants.AppState.Active)
                {
                    Log.trace(String.format("NotificationServiceClassCBPV1_5.NotifyAppEvent(%s): Running apps reported switching AppState from '%s' to 'Active'", sessionKey, appState));
                    appState = CbpConstants.AppState.Active;
                }

                // In any other case, retain whatever AppState we already have, and notify the broker accordingly
                appChangeNotifyRequest.setAppState(appState.toString());
                // Only the request carries the derived state. The session data's own AppState is
                // not updated here.
                NotifyBrokerReply reply = m_Sink.appChange(appChangeNotifyRequest);
                notified = true;

                // The reply is used without a null check. processBrokerReply ignores a null reply,
                // so the call counts as processed without advancing the sequence counter.
                processBrokerReply(reply, "NotifyAppEvent -" + appEvent);
                replyProcessed = true;
            }

        } catch (Exception e)
        {
            // The original exception type and stack are not kept. Callers see only a
            // RuntimeException with the message.
            throw new java.lang.RuntimeException(e.getMessage());
        } finally
        {
            // The audit lists every app from the map, pre-launch ones included, as key=count
            // pairs. chomp then drops the final comma, so {A=1, B=0} is logged as A=1,B=0.
            StringBuilder sessionApps = new StringBuilder();
            for (Map.Entry<String, IQuerySessionParameters.AppCount> sessionEntry : sessionApplications.entrySet())
            {
                sessionApps.append(sessionEntry.getKey());
                sessionApps.append("=");
                sessionApps.append(sessionEntry.getValue().getCount());
                sessionApps.append(",");
            }

            // The app event is logged by its ordinal, and the derived appState is logged after any
            // switch made above.
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpNotifyApp(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, ObjectUtils.toString(m_SessionBrokeringMode, null), AgentCommon.CbpVersion.CBPv1_5.toString(), m_InformationManager.getComputerSID(), sessionKey,
                    appEvent.ordinal(), browserName, sequenceNumber != null ? sequenceNumber : -1, StringUtils.chomp(sessionApps.toString(), ","),
                    thisSessionsData != null ? thisSessionsData.getUserSid() : null, notified, replyProcessed, m_Sink != null, appState.toString(), skipped);

            Log.trace(String
                    .format(
                            "NotificationServiceClassCBPV1_5.NotifyAppEvent =========>>>>> (Success:%b, Skipped:%b, Notified:%b, ReplyProcessed:%b, SinkInit:%b, SessionKey:%s, AppEvent:%s, BrowserName:'%s', SequenceNumber:%s, AppState: %s)",
                            (notified && replyProcessed), skipped, notified, replyProcessed, (m_Sink != null), sessionKey, appEvent, StringUtils.defaultIfBlank(browserName, "<NO BROWSER NAME>"),
                            sequenceNumber != null ? sequenceNumber.toString() : "<UNKNOWN SEQUENCE NUMBER>", appState.toString()));
        }
    }

    /**
     * Sends the user's SID for a session to the broker and then stores session metadata under the
     * session key. On failure it either rethrows or, when the information manager enables it,
     * schedules a message to the user and a logoff of that session instead. The finally block
     * tolerates a null entry by logging placeholder values.
     */
    @Override
    public void notifyUserToken(NotificationManager.NotifyUserEntry userEntry)
    {
        boolean notified = false;
        boolean replyProcessed = false;
        Long sequenceNumber = null;
        NotifyBrokerReply reply = null;

        try
        {
            // A request is sent only with an open sink, a non-empty SID and a user id of 0 or
            // more. If any check fails, nothing is sent, but the metadata step below still runs.
            if (m_Sink != null && userEntry != null && StringUtils.isNotEmpty(userEntry.getUserSid()) && userEntry.getUserId() >= 0)   
            {
                // next sequence number for the CBP call
                synchronized (m_SequenceNumberLock)
                {
                    sequenceNumber = (long)(m_NotificationSequenceNumber + 1);
                }

                UserNotifyRequest userNotifyRequest = m_ObjectFactory.createUserNotifyRequest();
                userNotifyRequest.setSequenceNumber(sequenceNumber);
                userNotifyRequest.setSessionKey(userEntry.getSessionKey().toString());
                // The worker id is fetched per call and is not kept, unlike the local copy in
                // notifySessionEvent.
                userNotifyRequest.setWorkerId(m_InformationManager.getServerConnectionWorkerId());
                userNotifyRequest.setUserSid(userEntry.getUserSid());  
                userNotifyRequest.setLogonComplete(userEntry.getUserNotifyLogonComplete());

                reply = m_Sink.userNotify(userNotifyRequest);
                notified = true;

                // A false broker result throws from here after reply was set. The catch then takes
                // the rethrow branch, not the logoff branch.
                processBrokerReply(reply, "NotifyUserToken");
                replyProcessed = true;
            }

            // Store the metadata to the registry.
            if (userEntry != null && m_InformationManager.getVdaMetaData() != null)
            {
                Log.trace("NotificationServiceClassCBPV1_5.NotifyUserToken: Store Session MetaData to Registry.");
                m_InformationManager.getVdaMetaData().createSessionMetaDataRegistryKey(userEntry.getSessionKey(), userEntry.getUserSid());
            }
            else
            {
                Log.trace("NotificationServiceClassCBPV1_5.NotifyUserToken: No VdaMetaData retrieved.");
            }
        } catch (Exception e)
        {
            // The logoff path needs three things: the setting is on, no reply was received (the
            // send itself failed), and the entry is not a registration-time notification. In this
            // path the exception is swallowed and not rethrown.
            if (m_InformationManager.getLogoffUserAfterUserNotifyRequestFailure() && reply == null && !userEntry.getRegistrationUserNotification())
            {
                Log.error(String.format("NotificationServiceClassCBPV1_5.NotifyUserToken: Failed to send user notify request for session key '%s'. Error: %s", userEntry.getSessionKey(),
                        e.getMessage()));
                Log.trace("Exception: ", e);

                Log.error(String.format("NotificationServiceClassCBPV1_5.NotifyUserToken: User notify request has failed, logging user session off. Session key: %s", userEntry.getSessionKey()));

                // Spawn a new thread to send a message to the user
                new Thread(new Task.Task3<Void, UUID, TimeSpan, CbpConstants.SessionOpReason>(userEntry.getSessionKey(), TimeSpan.Zero, CbpConstants.SessionOpReason.Unspecified)
                {
                    @Override
                    public void run()
                    {
                        // 5 second sleep before the message is sent
                        try
                        {
                            // An interrupt ends the wait early, and the message is then sent at
                            // once rather than being cancelled.
                            Thread.sleep(5000);
                        } catch (InterruptedException ex)
                        {
                            //Do nothing
                        }                       

                        // Send a log off message to the user
                        try
                        {
                            // The message title and body come from the localized string table. A
                            // failure here is only logged, and the logoff thread keeps its own
                            // timer either way.
                            m_InformationManager.getStackManager().sendMessage(_1, Strings.getFormattedString(Strings.Id.NotifyUserTokenOnLogonFailureMessageTitle),
                                    Strings.getFormattedString(Strings.Id.NotifyUserTokenOnLogonFailureMessageBody), MESSAGE_STYLE.MESSAGE_STYLE_ERROR, _2, _3);
                        }
                        catch(RuntimeException ex)
                        {
                            Log.error(String.format("NotificationServiceClassCBPV1_5.NotifyUserToken: Runtime exception while attempting to send a message to the user after a user notify request failure. Error: %s", ex.getMessage()));
                            Log.debug("Exception: ", ex);
                        }
                    }                   
                }, "Notification Service CBPv1.5: LogoffUserAfterUserNotifyRequestFailure - Send Message to User").start();

                // Spawn a new thread to log off the user after a delay, so the message above is sent first
                new Thread(new Task.Task3<Void, UUID, TimeSpan, CbpConstants.SessionOpReason>(userEntry.getSessionKey(), TimeSpan.Zero, CbpConstants.SessionOpReason.Unspecified)
                {
                    @Override
                    public void run()
                    {
                        // 35 second sleep before logging off
                        try
                        {
                            // As in the message thread, an interrupt shortens the delay. It does
                            // not cancel the logoff.
                            Thread.sleep(35000);
                        } catch (InterruptedException ex)
                        {
                            //Do nothing
                        }

                        // log the user off
                        try
                        {
                            // The logoff uses the same session key, time span and reason that were
                            // given to this task.
                            m_InformationManager.getStackManager().logOff(_1, _2, _3);
                        }
                        catch(RuntimeException ex)
                        {
                            Log.error(String.format("NotificationServiceClassCBPV1_5.NotifyUserToken: Runtime exception while attempting to log the user off after a user notify request failure. Error: %s", ex.getMessage()));
                            Log.debug("Exception: ", ex);
                        }                        
                    }                   
                }, "Notification Service CBPv1.5: LogoffUserAfterUserNotifyRequestFailure - Logoff User").start();   
                
                // This is logged right after the threads start, before either one has sent a
                // message or logged the user off.
                Log.error(Strings.getFormattedString(Strings.Id.UserNotificationRequestFailedConnectionRefused));   
            }
            else
            {
                Log.error(String.format("NotificationServiceClassCBPV1_5.NotifyUserToken: Failed to send user notify request for session key '%s'. Error: %s", userEntry.getSessionKey(),
                        e.getMessage()));
                Log.trace("Exception: ", e);

                Log.error(Strings.getFormattedString(Strings.Id.UserNotificationRequestFailed));

                // Only the message is kept in the new exception. Callers cannot tell a send
                // failure from a false broker result by its type.
                throw new java.lang.RuntimeException(e.getMessage()); // Rethrow the exception
            }
        } finally
        {
            // A null entry is logged as UUID_EMPTY with a placeholder SID, and a missing sequence
            // number is logged as -1.
            BrokerAndAgentAuditLogging.CbpLogging.LogCbpNotifyUserToken(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix, ObjectUtils.toString(m_SessionBrokeringMode, null), AgentCommon.CbpVersion.CBPv1_5.toString(), m_InformationManager.getComputerSID(),
                    userEntry != null ? userEntry.getSessionKey() : UUID_EMPTY, sequenceNumber != null ? sequenceNumber : -1, userEntry != null ? userEntry.getUserSid() : "<UNKNOWN USER SID>",
                    notified, replyProcessed, m_Sink != null);

            Log.trace(String.format(
                    "NotificationServiceClassCBPV1_5.NotifyUserToken: =========>>>>> (Success:%b, Notified:%b, ReplyProcessed:%b, SinkInit:%b, SessionKey:%s, UserId:%d, SequenceNumber:%s, LogonComplete:%b)",
                    (notified && replyProcessed), notified, replyProcessed, (m_Sink != null), userEntry != null ? userEntry.getSessionKey() : UUID_EMPTY, userEntry != null ? userEntry.getUserId() : 0,
                    sequenceNumber != null ? sequenceNumber.toString() : "<UNKNOWN SEQUENCE NUMBER>",
                    userEntry != null ? userEntry.getUserNotifyLogonComplete() : false));
        }
    }

    /**
     * Replaces any existing sink without closing it. A second open without a close raises the
     * counter to 2 and logs an error.
     */
    @Override
    public void openChannel()
    {
        m_Sink = m_InformationManager.getControllerChannelFactory().createControllerChannel(INotifyBroker.class, m_SinkServices);

        incrementOpenChannelCount();
    }

    // Opens the channel used for user notify with the given ticket cache and user id
    @Override
    public void openChannel(String ticketCache, int userId)
    {
        // Set the ticket cache property
        System.setProperty(KrbConfiguration.PROP_USER_NOTIFY_TICKET_CACHE, ticketCache);
        // Both values are JVM-wide System properties set before the channel is created. They stay
        // set after this call and are shared by every other user of the process.
        System.setProperty(KrbConfiguration.PROP_USER_NOTIFY_UID, String.format("%d", userId));

        // The extra true argument picks the factory's other channel variant. The bookkeeping
        // afterwards is the same as in the plain openChannel.
        m_Sink = m_InformationManager.getControllerChannelFactory().createControllerChannel(INotifyBroker.class, m_SinkServices, true);

        incrementOpenChannelCount();
    }

    @Override
    public void closeChannel()
    {
        // Only an open sink is counted down, so repeated closes leave the counter alone. Once
        // m_Sink is null, the notify methods stop sending.
        if (m_Sink != null)
        {
            decrementOpenChannelCount();
            m_Sink = null;
        }
    }

    /**
     * Not synchronized. The check only logs, and the sink that was just created stays in use
     * either way.
     */
    private void incrementOpenChannelCount()
    {
        ++m_OpenChannelCount;

        if (m_OpenChannelCount > 1)
        {
            Log.error(String.format("NotificationServiceClassCBPV1_5.IncrementOpenChannelCount: Increment m_OpenChannelCount > 1 error = %d", m_OpenChannelCount));
        }
    }

    /**
     * A value still above 0 after the decrement means more opens than closes. It is only traced
     * and has no other effect.
     */
    private void decrementOpenChannelCount()
    {
        --m_OpenChannelCount;

        if (m_OpenChannelCount > 0)
        {
            Log.trace(String.format("NotificationServiceClassCBPV1_5.DecrementOpenChannelCount: Decrement m_OpenChannelCount > 0 error = %d", m_OpenChannelCount));
        }
    }

    // Process the Broker Result
    private void processBrokerReply(NotifyBrokerReply reply, String exceptionString)
    {
        // A null reply is ignored: no messages are queued, no exception is thrown and the counter
        // is not advanced.
        if (reply != null)
        {
            // Plugin messages are queued before the result is checked, so commands the broker
            // returns with a false result are still delivered.
            if (reply.getMessages() != null)
            {
                m_InformationManager.getPluginCommandQueue().queuePluginMessages(
                        CommandQueueMessage.convertFromListOfControllerNotifyBrokerCommandQueueMessage(reply.getMessages().getCommandQueueMessage()));
            }

            // exceptionString names the event, such as Logon or NotifyAppEvent -<event>. It
            // becomes both the log text and the exception message thrown back through the notify
            // method.
            if (!reply.isResult())
            {
                Log.error(String.format("NotificationManagerCBPV1_5.ProcessBrokerReply: %s: Error reply from DDC. Result is false.", exceptionString));
                throw new RuntimeException(exceptionString);
            }

            // Notification succeeded, update our sequence number for the next call
            synchronized (m_SequenceNumberLock)
            {
                // The counter moves on by 1 only after a true result. Example: a request sent with
                // 2 leaves the counter at 2, so the next request carries 3.
                m_NotificationSequenceNumber++;
            }
        }
    }
}
