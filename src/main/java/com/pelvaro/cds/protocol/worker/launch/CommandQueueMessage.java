package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CommandQueueMessage complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="CommandQueueMessage">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="CommandName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="ComponentName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="Payload" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommandQueueMessage", propOrder = { "commandName",
		"componentName", "payload" })
public class CommandQueueMessage {

	// Command and component names are free strings; nothing in this class checks their values.
	@XmlElement(name = "CommandName", nillable = true)
	protected String commandName;

	@XmlElement(name = "ComponentName", nillable = true)
	protected String componentName;

	// Bound to base64Binary, so the bytes are base64 encoded in the XML and decoded on reading. A
	// null payload becomes a nil element.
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCommandName(String value) {
		this.commandName = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setComponentName(String value) {
		this.componentName = value;
	}

	/**
	 * Gets the value of the payload property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getPayload() {
		// Returns the stored array itself, not a copy, so writing into it changes the payload this
		// message will carry.
		return payload;
	}

	/**
	 * Sets the value of the payload property.
	 * 
	 * @param value allowed object is byte[]
	 */
	public void setPayload(byte[] value) {
		// Keeps the caller's array as is. Later changes the caller makes to that array also show
		// up in the message.
		this.payload = value;
	}

}
