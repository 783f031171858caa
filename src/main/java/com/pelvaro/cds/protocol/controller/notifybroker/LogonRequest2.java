package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for LogonRequest2 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LogonRequest2">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AppState" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ClientBuildNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ClientHardwareId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ClientIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ClientName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ClientProductId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ClientVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ConnectedViaIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ConnectionMode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DisplayDomain" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DisplayHorizontalResolution" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="DisplayUserName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DisplayVerticalResolution" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="EncryptionLevel" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="IsAnonymous" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="IsBrokered" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="LogonComplete" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="Protocol" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RdsCal" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="RdsCalId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="SequenceNumber" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="SessionKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SessionToken" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="Timestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="UserSid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="WorkerId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogonRequest2", propOrder = {
    "appState",
    "clientBuildNumber",
    "clientHardwareId",
    "clientIP",
    "clientName",
    "clientProductId",
    "clientVersion",
    "connectedViaIP",
    "connectionMode",
    "displayDomain",
    "displayHorizontalResolution",
    "displayUserName",
    "displayVerticalResolution",
    "encryptionLevel",
    "isAnonymous",
    "isBrokered",
    "logonComplete",
    "protocol",
    "rdsCal",
    "rdsCalId",
    "sequenceNumber",
    "sessionKey",
    "sessionToken",
    "timestamp",
    "userSid",
    "workerId"
})
public class LogonRequest2 {

    // Field order must match propOrder, which must name all 26 fields. Every String and byte[]
    // field except SessionKey is nillable, so null is sent as an explicit nil element.
    @XmlElement(name = "AppState", nillable = true)
    protected String appState;
    @XmlElement(name = "ClientBuildNumber", nillable = true)
    protected String clientBuildNumber;
    // Wrapper types let an unset value be left out of the XML, because these numeric elements are
    // not nillable and null omits them.
    @XmlElement(name = "ClientHardwareId")
    protected Integer clientHardwareId;
    @XmlElement(name = "ClientIP", nillable = true)
    protected String clientIP;
    @XmlElement(name = "ClientName", nillable = true)
    protected String clientName;
    // As with ClientHardwareId, the getter turns an absent value into 0.
    @XmlElement(name = "ClientProductId")
    protected Integer clientProductId;
    @XmlElement(name = "ClientVersion", nillable = true)
    protected String clientVersion;
    @XmlElement(name = "ConnectedViaIP", nillable = true)
    protected String connectedViaIP;
    @XmlElement(name = "ConnectionMode", nillable = true)
    protected String connectionMode;
    @XmlElement(name = "DisplayDomain", nillable = true)
    protected String displayDomain;
    @XmlElement(name = "DisplayHorizontalResolution")
    protected Integer displayHorizontalResolution;
    @XmlElement(name = "DisplayUserName", nillable = true)
    protected String displayUserName;
    @XmlElement(name = "DisplayVerticalResolution")
    protected Integer displayVerticalResolution;
    @XmlElement(name = "EncryptionLevel")
    protected Integer encryptionLevel;
    // The Boolean fields follow the same rule: null omits the element, and the getter reports
    // false.
    @XmlElement(name = "IsAnonymous")
    protected Boolean isAnonymous;
    @XmlElement(name = "IsBrokered")
    protected Boolean isBrokered;
    @XmlElement(name = "LogonComplete")
    protected Boolean logonComplete;
    @XmlElement(name = "Protocol", nillable = true)
    protected String protocol;
    // base64Binary content. The array is stored and returned by reference in both directions.
    @XmlElement(name = "RdsCal", nillable = true)
    protected byte[] rdsCal;
    @XmlElement(name = "RdsCalId")
    protected Integer rdsCalId;
    // Only numeric field whose getter returns the wrapper, so a missing SequenceNumber stays
    // visible as null.
    @XmlElement(name = "SequenceNumber")
    protected Long sequenceNumber;
    // Unlike the neighbouring strings, SessionKey is not nillable. A null key is therefore omitted
    // instead of being sent as nil.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;
    @XmlElement(name = "SessionToken", nillable = true)
    protected byte[] sessionToken;
    // Marshalled as xs:dateTime. If the calendar has no timezone set, the value is written without
    // an offset.
    @XmlElement(name = "Timestamp")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    @XmlElement(name = "UserSid", nillable = true)
    protected String userSid;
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
     * Gets the value of the clientBuildNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientBuildNumber() {
        return clientBuildNumber;
    }

    /**
     * Sets the value of the clientBuildNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientBuildNumber(String value) {
        this.clientBuildNumber = value;
    }

    /**
     * Gets the value of the clientHardwareId property.
     * 
     */
    public int getClientHardwareId() {
        // Absent and explicit 0 both come back as 0, so this getter cannot tell whether
        // ClientHardwareId was sent.
        if (clientHardwareId == null) {
            return  0;
        } else {
            return clientHardwareId;
        }
    }

    /**
     * Sets the value of the clientHardwareId property.
     * 
     */
    public void setClientHardwareId(Integer value) {
        // Accepts null, which clears the value so the element is omitted on the next marshal.
        this.clientHardwareId = value;
    }

    /**
     * Gets the value of the clientIP property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientIP() {
        return clientIP;
    }

    /**
     * Sets the value of the clientIP property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientIP(String value) {
        this.clientIP = value;
    }

    /**
     * Gets the value of the clientName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * Sets the value of the clientName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientName(String value) {
        this.clientName = value;
    }

    /**
     * Gets the value of the clientProductId property.
     * 
     */
    public int getClientProductId() {
        // Missing ClientProductId reads as 0, the same as a real 0.
        if (clientProductId == null) {
            return  0;
        } else {
            return clientProductId;
        }
    }

