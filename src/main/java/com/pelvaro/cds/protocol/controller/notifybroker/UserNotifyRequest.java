package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UserNotifyRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UserNotifyRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="LogonComplete" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="SequenceNumber" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="SessionKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UserSid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@XmlType(name = "UserNotifyRequest", propOrder = {
    "logonComplete",
    "sequenceNumber",
    "sessionKey",
    "userSid",
    "workerId"
})
public class UserNotifyRequest {

    // Boxed so an absent flag can be held as null. Not nillable, so null leaves the element out.
    @XmlElement(name = "LogonComplete")
    protected Boolean logonComplete;
    // Null means absent; the element is then omitted, not sent as nil.
    @XmlElement(name = "SequenceNumber")
    protected Long sequenceNumber;
    // Not nillable: a null key is omitted rather than sent as nil.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;
    // Nillable: null is written as xsi:nil="true". Missing and nil both read back as null.
    @XmlElement(name = "UserSid", nillable = true)
    protected String userSid;
    // Nillable like the user SID: null goes out as an explicit nil element.
    @XmlElement(name = "WorkerId", nillable = true)
    protected String workerId;

    /**
     * Gets the value of the logonComplete property.
     * 
     */
    public boolean isLogonComplete() {
        // Absent reads as false, so a missing flag and an explicit false cannot be told apart
        // here.
        if (logonComplete == null) {
            return false;
        } else {
            return logonComplete;
        }
    }

    /**
     * Sets the value of the logonComplete property.
     * 
     */
    public void setLogonComplete(Boolean value) {
        // Passing null clears the flag, so the element is left out when marshalling.
        this.logonComplete = value;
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
        // May be null when the number was absent. Unboxing without a check throws.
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
     * Gets the value of the userSid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserSid() {
        return userSid;
    }

    /**
     * Sets the value of the userSid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserSid(String value) {
        this.userSid = value;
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
