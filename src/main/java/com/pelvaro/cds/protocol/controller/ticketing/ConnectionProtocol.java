package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConnectionProtocol.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ConnectionProtocol"&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 * &lt;enumeration value="Ica"/&gt;
 * &lt;enumeration value="Rdp"/&gt;
 * &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "ConnectionProtocol")
@XmlEnum
public enum ConnectionProtocol {

	/**
	 * JAXB reads and writes the XmlEnumValue strings, not the constant names. Each one must stay
	 * equal to the value passed to its constructor, or value() and fromValue will disagree with
	 * the XML.
	 */
	@XmlEnumValue("Ica")
	ICA("Ica"), @XmlEnumValue("Rdp")
	RDP("Rdp");
	private final String value;

	ConnectionProtocol(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static ConnectionProtocol fromValue(String v) {
		for (ConnectionProtocol c : ConnectionProtocol.values()) {
			// Exact, case-sensitive match, so "ica" or null ends in IllegalArgumentException.
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
