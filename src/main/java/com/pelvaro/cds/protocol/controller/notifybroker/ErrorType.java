package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ErrorType.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;simpleType name="ErrorType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="InvalidArgument"/>
 *     &lt;enumeration value="CallbackCommunicationError"/>
 *     &lt;enumeration value="MissingMachineADValue"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "ErrorType")
@XmlEnum
public enum ErrorType {

    @XmlEnumValue("InvalidArgument")
    INVALID_ARGUMENT("InvalidArgument"),
    @XmlEnumValue("CallbackCommunicationError")
    CALLBACK_COMMUNICATION_ERROR("CallbackCommunicationError"),
    @XmlEnumValue("MissingMachineADValue")
    MISSING_MACHINE_AD_VALUE("MissingMachineADValue");
    /**
     * This is the wire string, which differs from name(). Use value() and fromValue() for XML
     * text.
     */
    private final String value;

    ErrorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ErrorType fromValue(String v) {
        for (ErrorType c: ErrorType.values()) {
            // The match is exact and case-sensitive. A null or unknown string matches nothing and
            // falls through to the throw.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Unknown reason codes fail here rather than mapping to a default.
        throw new IllegalArgumentException(v);
    }

}
