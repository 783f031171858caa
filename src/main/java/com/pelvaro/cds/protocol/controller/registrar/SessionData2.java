package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for SessionData2 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SessionData2"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AppState" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Applications" type="ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb" minOccurs="0"/&gt;
 *         &lt;element name="ClientBuildNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ClientHardwareId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="ClientIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ClientName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ClientVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ConnectedViaIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ConnectionState" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="DisplayDomain" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="DisplayHorizontalResolution" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="DisplayUserName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="DisplayVerticalResolution" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="EncryptionLevel" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="IdleDuration" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="IsBrokered" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="LogonTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="PreLogoff" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="Protocol" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="SessionKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="SessionSharingKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="UserSid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="AppStateDuration" type="{http://www.w3.org/2001/XMLSchema}duration" minOccurs="0"/&gt;
 *         &lt;element name="ClientProductId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="ConnectionMode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="IsAnonymous" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="SessionToken" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/&gt;
 *         &lt;element name="TenantId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="UserId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionData2", propOrder = {
    "appState",
    "applications",
    "clientBuildNumber",
    "clientHardwareId",
    "clientIP",
    "clientName",
    "clientVersion",
    "connectedViaIP",
    "connectionState",
    "displayDomain",
    "displayHorizontalResolution",
    "displayUserName",
    "displayVerticalResolution",
    "encryptionLevel",
    "idleDuration",
    "isBrokered",
    "logonTime",
    "preLogoff",
    "protocol",
    "sessionKey",
    "sessionSharingKey",
    "userSid",
    "appStateDuration",
    "clientProductId",
    "connectionMode",
    "isAnonymous",
    "sessionToken",
    "tenantId",
    "userId"
})
public class SessionData2 {

    // JAXB reads and writes these fields directly because access is set to FIELD, so the getters
    // below are not used when marshalling, and their null defaults never reach the XML. With
    // nillable set, a null field is written as an empty element marked xsi:nil rather than left
    // out.
    @XmlElement(name = "AppState", nillable = true)
    protected String appState;
    // Holds the application map in the schema's key/value array type. A null value is sent as a
    // nil element, not an empty map.
    @XmlElement(name = "Applications", nillable = true)
    protected ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb applications;
    @XmlElement(name = "ClientBuildNumber", nillable = true)
    protected String clientBuildNumber;
    // Unlike most string fields, this one is not nillable. A null value leaves the element out
    // entirely, which the schema allows through minOccurs of zero.
    @XmlElement(name = "ClientHardwareId")
    protected Integer clientHardwareId;
    @XmlElement(name = "ClientIP", nillable = true)
    protected String clientIP;
    @XmlElement(name = "ClientName", nillable = true)
    protected String clientName;
    @XmlElement(name = "ClientVersion", nillable = true)
    protected String clientVersion;
    @XmlElement(name = "ConnectedViaIP", nillable = true)
    protected String connectedViaIP;
    @XmlElement(name = "ConnectionState", nillable = true)
    protected String connectionState;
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
    @XmlElement(name = "IdleDuration")
    protected Integer idleDuration;
    @XmlElement(name = "IsBrokered")
    protected Boolean isBrokered;
    // Bound to xs:dateTime. XMLGregorianCalendar keeps the timezone, or its absence, as it was
    // received.
    @XmlElement(name = "LogonTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar logonTime;
    @XmlElement(name = "PreLogoff")
    protected Boolean preLogoff;
    @XmlElement(name = "Protocol", nillable = true)
    protected String protocol;
    // SessionKey and TenantId are the only strings here without nillable. When null, they are
    // omitted instead of being sent as nil.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;
    @XmlElement(name = "SessionSharingKey", nillable = true)
    protected String sessionSharingKey;
    @XmlElement(name = "UserSid", nillable = true)
    protected String userSid;
    // AppStateDuration and the fields after it come after UserSid rather than in alphabetical
    // order. JAXB writes elements in propOrder order, so the field list, propOrder and the schema
    // sequence must keep the same order.
    @XmlElement(name = "AppStateDuration")
    protected Duration appStateDuration;
    @XmlElement(name = "ClientProductId")
    protected Integer clientProductId;
    @XmlElement(name = "ConnectionMode", nillable = true)
    protected String connectionMode;
    @XmlElement(name = "IsAnonymous")
    protected Boolean isAnonymous;
    // Sent as base64Binary. The Java side holds raw bytes, and JAXB does the encoding and
    // decoding.
    @XmlElement(name = "SessionToken", nillable = true)
    protected byte[] sessionToken;
    @XmlElement(name = "TenantId")
    protected String tenantId;
    @XmlElement(name = "UserId", nillable = true)
    protected String userId;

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
        // A missing hardware id reads as 0, so this getter cannot tell an absent value from an
        // explicit 0. Every Integer getter in this class follows the same null-to-0 rule.
        return ((clientHardwareId == null)?0:clientHardwareId);
    }

