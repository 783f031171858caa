package com.pelvaro.cds.protocol.controller.ticketing;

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
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="request" type="GetIconsRequest" minOccurs="0"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "request" })
@XmlRootElement(name = "GetIcons")
public class GetIcons {

	// With no name given, the element takes the field name "request", so renaming the field
	// changes the XML. A null request is sent as a nil element.
	@XmlElement(nillable = true)
	protected GetIconsRequest request;

	/**
	 * Gets the value of the request property.
	 * 
	 * @return possible object is {@link GetIconsRequest }
	 * 
	 */
	public GetIconsRequest getRequest() {
		// Null when the element was missing or nil.
		return request;
	}

	/**
	 * Sets the value of the request property.
	 * 
	 * @param value
	 *            allowed object is {@link GetIconsRequest }
	 * 
	 */
	public void setRequest(GetIconsRequest value) {
		request = value;
	}
}
