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
 *         &lt;element name="TerminatedResult" type="{http://schemas.pelvaro.com/CBP}NotifyBrokerReply" minOccurs="0"/>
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
    "terminatedResult"
})
@XmlRootElement(name = "TerminatedResponse")
public class TerminatedResponse {

    // Nillable: a null result is sent as an explicit nil element. On reading, nil and missing both
    // give null.
    @XmlElement(name = "TerminatedResult", nillable = true)
    protected NotifyBrokerReply terminatedResult;

    /**
     * Gets the value of the terminatedResult property.
     * 
     * @return
     *     possible object is
     *     {@link NotifyBrokerReply }
     *     
     */
    public NotifyBrokerReply getTerminatedResult() {
        // Null when the reply carried no result or a nil one. Check before dereferencing.
        return terminatedResult;
    }

    /**
     * Sets the value of the terminatedResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link NotifyBrokerReply }
     *     
     */
    public void setTerminatedResult(NotifyBrokerReply value) {
        this.terminatedResult = value;
    }

}
