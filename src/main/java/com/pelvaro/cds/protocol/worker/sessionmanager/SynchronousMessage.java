package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SynchronousMessage complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SynchronousMessage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CommandName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GZippedMessage" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SynchronousMessage", propOrder = {
    "commandName",
    "gZippedMessage"
})
public class SynchronousMessage {

    // Nillable, so a null command name goes out as xsi:nil. The propOrder above puts CommandName
    // before GZippedMessage on the wire.
    @XmlElement(name = "CommandName", nillable = true)
    protected String commandName;
    // JAXB carries byte[] as base64Binary text. Nothing in this class compresses or decompresses
    // the bytes.
    @XmlElement(name = "GZippedMessage", nillable = true)
    protected byte[] gZippedMessage;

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
     * Gets the value of the gZippedMessage property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getGZippedMessage() {
        // Returns the stored array itself, not a copy. Changes made by the caller show through
        // this object.
        return gZippedMessage;
    }

    /**
     * Sets the value of the gZippedMessage property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setGZippedMessage(byte[] value) {
        // Keeps the caller's array by reference, so later changes to it alter what is marshalled.
        this.gZippedMessage = value;
    }

}
