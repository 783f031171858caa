package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GetIconsRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="GetIconsRequest"&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="IconsToFetch" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfint" minOccurs="0"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetIconsRequest", propOrder = { "iconsToFetch" })
public class GetIconsRequest {

	// A null value is sent as a nil IconsToFetch element, which is not the same in the XML as an
	// empty list.
	@XmlElement(name = "IconsToFetch", nillable = true)
	protected ArrayOfint iconsToFetch;

	/**
	 * Gets the value of the iconsToFetch property.
	 * 
	 * @return possible object is {@link ArrayOfint }
	 * 
	 */
	public ArrayOfint getIconsToFetch() {
		return iconsToFetch;
	}

	/**
	 * Sets the value of the iconsToFetch property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfint }
	 * 
	 */
	public void setIconsToFetch(ArrayOfint value) {
		// Stores the given object as it is, so later changes to it change this request.
		iconsToFetch = value;
	}
}
