package com.pelvaro.cds.protocol.worker.launch;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfEndpointReference complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="ArrayOfEndpointReference">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="EndpointReference" type="EndpointReference" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfEndpointReference", propOrder = { "endpointReference" })
public class ArrayOfEndpointReference {

	// Null entries are allowed and written as nil EndpointReference elements, so list positions
	// survive a round trip through XML.
	@XmlElement(name = "EndpointReference", nillable = true)
	protected List<EndpointReference> endpointReference;

	/**
	 * Gets the value of the endpointReference property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the endpointReference property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEndpointReference().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link EndpointReference }
	 * 
	 * 
	 */
	public List<EndpointReference> getEndpointReference() {
		// Never returns null: an empty list is created on first call. Additions to the returned
		// list go straight into this wrapper, which is the only way to populate it.
		if (endpointReference == null) {
			endpointReference = new ArrayList<EndpointReference>();
		}
		return this.endpointReference;
	}

}
