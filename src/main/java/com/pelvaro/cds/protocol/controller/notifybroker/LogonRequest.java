package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Fields are bound directly (FIELD access). The marshaller reads and writes the fields and never
 * calls these getters or setters, so the 0 and false defaults below only affect Java callers.
 * propOrder sets the element order on the wire and must name every bound field exactly once. If a
 * field is renamed or added without updating this list, JAXB rejects the class when the context is
 * built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogonRequest", propOrder = {
    "appState",
    "clientBuildNumber",
    "clientHardwareId",
    "clientIp",
    "clientName",
    "clientProductId",
    "clientVersion",
    "connectedViaIp",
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
public class LogonRequest {

    // A nillable field with a null value is written as an empty element marked xsi:nil="true". A
    // non-nillable field such as ClientHardwareId is left out of the message entirely when null.
    @XmlElement(name = "AppState", nillable = true)
    protected String appState;
    @XmlElement(name = "ClientBuildNumber", nillable = true)
    protected String clientBuildNumber;
    // Numeric and boolean fields use wrapper types so that an unset value can be omitted rather
    // than sent as 0 or false.
    @XmlElement(name = "ClientHardwareId")
    protected Integer clientHardwareId;
    @XmlElement(name = "ClientIp", nillable = true)
    protected IPAddress clientIp;
    @XmlElement(name = "ClientName", nillable = true)
    protected String clientName;
    @XmlElement(name = "ClientProductId")
    protected Integer clientProductId;
    @XmlElement(name = "ClientVersion", nillable = true)
    protected String clientVersion;
    @XmlElement(name = "ConnectedViaIp", nillable = true)
    protected IPAddress connectedViaIp;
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
    @XmlElement(name = "IsAnonymous")
    protected Boolean isAnonymous;
    @XmlElement(name = "IsBrokered")
    protected Boolean isBrokered;
    @XmlElement(name = "LogonComplete")
    protected Boolean logonComplete;
    @XmlElement(name = "Protocol", nillable = true)
    protected String protocol;
    // byte[] binds to xs:base64Binary, so these bytes travel base64-encoded inside the element.
    @XmlElement(name = "RdsCal", nillable = true)
    protected byte[] rdsCal;
    @XmlElement(name = "RdsCalId")
    protected Integer rdsCalId;
    // SequenceNumber is not nillable, and its getter supplies no default. Null omits the element
    // and getSequenceNumber returns null.
    @XmlElement(name = "SequenceNumber")
    protected Long sequenceNumber;
    // SessionKey is not nillable, so a null key drops the element instead of sending it as nil.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;
    @XmlElement(name = "SessionToken", nillable = true)
    protected byte[] sessionToken;
    // Written in xs:dateTime lexical form rather than as a number.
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
     *         possible object is
     *         {@link String }
     *
     */
    public String getAppState() {
        return appState;
    }

    /**
     * Sets the value of the appState property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setAppState(String value) {
        this.appState = value;
    }

    /**
     * Gets the value of the clientBuildNumber property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getClientBuildNumber() {
        return clientBuildNumber;
    }

    /**
     * Sets the value of the clientBuildNumber property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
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
        // Null collapses to 0, so a caller cannot tell an absent ClientHardwareId from one sent as
        // 0. Read the field directly when that difference matters.
        return (clientHardwareId != null) ? clientHardwareId : 0;
    }

    /**
     * Sets the value of the clientHardwareId property.
     *
     */
    public void setClientHardwareId(Integer value) {
        // Passing null clears the value, and the element is then omitted on the next marshal.
        this.clientHardwareId = value;
    }

    /**
     * Gets the value of the clientIp property.
     *
     * @return
     *         possible object is
     *         {@link IPAddress }
     *
     */
    public IPAddress getClientIp() {
        return clientIp;
    }

    /**
     * Sets the value of the clientIp property.
     *
     * @param value
     *            allowed object is
     *            {@link IPAddress }
     *
     */
    public void setClientIp(IPAddress value) {
        this.clientIp = value;
    }

    /**
     * Gets the value of the clientName property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * Sets the value of the clientName property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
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
        // Same null-to-0 rule: an unset ClientProductId reads as 0.
        return (clientProductId != null) ? clientProductId : 0;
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
     *         possible object is
     *         {@link String }
     *
     */
    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * Sets the value of the clientVersion property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setClientVersion(String value) {
        this.clientVersion = value;
    }

    /**
     * Gets the value of the connectedViaIp property.
     *
     * @return
     *         possible object is
     *         {@link IPAddress }
     *
     */
    public IPAddress getConnectedViaIp() {
        return connectedViaIp;
    }

