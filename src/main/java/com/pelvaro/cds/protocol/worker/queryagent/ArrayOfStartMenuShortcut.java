package com.pelvaro.cds.protocol.worker.queryagent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 			ArrayOfStartMenuShortcut wrapper type
 * 		
 * 
 * <p>Java class for ArrayOfStartMenuShortcut complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfStartMenuShortcut">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="StartMenuShortcut" type="StartMenuShortcut" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfStartMenuShortcut", propOrder = {
		"startMenuShortcut"
})
public class ArrayOfStartMenuShortcut {
	
	// Entries are nillable, so a StartMenuShortcut slot may be null. Iterating code should skip or
	// handle null rather than dereference each entry.
	@XmlElement(name = "StartMenuShortcut", nillable = true)
	protected List<StartMenuShortcut> startMenuShortcut;
	
	/**
	 * Gets the value of the startMenuShortcut property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the startMenuShortcut property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getStartMenuShortcut().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link StartMenuShortcut }
	 * 
	 * 
	 */
	public List<StartMenuShortcut> getStartMenuShortcut() {
		// With field access, JAXB writes the field without calling this getter. The field can
		// therefore stay null until the first call, which creates an empty list.
		if (startMenuShortcut == null) {
			startMenuShortcut = new ArrayList<StartMenuShortcut>();
		}
		// The live list is returned rather than a copy; edits through it go straight into the
		// marshalled output.
		return this.startMenuShortcut;
	}
	
}
