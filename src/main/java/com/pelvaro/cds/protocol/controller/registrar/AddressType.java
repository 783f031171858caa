package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AddressType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="AddressType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DottedQuad"/>
 *     &lt;enumeration value="FullyQualifiedDomainName"/>
 *     &lt;enumeration value="IPv6"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AddressType")
@XmlEnum
public enum AddressType {

  /**
   * The constant names differ from the XML strings. XmlEnumValue supplies the exact text that is
   * written and matched.
   */
  @XmlEnumValue("DottedQuad") 
  DOTTED_QUAD("DottedQuad"),
  @XmlEnumValue("FullyQualifiedDomainName") 
  FULLY_QUALIFIED_DOMAIN_NAME("FullyQualifiedDomainName"),
  @XmlEnumValue("IPv6") 
  I_PV_6("IPv6");
  private final String value;

  AddressType(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  public static AddressType fromValue(String v) {
    for (AddressType c: AddressType.values()) {
      // The match is exact and case-sensitive on the XML text. An unknown value, or null, matches
      // nothing and ends in an IllegalArgumentException.
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
