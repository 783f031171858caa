package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sessions" type="{http://schemas.pelvaro.com/CBP}SessionList" minOccurs="0"/>
 *         &lt;element name="message" type="{http://schemas.pelvaro.com/CBP}Message" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sessions",
    "message"
})
@XmlRootElement(name = "SendMessage")
public class SendMessage {

    // Both sessions and message are nillable and optional. Either may read back as null, and null
    // is written as xsi:nil rather than omitted. The propOrder above puts sessions before message
    // on the wire.
    @XmlElement(nillable = true)
    protected SessionList sessions;
    // Holds the style, text and title for the sessions chosen by the sessions field.
    @XmlElement(nillable = true)
    protected Message message;

    /**
     * Gets the value of the sessions property.
     * 
     * @return
     *     possible object is
     *     {@link SessionList }
     *     
     */
    public SessionList getSessions() {
        // Null when the request carried no sessions element or a nil one.
        return sessions;
    }

    /**
     * Sets the value of the sessions property.
     * 
     * @param value
     *     allowed object is
     *     {@link SessionList }
     *     
     */
    public void setSessions(SessionList value) {
        this.sessions = value;
    }

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link Message }
     *     
     */
    public Message getMessage() {
        // Null when absent or nil. Check it before reading its style, text or title.
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link Message }
     *     
     */
    public void setMessage(Message value) {
        this.message = value;
    }

}
