package com.pelvaro.cds.protocol.worker.launch;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfServiceReference complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="ArrayOfServiceReference">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="ServiceReference" type="ServiceReference" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceReference", propOrder = { "serviceReference" })
public class ArrayOfServiceReference {

	// Entries are nillable, so a null in the list becomes a nil ServiceReference element and the
	// list keeps its positions.
	@XmlElement(name = "ServiceReference", nillable = true)
	protected List<ServiceReference> serviceReference;

	/**
	 * Gets the value of the serviceReference property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the serviceReference property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getServiceReference().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ServiceReference }
	 * 
	 * 
	 */
	public List<ServiceReference> getServiceReference() {
		// The list is created on demand, so the getter never returns null. It is returned live
		// with no setter, so callers must add to it in place.
		if (serviceReference == null) {
			serviceReference = new ArrayList<ServiceReference>();
		}
		return this.serviceReference;
	}

}
