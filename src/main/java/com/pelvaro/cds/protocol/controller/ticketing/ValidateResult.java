/*
 * Enumerates the three validation outcomes and maps each constant to its exact XML string and
 * back.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ValidateResult")
@XmlEnum
public enum ValidateResult {

    @XmlEnumValue("Allow")
    ALLOW("Allow"),
    @XmlEnumValue("Deny")
    DENY("Deny"),
    @XmlEnumValue("Unlicensed")
    UNLICENSED("Unlicensed");
    private final String value;

    ValidateResult(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. "Allow" yields ALLOW, while "allow" or null throws
     * IllegalArgumentException instead of returning null.
     */
    public static ValidateResult fromValue(String v) {
        for (ValidateResult c: ValidateResult.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
