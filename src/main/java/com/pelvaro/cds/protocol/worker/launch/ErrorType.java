/*
 * Maps the three reasons a Fault's Reason element can carry between their schema strings and enum
 * constants.
 */
package com.pelvaro.cds.protocol.worker.launch;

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
	 * Scans every constant with exact, case-sensitive matching; an unknown or null string throws
	 * IllegalArgumentException, so fromValue("invalidArgument") fails.
	 */
	public static ErrorType fromValue(String v) {
		for (ErrorType c : ErrorType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
