package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding for WorkerSettings with field access. propOrder lists all 34 fields in wire order. A new
 * field needs both a field and an entry here, or JAXB rejects the class when the context is built.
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
    "enabledFeatures",
    "logonType",
    "roTPublicKeys",
    "persistUserChanges",
    "routingTemplateUri",
    "hasConnector"
})

public class WorkerSettings
{

    // Fields marked nillable are sent as xsi:nil when null. HasValidLicense, LicenseServerPort,
    // ImageOutOfDate and HasConnector are not nillable, so when null they are left out instead.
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
    // Boxed so that an absent element stays null inside the object. The is-getter still reports it
    // as false.
    @XmlElement(name = "HasValidLicense")
    protected Boolean hasValidLicense;
    // The burn-in date is held as raw text; this class never parses it.
    @XmlElement(name = "LicenseBurnInDate", nillable = true)
    protected String licenseBurnInDate;
    @XmlElement(name = "LicenseServerName", nillable = true)
    protected String licenseServerName;
    // Boxed like HasValidLicense. The getter turns absence into 0.
    @XmlElement(name = "LicenseServerPort")
    protected Integer licenseServerPort;
    @XmlElement(name = "LicensingModel", nillable = true)
    protected String licensingModel;
    @XmlElement(name = "ProductLicenseName", nillable = true)
    protected String productLicenseName;
    // Unlike the other numbers, this one is nillable and its getter returns Integer, so callers
    // may receive null.
    @XmlElement(name = "CurrentPolicyRuleVersion", nillable = true)
    protected Integer currentPolicyRuleVersion;
    @XmlElement(name = "DesktopKind", nillable = true)
    protected String desktopKind;
    @XmlElement(name = "DesktopTags", nillable = true)
    protected ArrayOfguid desktopTags;
    @XmlElement(name = "DesktopTypeUuid", nillable = true)
    protected String desktopTypeUuid;
    // Policy rules are binary and are bound as base64Binary.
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
    // Controller SIDs and controller names are separate string arrays; nothing here ties one to
    // the other by position.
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
    // Controller groups are a nested array of string arrays, bound through ArrayOfArrayOfstring.
    @XmlElement(name = "ControllerGroups", nillable = true)
    protected ArrayOfArrayOfstring controllerGroups;
    // Defined and enabled features are two independent arrays; this class does not check that one
    // contains the other.
    @XmlElement(name = "DefinedFeatures", nillable = true)
    protected ArrayOfstring definedFeatures;
    @XmlElement(name = "EnabledFeatures", nillable = true)
    protected ArrayOfstring enabledFeatures;
    @XmlElement(name = "LogonType", nillable = true)
    protected String logonType;
    // The nested RoTPublicKeys is null when the element is nil or absent.
    @XmlElement(name = "RoTPublicKeys", nillable = true)
    protected RoTPublicKeys roTPublicKeys;
    // Kept as a string rather than a Boolean, so whatever text arrives is stored verbatim.
    @XmlElement(name = "PersistUserChanges", nillable = true)
    protected String persistUserChanges;
    @XmlElement(name = "RoutingTemplateUri", nillable = true)
    protected String routingTemplateUri;
    // As with the other flags, null leaves the element out and the getter reports false.
    @XmlElement(name = "HasConnector")
    protected Boolean hasConnector;

    /**
     * Gets the value of the productEdition property.
     *
     */
    public String getProductEdition() {
        return productEdition;
    }

    /**
     * Sets the value of the productEdition property.
     *
     */
    public void setProductEdition(String value) {
        this.productEdition = value;
    }

    /**
     * Gets the value of the desktopGroupId property.
     *
     */
    public String getDesktopGroupId() {
        return desktopGroupId;
    }

    /**
     * Sets the value of the desktopGroupId property.
     *
     */
    public void setDesktopGroupId(String value) {
        this.desktopGroupId = value;
    }

    /**
     * Gets the value of the desktopGroupName property.
     *
     */
    public String getDesktopGroupName() {
        return desktopGroupName;
    }

    /**
     * Sets the value of the desktopGroupName property.
     *
     */
    public void setDesktopGroupName(String value) {
        this.desktopGroupName = value;
    }

    /**
     * Gets the value of the farmId property.
     *
     */
    public String getFarmId() {
        return farmId;
    }

    /**
     * Sets the value of the farmId property.
     *
     */
    public void setFarmId(String value) {
        this.farmId = value;
    }

