package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WorkerSettings complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkerSettings", propOrder = {
    "productEdition",
    "desktopGroupId",
    "desktopGroupName",
    "farmId",
    "farmName",
    "hasValidLicense",
    "licenseBurnInDate",
    "licenseServerName",
    "licenseServerPort",
    "licensingModel",
    "productLicenseName",
    "currentPolicyRuleVersion",
    "desktopKind",
    "desktopTags",
    "desktopTypeUuid",
    "policyRules",
    "brokerVersion",
    "desktopCatalogId",
    "desktopCatalogName",
    "assignmentType",
    "controllerSids",
    "controllers",
    "hypervisorConnectionId",
    "hypervisorConnectionName",
    "policies",
    "imageOutOfDate",
    "controllerGroups",
    "definedFeatures",
    "enabledFeatures"
})
public class WorkerSettings {

    // Wire order follows propOrder above, and that list must name every mapped field, or creating
    // the JAXB context fails. Most elements are nillable, so a null is written as xsi:nil instead
    // of being dropped.
    @XmlElement(name = "ProductEdition", nillable = true)
    protected String productEdition;
    // Ids and names are kept as plain strings; nothing in this class checks their format.
    @XmlElement(name = "DesktopGroupId", nillable = true)
    protected String desktopGroupId;
    @XmlElement(name = "DesktopGroupName", nillable = true)
    protected String desktopGroupName;
    @XmlElement(name = "FarmId", nillable = true)
    protected String farmId;
    @XmlElement(name = "FarmName", nillable = true)
    protected String farmName;
    // Not nillable, unlike the string fields: a null here is omitted on marshal rather than
    // written as nil, and an absent element leaves it null.
    @XmlElement(name = "HasValidLicense")
    protected Boolean hasValidLicense;
    // Held as text; nothing here parses or checks it as a date.
    @XmlElement(name = "LicenseBurnInDate", nillable = true)
    protected String licenseBurnInDate;
    @XmlElement(name = "LicenseServerName", nillable = true)
    protected String licenseServerName;
    // Not nillable; an absent element leaves the field null, which the getter turns into 0.
    @XmlElement(name = "LicenseServerPort")
    protected Integer licenseServerPort;
    @XmlElement(name = "LicensingModel", nillable = true)
    protected String licensingModel;
    @XmlElement(name = "ProductLicenseName", nillable = true)
    protected String productLicenseName;
    // Nillable and exposed as Integer, so unlike the license port a missing version stays null for
    // the caller.
    @XmlElement(name = "CurrentPolicyRuleVersion", nillable = true)
    protected Integer currentPolicyRuleVersion;
    @XmlElement(name = "DesktopKind", nillable = true)
    protected String desktopKind;
    @XmlElement(name = "DesktopTags", nillable = true)
    protected ArrayOfguid desktopTags;
    @XmlElement(name = "DesktopTypeUuid", nillable = true)
    protected String desktopTypeUuid;
    // JAXB maps byte[] to base64Binary by default, so these bytes travel as base64 text. A null
    // array is written as nil.
    @XmlElement(name = "PolicyRules", nillable = true)
    protected byte[] policyRules;
    @XmlElement(name = "BrokerVersion", nillable = true)
    protected Version brokerVersion;
    @XmlElement(name = "DesktopCatalogId", nillable = true)
    protected String desktopCatalogId;
    @XmlElement(name = "DesktopCatalogName", nillable = true)
    protected String desktopCatalogName;
    @XmlElement(name = "AssignmentType", nillable = true)
    protected String assignmentType;
    // Sids and names are separate lists; this class does not keep them the same length or in
    // matching order.
    @XmlElement(name = "ControllerSids", nillable = true)
    protected ArrayOfstring controllerSids;
    @XmlElement(name = "Controllers", nillable = true)
    protected ArrayOfstring controllers;
    @XmlElement(name = "HypervisorConnectionId", nillable = true)
    protected String hypervisorConnectionId;
    @XmlElement(name = "HypervisorConnectionName", nillable = true)
    protected String hypervisorConnectionName;
    @XmlElement(name = "Policies", nillable = true)
    protected ArrayOfPolicyDefinition policies;
    // Not nillable; an absent element leaves the field null, which isImageOutOfDate reads as
    // false.
    @XmlElement(name = "ImageOutOfDate")
    protected Boolean imageOutOfDate;
    // A list of string lists, written as nested wrapper elements.
    @XmlElement(name = "ControllerGroups", nillable = true)
    protected ArrayOfArrayOfstring controllerGroups;
    // Defined and enabled features are separate lists; nothing here checks that enabled entries
    // also appear in the defined list.
    @XmlElement(name = "DefinedFeatures", nillable = true)
    protected ArrayOfstring definedFeatures;
    @XmlElement(name = "EnabledFeatures", nillable = true)
    protected ArrayOfstring enabledFeatures;

