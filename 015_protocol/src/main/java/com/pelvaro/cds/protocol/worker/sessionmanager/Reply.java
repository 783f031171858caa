package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Reply complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Reply">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Failed" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfstring" minOccurs="0"/>
 *         &lt;element name="FailedSessionKeys" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfguid" minOccurs="0"/>
 *         &lt;element name="FailedSessionKeysWithReason" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfKeyValueOfguidstring" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Reply", propOrder = {
    "failed",
    "failedSessionKeys",
    "failedSessionKeysWithReason"
})
public class Reply {

    // The three failure collections are independent and each may be null. They report failures by
    // name as strings, by session key as guid, and by session key with a reason text. The
    // propOrder above fixes their wire order as Failed, FailedSessionKeys,
    // FailedSessionKeysWithReason, and the schema sequence depends on it.
    @XmlElement(name = "Failed", nillable = true)
    protected ArrayOfstring failed;
    // Keys here are guids, matching SessionList.SessionKeys, while Failed carries plain strings
    // matching SessionList.Sessions.
    @XmlElement(name = "FailedSessionKeys", nillable = true)
    protected ArrayOfguid failedSessionKeys;
    // Key-value entries of guid to string, so one reason text goes with each failed key.
    @XmlElement(name = "FailedSessionKeysWithReason", nillable = true)
    protected ArrayOfKeyValueOfguidstring failedSessionKeysWithReason;

    /**
     * Gets the value of the failed property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
     *     
     */
    public ArrayOfstring getFailed() {
        // Null when the sender omitted or nilled Failed. A null here and an empty list are
        // different states.
        return failed;
    }

    /**
     * Sets the value of the failed property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
     *     
     */
    public void setFailed(ArrayOfstring value) {
        this.failed = value;
    }

    /**
     * Gets the value of the failedSessionKeys property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfguid }
     *     
     */
    public ArrayOfguid getFailedSessionKeys() {
        return failedSessionKeys;
    }

    /**
     * Sets the value of the failedSessionKeys property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfguid }
     *     
     */
    public void setFailedSessionKeys(ArrayOfguid value) {
        this.failedSessionKeys = value;
    }

    /**
     * Gets the value of the failedSessionKeysWithReason property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfKeyValueOfguidstring }
     *     
     */
    public ArrayOfKeyValueOfguidstring getFailedSessionKeysWithReason() {
        // Null when absent or nil. Callers wanting reasons must handle that apart from
        // FailedSessionKeys, which may be set without it.
        return failedSessionKeysWithReason;
    }

    /**
     * Sets the value of the failedSessionKeysWithReason property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfKeyValueOfguidstring }
     *     
     */
    public void setFailedSessionKeysWithReason(ArrayOfKeyValueOfguidstring value) {
        this.failedSessionKeysWithReason = value;
    }

}
