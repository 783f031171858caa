/*
 * Connects listener objects to the command queue and the session notification services, and keeps
 * enough bookkeeping to detach them later. Registering wraps each listener callback in a Task1
 * whose run forwards the delivered argument _1 to the listener. It hands that task to the service
 * and records the task, or the returned handler id, in a per-listener entry of one of two
 * HashMaps. Deregistering looks up that entry, passes the same task or ids back to the service and
 * removes the entry, so it only has an effect after a register call for an equal listener.
 */
package com.pelvaro.dmc.vda.plugin;

import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.commandqueueinterface.CommandQueue;
import com.pelvaro.cds.common.commandqueueinterface.PluginAppEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.PluginCommandQueueMessage;
import com.pelvaro.cds.common.commandqueueinterface.PluginConnectEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.PluginPrepareSessionEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.PluginSessionEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.PluginTerminateEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.SessionNotifications;

import java.util.HashMap;
import java.util.Map;

public class VdaPlugin {

    /**
     * Holds the Task1 instance given to the command queue; deregistration passes back this same
     * object, so it must be kept for as long as the receiver stays registered.
     */
    private static class CommandReceiverTasks {
        Task.Task1<Void, PluginCommandQueueMessage> commandReceiverTask;
    }

    /**
     * Holds the int handler ids returned by the ten SessionNotifications registration calls, one
     * per event kind, so that each handler can be removed on its own.
     */
    private static class SessionEventTasks {

        int sessionEventAppKilledTask;
        int sessionEventAppLaunchTask;
        int sessionEventConnectTask;
        int sessionEventDisconnectTask;
        int sessionEventReconnectTask;
        int sessionEventLogonCompleteTask;
        int sessionEventLogonTask;
        int sessionEventPrepareSessionTask;
        int sessionEventPreLogoffTask;
        int sessionEventTerminateTask;

        /**
         * -1 marks an id not yet filled in by a registration; deregisterSessionEventListener skips
         * any field still at -1 instead of passing it to a DeRegister call.
         */
        SessionEventTasks() {
            this.sessionEventAppKilledTask = -1;
            this.sessionEventAppLaunchTask = -1;
            this.sessionEventConnectTask = -1;
            this.sessionEventDisconnectTask = -1;
            this.sessionEventReconnectTask = -1;
            this.sessionEventLogonCompleteTask = -1;
            this.sessionEventLogonTask = -1;
            this.sessionEventPrepareSessionTask = -1;
            this.sessionEventPreLogoffTask = -1;
            this.sessionEventTerminateTask = -1;
        }

    }
    /**
     * One entry per registered listener, keyed by the listener's equals and hashCode; the presence
     * of a key is what makes a second register call with an equal listener add no handlers.
     */
    Map<SessionEventListener, SessionEventTasks> sessionEventListenersMap =
            new HashMap<SessionEventListener, SessionEventTasks>();
    Map<CommandReceiver, CommandReceiverTasks> commandReceiversMap =
            new HashMap<CommandReceiver, CommandReceiverTasks>();

    /**
     * A receiver already in the map is ignored, so calling this twice does not make the receiver
     * get each broker message twice. The task's run forwards the message argument _1 to onReceive.
     */
    public void registerCommandReceiver(final CommandReceiver commandReceiver) {
        if (!commandReceiversMap.containsKey(commandReceiver)) {
            CommandReceiverTasks commandReceiverTasks = new CommandReceiverTasks();

            commandReceiverTasks.commandReceiverTask = new Task.Task1<Void, PluginCommandQueueMessage>() {
                public void run() {
                    commandReceiver.onReceive(_1);
                }
            };
            // The handler is registered under a fixed name string, and deregistration passes the
            // same string together with the same task object.
            CommandQueue.registerMessageFromBrokerEventHandler(commandReceiverTasks.commandReceiverTask, "com.pelvaro.dmc.vda.plugin.DirectorVdaPlugin");
            commandReceiversMap.put(commandReceiver, commandReceiverTasks);
        }
    }


    /**
     * Does nothing for a receiver that is absent or mapped to null. Otherwise it removes the queue
     * handler first and then the map entry, after which the receiver can be registered again.
     */
    public void deregisterCommandReceiver(CommandReceiver commandReceiver) {
        if (commandReceiversMap.containsKey(commandReceiver)
                && commandReceiversMap.get(commandReceiver) != null) {

            CommandReceiverTasks commandReceiverTasks = commandReceiversMap.get(commandReceiver);
            CommandQueue.deRegisterMessageFromBrokerEventHandler(commandReceiverTasks.commandReceiverTask, "com.pelvaro.dmc.vda.plugin.DirectorVdaPlugin");
            commandReceiversMap.remove(commandReceiver);

        }
    }