    /**
     * Gets the value of the productEdition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProductEdition() {
        return productEdition;
    }

    /**
     * Sets the value of the productEdition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProductEdition(String value) {
        this.productEdition = value;
    }

    /**
     * Gets the value of the desktopGroupId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesktopGroupId() {
        return desktopGroupId;
    }

    /**
     * Sets the value of the desktopGroupId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesktopGroupId(String value) {
        this.desktopGroupId = value;
    }

    /**
     * Gets the value of the desktopGroupName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesktopGroupName() {
        return desktopGroupName;
    }

    /**
     * Sets the value of the desktopGroupName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesktopGroupName(String value) {
        this.desktopGroupName = value;
    }

    /**
     * Gets the value of the farmId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFarmId() {
        return farmId;
    }

    /**
     * Sets the value of the farmId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFarmId(String value) {
        this.farmId = value;
    }

    /**
     * Gets the value of the farmName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFarmName() {
        return farmName;
    }

    /**
     * Sets the value of the farmName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFarmName(String value) {
        this.farmName = value;
    }

    /**
     * Gets the value of the hasValidLicense property.
     * 
     */
    public boolean isHasValidLicense() {
        // Absent and explicit false both read as false, so this getter cannot tell a missing
        // element from a denial. Read through it only where that is acceptable.
        if (hasValidLicense == null) {
            return false;
        } else {
            return hasValidLicense;
        }
    }

    /**
     * Sets the value of the hasValidLicense property.
     * 
     */
    public void setHasValidLicense(Boolean value) {
        // Accepts null, which drops the element on marshal; isHasValidLicense then reports false.
        this.hasValidLicense = value;
    }

    /**
     * Gets the value of the licenseBurnInDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLicenseBurnInDate() {
        return licenseBurnInDate;
    }

    /**
     * Sets the value of the licenseBurnInDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLicenseBurnInDate(String value) {
        this.licenseBurnInDate = value;
    }

    /**
     * Gets the value of the licenseServerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLicenseServerName() {
        return licenseServerName;
    }

    /**
     * Sets the value of the licenseServerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLicenseServerName(String value) {
        this.licenseServerName = value;
    }

    /**
     * Gets the value of the licenseServerPort property.
     * 
     */
    public int getLicenseServerPort() {
        // A missing port reads as 0. That is not a usable TCP port, so a 0 here means no port was
        // sent, not a real setting.
        if (licenseServerPort == null) {
            return  0;
        } else {
            return licenseServerPort;
        }
    }

    /**
     * Sets the value of the licenseServerPort property.
     * 
     */
    public void setLicenseServerPort(Integer value) {
        // Passing null drops the element on marshal, and getLicenseServerPort then returns 0.
        this.licenseServerPort = value;
    }

    /**
     * Gets the value of the licensingModel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLicensingModel() {
        return licensingModel;
    }

    /**
     * Sets the value of the licensingModel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLicensingModel(String value) {
        this.licensingModel = value;
    }

    /**
     * Gets the value of the productLicenseName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProductLicenseName() {
        return productLicenseName;
    }

    /**
     * Sets the value of the productLicenseName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProductLicenseName(String value) {
        this.productLicenseName = value;
    }

    /**
     * Gets the value of the currentPolicyRuleVersion property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCurrentPolicyRuleVersion() {
        // May return null when the element was nil or absent; unboxing it without a check throws
        // NullPointerException.
        return currentPolicyRuleVersion;
    }

    /**
     * Sets the value of the currentPolicyRuleVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCurrentPolicyRuleVersion(Integer value) {
        this.currentPolicyRuleVersion = value;
    }

    /**
     * Gets the value of the desktopKind property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesktopKind() {
        return desktopKind;
    }

    /**
     * Sets the value of the desktopKind property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesktopKind(String value) {
        this.desktopKind = value;
    }

    /**
     * Gets the value of the desktopTags property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfguid }
     *     
     */
    public ArrayOfguid getDesktopTags() {
        // Returns the stored wrapper, not a copy. Changes made through it change this object.
        return desktopTags;
    }

    /**
     * Sets the value of the desktopTags property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfguid }
     *     
     */
    public void setDesktopTags(ArrayOfguid value) {
        this.desktopTags = value;
    }

