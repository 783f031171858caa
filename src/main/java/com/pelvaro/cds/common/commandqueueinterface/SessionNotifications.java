package com.pelvaro.cds.common.commandqueueinterface;

import com.pelvaro.cds.common.Task;

import java.util.Date;
import java.util.UUID;

/**
 * Static hub for plugin notifications. Each kind of notification has its own event object, and
 * none of them is per instance. Producers call the Notify methods, and consumers call the Register
 * and DeRegister methods. Subscriptions live for the whole process until they are de-registered.
 */
public class SessionNotifications {
	/**
	 * Registration event
	 */
	private static Task.Event1<PluginRegistrationEventNotification> m_RegistrationEvent = new Task.Event1<PluginRegistrationEventNotification>();
	/**
	 * Connect event
	 */
	private static Task.Event1<PluginConnectEventNotification> m_ConnectEvent = new Task.Event1<PluginConnectEventNotification>();
	/**
	 * Session Logon event
	 */
	private static Task.Event1<PluginSessionEventNotification> m_LogonEvent = new Task.Event1<PluginSessionEventNotification>();
	/**
	 * Session Logon Complete event
	 */
	private static Task.Event1<PluginSessionEventNotification> m_LogonCompleteEvent = new Task.Event1<PluginSessionEventNotification>();
	/**
	 * Prepare Session
	 */
	private static Task.Event1<PluginPrepareSessionEventNotification> m_PrepareSessionEvent = new Task.Event1<PluginPrepareSessionEventNotification>();
	/**
	 * AppLaunch event
	 */
	private static Task.Event1<PluginAppEventNotification> m_AppLaunchEvent = new Task.Event1<PluginAppEventNotification>();
	/**
	 * AppKilled event
	 */
	private static Task.Event1<PluginAppEventNotification> m_AppKilledEvent = new Task.Event1<PluginAppEventNotification>();
	/**
	 * PreLogoff event
	 */
	private static Task.Event1<PluginSessionEventNotification> m_PreLogoffEvent = new Task.Event1<PluginSessionEventNotification>();
	/**
	 * Disconnect event
	 */
	private static Task.Event1<PluginSessionEventNotification> m_DisconnectEvent = new Task.Event1<PluginSessionEventNotification>();
	/**
	 * Terminate event
	 */
	private static Task.Event1<PluginTerminateEventNotification> m_TerminateEvent = new Task.Event1<PluginTerminateEventNotification>();
	/**
	 * Reconnect event
	 */
	private static Task.Event1<PluginSessionEventNotification> m_ReconnectEvent = new Task.Event1<PluginSessionEventNotification>();
    /**
     * Validate Session
     */
    private static Task.Event1<PluginValidateSessionEventNotification> m_ValidateSessionEvent = new Task.Event1<PluginValidateSessionEventNotification>();

	/**
	 * Generate Registration events.
	 */
	public static void NotifyRegistrationEvent(PluginCommon.PluginRegistrationEvent regEvent) {
		// The notification is built before the null check, so its constructor runs even if no
		// handler has subscribed.
		PluginRegistrationEventNotification registrationNotification = new PluginRegistrationEventNotification(regEvent);
		if (m_RegistrationEvent != null) {
			m_RegistrationEvent.invoke(registrationNotification);
		} 
	}
	/**
	* Generate Connect events.
	*/
	public static void NotifyConnectEvent(PluginCommon.PluginProtocol pluginProtocol){
		PluginConnectEventNotification connectNotification = new PluginConnectEventNotification(pluginProtocol);
		if (m_ConnectEvent != null) {
			m_ConnectEvent.invoke(connectNotification);
		} 
	}
	/**
	 * Generate Session Events with session context.
	 */
	public static void NotifySessionEvent(UUID sessionKey, PluginCommon.PluginSessionEvent sessionEventType, PluginCommon.PluginTerminateReasonCode reasonCode) {
		// Switching on a null sessionEventType throws NullPointerException before any event fires.
		// reasonCode is read only in the Terminate case and is ignored for every other value.
		switch (sessionEventType) {
		case Logon:
			{
				// Logon, LogonComplete, PreLogoff, Disconnect and Reconnect all send the same
				// notification type, which carries only the session key. Subscribers can tell them
				// apart only by which event they registered on.
				PluginSessionEventNotification sessionEventNotification = new PluginSessionEventNotification(sessionKey);
				if (m_LogonEvent != null) {
					m_LogonEvent.invoke(sessionEventNotification);
				}
			}
			break;
		case LogonComplete:
			{
				PluginSessionEventNotification sessionEventNotification = new PluginSessionEventNotification(sessionKey);
				if (m_LogonCompleteEvent != null) {
					m_LogonCompleteEvent.invoke(sessionEventNotification);
				}
			}
			break;
		case PreLogoff:
			{
				PluginSessionEventNotification sessionEventNotification = new PluginSessionEventNotification(sessionKey);
				if (m_PreLogoffEvent != null) {
					m_PreLogoffEvent.invoke(sessionEventNotification);
				}
			}
			break;
		case Disconnect:
			{
				PluginSessionEventNotification sessionEventNotification = new PluginSessionEventNotification(sessionKey);
				if (m_DisconnectEvent != null) {
					m_DisconnectEvent.invoke(sessionEventNotification);
				}
			}
			break;
		case Terminate:
			{
				// Terminate is the only session event with its own notification type, because it
				// also carries the reason code.
				PluginTerminateEventNotification terminateEventNotification = new PluginTerminateEventNotification(sessionKey, reasonCode);
				if (m_TerminateEvent != null) {
					m_TerminateEvent.invoke(terminateEventNotification);
				}
			}
			break;
		case Reconnect:
			{
				PluginSessionEventNotification sessionEventNotification = new PluginSessionEventNotification(sessionKey);
				if (m_ReconnectEvent != null) {
					m_ReconnectEvent.invoke(sessionEventNotification);
				}
			}
			break;
		// Any PluginSessionEvent value without a case is dropped without notice. A new value needs
		// its own case and event field, or it is never delivered.
		default:
			break;
		}
	}

