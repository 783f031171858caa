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
 * &lt;element name="GetResourceDetailsResult" type="GetResourceDetailsReply" minOccurs="0"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getResourceDetailsResult" })
@XmlRootElement(name = "GetResourceDetailsResponse")
public class GetResourceDetailsResponse {

	// A null result is written as a nil GetResourceDetailsResult element. A nil or missing element
	// reads back as null.
	@XmlElement(name = "GetResourceDetailsResult", nillable = true)
	protected GetResourceDetailsReply getResourceDetailsResult;

	/**
	 * Gets the value of the getResourceDetailsResult property.
	 * 
	 * @return possible object is {@link GetResourceDetailsReply }
	 * 
	 */
	public GetResourceDetailsReply getGetResourceDetailsResult() {
		// Can return null, so check it before calling getAppDetails or getResourceType.
		return getResourceDetailsResult;
	}

	/**
	 * Sets the value of the getResourceDetailsResult property.
	 * 
	 * @param value
	 *            allowed object is {@link GetResourceDetailsReply }
	 * 
	 */
	public void setGetResourceDetailsResult(GetResourceDetailsReply value) {
		getResourceDetailsResult = value;
	}
}
