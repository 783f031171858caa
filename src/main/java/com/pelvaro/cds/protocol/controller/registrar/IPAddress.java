package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
* <p>Java class for IPAddress complex type.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* 
* <pre>
* &lt;complexType name="IPAddress">
*   &lt;complexContent>
*     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
*       &lt;sequence>
*         &lt;element name="m_Address" type="{http://www.w3.org/2001/XMLSchema}long"/>
*         &lt;element name="m_Family" type="{http://schemas.datacontract.org/2004/07/System.Net.Sockets}AddressFamily"/>
*         &lt;element name="m_HashCode" type="{http://www.w3.org/2001/XMLSchema}int"/>
*         &lt;element name="m_Numbers" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfunsignedShort" nillable="true"/>
*         &lt;element name="m_ScopeId" type="{http://www.w3.org/2001/XMLSchema}long"/>
*       &lt;/sequence>
*     &lt;/restriction>
*   &lt;/complexContent>
* &lt;/complexType>
* </pre>
* 
* 
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IPAddress", namespace = "http://schemas.datacontract.org/2004/07/System.Net", propOrder = {
  "mAddress",
  "mFamily",
  "mHashCode",
  "mNumbers",
  "mScopeId"
})
public class IPAddress {

  // This type sits in its own XML namespace, set on XmlType, not the one used by the rest of the
  // package. Primitive fields cannot be null, so m_Address, m_HashCode and m_ScopeId are always
  // written, as 0 when never set.
  @XmlElement(name = "m_Address")
  protected long mAddress;
  // The AddressFamily enum is carried as its string value. The element is marked required, but a
  // null field is still possible in Java.
  @XmlElement(name = "m_Family", required = true)
  @XmlSchemaType(name = "string")
  protected AddressFamily mFamily;
  // This is a stored value only. Nothing here computes it from the other fields, and this class
  // does not use it for its own hashCode.
  @XmlElement(name = "m_HashCode")
  protected int mHashCode;
  // This element is both required and nillable. It is always present and is written with xsi:nil
  // when the field is null.
  @XmlElement(name = "m_Numbers", required = true, nillable = true)
  protected ArrayOfunsignedShort mNumbers;
  @XmlElement(name = "m_ScopeId")
  protected long mScopeId;

  /**
   * Gets the value of the mAddress property.
   * 
   */
  public long getMAddress() {
    return mAddress;
  }

  /**
   * Sets the value of the mAddress property.
   * 
   */
  public void setMAddress(long value) {
    this.mAddress = value;
  }

  /**
   * Gets the value of the mFamily property.
   *
   * @return possible object is {@link AddressFamily }
   */
  public AddressFamily getMFamily() {
    return mFamily;
  }

  /**
   * Sets the value of the mFamily property.
   *
   * @param value allowed object is {@link AddressFamily }
   */
  public void setMFamily(AddressFamily value) {
    this.mFamily = value;
  }

  /**
   * Gets the value of the mHashCode property.
   * 
   */
  public int getMHashCode() {
    return mHashCode;
  }

  /**
   * Sets the value of the mHashCode property.
   * 
   */
  public void setMHashCode(int value) {
    this.mHashCode = value;
  }

  /**
   * Gets the value of the mNumbers property.
   *
   * @return possible object is {@link ArrayOfunsignedShort }
   */
  public ArrayOfunsignedShort getMNumbers() {
    return mNumbers;
  }

  /**
   * Sets the value of the mNumbers property.
   *
   * @param value allowed object is {@link ArrayOfunsignedShort }
   */
  public void setMNumbers(ArrayOfunsignedShort value) {
    this.mNumbers = value;
  }

  /**
   * Gets the value of the mScopeId property.
   * 
   */
  public long getMScopeId() {
    return mScopeId;
  }

  /**
   * Sets the value of the mScopeId property.
   * 
   */
  public void setMScopeId(long value) {
    this.mScopeId = value;
  }
}