	/**
	 * Generate AppEvents with session context.
	 */
	public static void NotifyAppEvent(UUID sessionKey, PluginCommon.PluginAppEvent appEventType, String browserName) {
		// Switching on a null appEventType throws NullPointerException. browserName goes unchanged
		// into both the launch and the killed notification.
		switch (appEventType) {
		case AppLaunch:
			{
				PluginAppEventNotification appEventNotification = new PluginAppEventNotification(sessionKey, browserName);
				if (m_AppLaunchEvent != null) {
					m_AppLaunchEvent.invoke(appEventNotification);
				}
			}
			break;
		case AppKilled:
			{
				PluginAppEventNotification appEventNotification = new PluginAppEventNotification(sessionKey, browserName);
				if (m_AppKilledEvent != null) {
					m_AppKilledEvent.invoke(appEventNotification);
				}
			}
			break;
		// App event values other than AppLaunch and AppKilled are dropped without notice.
		default:
			break;
		}
	}
	/**
	 * Generate PrepareSession events with session context.
	 */
	public static void NotifyPrepareSessionEvent(UUID sessionKey, boolean reconnect, String domainName, String user, String token, boolean succeeded) {
		// This fires whether or not preparation succeeded. The outcome is only carried in the
		// succeeded flag, so subscribers must check it themselves. A reconnect is also reported
		// here, marked by the reconnect flag.
		PluginPrepareSessionEventNotification prepareSessionNotification = new PluginPrepareSessionEventNotification(sessionKey, reconnect, domainName, user, token, succeeded);
		if (m_PrepareSessionEvent != null) {
			m_PrepareSessionEvent.invoke(prepareSessionNotification);
		}
	}

    /**
     * Generate ValidateSession events with session context.
     */
    public static void NotifyValidateSessionEvent(UUID sKey, PluginCommon.PluginValidateTicketExchangeResult isVal, Date valRespTimeStamp, boolean isReconn) {
        // This fires for every validation result. isVal and isReconn are only carried along, so
        // handlers must inspect them themselves.
        PluginValidateSessionEventNotification validateSessionNotification = new PluginValidateSessionEventNotification(sKey, isVal, valRespTimeStamp, isReconn);
        if (m_ValidateSessionEvent != null) {
            m_ValidateSessionEvent.invoke(validateSessionNotification);
        }
    }

