/*
 * Runs broker requests against this agent's sessions. Disconnect, log off and message requests are
 * carried out one session at a time on a separate worker thread. Reboot, re-registration and
 * plugin command execution are passed straight to the matching manager. The static managers are
 * set by initialize, and every request method relies on them, so it must run first. forEachSession
 * builds a queue of session keys, starts workerThread to act on them, waits according to the
 * request's maximum wait time, then turns failed or still-queued sessions into a Reply. The queue
 * object is also the lock that guards the queue and both failure collections between the two
 * threads.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfKeyValueOfguidstring;
import com.pelvaro.cds.protocol.worker.sessionmanager.ISessionManagerImpl;
import com.pelvaro.cds.protocol.worker.sessionmanager.Message;
import com.pelvaro.cds.protocol.worker.sessionmanager.ObjectFactory;
import com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowReply;
import com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowRequest;
import com.pelvaro.cds.protocol.worker.sessionmanager.RebootReply;
import com.pelvaro.cds.protocol.worker.sessionmanager.RebootRequest;
import com.pelvaro.cds.protocol.worker.sessionmanager.Reply;
import com.pelvaro.cds.protocol.worker.sessionmanager.SessionList;
import com.pelvaro.cds.protocol.worker.sessionmanager.SuccessStatus;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessage;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageList;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponse;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponseList;
import com.pelvaro.xdl.isac.MESSAGE_STYLE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SessionManager extends ISessionManagerImpl {

    private static final Logger Log = Logger.getLogger(SessionManager.class);
    /**
     * These are static, so they are shared by every instance and stay null until initialize runs.
     */
    private static IStackManager m_StackManager;
    private static IInformationManager m_InformationManager;
    private static IMonitorManager m_MonitorManager;
    /**
     * The one shared factory builds every reply object except ReRegisterNowReply.
     */
    private static ObjectFactory m_ObjectFactory = new ObjectFactory();

    /**
     * workerThread does not run the action on a session key equal to this value; it records that
     * key as failed instead.
     */
    private static final UUID UUID_EMPTY = new UUID(0, 0);

    /**
     * Both other managers are taken from the given information manager, so all three fields come
     * from one source; a later call replaces them for every instance.
     */
    public static void initialize(IInformationManager informationManager) {
        m_StackManager = informationManager.getStackManager();
        m_InformationManager = informationManager;
        m_MonitorManager = informationManager.getMonitorManager();
    }

    /**
     * Disconnects each listed session, or every current session when the list holds no keys, and
     * returns the sessions that failed or timed out.
     */
    public Reply disconnect(SessionList sessions) {
        try {
            if (sessions == null) {
                throw new IllegalArgumentException("sessions");
            }

            Log.trace("SessionManager.Disconnect: Disconnecting sessions...");

            // _1 is the session key set by workerThread; _2 and _3 are the wait time and reason
            // set by forEachSession before the thread starts.
            return forEachSession(sessions, new Task.Task3<Void, UUID, TimeSpan, CbpConstants.SessionOpReason>() {
                @Override
                public void run() {
                    m_StackManager.disconnect(_1, _2, _3);
                }
            });
        }
        catch (Exception ex) {
            // Any exception, including the one for a null list, is logged with its message at
            // error and its stack trace at debug, then rethrown unchanged.
            Log.error(String.format(
                    "SessionManager.Disconnect: Exception thrown during service action. Error: %s",
                    ex.getMessage()));
            Log.debug("Exception: ", ex);
            throw ex;
        }
    }

    /**
     * Works like disconnect, but the per-session action is a log off.
     */
    public Reply logOff(SessionList sessions) {
        try {
            if (sessions == null) {
                throw new IllegalArgumentException("sessions");
            }

            Log.trace("SessionManager.LogOff: Log Off sessions...");

            return forEachSession(sessions, new Task.Task3<Void, UUID, TimeSpan, CbpConstants.SessionOpReason>() {
                @Override
                public void run() {
                    m_StackManager.logOff(_1, _2, _3);
                }
            });
        }
        catch (Exception ex) {
            Log.error(String.format(
                    "SessionManager.LogOff: Exception thrown during service action. Error: %s",
                    ex.getMessage()));
            Log.debug("Exception: ", ex);
            throw ex;
        }
    }

    public Reply sendMessage(SessionList sessions, Message message) {
        try {
            if (sessions == null) {
                throw new IllegalArgumentException("null sessions list");
            }
            if (message == null) {
                throw new IllegalArgumentException("null message object");
            }

            Log.trace(String.format(
                    "SessionManager.SendMessage: Send message '%s' to sessions...",
                    message.getText()));

            // This text is used only for the log entry: explicit keys joined by commas, or all
            // current keys when none are given, which is the same set forEachSession acts on.
            String targetedSessions;
            if (sessions.getSessionKeys() != null && sessions.getSessionKeys().getGuid().size() > 0) {
                targetedSessions = StringUtils.join(sessions.getSessionKeys().getGuid(), ", ");
            } 
            else
            {
                targetedSessions = StringUtils.join(m_InformationManager.getStackManager().enumerateSessionKeys(), ", ");
            }

            Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentLogSentSessionMessage,
                    targetedSessions,
                    message.getTitle(),
                    message.getText()));

            // The first three task arguments start as null and are filled in later by
            // forEachSession and workerThread; the message stays fixed as the fourth.
            return forEachSession(sessions,
                    new Task.Task4<Void, UUID, TimeSpan, CbpConstants.SessionOpReason, Message>(null, null, null,
                            message) {
                        @Override
                        public void run() {
                            // A null style, or any style other than CRITICAL, QUESTION or
                            // INFORMATION, is shown with the warning icon; for example, CRITICAL
                            // maps to MESSAGE_STYLE_ERROR.
                            MESSAGE_STYLE iconStyle = MESSAGE_STYLE.MESSAGE_STYLE_WARNING;

                            if (_4.getStyle() != null) {
                                switch (_4.getStyle()) {
                                    case CRITICAL:
                                        iconStyle = MESSAGE_STYLE.MESSAGE_STYLE_ERROR;
                                        break;
                                    case QUESTION:
                                        iconStyle = MESSAGE_STYLE.MESSAGE_STYLE_QUESTION;
                                        break;
                                    case INFORMATION:
                                        iconStyle = MESSAGE_STYLE.MESSAGE_STYLE_INFO;
                                        break;
                                    default:
                                        iconStyle = MESSAGE_STYLE.MESSAGE_STYLE_WARNING;
                                }
                            }

                            m_StackManager.sendMessage(_1, _4.getTitle(),
                                    _4.getText(),
                                    iconStyle,
                                    _2, _3);
                        }
                    });
        }
        catch (Exception ex) {
            Log.error(String.format(
                    "SessionManager.SendMessage: Exception thrown during service action. Error: %s",
                    ex.getMessage()));
            Log.debug("Exception: ", ex);
            throw ex;
        }
    }

    /**
     * The request is not read: the restart is requested first, then an empty reply is returned.
     */
    public RebootReply reboot(RebootRequest rebootRequest) {
        m_StackManager.restartVda();
        return m_ObjectFactory.createRebootReply();
    }

    /**
     * Passes the messages to the named plugin service, updates traffic counters in both
     * directions, and writes an audit entry saying whether every response succeeded.
     */
    public SynchronousMessageResponseList executeCommands(String serviceName,
            SynchronousMessageList messages) {
        Log.trace("SessionManager.ExecuteCommands: Entry");
        SynchronousMessageResponseList response;

        if (serviceName == null) {
            Log.error("SessionManager.ExecuteCommands: ServiceName argument null");
            throw new IllegalArgumentException("serviceName");
        }
        if (messages == null) {
            Log.error("SessionManager.ExecuteCommands: Messages argument null");
            throw new IllegalArgumentException("messages");
        }
        if (messages.getMessageList() == null) {
            Log.error("SessionManager.ExecuteCommands: MessageList argument null");
            throw new IllegalArgumentException("MessageList");
        }

        // Without a plugin manager the call does not throw; it returns one response marked FAIL,
        // and the audit entry records failure.
        if (m_InformationManager.getPluginManager() == null) {
            Log.error("SessionManager.ExecuteCommands: PluginManager not initialized yet");
            response = m_ObjectFactory.createSynchronousMessageResponseList();
            response.setResponseList(m_ObjectFactory.createArrayOfSynchronousMessageResponse());
            SynchronousMessageResponse smp = m_ObjectFactory.createSynchronousMessageResponse();
            smp.setStatus(SuccessStatus.FAIL);
            smp.setErrorMessage("PluginManager not initialized");
            response.getResponseList().getSynchronousMessageResponse().add(smp);
        }
        else {
            // Counts gzipped payload bytes, and messages with no gzipped body add nothing. For
            // example, bodies of 100 and 250 bytes plus one null body give 350, recorded as
            // traffic toward the plugins.
            long payloadSize = 0;
            for (SynchronousMessage message: messages.getMessageList().getSynchronousMessage()) {
                if (message.getGZippedMessage() != null) {
                    payloadSize += message.getGZippedMessage().length;
                }
            }
            m_MonitorManager.updateSynchronousMessageQueueCounters(payloadSize, AgentCommon.MessageDirection.MessageToPlugins);
            response =  m_InformationManager.getPluginManager().callPluginSynchronousMethod(serviceName, messages);
            // Resets the total so the reply bytes are counted on their own for the MessageToBroker
            // counter.
            payloadSize = 0;
            for (SynchronousMessageResponse message: response.getResponseList().getSynchronousMessageResponse()) {
                if (message.getGZippedMessage() != null) {
                    payloadSize += message.getGZippedMessage().length;
                }
            }
            m_MonitorManager.updateSynchronousMessageQueueCounters(payloadSize, AgentCommon.MessageDirection.MessageToBroker);
        }

        Log.trace("SessionManager.ExecuteCommands: Exit");

        // A response with no list is treated as an empty list, which leaves success true.
        List<SynchronousMessageResponse> messageList =
            (response.getResponseList() != null) ?
            response.getResponseList().getSynchronousMessageResponse() :
            new ArrayList<SynchronousMessageResponse>();

        // success stays true only if every status is OK, and an empty list also gives true. The
        // loop stops at the first other status, so OK, FAIL, OK yields false at the second entry.
        boolean success = true;
        for (SynchronousMessageResponse msg : messageList) {
            if (msg.getStatus() != SuccessStatus.OK) {
                if (success) {
                    success = false;
                    break;
                }
            }
        }

        // The audit entry records the computer SID, the service name and the overall result.
        BrokerAndAgentAuditLogging.CbpLogging.LogCbpExecuteCommands(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix,
                m_InformationManager.getComputerSID(), serviceName, success);
        return response;
    }

    /// <summary>
    /// This is the one of the implemented methods or entry points for this interface.
    /// The broker uses this to force the VDA to Re-Register. Registration will retry
    /// as long as it takes to re-register with the broker.
    /// </summary>
    /// <param name="request">The request do nothing about yet.</param>
    /// <returns>A Reply object that gets sent back to the broker.</returns>
    public ReRegisterNowReply reRegisterNow(ReRegisterNowRequest request) {
        Log.trace("SessionManager.ReRegisterNow - Entry");
        m_InformationManager.getRegistrationManager().reRegisterWithAnyDdc(
                "Broker directed Re-Register Now.", true, Integer.MAX_VALUE);
        Log.trace("SessionManager.ReRegisterNow - Exit");
        // The reply is created directly rather than through m_ObjectFactory, and it carries no
        // data.
        return new ReRegisterNowReply();
    }

    /**
     * MaximumWaitTime is in milliseconds. A positive value waits up to that long, a negative value
     * waits until the worker ends (the action then gets TimeSpan.MaxValue), and zero returns
     * without waiting.
     */
    private static Reply forEachSession(SessionList sessions,
            Task.Task3<Void, UUID, TimeSpan, CbpConstants.SessionOpReason> actor) {
        Queue<UUID> sessionQueue = null;

        // Generate queue of all sessions to work on
        if (sessions.getSessionKeys() != null && sessions.getSessionKeys().getGuid().size() != 0) {
            sessionQueue = new LinkedList<UUID>();
            for (String uuid : sessions.getSessionKeys().getGuid()) {
                // UUID.fromString throws on text that is not in UUID form; that exception leaves
                // this method before any thread starts.
                sessionQueue.add(UUID.fromString(uuid));
            }
        }
        else {
            // Huge list may cause performance to suffer here
            sessionQueue = new LinkedList<UUID>(m_StackManager.enumerateSessionKeys());
        }

        // Process actor arguments
        actor.setArg2(sessions.getMaximumWaitTime() >= 0 ? TimeSpan
                .fromMilliseconds(sessions.getMaximumWaitTime()) : TimeSpan.MaxValue);
        CbpConstants.SessionOpReason reason;

        // The reason text must match a SessionOpReason constant name exactly; a null or unknown
        // name is logged at trace and replaced by Unspecified instead of failing the request.
        try {
            reason = CbpConstants.SessionOpReason.valueOf(sessions.getReason());
        } catch (Exception ex) {
            Log.trace(String
                    .format("SessionManager.ForEachSession: unable to convert SessionList.Reason value of '%s' to SessionOpReason. Error: %s",
                            sessions.getReason(), ex.getMessage()));
            Log.debug("Exception: ", ex);
            reason = CbpConstants.SessionOpReason.Unspecified;
        }

        actor.setArg3(reason);

        // The worker fills these and this method reads them, each only while holding the
        // sessionQueue lock.
        List<UUID> failedList = new LinkedList<UUID>();
        Map<UUID, String> failedListWithReason = new HashMap<UUID, String>();

        // Per-session errors are handled inside workerThread; anything that escapes it is logged
        // here and ends the thread, leaving the remaining keys in the queue.
        Thread workerThread = new Thread(new Task.Task4<Void, Queue<UUID>, Task.Task3<Void, UUID, TimeSpan, CbpConstants.SessionOpReason>, List<UUID>, Map<UUID, String>>(
                sessionQueue, actor, failedList, failedListWithReason) {
            @Override
            public void run() {
                try {
                    workerThread(_1, _2, _3, _4);
                } catch (Exception e) {
                    Log.error(String
                            .format("SessionManager.ForEachSession: Caught exception in worker thread. Error: %s",
                                    e.getMessage()));
                    Log.debug("Exception: ", e);
                }
            }
        });
        workerThread.setName("Session Manager");

        workerThread.start();

        // Thread.join(0) waits with no time limit, so a negative value waits for every session.
        // With zero the join is skipped and the worker keeps running after the reply is built. An
        // interrupt during the wait is ignored.
        if (sessions.getMaximumWaitTime() != 0) {
            try {
                workerThread
                        .join(sessions.getMaximumWaitTime() < 0 ? 0 : sessions.getMaximumWaitTime());
            } catch (Exception e) {

            }

        }

        Reply reply = m_ObjectFactory.createReply();

        synchronized (sessionQueue) {
            // Sessions still queued after the wait are treated as failed,
            // since there was no time to act on them
            if (sessions.getMaximumWaitTime() != 0) {
                // This includes the session the worker is acting on now, because it stays at the
                // head of the queue until its action returns. Clearing the queue makes the worker
                // stop after that action. For example, with keys A, B, C and a timeout during B,
                // both B and C are reported as OperationTimeOut.
                failedList.addAll(sessionQueue);

                for (UUID session : sessionQueue) {
                    failedListWithReason.put(session, CbpConstants.SessionOpFailure.OperationTimeOut.toString());
                }

                sessionQueue.clear();
            }

            // With a zero wait, the reply holds only the failures the worker had recorded before
            // this lock was taken.
            reply.setFailedSessionKeys(m_ObjectFactory.createArrayOfguid());

            for (UUID uuid : failedList) {
                reply.getFailedSessionKeys().getGuid().add(uuid.toString());
            }

            reply.setFailedSessionKeysWithReason(m_ObjectFactory
                    .createArrayOfKeyValueOfguidstring());
            for (Map.Entry<UUID, String> entry : failedListWithReason.entrySet()) {
                ArrayOfKeyValueOfguidstring.KeyValueOfguidstring keyValueOfguidstring = m_ObjectFactory.createArrayOfKeyValueOfguidstringKeyValueOfguidstring();
                keyValueOfguidstring.setKey(entry.getKey().toString());
                keyValueOfguidstring.setValue(entry.getValue());
                reply.getFailedSessionKeysWithReason().getKeyValueOfguidstring()
                        .add(keyValueOfguidstring);
            }

            // The same keys are written again as plain strings. failedList keeps duplicates but
            // the reason map does not, so a key listed twice that fails twice appears twice here
            // and once with a reason.
            reply.setFailed(m_ObjectFactory.createArrayOfstring());
            for (UUID guid : failedList) {
                reply.getFailed().getString().add(guid.toString());
            }
        }
        return reply;
    }

    /**
     * Reads each key from the head of the queue and runs the action outside the lock, then removes
     * the key and records any failure under the lock. The key is only peeked before the action, so
     * it stays queued, and can be reported as timed out, while it is being processed.
     */
    private static void workerThread(Queue<UUID> sessionQueue,
            Task.Task2<Void, UUID, TimeSpan> actor, List<UUID> failedList,
            Map<UUID, String> failedListWithReason) {
        UUID sessionKey;
        boolean hasFailed;
        CbpConstants.SessionOpFailure failureReason;

        synchronized (sessionQueue) {
            if (sessionQueue.size() == 0) {
                return;
            }
            sessionKey = sessionQueue.peek();
        }

        while (true) {
            hasFailed = false;
            failureReason = CbpConstants.SessionOpFailure.UnknownError;

            try {
                // Let action handle exception cases
                if (sessionKey != null && sessionKey.compareTo(UUID_EMPTY) != 0) {
                    actor.setArg1(sessionKey);
                    actor.invoke(sessionKey);
                } else {
                    hasFailed = true;
                }
            } catch (StackManager.SessionOperationNotPermittedException ex) {
                Log.error(String
                        .format("SessionManager.WorkerThread: Caught exception during session manager action on session %s. Error: %s",
                                sessionKey, ex.getMessage()));
                Log.debug("Exception: ", ex);
                hasFailed = true;
                failureReason = CbpConstants.SessionOpFailure.OperationNotPermited;
            } catch (StackManager.SessionNotFoundException ex) {
                Log.error(String
                        .format("SessionManager.WorkerThread: Caught exception during session manager action on session %s. Error: %s",
                                sessionKey, ex.getMessage()));
                Log.debug("Exception: ", ex);
                hasFailed = true;
                failureReason = CbpConstants.SessionOpFailure.SessionNotFound;
            } catch (Exception ex) {
                Log.error(String
                        .format("SessionManager.WorkerThread: Caught exception during session manager action on session %s. Error: %s",
                                sessionKey, ex.getMessage()));
                Log.debug("Exception: ", ex);
                hasFailed = true;
                failureReason = CbpConstants.SessionOpFailure.UnknownError;
            }

            synchronized (sessionQueue) {
                // The size check matters after forEachSession has cleared the queue on timeout.
                // The current key is then neither removed nor recorded again, since it was already
                // reported as timed out.
                if (sessionQueue.size() > 0) {
                    if (hasFailed) {
                        failedList.add(sessionKey);
                        failedListWithReason.put(sessionKey, failureReason.toString());
                    }
                    sessionQueue.remove();
                }

                // The next head is read while still holding the lock, so a timeout clear cannot
                // happen between the removal and the peek.
                if (sessionQueue.size() != 0) {
                    sessionKey = sessionQueue.peek();
                } else {
                    break;
                }
            }
        }
    }
}
