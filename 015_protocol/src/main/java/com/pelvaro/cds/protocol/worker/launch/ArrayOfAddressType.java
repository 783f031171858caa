package com.pelvaro.cds.protocol.worker.launch;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfAddressType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="ArrayOfAddressType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="AddressType" type="AddressType" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAddressType", propOrder = { "addressType" })
public class ArrayOfAddressType {

	// The entry element is not marked nillable here, unlike the other list wrappers in this
	// package; entries are plain AddressType text values.
	@XmlElement(name = "AddressType")
	protected List<AddressType> addressType;

	/**
	 * Gets the value of the addressType property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the addressType property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAddressType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link AddressType }
	 * 
	 * 
	 */
	public List<AddressType> getAddressType() {
		// Created on first access, so the getter never returns null. A new instance, or one read
		// from XML with no entries, yields an empty list, and an empty list marshals to no child
		// elements.
		if (addressType == null) {
			addressType = new ArrayList<AddressType>();
		}
		return this.addressType;
	}

}
