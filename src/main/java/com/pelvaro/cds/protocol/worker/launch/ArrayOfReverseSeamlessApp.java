package com.pelvaro.cds.protocol.worker.launch;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfReverseSeamlessApp complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="ArrayOfReverseSeamlessApp">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="ReverseSeamlessApp" type="ReverseSeamlessApp" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfReverseSeamlessApp", propOrder = { "reverseSeamlessApp" })
public class ArrayOfReverseSeamlessApp {

	// Null entries are allowed; each one is written as a nil ReverseSeamlessApp element, so list
	// positions are kept on the wire.
	@XmlElement(name = "ReverseSeamlessApp", nillable = true)
	protected List<ReverseSeamlessApp> reverseSeamlessApp;

	/**
	 * Gets the value of the reverseSeamlessApp property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the reverseSeamlessApp property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getReverseSeamlessApp().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ReverseSeamlessApp }
	 * 
	 * 
	 */
	public List<ReverseSeamlessApp> getReverseSeamlessApp() {
		// First access creates an empty list, so the getter never returns null. The returned list
		// is the stored one, and changes to it are what get marshalled.
		if (reverseSeamlessApp == null) {
			reverseSeamlessApp = new ArrayList<ReverseSeamlessApp>();
		}
		return this.reverseSeamlessApp;
	}

}
