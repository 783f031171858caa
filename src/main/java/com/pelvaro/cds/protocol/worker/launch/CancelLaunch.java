package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="request" type="CancelLaunchRequest" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "request" })
@XmlRootElement(name = "CancelLaunch")
public class CancelLaunch {

	// No name is given, so the element takes the field name, lowercase "request", unlike the
	// capitalised names elsewhere. Renaming this field changes the wire format.
	@XmlElement(nillable = true)
	protected CancelLaunchRequest request;

	/**
	 * Gets the value of the request property.
	 * 
	 * @return possible object is {@link CancelLaunchRequest }
	 * 
	 */
	public CancelLaunchRequest getRequest() {
		// Returns the stored request itself, which is null if the element was absent or nil.
		return request;
	}

	/**
	 * Sets the value of the request property.
	 * 
	 * @param value allowed object is {@link CancelLaunchRequest }
	 * 
	 */
	public void setRequest(CancelLaunchRequest value) {
		this.request = value;
	}

}
