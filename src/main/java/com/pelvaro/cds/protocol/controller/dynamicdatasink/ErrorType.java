/*
 * Maps the fault reason strings carried in Fault.Reason to Java constants and back again.
 */
package com.pelvaro.cds.protocol.controller.dynamicdatasink;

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
     * Scans the constants and matches the exact, case-sensitive string: "InvalidArgument" gives
     * INVALID_ARGUMENT. "invalidargument", any unknown value and null all throw
     * IllegalArgumentException.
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
