package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Address complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="Address">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="AddressType">
 *           <simpleType>
 *             <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *               <enumeration value="DottedQuad"/>
 *               <enumeration value="FullyQualifiedDomainName"/>
 *               <enumeration value="IPv6"/>
 *             </restriction>
 *           </simpleType>
 *         </element>
 *         <element name="AddressValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="Ports" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfint" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Address", propOrder = { "addressType", "addressValue", "ports" })
public class Address {

	// The schema lists AddressType as required, but this element is not nillable, so a null here
	// drops the element from the XML entirely rather than writing an explicit nil marker.
	@XmlElement(name = "AddressType")
	protected AddressType addressType;

	// Nillable, so a null address value is written as an element marked nil instead of being left
	// out.
	@XmlElement(name = "AddressValue", nillable = true)
	protected String addressValue;

	// The getter returns this same object, not a copy, so changes made through it stay attached to
	// this address.
	@XmlElement(name = "Ports", nillable = true)
	protected ArrayOfint ports;

	/**
	 * Gets the value of the addressType property.
	 * 
	 * @return possible object is {@link AddressType }
	 * 
	 */
	public AddressType getAddressType() {
		return addressType;
	}

	/**
	 * Sets the value of the addressType property.
	 * 
	 * @param value allowed object is {@link AddressType }
	 * 
	 */
	public void setAddressType(AddressType value) {
		this.addressType = value;
	}

	/**
	 * Gets the value of the addressValue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAddressValue() {
		return addressValue;
	}

	/**
	 * Sets the value of the addressValue property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setAddressValue(String value) {
		this.addressValue = value;
	}

	/**
	 * Gets the value of the ports property.
	 * 
	 * @return possible object is {@link ArrayOfint }
	 * 
	 */
	public ArrayOfint getPorts() {
		return ports;
	}

	/**
	 * Sets the value of the ports property.
	 * 
	 * @param value allowed object is {@link ArrayOfint }
	 * 
	 */
	public void setPorts(ArrayOfint value) {
		this.ports = value;
	}

}
