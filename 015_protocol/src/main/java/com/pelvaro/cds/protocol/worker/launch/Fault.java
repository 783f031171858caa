package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Fault complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="Fault">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Message" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="Reason" type="ErrorType" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fault", propOrder = { "message", "reason" })
public class Fault {

	// A null message is written as a nil element, but a null reason is non-nillable and is left
	// out of the XML.
	@XmlElement(name = "Message", nillable = true)
	protected String message;

	@XmlElement(name = "Reason")
	protected ErrorType reason;

	/**
	 * Gets the value of the message property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the value of the message property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setMessage(String value) {
		this.message = value;
	}

	/**
	 * Gets the value of the reason property.
	 * 
	 * @return possible object is {@link ErrorType }
	 * 
	 */
	public ErrorType getReason() {
		// Returns null when no reason was given, so a switch on it must check for null first.
		return reason;
	}

	/**
	 * Sets the value of the reason property.
	 * 
	 * @param value allowed object is {@link ErrorType }
	 * 
	 */
	public void setReason(ErrorType value) {
		this.reason = value;
	}

}
