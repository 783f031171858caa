package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
* <p>Java class for UserNotifyRequest2 complex type.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* 
* <pre>
* &lt;complexType name="UserNotifyRequest2">
*   &lt;complexContent>
*     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
*       &lt;sequence>
*         &lt;element name="LocalUserSid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="LogonComplete" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
*         &lt;element name="SequenceNumber" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
*         &lt;element name="SessionKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="UserSid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="UserToken" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="WorkerId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*       &lt;/sequence>
*     &lt;/restriction>
*   &lt;/complexContent>
* &lt;/complexType>
* </pre>
* 
* 
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserNotifyRequest2", propOrder = {
  "localUserSid",
  "logonComplete",
  "sequenceNumber",
  "sessionKey",
  "userSid",
  "userToken",
  "workerId"
})
public class UserNotifyRequest2 {

  // JAXB binds these fields directly and writes them in propOrder order. Nillable fields that are
  // null are sent as xsi:nil. LogonComplete, SequenceNumber and SessionKey are not nillable and
  // are omitted when null.
  @XmlElement(name = "LocalUserSid", nillable = true)
  protected String localUserSid;
  @XmlElement(name = "LogonComplete")
  protected Boolean logonComplete;
  @XmlElement(name = "SequenceNumber")
  protected Long sequenceNumber;
  // As with the same field in ReconnectRequest2, SessionKey is not nillable, so a null key drops
  // the element instead of writing it as nil.
  @XmlElement(name = "SessionKey")
  protected String sessionKey;
  @XmlElement(name = "UserSid", nillable = true)
  protected String userSid;
  @XmlElement(name = "UserToken", nillable = true)
  protected String userToken;
  @XmlElement(name = "WorkerId", nillable = true)
  protected String workerId;

  /**
   * Gets the value of the localUserSid property.
   *
   * @return possible object is {@link String }
   */
  public String getLocalUserSid() {
    return localUserSid;
  }

  /**
   * Sets the value of the localUserSid property.
   *
   * @param value allowed object is {@link String }
   */
  public void setLocalUserSid(String value) {
    this.localUserSid = value;
  }

  /**
   * Gets the value of the logonComplete property.
   *
   * @return possible object is {@link Boolean }
   */
  public boolean isLogonComplete() {
    // An absent LogonComplete reads as false here, the same as one sent as false.
    if (logonComplete != null) {
      return logonComplete;
    } else {
      return false;
    }
  }

  /**
   * Sets the value of the logonComplete property.
   *
   * @param value allowed object is {@link Boolean }
   */
  public void setLogonComplete(Boolean value) {
    // Null is accepted and removes the element from the marshalled XML.
    this.logonComplete = value;
  }

  /**
   * Gets the value of the sequenceNumber property.
   *
   * @return possible object is {@link Long }
   */
  public Long getSequenceNumber() {
    // Returns null when the element was absent. Unlike the boolean getter above, it has no
    // default.
    return sequenceNumber;
  }

  /**
   * Sets the value of the sequenceNumber property.
   *
   * @param value allowed object is {@link Long }
   */
  public void setSequenceNumber(Long value) {
    this.sequenceNumber = value;
  }

  /**
   * Gets the value of the sessionKey property.
   *
   * @return possible object is {@link String }
   */
  public String getSessionKey() {
    return sessionKey;
  }

  /**
   * Sets the value of the sessionKey property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSessionKey(String value) {
    this.sessionKey = value;
  }

  /**
   * Gets the value of the userSid property.
   *
   * @return possible object is {@link String }
   */
  public String getUserSid() {
    return userSid;
  }

  /**
   * Sets the value of the userSid property.
   *
   * @param value allowed object is {@link String }
   */
  public void setUserSid(String value) {
    this.userSid = value;
  }

  /**
   * Gets the value of the userToken property.
   *
   * @return possible object is {@link String }
   */
  public String getUserToken() {
    return userToken;
  }

  /**
   * Sets the value of the userToken property.
   *
   * @param value allowed object is {@link String }
   */
  public void setUserToken(String value) {
    this.userToken = value;
  }

  /**
   * Gets the value of the workerId property.
   *
   * @return possible object is {@link String }
   */
  public String getWorkerId() {
    return workerId;
  }

  /**
   * Sets the value of the workerId property.
   *
   * @param value allowed object is {@link String }
   */
  public void setWorkerId(String value) {
    this.workerId = value;
  }
}
