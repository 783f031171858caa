package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GetResourceDetailsRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="GetResourceDetailsRequest"&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="BrowserName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="WorkerId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetResourceDetailsRequest", propOrder = { "browserName",
		"workerId" })
public class GetResourceDetailsRequest {

	// Both fields are nillable strings: null is written as a nil element, and "" as an empty one.
	@XmlElement(name = "BrowserName", nillable = true)
	protected String browserName;
	@XmlElement(name = "WorkerId", nillable = true)
	protected String workerId;

	/**
	 * Gets the value of the browserName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBrowserName() {
		// Null when the element was missing or nil.
		return browserName;
	}

	/**
	 * Sets the value of the browserName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBrowserName(String value) {
		browserName = value;
	}

	/**
	 * Gets the value of the workerId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWorkerId() {
		// Returned exactly as received, without trimming or a format check.
		return workerId;
	}

	/**
	 * Sets the value of the workerId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setWorkerId(String value) {
		workerId = value;
	}
}
