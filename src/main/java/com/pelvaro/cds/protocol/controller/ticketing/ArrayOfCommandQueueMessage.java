package com.pelvaro.cds.protocol.controller.ticketing;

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
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfCommandQueueMessage"&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="CommandQueueMessage" type="CommandQueueMessage" maxOccurs="unbounded" minOccurs="0" nillable="true"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCommandQueueMessage", propOrder = { "commandQueueMessage" })
public class ArrayOfCommandQueueMessage {

	// Each list item becomes one repeated CommandQueueMessage element. Here nillable applies to
	// the items, so a null entry is written as a nil element. A null or empty list writes no
	// elements at all.
	@XmlElement(name = "CommandQueueMessage", nillable = true)
	protected List<CommandQueueMessage> commandQueueMessage;

	/**
	 * Gets the value of the commandQueueMessage property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the commandQueueMessage property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCommandQueueMessage().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CommandQueueMessage }
	 * 
	 * 
	 */
	public List<CommandQueueMessage> getCommandQueueMessage() {
		// Lazy creation means the getter never returns null, and after the first call the field
		// stays non-null even if nothing was added. An empty list still marshals to no child
		// elements.
		if (commandQueueMessage == null) {
			commandQueueMessage = new ArrayList<CommandQueueMessage>();
		}
		return this.commandQueueMessage;
	}

}
