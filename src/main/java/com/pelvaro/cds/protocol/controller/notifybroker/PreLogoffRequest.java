package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Fields are bound directly, and propOrder fixes these four elements in this order. The list must
 * match the fields exactly, or the JAXB context rejects the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreLogoffRequest", propOrder = {
    "sequenceNumber",
    "sessionKey",
    "timestamp",
    "workerId"
})
public class PreLogoffRequest {

    // Not nillable, and returned as a Long wrapper. Null omits SequenceNumber and
    // getSequenceNumber returns null, so unboxing it unchecked throws NullPointerException.
    @XmlElement(name = "SequenceNumber")
    protected Long sequenceNumber;
    // Not nillable: a null SessionKey is dropped from the message rather than sent as nil.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;
    // Written as xs:dateTime. The calendar is held by reference, so later changes to it show up in
    // the message.
    @XmlElement(name = "Timestamp")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    // A null WorkerId is sent as an empty element marked xsi:nil="true".
    @XmlElement(name = "WorkerId", nillable = true)
    protected String workerId;

    /**
     * Gets the value of the sequenceNumber property.
     *
     */
    public Long getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     *
     */
    public void setSequenceNumber(Long value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the sessionKey property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Sets the value of the sessionKey property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setSessionKey(String value) {
        this.sessionKey = value;
    }

    /**
     * Gets the value of the timestamp property.
     *
     * @return
     *         possible object is
     *         {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     *
     * @param value
     *            allowed object is
     *            {@link XMLGregorianCalendar }
     *
     */
    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the workerId property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getWorkerId() {
        return workerId;
    }

    /**
     * Sets the value of the workerId property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setWorkerId(String value) {
        this.workerId = value;
    }

}
