package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for AppChangeRequest complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="AppChangeRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AppState" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Applications" type="{http://schemas.pelvaro.com/CBP}ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb" minOccurs="0"/>
 *         &lt;element name="SequenceNumber" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="SessionKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Timestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="WorkerId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppChangeRequest", propOrder = {
    "appState",
    "applications",
    "sequenceNumber",
    "sessionKey",
    "timestamp",
    "workerId"
})
public class AppChangeRequest {

    // Fields are bound directly (FIELD access). propOrder lists these field names and fixes the
    // element order to the schema sequence, so renaming or reordering a field means updating
    // propOrder too. Nillable elements are written with xsi:nil when null; the others are left
    // out.
    @XmlElement(name = "AppState", nillable = true)
    protected String appState;
    // A null value is sent as a nil Applications element. On reading, an absent element and a nil
    // one both give null.
    @XmlElement(name = "Applications", nillable = true)
    protected ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb applications;
    // A boxed Long keeps an unset SequenceNumber as null, so it is omitted rather than sent as 0.
    @XmlElement(name = "SequenceNumber")
    protected Long sequenceNumber;
    // SessionKey is not nillable, so a null key leaves the element out entirely.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;
    // Written as xsd:dateTime from the calendar fields as set. A calendar without a time zone goes
    // out without an offset.
    @XmlElement(name = "Timestamp")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    @XmlElement(name = "WorkerId", nillable = true)
    protected String workerId;

    /**
     * Gets the value of the appState property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAppState() {
        return appState;
    }

    /**
     * Sets the value of the appState property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAppState(String value) {
        this.appState = value;
    }

    /**
     * Gets the value of the applications property.
     *
     * @return
     *     possible object is
     *     {@link ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb }
     *
     */
    public ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb getApplications() {
        return applications;
    }

    /**
     * Sets the value of the applications property.
     *
     * @param value
     *     allowed object is
     *     {@link ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb }
     *
     */
    public void setApplications(ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb value) {
        this.applications = value;
    }

    /**
     * Gets the value of the sequenceNumber property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setSequenceNumber(Long value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the sessionKey property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Sets the value of the sessionKey property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSessionKey(String value) {
        this.sessionKey = value;
    }

    /**
     * Gets the value of the timestamp property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the workerId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getWorkerId() {
        return workerId;
    }

    /**
     * Sets the value of the workerId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setWorkerId(String value) {
        this.workerId = value;
    }

}
