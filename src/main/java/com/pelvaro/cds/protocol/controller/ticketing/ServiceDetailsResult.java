/*
 * Enum binding the ServiceDetailsResult schema strings to constants; value gives the wire string
 * and fromValue maps it back.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The type lives in the data-contract namespace, not the CBP one used by the faults.
 */
@XmlType(name = "ServiceDetailsResult", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Cds.Protocol.Cbp")
@XmlEnum
public enum ServiceDetailsResult {

    @XmlEnumValue("Successful")
    SUCCESSFUL("Successful"), @XmlEnumValue("ExternalRequestFailed")
    EXTERNAL_REQUEST_FAILED("ExternalRequestFailed"), @XmlEnumValue("InternalError")
    INTERNAL_ERROR("InternalError"), @XmlEnumValue("Unknown")
    UNKNOWN("Unknown");
    private final String value;

    ServiceDetailsResult(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan with an exact, case-sensitive match: "InternalError" yields INTERNAL_ERROR,
     * while "internalerror" or null finds nothing and throws IllegalArgumentException.
     */
    public static ServiceDetailsResult fromValue(String v) {
        for (ServiceDetailsResult c: ServiceDetailsResult.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
