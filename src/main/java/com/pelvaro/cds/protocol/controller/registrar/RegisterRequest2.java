package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Same elements, order and nil rules as RegisterRequest, but a separate schema type. The only
 * field whose type differs is QueryAllSessionsResult. Fields are bound directly, and propOrder
 * must still list every one of them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisterRequest2", propOrder = {"capabilities", "currentReplica", "id", "reason", "replicasTried", "services", "workerInformation", "credentialSecurityVersion", "policies", "workerCapabilities", "hygieneBlob", "transactionId", "queryAllSessionsResult"})
public class RegisterRequest2 {

    // Required and nillable: null is written as an xsi:nil element, never omitted.
    @XmlElement(name = "Capabilities", required = true, nillable = true)
    protected ArrayOfCapabilityDescription capabilities;
    @XmlElement(name = "CurrentReplica", nillable = true)
    protected ServiceReference currentReplica;
    @XmlElement(name = "Id", required = true, nillable = true)
    protected String id;
    // Required but not nillable, so a null reason is dropped from the output. The enum goes out as
    // its string value.
    @XmlElement(name = "Reason", required = true)
    @XmlSchemaType(name = "string")
    protected RegisterReason reason;
    @XmlElement(name = "ReplicasTried", required = true, nillable = true)
    protected ArrayOfServiceReference replicasTried;
    @XmlElement(name = "Services", required = true, nillable = true)
    protected ArrayOfServiceReference services;
    @XmlElement(name = "WorkerInformation", nillable = true)
    protected RegisterRequest2.WorkerInformation workerInformation;
    // Optional and not nillable; null leaves the element out.
    @XmlElement(name = "CredentialSecurityVersion")
    protected Integer credentialSecurityVersion;
    @XmlElement(name = "Policies", nillable = true)
    protected ArrayOfguid policies;
    @XmlElement(name = "WorkerCapabilities", nillable = true)
    protected ArrayOfstring workerCapabilities;
    // Sent as base64; null gives a nil element.
    @XmlElement(name = "HygieneBlob", nillable = true)
    protected byte[] hygieneBlob;
    @XmlElement(name = "TransactionId")
    protected String transactionId;
    // Typed QueryAllSessionsReply2, so a value from RegisterRequest cannot be moved across without
    // conversion.
    @XmlElement(name = "QueryAllSessionsResult", nillable = true)
    protected QueryAllSessionsReply2 queryAllSessionsResult;

    /**
     * Gets the value of the capabilities property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfCapabilityDescription }
     *     
     */
    public ArrayOfCapabilityDescription getCapabilities() {
        return capabilities;
    }

    /**
     * Sets the value of the capabilities property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfCapabilityDescription }
     *     
     */
    public void setCapabilities(ArrayOfCapabilityDescription value) {
        this.capabilities = value;
    }

    /**
     * Gets the value of the currentReplica property.
     * 
     * @return
     *     possible object is
     *     {@link ServiceReference }
     *     
     */
    public ServiceReference getCurrentReplica() {
        return currentReplica;
    }

    /**
     * Sets the value of the currentReplica property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServiceReference }
     *     
     */
    public void setCurrentReplica(ServiceReference value) {
        this.currentReplica = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the reason property.
     * 
     * @return
     *     possible object is
     *     {@link RegisterReason }
     *     
     */
    public RegisterReason getReason() {
        return reason;
    }

    /**
     * Sets the value of the reason property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegisterReason }
     *     
     */
    public void setReason(RegisterReason value) {
        this.reason = value;
    }

    /**
     * Gets the value of the replicasTried property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfServiceReference }
     *     
     */
    public ArrayOfServiceReference getReplicasTried() {
        return replicasTried;
    }

    /**
     * Sets the value of the replicasTried property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfServiceReference }
     *     
     */
    public void setReplicasTried(ArrayOfServiceReference value) {
        this.replicasTried = value;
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
     * Gets the value of the workerInformation property.
     * 
     * @return
     *     possible object is
     *     {@link RegisterRequest2.WorkerInformation }
     *     
     */
    public RegisterRequest2.WorkerInformation getWorkerInformation() {
        return workerInformation;
    }

    /**
     * Sets the value of the workerInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegisterRequest2.WorkerInformation }
     *     
     */
    public void setWorkerInformation(RegisterRequest2.WorkerInformation value) {
        this.workerInformation = value;
    }

    /**
     * Gets the value of the credentialSecurityVersion property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getCredentialSecurityVersion() {
        // Missing and 0 both come back as 0. Set null to omit the element instead of sending 0.
        return credentialSecurityVersion!=null?credentialSecurityVersion:0;
    }

    /**
     * Sets the value of the credentialSecurityVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCredentialSecurityVersion(Integer value) {
        this.credentialSecurityVersion = value;
    }

    /**
     * Gets the value of the policies property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfguid }
     *     
     */
    public ArrayOfguid getPolicies() {
        return policies;
    }

    /**
     * Sets the value of the policies property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfguid }
     *     
     */
    public void setPolicies(ArrayOfguid value) {
        this.policies = value;
    }

    /**
     * Gets the value of the workerCapabilities property.
     *
     *
     */
    public ArrayOfstring getWorkerCapabilities() {
        return workerCapabilities;
    }

    /**
     * Sets the value of the workerCapabilities property.
     *
     *
     */
    public void setWorkerCapabilities(ArrayOfstring value) {
        this.workerCapabilities = value;
    }

    /**
     * Gets the value of the hygieneBlob property.
     * 
     * @return
     *     possible object is
     *     an array of {@code byte}
     */
    public byte[] getHygieneBlob() {
        // No copy is made; edits to the returned array change this request.
        return hygieneBlob;
    }

    /**
     * Sets the value of the hygieneBlob property.
     * 
     * @param value
     *     allowed object is
     *     an array of {@code byte}
     */
    public void setHygieneBlob(byte[] value) {
        this.hygieneBlob = value;
    }

    /**
     * Gets the value of the transactionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Sets the value of the transactionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTransactionId(String value) {
        this.transactionId = value;
    }

    /**
     * Gets the value of the queryAllSessionsResult property.
     * 
     * @return
     *     possible object is
     *     {@link QueryAllSessionsReply2 }
     *     
     */
    public QueryAllSessionsReply2 getQueryAllSessionsResult() {
        return queryAllSessionsResult;
    }

    /**
     * Sets the value of the queryAllSessionsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link QueryAllSessionsReply2 }
     *     
     */
    public void setQueryAllSessionsResult(QueryAllSessionsReply2 value) {
        this.queryAllSessionsResult = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"any"})
    public static class WorkerInformation {

        // Lax: a child with a known root name becomes that JAXB object, and other children stay
        // DOM elements. Only one child fits in this field.
        @XmlAnyElement(lax = true)
        protected Object any;

        public Object getAny() {
            return any;
        }

        public void setAny(Object value) {
            this.any = value;
        }

    }

}
