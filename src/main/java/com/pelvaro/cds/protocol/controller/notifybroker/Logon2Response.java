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
 *         &lt;element ref="{http://tempuri.org/}Logon2Result" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "logon2Result"
})
@XmlRootElement(name = "Logon2Response")
public class Logon2Response {

    // Carries the NotifyBrokerReply returned by logon2. The element is nillable, so a nil
    // Logon2Result arrives here as null, and callers must check for it before use.
    @XmlElement(name = "Logon2Result", nillable = true)
    protected NotifyBrokerReply logon2Result;

    /**
     * Gets the value of the logon2Result property.
     * 
     * @return
     *     possible object is
     *     {@link NotifyBrokerReply }
     *     
     */
    public NotifyBrokerReply getLogon2Result() {
        return logon2Result;
    }

    /**
     * Sets the value of the logon2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link NotifyBrokerReply }
     *     
     */
    public void setLogon2Result(NotifyBrokerReply value) {
        this.logon2Result = value;
    }

}
