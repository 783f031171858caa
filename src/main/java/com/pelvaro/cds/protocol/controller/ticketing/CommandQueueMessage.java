package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CommandQueueMessage complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="CommandQueueMessage"&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="CommandName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="ComponentName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="Payload" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommandQueueMessage", propOrder = { "commandName",
		"componentName", "payload" })
public class CommandQueueMessage {

	@XmlElement(name = "CommandName", nillable = true)
	protected String commandName;
	@XmlElement(name = "ComponentName", nillable = true)
	protected String componentName;
	// Carried as base64Binary in the XML. JAXB encodes and decodes the bytes, so this field holds
	// raw bytes, never base64 text.
	@XmlElement(name = "Payload", nillable = true)
	protected byte[] payload;

	/**
	 * Gets the value of the commandName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCommandName() {
		return commandName;
	}

	/**
	 * Sets the value of the commandName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCommandName(String value) {
		commandName = value;
	}

	/**
	 * Gets the value of the componentName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getComponentName() {
		return componentName;
	}

	/**
	 * Sets the value of the componentName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setComponentName(String value) {
		componentName = value;
	}

	/**
	 * Gets the value of the payload property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getPayload() {
		// Returns the stored array itself, so changes to it alter this message's payload.
		return payload;
	}

	/**
	 * Sets the value of the payload property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setPayload(byte[] value) {
		// Keeps the caller's array without copying it, so later writes to that array show up in
		// the payload. Null writes a nil Payload element.
		payload = value;
	}
}
