package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AddressType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * <simpleType name="AddressType">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="DottedQuad"/>
 *     <enumeration value="FullyQualifiedDomainName"/>
 *     <enumeration value="IPv6"/>
 *   </restriction>
 * </simpleType>
 * </pre>
 * 
 */
@XmlType(name = "AddressType")
@XmlEnum
public enum AddressType {

	/**
	 * Each XmlEnumValue must equal the string passed to the constructor, because XML binding reads
	 * the annotation while fromValue reads the field.
	 */
	@XmlEnumValue("DottedQuad")
	DOTTED_QUAD("DottedQuad"),
	@XmlEnumValue("FullyQualifiedDomainName")
	FULLY_QUALIFIED_DOMAIN_NAME("FullyQualifiedDomainName"),
	@XmlEnumValue("IPv6")
	I_PV_6("IPv6");

	private final String value;

	AddressType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is exact and case sensitive. An unknown string, or null, throws
	 * IllegalArgumentException with that input as its message.
	 */
	public static AddressType fromValue(String v) {
		for (AddressType c : AddressType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
