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
 *         &lt;element ref="{http://tempuri.org/}request" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "Logon2")
public class Logon2 {

    // Wrapper element for the logon2 call. Because it is nillable, a null request is written as an
    // element marked xsi:nil rather than omitted, so a request element is always sent.
    @XmlElement(nillable = true)
    protected LogonRequest2 request;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link LogonRequest2 }
     *     
     */
    public LogonRequest2 getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link LogonRequest2 }
     *     
     */
    public void setRequest(LogonRequest2 value) {
        this.request = value;
    }

}
