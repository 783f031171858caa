/*
 * Describes one start menu shortcut as six string elements that are written in the order given in
 * propOrder. Every field is nillable, so an unset value is sent as an explicit nil element rather
 * than dropped. The getters and setters pass values through unchanged and do no checks, so an
 * empty string and null remain different values.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartMenuShortcut", propOrder = { "commandLineArguments",
		"commandLineExecutable", "description", "displayName", "shortcutPath",
		"workingDirectory" })
public class StartMenuShortcut {

	// The arguments are kept as one string, separate from the executable. This class does no
	// splitting or quoting.
	@XmlElement(name = "CommandLineArguments", nillable = true)
	protected String commandLineArguments;
	@XmlElement(name = "CommandLineExecutable", nillable = true)
	protected String commandLineExecutable;
	@XmlElement(name = "Description", nillable = true)
	protected String description;
	@XmlElement(name = "DisplayName", nillable = true)
	protected String displayName;
	// ShortcutPath uses the same element name as the field in QueryStartMenuShortcutIconRequest.
	@XmlElement(name = "ShortcutPath", nillable = true)
	protected String shortcutPath;
	@XmlElement(name = "WorkingDirectory", nillable = true)
	protected String workingDirectory;

	public String getCommandLineArguments() {
		return commandLineArguments;
	}

	public void setCommandLineArguments(String value) {
		this.commandLineArguments = value;
	}

	public String getCommandLineExecutable() {
		return commandLineExecutable;
	}

	public void setCommandLineExecutable(String value) {
		this.commandLineExecutable = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String value) {
		this.displayName = value;
	}

	public String getShortcutPath() {
		return shortcutPath;
	}

	public void setShortcutPath(String value) {
		this.shortcutPath = value;
	}

	public String getWorkingDirectory() {
		return workingDirectory;
	}

	public void setWorkingDirectory(String value) {
		this.workingDirectory = value;
	}

}
