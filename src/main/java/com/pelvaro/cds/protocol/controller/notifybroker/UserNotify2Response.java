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
*         &lt;element name="UserNotify2Result" type="NotifyBrokerReply" nillable="true" minOccurs="0"/>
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
  "userNotify2Result"
})
@XmlRootElement(name = "UserNotify2Response")
public class UserNotify2Response {

  // In Java the name is lower camel case, but the XML element is named UserNotify2Result. A null
  // result is written as xsi:nil rather than omitted, so readers should expect the element to be
  // present but possibly empty.
  @XmlElement(name = "UserNotify2Result", nillable = true)
  protected NotifyBrokerReply userNotify2Result;

  /**
   * Gets the value of the userNotify2Result property.
   *
   * @return possible object is {@link NotifyBrokerReply }
   */
  public NotifyBrokerReply getUserNotify2Result() {
    return userNotify2Result;
  }

  /**
   * Sets the value of the userNotify2Result property.
   *
   * @param value allowed object is {@link NotifyBrokerReply }
   */
  public void setUserNotify2Result(NotifyBrokerReply value) {
    this.userNotify2Result = value;
  }
}
