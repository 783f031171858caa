package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AppLaunchInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AppLaunchInfo"&gt;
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
@XmlType(name = "AppLaunchInfo", propOrder = { "allowedUsers", "audioRequired",
		"commandLineArguments", "commandLineExecutable",
		"configuredFtaList", "cpuPriorityLevel", "displayName", "encryption",
		"waitForPrinterCreation", "workingDirectory" })
public class AppLaunchInfo {

	// Same element set and order as AppDetails, but the two classes are separate, so a change to
	// one is not carried to the other. With FIELD access JAXB reads these fields directly; a
	// nillable field left null is written as an xsi:nil element.
	@XmlElement(name = "AllowedUsers", nillable = true)
	protected ArrayOfstring allowedUsers;
	// Not nillable, so a null value is left out of the XML rather than marked nil.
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
	// Boxed so that a missing Encryption element stays null; the getter alone maps it to 0.
	@XmlElement(name = "Encryption")
	protected Integer encryption;
	@XmlElement(name = "WaitForPrinterCreation")
	protected Boolean waitForPrinterCreation;
	// Each field name must match an entry in propOrder, which sets the element order; renaming one
	// side only makes the JAXB context fail to build.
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
		// Stores the reference as given; null becomes a nil AllowedUsers element when marshalled.
		allowedUsers = value;
	}

	/**
	 * Gets the value of the audioRequired property.
	 * 
	 */
	public boolean isAudioRequired() {
		// An absent or null flag reads as false, so callers cannot tell it apart from an explicit
		// false.
		return audioRequired != null ? audioRequired.booleanValue() : false;
	}

	/**
	 * Sets the value of the audioRequired property.
	 * 
	 */
	public void setAudioRequired(Boolean value) {
		// Only null removes the element; false is written out as false.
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
		// Null maps to 0. For example, launch info with no Encryption element returns 0 here.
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
	 */
	public boolean isWaitForPrinterCreation() {
		// Same null-to-false rule as isAudioRequired.
		return waitForPrinterCreation != null ? waitForPrinterCreation
				.booleanValue() : false;
	}

	/**
	 * Sets the value of the waitForPrinterCreation property.
	 * 
	 */
	public void setWaitForPrinterCreation(Boolean value) {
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
