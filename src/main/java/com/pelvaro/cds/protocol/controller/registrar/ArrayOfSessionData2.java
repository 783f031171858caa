package com.pelvaro.cds.protocol.controller.registrar;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
* <p>Java class for ArrayOfSessionData2 complex type.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* 
* <pre>
* &lt;complexType name="ArrayOfSessionData2">
*   &lt;complexContent>
*     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
*       &lt;sequence>
*         &lt;element name="SessionData2" type="{http://schemas.datacontract.org/2004/07/Citrix.Cds.Protocol.Registration}SessionData2" maxOccurs="unbounded" minOccurs="0"/>
*       &lt;/sequence>
*     &lt;/restriction>
*   &lt;/complexContent>
* &lt;/complexType>
* </pre>
* 
* 
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSessionData2", propOrder = {
  "sessionData2"
})
public class ArrayOfSessionData2 {

  // Each list entry becomes one SessionData2 element, and a null entry is written as an xsi:nil
  // element. An empty list writes no child elements at all.
  @XmlElement(name = "SessionData2", nillable = true)
  protected List<SessionData2> sessionData2;

  /**
   * Gets the value of the sessionData2 property.
   * 
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a {@code set} method for the sessionData2 property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getSessionData2().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link SessionData2 }
   * 
   * 
   */
  public List<SessionData2> getSessionData2() {
    // The list is created on first access, so this getter never returns null. A new object calling
    // it alone still marshals with no SessionData2 elements.
    if (sessionData2 == null) {
      sessionData2 = new ArrayList<>();
    }
    return this.sessionData2;
  }
}
