package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReRegisterNowReply complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReRegisterNowReply">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Success" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReRegisterNowReply", propOrder = {
    "success"
})
public class ReRegisterNowReply {

    // Boxed so that a missing Success element stays null at field level. It is not nillable, so a
    // null is omitted on output.
    @XmlElement(name = "Success")
    protected Boolean success;

    /**
     * Gets the value of the success property.
     * 
     */
    public boolean isSuccess() {
        // A missing Success reads as false, so a reply without the element counts as a failure.
        // Through this getter it is indistinguishable from an explicit false.
        if (success == null) {
            return false;
        } else {
            return success;
        }
    }

    /**
     * Sets the value of the success property.
     * 
     */
    public void setSuccess(Boolean value) {
        this.success = value;
    }

}
