package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound by field, so the getters and setters play no part in XML mapping. propOrder fixes the wire
 * order as Message, then Reason.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fault", propOrder = {
    "message",
    "reason"
})
public class Fault {

    // Nillable, so a null message is written as an empty element marked xsi:nil instead of being
    // left out.
    @XmlElement(name = "Message", nillable = true)
    protected String message;
    // Not nillable, so a null reason is omitted entirely. The enum is written as its string value.
    @XmlElement(name = "Reason")
    @XmlSchemaType(name = "string")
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
