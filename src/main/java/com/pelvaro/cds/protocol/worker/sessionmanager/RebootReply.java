package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RebootReply complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RebootReply">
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
@XmlType(name = "RebootReply", propOrder = {
    "success"
})
public class RebootReply {

    // Boxed so that absence differs from false at field level. It is not nillable, so null is
    // dropped from the output.
    @XmlElement(name = "Success")
    protected Boolean success;

    /**
     * Gets the value of the success property.
     * 
     */
    public boolean isSuccess() {
        // Missing Success counts as false. A reply without the element looks like a failed reboot
        // to callers of this getter.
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
