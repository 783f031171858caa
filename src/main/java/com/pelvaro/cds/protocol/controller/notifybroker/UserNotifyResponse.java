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
 *         &lt;element name="UserNotifyResult" type="{http://schemas.pelvaro.com/CBP}NotifyBrokerReply" minOccurs="0"/>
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
    "userNotifyResult"
})
@XmlRootElement(name = "UserNotifyResponse")
public class UserNotifyResponse {

    // Nillable: a null result is written as a nil element. On reading, nil and missing both yield
    // null.
    @XmlElement(name = "UserNotifyResult", nillable = true)
    protected NotifyBrokerReply userNotifyResult;

    /**
     * Gets the value of the userNotifyResult property.
     * 
     * @return
     *     possible object is
     *     {@link NotifyBrokerReply }
     *     
     */
    public NotifyBrokerReply getUserNotifyResult() {
        // Null when the reply had no result element or a nil one. Callers must check.
        return userNotifyResult;
    }

    /**
     * Sets the value of the userNotifyResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link NotifyBrokerReply }
     *     
     */
    public void setUserNotifyResult(NotifyBrokerReply value) {
        this.userNotifyResult = value;
    }

}
