package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PrepareRequest complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
  name = "PrepareRequest",
  propOrder = {"addressTypesRequested", "brokeringToken", "directoryContext",
      "dirtyWorkstationOnConnect", "launchToken", "reservationToken", "sessionData",
      "sessionProperties", "settings", "ticket", "ticketServices", "timeout", "transactionID",
      "userOid", "userToken", "protocol", "reverseSeamlessApps", "domain", "encryptedPassword",
      "isReconnect", "isSessionSharingAppLaunch", "launchRefHash", "messages", "resourceDetails",
      "sessionKey", "sessionSharingKey", "ticketHash", "userName", "connectionMode",
      "credentialsType", "disableAnonymousAutoLogoff", "isAnonymous", "lingerSessionAfterLastApp",
      "tenantId", "userId"})
public class PrepareRequest {

  // Element names here and the class-level propOrder must stay in step with the schema the peer
  // expects. Every nillable element may carry xsi:nil, which unmarshals to null just as a missing
  // element does.
  @XmlElement(name = "AddressTypesRequested", nillable = true)
  protected ArrayOfAddressType addressTypesRequested;

  @XmlElement(name = "BrokeringToken", nillable = true)
  protected String brokeringToken;

  @XmlElement(name = "DirectoryContext", nillable = true)
  protected String directoryContext;

  // Boolean wrapper rather than boolean, so the element can be omitted. The matching is-getter
  // folds null into false.
  @XmlElement(name = "DirtyWorkstationOnConnect")
  protected Boolean dirtyWorkstationOnConnect;

  @XmlElement(name = "LaunchToken", nillable = true)
  protected String launchToken;

  @XmlElement(name = "ReservationToken", nillable = true)
  protected ReservationToken reservationToken;

  // SessionData and SessionProperties share one key/value list type but remain separate elements.
  // Nothing here combines them.
  @XmlElement(name = "SessionData", nillable = true)
  protected ArrayOfKeyValuePairOfstringstring sessionData;

  @XmlElement(name = "SessionProperties", nillable = true)
  protected ArrayOfKeyValuePairOfstringstring sessionProperties;

  // Open content: the nested Settings type accepts a child element not fixed by this schema.
  @XmlElement(name = "Settings", nillable = true)
  protected Settings settings;
  
  @XmlElement(name = "Ticket", nillable = true)
  protected Ticket ticket;

  @XmlElement(name = "TicketServices", nillable = true)
  protected ArrayOfServiceReference ticketServices;

  // Wrapper type so Timeout may be omitted. getTimeout then reports 0.
  @XmlElement(name = "Timeout")
  protected Integer timeout;

  @XmlElement(name = "TransactionID", nillable = true)
  protected String transactionID;

  @XmlElement(name = "UserOid", nillable = true)
  protected String userOid;

  @XmlElement(name = "UserToken", nillable = true)
  protected String userToken;

  @XmlElement(name = "Protocol", nillable = true)
  protected String protocol;

  @XmlElement(name = "ReverseSeamlessApps", nillable = true)
  protected ArrayOfReverseSeamlessApp reverseSeamlessApps;

  @XmlElement(name = "Domain", nillable = true)
  protected String domain;

  // byte[] maps to xs:base64Binary, so these bytes travel base64-encoded inside the element.
  @XmlElement(name = "EncryptedPassword", nillable = true)
  protected byte[] encryptedPassword;

  @XmlElement(name = "IsReconnect")
  protected Boolean isReconnect;

  @XmlElement(name = "IsSessionSharingAppLaunch")
  protected Boolean isSessionSharingAppLaunch;

  // Same base64 mapping as EncryptedPassword.
  @XmlElement(name = "LaunchRefHash", nillable = true)
  protected byte[] launchRefHash;

  @XmlElement(name = "Messages", nillable = true)
  protected ArrayOfCommandQueueMessage messages;

  @XmlElement(name = "ResourceDetails", nillable = true)
  protected ResourceDetails resourceDetails;

  // Unlike most strings here, this element is not nillable. A null leaves it out of the XML
  // instead of sending xsi:nil.
  @XmlElement(name = "SessionKey")
  protected String sessionKey;

  @XmlElement(name = "SessionSharingKey", nillable = true)
  protected String sessionSharingKey;

  // Also sent base64-encoded.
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

  // Not nillable either, so a null tenantId omits the element.
  @XmlElement(name = "TenantId")
  protected String tenantId;

  @XmlElement(name = "UserId", nillable = true)
  protected String userId;