	/**
	 * Consumers can register delegate to Registration event notifications.
	 */
	public static int RegisterRegistrationEventHandler(Task.Task1<Void, PluginRegistrationEventNotification> handler) {
		// The returned int is the subscription id accepted by the int overload of
		// DeRegisterRegistrationEventHandler. Keeping either the id or the handler is enough to
		// remove the subscription later.
		return m_RegistrationEvent.subscribe(handler);
	}
	/**
	 * Consumers can register delegate to Connect event notifications.
	 */
	public static int RegisterConnectEventHandler(Task.Task1<Void, PluginConnectEventNotification> handler) {
		return m_ConnectEvent.subscribe(handler);
	}
	/**
	 * Consumers can register delegate to Session Logon event notifications.
	 */
	public static int RegisterLogonEventHandler(Task.Task1<Void, PluginSessionEventNotification> handler) {
		// Logon and LogonComplete are separate events, so a handler registered here does not
		// receive LogonComplete notifications.
		return m_LogonEvent.subscribe(handler);
	}
	/**
	 * Consumers can register delegate to Session Logon Complete event notifications.
	 */
	public static int RegisterLogonCompleteEventHandler(Task.Task1<Void, PluginSessionEventNotification> handler) {
		return m_LogonCompleteEvent.subscribe(handler);
	}
	/**
	 * Consumers can register delegate to Prepare Session event notifications.
	 */
	public static int RegisterPrepareSessionEventHandler(Task.Task1<Void, PluginPrepareSessionEventNotification> handler) {
		return m_PrepareSessionEvent.subscribe(handler);
	}
	/**
	 * Consumers can register delegate to App Launch event notifications.
	 */
	public static int RegisterAppLaunchEventHandler(Task.Task1<Void, PluginAppEventNotification> handler) {
		return m_AppLaunchEvent.subscribe(handler);
	}
	/**
	 * Consumers can register delegate to App Killed event notifications.
	 */
	public static int RegisterAppKilledEventHandler(Task.Task1<Void, PluginAppEventNotification> handler) {
		return m_AppKilledEvent.subscribe(handler);
	}
	/**
	 * Consumers can register delegate to Pre Logoff event notifications.
	 */
	public static int RegisterPreLogoffEventHandler(Task.Task1<Void, PluginSessionEventNotification> handler) {
		return m_PreLogoffEvent.subscribe(handler);
	}
	/**
	 * Consumers can register delegate to Disconnect event notifications.
	 */
	public static int RegisterDisconnectEventHandler(Task.Task1<Void, PluginSessionEventNotification> handler) {
		return m_DisconnectEvent.subscribe(handler);
	}
	/**
	 * Consumers can register delegate to Terminate event notifications.
	 */
	public static int RegisterTerminateEventHandler(Task.Task1<Void, PluginTerminateEventNotification> handler) {
		return m_TerminateEvent.subscribe(handler);
	}
	/**
	 * Consumers can register delegate to Reconnect event notifications.
	 */
	public static int RegisterReconnectEventHandler(Task.Task1<Void, PluginSessionEventNotification> handler) {
		return m_ReconnectEvent.subscribe(handler);
	}

    /**
     * Consumers can register delegate to Validate Session event notifications.
     */
    public static int RegisterValidateSessionEventHandler(Task.Task1<Void, PluginValidateSessionEventNotification> handler) {
        return m_ValidateSessionEvent.subscribe(handler);
    }

