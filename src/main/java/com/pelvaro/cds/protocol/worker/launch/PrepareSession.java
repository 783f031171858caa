/*
 * Wraps one PrepareRequest as the PrepareSession root element of an XML message. The request is
 * written as a child element named request, and a null request is written as nil.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the Prepare Session class.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "PrepareSession")
public class PrepareSession {

    @XmlElement(nillable = true)
    protected PrepareRequest request;

    /**
     * Defines the Request property.
     * 
     */
    public PrepareRequest getRequest() {
        return request;
    }

    public void setRequest(PrepareRequest value) {
        this.request = value;
    }

}