    /**
     * Gets the value of the desktopTypeUuid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesktopTypeUuid() {
        return desktopTypeUuid;
    }

    /**
     * Sets the value of the desktopTypeUuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesktopTypeUuid(String value) {
        this.desktopTypeUuid = value;
    }

    /**
     * Gets the value of the policyRules property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getPolicyRules() {
        // Returns the stored array itself, so writing into it changes these settings.
        return policyRules;
    }

    /**
     * Sets the value of the policyRules property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setPolicyRules(byte[] value) {
        // Keeps the caller's array without copying; later changes to that array show up here and
        // in the marshalled output.
        this.policyRules = value;
    }

    /**
     * Gets the value of the brokerVersion property.
     * 
     * @return
     *     possible object is
     *     {@link Version }
     *     
     */
    public Version getBrokerVersion() {
        // May be null when the broker version was nil or not sent.
        return brokerVersion;
    }

    /**
     * Sets the value of the brokerVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Version }
     *     
     */
    public void setBrokerVersion(Version value) {
        this.brokerVersion = value;
    }

    /**
     * Gets the value of the desktopCatalogId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesktopCatalogId() {
        return desktopCatalogId;
    }

    /**
     * Sets the value of the desktopCatalogId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesktopCatalogId(String value) {
        this.desktopCatalogId = value;
    }

    /**
     * Gets the value of the desktopCatalogName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesktopCatalogName() {
        return desktopCatalogName;
    }

    /**
     * Sets the value of the desktopCatalogName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesktopCatalogName(String value) {
        this.desktopCatalogName = value;
    }

    /**
     * Gets the value of the assignmentType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAssignmentType() {
        return assignmentType;
    }

    /**
     * Sets the value of the assignmentType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAssignmentType(String value) {
        this.assignmentType = value;
    }

    /**
     * Gets the value of the controllerSids property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
     *     
     */
    public ArrayOfstring getControllerSids() {
        return controllerSids;
    }

    /**
     * Sets the value of the controllerSids property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
     *     
     */
    public void setControllerSids(ArrayOfstring value) {
        this.controllerSids = value;
    }

    /**
     * Gets the value of the controllers property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
     *     
     */
    public ArrayOfstring getControllers() {
        return controllers;
    }

    /**
     * Sets the value of the controllers property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
     *     
     */
    public void setControllers(ArrayOfstring value) {
        this.controllers = value;
    }

    /**
     * Gets the value of the hypervisorConnectionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHypervisorConnectionId() {
        return hypervisorConnectionId;
    }

    /**
     * Sets the value of the hypervisorConnectionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHypervisorConnectionId(String value) {
        this.hypervisorConnectionId = value;
    }

    /**
     * Gets the value of the hypervisorConnectionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHypervisorConnectionName() {
        return hypervisorConnectionName;
    }

    /**
     * Sets the value of the hypervisorConnectionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHypervisorConnectionName(String value) {
        this.hypervisorConnectionName = value;
    }

    /**
     * Gets the value of the policies property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfPolicyDefinition }
     *     
     */
    public ArrayOfPolicyDefinition getPolicies() {
        // Returns the stored wrapper; null when the element was nil or absent.
        return policies;
    }

    /**
     * Sets the value of the policies property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfPolicyDefinition }
     *     
     */
    public void setPolicies(ArrayOfPolicyDefinition value) {
        this.policies = value;
    }

    /**
     * Gets the value of the imageOutOfDate property.
     * 
     */
    public boolean isImageOutOfDate() {
        // Absent and explicit false both read as false; only an element holding true gives true.
        if (imageOutOfDate == null) {
            return false;
        } else {
            return imageOutOfDate;
        }
    }

    /**
     * Sets the value of the imageOutOfDate property.
     * 
     */
    public void setImageOutOfDate(Boolean value) {
        // Passing null omits the element on marshal, and isImageOutOfDate then reports false.
        this.imageOutOfDate = value;
    }

    /**
     * Gets the value of the controllerGroups property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfArrayOfstring }
     *     
     */
    public ArrayOfArrayOfstring getControllerGroups() {
        return controllerGroups;
    }

    /**
     * Sets the value of the controllerGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfArrayOfstring }
     *     
     */
    public void setControllerGroups(ArrayOfArrayOfstring value) {
        this.controllerGroups = value;
    }

    /**
     * Gets the value of the definedFeatures property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
     *     
     */
    public ArrayOfstring getDefinedFeatures() {
        return definedFeatures;
    }

    /**
     * Sets the value of the definedFeatures property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
     *     
     */
    public void setDefinedFeatures(ArrayOfstring value) {
        this.definedFeatures = value;
    }

    /**
     * Gets the value of the enabledFeatures property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
     *     
     */
    public ArrayOfstring getEnabledFeatures() {
        return enabledFeatures;
    }

    /**
     * Sets the value of the enabledFeatures property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
     *     
     */
    public void setEnabledFeatures(ArrayOfstring value) {
        this.enabledFeatures = value;
    }
}
