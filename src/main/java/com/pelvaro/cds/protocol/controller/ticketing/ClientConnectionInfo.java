package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ClientConnectionInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ClientConnectionInfo"&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="ClientAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="ClientHardwareID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="ClientName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="RdsCalId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClientConnectionInfo", propOrder = { "clientAddress",
		"clientHardwareID", "clientName", "rdsCalId" })
public class ClientConnectionInfo {

	// With FIELD access JAXB reads this field directly. Being nillable, a null address is written
	// as a nil element rather than omitted.
	@XmlElement(name = "ClientAddress", nillable = true)
	protected String clientAddress;
	@XmlElement(name = "ClientHardwareID", nillable = true)
	protected String clientHardwareID;
	@XmlElement(name = "ClientName", nillable = true)
	protected String clientName;
	// Not nillable, so a null id leaves the RdsCalId element out. Boxed so that an absent id
	// survives unmarshalling as null.
	@XmlElement(name = "RdsCalId")
	protected Integer rdsCalId;

	/**
	 * Gets the value of the clientAddress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClientAddress() {
		return clientAddress;
	}

	/**
	 * Sets the value of the clientAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClientAddress(String value) {
		clientAddress = value;
	}

	/**
	 * Gets the value of the clientHardwareID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClientHardwareID() {
		return clientHardwareID;
	}

	/**
	 * Sets the value of the clientHardwareID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClientHardwareID(String value) {
		clientHardwareID = value;
	}

	/**
	 * Gets the value of the clientName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClientName() {
		return clientName;
	}

	/**
	 * Sets the value of the clientName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClientName(String value) {
		clientName = value;
	}

	/**
	 * Gets the value of the rdsCalId property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public int getRdsCalId() {
		// Null reads as 0, so an unset id and an explicit 0 look the same to callers.
		return rdsCalId != null ? rdsCalId.intValue() : 0;
	}

	/**
	 * Sets the value of the rdsCalId property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setRdsCalId(Integer value) {
		// Passing null clears the value, and the element is dropped on the next marshal.
		rdsCalId = value;
	}
}
