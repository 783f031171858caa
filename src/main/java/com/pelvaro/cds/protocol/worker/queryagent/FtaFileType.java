package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 			FtaFileType represents a file type
 * 		
 * 
 * <p>Java class for FtaFileType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FtaFileType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Description" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="Edit" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EditArgs" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EditExecutable" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="Open" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="OpenArgs" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="OpenExecutable" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="Print" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="PrintTo" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FtaFileType", propOrder = {
		"description",
		"edit",
		"editArgs",
		"editExecutable",
		"name",
		"open",
		"openArgs",
		"openExecutable",
		"print",
		"printTo"
})
public class FtaFileType {
	
	// Fields, propOrder and the schema sequence must stay in step. With field access every field
	// has to be listed in propOrder, and JAXB rejects the class if one is added or renamed without
	// updating it. Every element is nillable.
	@XmlElement(name = "Description", nillable = true)
	protected String description;
	// Edit, EditArgs and EditExecutable are three independent strings; nothing in this class
	// combines or checks them together.
	@XmlElement(name = "Edit", nillable = true)
	protected String edit;
	@XmlElement(name = "EditArgs", nillable = true)
	protected String editArgs;
	@XmlElement(name = "EditExecutable", nillable = true)
	protected String editExecutable;
	@XmlElement(name = "Name", nillable = true)
	protected String name;
	@XmlElement(name = "Open", nillable = true)
	protected String open;
	// OpenArgs and OpenExecutable are stored separately from Open, and no relation between them is
	// enforced here.
	@XmlElement(name = "OpenArgs", nillable = true)
	protected String openArgs;
	@XmlElement(name = "OpenExecutable", nillable = true)
	protected String openExecutable;
	@XmlElement(name = "Print", nillable = true)
	protected String print;
	// PrintTo has no Args or Executable companion, unlike the Edit and Open groups.
	@XmlElement(name = "PrintTo", nillable = true)
	protected String printTo;
	
	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getDescription() {
		// Getters return the stored string unchanged. Null means the element was nil or absent.
		return description;
	}
	
	/**
	 * Sets the value of the description property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setDescription(String value) {
		// Setters store the value without checks. Passing null makes the element marshal as
		// xsi:nil because the field is nillable.
		this.description = value;
	}
	
	/**
	 * Gets the value of the edit property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getEdit() {
		return edit;
	}
	
	/**
	 * Sets the value of the edit property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setEdit(String value) {
		this.edit = value;
	}
	
	/**
	 * Gets the value of the editArgs property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getEditArgs() {
		return editArgs;
	}
	
	/**
	 * Sets the value of the editArgs property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setEditArgs(String value) {
		this.editArgs = value;
	}
	
	/**
	 * Gets the value of the editExecutable property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getEditExecutable() {
		return editExecutable;
	}
	
	/**
	 * Sets the value of the editExecutable property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setEditExecutable(String value) {
		this.editExecutable = value;
	}
	
	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Sets the value of the name property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}
	
	/**
	 * Gets the value of the open property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getOpen() {
		return open;
	}
	
	/**
	 * Sets the value of the open property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setOpen(String value) {
		this.open = value;
	}
	
	/**
	 * Gets the value of the openArgs property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getOpenArgs() {
		return openArgs;
	}
	
	/**
	 * Sets the value of the openArgs property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setOpenArgs(String value) {
		this.openArgs = value;
	}
	
	/**
	 * Gets the value of the openExecutable property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getOpenExecutable() {
		return openExecutable;
	}
	
	/**
	 * Sets the value of the openExecutable property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setOpenExecutable(String value) {
		this.openExecutable = value;
	}
	
	/**
	 * Gets the value of the print property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getPrint() {
		return print;
	}
	
	/**
	 * Sets the value of the print property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setPrint(String value) {
		this.print = value;
	}
	
	/**
	 * Gets the value of the printTo property.
	 * 
	 * @return possible object is
	 * {@link String }
	 * 
	 */
	public String getPrintTo() {
		return printTo;
	}
	
	/**
	 * Sets the value of the printTo property.
	 * 
	 * @param value allowed object is
	 * {@link String }
	 * 
	 */
	public void setPrintTo(String value) {
		this.printTo = value;
	}
	
}
