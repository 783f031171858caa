package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
* <p>Java class for ReconnectRequest2 complex type.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* 
* <pre>
* &lt;complexType name="ReconnectRequest2">
*   &lt;complexContent>
*     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
*       &lt;sequence>
*         &lt;element name="ClientBuildNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="ClientHardwareId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
*         &lt;element name="ClientIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="ClientName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="ClientProductId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
*         &lt;element name="ClientVersion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="ConnectedViaIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="ConnectionMode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="DisplayHorizontalResolution" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
*         &lt;element name="DisplayVerticalResolution" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
*         &lt;element name="EncryptionLevel" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
*         &lt;element name="IsBrokered" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
*         &lt;element name="Protocol" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="RdsCal" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
*         &lt;element name="RdsCalId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
*         &lt;element name="SequenceNumber" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
*         &lt;element name="SessionKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="Timestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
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
@XmlType(name = "ReconnectRequest2", propOrder = {
  "clientBuildNumber",
  "clientHardwareId",
  "clientIP",
  "clientName",
  "clientProductId",
  "clientVersion",
  "connectedViaIP",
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
public class ReconnectRequest2 {

  // Because access is FIELD, JAXB reads and writes these fields directly, not the getters.
  // Elements go on the wire in propOrder order, not in the order the fields are declared. A
  // nillable field that is null is still written, as an element marked xsi:nil, so the receiver
  // sees the element with no value.
  @XmlElement(name = "ClientBuildNumber", nillable = true)
  protected String clientBuildNumber;
  // Non-nillable wrapper fields like this one are left out of the XML entirely when null. This is
  // how the optional (minOccurs 0) elements get omitted.
  @XmlElement(name = "ClientHardwareId")
  protected Integer clientHardwareId;
  @XmlElement(name = "ClientIP", nillable = true)
  protected String clientIP;
  @XmlElement(name = "ClientName", nillable = true)
  protected String clientName;
  @XmlElement(name = "ClientProductId")
  protected Integer clientProductId;
  @XmlElement(name = "ClientVersion", nillable = true)
  protected String clientVersion;
  @XmlElement(name = "ConnectedViaIP", nillable = true)
  protected String connectedViaIP;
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
  // Sent as base64Binary. JAXB does the encoding and decoding, so callers deal only with the raw
  // bytes.
  @XmlElement(name = "RdsCal", nillable = true)
  protected byte[] rdsCal;
  @XmlElement(name = "RdsCalId")
  protected Integer rdsCalId;
  // This is the only numeric field in the class that stays a Long in its getter. Callers can
  // therefore tell a missing sequence number from zero.
  @XmlElement(name = "SequenceNumber")
  protected Long sequenceNumber;
  // Unlike most strings here, this one is not nillable. A null key is omitted from the message
  // rather than sent as xsi:nil.
  @XmlElement(name = "SessionKey")
  protected String sessionKey;
  // Mapped to xs:dateTime. A null value omits the element rather than writing it as nil.
  @XmlElement(name = "Timestamp")
  @XmlSchemaType(name = "dateTime")
  protected XMLGregorianCalendar timestamp;
  @XmlElement(name = "WorkerId", nillable = true)
  protected String workerId;

  /**
   * Gets the value of the clientBuildNumber property.
   *
   * @return possible object is {@link String }
   */
  public String getClientBuildNumber() {
    return clientBuildNumber;
  }

  /**
   * Sets the value of the clientBuildNumber property.
   *
   * @param value allowed object is {@link String }
   */
  public void setClientBuildNumber(String value) {
    this.clientBuildNumber = value;
  }

  /**
   * Gets the value of the clientHardwareId property.
   *
   * @return possible object is {@link Integer }
   */
  public int getClientHardwareId() {
    // Null comes back as 0, so through this getter an absent ClientHardwareId looks the same as
    // one sent as 0. Every int getter in this class behaves this way.
    if (clientHardwareId != null) {
      return clientHardwareId;
    } else {
      return 0;
    }
  }

  /**
   * Sets the value of the clientHardwareId property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setClientHardwareId(Integer value) {
    this.clientHardwareId = value;
  }

  /**
   * Gets the value of the clientIP property.
   *
   * @return possible object is {@link String }
   */
  public String getClientIP() {
    return clientIP;
  }

  /**
   * Sets the value of the clientIP property.
   *
   * @param value allowed object is {@link String }
   */
  public void setClientIP(String value) {
    this.clientIP = value;
  }

  /**
   * Gets the value of the clientName property.
   *
   * @return possible object is {@link String }
   */
  public String getClientName() {
    return clientName;
  }

  /**
   * Sets the value of the clientName property.
   *
   * @param value allowed object is {@link String }
   */
  public void setClientName(String value) {
    this.clientName = value;
  }

  /**
   * Gets the value of the clientProductId property.
   *
   * @return possible object is {@link Integer }
   */
  public int getClientProductId() {
    if (clientProductId != null) {
      return clientProductId;
    } else {
      return 0;
    }
  }

  /**
   * Sets the value of the clientProductId property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setClientProductId(Integer value) {
    this.clientProductId = value;
  }

  /**
   * Gets the value of the clientVersion property.
   *
   * @return possible object is {@link String }
   */
  public String getClientVersion() {
    return clientVersion;
  }

  /**
   * Sets the value of the clientVersion property.
   *
   * @param value allowed object is {@link String }
   */
  public void setClientVersion(String value) {
    this.clientVersion = value;
  }

  /**
   * Gets the value of the connectedViaIP property.
   *
   * @return possible object is {@link String }
   */
  public String getConnectedViaIP() {
    return connectedViaIP;
  }

  /**
   * Sets the value of the connectedViaIP property.
   *
   * @param value allowed object is {@link String }
   */
  public void setConnectedViaIP(String value) {
    this.connectedViaIP = value;
  }

  /**
   * Gets the value of the connectionMode property.
   *
   * @return possible object is {@link String }
   */
  public String getConnectionMode() {
    return connectionMode;
  }

  /**
   * Sets the value of the connectionMode property.
   *
   * @param value allowed object is {@link String }
   */
  public void setConnectionMode(String value) {
    this.connectionMode = value;
  }

  /**
   * Gets the value of the displayHorizontalResolution property.
   *
   * @return possible object is {@link Integer }
   */
  public int getDisplayHorizontalResolution() {
    if (displayHorizontalResolution != null) {
      return displayHorizontalResolution;
    } else {
      return 0;
    }
  }

  /**
   * Sets the value of the displayHorizontalResolution property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setDisplayHorizontalResolution(Integer value) {
    this.displayHorizontalResolution = value;
  }

  /**
   * Gets the value of the displayVerticalResolution property.
   *
   * @return possible object is {@link Integer }
   */
  public int getDisplayVerticalResolution() {
    if (displayVerticalResolution != null) {
      return displayVerticalResolution;
    } else {
      return 0;
    }
  }

  /**
   * Sets the value of the displayVerticalResolution property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setDisplayVerticalResolution(Integer value) {
    this.displayVerticalResolution = value;
  }

  /**
   * Gets the value of the encryptionLevel property.
   *
   * @return possible object is {@link Integer }
   */
  public int getEncryptionLevel() {
    if (encryptionLevel != null) {
      return encryptionLevel;
    } else {
      return 0;
    }
  }

  /**
   * Sets the value of the encryptionLevel property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setEncryptionLevel(Integer value) {
    this.encryptionLevel = value;
  }

  /**
   * Gets the value of the isBrokered property.
   *
   * @return possible object is {@link Boolean }
   */
  public boolean isIsBrokered() {
    // Null reads as false, so an absent IsBrokered cannot be told apart from an explicit false.
    if (isBrokered != null) {
      return isBrokered;
    } else {
      return false;
    }
  }

  /**
   * Sets the value of the isBrokered property.
   *
   * @param value allowed object is {@link Boolean }
   */
  public void setIsBrokered(Boolean value) {
    // Passing null clears the value. On marshalling, the element is then dropped from the XML.
    this.isBrokered = value;
  }

  /**
   * Gets the value of the protocol property.
   *
   * @return possible object is {@link String }
   */
  public String getProtocol() {
    return protocol;
  }

  /**
   * Sets the value of the protocol property.
   *
   * @param value allowed object is {@link String }
   */
  public void setProtocol(String value) {
    this.protocol = value;
  }

  /**
   * Gets the value of the rdsCal property.
   *
   * @return possible object is byte[]
   */
  public byte[] getRdsCal() {
    // Returns the stored array itself. Changes made through the returned reference show up in this
    // object and in anything later marshalled from it.
    return rdsCal;
  }

  /**
   * Sets the value of the rdsCal property.
   *
   * @param value allowed object is byte[]
   */
  public void setRdsCal(byte[] value) {
    // The array is kept by reference, not copied. Later changes by the caller therefore show up in
    // the message.
    this.rdsCal = value;
  }

  /**
   * Gets the value of the rdsCalId property.
   *
   * @return possible object is {@link Integer }
   */
  public int getRdsCalId() {
    if (rdsCalId != null) {
      return rdsCalId;
    } else {
      return 0;
    }
  }

  /**
   * Sets the value of the rdsCalId property.
   *
   * @param value allowed object is {@link Integer }
   */
  public void setRdsCalId(Integer value) {
    this.rdsCalId = value;
  }

  /**
   * Gets the value of the sequenceNumber property.
   *
   * @return possible object is {@link Long }
   */
  public Long getSequenceNumber() {
    // Returns null when the element was absent. There is no zero default here, unlike the int
    // getters.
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
   * Gets the value of the timestamp property.
   *
   * @return possible object is {@link XMLGregorianCalendar }
   */
  public XMLGregorianCalendar getTimestamp() {
    return timestamp;
  }

  /**
   * Sets the value of the timestamp property.
   *
   * @param value allowed object is {@link XMLGregorianCalendar }
   */
  public void setTimestamp(XMLGregorianCalendar value) {
    this.timestamp = value;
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
