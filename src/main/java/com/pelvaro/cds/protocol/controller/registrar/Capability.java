package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Capability.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="Capability">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DesktopDelivery"/>
 *     &lt;enumeration value="IcaProtocol"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "Capability")
@XmlEnum
public enum Capability {

    @XmlEnumValue("DesktopDelivery")
    DESKTOP_DELIVERY("DesktopDelivery"),
    @XmlEnumValue("IcaProtocol")
    ICA_PROTOCOL("IcaProtocol");
    private final String value;

    Capability(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. An unknown string or null throws
     * IllegalArgumentException carrying that value.
     */
    public static Capability fromValue(String v) {
        for (Capability c: Capability.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
