package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RendezvousResult.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;simpleType name="RendezvousResult">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Success"/>
 *     &lt;enumeration value="Failed"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "RendezvousResult")
@XmlEnum
public enum RendezvousResult {

  @XmlEnumValue("Success")
  SUCCESS("Success"), @XmlEnumValue("Failed")
  FAILED("Failed");
  /**
   * The string written to and read from XML. It must match the schema enumeration exactly.
   */
  private final String value;

  RendezvousResult(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  /**
   * Exact, case-sensitive match on the schema string. For example, "Failed" gives FAILED, but
   * "failed" throws. A null or unknown input throws IllegalArgumentException carrying that input.
   */
  public static RendezvousResult fromValue(String v) {
    for (RendezvousResult c : RendezvousResult.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
