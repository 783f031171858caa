package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CommandQueueMessage complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="CommandQueueMessage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CommandName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ComponentName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Payload" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommandQueueMessage", propOrder = {
    "commandName",
    "componentName",
    "payload"
})
public class CommandQueueMessage {

    // All three elements are nillable, so a null field is written as an element with xsi:nil and
    // never omitted. On reading, an absent element and a nil one both give null.
    @XmlElement(name = "CommandName", nillable = true)
    protected String commandName;
    @XmlElement(name = "ComponentName", nillable = true)
    protected String componentName;
    // Sent as base64Binary text. JAXB does the encoding, so this field holds the raw bytes.
    @XmlElement(name = "Payload", nillable = true)
    protected byte[] payload;

    /**
     * Gets the value of the commandName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCommandName() {
        return commandName;
    }

    /**
     * Sets the value of the commandName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCommandName(String value) {
        this.commandName = value;
    }

    /**
     * Gets the value of the componentName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getComponentName() {
        return componentName;
    }

    /**
     * Sets the value of the componentName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setComponentName(String value) {
        this.componentName = value;
    }

    /**
     * Gets the value of the payload property.
     *
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getPayload() {
        // Returns the held array itself, so writing into it changes the message.
        return payload;
    }

    /**
     * Sets the value of the payload property.
     *
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setPayload(byte[] value) {
        // Stores the caller's array without copying it. Later changes to that array show up when
        // the message is marshalled.
        this.payload = value;
    }

}
