/*
 * Buffers command messages in two FIFO queues, urgent and regular, and hands them out in batches
 * bounded by a byte limit. Producers call addToCommandQueue, which accepts messages only while the
 * CBP version from the last hard registration is CBPv1_5. Consumers drain with getUrgentMessages
 * and getRegularMessages, and queuePluginMessages forwards received messages to the plugin
 * manager. Registration callbacks set m_Registered, m_CbpVersion and m_LastDeregistrationTime, and
 * a reaper callback empties both queues once the agent has stayed unregistered for the configured
 * cleanup period. Every multi-step queue operation runs under m_CommandQueueLock.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;

import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CommandQueue implements ICommandQueue {

	private static final Logger Log = Logger.getLogger(CommandQueue.class);

	private final IInformationManager m_InformationManager;
	/**
	 * Guards the queues together with m_Registered and m_LastDeregistrationTime. The queues are
	 * concurrent, but a drain's size, peek and remove sequence and the registration check in
	 * cleanup must each happen as one step.
	 */
	private final Object m_CommandQueueLock;
	private final TimeSpan m_CleanupTimePeriod;

	/**
	 * Start of the current unregistered interval. Cleanup compares it with the clock and also
	 * resets it after each clear.
	 */
	private Date m_LastDeregistrationTime;
	private boolean m_Registered;
	/**
	 * Volatile because the add and drain methods read it without taking the lock. Only a
	 * RegisteredHard event changes it.
	 */
	private volatile AgentCommon.CbpVersion m_CbpVersion;

	private final Queue<CommandQueueMessage> m_RegularCommandQueue = new ConcurrentLinkedQueue<CommandQueueMessage>();
	private final Queue<CommandQueueMessage> m_UrgentCommandQueue = new ConcurrentLinkedQueue<CommandQueueMessage>();



	/**
	 * Reads the size under the lock so the answer agrees with any add, drain or clear on another
	 * thread. It does not check the CBP version.
	 */
	public boolean getUrgentMessagesQueued(){
	    boolean result;

	    synchronized(m_CommandQueueLock){
	        result = m_UrgentCommandQueue.size() > 0;
	    }

	    return result;
	}


	/**
	 * The object starts unregistered with the deregistration time set to now, so the reaper may
	 * clear the queues one cleanup period after construction if no hard registration comes first.
	 * The cleanup period is read only once, here.
	 */
	public CommandQueue(final IInformationManager informationManager) {

		this.m_InformationManager = informationManager;
		this.m_Registered = false;
		this.m_LastDeregistrationTime = new Date();
		this.m_CleanupTimePeriod = m_InformationManager.getCommandQueueCleanupTimePeriod();
		this.m_CbpVersion = AgentCommon.CbpVersion.UnInitialized;
		this.m_CommandQueueLock = new Object();

		// The task receives its five arguments in the fields _1 to _5. _5 is unboxed to the int
		// registrationId parameter, and any exception from the handler is rethrown wrapped in a
		// RuntimeException.
		m_InformationManager.getRegistrationManager().subscribeForRegistrationNotifications(
				new Task.Task5<Void, AgentCommon.RegistrationEvent, AgentCommon.SessionBrokeringMode, AgentCommon.CbpVersion, List<ServiceReference>, Integer>() {

					@Override
					public void run() {
						try {
							registrationEventHandler(
									_1,
									_2,
									_3,
				  					_4,
									_5);
						}
						catch (Exception e) {
							throw new RuntimeException(e);
						}

					}
				});


		// The reaper only triggers the check. The cleanup method decides by itself whether enough
		// time has passed.
		m_InformationManager.getReaperThreadForCleanup().subscribeForReaperNotifications(
				new Task.Task1<Void, Date>() {

					@Override
					public void run() {
						commandQueueCleanupMethod(_1);
					}
				});
	  }


	// Internal interface
	@Override
	public void addToCommandQueue(boolean urgentMessage, String componentName, String commandName, String commandQueuePayload) {

		// Nothing is queued unless the version is CBPv1_5 and the payload is non-empty. Either
		// rejection returns normally to the caller, and only the version case is logged.
		Log.trace(String.format("CommandQueue.AddToCommandQueue: Adding message - urgent: %b, componentName: %s, commandName: %s, commandQueuePayload: %s", urgentMessage, componentName, commandName, commandQueuePayload));

		// Do nothing if current CBP version is not CBPv1_5
		if (this.m_CbpVersion != AgentCommon.CbpVersion.CBPv1_5) {
			Log.error(String.format("CommandQueue.AddToCommandQueue: CbpVersion: %s not CBPv1_5, ignoring call to AddToCommandQueue", this.m_CbpVersion));
		}
		// Validate input commandQueuePayload exists
		else if (!StringUtils.isEmpty(commandQueuePayload)) {

			// The string is converted by AgentUtils.zipStringPayloadToByte before queuing, so the
			// drain methods count these converted bytes against maxBytes, not the length of the
			// original string.
			CommandQueueMessage commandQueueEntry = new CommandQueueMessage(commandName, componentName, AgentUtils.zipStringPayloadToByte(commandQueuePayload));
			// The message goes to exactly one queue. Both queues are FIFO, so it is delivered
			// after anything already waiting in that queue.
			synchronized(this.m_CommandQueueLock) {
				if (urgentMessage) {
					this.m_UrgentCommandQueue.add(commandQueueEntry);
				} else {
					this.m_RegularCommandQueue.add(commandQueueEntry);
				}
			}
		}

		Log.trace("CommandQueue.AddToCommandQueue - Exit");
	}



	// Returns the size (in bytes) of urgent command queue messages dequeued
	@Override
	public int getUrgentMessages(List<CommandQueueMessage> messageList, int maxBytes)
	{
		// Drains from the head only while the running total stays within maxBytes and stops at the
		// first message that would exceed it, so a large message holds back smaller ones behind
		// it. Example: with maxBytes 100 and payloads of 40, 50 and 30 bytes, 40 is taken (total
		// 40), then 50 (total 90); 90 + 30 exceeds 100, so the loop stops, 90 is returned and the
		// 30-byte message stays queued.
		int bytesQueued = 0;

		Log.trace("CommandQueue.GetUrgentMessages: Entry");

		// If current CBP version is not CBPv1_5, do nothing
		if (this.m_CbpVersion != AgentCommon.CbpVersion.CBPv1_5) {
			Log.trace(String.format("CommandQueue.GetUrgentMessages: CbpVersion: %s not CBPv1_5, ignoring call to GetUrgentMessages", this.m_CbpVersion));
		} else {
			// This throws only after the version check has passed. With any other version, a null
			// list returns 0 without error.
			if (messageList == null){
				throw new NullPointerException("messageList");
			}


			synchronized (this.m_CommandQueueLock) {
				// Pull the urgent queue entries off and add them to the queued messages
				if (this.m_UrgentCommandQueue != null) {
					while (this.m_UrgentCommandQueue.size() > 0) {

						// Peeking before removing leaves a message that does not fit at the head
						// for the next call.
						CommandQueueMessage messageEntry = this.m_UrgentCommandQueue.peek();
						// Drop null entries
						if(messageEntry == null) {
							this.m_UrgentCommandQueue.remove();
							continue;
						}

						// Check to see if this message can be added (without going past max bytes allowed):
						// Get message length
						int payloadLength = 0;
						if (messageEntry.getPayload() != null) {
							// A null payload counts as zero bytes, so while maxBytes is zero or
							// more such an entry never exceeds the budget and is always taken.
							payloadLength = messageEntry.getPayload().length;
						}

						if ((bytesQueued + payloadLength) > maxBytes) {
							break;
						}

						Log.trace(String.format("CommandQueue.GetUrgentMessages: Dequeuing urgent command queue entry - Component Name = %s, command = %s", messageEntry.getComponentName(), messageEntry.getCommandName()));


						// The removed element is the one just peeked, because the lock keeps other
						// drainers and cleanup out between the two calls.
						messageList.add(this.m_UrgentCommandQueue.remove());
						bytesQueued += payloadLength;
					}
				}
			}
		}

		Log.trace("CommandQueue.GetUrgentMessages: Exit");
		return bytesQueued;
	}

	// Returns the size (in bytes) of regular command queue messages dequeued
	@Override
	public int getRegularMessages(List<CommandQueueMessage> messageList, int maxBytes)
	{
		// Uses the same head-first, byte-bounded draining as getUrgentMessages on the regular
		// queue. Here a null messageList leaves the queue untouched and returns 0 instead of
		// throwing.
		int bytesQueued = 0;

		Log.trace("CommandQueue.GetRegularMessages: Entry");

		// If current CBP version is not CBPv1_5, do nothing
		if (this.m_CbpVersion != AgentCommon.CbpVersion.CBPv1_5) {
			Log.error(String.format("CommandQueue.GetRegularMessages: CbpVersion: %s not CBPv1_5, ignoring call to GetRegularMessages", this.m_CbpVersion));
		} else {
			synchronized(this.m_CommandQueueLock) {

				// Pull the regular queue entries off and add them to queued messages
				if ((this.m_RegularCommandQueue != null) && (messageList != null)) {
					while (this.m_RegularCommandQueue.size() > 0) {

						CommandQueueMessage messageEntry = this.m_RegularCommandQueue.peek();
						//Handle unlikely event that item in queue ends up null
						if(messageEntry == null) {
							this.m_RegularCommandQueue.remove();
							continue;
						}

						// Check to see if this message can be added (without going past max bytes allowed):
						// Get message length
						int payloadLength = 0;
						if (messageEntry.getPayload() != null) {
							payloadLength = messageEntry.getPayload().length;
						}

						if ((bytesQueued + payloadLength) > maxBytes) {
							break;
						}

						Log.trace(String.format("CommandQueue.GetRegularMessages: Dequeuing regular command queue entry - Component Name = %s, command = %s", messageEntry.getComponentName(), messageEntry.getCommandName()));
						messageList.add(this.m_RegularCommandQueue.remove());
						bytesQueued += payloadLength;
					}
				}
			}
		}

		Log.trace("CommandQueue.GetRegularMessages: Exit");
		return bytesQueued;
	}

	/**
	 * This method takes messages and ships them off to the plugin manager
	 * for processing as appropriate
	 */
	@Override
	public void queuePluginMessages(List<CommandQueueMessage> messages){

		 if(messages == null)
		 {
			 Log.trace("CommandQueue.QueuePluginMessages: Messages field 'null', no messages to queue");
		 }
		 else
		 {
			 // Each message is delivered separately: an exception for one is logged and the loop
			 // goes on to the next. A null plugin manager drops the whole batch after logging.
			 if (m_InformationManager.getPluginManager() != null)
			 {
				 for (CommandQueueMessage cmdQueueMessage : messages)
				 {
					 try
					 {
						 m_InformationManager.getPluginManager().queueMessageToPlugin(cmdQueueMessage.getComponentName(), cmdQueueMessage.getCommandName(), cmdQueueMessage.getPayload());
					 }
					 catch(Exception ex)
					 {
						 Log.error(String.format("CommandQueue.QueuePluginMessages: Queue message to plugin %s, command %s failed with exception: %s", cmdQueueMessage.getComponentName(), cmdQueueMessage.getCommandName(), ex.getMessage()));
						 Log.debug("Exception: ", ex);
					 }
				 }
			 }
			 else
			 {
				 Log.error("CommandQueue.QueuePluginMessages: m_InformationManager.PluginManager is 'null', cannot queue messages");
			 }
		 }
	}
	// END: Internal interface

	// Private methods
	  /**
	   * This method is used to clear out the queues once the agent has been deregistered for the cleanup time period.
	   */
	  private void commandQueueCleanupMethod(final Date currentUtcTime){

			Log.trace("CommandQueue.CommandQueueCleanupMethod: Entry");

			synchronized(this.m_CommandQueueLock) {
				// Elapsed time is taken from the current clock. Clearing also restarts the
				// interval, so while unregistered the queues are emptied at most once per period.
				// With a 10-minute period, a deregistration at T and reaper calls at T+12 and T+15
				// minutes clear the queues at T+12, then not again before T+22.
				if ((this.m_Registered == false) && ((new Date().getTime() - this.m_LastDeregistrationTime.getTime()) >= m_CleanupTimePeriod.getTotalMilliseconds()))
				{
					// Clear out both the regular and urgent queues
					Log.trace("CommandQueue.CommandQueueCleanupMethod: Clearing regular and urgent queuees");
					this.m_RegularCommandQueue.clear();
					this.m_UrgentCommandQueue.clear();
					this.m_LastDeregistrationTime = new Date();
				}
			}

			Log.trace("CommandQueue.CommandQueueCleanupMethod: Exit");
		}



	  private void registrationEventHandler(
			  final AgentCommon.RegistrationEvent registrationEvent,
			  final AgentCommon.SessionBrokeringMode sessionMode,
			  final AgentCommon.CbpVersion cbpVersion,
			  final List<ServiceReference> brokerServices,
			  final int registrationId) {


			  Log.trace(String.format("CommandQueue.RegistrationEventHandler: Entry, registrationEvent: %s", registrationEvent));


			  // Only RegisteredHard and NotRegistered change state; the other events are only
			  // logged. NotRegistered leaves m_CbpVersion as it was.
			  switch (registrationEvent) {
			  case RegisteredHard:
			  {
			  	  synchronized(m_CommandQueueLock)
			  	  {
			  		  // Setting registered stops cleanup from clearing the queues. The version set
			  		  // here enables adding and draining only if it is CBPv1_5.
			  		  this.m_Registered = true;
			  		  this.m_CbpVersion = cbpVersion;
				  }

				  break;
			  }

			  case NotRegistered:
			  {
				  synchronized(m_CommandQueueLock)
				  {
					  this.m_Registered = false;
					  // Starts the interval that the cleanup period is measured from.
					  this.m_LastDeregistrationTime = new Date();
				  }
				  break;
			  }

			  case PreRegistered:
				  Log.trace("CommandQueue.RegistrationEventHandler: Pre-registered");
				  break;

			  case RegisteredSoft:
				  Log.trace("CommandQueue.RegistrationEventHandler: Soft-registered");
				  break;

			  case FailedRegistration:
				  Log.trace("CommandQueue.RegistrationEventHandler: Failed registration");
				  break;

			  case InHighAvailabilityMode:
				  Log.trace("CommandQueue.RegistrationEventHandler: In high availability mode");
				  break;

			  default:
				  Log.trace(String.format("CommandQueue.RegistrationEventHandler: Error, unknown registration event, ignoring event: '%s'", registrationEvent));
				  break;
			  }

			  Log.trace("CommandQueue.RegistrationEventHandler: Exit");
		  }
	// END: Private methods

}
