package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AppDetails complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="AppDetails">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="AllowedUsers" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfstring" minOccurs="0"/>
 *         <element name="AudioRequired" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="CommandLineArguments" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="CommandLineExecutable" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="ConfiguredFtaList" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfConfiguredFta" minOccurs="0"/>
 *         <element name="CpuPriorityLevel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="DisplayName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="Encryption" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         <element name="WaitForPrinterCreation" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         <element name="WorkingDirectory" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AppDetails", propOrder = { "allowedUsers", "audioRequired",
		"commandLineArguments", "commandLineExecutable", "configuredFtaList",
		"cpuPriorityLevel", "displayName", "encryption",
		"waitForPrinterCreation", "workingDirectory" })
public class AppDetails {

	// Nillable fields write a null as an element marked nil. The three non-nillable wrapper fields
	// below, AudioRequired, Encryption and WaitForPrinterCreation, are simply omitted when null.
	@XmlElement(name = "AllowedUsers", nillable = true)
	protected ArrayOfstring allowedUsers;

	// Stored as a Boolean so that an absent element stays distinct from false; only the getter
	// merges the two.
	@XmlElement(name = "AudioRequired")
	protected Boolean audioRequired;

	@XmlElement(name = "CommandLineArguments", nillable = true)
	protected String commandLineArguments;

	@XmlElement(name = "CommandLineExecutable", nillable = true)
	protected String commandLineExecutable;

	// The getter returns this same object, so entries added through it travel with these details.
	@XmlElement(name = "ConfiguredFtaList", nillable = true)
	protected ArrayOfConfiguredFta configuredFtaList;

	// Kept as free text; nothing in this class checks it against a fixed set of levels.
	@XmlElement(name = "CpuPriorityLevel", nillable = true)
	protected String cpuPriorityLevel;

	@XmlElement(name = "DisplayName", nillable = true)
	protected String displayName;

	// Integer rather than int, so an unset value leaves the element out of the XML.
	@XmlElement(name = "Encryption")
	protected Integer encryption;

	@XmlElement(name = "WaitForPrinterCreation")
	protected Boolean waitForPrinterCreation;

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
	 * @param value allowed object is {@link ArrayOfstring }
	 * 
	 */
	public void setAllowedUsers(ArrayOfstring value) {
		this.allowedUsers = value;
	}

	/**
	 * Gets the value of the audioRequired property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isAudioRequired() {
		// Unset and explicit false both read as false, so this cannot tell the two apart. Call
		// setAudioRequired(null) to remove the element again.
		return audioRequired != null ? audioRequired.booleanValue() : false;
	}

	/**
	 * Sets the value of the audioRequired property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setAudioRequired(Boolean value) {
		this.audioRequired = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCommandLineArguments(String value) {
		this.commandLineArguments = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCommandLineExecutable(String value) {
		this.commandLineExecutable = value;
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
	 * @param value allowed object is {@link ArrayOfConfiguredFta }
	 * 
	 */
	public void setConfiguredFtaList(ArrayOfConfiguredFta value) {
		this.configuredFtaList = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCpuPriorityLevel(String value) {
		this.cpuPriorityLevel = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDisplayName(String value) {
		this.displayName = value;
	}

	/**
	 * Gets the value of the encryption property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public int getEncryption() {
		// Returns 0 when the element was absent, so callers cannot tell a missing value from an
		// explicit 0.
		return encryption != null ? encryption.intValue() : 0;
	}

	/**
	 * Sets the value of the encryption property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setEncryption(Integer value) {
		this.encryption = value;
	}

	/**
	 * Gets the value of the waitForPrinterCreation property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public boolean isWaitForPrinterCreation() {
		// Reads false when unset, just as isAudioRequired does.
		return waitForPrinterCreation != null ? waitForPrinterCreation
				.booleanValue() : false;
	}

	/**
	 * Sets the value of the waitForPrinterCreation property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 * 
	 */
	public void setWaitForPrinterCreation(Boolean value) {
		this.waitForPrinterCreation = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setWorkingDirectory(String value) {
		this.workingDirectory = value;
	}

}