    /**
     * Sets the value of the clientProductId property.
     * 
     */
    public void setClientProductId(Integer value) {
        this.clientProductId = value;
    }

    /**
     * Gets the value of the clientVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * Sets the value of the clientVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientVersion(String value) {
        this.clientVersion = value;
    }

    /**
     * Gets the value of the connectedViaIP property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConnectedViaIP() {
        return connectedViaIP;
    }

    /**
     * Sets the value of the connectedViaIP property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConnectedViaIP(String value) {
        this.connectedViaIP = value;
    }

    /**
     * Gets the value of the connectionMode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConnectionMode() {
        return connectionMode;
    }

    /**
     * Sets the value of the connectionMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConnectionMode(String value) {
        this.connectionMode = value;
    }

    /**
     * Gets the value of the displayDomain property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayDomain() {
        return displayDomain;
    }

    /**
     * Sets the value of the displayDomain property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayDomain(String value) {
        this.displayDomain = value;
    }

    /**
     * Gets the value of the displayHorizontalResolution property.
     * 
     */
    public int getDisplayHorizontalResolution() {
        // Null reads as 0. For example, if only DisplayVerticalResolution was sent as 1080, the
        // pair reads as 0 by 1080.
        if (displayHorizontalResolution == null) {
            return  0;
        } else {
            return displayHorizontalResolution;
        }
    }

    /**
     * Sets the value of the displayHorizontalResolution property.
     * 
     */
    public void setDisplayHorizontalResolution(Integer value) {
        this.displayHorizontalResolution = value;
    }

    /**
     * Gets the value of the displayUserName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayUserName() {
        return displayUserName;
    }

    /**
     * Sets the value of the displayUserName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayUserName(String value) {
        this.displayUserName = value;
    }

    /**
     * Gets the value of the displayVerticalResolution property.
     * 
     */
    public int getDisplayVerticalResolution() {
        // Same null-to-0 rule as the horizontal resolution.
        if (displayVerticalResolution == null) {
            return  0;
        } else {
            return displayVerticalResolution;
        }
    }

    /**
     * Sets the value of the displayVerticalResolution property.
     * 
     */
    public void setDisplayVerticalResolution(Integer value) {
        this.displayVerticalResolution = value;
    }

    /**
     * Gets the value of the encryptionLevel property.
     * 
     */
    public int getEncryptionLevel() {
        // A missing EncryptionLevel reads as 0, which callers cannot distinguish from a sent level
        // of 0.
        if (encryptionLevel == null) {
            return  0;
        } else {
            return encryptionLevel;
        }
    }

    /**
     * Sets the value of the encryptionLevel property.
     * 
     */
    public void setEncryptionLevel(Integer value) {
        this.encryptionLevel = value;
    }

    /**
     * Gets the value of the isAnonymous property.
     * 
     */
    public boolean isIsAnonymous() {
        // Getter name applies the boolean "is" prefix to a field already called isAnonymous. Null
        // reads as false.
        if (isAnonymous == null) {
            return false;
        } else {
            return isAnonymous;
        }
    }

    /**
     * Sets the value of the isAnonymous property.
     * 
     */
    public void setIsAnonymous(Boolean value) {
        this.isAnonymous = value;
    }

    /**
     * Gets the value of the isBrokered property.
     * 
     */
    public boolean isIsBrokered() {
        // Missing IsBrokered reads as false, the same as an explicit false.
        if (isBrokered == null) {
            return false;
        } else {
            return isBrokered;
        }
    }

    /**
     * Sets the value of the isBrokered property.
     * 
     */
    public void setIsBrokered(Boolean value) {
        this.isBrokered = value;
    }

    /**
     * Gets the value of the logonComplete property.
     * 
     */
    public boolean isLogonComplete() {
        // Missing LogonComplete reads as false.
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
        this.logonComplete = value;
    }

    /**
     * Gets the value of the protocol property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Sets the value of the protocol property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProtocol(String value) {
        this.protocol = value;
    }

    /**
     * Gets the value of the rdsCal property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getRdsCal() {
        // Returns the stored array itself, so modifying its bytes modifies this request.
        return rdsCal;
    }

    /**
     * Sets the value of the rdsCal property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setRdsCal(byte[] value) {
        // The array is kept, not copied. Later changes by the caller appear when the request is
        // marshalled.
        this.rdsCal = value;
    }

    /**
     * Gets the value of the rdsCalId property.
     * 
     */
    public int getRdsCalId() {
        // Missing RdsCalId reads as 0.
        if (rdsCalId == null) {
            return  0;
        } else {
            return rdsCalId;
        }
    }

    /**
     * Sets the value of the rdsCalId property.
     * 
     */
    public void setRdsCalId(Integer value) {
        this.rdsCalId = value;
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
        // Returns null when no SequenceNumber was received, unlike the int getters, which
        // substitute 0.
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
        // Null omits SequenceNumber from the message.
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
        // May be null when SessionKey was absent, since it is not sent as nil.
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
     * Gets the value of the sessionToken property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getSessionToken() {
        // Same reference semantics as getRdsCal.
        return sessionToken;
    }

    /**
     * Sets the value of the sessionToken property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setSessionToken(byte[] value) {
        // Stored by reference. A null array is sent as a nil SessionToken element.
        this.sessionToken = value;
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
        // Returns the stored calendar object, not a copy.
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
        // Null omits Timestamp, because the element is not nillable.
        this.timestamp = value;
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
