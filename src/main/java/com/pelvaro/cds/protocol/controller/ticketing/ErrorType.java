package com.pelvaro.cds.protocol.controller.ticketing;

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
 * &lt;simpleType name="ErrorType"&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 * &lt;enumeration value="InvalidArgument"/&gt;
 * &lt;enumeration value="CallbackCommunicationError"/&gt;
 * &lt;enumeration value="MissingMachineADValue"/&gt;
 * &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "ErrorType")
@XmlEnum
public enum ErrorType {

	/**
	 * JAXB maps Reason text through these XmlEnumValue strings, so the text must match one of them
	 * exactly, including case.
	 */
	@XmlEnumValue("InvalidArgument")
	INVALID_ARGUMENT("InvalidArgument"), @XmlEnumValue("CallbackCommunicationError")
	CALLBACK_COMMUNICATION_ERROR("CallbackCommunicationError"), @XmlEnumValue("MissingMachineADValue")
	MISSING_MACHINE_AD_VALUE("MissingMachineADValue");
	/**
	 * Holds the same text as the XmlEnumValue, so value() and fromValue use the strings that
	 * appear in the XML.
	 */
	private final String value;

	ErrorType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static ErrorType fromValue(String v) {
		for (ErrorType c : ErrorType.values()) {
			if (c.value.equals(v)) {
				// Case-sensitive. Any other string, including null, falls through to
				// IllegalArgumentException, which carries the input as its message.
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
