package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 			SOAP XML fault will be raised with one of the following reason strings
 * 		
 * 
 * <p>Java class for ErrorType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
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
	 * Invalid input
	 * 
	 */
	@XmlEnumValue("InvalidArgument")
	INVALID_ARGUMENT("InvalidArgument"),
	
	/**
	 * 
	 * 			Callback invocation failed
	 * 		
	 * 
	 */
	@XmlEnumValue("CallbackCommunicationError")
	CALLBACK_COMMUNICATION_ERROR("CallbackCommunicationError"),
	
	/**
	 * Machine AD value is missing
	 * 
	 */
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
	 * Matches by exact, case-sensitive comparison against the wire strings. An unknown value, or
	 * null, throws IllegalArgumentException with v as its message.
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
