package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RendezvousReply complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RendezvousReply", propOrder = {"result"})
public class RendezvousReply {

  // The reply's only element, written in the string form of RendezvousResult. It is neither
  // required nor nillable, so a null result omits the element.
  @XmlElement(name = "Result")
  @XmlSchemaType(name = "string")
  protected RendezvousResult result;

  /**
   * Gets the value of the result property.
   * 
   * @return possible object is {@link RendezvousResult }
   * 
   */
  public RendezvousResult getResult() {
    return result;
  }

  /**
   * Sets the value of the result property.
   * 
   * @param value
   *          allowed object is {@link RendezvousResult }
   * 
   */
  public void setResult(RendezvousResult value) {
    this.result = value;
  }

}
