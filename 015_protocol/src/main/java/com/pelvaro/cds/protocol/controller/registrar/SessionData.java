package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for SessionData complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionData", propOrder = {
    "appState",
    "applications",
    "clientBuildNumber",
    "clientHardwareId",
    "clientIp",
    "clientName",
    "clientVersion",
    "connectedViaIp",
    "connectionState",
    "displayDomain",
    "displayHorizontalResolution",
    "displayUserName",
    "displayVerticalResolution",
    "encryptionLevel",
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
public class SessionData {

    // Fields are bound directly (FIELD access), so accessor code has no effect on the XML.
    // propOrder runs alphabetically through userSid, then starts a second alphabetical run at
    // appStateDuration. New fields must be added to that list in their wire position, or JAXB
    // rejects the class.
    @XmlElement(name = "AppState", nillable = true)
    protected String appState;
    @XmlElement(name = "Applications", nillable = true)
    protected ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb applications;
    @XmlElement(name = "ClientBuildNumber", nillable = true)
    protected String clientBuildNumber;
    // Not nillable: a null Integer omits the element, and the int getter below turns absence into
    // 0.
    @XmlElement(name = "ClientHardwareId")
    protected Integer clientHardwareId;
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
    @XmlElement(name = "DisplayHorizontalResolution")
    protected Integer displayHorizontalResolution;
    @XmlElement(name = "DisplayUserName", nillable = true)
    protected String displayUserName;
    @XmlElement(name = "DisplayVerticalResolution")
    protected Integer displayVerticalResolution;
    @XmlElement(name = "EncryptionLevel")
    protected Integer encryptionLevel;
    @XmlElement(name = "IsBrokered")
    protected Boolean isBrokered;
    // Always marshalled as xs:dateTime. Because it is not nillable, null leaves the element out.
    @XmlElement(name = "LogonTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar logonTime;
    @XmlElement(name = "PreLogoff")
    protected Boolean preLogoff;
    @XmlElement(name = "Protocol", nillable = true)
    protected String protocol;
    // Not nillable, unlike SessionSharingKey: a null SessionKey is omitted rather than written as
    // nil.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;
    @XmlElement(name = "SessionSharingKey", nillable = true)
    protected String sessionSharingKey;
    @XmlElement(name = "UserSid", nillable = true)
    protected String userSid;
    // A javax.xml.datatype.Duration is carried as xs:duration text. It is not nillable, so null
    // omits the element.
    @XmlElement(name = "AppStateDuration")
    protected Duration appStateDuration;
    @XmlElement(name = "ClientProductId")
    protected Integer clientProductId;
    @XmlElement(name = "ConnectionMode", nillable = true)
    protected String connectionMode;
    @XmlElement(name = "IsAnonymous")
    protected Boolean isAnonymous;
    // Nillable byte[] carried as base64 text. The setter stores the caller's array without copying
    // it.
    @XmlElement(name = "SessionToken", nillable = true)
    protected byte[] sessionToken;
    // Not nillable, unlike UserId: a null TenantId is omitted from the output.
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
        // An absent ClientHardwareId reads as 0.
        return (clientHardwareId != null? clientHardwareId: 0);
    }

    /**
     * Sets the value of the clientHardwareId property.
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
     */
    public int getDisplayHorizontalResolution() {
        // An absent width reads as 0. No range check is made here, so any int, including a
        // negative one, is kept as sent.
        return (displayHorizontalResolution != null? displayHorizontalResolution: 0);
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
        // An absent height reads as 0. No range check is made here.
        return (displayVerticalResolution != null? displayVerticalResolution: 0);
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
        // An absent EncryptionLevel reads as 0, the same as an explicit level of zero.
        return (encryptionLevel != null? encryptionLevel: 0);
    }

    /**
     * Sets the value of the encryptionLevel property.
     * 
     */
    public void setEncryptionLevel(Integer value) {
        this.encryptionLevel = value;
    }

    /**
     * Gets the value of the isBrokered property.
     * 
     */
    public boolean isIsBrokered() {
        // The doubled "is" follows from the property name isBrokered. The XML element name comes
        // from the field annotation, not from this method name. An absent element reads as false.
        return (isBrokered != null? isBrokered: false);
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
        // An absent PreLogoff reads as false.
        return (preLogoff != null? preLogoff: false);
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
        // An absent ClientProductId reads as 0.
        return (clientProductId != null? clientProductId: 0);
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
        // An absent IsAnonymous reads as false, so a missing flag is treated the same as a
        // non-anonymous session.
        return (isAnonymous != null? isAnonymous: false);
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
        // Returns the stored token array itself, not a copy.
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