    /**
     * Sets the value of the clientHardwareId property.
     * 
     */
    public void setClientHardwareId(Integer value) {
        // Takes a boxed Integer, unlike the int getter, so passing null removes the element from
        // the next marshal.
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
     * Gets the value of the connectionState property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConnectionState() {
        return connectionState;
    }

    /**
     * Sets the value of the connectionState property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConnectionState(String value) {
        this.connectionState = value;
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
        // An unset resolution reads as 0, not as a real width. Check for 0 before using it in any
        // calculation.
        return ((displayHorizontalResolution == null)?0:displayHorizontalResolution);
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
        return ((displayVerticalResolution == null)?0:displayVerticalResolution);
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
        return ((encryptionLevel == null)?0:encryptionLevel);
    }

    /**
     * Sets the value of the encryptionLevel property.
     * 
     */
    public void setEncryptionLevel(Integer value) {
        this.encryptionLevel = value;
    }

    /**
     * Gets the value of the idleDuration property.
     * 
     */
    public int getIdleDuration() {
        // An absent idle duration reads as 0, the same as a session that has had no idle time.
        return ((idleDuration == null)?0:idleDuration);
    }

    /**
     * Sets the value of the idleDuration property.
     * 
     */
    public void setIdleDuration(Integer value) {
        this.idleDuration = value;
    }

    /**
     * Gets the value of the isBrokered property.
     * 
     */
    public boolean isIsBrokered() {
        // A null value reads as false, so an unset flag and an explicit false look the same to
        // callers.
        return ((isBrokered == null)?false:isBrokered);
    }

    /**
     * Sets the value of the isBrokered property.
     * 
     */
    public void setIsBrokered(Boolean value) {
        this.isBrokered = value;
    }

    /**
     * Gets the value of the logonTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getLogonTime() {
        // Returns the stored calendar object itself. XMLGregorianCalendar is mutable, so changes a
        // caller makes to it alter this message.
        return logonTime;
    }

    /**
     * Sets the value of the logonTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setLogonTime(XMLGregorianCalendar value) {
        this.logonTime = value;
    }

    /**
     * Gets the value of the preLogoff property.
     * 
     */
    public boolean isPreLogoff() {
        return ((preLogoff == null)?false:preLogoff);
    }

    /**
     * Sets the value of the preLogoff property.
     * 
     */
    public void setPreLogoff(Boolean value) {
        this.preLogoff = value;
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
     * Gets the value of the sessionSharingKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSessionSharingKey() {
        return sessionSharingKey;
    }

    /**
     * Sets the value of the sessionSharingKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSessionSharingKey(String value) {
        this.sessionSharingKey = value;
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
     * Gets the value of the appStateDuration property.
     * 
     * @return
     *     possible object is
     *     {@link Duration }
     *     
     */
    public Duration getAppStateDuration() {
        return appStateDuration;
    }

    /**
     * Sets the value of the appStateDuration property.
     * 
     * @param value
     *     allowed object is
     *     {@link Duration }
     *     
     */
    public void setAppStateDuration(Duration value) {
        this.appStateDuration = value;
    }

    /**
     * Gets the value of the clientProductId property.
     * 
     */
    public int getClientProductId() {
        // An absent product id reads as 0, like the other Integer getters.
        return ((clientProductId == null)?0:clientProductId);
    }

    /**
     * Sets the value of the clientProductId property.
     * 
     */
    public void setClientProductId(Integer value) {
        this.clientProductId = value;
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
     * Gets the value of the isAnonymous property.
     * 
     */
    public boolean isIsAnonymous() {
        // A null value reads as false, so an unset anonymity flag cannot be told apart from an
        // explicit false.
        return ((isAnonymous == null)?false:isAnonymous);
    }

    /**
     * Sets the value of the isAnonymous property.
     * 
     */
    public void setIsAnonymous(Boolean value) {
        this.isAnonymous = value;
    }

    /**
     * Gets the value of the sessionToken property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getSessionToken() {
        // Returns the stored array, not a copy. Writing into it changes the token this object will
        // marshal.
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
        // Keeps a reference to the caller's array, so later edits to that array show up here.
        this.sessionToken = value;
    }

    /**
     * Gets the value of the tenantId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTenantId() {
        return tenantId;
    }

    /**
     * Sets the value of the tenantId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTenantId(String value) {
        this.tenantId = value;
    }

    /**
     * Gets the value of the userId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserId(String value) {
        this.userId = value;
    }

}
