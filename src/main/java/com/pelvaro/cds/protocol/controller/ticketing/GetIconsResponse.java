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
 * &lt;element name="GetIconsResult" type="GetIconsReply" minOccurs="0"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getIconsResult" })
@XmlRootElement(name = "GetIconsResponse")
public class GetIconsResponse {

	// A null result is written as a nil GetIconsResult element. Reading a nil or missing element
	// leaves null, so getGetIconsResult may return null.
	@XmlElement(name = "GetIconsResult", nillable = true)
	protected GetIconsReply getIconsResult;

	/**
	 * Gets the value of the getIconsResult property.
	 * 
	 * @return possible object is {@link GetIconsReply }
	 * 
	 */
	public GetIconsReply getGetIconsResult() {
		// Null when the response carried no result; check before calling getIcons on it.
		return getIconsResult;
	}

	/**
	 * Sets the value of the getIconsResult property.
	 * 
	 * @param value
	 *            allowed object is {@link GetIconsReply }
	 * 
	 */
	public void setGetIconsResult(GetIconsReply value) {
		getIconsResult = value;
	}
}
