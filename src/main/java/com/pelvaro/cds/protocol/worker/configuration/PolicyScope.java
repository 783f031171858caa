/*
 * Enumerates whether a PolicyDefinition applies to the computer, the user or both, with the XML
 * string for each.
 */
package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyScope")
@XmlEnum
public enum PolicyScope {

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

    /**
     * Returns the constant whose string equals v exactly. "Both" yields BOTH, while any other text
     * or null throws IllegalArgumentException.
     */
    public static PolicyScope fromValue(String v) {
        for (PolicyScope c: PolicyScope.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
