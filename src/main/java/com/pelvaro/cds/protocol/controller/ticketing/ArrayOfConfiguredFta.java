package com.pelvaro.cds.protocol.controller.ticketing;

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
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfConfiguredFta"&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="ConfiguredFta" type="ConfiguredFta" maxOccurs="unbounded" minOccurs="0" nillable="true"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfConfiguredFta", propOrder = { "configuredFta" })
public class ArrayOfConfiguredFta {

	// One repeated ConfiguredFta element per list item. A null entry is written as a nil element,
	// and a null or empty list writes nothing.
	@XmlElement(name = "ConfiguredFta", nillable = true)
	protected List<ConfiguredFta> configuredFta;

	/**
	 * Gets the value of the configuredFta property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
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
	 * Objects of the following type(s) are allowed in the list
	 * {@link ConfiguredFta }
	 * 
	 * 
	 */
	public List<ConfiguredFta> getConfiguredFta() {
		// Lazily created, so the getter never returns null. Once called, the field stays non-null
		// even when empty, and an empty list still marshals to no elements.
		if (configuredFta == null) {
			configuredFta = new ArrayList<ConfiguredFta>();
		}
		return this.configuredFta;
	}

}
