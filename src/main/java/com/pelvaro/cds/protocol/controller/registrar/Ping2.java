package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the Ping2 operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "Ping2")
public class Ping2 {

    // No name is given, so the element takes the lowercase field name "request". A null request is
    // sent as xsi:nil.
    @XmlElement(nillable = true)
    protected Ping2Request request;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link Ping2Request }
     *     
     */
    public Ping2Request getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link Ping2Request }
     *     
     */
    public void setRequest(Ping2Request value) {
        this.request = value;
    }

}
