/*
 * Declares the contract a host uses to drive one plugin. The host first sets the plugin's file
 * location, class name and capability flags through the setters, then loads and verifies it, then
 * starts it. After that it forwards events, command-queue messages and synchronous calls, and
 * finally stops it. The getters expose the identity and fault state that the host reads back.
 */
package com.pelvaro.cds.pluginloader;

import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.commandqueueinterface.PluginCommandQueueMessage;
import com.pelvaro.cds.common.commandqueueinterface.PluginCommon;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageList;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageResponseList;

import java.util.Date;
import java.util.UUID;

public interface IPluginProxy {	
	/**
	 * Returns true only when the plugin file was found, its signature checked and its class
	 * instantiated; on false, errorMessage carries a short reason.
	 */
	public boolean LoadPluginAndVerifyStrongNameSignature(String pluginPublicKey, RefSupport<String> errorMessage);
	public void StartPlugin();
	public void StopPlugin();
	public void DeliverMessageToPlugin(PluginCommandQueueMessage message);
	public void NotifyPluginOfRegistrationEvent(PluginCommon.PluginRegistrationEvent pluginRegistrationEvent);
	public void NotifyPluginOfConnectEvent(PluginCommon.PluginProtocol protocol);
	public void NotifyPluginOfSessionEvent(UUID sessionKey, PluginCommon.PluginSessionEvent sessionEventType, 
	    								   PluginCommon.PluginTerminateReasonCode reasonCode);
	public void NotifyPluginOfAppEvent(UUID sessionKey, PluginCommon.PluginAppEvent appEventType, String windowName);
	public void NotifyPluginOfPrepareSessionEvent(UUID sessionKey, boolean isReconnect, String domain, String username, 
										          String launchToken, boolean success);
	public void NotifyPluginOfValidateSessionEvent(UUID sessionKey,
			                                       PluginCommon.PluginValidateTicketExchangeResult validationResult,
			                                       Date validationResponseTimeStamp, boolean isReconnect);
	/**
	 * Unlike the notification calls this returns a value; PluginProxy throws NullPointerException
	 * on a null list and returns null if the plugin never started.
	 */
	public PluginSynchronousMessageResponseList CallPluginSynchronousMethod(
	        PluginSynchronousMessageList messageList);
	
	public void setPluginAssemblyPath(String value);
	public void setPluginAssemblyName(String value);
	public void setPluginAssemblyExtension(String value);
	public void setPluginClassName(String value);
	public void setPluginReceivesNotifications(boolean value);
	public void setPluginNeedsCommandQueues(boolean value);
	public void setPluginServiceTypeName(String value);
	/**
	 * The fault flag can be set by the host as well as by a failed start.
	 */
	public void setPlugInFaulted(boolean value);
    
    public boolean getPlugInFaulted();
    public String  getPluginAssemblyName();
	public String  getPluginServiceTypeName();
	public String  getPluginClassName();
}