    /**
     * Gets the value of the farmName property.
     *
     */
    public String getFarmName() {
        return farmName;
    }

    /**
     * Sets the value of the farmName property.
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
        // Absent or null reads as false. A caller cannot tell "not sent" from an explicit false.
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
        this.hasValidLicense = value;
    }

    /**
     * Gets the value of the licenseBurnInDate property.
     *
     */
    public String getLicenseBurnInDate() {
        return licenseBurnInDate;
    }

    /**
     * Sets the value of the licenseBurnInDate property.
     *
     */
    public void setLicenseBurnInDate(String value) {
        this.licenseBurnInDate = value;
    }

    /**
     * Gets the value of the licenseServerName property.
     *
     */
    public String getLicenseServerName() {
        return licenseServerName;
    }

    /**
     * Sets the value of the licenseServerName property.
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
        // An absent port reads as 0, the same value an explicit 0 gives.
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
        this.licenseServerPort = value;
    }

    /**
     * Gets the value of the licensingModel property.
     *
     */
    public String getLicensingModel() {
        return licensingModel;
    }

    /**
     * Sets the value of the licensingModel property.
     *
     */
    public void setLicensingModel(String value) {
        this.licensingModel = value;
    }

    /**
     * Gets the value of the productLicenseName property.
     *
     */
    public String getProductLicenseName() {
        return productLicenseName;
    }

    /**
     * Sets the value of the productLicenseName property.
     *
     */
    public void setProductLicenseName(String value) {
        this.productLicenseName = value;
    }

    /**
     * Gets the value of the currentPolicyRuleVersion property.
     *
     */
    public Integer getCurrentPolicyRuleVersion() {
        // May return null. Unboxing the result straight into an int throws NullPointerException
        // when no version was sent.
        return currentPolicyRuleVersion;
    }

    /**
     * Sets the value of the currentPolicyRuleVersion property.
     *
     */
    public void setCurrentPolicyRuleVersion(Integer value) {
        this.currentPolicyRuleVersion = value;
    }

    /**
     * Gets the value of the desktopKind property.
     *
     */
    public String getDesktopKind() {
        return desktopKind;
    }

    /**
     * Sets the value of the desktopKind property.
     *
     */
    public void setDesktopKind(String value) {
        this.desktopKind = value;
    }

    /**
     * Gets the value of the desktopTags property.
     *
     */
    public ArrayOfguid getDesktopTags() {
        return desktopTags;
    }

    /**
     * Sets the value of the desktopTags property.
     *
     */
    public void setDesktopTags(ArrayOfguid value) {
        this.desktopTags = value;
    }

    /**
     * Gets the value of the desktopTypeUuid property.
     *
     */
    public String getDesktopTypeUuid() {
        return desktopTypeUuid;
    }

    /**
     * Sets the value of the desktopTypeUuid property.
     *
     */
    public void setDesktopTypeUuid(String value) {
        this.desktopTypeUuid = value;
    }

    /**
     * Gets the value of the policyRules property.
     *
     */
    public byte[] getPolicyRules() {
        // Returns the stored array itself, so changes made by the caller show up in this object.
        return policyRules;
    }

    /**
     * Sets the value of the policyRules property.
     *
     */
    public void setPolicyRules(byte[] value) {
        // Keeps the caller's array reference; later changes to that array change these settings.
        this.policyRules = value;
    }

    /**
     * Gets the value of the brokerVersion property.
     *
     */
    public Version getBrokerVersion() {
        return brokerVersion;
    }

    /**
     * Sets the value of the brokerVersion property.
     *
     */
    public void setBrokerVersion(Version value) {
        this.brokerVersion = value;
    }

    /**
     * Gets the value of the desktopCatalogId property.
     *
     */
    public String getDesktopCatalogId() {
        return desktopCatalogId;
    }

    /**
     * Sets the value of the desktopCatalogId property.
     *
     */
    public void setDesktopCatalogId(String value) {
        this.desktopCatalogId = value;
    }

    /**
     * Gets the value of the desktopCatalogName property.
     *
     */
    public String getDesktopCatalogName() {
        return desktopCatalogName;
    }

    /**
     * Sets the value of the desktopCatalogName property.
     *
     */
    public void setDesktopCatalogName(String value) {
        this.desktopCatalogName = value;
    }

    /**
     * Gets the value of the assignmentType property.
     *
     */
    public String getAssignmentType() {
        return assignmentType;
    }

