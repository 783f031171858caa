package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
* <p>Java class for DeregisterRequest complex type.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* 
* <pre>
* &lt;complexType name="DeregisterRequest">
*   &lt;complexContent>
*     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
*       &lt;sequence>
*         &lt;element name="Id" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="Reason" type="{http://schemas.datacontract.org/2004/07/Citrix.Cds.Protocol.Registration}DeregisterReason" minOccurs="0"/>
*       &lt;/sequence>
*     &lt;/restriction>
*   &lt;/complexContent>
* &lt;/complexType>
* </pre>
* 
* 
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeregisterRequest", propOrder = {
  "id",
  "reason"
})
public class DeregisterRequest {

  // A null id is sent as xsi:nil. A null reason is left out entirely, because Reason is not
  // nillable, so the receiver sees these two cases differently.
  @XmlElement(name = "Id", nillable = true)
  protected String id;
  // The DeregisterReason enum is carried as its string value, as XmlSchemaType string states.
  @XmlElement(name = "Reason")
  @XmlSchemaType(name = "string")
  protected DeregisterReason reason;

  /**
   * Gets the value of the id property.
   *
   * @return possible object is {@link String }
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the value of the id property.
   *
   * @param value allowed object is {@link String }
   */
  public void setId(String value) {
    this.id = value;
  }

  /**
   * Gets the value of the reason property.
   *
   * @return possible object is {@link DeregisterReason }
   */
  public DeregisterReason getReason() {
    return reason;
  }

  /**
   * Sets the value of the reason property.
   *
   * @param value allowed object is {@link DeregisterReason }
   */
  public void setReason(DeregisterReason value) {
    this.reason = value;
  }
}
