package com.pelvaro.dmc.vda.plugin;

import com.pelvaro.cds.common.commandqueueinterface.PluginAppEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.PluginConnectEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.PluginPrepareSessionEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.PluginSessionEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.PluginTerminateEventNotification;

/**
 * Session event listener base class representing the methods
 * invoked during various virtual desktop application session events.
 */
public abstract class SessionEventListener {

	/**
	 * Initializes a new instance of the SessionEventListener class
	 */
	public SessionEventListener() {
	}

	/**
	 * Handles an ApplicationKilled event notification
	 *
	 * @param appEventNotification The application event notification instance
	 */
	@SuppressWarnings("UnusedParameters")
	public void onApplicationKilled(PluginAppEventNotification appEventNotification) {
	}

	/**
	 * Handles an ApplicationLaunched event notification
	 *
	 * @param appEventNotification The application event notification instance
	 */
	@SuppressWarnings("UnusedParameters")
	public void onApplicationLaunched(PluginAppEventNotification appEventNotification) {
	}

	/**
	 * Handles a Connect event notification
	 *
	 * @param connectNotification The connect event notification instance
	 */
	@SuppressWarnings("UnusedParameters")
	public void onConnect(PluginConnectEventNotification connectNotification) {
	}

	/**
	 * Handles a PrepareSession event notification
	 *
	 * @param prepareSessionNotification The prepare session event notification instance
	 */
	@SuppressWarnings("UnusedParameters")
	public void onPrepareSession(PluginPrepareSessionEventNotification prepareSessionNotification) {
	}

	/**
	 * Handles a LogOn event notification
	 *
	 * @param sessionEventNotification The session state change event notification instance
	 */
	@SuppressWarnings("UnusedParameters")
	public void onLogOn(PluginSessionEventNotification sessionEventNotification) {
	}

	/**
	 * Handles a LogOnComplete event notification
	 *
	 * @param sessionEventNotification The session state change event notification instance
	 */
	@SuppressWarnings("UnusedParameters")
	public void onLogOnComplete(PluginSessionEventNotification sessionEventNotification) {
	}

	/**
	 * Handles a Reconnect event notification
	 *
	 * @param sessionEventNotification The session state change event notification instance
	 */
	@SuppressWarnings("UnusedParameters")
	public void onReconnect(PluginSessionEventNotification sessionEventNotification) {
	}

	/**
	 * Handles a Disconnect event notification
	 *
	 * @param sessionEventNotification The session state change event notification instance
	 */
	@SuppressWarnings("UnusedParameters")
	public void onDisconnect(PluginSessionEventNotification sessionEventNotification) {
	}

	/**
	 * Handles a LogOff event notification
	 *
	 * @param sessionEventNotification The session state change event notification instance
	 */
	@SuppressWarnings("UnusedParameters")
	public void onLogOff(PluginSessionEventNotification sessionEventNotification) {
	}

	/**
	 * Handles a TerminateSession event notification
	 *
	 * @param terminateNotification The terminate session event notification instance
	 */
	@SuppressWarnings("UnusedParameters")
	public void onTerminateSession(PluginTerminateEventNotification terminateNotification) {
	}
}
