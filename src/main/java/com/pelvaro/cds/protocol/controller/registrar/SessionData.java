package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Fields are bound directly, and propOrder sets the wire order of all 29 elements. The first 22
 * run alphabetically and the last seven start a second run, so sorting the list would reorder the
 * output. Any new field must be added here as well. Nillable fields are written as xsi:nil when
 * null; the others are dropped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionData", propOrder = {"appState", "applications", "clientBuildNumber", "clientHardwareId", "clientIp", "clientName", "clientVersion", "connectedViaIp", "connectionState", "displayDomain", "displayHorizontalResolution", "displayUserName", "displayVerticalResolution", "encryptionLevel", "idleDuration", "isBrokered", "logonTime", "preLogoff", "protocol", "sessionKey", "sessionSharingKey", "userSid", "appStateDuration", "clientProductId", "connectionMode", "isAnonymous", "sessionToken", "tenantId", "userId"})
public class SessionData {

    // Nillable: a null state is written as a nil element.
    @XmlElement(name = "AppState", nillable = true)
    protected String appState;
    // Nillable map-style collection; null writes a nil element rather than an empty list.
    @XmlElement(name = "Applications", nillable = true)
    protected ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb applications;
    @XmlElement(name = "ClientBuildNumber", nillable = true)
    protected String clientBuildNumber;
    // Optional and not nillable; null omits the element.
    @XmlElement(name = "ClientHardwareId")
    protected Integer clientHardwareId;
    // Nillable; null writes a nil element.
    @XmlElement(name = "ClientIp", nillable = true)
    protected IPAddress clientIp;
    @XmlElement(name = "ClientName", nillable = true)
    protected String clientName;
    @XmlElement(name = "ClientVersion", nillable = true)
    protected String clientVersion;
    @XmlElement(name = "ConnectedViaIp", nillable = true)
    protected IPAddress connectedViaIp;
    @XmlElement(name = "ConnectionState", nillable = true)
    protected String connectionState;
    @XmlElement(name = "DisplayDomain", nillable = true)
    protected String displayDomain;
    // Optional; null omits it, and the getter then reports 0.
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
    // Mapped as xs:dateTime; the calendar's timezone, when set, is written as part of the value.
    @XmlElement(name = "LogonTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar logonTime;
    @XmlElement(name = "PreLogoff")
    protected Boolean preLogoff;
    @XmlElement(name = "Protocol", nillable = true)
    protected String protocol;
    // Unlike most strings here this one is not nillable, so a null key is left out instead of
    // being sent as nil.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;
    @XmlElement(name = "SessionSharingKey", nillable = true)
    protected String sessionSharingKey;
    @XmlElement(name = "UserSid", nillable = true)
    protected String userSid;
    // Written in xs:duration form, e.g. 90 minutes as PT1H30M; null omits the element.
    @XmlElement(name = "AppStateDuration")
    protected Duration appStateDuration;
    @XmlElement(name = "ClientProductId")
    protected Integer clientProductId;
    @XmlElement(name = "ConnectionMode", nillable = true)
    protected String connectionMode;
    @XmlElement(name = "IsAnonymous")
    protected Boolean isAnonymous;
    // Sent as base64; null writes a nil element.
    @XmlElement(name = "SessionToken", nillable = true)
    protected byte[] sessionToken;
    // Not nillable, so a null tenant id drops the element instead of sending nil.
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
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getClientHardwareId() {
        // Missing and 0 both give 0; pass null to the setter to omit the element.
        return clientHardwareId!=null?clientHardwareId:0;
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
        this.clientHardwareId = value;
    }

    /**
     * Gets the value of the clientIp property.
     * 
     * @return
     *     possible object is
     *     {@link IPAddress }
     *     
     */
    public IPAddress getClientIp() {
        return clientIp;
    }

    /**
     * Sets the value of the clientIp property.
     * 
     * @param value
     *     allowed object is
     *     {@link IPAddress }
     *     
     */
    public void setClientIp(IPAddress value) {
        this.clientIp = value;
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
     * Gets the value of the connectedViaIp property.
     * 
     * @return
     *     possible object is
     *     {@link IPAddress }
     *     
     */
    public IPAddress getConnectedViaIp() {
        return connectedViaIp;
    }

    /**
     * Sets the value of the connectedViaIp property.
     * 
     * @param value
     *     allowed object is
     *     {@link IPAddress }
     *     
     */
    public void setConnectedViaIp(IPAddress value) {
        this.connectedViaIp = value;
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
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getDisplayHorizontalResolution() {
        // Returns 0 when unset, so a missing width and height read as 0 by 0.
        return displayHorizontalResolution!=null?displayHorizontalResolution:0;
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
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getDisplayVerticalResolution() {
        return displayVerticalResolution!=null?displayVerticalResolution:0;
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
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getEncryptionLevel() {
        // An absent level and level 0 read the same.
        return encryptionLevel!=null?encryptionLevel:0;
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
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getIdleDuration() {
        // Absent and 0 both give 0.
        return idleDuration!=null?idleDuration:0;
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
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIsBrokered() {
        // Absent reads as false, the same as an explicit false. The getter's name does not affect
        // the XML because binding is by field.
        return isBrokered!=null?isBrokered:false;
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
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isPreLogoff() {
        // Absent and false are indistinguishable here.
        return preLogoff!=null?preLogoff:false;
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
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getClientProductId() {
        // Returns 0 when the element was not sent.
        return clientProductId!=null?clientProductId:0;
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
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIsAnonymous() {
        // Absent reads as false; set null to omit the element.
        return isAnonymous!=null?isAnonymous:false;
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
     *     an array of {@code byte}
     */
    public byte[] getSessionToken() {
        // Returns the stored array itself, not a copy.
        return sessionToken;
    }

    /**
     * Sets the value of the sessionToken property.
     * 
     * @param value
     *     allowed object is
     *     an array of {@code byte}
     */
    public void setSessionToken(byte[] value) {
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
