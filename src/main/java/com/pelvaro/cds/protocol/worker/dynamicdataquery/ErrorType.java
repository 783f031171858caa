/*
 * Lists the three fault reasons a Fault can carry, each bound to the exact XML string used on the
 * wire; fromValue maps such a string back to its constant.
 */
package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the values of the ErrorType enumeration
 * 
 */
@XmlType(name = "ErrorType")
@XmlEnum
public enum ErrorType {

   @XmlEnumValue("InvalidArgument")
   INVALID_ARGUMENT("InvalidArgument"), @XmlEnumValue("CallbackCommunicationError")
   CALLBACK_COMMUNICATION_ERROR("CallbackCommunicationError"), @XmlEnumValue("MissingMachineADValue")
   MISSING_MACHINE_AD_VALUE("MissingMachineADValue");
   private final String value;

   ErrorType(String v) {
      value = v;
   }

   public String value() {
      return value;
   }

   public static ErrorType fromValue(String v) {
      for (ErrorType c : ErrorType.values()) {
         // The match is exact and case-sensitive, so a null or unknown string reaches the
         // exception below.
         if (c.value.equals(v)) {
            return c;
         }
      }
      throw new IllegalArgumentException(v);
   }

}
