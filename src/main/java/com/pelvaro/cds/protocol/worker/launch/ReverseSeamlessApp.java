/*
 * Describes one app entry bound to the ReverseSeamlessApp XML type; PrepareRequest carries a list
 * of these. It covers the command line to run, display text, an icon, extension entries and
 * Boolean placement flags, written in propOrder order. The flag getters read a missing value as
 * false. IconUid, the last element, is kept as a nullable Integer.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the ReverseSeamlessApp class.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReverseSeamlessApp", propOrder = {
        "addToClientDesktop",
        "addToStartMenu",
        "browserName",
        "commandLineArguments",
        "commandLineExecutable",
        "description",
        "displayName",
        "extensions",
        "icon",
        "startMenuFolder",
        "useArbitraryParameters",
        "workingDirectory",
        "iconUid"
})
public class ReverseSeamlessApp {

    // Non-nillable Booleans like this one and AddToStartMenu are omitted from the XML when null.
    // Their is-getters read such a null as false.
    @XmlElement(name = "AddToClientDesktop")
    protected Boolean addToClientDesktop;

    @XmlElement(name = "AddToStartMenu")
    protected Boolean addToStartMenu;

    @XmlElement(name = "BrowserName", nillable = true)
    protected String browserName;

    // The command-line strings are stored and sent exactly as given; nothing here checks, splits
    // or quotes them.
    @XmlElement(name = "CommandLineArguments", nillable = true)
    protected String commandLineArguments;

    @XmlElement(name = "CommandLineExecutable", nillable = true)
    protected String commandLineExecutable;

    @XmlElement(name = "Description", nillable = true)
    protected String description;

    @XmlElement(name = "DisplayName", nillable = true)
    protected String displayName;

    // A nested list type; a null list is written as an element marked nil, not omitted.
    @XmlElement(name = "Extensions", nillable = true)
    protected ArrayOfConfiguredFta extensions;

    // Icon travels as base64 text, and the getter and setter share the array by reference with no
    // copy.
    @XmlElement(name = "Icon", nillable = true)
    protected byte[] icon;

    @XmlElement(name = "StartMenuFolder", nillable = true)
    protected String startMenuFolder;

    // UseArbitraryParameters is not nillable, so a null leaves it out of the XML.
    @XmlElement(name = "UseArbitraryParameters")
    protected Boolean useArbitraryParameters;

    @XmlElement(name = "WorkingDirectory", nillable = true)
    protected String workingDirectory;

    // Nillable Integer: a null IconUid is written as nil, and its getter returns the Integer
    // unchanged.
    @XmlElement(name = "IconUid", nillable = true)
    protected Integer iconUid;

    /**
     * Defines the AddToClientDesktop property.
     * 
     */
    public boolean isAddToClientDesktop() {
        // An absent flag and an explicit false both return false.
        return (addToClientDesktop != null) ? addToClientDesktop : false;
    }

    public void setAddToClientDesktop(Boolean value) {
        this.addToClientDesktop = value;
    }

    /**
     * Defines the AddToStartMenu property.
     * 
     */
    public boolean isAddToStartMenu() {
        return (addToStartMenu != null) ? addToStartMenu : false;
    }

    public void setAddToStartMenu(Boolean value) {
        this.addToStartMenu = value;
    }

    /**
     * Defines the BrowserName property.
     * 
     */
    public String getBrowserName() {
        return browserName;
    }

    public void setBrowserName(String value) {
        this.browserName = value;
    }

    /**
     * Defines the CommandLineArguments property.
     * 
     */
    public String getCommandLineArguments() {
        return commandLineArguments;
    }

    public void setCommandLineArguments(String value) {
        this.commandLineArguments = value;
    }

    /**
     * Defines the CommandLineExecutable property.
     * 
     */
    public String getCommandLineExecutable() {
        return commandLineExecutable;
    }

    public void setCommandLineExecutable(String value) {
        this.commandLineExecutable = value;
    }

    /**
     * Defines the Description property.
     * 
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Defines the DisplayName property.
     * 
     */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Defines the Extensions property.
     * 
     */
    public ArrayOfConfiguredFta getExtensions() {
        return extensions;
    }

    public void setExtensions(ArrayOfConfiguredFta value) {
        this.extensions = value;
    }

    /**
     * Defines the Icon property.
     * 
     */
    public byte[] getIcon() {
        // Returns the stored array itself, so changes made to it alter this object.
        return icon;
    }

    public void setIcon(byte[] value) {
        this.icon = value;
    }

    /**
     * Defines the StartMenuFolder property.
     * 
     */
    public String getStartMenuFolder() {
        return startMenuFolder;
    }

    public void setStartMenuFolder(String value) {
        this.startMenuFolder = value;
    }

    /**
     * Defines the UseArbitraryParameters property.
     * 
     */
    public boolean isUseArbitraryParameters() {
        // Reads a missing UseArbitraryParameters as false.
        return (useArbitraryParameters != null) ? useArbitraryParameters : false;
    }

    public void setUseArbitraryParameters(Boolean value) {
        this.useArbitraryParameters = value;
    }

    /**
     * Defines the WorkingDirectory property.
     * 
     */
    public String getWorkingDirectory() {
        return workingDirectory;
    }

    public void setWorkingDirectory(String value) {
        this.workingDirectory = value;
    }

    /**
     * Defines the IconUid property.
     * 
     */
    public Integer getIconUid() {
        // Unlike the Timeout getters in this package, which turn null into 0, this returns null
        // when IconUid was absent or nil, so callers must handle null before unboxing.
        return iconUid;
    }

    public void setIconUid(Integer value) {
        this.iconUid = value;
    }

}
