package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PrepareReply complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
  name = "PrepareReply",
  propOrder = {"addresses", "comErrorCode", "extendedPrepareFailResult", "result", "hdxOverUdp",
      "rendezvousVdaSupport", "rendezvousCapability", "vdaUuid"})
public class PrepareReply {

  // Element names and the class-level propOrder fix the XML this reply produces, so renaming an
  // element or reordering propOrder changes the wire format. nillable lets a null be written as
  // xsi:nil instead of being left out.
  @XmlElement(name = "Addresses", nillable = true)
  protected ArrayOfAddress addresses;

  // Wrapper type so the element can be absent. Unmarshalling leaves it null when the element is
  // missing.
  @XmlElement(name = "ComErrorCode")
  protected Integer comErrorCode;

  @XmlElement(name = "ExtendedPrepareFailResult", nillable = true)
  protected String extendedPrepareFailResult;

  // Marshalled as the string value of the PrepareResult constant, not as its Java name.
  @XmlElement(name = "Result")
  @XmlSchemaType(name = "string")
  protected PrepareResult result;

  @XmlElement(name = "HdxOverUdp", nillable = true)
  protected String hdxOverUdp;

  // Same string mapping, using the values of RendezvousSupport.
  @XmlElement(name = "RendezvousVdaSupport")
  @XmlSchemaType(name = "string")
  protected RendezvousSupport rendezvousVdaSupport;

  @XmlElement(name = "RendezvousCapability")
  protected Integer rendezvousCapability;

  @XmlElement(name = "VdaUuid", nillable = true)
  protected String vdaUuid;

  /**
   * Gets the value of the addresses property.
   * 
   * @return possible object is {@link ArrayOfAddress }
   * 
   */
  public ArrayOfAddress getAddresses() {
    return addresses;
  }

  /**
   * Sets the value of the addresses property.
   * 
   * @param value
   *          allowed object is {@link ArrayOfAddress }
   * 
   */
  public void setAddresses(ArrayOfAddress value) {
    this.addresses = value;
  }

  /**
   * Gets the value of the comErrorCode property.
   * 
   */
  public int getComErrorCode() {
    // A missing code reads as 0, so this getter cannot tell an absent element from an explicit 0.
    // Read the field directly if that difference matters.
    return (comErrorCode != null) ? comErrorCode : 0;
  }

  /**
   * Sets the value of the comErrorCode property.
   * 
   */
  public void setComErrorCode(Integer value) {
    this.comErrorCode = value;
  }

  /**
   * Gets the value of the extendedPrepareFailResult property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getExtendedPrepareFailResult() {
    return extendedPrepareFailResult;
  }

  /**
   * Sets the value of the extendedPrepareFailResult property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setExtendedPrepareFailResult(String value) {
    this.extendedPrepareFailResult = value;
  }

  /**
   * Gets the value of the result property.
   * 
   * @return possible object is {@link PrepareResult }
   * 
   */
  public PrepareResult getResult() {
    return result;
  }

  /**
   * Sets the value of the result property.
   * 
   * @param value
   *          allowed object is {@link PrepareResult }
   * 
   */
  public void setResult(PrepareResult value) {
    this.result = value;
  }

  /**
   * Gets the value of the hdxOverUdp property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getHdxOverUdp() {
    return hdxOverUdp;
  }

  /**
   * Sets the value of the hdxOverUdp property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setHdxOverUdp(String value) {
    this.hdxOverUdp = value;
  }

  /**
   * Gets the value of the rendezvousVdaSupport property.
   * 
   * @return possible object is {@link RendezvousSupport }
   * 
   */
  public RendezvousSupport getRendezvousVdaSupport() {
    return rendezvousVdaSupport;
  }

  /**
   * Sets the value of the rendezvousVdaSupport property.
   * 
   * @param value
   *          allowed object is {@link RendezvousSupport }
   * 
   */
  public void setRendezvousVdaSupport(RendezvousSupport value) {
    this.rendezvousVdaSupport = value;
  }

  /**
   * Gets the value of the rendezvousCapability property.
   * 
   */
  public int getRendezvousCapability() {
    // Same rule as getComErrorCode: an absent element and an explicit 0 both return 0.
    return (rendezvousCapability != null) ? rendezvousCapability : 0;
  }

  /**
   * Sets the value of the rendezvousCapability property.
   * 
   */
  public void setRendezvousCapability(Integer value) {
    this.rendezvousCapability = value;
  }

  /**
   * Gets the value of the vdaUuid property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getVdaUuid() {
    return vdaUuid;
  }

  /**
   * Sets the value of the vdaUuid property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setVdaUuid(String value) {
    this.vdaUuid = value;
  }
}
