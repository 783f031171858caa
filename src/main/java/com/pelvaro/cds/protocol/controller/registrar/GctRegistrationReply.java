package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
* <p>Java class for GctRegistrationReply complex type.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* 
* <pre>
* &lt;complexType name="GctRegistrationReply">
*   &lt;complexContent>
*     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
*       &lt;sequence>
*         &lt;element name="FailureReason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="Gct" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*       &lt;/sequence>
*     &lt;/restriction>
*   &lt;/complexContent>
* &lt;/complexType>
* </pre>
* 
* 
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GctRegistrationReply", propOrder = {
  "failureReason",
  "gct",
  "result"
})
public class GctRegistrationReply {

  // Every field in this class is nillable, so each element is always written, as xsi:nil when
  // null. A reply built from an empty object still carries all three elements.
  @XmlElement(name = "FailureReason", nillable = true)
  protected String failureReason;
  @XmlElement(name = "Gct", nillable = true)
  protected String gct;
  // Result is plain text, not an enum. Any string is accepted on both sides, so checks against it
  // work on the text as received.
  @XmlElement(name = "Result", nillable = true)
  protected String result;

  /**
   * Gets the value of the failureReason property.
   *
   * @return possible object is {@link String }
   */
  public String getFailureReason() {
    return failureReason;
  }

  /**
   * Sets the value of the failureReason property.
   *
   * @param value allowed object is {@link String }
   */
  public void setFailureReason(String value) {
    this.failureReason = value;
  }

  /**
   * Gets the value of the gct property.
   *
   * @return possible object is {@link String }
   */
  public String getGct() {
    return gct;
  }

  /**
   * Sets the value of the gct property.
   *
   * @param value allowed object is {@link String }
   */
  public void setGct(String value) {
    this.gct = value;
  }

  /**
   * Gets the value of the result property.
   *
   * @return possible object is {@link String }
   */
  public String getResult() {
    return result;
  }

  /**
   * Sets the value of the result property.
   *
   * @param value allowed object is {@link String }
   */
  public void setResult(String value) {
    this.result = value;
  }
}
