package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for WorkerSettings complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkerSettings", propOrder = {"productEdition", "desktopGroupId", "desktopGroupName", "farmId", "farmName", "hasValidLicense", "licenseBurnInDate", "licenseServerName", "licenseServerPort", "licensingModel", "productLicenseName", "currentPolicyRuleVersion", "desktopKind", "desktopTags", "desktopTypeUuid", "policyRules", "brokerVersion", "desktopCatalogId", "desktopCatalogName", "assignmentType", "controllerSids", "controllers", "hypervisorConnectionId", "hypervisorConnectionName", "policies", "imageOutOfDate", "controllerGroups", "definedFeatures", "enabledFeatures", "logonType", "roTPublicKeys", "persistUserChanges", "routingTemplateUri", "hasConnector"})
public class WorkerSettings {

    // Because of the FIELD access type, JAXB binds these fields directly and never calls the
    // getters or setters below, so any logic added to an accessor is skipped when marshalling.
    // Element order on the wire comes from propOrder on the class, not from the order of these
    // declarations. Every field name must appear there exactly once, or the JAXB context fails to
    // build. With nillable set, a null value is written as an element marked xsi:nil instead of
    // being left out.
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
    // Not nillable, so a null here leaves the element out of the XML entirely instead of sending
    // it as nil. LicenseServerPort, ImageOutOfDate and HasConnector behave the same way.
    @XmlElement(name = "HasValidLicense")
    protected Boolean hasValidLicense;
    @XmlElement(name = "LicenseBurnInDate", nillable = true)
    protected String licenseBurnInDate;
    @XmlElement(name = "LicenseServerName", nillable = true)
    protected String licenseServerName;
    // This is a boxed Integer so that an absent element can be told apart from an explicit 0
    // inside this object, even though the getter returns 0 for both.
    @XmlElement(name = "LicenseServerPort")
    protected Integer licenseServerPort;
    @XmlElement(name = "LicensingModel", nillable = true)
    protected String licensingModel;
    @XmlElement(name = "ProductLicenseName", nillable = true)
    protected String productLicenseName;
    // Unlike licenseServerPort, this nullable Integer gets no default in its getter.
    @XmlElement(name = "CurrentPolicyRuleVersion", nillable = true)
    protected Integer currentPolicyRuleVersion;
    @XmlElement(name = "DesktopKind", nillable = true)
    protected String desktopKind;
    // A null field and an empty wrapper marshal differently. Null gives a nil element, and an
    // empty wrapper gives an element with no children.
    @XmlElement(name = "DesktopTags", nillable = true)
    protected ArrayOfguid desktopTags;
    @XmlElement(name = "DesktopTypeUuid", nillable = true)
    protected String desktopTypeUuid;
    // JAXB maps byte[] to xs:base64Binary, so these bytes travel base64-encoded inside the element
    // and are decoded back to raw bytes on unmarshalling.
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
    @XmlElement(name = "ControllerGroups", nillable = true)
    protected ArrayOfArrayOfstring controllerGroups;
    @XmlElement(name = "DefinedFeatures", nillable = true)
    protected ArrayOfstring definedFeatures;
    @XmlElement(name = "EnabledFeatures", nillable = true)
    protected ArrayOfstring enabledFeatures;
    @XmlElement(name = "LogonType", nillable = true)
    protected String logonType;
    @XmlElement(name = "RoTPublicKeys", nillable = true)
    protected RoTPublicKeys roTPublicKeys;
    // This is carried as a String rather than a Boolean, so callers receive the value exactly as
    // it appeared in the XML.
    @XmlElement(name = "PersistUserChanges", nillable = true)
    protected String persistUserChanges;
    @XmlElement(name = "RoutingTemplateUri", nillable = true)
    protected String routingTemplateUri;
    @XmlElement(name = "HasConnector")
    protected Boolean hasConnector;

    /**
     * Gets the value of the productEdition property.
     *
     * @return
     *     possible object is
     *     {@link String }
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
     */
    public void setFarmName(String value) {
        this.farmName = value;
    }

    /**
     * Gets the value of the hasValidLicense property.
     *
     */
    public boolean isHasValidLicense() {
        // Returns false both when the element said false and when it was absent, so this getter
        // cannot tell the two apart. Read the field directly if the difference matters. For
        // example, a message with no HasValidLicense element gives isHasValidLicense() == false.
        if (hasValidLicense!= null) return hasValidLicense;
        else return false;
    }

