package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConfiguredFta complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ConfiguredFta"&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="Description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="Extension" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="Handler" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="MimeType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="OpenArguments" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfiguredFta", propOrder = { "description", "extension",
		"handler", "mimeType", "openArguments" })
public class ConfiguredFta {

	// All five fields are nillable strings bound by field. A null value is written as a nil
	// element and an empty string as an empty element, so the two stay distinct in the XML.
	@XmlElement(name = "Description", nillable = true)
	protected String description;
	@XmlElement(name = "Extension", nillable = true)
	protected String extension;
	@XmlElement(name = "Handler", nillable = true)
	protected String handler;
	@XmlElement(name = "MimeType", nillable = true)
	protected String mimeType;
	// Field names must match the propOrder entries, and propOrder decides the element order.
	// Renaming a field without updating propOrder makes the JAXB context fail.
	@XmlElement(name = "OpenArguments", nillable = true)
	protected String openArguments;

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		description = value;
	}

	/**
	 * Gets the value of the extension property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExtension() {
		// Returned exactly as received, with no change of case or leading character.
		return extension;
	}

	/**
	 * Sets the value of the extension property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setExtension(String value) {
		extension = value;
	}

	/**
	 * Gets the value of the handler property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHandler() {
		// Null when the element was either missing or nil; the two cases are not distinguished.
		return handler;
	}

	/**
	 * Sets the value of the handler property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHandler(String value) {
		handler = value;
	}

	/**
	 * Gets the value of the mimeType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMimeType() {
		// Free text; nothing here checks its form.
		return mimeType;
	}

	/**
	 * Sets the value of the mimeType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMimeType(String value) {
		mimeType = value;
	}

	/**
	 * Gets the value of the openArguments property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOpenArguments() {
		// Returned unchanged as a single string; it is not split into separate arguments.
		return openArguments;
	}

	/**
	 * Sets the value of the openArguments property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOpenArguments(String value) {
		openArguments = value;
	}
}
