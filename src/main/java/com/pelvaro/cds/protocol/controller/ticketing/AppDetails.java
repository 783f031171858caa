package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AppDetails complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AppDetails"&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="AllowedUsers" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfstring" minOccurs="0"/&gt;
 * &lt;element name="AudioRequired" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 * &lt;element name="CommandLineArguments" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="CommandLineExecutable" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="ConfiguredFtaList" type="ArrayOfConfiguredFta" minOccurs="0"/&gt;
 * &lt;element name="CpuPriorityLevel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="DisplayName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;element name="Encryption" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 * &lt;element name="WaitForPrinterCreation" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 * &lt;element name="WorkingDirectory" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppDetails", propOrder = { "allowedUsers", "audioRequired",
		"commandLineArguments", "commandLineExecutable",
		"configuredFtaList", "cpuPriorityLevel", "displayName", "encryption",
		"waitForPrinterCreation", "workingDirectory" })
public class AppDetails {

	// Fields are bound directly because of FIELD access, so JAXB never calls the getters and
	// setters below, and the null defaults they apply never reach the XML. A nillable field left
	// null is written as an element marked xsi:nil rather than left out.
	@XmlElement(name = "AllowedUsers", nillable = true)
	protected ArrayOfstring allowedUsers;
	// Not nillable, so a null value drops the AudioRequired element entirely instead of writing a
	// nil marker.
	@XmlElement(name = "AudioRequired")
	protected Boolean audioRequired;
	@XmlElement(name = "CommandLineArguments", nillable = true)
	protected String commandLineArguments;
	@XmlElement(name = "CommandLineExecutable", nillable = true)
	protected String commandLineExecutable;
	@XmlElement(name = "ConfiguredFtaList", nillable = true)
	protected ArrayOfConfiguredFta configuredFtaList;
	@XmlElement(name = "CpuPriorityLevel", nillable = true)
	protected String cpuPriorityLevel;
	@XmlElement(name = "DisplayName", nillable = true)
	protected String displayName;
	// Boxed so that an absent Encryption element stays null after unmarshalling; only the getter
	// turns it into 0.
	@XmlElement(name = "Encryption")
	protected Integer encryption;
	@XmlElement(name = "WaitForPrinterCreation")
	protected Boolean waitForPrinterCreation;
	// Every field name here must also appear in propOrder on the class, and that list, not
	// declaration order, fixes the element order. Renaming a field without updating propOrder
	// breaks building the JAXB context.
	@XmlElement(name = "WorkingDirectory", nillable = true)
	protected String workingDirectory;

	/**
	 * Gets the value of the allowedUsers property.
	 * 
	 * @return possible object is {@link ArrayOfstring }
	 * 
	 */
	public ArrayOfstring getAllowedUsers() {
		return allowedUsers;
	}

	/**
	 * Sets the value of the allowedUsers property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfstring }
	 * 
	 */
	public void setAllowedUsers(ArrayOfstring value) {
		// Keeps the given object without copying it; passing null writes a nil AllowedUsers
		// element on the next marshal.
		allowedUsers = value;
	}

	/**
	 * Gets the value of the audioRequired property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isAudioRequired() {
		// A missing or null value reads as false, so through this method an absent flag cannot be
		// told apart from an explicit false.
		return audioRequired != null ? audioRequired.booleanValue() : false;
	}

	/**
	 * Sets the value of the audioRequired property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setAudioRequired(Boolean value) {
		// Passing null, not false, is what removes the element from the XML.
		audioRequired = value;
	}

	/**
	 * Gets the value of the commandLineArguments property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCommandLineArguments() {
		return commandLineArguments;
	}

	/**
	 * Sets the value of the commandLineArguments property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCommandLineArguments(String value) {
		commandLineArguments = value;
	}

	/**
	 * Gets the value of the commandLineExecutable property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCommandLineExecutable() {
		return commandLineExecutable;
	}

	/**
	 * Sets the value of the commandLineExecutable property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCommandLineExecutable(String value) {
		commandLineExecutable = value;
	}

	/**
	 * Gets the value of the configuredFtaList property.
	 * 
	 * @return possible object is {@link ArrayOfConfiguredFta }
	 * 
	 */
	public ArrayOfConfiguredFta getConfiguredFtaList() {
		return configuredFtaList;
	}

	/**
	 * Sets the value of the configuredFtaList property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfConfiguredFta }
	 * 
	 */
	public void setConfiguredFtaList(ArrayOfConfiguredFta value) {
		configuredFtaList = value;
	}

	/**
	 * Gets the value of the cpuPriorityLevel property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCpuPriorityLevel() {
		return cpuPriorityLevel;
	}

	/**
	 * Sets the value of the cpuPriorityLevel property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCpuPriorityLevel(String value) {
		cpuPriorityLevel = value;
	}

	/**
	 * Gets the value of the displayName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Sets the value of the displayName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDisplayName(String value) {
		displayName = value;
	}

	/**
	 * Gets the value of the encryption property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public int getEncryption() {
		// Null maps to 0. For example, a reply without an Encryption element gives 0 here, the
		// same as one that sends 0.
		return encryption != null ? encryption.intValue() : 0;
	}

	/**
	 * Sets the value of the encryption property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setEncryption(Integer value) {
		encryption = value;
	}

	/**
	 * Gets the value of the waitForPrinterCreation property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isWaitForPrinterCreation() {
		// Same rule as isAudioRequired: an absent value reads as false.
		return waitForPrinterCreation != null ? waitForPrinterCreation
				.booleanValue() : false;
	}

	/**
	 * Sets the value of the waitForPrinterCreation property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setWaitForPrinterCreation(Boolean value) {
		// Null omits the element; false writes it with the value false.
		waitForPrinterCreation = value;
	}

	/**
	 * Gets the value of the workingDirectory property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWorkingDirectory() {
		return workingDirectory;
	}

	/**
	 * Sets the value of the workingDirectory property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setWorkingDirectory(String value) {
		workingDirectory = value;
	}
}