    /**
     * Sets the value of the hasValidLicense property.
     *
     */
    public void setHasValidLicense(Boolean value) {
        // Null is accepted. It clears the field, drops the element from the next marshalled
        // message, and makes the getter report false.
        this.hasValidLicense = value;
    }

    /**
     * Gets the value of the licenseBurnInDate property.
     *
     * @return
     *     possible object is
     *     {@link String }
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
     */
    public void setLicenseServerName(String value) {
        this.licenseServerName = value;
    }

    /**
     * Gets the value of the licenseServerPort property.
     *
     */
    public int getLicenseServerPort() {
        // Returns 0 when the element was absent, so a result of 0 means either an explicit 0 or no
        // value at all.
        if (licenseServerPort!= null) return licenseServerPort;
        else return 0;
    }

    /**
     * Sets the value of the licenseServerPort property.
     *
     */
    public void setLicenseServerPort(Integer value) {
        // Null clears the port. The getter then returns 0, and the element is left out when
        // marshalling.
        this.licenseServerPort = value;
    }

    /**
     * Gets the value of the licensingModel property.
     *
     * @return
     *     possible object is
     *     {@link String }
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
     */
    public Integer getCurrentPolicyRuleVersion() {
        // No default is applied, so an absent or nil element yields null. Unboxing that result to
        // int throws NullPointerException.
        return currentPolicyRuleVersion;
    }

    /**
     * Sets the value of the currentPolicyRuleVersion property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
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
        // Returns the stored array itself, not a copy. Writing into it changes what this object
        // will marshal.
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
        // Keeps the caller's array by reference, so later changes the caller makes to it appear in
        // this object.
        this.policyRules = value;
    }

    /**
     * Gets the value of the brokerVersion property.
     *
     * @return
     *     possible object is
     *     {@link Version }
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
     */
    public void setPolicies(ArrayOfPolicyDefinition value) {
        this.policies = value;
    }

    /**
     * Gets the value of the imageOutOfDate property.
     *
     */
    public boolean isImageOutOfDate() {
        // Folds null to false in the same way as isHasValidLicense.
        if (imageOutOfDate!= null) return imageOutOfDate;
        else return false;
    }

    /**
     * Sets the value of the imageOutOfDate property.
     *
     */
    public void setImageOutOfDate(Boolean value) {
        // Null clears the field, omits the element when marshalling, and makes the getter return
        // false.
        this.imageOutOfDate = value;
    }

    /**
     * Gets the value of the controllerGroups property.
     *
     * @return
     *     possible object is
     *     {@link ArrayOfArrayOfstring }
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
     */
    public void setEnabledFeatures(ArrayOfstring value) {
        this.enabledFeatures = value;
    }

    /**
     * Gets the value of the logonType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getLogonType() {
        return logonType;
    }

    /**
     * Sets the value of the logonType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setLogonType(String value) {
        this.logonType = value;
    }

    /**
     * Gets the value of the roTPublicKeys property.
     *
     * @return
     *     possible object is
     *     {@link RoTPublicKeys }
     */
    public RoTPublicKeys getRoTPublicKeys() {
        return roTPublicKeys;
    }

    /**
     * Sets the value of the roTPublicKeys property.
     *
     * @param value
     *     allowed object is
     *     {@link RoTPublicKeys }
     */
    public void setRoTPublicKeys(RoTPublicKeys value) {
        this.roTPublicKeys = value;
    }

    /**
     * Gets the value of the persistUserChanges property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getPersistUserChanges() {
        return persistUserChanges;
    }

    /**
     * Sets the value of the persistUserChanges property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setPersistUserChanges(String value) {
        this.persistUserChanges = value;
    }

    /**
     * Gets the value of the routingTemplateUri property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getRoutingTemplateUri() {
        return routingTemplateUri;
    }

    /**
     * Sets the value of the routingTemplateUri property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setRoutingTemplateUri(String value) {
        this.routingTemplateUri = value;
    }

    /**
     * Gets the value of the hasConnector property.
     *
     */
    public boolean isHasConnector() {
        // Folds null to false in the same way as isHasValidLicense.
        if (hasConnector!= null) return hasConnector;
        else return false;
    }

    /**
     * Sets the value of the hasConnector property.
     *
     */
    public void setHasConnector(Boolean value) {
        // Null clears the field, omits the element when marshalling, and makes the getter return
        // false.
        this.hasConnector = value;
    }

}
