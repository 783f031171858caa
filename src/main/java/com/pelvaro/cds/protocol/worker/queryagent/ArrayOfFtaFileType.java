package com.pelvaro.cds.protocol.worker.queryagent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 			ArrayOfFtaFileType wrapper type
 * 		
 * 
 * <p>Java class for ArrayOfFtaFileType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfFtaFileType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FtaFileType" type="FtaFileType" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFtaFileType", propOrder = {
		"ftaFileType"
})
public class ArrayOfFtaFileType {
	
	// Each FtaFileType entry is nillable, so the unmarshalled list can contain null elements
	// alongside real ones.
	@XmlElement(name = "FtaFileType", nillable = true)
	protected List<FtaFileType> ftaFileType;
	
	/**
	 * Gets the value of the ftaFileType property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the ftaFileType property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getFtaFileType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FtaFileType }
	 * 
	 * 
	 */
	public List<FtaFileType> getFtaFileType() {
		// The field stays null when the wrapper arrived empty or was built in code. The lazy
		// creation means an empty wrapper reads as an empty list.
		if (ftaFileType == null) {
			ftaFileType = new ArrayList<FtaFileType>();
		}
		// The same list instance is returned on every call; changes made through it are
		// marshalled.
		return this.ftaFileType;
	}
}
