package com.pelvaro.cds.protocol.controller.dynamicdatasink;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order on the wire as ControllerData, PreviousTimeStamp, Properties,
 * QueryId, TimeStamp.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotifyRequest", propOrder = {
    "controllerData",
    "previousTimeStamp",
    "properties",
    "queryId",
    "timeStamp"
})
public class NotifyRequest {

    // Every field is nillable, so each null is written as a nil element rather than left out.
    @XmlElement(name = "ControllerData", nillable = true)
    protected String controllerData;
    // Timestamps are carried as plain strings, and nothing here parses or checks their format.
    @XmlElement(name = "PreviousTimeStamp", nillable = true)
    protected String previousTimeStamp;
    // Key-value pairs are carried as a single ArrayOfKeyValuePairOfstringstring element.
    @XmlElement(name = "Properties", nillable = true)
    protected ArrayOfKeyValuePairOfstringstring properties;
    @XmlElement(name = "QueryId", nillable = true)
    protected String queryId;
    @XmlElement(name = "TimeStamp", nillable = true)
    protected String timeStamp;

    /**
     * Gets the value of the controllerData property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getControllerData() {
        return controllerData;
    }

    /**
     * Sets the value of the controllerData property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setControllerData(String value) {
        this.controllerData = value;
    }

    /**
     * Gets the value of the previousTimeStamp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPreviousTimeStamp() {
        return previousTimeStamp;
    }

    /**
     * Sets the value of the previousTimeStamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPreviousTimeStamp(String value) {
        this.previousTimeStamp = value;
    }

    /**
     * Gets the value of the properties property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfKeyValuePairOfstringstring }
     *     
     */
    public ArrayOfKeyValuePairOfstringstring getProperties() {
        // Returns the held object itself, so changes made through it show in this request.
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfKeyValuePairOfstringstring }
     *     
     */
    public void setProperties(ArrayOfKeyValuePairOfstringstring value) {
        // Stores the given reference as is.
        this.properties = value;
    }

    /**
     * Gets the value of the queryId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQueryId() {
        return queryId;
    }

    /**
     * Sets the value of the queryId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQueryId(String value) {
        this.queryId = value;
    }

    /**
     * Gets the value of the timeStamp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Sets the value of the timeStamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTimeStamp(String value) {
        this.timeStamp = value;
    }

}