    /**
     * Sets the value of the connectedViaIp property.
     *
     * @param value
     *            allowed object is
     *            {@link IPAddress }
     *
     */
    public void setConnectedViaIp(IPAddress value) {
        this.connectedViaIp = value;
    }

    /**
     * Gets the value of the connectionMode property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getConnectionMode() {
        return connectionMode;
    }

    /**
     * Sets the value of the connectionMode property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setConnectionMode(String value) {
        this.connectionMode = value;
    }

    /**
     * Gets the value of the displayDomain property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getDisplayDomain() {
        return displayDomain;
    }

    /**
     * Sets the value of the displayDomain property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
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
        // An unset width reads as 0, the same as a width actually sent as 0.
        return (displayHorizontalResolution != null) ? displayHorizontalResolution : 0;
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
     *         possible object is
     *         {@link String }
     *
     */
    public String getDisplayUserName() {
        return displayUserName;
    }

    /**
     * Sets the value of the displayUserName property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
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
        // An unset height reads as 0; for example, a request carrying only a width reports a
        // height of 0.
        return (displayVerticalResolution != null) ? displayVerticalResolution : 0;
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
        // An unset EncryptionLevel reads as 0 and cannot be told apart from a level sent as 0.
        return (encryptionLevel != null) ? encryptionLevel : 0;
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
        // An absent IsAnonymous reads as false, the same as an explicit false.
        return (isAnonymous != null) ? isAnonymous : false;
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
        // An absent IsBrokered reads as false.
        return (isBrokered != null) ? isBrokered : false;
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
        // An absent LogonComplete reads as false, so "not yet sent" and "not complete" look the
        // same here.
        return (logonComplete != null) ? logonComplete : false;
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
     *         possible object is
     *         {@link String }
     *
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Sets the value of the protocol property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setProtocol(String value) {
        this.protocol = value;
    }

    /**
     * Gets the value of the rdsCal property.
     *
     * @return
     *         possible object is
     *         byte[]
     */
    public byte[] getRdsCal() {
        // Returns the stored array itself, so writing into it changes what will be sent.
        return rdsCal;
    }

    /**
     * Sets the value of the rdsCal property.
     *
     * @param value
     *            allowed object is
     *            byte[]
     */
    public void setRdsCal(byte[] value) {
        // The array is kept by reference, not copied, so later changes the caller makes to it show
        // up in the next marshal. The cast has no effect.
        this.rdsCal = value;
    }

    /**
     * Gets the value of the rdsCalId property.
     *
     */
    public int getRdsCalId() {
        // An unset RdsCalId reads as 0.
        return (rdsCalId != null) ? rdsCalId : 0;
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
     */
    public Long getSequenceNumber() {
        // Unlike the int getters, this returns the wrapper. Unboxing it into a long throws
        // NullPointerException when the value is unset.
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     *
     */
    public void setSequenceNumber(Long value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the sessionKey property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Sets the value of the sessionKey property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setSessionKey(String value) {
        this.sessionKey = value;
    }

    /**
     * Gets the value of the sessionToken property.
     *
     * @return
     *         possible object is
     *         byte[]
     */
    public byte[] getSessionToken() {
        // Returns the stored array itself; changes to it alter the outgoing token.
        return sessionToken;
    }

    /**
     * Sets the value of the sessionToken property.
     *
     * @param value
     *            allowed object is
     *            byte[]
     */
    public void setSessionToken(byte[] value) {
        // Kept by reference, not copied; the cast has no effect.
        this.sessionToken = value;
    }

    /**
     * Gets the value of the timestamp property.
     *
     * @return
     *         possible object is
     *         {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     *
     * @param value
     *            allowed object is
     *            {@link XMLGregorianCalendar }
     *
     */
    public void setTimestamp(XMLGregorianCalendar value) {
        // XMLGregorianCalendar is mutable and is stored by reference, so changing the calendar
        // afterwards changes the timestamp that is sent.
        this.timestamp = value;
    }

    /**
     * Gets the value of the userSid property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getUserSid() {
        return userSid;
    }

    /**
     * Sets the value of the userSid property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setUserSid(String value) {
        this.userSid = value;
    }

    /**
     * Gets the value of the workerId property.
     *
     * @return
     *         possible object is
     *         {@link String }
     *
     */
    public String getWorkerId() {
        return workerId;
    }

    /**
     * Sets the value of the workerId property.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setWorkerId(String value) {
        this.workerId = value;
    }

}
