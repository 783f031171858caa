/*
 * Lists the reasons a Fault can report and converts between each constant and its XML string.
 */
package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ErrorType")
@XmlEnum
public enum ErrorType {

    @XmlEnumValue("InvalidArgument")
    INVALID_ARGUMENT("InvalidArgument"),
    @XmlEnumValue("CallbackCommunicationError")
    CALLBACK_COMMUNICATION_ERROR("CallbackCommunicationError"),
    @XmlEnumValue("MissingMachineADValue")
    MISSING_MACHINE_AD_VALUE("MissingMachineADValue");
    private final String value;

    ErrorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the three constants in declaration order and compares strings exactly. An unknown or
     * differently cased input such as "invalidargument", or a null, throws
     * IllegalArgumentException rather than returning null.
     */
    public static ErrorType fromValue(String v) {
        for (ErrorType c: ErrorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