  /**
   * Gets the value of the addressTypesRequested property.
   * 
   * @return possible object is {@link ArrayOfAddressType }
   * 
   */
  public ArrayOfAddressType getAddressTypesRequested() {
    return addressTypesRequested;
  }

  /**
   * Sets the value of the addressTypesRequested property.
   * 
   * @param value
   *          allowed object is {@link ArrayOfAddressType }
   * 
   */
  public void setAddressTypesRequested(ArrayOfAddressType value) {
    this.addressTypesRequested = value;
  }

  /**
   * Gets the value of the brokeringToken property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getBrokeringToken() {
    return brokeringToken;
  }

  /**
   * Sets the value of the brokeringToken property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setBrokeringToken(String value) {
    this.brokeringToken = value;
  }

  /**
   * Gets the value of the directoryContext property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDirectoryContext() {
    return directoryContext;
  }

  /**
   * Sets the value of the directoryContext property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setDirectoryContext(String value) {
    this.directoryContext = value;
  }

  /**
   * Gets the value of the dirtyWorkstationOnConnect property.
   * 
   */
  public boolean isDirtyWorkstationOnConnect() {
    // An absent element reads as false, the same as an explicit false.
    return (dirtyWorkstationOnConnect != null) ? dirtyWorkstationOnConnect : false;
  }

  /**
   * Sets the value of the dirtyWorkstationOnConnect property.
   * 
   */
  public void setDirtyWorkstationOnConnect(Boolean value) {
    this.dirtyWorkstationOnConnect = value;
  }

  /**
   * Gets the value of the launchToken property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getLaunchToken() {
    return launchToken;
  }

  /**
   * Sets the value of the launchToken property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setLaunchToken(String value) {
    this.launchToken = value;
  }

  /**
   * Gets the value of the reservationToken property.
   * 
   * @return possible object is {@link ReservationToken }
   * 
   */
  public ReservationToken getReservationToken() {
    return reservationToken;
  }

  /**
   * Sets the value of the reservationToken property.
   * 
   * @param value
   *          allowed object is {@link ReservationToken }
   * 
   */
  public void setReservationToken(ReservationToken value) {
    this.reservationToken = value;
  }

  /**
   * Gets the value of the sessionData property.
   * 
   * @return possible object is {@link ArrayOfKeyValuePairOfstringstring }
   * 
   */
  public ArrayOfKeyValuePairOfstringstring getSessionData() {
    return sessionData;
  }

  /**
   * Sets the value of the sessionData property.
   * 
   * @param value
   *          allowed object is {@link ArrayOfKeyValuePairOfstringstring }
   * 
   */
  public void setSessionData(ArrayOfKeyValuePairOfstringstring value) {
    this.sessionData = value;
  }

  /**
   * Gets the value of the sessionProperties property.
   * 
   * @return possible object is {@link ArrayOfKeyValuePairOfstringstring }
   * 
   */
  public ArrayOfKeyValuePairOfstringstring getSessionProperties() {
    return sessionProperties;
  }

  /**
   * Sets the value of the sessionProperties property.
   * 
   * @param value
   *          allowed object is {@link ArrayOfKeyValuePairOfstringstring }
   * 
   */
  public void setSessionProperties(ArrayOfKeyValuePairOfstringstring value) {
    this.sessionProperties = value;
  }

  /**
   * Gets the value of the settings property.
   * 
   * @return possible object is {@link Settings }
   * 
   */
  public Settings getSettings() {
    return settings;
  }

  /**
   * Sets the value of the settings property.
   * 
   * @param value
   *          allowed object is {@link Settings }
   * 
   */
  public void setSettings(Settings value) {
    this.settings = value;
  }
  
  /**
   * Gets the value of the ticket property.
   * 
   * @return possible object is {@link Ticket }
   * 
   */
  public Ticket getTicket() {
    return ticket;
  }

  /**
   * Sets the value of the ticket property.
   * 
   * @param value
   *          allowed object is {@link Ticket }
   * 
   */
  public void setTicket(Ticket value) {
    this.ticket = value;
  }

  /**
   * Gets the value of the ticketServices property.
   * 
   * @return possible object is {@link ArrayOfServiceReference }
   * 
   */
  public ArrayOfServiceReference getTicketServices() {
    return ticketServices;
  }

  /**
   * Sets the value of the ticketServices property.
   * 
   * @param value
   *          allowed object is {@link ArrayOfServiceReference }
   * 
   */
  public void setTicketServices(ArrayOfServiceReference value) {
    this.ticketServices = value;
  }

