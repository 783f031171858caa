package com.pelvaro.cds.protocol.controller.notifybroker;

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
 *         &lt;element ref="{http://tempuri.org/}Reconnect2Result" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "reconnect2Result"
})
@XmlRootElement(name = "Reconnect2Response")
public class Reconnect2Response {

    // Holds the NotifyBrokerReply returned by reconnect2. The element is nillable, so a nil
    // Reconnect2Result arrives here as null, and callers must check for it before use.
    @XmlElement(name = "Reconnect2Result", nillable = true)
    protected NotifyBrokerReply reconnect2Result;

    /**
     * Gets the value of the reconnect2Result property.
     * 
     * @return
     *     possible object is
     *     {@link NotifyBrokerReply }
     *     
     */
    public NotifyBrokerReply getReconnect2Result() {
        return reconnect2Result;
    }

    /**
     * Sets the value of the reconnect2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link NotifyBrokerReply }
     *     
     */
    public void setReconnect2Result(NotifyBrokerReply value) {
        this.reconnect2Result = value;
    }

}
