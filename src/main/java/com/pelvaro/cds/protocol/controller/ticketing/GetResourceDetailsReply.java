package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GetResourceDetailsReply complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="GetResourceDetailsReply"&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="AppDetails" type="AppDetails" minOccurs="0"/&gt;
 * &lt;element name="ResourceType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetResourceDetailsReply", propOrder = { "appDetails",
		"resourceType" })
public class GetResourceDetailsReply {

	// Null details are written as a nil AppDetails element. Readers get null for both a nil and a
	// missing element.
	@XmlElement(name = "AppDetails", nillable = true)
	protected AppDetails appDetails;
	// A plain string, not an enum, so any value passes through without a check.
	@XmlElement(name = "ResourceType", nillable = true)
	protected String resourceType;

	/**
	 * Gets the value of the appDetails property.
	 * 
	 * @return possible object is {@link AppDetails }
	 * 
	 */
	public AppDetails getAppDetails() {
		// May return null, for example when the reply carries only a ResourceType.
		return appDetails;
	}

	/**
	 * Sets the value of the appDetails property.
	 * 
	 * @param value
	 *            allowed object is {@link AppDetails }
	 * 
	 */
	public void setAppDetails(AppDetails value) {
		appDetails = value;
	}

	/**
	 * Gets the value of the resourceType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getResourceType() {
		// Returned exactly as received; it is not compared with any fixed set of values.
		return resourceType;
	}

	/**
	 * Sets the value of the resourceType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setResourceType(String value) {
		resourceType = value;
	}
}