  /**
   * Gets the value of the timeout property.
   * 
   */
  public int getTimeout() {
    // Returns 0 both when Timeout was absent and when it was sent as 0.
    return (timeout != null) ? timeout : 0;
  }

  /**
   * Sets the value of the timeout property.
   * 
   */
  public void setTimeout(Integer value) {
    this.timeout = value;
  }

  /**
   * Gets the value of the transactionID property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTransactionID() {
    return transactionID;
  }

  /**
   * Sets the value of the transactionID property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setTransactionID(String value) {
    this.transactionID = value;
  }

  /**
   * Gets the value of the userOid property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUserOid() {
    return userOid;
  }

  /**
   * Sets the value of the userOid property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setUserOid(String value) {
    this.userOid = value;
  }

  /**
   * Gets the value of the userToken property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUserToken() {
    return userToken;
  }

  /**
   * Sets the value of the userToken property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setUserToken(String value) {
    this.userToken = value;
  }

  /**
   * Gets the value of the protocol property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getProtocol() {
    return protocol;
  }

  /**
   * Sets the value of the protocol property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setProtocol(String value) {
    this.protocol = value;
  }

  /**
   * Gets the value of the reverseSeamlessApps property.
   * 
   * @return possible object is {@link ArrayOfReverseSeamlessApp }
   * 
   */
  public ArrayOfReverseSeamlessApp getReverseSeamlessApps() {
    return reverseSeamlessApps;
  }

  /**
   * Sets the value of the reverseSeamlessApps property.
   * 
   * @param value
   *          allowed object is {@link ArrayOfReverseSeamlessApp }
   * 
   */
  public void setReverseSeamlessApps(ArrayOfReverseSeamlessApp value) {
    this.reverseSeamlessApps = value;
  }

  /**
   * Gets the value of the domain property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDomain() {
    return domain;
  }

  /**
   * Sets the value of the domain property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setDomain(String value) {
    this.domain = value;
  }

  /**
   * Gets the value of the encryptedPassword property.
   * 
   * @return possible object is byte[]
   * 
   */
  public byte[] getEncryptedPassword() {
    // Returns the stored array itself, so changes the caller makes show up in this request.
    return encryptedPassword;
  }

  /**
   * Sets the value of the encryptedPassword property.
   * 
   * @param value
   *          allowed object is byte[]
   * 
   */
  public void setEncryptedPassword(byte[] value) {
    // Keeps the caller's array without copying. Later edits to it change what gets marshalled.
    this.encryptedPassword = value;
  }

  /**
   * Gets the value of the isReconnect property.
   * 
   */
  public boolean isIsReconnect() {
    // The isIs prefix follows the bean naming rule for a property called isReconnect. A missing
    // element reads as false.
    return (isReconnect != null) ? isReconnect : false;
  }

  /**
   * Sets the value of the isReconnect property.
   * 
   */
  public void setIsReconnect(Boolean value) {
    this.isReconnect = value;
  }

  /**
   * Gets the value of the isSessionSharingAppLaunch property.
   * 
   */
  public boolean isIsSessionSharingAppLaunch() {
    // Absent reads as false.
    return (isSessionSharingAppLaunch != null) ? isSessionSharingAppLaunch : false;
  }

  /**
   * Sets the value of the isSessionSharingAppLaunch property.
   * 
   */
  public void setIsSessionSharingAppLaunch(Boolean value) {
    this.isSessionSharingAppLaunch = value;
  }

  /**
   * Gets the value of the launchRefHash property.
   * 
   * @return possible object is byte[]
   * 
   */
  public byte[] getLaunchRefHash() {
    // Returns the stored array, not a copy.
    return launchRefHash;
  }

  /**
   * Sets the value of the launchRefHash property.
   * 
   * @param value
   *          allowed object is byte[]
   * 
   */
  public void setLaunchRefHash(byte[] value) {
    // Stores the caller's array as given.
    this.launchRefHash = value;
  }

  /**
   * Gets the value of the messages property.
   * 
   * @return possible object is {@link ArrayOfCommandQueueMessage }
   * 
   */
  public ArrayOfCommandQueueMessage getMessages() {
    return messages;
  }

  /**
   * Sets the value of the messages property.
   * 
   * @param value
   *          allowed object is {@link ArrayOfCommandQueueMessage }
   * 
   */
  public void setMessages(ArrayOfCommandQueueMessage value) {
    this.messages = value;
  }

