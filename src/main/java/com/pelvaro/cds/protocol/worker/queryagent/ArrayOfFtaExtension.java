package com.pelvaro.cds.protocol.worker.queryagent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 			ArrayOfFtaExtension wrapper type
 * 		
 * 
 * <p>Java class for ArrayOfFtaExtension complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfFtaExtension">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FtaExtension" type="FtaExtension" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFtaExtension", propOrder = {
		"ftaExtension"
})
public class ArrayOfFtaExtension {
	
	// nillable = true lets an entry arrive as xsi:nil, so the list can hold null elements. Code
	// reading from getFtaExtension must allow for null entries.
	@XmlElement(name = "FtaExtension", nillable = true)
	protected List<FtaExtension> ftaExtension;
	
	/**
	 * Gets the value of the ftaExtension property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the ftaExtension property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getFtaExtension().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FtaExtension }
	 * 
	 * 
	 */
	public List<FtaExtension> getFtaExtension() {
		// JAXB fills this field directly through field access and leaves it null when no
		// FtaExtension element arrived. The getter creates the list on first use, so callers never
		// see null.
		if (ftaExtension == null) {
			ftaExtension = new ArrayList<FtaExtension>();
		}
		// Returns the live list, so entries are added or removed here rather than through a
		// setter.
		return this.ftaExtension;
	}
}
