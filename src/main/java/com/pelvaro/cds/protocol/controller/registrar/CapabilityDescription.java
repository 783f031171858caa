package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
* <p>Java class for CapabilityDescription complex type.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* 
* <pre>
* &lt;complexType name="CapabilityDescription">
*   &lt;complexContent>
*     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
*       &lt;sequence>
*         &lt;element name="Data" nillable="true" minOccurs="0">
*           &lt;complexType>
*             &lt;complexContent>
*               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
*                 &lt;sequence minOccurs="0">
*                   &lt;any processContents='lax'/>
*                 &lt;/sequence>
*               &lt;/restriction>
*             &lt;/complexContent>
*           &lt;/complexType>
*         &lt;/element>
*         &lt;element name="Name" type="{http://schemas.datacontract.org/2004/07/Citrix.Cds.Protocol.Common}Capability"/>
*       &lt;/sequence>
*     &lt;/restriction>
*   &lt;/complexContent>
* &lt;/complexType>
* </pre>
* 
* 
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CapabilityDescription", propOrder = {
  "data",
  "name"
})
public class CapabilityDescription {

  // Because the element is nillable, a null Data is still written, as an element marked xsi:nil.
  @XmlElement(name = "Data", nillable = true)
  protected CapabilityDescription.Data data;
  // required = true only shapes the schema; the field itself can still be null. The Capability
  // enum is carried as its string value.
  @XmlElement(name = "Name", required = true)
  @XmlSchemaType(name = "string")
  protected Capability name;

  /**
   * Gets the value of the data property.
   *
   * @return possible object is {@link CapabilityDescription.Data }
   */
  public CapabilityDescription.Data getData() {
    return data;
  }

  /**
   * Sets the value of the data property.
   *
   * @param value allowed object is {@link CapabilityDescription.Data }
   */
  public void setData(CapabilityDescription.Data value) {
    this.data = value;
  }

  /**
   * Gets the value of the name property.
   *
   * @return possible object is {@link Capability }
   */
  public Capability getName() {
    return name;
  }

  /**
   * Sets the value of the name property.
   *
   * @param value allowed object is {@link Capability }
   */
  public void setName(Capability value) {
    this.name = value;
  }

  /**
   * <p>Java class for anonymous complex type.
   * <p>
   * <p>The following schema fragment specifies the expected content contained within this class.
   * <p>
   * <p>
   * <pre>
   * &lt;complexType>
   *   &lt;complexContent>
   *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
   *       &lt;sequence minOccurs="0">
   *         &lt;any processContents='lax'/>
   *       &lt;/sequence>
   *     &lt;/restriction>
   *   &lt;/complexContent>
   * &lt;/complexType>
   * </pre>
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {
    "any"
  })
  public static class Data {

    // With lax processing, a child element whose name is known to the JAXBContext is unmarshalled
    // into that class. Any other element is kept as a DOM Element. The field holds a single
    // element, matching the single any in the schema.
    @XmlAnyElement(lax = true)
    protected Object any;

    /**
     * Gets the value of the any property.
     *
     * @return possible object is {@link Object }
     */
    public Object getAny() {
      return any;
    }

    /**
     * Sets the value of the any property.
     *
     * @param value allowed object is {@link Object }
     */
    public void setAny(Object value) {
      this.any = value;
    }
  }
}
