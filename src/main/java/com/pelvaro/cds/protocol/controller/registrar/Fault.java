package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
* <p>Java class for Fault complex type.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* 
* <pre>
* &lt;complexType name="Fault">
*   &lt;complexContent>
*     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
*       &lt;sequence>
*         &lt;element name="Message" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
*         &lt;element name="Reason" type="{http://schemas.datacontract.org/2004/07/Citrix.Cds.Protocol.Exceptions}ErrorType" minOccurs="0"/>
*       &lt;/sequence>
*     &lt;/restriction>
*   &lt;/complexContent>
* &lt;/complexType>
* </pre>
* 
* 
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fault", propOrder = {
  "message",
  "reason"
})
public class Fault {

  // A null message is written as xsi:nil, while a null reason is omitted because Reason is not
  // nillable. When reading, either field may be null since both elements are optional.
  @XmlElement(name = "Message", nillable = true)
  protected String message;
  // The ErrorType enum travels as its string value.
  @XmlElement(name = "Reason")
  @XmlSchemaType(name = "string")
  protected ErrorType reason;

  /**
   * Gets the value of the message property.
   *
   * @return possible object is {@link String }
   */
  public String getMessage() {
    return message;
  }

  /**
   * Sets the value of the message property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMessage(String value) {
    this.message = value;
  }

  /**
   * Gets the value of the reason property.
   *
   * @return possible object is {@link ErrorType }
   */
  public ErrorType getReason() {
    return reason;
  }

  /**
   * Sets the value of the reason property.
   *
   * @param value allowed object is {@link ErrorType }
   */
  public void setReason(ErrorType value) {
    this.reason = value;
  }
}
