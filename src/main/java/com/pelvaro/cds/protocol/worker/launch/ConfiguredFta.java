package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConfiguredFta complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="ConfiguredFta">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="Extension" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="Handler" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="MimeType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="OpenArguments" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfiguredFta", propOrder = { "description", "extension",
		"handler", "mimeType", "openArguments" })
public class ConfiguredFta {

	// Field access binds every instance field in the order given by propOrder. Adding or renaming
	// a field needs the matching propOrder entry, or binding setup fails.
	@XmlElement(name = "Description", nillable = true)
	protected String description;

	// All five strings are nillable, so each null is written as an element marked nil rather than
	// omitted, and a reader always sees all five elements.
	@XmlElement(name = "Extension", nillable = true)
	protected String extension;

	@XmlElement(name = "Handler", nillable = true)
	protected String handler;

	@XmlElement(name = "MimeType", nillable = true)
	protected String mimeType;

	// Open arguments are held as a single string; no splitting or quoting is done here.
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the extension property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getExtension() {
		return extension;
	}

	/**
	 * Sets the value of the extension property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setExtension(String value) {
		// Stored exactly as given; no trimming and no check of extension or MIME type format
		// happens in this class.
		this.extension = value;
	}

	/**
	 * Gets the value of the handler property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHandler() {
		return handler;
	}

	/**
	 * Sets the value of the handler property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setHandler(String value) {
		this.handler = value;
	}

	/**
	 * Gets the value of the mimeType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * Sets the value of the mimeType property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setMimeType(String value) {
		this.mimeType = value;
	}

	/**
	 * Gets the value of the openArguments property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOpenArguments() {
		return openArguments;
	}

	/**
	 * Sets the value of the openArguments property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setOpenArguments(String value) {
		this.openArguments = value;
	}

}
