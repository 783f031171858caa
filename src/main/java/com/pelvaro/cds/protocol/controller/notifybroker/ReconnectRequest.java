package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Carries a subset of the LogonRequest fields. AppState, DisplayDomain, DisplayUserName,
 * IsAnonymous, LogonComplete, SessionToken and UserSid are absent, so they cannot be sent on
 * reconnect. Fields are bound directly, and propOrder must list each one exactly once, in wire
 * order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReconnectRequest", propOrder = {
    "clientBuildNumber",
    "clientHardwareId",
    "clientIp",
    "clientName",
    "clientProductId",
    "clientVersion",
    "connectedViaIp",
    "connectionMode",
    "displayHorizontalResolution",
    "displayVerticalResolution",
    "encryptionLevel",
    "isBrokered",
    "protocol",
    "rdsCal",
    "rdsCalId",
    "sequenceNumber",
    "sessionKey",
    "timestamp",
    "workerId"
})
public class ReconnectRequest {

    // Nillable fields send null as an empty element marked xsi:nil="true". Non-nillable ones, such
    // as ClientHardwareId, are omitted when null.
    @XmlElement(name = "ClientBuildNumber", nillable = true)
    protected String clientBuildNumber;
    // Wrapper types let an unset number or flag be left out rather than sent as 0 or false.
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
    @XmlElement(name = "DisplayHorizontalResolution")
    protected Integer displayHorizontalResolution;
    @XmlElement(name = "DisplayVerticalResolution")
    protected Integer displayVerticalResolution;
    @XmlElement(name = "EncryptionLevel")
    protected Integer encryptionLevel;
    @XmlElement(name = "IsBrokered")
    protected Boolean isBrokered;
    @XmlElement(name = "Protocol", nillable = true)
    protected String protocol;
    // byte[] binds to xs:base64Binary, so the bytes are base64-encoded on the wire.
    @XmlElement(name = "RdsCal", nillable = true)
    protected byte[] rdsCal;
    @XmlElement(name = "RdsCalId")
    protected Integer rdsCalId;
    // Not nillable, and its getter gives no default. Null omits the element and reads back as
    // null.
    @XmlElement(name = "SequenceNumber")
    protected Long sequenceNumber;
    // A null SessionKey drops the element rather than sending nil.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;
    // Written in xs:dateTime form.
    @XmlElement(name = "Timestamp")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    @XmlElement(name = "WorkerId", nillable = true)
    protected String workerId;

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
        // Null collapses to 0, so an absent ClientHardwareId reads the same as one sent as 0.
        return (clientHardwareId != null) ? clientHardwareId : 0;
    }

    /**
     * Sets the value of the clientHardwareId property.
     *
     */
    public void setClientHardwareId(Integer value) {
        // Passing null clears the value so the element is omitted on the next marshal.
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
        // An unset ClientProductId reads as 0.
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
     * Gets the value of the displayVerticalResolution property.
     *
     */
    public int getDisplayVerticalResolution() {
        // An unset height reads as 0, even when a width was set.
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
        // An unset EncryptionLevel reads as 0.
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
     * Gets the value of the isBrokered property.
     *
     */
    public boolean isIsBrokered() {
        // An absent IsBrokered reads as false, the same as an explicit false.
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
        // Returns the stored array itself; writing into it changes what will be sent.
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
        // The array is kept by reference, not copied, and the cast has no effect. Later changes
        // the caller makes show up in the next marshal.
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
        // Returns the wrapper, so unboxing it into a long throws NullPointerException when unset.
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
        // The mutable calendar is stored by reference, so changing it later alters the timestamp
        // sent.
        this.timestamp = value;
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
        // A null WorkerId is sent as an empty element marked xsi:nil="true".
        this.workerId = value;
    }

}
