/*
 * Holds the data that PrepareSession sends as its request, bound to XML field by field. JAXB reads
 * and writes the fields directly and ignores the getters and setters, which only give Java callers
 * access to the same fields. Elements are written in the order propOrder gives. Most reference
 * fields are nillable, so a null one is written as an element marked nil, while the non-nillable
 * wrapper fields are left out of the XML when null. The Boolean and Timeout getters unwrap to
 * primitives, so an absent value reads as false or 0. The nested Settings type holds one arbitrary
 * XML element.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the PrepareRequest class.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrepareRequest", propOrder = {
    "addressTypesRequested",
    "brokeringToken",
    "dirtyWorkstationOnConnect",
    "launchToken",
    "reservationToken",
    "sessionProperties",
    "settings",
    "ticket",
    "ticketServices",
    "timeout",
    "protocol",
    "reverseSeamlessApps",
    "domain",
    "encryptedPassword",
    "isReconnect",
    "isSessionSharingAppLaunch",
    "launchRefHash",
    "messages",                                        
    "resourceDetails",    
    "sessionKey",
    "sessionSharingKey",
    "ticketHash",
    "userName",
    "connectionMode",
    "credentialsType",
    "disableAnonymousAutoLogoff",
    "isAnonymous",
    "lingerSessionAfterLastApp",
    "tenantId",
    "userId"
})
public class PrepareRequest {

    // Every field bound here must also be named in the propOrder list above, or JAXB rejects the
    // class when it builds its context. Adding, renaming or removing a field therefore means
    // changing both places, and the list position decides where the element appears.
    @XmlElement(name = "AddressTypesRequested", nillable = true)
    protected ArrayOfAddressType addressTypesRequested;
  
    @XmlElement(name = "BrokeringToken", nillable = true)
    protected String brokeringToken;
    
    // Not nillable, so when this wrapper is null the element is left out of the XML entirely. It
    // is Boolean rather than boolean so that an absent flag and an explicit false stay distinct on
    // the wire.
    @XmlElement(name = "DirtyWorkstationOnConnect")
    protected Boolean dirtyWorkstationOnConnect;
    
    @XmlElement(name = "LaunchToken", nillable = true)
    protected String launchToken;
 
    // Nested bound type; a null token is still written, as a ReservationToken element marked nil.
    @XmlElement(name = "ReservationToken", nillable = true)
    protected ReservationToken reservationToken;
    
    @XmlElement(name = "SessionProperties", nillable = true)
    protected ArrayOfKeyValuePairOfstringstring sessionProperties;
  
    // Settings is the anonymous nested type declared at the end of this class, and its content is
    // a single arbitrary element.
    @XmlElement(name = "Settings", nillable = true)
    protected Settings settings;
    
    @XmlElement(name = "Ticket", nillable = true)
    protected Ticket ticket;

    @XmlElement(name = "TicketServices", nillable = true)
    protected ArrayOfServiceReference ticketServices;

    // Integer so that a missing Timeout stays null and is omitted on output rather than sent as 0.
    @XmlElement(name = "Timeout")
    protected Integer timeout;

    @XmlElement(name = "Protocol", nillable = true)
    protected String protocol;

    @XmlElement(name = "ReverseSeamlessApps", nillable = true)
    protected ArrayOfReverseSeamlessApp reverseSeamlessApps;

    @XmlElement(name = "Domain", nillable = true)
    protected String domain;

    // Byte arrays travel as base64 text, which is the JAXB default for byte[]. This field,
    // LaunchRefHash and TicketHash all follow that rule.
    @XmlElement(name = "EncryptedPassword", nillable = true)
    protected byte[] encryptedPassword;

    @XmlElement(name = "IsReconnect")
    protected Boolean isReconnect;

    @XmlElement(name = "IsSessionSharingAppLaunch")
    protected Boolean isSessionSharingAppLaunch;

    @XmlElement(name = "LaunchRefHash", nillable = true)
    protected byte[] launchRefHash;

    @XmlElement(name = "Messages", nillable = true)
    protected ArrayOfCommandQueueMessage messages;

    @XmlElement(name = "ResourceDetails", nillable = true)
    protected ResourceDetails resourceDetails;

    // Unlike most strings here, SessionKey is not nillable, so a null key produces no element at
    // all instead of a nil one.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;

    @XmlElement(name = "SessionSharingKey", nillable = true)
    protected String sessionSharingKey;

    @XmlElement(name = "TicketHash", nillable = true)
    protected byte[] ticketHash;

    @XmlElement(name = "UserName", nillable = true)
    protected String userName;

    @XmlElement(name = "ConnectionMode", nillable = true)
    protected String connectionMode;
    
    @XmlElement(name = "CredentialsType", nillable = true)
    protected String credentialsType;

    @XmlElement(name = "DisableAnonymousAutoLogoff")
    protected Boolean disableAnonymousAutoLogoff;

    @XmlElement(name = "IsAnonymous")
    protected Boolean isAnonymous;

    @XmlElement(name = "LingerSessionAfterLastApp")
    protected Boolean lingerSessionAfterLastApp;

    // TenantId is also not nillable and is omitted when null; UserId, just below, is nillable and
    // is written as nil.
    @XmlElement(name = "TenantId")
    protected String tenantId;

    @XmlElement(name = "UserId", nillable = true)
    protected String userId;

    /**
     * Defines the AddressTypesRequested property.
     * 
     */
    public ArrayOfAddressType getAddressTypesRequested() {
        return addressTypesRequested;
    }

    public void setAddressTypesRequested(ArrayOfAddressType value) {
        this.addressTypesRequested = value;
    }
    
    /**
     * Defines the BrokeringToken property.
     * 
     */
    public String getBrokeringToken() {
        return brokeringToken;
    }

    public void setBrokeringToken(String value) {
        this.brokeringToken = value;
    }
    
    /**
     * Defines the DirtyWorkstationOnConnect property.
     * 
     */
    public boolean isDirtyWorkstationOnConnect() {
        // An absent flag and an explicit false both return false here. Marshalling reads the field
        // and not this getter, so a null still leaves the element out of the output.
        return (dirtyWorkstationOnConnect != null) ? dirtyWorkstationOnConnect : false;
    }
    
    // Passing null clears the flag, so the element is dropped the next time the request is
    // marshalled.
    public void setDirtyWorkstationOnConnect(Boolean value) {
        this.dirtyWorkstationOnConnect = value;
    }
    
    /**
     * Defines the LaunchToken property.
     * 
     */
    public String getLaunchToken() {
        return launchToken;
    }

    public void setLaunchToken(String value) {
        this.launchToken = value;
    }
    
    /**
     * Defines the ReservationToken property.
     * 
     */
    public ReservationToken getReservationToken() {
        return reservationToken;
    }

    public void setReservationToken(ReservationToken value) {
        this.reservationToken = value;
    }
    
    /**
     * Defines the SessionProperties property.
     * 
     */
    public ArrayOfKeyValuePairOfstringstring getSessionProperties() {
        return sessionProperties;
    }

    public void setSessionProperties(ArrayOfKeyValuePairOfstringstring value) {
        this.sessionProperties = value;
    }

    /**
     * Defines the Settings property.
     * 
     */
    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings value) {
        this.settings = value;
    }

    /**
     * Defines the Ticket property.
     * 
     */
    public Ticket getTicket() {
        return ticket;
    }

    public void setTicket(Ticket value) {
        this.ticket = value;
    }

    /**
     * Defines the TicketServices property.
     * 
     */
    public ArrayOfServiceReference getTicketServices() {
        return ticketServices;
    }

    public void setTicketServices(ArrayOfServiceReference value) {
        this.ticketServices = value;
    }

    /**
     * Defines the Timeout property.
     * 
     */
    public int getTimeout() {
        // Returns 0 when Timeout is missing. A request whose XML has no Timeout element therefore
        // reads the same as one that sends 0.
        return (timeout != null) ? timeout : 0;
    }

    public void setTimeout(Integer value) {
        this.timeout = value;
    }

    /**
     * Defines the Protocol property.
     * 
     */
    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String value) {
        this.protocol = value;
    }

    /**
     * Defines the ReverseSeamlessApps property.
     * 
     */
    public ArrayOfReverseSeamlessApp getReverseSeamlessApps() {
        return reverseSeamlessApps;
    }

    public void setReverseSeamlessApps(ArrayOfReverseSeamlessApp value) {
        this.reverseSeamlessApps = value;
    }

    /**
     * Defines the Domain property.
     * 
     */
    public String getDomain() {
        return domain;
    }

    public void setDomain(String value) {
        this.domain = value;
    }

    /**
     * Defines the EncryptedPassword property.
     * 
     */
    public byte[] getEncryptedPassword() {
        // Returns the stored array itself, not a copy, so a caller that edits it changes this
        // request.
        return encryptedPassword;
    }

    // The caller's array is kept by reference, so later changes to that array show up in what is
    // marshalled.
    public void setEncryptedPassword(byte[] value) {
        this.encryptedPassword = value;
    }

    /**
     * Defines the IsReconnect property.
     * 
     */
    public boolean isIsReconnect() {
        // Reads a missing IsReconnect as false, in the same way as the other Boolean getters in
        // this class.
        return (isReconnect != null) ? isReconnect : false;
    }

    public void setIsReconnect(Boolean value) {
        this.isReconnect = value;
    }

    /**
     * Defines the IsSessionSharingAppLaunch property.
     * 
     */
    public boolean isIsSessionSharingAppLaunch() {
        return (isSessionSharingAppLaunch != null) ? isSessionSharingAppLaunch : false;
    }

    public void setIsSessionSharingAppLaunch(Boolean value) {
        this.isSessionSharingAppLaunch = value;
    }

    /**
     * Defines the LaunchRefHash property.
     * 
     */
    public byte[] getLaunchRefHash() {
        return launchRefHash;
    }

    public void setLaunchRefHash(byte[] value) {
        this.launchRefHash = value;
    }

    /**
     * Defines the Messages property.
     * 
     */
    public ArrayOfCommandQueueMessage getMessages() {
        return messages;
    }

    public void setMessages(ArrayOfCommandQueueMessage value) {
        this.messages = value;
    }

    /**
     * Defines the ResourceDetails property.
     * 
     */
    public ResourceDetails getResourceDetails() {
        return resourceDetails;
    }

    public void setResourceDetails(ResourceDetails value) {
        this.resourceDetails = value;
    }

    /**
     * Defines the SessionKey property.
     * 
     */
    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String value) {
        this.sessionKey = value;
    }

    /**
     * Defines the SessionSharingKey property.
     * 
     */
    public String getSessionSharingKey() {
        return sessionSharingKey;
    }

    public void setSessionSharingKey(String value) {
        this.sessionSharingKey = value;
    }

    /**
     * Defines the TicketHash property.
     * 
     */
    public byte[] getTicketHash() {
        return ticketHash;
    }

    public void setTicketHash(byte[] value) {
        this.ticketHash = value;
    }

    /**
     * Defines the UserName property.
     * 
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    /**
     * Defines the ConnectionMode property.
     * 
     */
    public String getConnectionMode() {
        return connectionMode;
    }

    public void setConnectionMode(String connectionMode) {
        this.connectionMode = connectionMode;
    }

    /**
     * Defines the CredentialsType property.
     * 
     */
    public String getCredentialsType() {
        return credentialsType;
    }

    public void setCredentialsType(String credentialsType) {
        this.credentialsType = credentialsType;
    }

    /**
     * Defines the DisableAnonymousAutoLogoff property.
     * 
     */
    public boolean isDisableAnonymousAutoLogoff() {
        // Null reads as false, so the setter below must be given true for the flag to take effect.
        return (disableAnonymousAutoLogoff != null) ? disableAnonymousAutoLogoff : false;
    }

    public void setDisableAnonymousAutoLogoff(Boolean disableAnonymousAutoLogoff) {
        this.disableAnonymousAutoLogoff = disableAnonymousAutoLogoff;
    }

    /**
     * Defines the IsAnonymous property.
     * 
     */
    public boolean isIsAnonymous() {
        return (isAnonymous != null) ? isAnonymous : false;
    }

    public void setIsAnonymous(Boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    /**
     * Defines the LingerSessionAfterLastApp property.
     * 
     */
    public boolean isLingerSessionAfterLastApp() {
        return (lingerSessionAfterLastApp != null) ? lingerSessionAfterLastApp : false;
    }

    public void setLingerSessionAfterLastApp(Boolean lingerSessionAfterLastApp) {
        this.lingerSessionAfterLastApp = lingerSessionAfterLastApp;
    }

    /**
     * Defines the TenantId property.
     * 
     */
    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Defines the UserId property.
     * 
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // The empty type name makes Settings an anonymous type that belongs only to the Settings
    // element of this request.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class Settings {

        // Lax wildcard: on unmarshal, a child whose element name JAXB knows as a root element
        // becomes that Java object, and any other child is kept as a DOM Element. On marshal, the
        // held object is written back as the child.
        @XmlAnyElement(lax = true)
        protected Object any;

        // Callers must check the runtime type, because the result can be a bound object, a DOM
        // Element or null.
        public Object getAny() {
            return any;
        }

        public void setAny(Object value) {
            this.any = value;
        }

    }

}
