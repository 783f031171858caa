package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 			SOAP fault detail carried by the operations' fault messages.
 * 		
 * 
 * <p>Java class for Fault complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Fault">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Message" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="Reason" type="ErrorType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fault", propOrder = {
		"message",
		"reason"
})
public class Fault {
	
	// propOrder writes Message before Reason, as the schema sequence requires. Message is
	// nillable, so it may be null after unmarshalling.
	@XmlElement(name = "Message", nillable = true)
	protected String message;
	// Reason is not nillable, and its text maps through the @XmlEnumValue strings of ErrorType.
	// Constant names such as INVALID_ARGUMENT never appear on the wire.
	@XmlElement(name = "Reason")
	protected ErrorType reason;
	
	/**
	 * Gets the value of the message property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getMessage() {
		return message;
	}
	
	/**
	 * Sets the value of the message property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setMessage(String value) {
		this.message = value;
	}
	
	/**
	 * Gets the value of the reason property.
	 * 
	 * @return possible object is
	 * {@link ErrorType }
	 * 
	 */
	public ErrorType getReason() {
		return reason;
	}
	
	/**
	 * Sets the value of the reason property.
	 * 
	 * @param value allowed object is
	 * {@link ErrorType }
	 * 
	 */
	public void setReason(ErrorType value) {
		this.reason = value;
	}
	
}