  /**
   * Gets the value of the resourceDetails property.
   * 
   * @return possible object is {@link ResourceDetails }
   * 
   */
  public ResourceDetails getResourceDetails() {
    return resourceDetails;
  }

  /**
   * Sets the value of the resourceDetails property.
   * 
   * @param value
   *          allowed object is {@link ResourceDetails }
   * 
   */
  public void setResourceDetails(ResourceDetails value) {
    this.resourceDetails = value;
  }

  /**
   * Gets the value of the sessionKey property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getSessionKey() {
    return sessionKey;
  }

  /**
   * Sets the value of the sessionKey property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setSessionKey(String value) {
    this.sessionKey = value;
  }

  /**
   * Gets the value of the sessionSharingKey property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getSessionSharingKey() {
    return sessionSharingKey;
  }

  /**
   * Sets the value of the sessionSharingKey property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setSessionSharingKey(String value) {
    this.sessionSharingKey = value;
  }

  /**
   * Gets the value of the ticketHash property.
   * 
   * @return possible object is byte[]
   * 
   */
  public byte[] getTicketHash() {
    // Returns the stored array, not a copy.
    return ticketHash;
  }

  /**
   * Sets the value of the ticketHash property.
   * 
   * @param value
   *          allowed object is byte[]
   * 
   */
  public void setTicketHash(byte[] value) {
    // Stores the caller's array as given.
    this.ticketHash = value;
  }

  /**
   * Gets the value of the userName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUserName() {
    return userName;
  }

  /**
   * Sets the value of the userName property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setUserName(String value) {
    this.userName = value;
  }

  /**
   * Gets the value of the connectionMode property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getConnectionMode() {
    return connectionMode;
  }

  /**
   * Sets the value of the connectionMode property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setConnectionMode(String value) {
    this.connectionMode = value;
  }

  /**
   * Gets the value of the credentialsType property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getCredentialsType() {
    return credentialsType;
  }

  /**
   * Sets the value of the credentialsType property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setCredentialsType(String value) {
    this.credentialsType = value;
  }

  /**
   * Gets the value of the disableAnonymousAutoLogoff property.
   * 
   */
  public boolean isDisableAnonymousAutoLogoff() {
    // Absent reads as false.
    return (disableAnonymousAutoLogoff != null) ? disableAnonymousAutoLogoff : false;
  }

  /**
   * Sets the value of the disableAnonymousAutoLogoff property.
   * 
   */
  public void setDisableAnonymousAutoLogoff(Boolean value) {
    this.disableAnonymousAutoLogoff = value;
  }

  /**
   * Gets the value of the isAnonymous property.
   * 
   */
  public boolean isIsAnonymous() {
    // Absent reads as false, so an unset flag and an explicit false look the same.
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
   * Gets the value of the lingerSessionAfterLastApp property.
   * 
   */
  public boolean isLingerSessionAfterLastApp() {
    // Absent reads as false.
    return (lingerSessionAfterLastApp != null) ? lingerSessionAfterLastApp : false;
  }

  /**
   * Sets the value of the lingerSessionAfterLastApp property.
   * 
   */
  public void setLingerSessionAfterLastApp(Boolean value) {
    this.lingerSessionAfterLastApp = value;
  }

  /**
   * Gets the value of the tenantId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTenantId() {
    return tenantId;
  }

  /**
   * Sets the value of the tenantId property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setTenantId(String value) {
    this.tenantId = value;
  }

  /**
   * Gets the value of the userId property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getUserId() {
    return userId;
  }

  /**
   * Sets the value of the userId property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setUserId(String value) {
    this.userId = value;
  }


  /**
   * <p>
   * Java class for anonymous complex type holding any single element.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {"any"})
  public static class Settings {

    // With lax = true, a child whose name matches a known JAXB class unmarshals to that class. Any
    // other child is kept as a DOM Element. A single Object field holds one child at most.
    @XmlAnyElement(lax = true)
    protected Object any;

    /**
     * Gets the value of the any property.
     * 
     * @return possible object is {@link Object }
     * 
     */
    public Object getAny() {
      // May be a bound object or a DOM Element, depending on whether the child was recognised, so
      // callers must check the type before using it.
      return any;
    }

    /**
     * Sets the value of the any property.
     * 
     * @param value
     *          allowed object is {@link Object }
     * 
     */
    public void setAny(Object value) {
      // The value must be something JAXB can marshal as an element, such as a DOM Element, a
      // JAXBElement or an instance of a known root-element class.
      this.any = value;
    }

  }

}
