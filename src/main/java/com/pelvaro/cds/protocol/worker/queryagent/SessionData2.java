package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for SessionData2 complex type.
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

    // Same element set and order as SessionData, with propOrder alphabetical up to userSid and
    // then alphabetical again from appStateDuration. Because access is FIELD, every field listed
    // in propOrder must exist under exactly that name, and the reverse also holds, or JAXB rejects
    // the class. nillable = true sends null as an xsi:nil element, while elements without it are
    // omitted when null.
    @XmlElement(name = "AppState", nillable = true)
    protected String appState;
    // Null is sent as a nil Applications element, which differs from an element that is present
    // with no entries.
    @XmlElement(name = "Applications", nillable = true)
    protected ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb applications;
    @XmlElement(name = "ClientBuildNumber", nillable = true)
    protected String clientBuildNumber;
    // Integer rather than int, so the field can record that the element was missing. The getter
    // still reports 0 in that case.
    @XmlElement(name = "ClientHardwareId")
    protected Integer clientHardwareId;
    // A plain String under the element name ClientIP, with a capital IP. SessionData instead uses
    // an IPAddress under ClientIp, so values do not map between the two classes without
    // conversion.
    @XmlElement(name = "ClientIP", nillable = true)
    protected String clientIP;
    @XmlElement(name = "ClientName", nillable = true)
    protected String clientName;
    @XmlElement(name = "ClientVersion", nillable = true)
    protected String clientVersion;
    // Same difference as ClientIP: a String here, under the element name ConnectedViaIP.
    @XmlElement(name = "ConnectedViaIP", nillable = true)
    protected String connectedViaIP;
    @XmlElement(name = "ConnectionState", nillable = true)
    protected String connectionState;
    @XmlElement(name = "DisplayDomain", nillable = true)
    protected String displayDomain;
    // Horizontal and vertical resolution are set independently. For example, only horizontal 1280
    // present means getDisplayVerticalResolution() returns 0.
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
    // Written in xs:dateTime lexical form, with a zone offset only when the calendar holds one.
    @XmlElement(name = "LogonTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar logonTime;
    @XmlElement(name = "PreLogoff")
    protected Boolean preLogoff;
    @XmlElement(name = "Protocol", nillable = true)
    protected String protocol;
    // Not nillable, so a null SessionKey is omitted instead of being sent as nil. The same applies
    // to TenantId.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;
    @XmlElement(name = "SessionSharingKey", nillable = true)
    protected String sessionSharingKey;
    @XmlElement(name = "UserSid", nillable = true)
    protected String userSid;
    // xs:duration binding; ninety seconds is written PT1M30S.
    @XmlElement(name = "AppStateDuration")
    protected Duration appStateDuration;
    @XmlElement(name = "ClientProductId")
    protected Integer clientProductId;
    @XmlElement(name = "ConnectionMode", nillable = true)
    protected String connectionMode;
    @XmlElement(name = "IsAnonymous")
    protected Boolean isAnonymous;
    // xs:base64Binary, so 3 bytes become 4 characters. For example, 9 bytes are sent as 12
    // characters, and null is sent as nil.
    @XmlElement(name = "SessionToken", nillable = true)
    protected byte[] sessionToken;
    // Null omits the TenantId element because it is not nillable.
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
     * @return
     *     the value, or 0 if unset
     *     
     */
    public int getClientHardwareId() {
        // Absent and 0 both return 0. Code in this package or a subclass can read the protected
        // field to tell them apart.
        return (clientHardwareId!= null)?clientHardwareId:0;
    }

    /**
     * Sets the value of the clientHardwareId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setClientHardwareId(Integer value) {
        // null clears the value, so the next marshal drops the element.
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
        // Returns the text exactly as received. This class does not parse or validate it as an
        // address.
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
     * @return
     *     the value, or 0 if unset
     *     
     */
    public int getDisplayHorizontalResolution() {
        return (displayHorizontalResolution!= null)?displayHorizontalResolution:0;
    }

    /**
     * Sets the value of the displayHorizontalResolution property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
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
     * @return
     *     the value, or 0 if unset
     *     
     */
    public int getDisplayVerticalResolution() {
        return (displayVerticalResolution!= null)?displayVerticalResolution:0;
    }

    /**
     * Sets the value of the displayVerticalResolution property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDisplayVerticalResolution(Integer value) {
        this.displayVerticalResolution = value;
    }

    /**
     * Gets the value of the encryptionLevel property.
     * 
     * @return
     *     the value, or 0 if unset
     *     
     */
    public int getEncryptionLevel() {
        // Returns 0 for an absent element as well as for an explicit level 0.
        return (encryptionLevel!= null)?encryptionLevel:0;
    }

    /**
     * Sets the value of the encryptionLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setEncryptionLevel(Integer value) {
        this.encryptionLevel = value;
    }

    /**
     * Gets the value of the idleDuration property.
     * 
     * @return
     *     the value, or 0 if unset
     *     
     */
    public int getIdleDuration() {
        return (idleDuration!= null)?idleDuration:0;
    }

    /**
     * Sets the value of the idleDuration property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIdleDuration(Integer value) {
        this.idleDuration = value;
    }

    /**
     * Gets the value of the isBrokered property.
     * 
     * @return
     *     the value, or false if unset
     *     
     */
    public boolean isIsBrokered() {
        // The "is" prefix is applied to a property that is already named isBrokered. Returns false
        // when unset.
        return (isBrokered!= null)?isBrokered:false;
    }

    /**
     * Sets the value of the isBrokered property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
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
     * @return
     *     the value, or false if unset
     *     
     */
    public boolean isPreLogoff() {
        // false for both an absent element and an explicit false.
        return (preLogoff!= null)?preLogoff:false;
    }

    /**
     * Sets the value of the preLogoff property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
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
     * @return
     *     the value, or 0 if unset
     *     
     */
    public int getClientProductId() {
        return (clientProductId!= null)?clientProductId:0;
    }

    /**
     * Sets the value of the clientProductId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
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
     * @return
     *     the value, or false if unset
     *     
     */
    public boolean isIsAnonymous() {
        // Absent IsAnonymous reads as false.
        return (isAnonymous!= null)?isAnonymous:false;
    }

    /**
     * Sets the value of the isAnonymous property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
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
        // Returns the stored array, not a copy, so edits to it change the next marshalled output.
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
        // Stores the caller's array by reference, so later changes by the caller are visible here.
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
