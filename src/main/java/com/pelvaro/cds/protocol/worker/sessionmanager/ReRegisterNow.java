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
 *         &lt;element name="request" type="{http://schemas.pelvaro.com/CBP}ReRegisterNowRequest" minOccurs="0"/>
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
    "request"
})
@XmlRootElement(name = "ReRegisterNow")
public class ReRegisterNow {

    // ReRegisterNowRequest has no fields, so this element only signals the call. It may be
    // present, nil or absent, and the last two both read back as null.
    @XmlElement(nillable = true)
    protected ReRegisterNowRequest request;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link ReRegisterNowRequest }
     *     
     */
    public ReRegisterNowRequest getRequest() {
        // Null when the request element was absent or nil, which is normal for this empty type.
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReRegisterNowRequest }
     *     
     */
    public void setRequest(ReRegisterNowRequest value) {
        this.request = value;
    }

}
