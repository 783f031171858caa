package com.pelvaro.cds.protocol.controller.dynamicdatasink;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for Notify. It holds the NotifyResult element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "notifyResult"
})
@XmlRootElement(name = "NotifyResponse")
public class NotifyResponse {

    // Nillable, so a null result is written as a nil element.
    @XmlElement(name = "NotifyResult", nillable = true)
    protected NotifyReply notifyResult;

    /**
     * Gets the value of the notifyResult property.
     * 
     * @return
     *     possible object is
     *     {@link NotifyReply }
     *     
     */
    public NotifyReply getNotifyResult() {
        return notifyResult;
    }

    /**
     * Sets the value of the notifyResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link NotifyReply }
     *     
     */
    public void setNotifyResult(NotifyReply value) {
        this.notifyResult = value;
    }

}
