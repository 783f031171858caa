/*
 * Traces each session lifecycle notification the host delivers, overriding every empty handler of
 * SessionEventListener with a single log.trace call that formats the session key plus whatever
 * fields that event carries. The class keeps no state and does not depend on the order of events,
 * so each handler runs on its own. Nothing is written unless the class logger is enabled at trace
 * level.
 */
package com.pelvaro.dmc.vda.plugin;

import com.pelvaro.cds.common.commandqueueinterface.PluginAppEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.PluginConnectEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.PluginPrepareSessionEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.PluginSessionEventNotification;
import com.pelvaro.cds.common.commandqueueinterface.PluginTerminateEventNotification;

import org.apache.log4j.Logger;

/**
 * The Director specific session event listener implementation
 */
public class DirectorSessionEventListener extends SessionEventListener {

	/**
	 * Logger for the class
	 */
	private static final Logger Log = Logger.getLogger(DirectorSessionEventListener.class);

	@Override
	public void onApplicationKilled(PluginAppEventNotification appEventNotification) {
		// Application start and kill events share PluginAppEventNotification, so both handlers log
		// the same two fields and differ only in the method name in the message.
		Log.trace(String.format(
				"DirectorSessionEventListener.OnApplicationKilled: " + "[SessionKey=%s, BrowserName=%s]",
				appEventNotification.getSessionKey(), appEventNotification.getBrowserName()));
	}

	@Override
	public void onApplicationLaunched(PluginAppEventNotification appEventNotification) {
		Log.trace(String.format(
				"DirectorSessionEventListener.OnApplicationLaunched: " + "[SessionKey=%s, BrowserName=%s]",
				appEventNotification.getSessionKey(), appEventNotification.getBrowserName()));
	}

	@Override
	public void onPrepareSession(PluginPrepareSessionEventNotification prepareSessionNotification) {
		// The launch token is printed as the literal xxxx and is never read from the notification,
		// so it does not reach the trace log; the other five fields are read in the order the
		// format string lists them.
		Log.trace(String.format("DirectorSessionEventListener.OnPrepareSession: "
				+ "[SessionKey=%s, UserName=%s, Domain=%s, IsReconnect=%b, LaunchToken=xxxx, Success=%b]",
				prepareSessionNotification.getSessionKey(), prepareSessionNotification.getUsername(),
				prepareSessionNotification.getDomain(), prepareSessionNotification.getIsReconnect(),
				prepareSessionNotification.getSuccess()));
	}

	@Override
	public void onLogOn(PluginSessionEventNotification sessionEventNotification) {
		Log.trace(String.format("DirectorSessionEventListener.OnLogOn: [SessionKey=%s]",
				sessionEventNotification.getSessionKey()));
	}

	@Override
	public void onLogOnComplete(PluginSessionEventNotification sessionEventNotification) {
		Log.trace(String.format("DirectorSessionEventListener.OnLogOnComplete: [SessionKey=%s]",
				sessionEventNotification.getSessionKey()));
	}

	@Override
	public void onConnect(PluginConnectEventNotification connectNotification) {
		// A connect notification is logged by its protocol alone, and no session key is printed
		// for this event.
		Log.trace(String.format("DirectorSessionEventListener.OnConnect: [Protocol=%s]",
				connectNotification.getPluginProtocol()));
	}

	@Override
	public void onDisconnect(PluginSessionEventNotification sessionEventNotification) {
		Log.trace(String.format("DirectorSessionEventListener.OnDisconnect: [SessionKey=%s]",
				sessionEventNotification.getSessionKey()));
	}

	@Override
	public void onReconnect(PluginSessionEventNotification sessionEventNotification) {
		Log.trace(String.format("DirectorSessionEventListener.OnReconnect: [SessionKey=%s]",
				sessionEventNotification.getSessionKey()));
	}

	@Override
	public void onLogOff(PluginSessionEventNotification sessionEventNotification) {
		Log.trace(String.format("DirectorSessionEventListener.OnLogOff: [SessionKey=%s]",
				sessionEventNotification.getSessionKey()));
	}

	@Override
	public void onTerminateSession(PluginTerminateEventNotification terminateNotification) {
		// The reason code is logged by its enum constant name rather than by whatever toString
		// would produce.
		Log.trace(String.format("DirectorSessionEventListener.OnTerminateSession: [SessionKey=%s, TerminateReasonCode=%s]",
				terminateNotification.getSessionKey(), terminateNotification.getTerminateReasonCode().name()));
	}
}
