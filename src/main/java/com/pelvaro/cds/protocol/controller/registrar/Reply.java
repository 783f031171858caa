package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Reply complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Reply", propOrder = {
    "heartbeatPeriod",
    "registrationServices",
    "rejectionCode",
    "result",
    "controllerCapabilities",
    "credentialSecurityVersion",
    "services",
    "hygieneBlob",
    "siteGuid",
    "lhcActive",
    "queryUserTokensForSessionKeys",
    "registrationResult",
    "setRequest"
})
public class Reply {

    // Fields are bound directly (FIELD access), so JAXB never calls the getters or setters below
    // and logic added to them does not change what is read or written. Elements are written in
    // propOrder sequence, not field order. Every bound field must be named in propOrder, or JAXB
    // rejects the class.
    @XmlElement(name = "HeartbeatPeriod")
    protected Integer heartbeatPeriod;
    // Nillable: a null value is written as an element marked xsi:nil instead of being left out,
    // and an incoming nil element reads back as null.
    @XmlElement(name = "RegistrationServices", nillable = true)
    protected ArrayOfstring registrationServices;
    @XmlElement(name = "RejectionCode", nillable = true)
    protected String rejectionCode;
    @XmlElement(name = "Result")
    protected Boolean result;
    @XmlElement(name = "ControllerCapabilities", nillable = true)
    protected ArrayOfstring controllerCapabilities;
    @XmlElement(name = "CredentialSecurityVersion")
    protected Integer credentialSecurityVersion;
    @XmlElement(name = "Services", nillable = true)
    protected ArrayOfServiceReference services;
    // byte[] is carried as base64 text in the XML. The getter and setter pass the same array
    // instance in and out, so changes to it after setting alter this reply.
    @XmlElement(name = "HygieneBlob", nillable = true)
    protected byte[] hygieneBlob;
    // Not nillable, unlike RejectionCode and RegistrationResult: a null SiteGuid leaves the
    // element out instead of writing nil.
    @XmlElement(name = "SiteGuid")
    protected String siteGuid;
    @XmlElement(name = "LhcActive")
    protected Boolean lhcActive;
    @XmlElement(name = "QueryUserTokensForSessionKeys", nillable = true)
    protected ArrayOfguid queryUserTokensForSessionKeys;
    @XmlElement(name = "RegistrationResult", nillable = true)
    protected String registrationResult;
    @XmlElement(name = "SetRequest", nillable = true)
    protected SetRequest setRequest;

    /**
     * Gets the value of the heartbeatPeriod property.
     * 
     */
    public int getHeartbeatPeriod() {
        // A missing HeartbeatPeriod reads as 0, the same as an explicit zero. Only the field
        // itself can tell the two apart.
        return (heartbeatPeriod != null? heartbeatPeriod: 0);
    }

    /**
     * Sets the value of the heartbeatPeriod property.
     * 
     */
    public void setHeartbeatPeriod(Integer value) {
        this.heartbeatPeriod = value;
    }

    /**
     * Gets the value of the registrationServices property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
     *     
     */
    public ArrayOfstring getRegistrationServices() {
        return registrationServices;
    }

    /**
     * Sets the value of the registrationServices property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
     *     
     */
    public void setRegistrationServices(ArrayOfstring value) {
        this.registrationServices = value;
    }

    /**
     * Gets the value of the rejectionCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRejectionCode() {
        return rejectionCode;
    }

    /**
     * Sets the value of the rejectionCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRejectionCode(String value) {
        this.rejectionCode = value;
    }

    /**
     * Gets the value of the result property.
     * 
     */
    public boolean isResult() {
        // A missing Result reads as false, so an absent element looks the same as an explicit
        // false.
        return (result != null? result: false);
    }

    /**
     * Sets the value of the result property.
     * 
     */
    public void setResult(Boolean value) {
        // Passing null clears the value, and because Result is not nillable the element is then
        // omitted on output.
        this.result = value;
    }

    /**
     * Gets the value of the controllerCapabilities property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
     *     
     */
    public ArrayOfstring getControllerCapabilities() {
        return controllerCapabilities;
    }

    /**
     * Sets the value of the controllerCapabilities property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
     *     
     */
    public void setControllerCapabilities(ArrayOfstring value) {
        this.controllerCapabilities = value;
    }

    /**
     * Gets the value of the credentialSecurityVersion property.
     * 
     */
    public int getCredentialSecurityVersion() {
        return (credentialSecurityVersion != null? credentialSecurityVersion: 0);
    }

    /**
     * Sets the value of the credentialSecurityVersion property.
     * 
     */
    public void setCredentialSecurityVersion(Integer value) {
        this.credentialSecurityVersion = value;
    }

    /**
     * Gets the value of the services property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfServiceReference }
     *     
     */
    public ArrayOfServiceReference getServices() {
        return services;
    }

    /**
     * Sets the value of the services property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfServiceReference }
     *     
     */
    public void setServices(ArrayOfServiceReference value) {
        this.services = value;
    }

    /**
     * Gets the value of the hygieneBlob property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getHygieneBlob() {
        // Returns the stored array itself, not a copy.
        return hygieneBlob;
    }

    /**
     * Sets the value of the hygieneBlob property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setHygieneBlob(byte[] value) {
        this.hygieneBlob = value;
    }

    /**
     * Gets the value of the siteGuid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSiteGuid() {
        return siteGuid;
    }

    /**
     * Sets the value of the siteGuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSiteGuid(String value) {
        this.siteGuid = value;
    }

    /**
     * Gets the value of the lhcActive property.
     * 
     */
    public boolean isLhcActive() {
        // A missing LhcActive reads as false, the same as an explicit false.
        return (lhcActive != null? lhcActive: false);
    }

    /**
     * Sets the value of the lhcActive property.
     * 
     */
    public void setLhcActive(Boolean value) {
        this.lhcActive = value;
    }

    /**
     * Gets the value of the queryUserTokensForSessionKeys property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfguid }
     *     
     */
    public ArrayOfguid getQueryUserTokensForSessionKeys() {
        return queryUserTokensForSessionKeys;
    }

    /**
     * Sets the value of the queryUserTokensForSessionKeys property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfguid }
     *     
     */
    public void setQueryUserTokensForSessionKeys(ArrayOfguid value) {
        this.queryUserTokensForSessionKeys = value;
    }

    /**
     * Gets the value of the registrationResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRegistrationResult() {
        return registrationResult;
    }

    /**
     * Sets the value of the registrationResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRegistrationResult(String value) {
        this.registrationResult = value;
    }

    /**
     * Gets the value of the setRequest property.
     * 
     * @return
     *     possible object is
     *     {@link SetRequest }
     *     
     */
    public SetRequest getSetRequest() {
        return setRequest;
    }

    /**
     * Sets the value of the setRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link SetRequest }
     *     
     */
    public void setSetRequest(SetRequest value) {
        this.setRequest = value;
    }

}
