/*
 * Maps the four outcomes carried by SetResponse to and from their XML text. JAXB binds them
 * through the @XmlEnumValue strings, while value() and fromValue() give the same conversion to
 * hand-written code.
 */
package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SetResult.
 */
@XmlType(name = "SetResult")
@XmlEnum
public enum SetResult {

    @XmlEnumValue("Success")
    SUCCESS("Success"),

    @XmlEnumValue("InvalidFormat")
    INVALID_FORMAT("InvalidFormat"),

    @XmlEnumValue("DeniedByLocalPolicy")
    DENIED_BY_LOCAL_POLICY("DeniedByLocalPolicy"),

    @XmlEnumValue("Rejected")
    REJECTED("Rejected");
    private final String value;

    SetResult(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive scan over values(); for example, "success" or null matches nothing and
     * throws IllegalArgumentException.
     */
    public static SetResult fromValue(String v) {
        for (SetResult c: SetResult.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
