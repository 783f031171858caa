package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for EndpointReference complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="EndpointReference">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="Address" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="Binding" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="Contract" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EndpointReference", propOrder = { "address", "binding",
		"contract" })
public class EndpointReference {

	// A plain string, not this package's Address type, and no parsing or URI check is applied to
	// it.
	@XmlElement(name = "Address", nillable = true)
	protected String address;

	// Binding and contract are free text too; any agreement between them and the address is left
	// to callers.
	@XmlElement(name = "Binding", nillable = true)
	protected String binding;

	// Nillable like its siblings, so a null contract writes a nil element and all three elements
	// appear whenever this reference is marshalled.
	@XmlElement(name = "Contract", nillable = true)
	protected String contract;

	/**
	 * Gets the value of the address property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Sets the value of the address property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setAddress(String value) {
		this.address = value;
	}

	/**
	 * Gets the value of the binding property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBinding() {
		return binding;
	}

	/**
	 * Sets the value of the binding property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setBinding(String value) {
		this.binding = value;
	}

	/**
	 * Gets the value of the contract property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getContract() {
		return contract;
	}

	/**
	 * Sets the value of the contract property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setContract(String value) {
		this.contract = value;
	}

}
