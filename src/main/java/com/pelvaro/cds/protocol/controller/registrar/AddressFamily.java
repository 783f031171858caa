package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AddressFamily.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AddressFamily">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="InterNetwork"/>
 *     &lt;enumeration value="InterNetworkV6"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AddressFamily", namespace = "http://schemas.datacontract.org/2004/07/System.Net.Sockets")
@XmlEnum
public enum AddressFamily {

    // Only the IPv4 and IPv6 families are bound. The three copies of this enum (registrar,
    // notifybroker, queryagent) keep the same constants, as callers convert between them by name.
    @XmlEnumValue("InterNetwork")
    INTER_NETWORK("InterNetwork"),
    @XmlEnumValue("InterNetworkV6")
    INTER_NETWORK_V_6("InterNetworkV6");
    private final String value;

    AddressFamily(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. An unknown string or null throws
     * IllegalArgumentException carrying that value.
     */
    public static AddressFamily fromValue(String v) {
        for (AddressFamily c: AddressFamily.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
