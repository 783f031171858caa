package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RendezvousRequest complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
  name = "RendezvousRequest",
  propOrder = {"protocol", "rendezvousFqdn", "rendezvousPort", "token", "vdaAddress"})
public class RendezvousRequest {

  @XmlElement(name = "Protocol")
  protected Integer protocol;

  // required and nillable: the element is always written, and a null becomes xsi:nil instead of
  // being dropped. Token and VdaAddress follow the same rule.
  @XmlElement(name = "RendezvousFqdn", required = true, nillable = true)
  protected String rendezvousFqdn;

  // Primitive int, so the element is always marshalled. If it was never set, it goes out as 0.
  @XmlElement(name = "RendezvousPort")
  protected int rendezvousPort;

  @XmlElement(name = "Token", required = true, nillable = true)
  protected String token;

  @XmlElement(name = "VdaAddress", required = true, nillable = true)
  protected Address vdaAddress;

  /**
   * Gets the value of the protocol property.
   * 
   */
  public int getProtocol() {
    // An absent Protocol element reads as 0, the same as an explicit 0.
    return (protocol != null) ? protocol : 0;
  }

  /**
   * Sets the value of the protocol property.
   * 
   */
  public void setProtocol(Integer value) {
    this.protocol = value;
  }

  /**
   * Gets the value of the rendezvousFqdn property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getRendezvousFqdn() {
    return rendezvousFqdn;
  }

  /**
   * Sets the value of the rendezvousFqdn property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setRendezvousFqdn(String value) {
    this.rendezvousFqdn = value;
  }

  /**
   * Gets the value of the rendezvousPort property.
   * 
   */
  public int getRendezvousPort() {
    return rendezvousPort;
  }

  /**
   * Sets the value of the rendezvousPort property.
   * 
   */
  public void setRendezvousPort(int value) {
    this.rendezvousPort = value;
  }

  /**
   * Gets the value of the token property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getToken() {
    return token;
  }

  /**
   * Sets the value of the token property.
   * 
   * @param value
   *          allowed object is {@link String }
   * 
   */
  public void setToken(String value) {
    this.token = value;
  }

  /**
   * Gets the value of the vdaAddress property.
   * 
   * @return possible object is {@link Address }
   * 
   */
  public Address getVdaAddress() {
    return vdaAddress;
  }

  /**
   * Sets the value of the vdaAddress property.
   * 
   * @param value
   *          allowed object is {@link Address }
   * 
   */
  public void setVdaAddress(Address value) {
    this.vdaAddress = value;
  }

}
