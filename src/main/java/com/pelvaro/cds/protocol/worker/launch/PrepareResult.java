/*
 * Lists the outcomes a prepare call can report and maps each constant to its exact XML text, so
 * RETRY_RECONNECT_REQUIRED travels as RetryReconnectRequired.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the PrepareResult enumeration.
 * 
 */
@XmlType(name = "PrepareResult")
@XmlEnum
public enum PrepareResult {

     @XmlEnumValue("Success")
         SUCCESS("Success"),
     @XmlEnumValue("Failed")
         FAILED("Failed"),
     @XmlEnumValue("Overloaded")
         OVERLOADED("Overloaded"),
     @XmlEnumValue("ReservationMismatch")
         RESERVATION_MISMATCH("ReservationMismatch"),
     @XmlEnumValue("ProtocolMismatch")
         PROTOCOL_MISMATCH("ProtocolMismatch"),
     @XmlEnumValue("RetryReconnectRequired")
         RETRY_RECONNECT_REQUIRED("RetryReconnectRequired"),
     @XmlEnumValue("RetryReconnectNotAllowed")
         RETRY_RECONNECT_NOT_ALLOWED("RetryReconnectNotAllowed"),
     @XmlEnumValue("RetryLaunchRequestNotAllowedInRegisteredMode")
         RETRY_LAUNCH_REQUEST_NOT_ALLOWED_IN_REGISTERED_MODE("RetryLaunchRequestNotAllowedInRegisteredMode"),
     @XmlEnumValue("RetryLaunchRequestNotAllowedInUnRegisteredMode")         
         RETRY_LAUNCH_REQUEST_NOT_ALLOWED_IN_UN_REGISTERED_MODE("RetryLaunchRequestNotAllowedInUnRegisteredMode"),
     @XmlEnumValue("ConnectionModeNotSupported")         
         CONNECTION_MODE_NOT_SUPPORTED("ConnectionModeNotSupported"),
     @XmlEnumValue("CredentialsTypeNotSupported")         
         CREDENTIALS_TYPE_NOT_SUPPORTED("CredentialsTypeNotSupported"),
     @XmlEnumValue("MismatchTenantOrAnonymousIDs")         
         MISMATCH_TENANT_OR_ANONYMOUS_I_DS("MismatchTenantOrAnonymousIDs");      
    
    /**
     * JAXB maps constants through the XmlEnumValue annotations, while value() and fromValue() use
     * this field. The constructor argument must therefore match the annotation text for each
     * constant.
     */
    private final String value;

    PrepareResult(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans every constant with a case-sensitive equals. For example, fromValue("Overloaded")
     * returns OVERLOADED, while "overloaded" or null throws IllegalArgumentException carrying the
     * text it was given.
     */
    public static PrepareResult fromValue(String v) {
        for (PrepareResult c: PrepareResult.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
