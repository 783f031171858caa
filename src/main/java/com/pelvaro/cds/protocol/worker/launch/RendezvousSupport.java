package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RendezvousSupport.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;simpleType name="RendezvousSupport">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Unknown"/>
 *     &lt;enumeration value="Disabled"/>
 *     &lt;enumeration value="Enabled"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "RendezvousSupport")
@XmlEnum
public enum RendezvousSupport {

  @XmlEnumValue("Unknown")
  UNKNOWN("Unknown"), @XmlEnumValue("Disabled")
  DISABLED("Disabled"), @XmlEnumValue("Enabled")
  ENABLED("Enabled");
  /**
   * Schema string for each constant. UNKNOWN is an ordinary schema value, not a fallback for
   * unmatched input.
   */
  private final String value;

  RendezvousSupport(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  /**
   * Same exact, case-sensitive lookup as in RendezvousResult. "Enabled" maps to ENABLED, while
   * "enabled", null or any unlisted string throws IllegalArgumentException.
   */
  public static RendezvousSupport fromValue(String v) {
    for (RendezvousSupport c : RendezvousSupport.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }

}
