package com.pelvaro.cds.protocol.controller.registrar;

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

    // Fields are bound directly (FIELD access), so accessor code has no effect on the XML. Every
    // bound field must also be listed in propOrder, whose order sets the element order on the
    // wire. Only HasValidLicense, LicenseServerPort and ImageOutOfDate are non-nillable. A null in
    // any of them omits the element instead of writing nil.
    @XmlElement(name = "ProductEdition", nillable = true)
    protected String productEdition;
    @XmlElement(name = "DesktopGroupId", nillable = true)
    protected String desktopGroupId;
    @XmlElement(name = "DesktopGroupName", nillable = true)
    protected String desktopGroupName;
    @XmlElement(name = "FarmId", nillable = true)
    protected String farmId;
    @XmlElement(name = "FarmName", nillable = true)
    protected String farmName;
    @XmlElement(name = "HasValidLicense")
    protected Boolean hasValidLicense;
    // Kept as a String, not a calendar, so no date format is checked when this value is read or
    // written.
    @XmlElement(name = "LicenseBurnInDate", nillable = true)
    protected String licenseBurnInDate;
    @XmlElement(name = "LicenseServerName", nillable = true)
    protected String licenseServerName;
    // Not nillable. The int getter reads an absent port as 0, and no 0–65535 range check is made
    // here.
    @XmlElement(name = "LicenseServerPort")
    protected Integer licenseServerPort;
    @XmlElement(name = "LicensingModel", nillable = true)
    protected String licensingModel;
    @XmlElement(name = "ProductLicenseName", nillable = true)
    protected String productLicenseName;
    // The only nillable Integer in these classes. Its getter returns Integer, so absent or nil
    // stays null instead of becoming 0.
    @XmlElement(name = "CurrentPolicyRuleVersion", nillable = true)
    protected Integer currentPolicyRuleVersion;
    @XmlElement(name = "DesktopKind", nillable = true)
    protected String desktopKind;
    @XmlElement(name = "DesktopTags", nillable = true)
    protected ArrayOfguid desktopTags;
    @XmlElement(name = "DesktopTypeUuid", nillable = true)
    protected String desktopTypeUuid;
    // byte[] carried as base64 text. The getter and setter share the caller's array instead of
    // copying it.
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
    // ControllerSids and Controllers are independent arrays, and nothing here keeps them the same
    // length or aligned by index.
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
    @XmlElement(name = "ImageOutOfDate")
    protected Boolean imageOutOfDate;
    // Nil is possible only for the outer array as declared here; how inner entries behave depends
    // on ArrayOfArrayOfstring.
    @XmlElement(name = "ControllerGroups", nillable = true)
    protected ArrayOfArrayOfstring controllerGroups;
    // DefinedFeatures and EnabledFeatures are set separately, and nothing here checks that enabled
    // entries also appear among the defined ones.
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
        // An absent HasValidLicense reads as false, the same as an explicit false.
        return (hasValidLicense != null? hasValidLicense: false);
    }

    /**
     * Sets the value of the hasValidLicense property.
     * 
     */
    public void setHasValidLicense(Boolean value) {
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
        // An absent port reads as 0, so callers must treat 0 as "not supplied".
        return (licenseServerPort != null? licenseServerPort: 0);
    }

    /**
     * Sets the value of the licenseServerPort property.
     * 
     */
    public void setLicenseServerPort(Integer value) {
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
        // May return null for an absent or nil element. Unboxing the result into an int without a
        // null check throws NullPointerException.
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
        // Returns the stored array itself, not a copy.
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
        // An absent ImageOutOfDate reads as false.
        return (imageOutOfDate != null? imageOutOfDate: false);
    }

    /**
     * Sets the value of the imageOutOfDate property.
     * 
     */
    public void setImageOutOfDate(Boolean value) {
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
