/*
 * Holds one queued command (command name, component name and byte payload) and converts it to and
 * from the CommandQueueMessage classes of four protocol packages: controller registrar, notify
 * broker, ticketing and worker launch. The payload array is copied whenever it enters or leaves
 * the object, so no caller shares it with an instance. The single converters copy the three
 * fields, and the list converters apply them element by element into a new ArrayList in the same
 * order.
 */
package com.pelvaro.cds.brokeragent;

import java.util.ArrayList;
import java.util.List;

public class CommandQueueMessage {
	private String commandName;
	private String componentName;
	/**
	 * Never shared outside the instance. Null stays null and is not replaced by an empty array.
	 */
	private byte[] payload;

	public CommandQueueMessage(final String command, final String component, final byte[] payload){
	    this.commandName = command;
		this.componentName = component;
		// Copying here means that a caller who later changes its array does not change the queued
		// message.
		this.payload = payload != null ? payload.clone() : null;
	}



	/**
	 * @return the commandName
	 */
	public String getCommandName() {
		return commandName;
	}

	/**
	 * @param value the commandName to set
	 */
	public void setCommandName(final String value) {
		this.commandName = value;
	}

	/**
	 * @return the componentName
	 */
	public String getComponentName() {
		return componentName;
	}

	/**
	 * @param value the componentName to set
	 */
	public void setComponentName(final String value) {
		this.componentName = value;
	}

	/**
	 * @return a copy of the payload
	 */
	public byte[] getPayload() {
		// Each call allocates a new copy, so code that needs only the length, such as the drain
		// loops measuring payload size, still copies the whole array.
		return payload != null ? payload.clone() : null;
	}

	/**
	 * @param value the payload to set (copied)
	 */
	public void setPayload(final byte[] value) {

		this.payload = value != null ? value.clone() : null;
	}

	/**
	 * The constructor copies the protocol message's payload. A null msg throws
	 * NullPointerException at the first getter call.
	 */
	public static CommandQueueMessage convertFromControllerRegistrarCommandQueueMessage(final com.pelvaro.cds.protocol.controller.registrar.CommandQueueMessage msg) {
		return new CommandQueueMessage(msg.getCommandName(), msg.getComponentName(), msg.getPayload());
	}

	/**
	 * Same field copy as the registrar converter, reading from the notify broker type.
	 */
	public static CommandQueueMessage convertFromControllerNotifyBrokerCommandQueueMessage(final com.pelvaro.cds.protocol.controller.notifybroker.CommandQueueMessage msg) {
		return new CommandQueueMessage(msg.getCommandName(), msg.getComponentName(), msg.getPayload());
	}

	/**
	 * Same field copy, reading from the ticketing type.
	 */
	public static CommandQueueMessage convertFromControllerTicketingCommandQueueMessage(final com.pelvaro.cds.protocol.controller.ticketing.CommandQueueMessage msg) {
		return new CommandQueueMessage(msg.getCommandName(), msg.getComponentName(), msg.getPayload());
	}

	/**
	 * Same field copy, reading from the worker launch type.
	 */
	public static CommandQueueMessage convertFromWorkerLaunchCommandQueueMessage(final com.pelvaro.cds.protocol.worker.launch.CommandQueueMessage msg) {
		return new CommandQueueMessage(msg.getCommandName(), msg.getComponentName(), msg.getPayload());
	}

	public static com.pelvaro.cds.protocol.controller.registrar.CommandQueueMessage convertToControllerRegistrarCommandQueueMessage(final CommandQueueMessage msg) {
		// The double-brace initializer creates an anonymous subclass of the protocol type and sets
		// its fields in an instance initializer. The payload passed on is already a copy from
		// getPayload, so the result does not share an array with msg.
		return new com.pelvaro.cds.protocol.controller.registrar.CommandQueueMessage() {{
			setCommandName(msg.getCommandName());
			setComponentName(msg.getComponentName());
			setPayload(msg.getPayload());
		}};
	}

	public static com.pelvaro.cds.protocol.controller.notifybroker.CommandQueueMessage convertToControllerNotifyBrokerCommandQueueMessage(final CommandQueueMessage msg) {
		// Same construction as the registrar converter, producing the notify broker type.
		return new com.pelvaro.cds.protocol.controller.notifybroker.CommandQueueMessage() {{
			setCommandName(msg.getCommandName());
			setComponentName(msg.getComponentName());
			setPayload(msg.getPayload());
		}};
	}

	public static com.pelvaro.cds.protocol.controller.ticketing.CommandQueueMessage convertToControllerTicketingCommandQueueMessage(final CommandQueueMessage msg) {
		// Same construction, producing the ticketing type.
		return new com.pelvaro.cds.protocol.controller.ticketing.CommandQueueMessage() {{
			setCommandName(msg.getCommandName());
			setComponentName(msg.getComponentName());
			setPayload(msg.getPayload());
		}};
	}

	public static com.pelvaro.cds.protocol.worker.launch.CommandQueueMessage convertToWorkerLaunchCommandQueueMessage(final CommandQueueMessage msg) {
		// Same construction, producing the worker launch type.
		return new com.pelvaro.cds.protocol.worker.launch.CommandQueueMessage() {{
			setCommandName(msg.getCommandName());
			setComponentName(msg.getComponentName());
			setPayload(msg.getPayload());
		}};
	}

