package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SessionList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SessionList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MaximumWaitTime" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Sessions" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfstring" minOccurs="0"/>
 *         &lt;element name="SessionKeys" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfguid" minOccurs="0"/>
 *         &lt;element name="Reason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionList", propOrder = {
    "maximumWaitTime",
    "sessions",
    "sessionKeys",
    "reason"
})
public class SessionList {

    // Not nillable, so a null maximumWaitTime is left out of the XML entirely. The propOrder above
    // fixes the wire order as MaximumWaitTime, Sessions, SessionKeys, Reason to match the schema
    // sequence.
    @XmlElement(name = "MaximumWaitTime")
    protected Integer maximumWaitTime;
    // Sessions names targets by string and SessionKeys by guid. Both, either or neither may be
    // set, and each is nillable on its own.
    @XmlElement(name = "Sessions", nillable = true)
    protected ArrayOfstring sessions;
    @XmlElement(name = "SessionKeys", nillable = true)
    protected ArrayOfguid sessionKeys;
    // Nillable, so a null reason is sent as xsi:nil rather than dropped.
    @XmlElement(name = "Reason", nillable = true)
    protected String reason;

    /**
     * Gets the value of the maximumWaitTime property.
     * 
     */
    public int getMaximumWaitTime() {
        // An absent MaximumWaitTime reads as 0. Through this getter a missing value and an
        // explicit 0 cannot be told apart.
        if (maximumWaitTime == null) {
            return  0;
        } else {
            return maximumWaitTime;
        }
    }

    /**
     * Sets the value of the maximumWaitTime property.
     * 
     */
    public void setMaximumWaitTime(Integer value) {
        // Takes a boxed Integer so that null can clear the value and drop the element on output.
        this.maximumWaitTime = value;
    }

    /**
     * Gets the value of the sessions property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
     *     
     */
    public ArrayOfstring getSessions() {
        // Null when the element was absent or nil.
        return sessions;
    }

    /**
     * Sets the value of the sessions property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
     *     
     */
    public void setSessions(ArrayOfstring value) {
        this.sessions = value;
    }

    /**
     * Gets the value of the sessionKeys property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfguid }
     *     
     */
    public ArrayOfguid getSessionKeys() {
        // Null when absent or nil. Do not assume it is set because Sessions is.
        return sessionKeys;
    }

    /**
     * Sets the value of the sessionKeys property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfguid }
     *     
     */
    public void setSessionKeys(ArrayOfguid value) {
        this.sessionKeys = value;
    }

    /**
     * Gets the value of the reason property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReason() {
        return reason;
    }

    /**
     * Sets the value of the reason property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReason(String value) {
        this.reason = value;
    }

}
