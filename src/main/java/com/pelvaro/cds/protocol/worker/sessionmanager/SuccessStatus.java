package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SuccessStatus.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="SuccessStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Ok"/>
 *     &lt;enumeration value="Fail"/>
 *     &lt;enumeration value="InvalidCommand"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "SuccessStatus")
@XmlEnum
public enum SuccessStatus {

    /**
     * Each XmlEnumValue string must equal the constructor argument. The annotation drives JAXB,
     * while fromValue and value() use the field.
     */
    @XmlEnumValue("Ok")
    OK("Ok"),
    @XmlEnumValue("Fail")
    FAIL("Fail"),
    @XmlEnumValue("InvalidCommand")
    INVALID_COMMAND("InvalidCommand");
    private final String value;

    SuccessStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match. "ok", any unknown string, or null throws
     * IllegalArgumentException carrying that value.
     */
    public static SuccessStatus fromValue(String v) {
        for (SuccessStatus c: SuccessStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