    /**
     * Registers ten handlers, one per session event kind, and each forwards its notification
     * argument _1 to the matching listener method. A listener already in the map is skipped, so
     * repeated calls create no duplicate handlers.
     */
    public void registerSessionEventListener(final SessionEventListener sessionEventListener) {
        if (!sessionEventListenersMap.containsKey(sessionEventListener)) {
            SessionEventTasks sessionEventTasks = new SessionEventTasks();

            sessionEventTasks.sessionEventAppKilledTask = SessionNotifications.RegisterAppKilledEventHandler(new Task.Task1<Void, PluginAppEventNotification>() {
                public void run() {
                    sessionEventListener.onApplicationKilled(_1);
                }
            });
            sessionEventTasks.sessionEventAppLaunchTask = SessionNotifications.RegisterAppLaunchEventHandler(new Task.Task1<Void, PluginAppEventNotification>() {
                public void run() {
                    sessionEventListener.onApplicationLaunched(_1);
                }
            });
            sessionEventTasks.sessionEventConnectTask = SessionNotifications.RegisterConnectEventHandler(new Task.Task1<Void, PluginConnectEventNotification>() {
                public void run() {
                    sessionEventListener.onConnect(_1);
                }
            });
            sessionEventTasks.sessionEventDisconnectTask = SessionNotifications.RegisterDisconnectEventHandler(new Task.Task1<Void, PluginSessionEventNotification>() {
                public void run() {
                    sessionEventListener.onDisconnect(_1);
                }
            });
            sessionEventTasks.sessionEventReconnectTask = SessionNotifications.RegisterReconnectEventHandler(new Task.Task1<Void, PluginSessionEventNotification>() {
                public void run() {
                    sessionEventListener.onReconnect(_1);
                }
            });
            sessionEventTasks.sessionEventLogonCompleteTask = SessionNotifications.RegisterLogonCompleteEventHandler(new Task.Task1<Void, PluginSessionEventNotification>() {
                public void run() {
                    sessionEventListener.onLogOnComplete(_1);
                }
            });
            sessionEventTasks.sessionEventLogonTask = SessionNotifications.RegisterLogonEventHandler(new Task.Task1<Void, PluginSessionEventNotification>() {
                public void run() {
                    sessionEventListener.onLogOn(_1);
                }
            });
            sessionEventTasks.sessionEventPrepareSessionTask = SessionNotifications.RegisterPrepareSessionEventHandler(new Task.Task1<Void, PluginPrepareSessionEventNotification>() {
                public void run() {
                    sessionEventListener.onPrepareSession(_1);
                }
            });
            // The pre-logoff event is delivered to the listener's onLogOff method.
            sessionEventTasks.sessionEventPreLogoffTask = SessionNotifications.RegisterPreLogoffEventHandler(new Task.Task1<Void, PluginSessionEventNotification>() {
                public void run() {
                    sessionEventListener.onLogOff(_1);
                }
            });
            sessionEventTasks.sessionEventTerminateTask = SessionNotifications.RegisterTerminateEventHandler(new Task.Task1<Void, PluginTerminateEventNotification>() {
                public void run() {
                    sessionEventListener.onTerminateSession(_1);
                }
            });
            // The put comes after all ten registrations, so the listener only counts as
            // registered, and only becomes removable through deregisterSessionEventListener, once
            // every Register call has returned.
            sessionEventListenersMap.put(sessionEventListener, sessionEventTasks);
        }
    }

    /**
     * For a registered listener, removes each of the ten handlers whose id is not -1, then drops
     * the map entry. Listeners that are absent or mapped to null are ignored.
     */
    public void deregisterSessionEventListener(SessionEventListener sessionEventListener) {
        if (sessionEventListenersMap.containsKey(sessionEventListener)
                && sessionEventListenersMap.get(sessionEventListener) != null) {

            SessionEventTasks sessionEventTasks = sessionEventListenersMap.get(sessionEventListener);

            if (sessionEventTasks.sessionEventAppKilledTask != -1) {
                SessionNotifications.DeRegisterAppKilledEventHandler(sessionEventTasks.sessionEventAppKilledTask);
            }
            if (sessionEventTasks.sessionEventAppLaunchTask != -1) {
                SessionNotifications.DeRegisterAppLaunchEventHandler(sessionEventTasks.sessionEventAppLaunchTask);
            }
            if (sessionEventTasks.sessionEventConnectTask != -1) {
                SessionNotifications.DeRegisterConnectEventHandler(sessionEventTasks.sessionEventConnectTask);
            }
            if (sessionEventTasks.sessionEventDisconnectTask != -1) {
                SessionNotifications.DeRegisterDisconnectEventHandler(sessionEventTasks.sessionEventDisconnectTask);
            }
            if (sessionEventTasks.sessionEventReconnectTask != -1) {
                SessionNotifications.DeRegisterReconnectEventHandler(sessionEventTasks.sessionEventReconnectTask);
            }
            if (sessionEventTasks.sessionEventLogonCompleteTask != -1) {
                SessionNotifications.DeRegisterLogonCompleteEventHandler(sessionEventTasks.sessionEventLogonCompleteTask);
            }
            if (sessionEventTasks.sessionEventLogonTask != -1) {
                SessionNotifications.DeRegisterLogonEventHandler(sessionEventTasks.sessionEventLogonTask);
            }
            if (sessionEventTasks.sessionEventPrepareSessionTask != -1) {
                SessionNotifications.DeRegisterPrepareSessionEventHandler(sessionEventTasks.sessionEventPrepareSessionTask);
            }
            if (sessionEventTasks.sessionEventPreLogoffTask != -1) {
                SessionNotifications.DeRegisterPreLogoffEventHandler(sessionEventTasks.sessionEventPreLogoffTask);
            }
            if (sessionEventTasks.sessionEventTerminateTask != -1) {
                SessionNotifications.DeRegisterTerminateEventHandler(sessionEventTasks.sessionEventTerminateTask);
            }
            // Removing the entry last means that a later register call for this listener builds a
            // fresh set of ids rather than reusing the ones just removed.
            sessionEventListenersMap.remove(sessionEventListener);
        }
    }
}
