package com.pelvaro.cds.protocol.worker.launch;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfCommandQueueMessage complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="ArrayOfCommandQueueMessage">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="CommandQueueMessage" type="CommandQueueMessage" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCommandQueueMessage", propOrder = { "commandQueueMessage" })
public class ArrayOfCommandQueueMessage {

	// Entries are nillable. A null placed in the list is written as a nil CommandQueueMessage
	// element, so the element count always matches the list size.
	@XmlElement(name = "CommandQueueMessage", nillable = true)
	protected List<CommandQueueMessage> commandQueueMessage;

	/**
	 * 
	 * Objects of the following type(s) are allowed in the list {@link CommandQueueMessage }
	 * 
	 * 
	 */
	public List<CommandQueueMessage> getCommandQueueMessage() {
		// Lazy creation means this getter never returns null. The list is live, and there is no
		// setter to replace it.
		if (commandQueueMessage == null) {
			commandQueueMessage = new ArrayList<CommandQueueMessage>();
		}
		return this.commandQueueMessage;
	}

}