    /**
     * Sets the value of the assignmentType property.
     *
     */
    public void setAssignmentType(String value) {
        this.assignmentType = value;
    }

    /**
     * Gets the value of the controllerSids property.
     *
     */
    public ArrayOfstring getControllerSids() {
        return controllerSids;
    }

    /**
     * Sets the value of the controllerSids property.
     *
     */
    public void setControllerSids(ArrayOfstring value) {
        this.controllerSids = value;
    }

    /**
     * Gets the value of the controllers property.
     *
     */
    public ArrayOfstring getControllers() {
        return controllers;
    }

    /**
     * Sets the value of the controllers property.
     *
     */
    public void setControllers(ArrayOfstring value) {
        this.controllers = value;
    }

    /**
     * Gets the value of the hypervisorConnectionId property.
     *
     */
    public String getHypervisorConnectionId() {
        return hypervisorConnectionId;
    }

    /**
     * Sets the value of the hypervisorConnectionId property.
     *
     */
    public void setHypervisorConnectionId(String value) {
        this.hypervisorConnectionId = value;
    }

    /**
     * Gets the value of the hypervisorConnectionName property.
     *
     */
    public String getHypervisorConnectionName() {
        return hypervisorConnectionName;
    }

    /**
     * Sets the value of the hypervisorConnectionName property.
     *
     */
    public void setHypervisorConnectionName(String value) {
        this.hypervisorConnectionName = value;
    }

    /**
     * Gets the value of the policies property.
     *
     */
    public ArrayOfPolicyDefinition getPolicies() {
        // Null when Policies was nil or absent. An empty wrapper and null are different states.
        return policies;
    }

    /**
     * Sets the value of the policies property.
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
        // Absent or null reads as false.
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
        this.imageOutOfDate = value;
    }

    /**
     * Gets the value of the controllerGroups property.
     *
     */
    public ArrayOfArrayOfstring getControllerGroups() {
        return controllerGroups;
    }

    /**
     * Sets the value of the controllerGroups property.
     *
     */
    public void setControllerGroups(ArrayOfArrayOfstring value) {
        this.controllerGroups = value;
    }

    /**
     * Gets the value of the definedFeatures property.
     *
     */
    public ArrayOfstring getDefinedFeatures() {
        return definedFeatures;
    }

    /**
     * Sets the value of the definedFeatures property.
     *
     */
    public void setDefinedFeatures(ArrayOfstring value) {
        this.definedFeatures = value;
    }

    /**
     * Gets the value of the enabledFeatures property.
     *
     */
    public ArrayOfstring getEnabledFeatures() {
        return enabledFeatures;
    }

    /**
     * Sets the value of the enabledFeatures property.
     *
     */
    public void setEnabledFeatures(ArrayOfstring value) {
        this.enabledFeatures = value;
    }

    /**
     * Gets the value of the logonType property.
     *
     */
    public String getLogonType() {
        return logonType;
    }

    /**
     * Sets the value of the logonType property.
     *
     */
    public void setLogonType(String value) {
        this.logonType = value;
    }

    /**
     * Gets the value of the roTPublicKeys property.
     *
     */
    public RoTPublicKeys getRoTPublicKeys() {
        return roTPublicKeys;
    }

    /**
     * Sets the value of the roTPublicKeys property.
     *
     */
    public void setRoTPublicKeys(RoTPublicKeys value) {
        this.roTPublicKeys = value;
    }

    /**
     * Gets the value of the persistUserChanges property.
     *
     */
    public String getPersistUserChanges() {
        return persistUserChanges;
    }

    /**
     * Sets the value of the persistUserChanges property.
     *
     */
    public void setPersistUserChanges(String value) {
        this.persistUserChanges = value;
    }

    /**
     * Gets the value of the routingTemplateUri property.
     *
     */
    public String getRoutingTemplateUri() {
        return routingTemplateUri;
    }

    /**
     * Sets the value of the routingTemplateUri property.
     *
     */
    public void setRoutingTemplateUri(String value) {
        this.routingTemplateUri = value;
    }

    /**
     * Gets the value of the hasConnector property.
     *
     */
    public boolean isHasConnector() {
        // Absent or null reads as false. setHasConnector(null) omits the element again on output.
        if (hasConnector == null) {
            return false;
        } else {
            return hasConnector;
        }
    }

    /**
     * Sets the value of the hasConnector property.
     *
     */
    public void setHasConnector(Boolean value) {
        this.hasConnector = value;
    }

}