	/**
	 * A null list throws NullPointerException at the for-each, and a null element throws inside
	 * the single converter. An empty list gives a new, empty list.
	 */
	public static List<CommandQueueMessage> convertFromListOfControllerRegistrarCommandQueueMessage(final List<com.pelvaro.cds.protocol.controller.registrar.CommandQueueMessage> commandQueueMsgs) {
		List<CommandQueueMessage> commandQueueMessages = new ArrayList<CommandQueueMessage>();
		for (com.pelvaro.cds.protocol.controller.registrar.CommandQueueMessage msg : commandQueueMsgs) {
			 commandQueueMessages.add(CommandQueueMessage.convertFromControllerRegistrarCommandQueueMessage(msg));
		 }
		return commandQueueMessages;
	}

	/**
	 * Same element-by-element conversion for notify broker messages, keeping their order.
	 */
	public static List<CommandQueueMessage> convertFromListOfControllerNotifyBrokerCommandQueueMessage(final List<com.pelvaro.cds.protocol.controller.notifybroker.CommandQueueMessage> commandQueueMsgs) {
		List<CommandQueueMessage> commandQueueMessages = new ArrayList<CommandQueueMessage>();
		for (com.pelvaro.cds.protocol.controller.notifybroker.CommandQueueMessage msg : commandQueueMsgs) {
			 commandQueueMessages.add(CommandQueueMessage.convertFromControllerNotifyBrokerCommandQueueMessage(msg));
		 }
		return commandQueueMessages;
	}

	/**
	 * Same element-by-element conversion for ticketing messages.
	 */
	public static List<CommandQueueMessage> convertFromListOfControllerTicketingCommandQueueMessage(final List<com.pelvaro.cds.protocol.controller.ticketing.CommandQueueMessage> commandQueueMsgs) {
		List<CommandQueueMessage> commandQueueMessages = new ArrayList<CommandQueueMessage>();
		for (com.pelvaro.cds.protocol.controller.ticketing.CommandQueueMessage msg : commandQueueMsgs) {
			 commandQueueMessages.add(CommandQueueMessage.convertFromControllerTicketingCommandQueueMessage(msg));
		 }
		return commandQueueMessages;
	}

	/**
	 * Same element-by-element conversion for worker launch messages.
	 */
	public static List<CommandQueueMessage> convertFromListOfWorkerLaunchCommandQueueMessage(final List<com.pelvaro.cds.protocol.worker.launch.CommandQueueMessage> commandQueueMsgs) {
		List<CommandQueueMessage> commandQueueMessages = new ArrayList<CommandQueueMessage>();
		for (com.pelvaro.cds.protocol.worker.launch.CommandQueueMessage msg : commandQueueMsgs) {
			 commandQueueMessages.add(CommandQueueMessage.convertFromWorkerLaunchCommandQueueMessage(msg));
		 }
		return commandQueueMessages;
	}

	/**
	 * Order is kept, so a batch drained from the queue goes out in the order it was dequeued. Each
	 * element gets its own payload copy.
	 */
	public static List<com.pelvaro.cds.protocol.controller.registrar.CommandQueueMessage> convertToListOfControllerRegistrarCommandQueueMessage(final List<CommandQueueMessage> commandQueueMsgs) {
		List<com.pelvaro.cds.protocol.controller.registrar.CommandQueueMessage> commandQueueMessages = new ArrayList<com.pelvaro.cds.protocol.controller.registrar.CommandQueueMessage>();
		for (CommandQueueMessage msg : commandQueueMsgs) {
			 commandQueueMessages.add(CommandQueueMessage.convertToControllerRegistrarCommandQueueMessage(msg));
		 }
		return commandQueueMessages;
	}

	/**
	 * Same outbound list conversion for the notify broker type.
	 */
	public static List<com.pelvaro.cds.protocol.controller.notifybroker.CommandQueueMessage> convertToListOfControllerNotifyBrokerCommandQueueMessage(final List<CommandQueueMessage> commandQueueMsgs) {
		List<com.pelvaro.cds.protocol.controller.notifybroker.CommandQueueMessage> commandQueueMessages = new ArrayList<com.pelvaro.cds.protocol.controller.notifybroker.CommandQueueMessage>();
		for (CommandQueueMessage msg : commandQueueMsgs) {
			 commandQueueMessages.add(CommandQueueMessage.convertToControllerNotifyBrokerCommandQueueMessage(msg));
		 }
		return commandQueueMessages;
	}

	/**
	 * Same outbound list conversion for the ticketing type.
	 */
	public static List<com.pelvaro.cds.protocol.controller.ticketing.CommandQueueMessage> convertToListOfControllerTicketingCommandQueueMessage(final List<CommandQueueMessage> commandQueueMsgs) {
		List<com.pelvaro.cds.protocol.controller.ticketing.CommandQueueMessage> commandQueueMessages = new ArrayList<com.pelvaro.cds.protocol.controller.ticketing.CommandQueueMessage>();
		for (CommandQueueMessage msg : commandQueueMsgs) {
			 commandQueueMessages.add(CommandQueueMessage.convertToControllerTicketingCommandQueueMessage(msg));
		 }
		return commandQueueMessages;
	}

	/**
	 * Same outbound list conversion for the worker launch type.
	 */
	public static List<com.pelvaro.cds.protocol.worker.launch.CommandQueueMessage> convertToListOfWorkerLaunchCommandQueueMessage(final List<CommandQueueMessage> commandQueueMsgs) {
		List<com.pelvaro.cds.protocol.worker.launch.CommandQueueMessage> commandQueueMessages = new ArrayList<com.pelvaro.cds.protocol.worker.launch.CommandQueueMessage>();
		for (CommandQueueMessage msg : commandQueueMsgs) {
			 commandQueueMessages.add(CommandQueueMessage.convertToWorkerLaunchCommandQueueMessage(msg));
		 }
		return commandQueueMessages;
	}
}
