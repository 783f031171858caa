package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DeregisterReason.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="DeregisterReason">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Shutdown"/>
 *     &lt;enumeration value="Suspending"/>
 *     &lt;enumeration value="Failback"/>
 *     &lt;enumeration value="SettingsFailure"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "DeregisterReason")
@XmlEnum
public enum DeregisterReason {

    /**
     * The wire strings differ from the constant names. For example, SETTINGS_FAILURE is written as
     * "SettingsFailure", so use value(), not name(), for XML text.
     */
    @XmlEnumValue("Shutdown")
    SHUTDOWN("Shutdown"),
    @XmlEnumValue("Suspending")
    SUSPENDING("Suspending"),
    @XmlEnumValue("Failback")
    FAILBACK("Failback"),
    @XmlEnumValue("SettingsFailure")
    SETTINGS_FAILURE("SettingsFailure");
    private final String value;

    DeregisterReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive: "shutdown" does not match "Shutdown".
     */
    public static DeregisterReason fromValue(String v) {
        for (DeregisterReason c: DeregisterReason.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any unknown string, including null, because equals(null) is false. The
        // message is the rejected input.
        throw new IllegalArgumentException(v);
    }

}
