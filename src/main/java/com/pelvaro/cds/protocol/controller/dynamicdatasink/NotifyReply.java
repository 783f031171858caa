package com.pelvaro.cds.protocol.controller.dynamicdatasink;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order as CancelRegistration, then KeepAlivePeriod.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotifyReply", propOrder = {
    "cancelRegistration",
    "keepAlivePeriod"
})
public class NotifyReply {

    // Boxed, so an absent element stays null in the field.
    @XmlElement(name = "CancelRegistration")
    protected Boolean cancelRegistration;
    @XmlElement(name = "KeepAlivePeriod")
    protected Integer keepAlivePeriod;

    /**
     * Gets the value of the cancelRegistration property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isCancelRegistration() {
        // An absent CancelRegistration reads as false, the same as an explicit false.
        if (cancelRegistration == null) {
            return false;
        } else {
            return cancelRegistration;
        }
    }

    /**
     * Sets the value of the cancelRegistration property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCancelRegistration(Boolean value) {
        this.cancelRegistration = value;
    }

    /**
     * Gets the value of the keepAlivePeriod property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getKeepAlivePeriod() {
        // An absent KeepAlivePeriod reads as 0. Callers cannot tell absent from an explicit 0.
        if (keepAlivePeriod == null) {
            return  0;
        } else {
            return keepAlivePeriod;
        }
    }

    /**
     * Sets the value of the keepAlivePeriod property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setKeepAlivePeriod(Integer value) {
        this.keepAlivePeriod = value;
    }

}
