package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for QueryAllSessionsReply complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="QueryAllSessionsReply">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="QueryResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RdsCals" type="{http://schemas.pelvaro.com/CBP}ArrayOfKeyValueOfintbase64Binary" minOccurs="0"/>
 *         &lt;element name="SequenceNumber" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="SessionData" type="{http://schemas.pelvaro.com/CBP}ArrayOfSessionData" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryAllSessionsReply", propOrder = {
    "queryResult",
    "rdsCals",
    "sequenceNumber",
    "sessionData"
})
public class QueryAllSessionsReply {

    // Nillable strings and arrays are written as xsi:nil elements when null, not left out.
    @XmlElement(name = "QueryResult", nillable = true)
    protected String queryResult;
    @XmlElement(name = "RdsCals", nillable = true)
    protected ArrayOfKeyValueOfintbase64Binary rdsCals;
    // Not nillable, so a null sequence number drops the element. Unlike the Integer fields
    // elsewhere, the getter hands back the Long itself, so null reaches the caller.
    @XmlElement(name = "SequenceNumber")
    protected Long sequenceNumber;
    @XmlElement(name = "SessionData", nillable = true)
    protected ArrayOfSessionData sessionData;

    /**
     * Gets the value of the queryResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQueryResult() {
        return queryResult;
    }

    /**
     * Sets the value of the queryResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQueryResult(String value) {
        this.queryResult = value;
    }

    /**
     * Gets the value of the rdsCals property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfKeyValueOfintbase64Binary }
     *     
     */
    public ArrayOfKeyValueOfintbase64Binary getRdsCals() {
        return rdsCals;
    }

    /**
     * Sets the value of the rdsCals property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfKeyValueOfintbase64Binary }
     *     
     */
    public void setRdsCals(ArrayOfKeyValueOfintbase64Binary value) {
        this.rdsCals = value;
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
        // This may return null. Unboxing it to long without a check throws NullPointerException.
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
        // Null clears the value and omits SequenceNumber from the output.
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the sessionData property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfSessionData }
     *     
     */
    public ArrayOfSessionData getSessionData() {
        return sessionData;
    }

    /**
     * Sets the value of the sessionData property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfSessionData }
     *     
     */
    public void setSessionData(ArrayOfSessionData value) {
        this.sessionData = value;
    }

}
