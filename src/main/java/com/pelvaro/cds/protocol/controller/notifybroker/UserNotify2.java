package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
* <p>Java class for anonymous complex type.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* 
* <pre>
* &lt;complexType>
*   &lt;complexContent>
*     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
*       &lt;sequence>
*         &lt;element name="request" type="UserNotifyRequest2" nillable="true" minOccurs="0"/>
*       &lt;/sequence>
*     &lt;/restriction>
*   &lt;/complexContent>
* &lt;/complexType>
* </pre>
* 
* 
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
  "request"
})
@XmlRootElement(name = "UserNotify2")
public class UserNotify2 {

  // The element name defaults to the field name, "request". Because the element is nillable, a
  // null request is written as an empty element with xsi:nil rather than left out.
  @XmlElement(nillable = true)
  protected UserNotifyRequest2 request;

  /**
   * Gets the value of the request property.
   *
   * @return possible object is {@link UserNotifyRequest2 }
   */
  public UserNotifyRequest2 getRequest() {
    return request;
  }

  /**
   * Sets the value of the request property.
   *
   * @param value allowed object is {@link UserNotifyRequest2 }
   */
  public void setRequest(UserNotifyRequest2 value) {
    this.request = value;
  }
}
