package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ErrorType.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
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

	/**
	 * Each constant carries the exact schema string. Renaming a Java constant leaves the XML
	 * unchanged, but editing a string changes what is sent and accepted.
	 */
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

	/**
	 * Matching is exact and case-sensitive. An unknown string, or null, throws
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
