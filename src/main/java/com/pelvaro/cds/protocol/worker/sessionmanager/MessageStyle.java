package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MessageStyle.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="MessageStyle">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Critical"/>
 *     &lt;enumeration value="Question"/>
 *     &lt;enumeration value="Exclamation"/>
 *     &lt;enumeration value="Information"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MessageStyle")
@XmlEnum
public enum MessageStyle {

    /**
     * Each XmlEnumValue string must equal the constructor argument. JAXB uses the annotation on
     * the wire, while fromValue and value() use the field.
     */
    @XmlEnumValue("Critical")
    CRITICAL("Critical"),
    @XmlEnumValue("Question")
    QUESTION("Question"),
    @XmlEnumValue("Exclamation")
    EXCLAMATION("Exclamation"),
    @XmlEnumValue("Information")
    INFORMATION("Information");
    private final String value;

    MessageStyle(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "critical" fails. An unknown string or null throws
     * IllegalArgumentException carrying that value.
     */
    public static MessageStyle fromValue(String v) {
        for (MessageStyle c: MessageStyle.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
