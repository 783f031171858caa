package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 			FTAExtension holds information about a file type association
 * 		
 * 
 * <p>Java class for FtaExtension complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FtaExtension">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ContentType" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="ExtensionName" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="FileTypes" type="ArrayOfFtaFileType" nillable="true"/>
 *         &lt;element name="PerceivedType" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FtaExtension", propOrder = {
		"contentType",
		"extensionName",
		"fileTypes",
		"perceivedType"
})
public class FtaExtension {
	
	// All four elements are nillable and are written in propOrder: ContentType, ExtensionName,
	// FileTypes, PerceivedType. A null field is marshalled as xsi:nil, so any getter here may
	// return null.
	@XmlElement(name = "ContentType", nillable = true)
	protected String contentType;
	@XmlElement(name = "ExtensionName", nillable = true)
	protected String extensionName;
	// FileTypes is a wrapper element. When nil or absent, this field is null. When present but
	// empty, it holds an ArrayOfFtaFileType whose list is empty.
	@XmlElement(name = "FileTypes", nillable = true)
	protected ArrayOfFtaFileType fileTypes;
	@XmlElement(name = "PerceivedType", nillable = true)
	protected String perceivedType;
	
	/**
	 * Gets the value of the contentType property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getContentType() {
		return contentType;
	}
	
	/**
	 * Sets the value of the contentType property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setContentType(String value) {
		this.contentType = value;
	}
	
	/**
	 * Gets the value of the extensionName property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getExtensionName() {
		return extensionName;
	}
	
	/**
	 * Sets the value of the extensionName property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setExtensionName(String value) {
		this.extensionName = value;
	}
	
	/**
	 * Gets the value of the fileTypes property.
	 * 
	 * @return possible object is
	 * {@link ArrayOfFtaFileType }
	 * 
	 */
	public ArrayOfFtaFileType getFileTypes() {
		// Callers must null-check the wrapper before calling getFtaFileType on it.
		return fileTypes;
	}
	
	/**
	 * Sets the value of the fileTypes property.
	 * 
	 * @param value allowed object is
	 * {@link ArrayOfFtaFileType }
	 * 
	 */
	public void setFileTypes(ArrayOfFtaFileType value) {
		// Stores the reference as given; later changes to that wrapper's list show up in this
		// object.
		this.fileTypes = value;
	}
	
	/**
	 * Gets the value of the perceivedType property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getPerceivedType() {
		return perceivedType;
	}
	
	/**
	 * Sets the value of the perceivedType property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setPerceivedType(String value) {
		this.perceivedType = value;
	}
	
}
