package com.pelvaro.cds.protocol.controller.dynamicdatasink;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper element for Notify. The empty type name makes the type anonymous.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "Notify")
public class Notify {

    // Nillable, so a null request is sent as a nil element.
    @XmlElement(nillable = true)
    protected NotifyRequest request;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link NotifyRequest }
     *     
     */
    public NotifyRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link NotifyRequest }
     *     
     */
    public void setRequest(NotifyRequest value) {
        this.request = value;
    }

}
