package com.pelvaro.cds.protocol.worker.queryagent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 			ArrayOfSessionData wrapper type
 * 		
 * 
 * <p>Java class for ArrayOfSessionData complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfSessionData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SessionData" type="SessionData" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSessionData", propOrder = {
		"sessionData"
})
public class ArrayOfSessionData {
	
	// SessionData entries are nillable; an xsi:nil element becomes a null entry in this list, not
	// a skipped one.
	@XmlElement(name = "SessionData", nillable = true)
	protected List<SessionData> sessionData;
	
	/**
	 * Gets the value of the sessionData property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the sessionData property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getSessionData().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SessionData }
	 * 
	 * 
	 */
	public List<SessionData> getSessionData() {
		// JAXB leaves the field null when no SessionData element is present. This getter replaces
		// null with an empty list, so zero sessions and an absent list look the same.
		if (sessionData == null) {
			sessionData = new ArrayList<SessionData>();
		}
		// This is the live backing list and the only way to populate it.
		return this.sessionData;
	}
	
}
