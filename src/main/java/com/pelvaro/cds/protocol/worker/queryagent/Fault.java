package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Fault complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fault", propOrder = {
    "message",
    "reason"
})
public class Fault {

    // nillable lets a null message be written as an explicit nil Message element instead of being
    // left out of the fault.
    @XmlElement(name = "Message", nillable = true)
    protected String message;
    // Reason is not nillable, so a null reason is simply omitted. The enum is written as a plain
    // string value, its constant's XML name.
    @XmlElement(name = "Reason")
    @XmlSchemaType(name = "string")
    protected ErrorType reason;

    /**
     * Gets the value of the message property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Gets the value of the reason property.
     *
     * @return
     * possible object is
     * {@link ErrorType }
     *
     */
    public ErrorType getReason() {
        return reason;
    }

    /**
     * Sets the value of the reason property.
     *
     * @param value
     * allowed object is
     * {@link ErrorType }
     *
     */
    public void setReason(ErrorType value) {
        this.reason = value;
    }

}
