package com.pelvaro.cds.protocol.worker.queryagent;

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
public class SessionData {

    // Access is FIELD, so JAXB binds every field here as one XML element and ignores the getters
    // and setters. Each field name must also appear in propOrder; a field missing from that list,
    // or a listed name with no field, makes JAXB reject the class when the context is built.
    // Elements are written in propOrder sequence, which is alphabetical up to userSid and then
    // alphabetical again from appStateDuration, so sorting the whole list would change the element
    // order. nillable = true writes a null as an element with xsi:nil="true" instead of leaving it
    // out, and a nil element reads back as null.
    @XmlElement(name = "AppState", nillable = true)
    protected String appState;
    // A null here goes out as a nil Applications element, which is not the same on the wire as an
    // element that is present with no entries.
    @XmlElement(name = "Applications", nillable = true)
    protected ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb applications;
    @XmlElement(name = "ClientBuildNumber", nillable = true)
    protected String clientBuildNumber;
    // Without nillable, a null Integer leaves the ClientHardwareId element out entirely. The
    // wrapper type keeps "absent" apart from 0 in the field, even though the getter merges the
    // two.
    @XmlElement(name = "ClientHardwareId")
    protected Integer clientHardwareId;
    // The client address is an IPAddress under the element name ClientIp here, while SessionData2
    // uses a String under ClientIP. The two classes therefore cannot read each other's XML for
    // this element or ConnectedViaIp.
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
    // The two resolution fields are independent, and either may be absent while the other is set.
    // For example, with horizontal 1920 set and vertical unset, getDisplayVerticalResolution()
    // returns 0.
    @XmlElement(name = "DisplayHorizontalResolution")
    protected Integer displayHorizontalResolution;
    @XmlElement(name = "DisplayUserName", nillable = true)
    protected String displayUserName;
    @XmlElement(name = "DisplayVerticalResolution")
    protected Integer displayVerticalResolution;
    @XmlElement(name = "EncryptionLevel")
    protected Integer encryptionLevel;
    // This is a plain int. It is not related in this class to AppStateDuration, which is an
    // xs:duration; nothing here converts one into the other.
    @XmlElement(name = "IdleDuration")
    protected Integer idleDuration;
    @XmlElement(name = "IsBrokered")
    protected Boolean isBrokered;
    // Bound as xs:dateTime. The time zone appears in the output only if the calendar carries one,
    // so an unzoned value is sent without an offset.
    @XmlElement(name = "LogonTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar logonTime;
    @XmlElement(name = "PreLogoff")
    protected Boolean preLogoff;
    @XmlElement(name = "Protocol", nillable = true)
    protected String protocol;
    // Not nillable: a null SessionKey is left out rather than sent as nil. TenantId behaves the
    // same way.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;
    @XmlElement(name = "SessionSharingKey", nillable = true)
    protected String sessionSharingKey;
    @XmlElement(name = "UserSid", nillable = true)
    protected String userSid;
    // Bound as xs:duration. A value of one hour thirty minutes is written PT1H30M.
    @XmlElement(name = "AppStateDuration")
    protected Duration appStateDuration;
    @XmlElement(name = "ClientProductId")
    protected Integer clientProductId;
    @XmlElement(name = "ConnectionMode", nillable = true)
    protected String connectionMode;
    @XmlElement(name = "IsAnonymous")
    protected Boolean isAnonymous;
    // byte[] is bound as xs:base64Binary, so every 3 bytes become 4 characters on the wire. For
    // example, a 6-byte token is sent as 8 characters, and null is sent as nil.
    @XmlElement(name = "SessionToken", nillable = true)
    protected byte[] sessionToken;
    // Not nillable, like SessionKey, so a null TenantId drops the element from the output.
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
        // Returns 0 both when the element was absent and when it carried 0. Code in this package
        // or in a subclass can read the protected field directly if that difference matters.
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
        // Passing null removes the element from the next marshalled output, and the getter then
        // reports 0.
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
     *     the value, or 0 if unset
     *     
     */
    public int getDisplayHorizontalResolution() {
        // Returns 0 when unset, so a 0 result does not prove a resolution was reported.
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
        // An absent EncryptionLevel and an explicit 0 both come back as 0.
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
        // The "is" getter prefix is applied to a property that is already named isBrokered.
        // Returns false when the element was absent.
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
        // Absent and explicit false are indistinguishable through this getter.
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
        // Returns false when IsAnonymous was absent, the same as an explicit false.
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
        // Returns the stored array itself, not a copy. Changing its bytes changes what is
        // marshalled next.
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
        // Keeps the caller's array by reference, so later writes by the caller show up in this
        // object.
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
