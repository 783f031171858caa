package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PolicyScope.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="PolicyScope">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Computer"/>
 *     &lt;enumeration value="User"/>
 *     &lt;enumeration value="Both"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PolicyScope")
@XmlEnum
public enum PolicyScope {

    /**
     * Each constant carries its wire text twice, in the annotation and in the constructor. The two
     * must match, or fromValue and JAXB will disagree.
     */
    @XmlEnumValue("Computer")
    COMPUTER("Computer"),
    @XmlEnumValue("User")
    USER("User"),
    @XmlEnumValue("Both")
    BOTH("Both");
    private final String value;

    PolicyScope(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static PolicyScope fromValue(String v) {
        for (PolicyScope c: PolicyScope.values()) {
            // The match is exact and case-sensitive, so "user" is rejected. A null argument
            // matches nothing and reaches the throw.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
