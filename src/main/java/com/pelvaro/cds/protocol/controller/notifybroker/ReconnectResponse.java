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
 *         &lt;element name="ReconnectResult" type="{http://schemas.pelvaro.com/CBP}NotifyBrokerReply" minOccurs="0"/>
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
    "reconnectResult"
})
@XmlRootElement(name = "ReconnectResponse")
public class ReconnectResponse {

    // Declared nillable, so a null result is written as an empty element marked xsi:nil="true"
    // rather than left out. On reading, a nil element and a missing one both give null.
    @XmlElement(name = "ReconnectResult", nillable = true)
    protected NotifyBrokerReply reconnectResult;

    /**
     * Gets the value of the reconnectResult property.
     * 
     * @return
     *     possible object is
     *     {@link NotifyBrokerReply }
     *     
     */
    public NotifyBrokerReply getReconnectResult() {
        // Null when the reply had no result element or a nil one. Callers must check before use.
        return reconnectResult;
    }

    /**
     * Sets the value of the reconnectResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link NotifyBrokerReply }
     *     
     */
    public void setReconnectResult(NotifyBrokerReply value) {
        this.reconnectResult = value;
    }

}
