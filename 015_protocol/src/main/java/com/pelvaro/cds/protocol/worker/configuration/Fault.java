package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * "Details exception data.",
 *  
 * "Message": "A description of the exception encountered.",
 *  
 * "Reason": "The reason for the exception.",
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fault", propOrder = {
    "message",
    "reason"
})
public class Fault {

    // Message may be sent as a nil element.
    @XmlElement(name = "Message", nillable = true)
    protected String message;
    // Reason is the only element without nillable, so a null reason is left out of the XML.
    // Because of propOrder, Message is always written before Reason.
    @XmlElement(name = "Reason")
    protected ErrorType reason;

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Gets the value of the reason property.
     * 
     * @return
     *     possible object is
     *     {@link ErrorType }
     *     
     */
    public ErrorType getReason() {
        // Null when the received fault had no Reason element.
        return reason;
    }

    /**
     * Sets the value of the reason property.
     * 
     * @param value
     *     allowed object is
     *     {@link ErrorType }
     *     
     */
    public void setReason(ErrorType value) {
        this.reason = value;
    }

}
