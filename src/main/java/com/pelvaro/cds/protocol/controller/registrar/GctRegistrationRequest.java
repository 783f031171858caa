package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
* <p>Java class for GctRegistrationRequest complex type.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* 
* <pre>
* &lt;complexType name="GctRegistrationRequest">
*   &lt;complexContent>
*     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
*       &lt;sequence>
*         &lt;element name="CvadControlPlaneUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="InstanceId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="Signature" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="UsePreviousPublicKey" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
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
@XmlType(name = "GctRegistrationRequest", propOrder = {
  "cvadControlPlaneUrl",
  "instanceId",
  "signature",
  "usePreviousPublicKey",
  "workerId"
})
public class GctRegistrationRequest {

  // Null strings in this class are written as xsi:nil. UsePreviousPublicKey is the only field that
  // disappears from the XML when unset.
  @XmlElement(name = "CvadControlPlaneUrl", nillable = true)
  protected String cvadControlPlaneUrl;
  @XmlElement(name = "InstanceId", nillable = true)
  protected String instanceId;
  // Carried as a plain string. Any encoding of the signature bytes has to be applied before it is
  // set here.
  @XmlElement(name = "Signature", nillable = true)
  protected String signature;
  // A wrapper type lets the flag be absent, but the getter below hides that difference.
  @XmlElement(name = "UsePreviousPublicKey")
  protected Boolean usePreviousPublicKey;
  @XmlElement(name = "WorkerId", nillable = true)
  protected String workerId;

  /**
   * Gets the value of the cvadControlPlaneUrl property.
   *
   * @return possible object is {@link String }
   */
  public String getCvadControlPlaneUrl() {
    return cvadControlPlaneUrl;
  }

  /**
   * Sets the value of the cvadControlPlaneUrl property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCvadControlPlaneUrl(String value) {
    this.cvadControlPlaneUrl = value;
  }

  /**
   * Gets the value of the instanceId property.
   *
   * @return possible object is {@link String }
   */
  public String getInstanceId() {
    return instanceId;
  }

  /**
   * Sets the value of the instanceId property.
   *
   * @param value allowed object is {@link String }
   */
  public void setInstanceId(String value) {
    this.instanceId = value;
  }

  /**
   * Gets the value of the signature property.
   *
   * @return possible object is {@link String }
   */
  public String getSignature() {
    return signature;
  }

  /**
   * Sets the value of the signature property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSignature(String value) {
    this.signature = value;
  }

  /**
   * Gets the value of the usePreviousPublicKey property.
   *
   * @return possible object is {@link Boolean }
   */
  public boolean isUsePreviousPublicKey() {
    // Null reads as false, so callers of this getter treat "not sent" and "sent as false" the same
    // way.
    if (usePreviousPublicKey != null) {
      return usePreviousPublicKey;
    } else {
      return false;
    }
  }

  /**
   * Sets the value of the usePreviousPublicKey property.
   *
   * @param value allowed object is {@link Boolean }
   */
  public void setUsePreviousPublicKey(Boolean value) {
    // Passing null, rather than false, omits the element from the request.
    this.usePreviousPublicKey = value;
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
