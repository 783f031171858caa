package com.pelvaro.cds.protocol.worker.launch;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfConfiguredFta complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="ArrayOfConfiguredFta">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="ConfiguredFta" type="ConfiguredFta" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConfiguredFta", propOrder = { "configuredFta" })
public class ArrayOfConfiguredFta {

	// A null entry becomes a nil ConfiguredFta element, so its position in the sequence is kept on
	// the wire.
	@XmlElement(name = "ConfiguredFta", nillable = true)
	protected List<ConfiguredFta> configuredFta;

	/**
	 * Gets the value of the configuredFta property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the configuredFta property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getConfiguredFta().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ConfiguredFta }
	 * 
	 * 
	 */
	public List<ConfiguredFta> getConfiguredFta() {
		// Creates the list on first use, so the getter never returns null. Callers fill it in
		// place, because the class has no setter and the list returned is the one that gets
		// marshalled.
		if (configuredFta == null) {
			configuredFta = new ArrayList<ConfiguredFta>();
		}
		return this.configuredFta;
	}

}
