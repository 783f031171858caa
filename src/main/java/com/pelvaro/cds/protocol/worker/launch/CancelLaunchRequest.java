package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CancelLaunchRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="CancelLaunchRequest">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="LaunchTokens" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfstring" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelLaunchRequest", propOrder = { "launchTokens" })
public class CancelLaunchRequest {

	// Nillable: a null token list is written as a nil LaunchTokens element rather than left out,
	// so null and an empty list give different XML.
	@XmlElement(name = "LaunchTokens", nillable = true)
	protected ArrayOfstring launchTokens;

	/**
	 * Gets the value of the launchTokens property.
	 * 
	 * @return possible object is {@link ArrayOfstring }
	 * 
	 */
	public ArrayOfstring getLaunchTokens() {
		// Returns the same object, not a copy, so tokens added through it become part of this
		// request.
		return launchTokens;
	}

	/**
	 * Sets the value of the launchTokens property.
	 * 
	 * @param value allowed object is {@link ArrayOfstring }
	 * 
	 */
	public void setLaunchTokens(ArrayOfstring value) {
		this.launchTokens = value;
	}

}