	/**
	 * Consumers can de-register delegate to Registration event notifications.
	 */
	public static void DeRegisterRegistrationEventHandler(Task.Task1<Void, PluginRegistrationEventNotification> handler) {
		// Either overload removes a subscription. This one goes by the handler that was passed at
		// registration, and the int one goes by the id that registration returned.
		m_RegistrationEvent.unsubscribe(handler);
	}
    /**
     * Consumers can de-register subscription id to Registration event notifications.
     */
    public static void DeRegisterRegistrationEventHandler(int handler) {
        // Pass the id returned by RegisterRegistrationEventHandler, not one from another event's
        // register method.
        m_RegistrationEvent.unsubscribe(handler);
    }
    /**
	  * Consumers can de-register delegate to Connect event notifications.
	  */
	 public static void DeRegisterConnectEventHandler(Task.Task1<Void, PluginConnectEventNotification> handler) {
		 m_ConnectEvent.unsubscribe(handler);
	 }
    /**
     * Consumers can de-register subscription id to Connect event notifications.
     */
    public static void DeRegisterConnectEventHandler(int handler) {
        m_ConnectEvent.unsubscribe(handler);
    }
	 /**
	  * Consumers can de-register delegate to Session Logon event notifications.
	  */
	 public static void DeRegisterLogonEventHandler(Task.Task1<Void, PluginSessionEventNotification> handler) {
		 m_LogonEvent.unsubscribe(handler);
	 }
    /**
     * Consumers can de-register subscription id to Session Logon event notifications.
     */
    public static void DeRegisterLogonEventHandler(int handler) {
        m_LogonEvent.unsubscribe(handler);
    }
	 /**
	  * Consumers can de-register delegate to Session LogonComplete event notifications.
	  */
	 public static void DeRegisterLogonCompleteEventHandler(Task.Task1<Void, PluginSessionEventNotification> handler) {
		 m_LogonCompleteEvent.unsubscribe(handler);
	 }
    /**
     * Consumers can de-register subscription id to Session LogonComplete event notifications.
     */
    public static void DeRegisterLogonCompleteEventHandler(int handler) {
        m_LogonCompleteEvent.unsubscribe(handler);
    }
	 /**
	  * Consumers can de-register delegate to Prepare Session event notifications
	  */
	 public static void DeRegisterPrepareSessionEventHandler(Task.Task1<Void, PluginPrepareSessionEventNotification> handler) {
		 m_PrepareSessionEvent.unsubscribe(handler);
	 }
    /**
     * Consumers can de-register subscription id to Prepare Session event notifications
     */
    public static void DeRegisterPrepareSessionEventHandler(int handler) {
        m_PrepareSessionEvent.unsubscribe(handler);
    }
	 /**
	  * Consumers can de-register delegate to App Launch event notifications
	  */
	 public static void DeRegisterAppLaunchEventHandler(Task.Task1<Void, PluginAppEventNotification> handler) {
		 m_AppLaunchEvent.unsubscribe(handler);
	 }
    /**
     * Consumers can de-register subscription id to App Launch event notifications
     */
    public static void DeRegisterAppLaunchEventHandler(int handler) {
        m_AppLaunchEvent.unsubscribe(handler);
    }
	 /**
	  * Consumers can de-register delegate to App Killed event notifications
	  */
	 public static void DeRegisterAppKilledEventHandler(Task.Task1<Void, PluginAppEventNotification> handler) {
		 m_AppKilledEvent.unsubscribe(handler);
	 }
    /**
     * Consumers can de-register subscription id to App Killed event notifications
     */
    public static void DeRegisterAppKilledEventHandler(int handler) {
        m_AppKilledEvent.unsubscribe(handler);
    }
	 /**
	  * Consumers can de-register delegate to Pre Logoff event notifications
	  */
	 public static void DeRegisterPreLogoffEventHandler(Task.Task1<Void, PluginSessionEventNotification> handler) {
		 m_PreLogoffEvent.unsubscribe(handler);
	 }
    /**
     * Consumers can de-register subscription id to Pre Logoff event notifications
     */
    public static void DeRegisterPreLogoffEventHandler(int handler) {
        m_PreLogoffEvent.unsubscribe(handler);
    }
	 /**
	  * Consumers can de-register delegate to Disconnect event notifications
	  */
	 public static void DeRegisterDisconnectEventHandler(Task.Task1<Void, PluginSessionEventNotification> handler) {
		 m_DisconnectEvent.unsubscribe(handler);
	 }
    /**
     * Consumers can de-register subscription id to Disconnect event notifications
     */
    public static void DeRegisterDisconnectEventHandler(int handler) {
        m_DisconnectEvent.unsubscribe(handler);
    }
	 /**
	  * Consumers can de-register delegate to Terminate event notifications
	  */
	 public static void DeRegisterTerminateEventHandler(Task.Task1<Void, PluginTerminateEventNotification> handler) {
		 m_TerminateEvent.unsubscribe(handler);
	 }
    /**
     * Consumers can de-register subscription id to Terminate event notifications
     */
    public static void DeRegisterTerminateEventHandler(int handler) {
        m_TerminateEvent.unsubscribe(handler);
    }
	 /**
	  * Consumers can de-register delegate to Reconnect event notifications
	  */
	 public static void DeRegisterReconnectEventHandler(Task.Task1<Void, PluginSessionEventNotification> handler) {
		 m_ReconnectEvent.unsubscribe(handler);
	 }
    /**
     * Consumers can de-register subscription id to Reconnect event notifications
     */
    public static void DeRegisterReconnectEventHandler(int handler) {
        m_ReconnectEvent.unsubscribe(handler);
    }

    /**
     * Consumers can de-register delegate to VALIDATE Session event notifications
     */
    public static void DeRegisterValidateSessionEventHandler(Task.Task1<Void, PluginValidateSessionEventNotification> handler) {
        m_ValidateSessionEvent.unsubscribe(handler);
    }

    /**
     * Removes a Validate Session subscription by the id that RegisterValidateSessionEventHandler
     * returned.
     */
    public static void DeRegisterValidateSessionEventHandler(int handler) {
        m_ValidateSessionEvent.unsubscribe(handler);
    }
}
