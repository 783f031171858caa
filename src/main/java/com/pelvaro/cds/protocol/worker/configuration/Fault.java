package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for the Fault type. With field access, the field annotations drive binding, not the
 * getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fault", propOrder = {
    "message",
    "reason"
})

public class Fault
{

    // A null message is sent as xsi:nil.
    @XmlElement(name = "Message", nillable = true)
    protected String message;
    // A null reason leaves the element out, because it is not nillable.
    @XmlElement(name = "Reason")
    @XmlSchemaType(name = "string")
    protected ErrorType reason;

    /**
     * Gets the value of the message property.
     *
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     *
     */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Gets the value of the reason property.
     *
     */
    public ErrorType getReason() {
        return reason;
    }

    /**
     * Sets the value of the reason property.
     *
     */
    public void setReason(ErrorType value) {
        this.reason = value;
    }

}
