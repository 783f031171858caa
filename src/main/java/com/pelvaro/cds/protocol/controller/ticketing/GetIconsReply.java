package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GetIconsReply complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="GetIconsReply"&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="Icons" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfKeyValueOfintbase64Binary" minOccurs="0"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetIconsReply", propOrder = { "icons" })
public class GetIconsReply {

	// A null value is written as a nil Icons element rather than omitted. Unmarshalling gives null
	// for both a missing and a nil Icons element.
	@XmlElement(name = "Icons", nillable = true)
	protected ArrayOfKeyValueOfintbase64Binary icons;

	/**
	 * Gets the value of the icons property.
	 * 
	 * @return possible object is {@link ArrayOfKeyValueOfintbase64Binary }
	 * 
	 */
	public ArrayOfKeyValueOfintbase64Binary getIcons() {
		// May be null, so callers must check before reading entries.
		return icons;
	}

	/**
	 * Sets the value of the icons property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfKeyValueOfintbase64Binary }
	 * 
	 */
	public void setIcons(ArrayOfKeyValueOfintbase64Binary value) {
		icons = value;
	}
}
