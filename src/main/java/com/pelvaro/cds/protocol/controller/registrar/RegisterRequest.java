package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so the getter defaults never reach the XML, and a field left null
 * stays null through marshalling. propOrder fixes the element order on the wire and must name
 * every bound field, so adding or renaming a field means editing this list as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisterRequest", propOrder = {"capabilities", "currentReplica", "id", "reason", "replicasTried", "services",
    "workerInformation", "credentialSecurityVersion", "policies", "workerCapabilities", "hygieneBlob", "transactionId", "queryAllSessionsResult"})
public class RegisterRequest {

    // Required and nillable: a null value is still written, as an empty element marked xsi:nil,
    // rather than left out.
    @XmlElement(name = "Capabilities", required = true, nillable = true)
    protected ArrayOfCapabilityDescription capabilities;
    @XmlElement(name = "CurrentReplica", nillable = true)
    protected ServiceReference currentReplica;
    @XmlElement(name = "Id", required = true, nillable = true)
    protected String id;
    // Required but not nillable, so a null reason is left out of the output entirely. The enum is
    // written as its plain string value.
    @XmlElement(name = "Reason", required = true)
    @XmlSchemaType(name = "string")
    protected RegisterReason reason;
    @XmlElement(name = "ReplicasTried", required = true, nillable = true)
    protected ArrayOfServiceReference replicasTried;
    @XmlElement(name = "Services", required = true, nillable = true)
    protected ArrayOfServiceReference services;
    // Optional but nillable: null writes a nil element, not an absent one.
    @XmlElement(name = "WorkerInformation", nillable = true)
    protected RegisterRequest.WorkerInformation workerInformation;
    // Neither required nor nillable, so a null here drops the element.
    @XmlElement(name = "CredentialSecurityVersion")
    protected Integer credentialSecurityVersion;
    @XmlElement(name = "Policies", nillable = true)
    protected ArrayOfguid policies;
    @XmlElement(name = "WorkerCapabilities", nillable = true)
    protected ArrayOfstring workerCapabilities;
    // Written as base64 text; a null array gives a nil element.
    @XmlElement(name = "HygieneBlob", nillable = true)
    protected byte[] hygieneBlob;
    // Not nillable, so a null transaction id is omitted rather than sent as nil.
    @XmlElement(name = "TransactionId")
    protected String transactionId;
    @XmlElement(name = "QueryAllSessionsResult", nillable = true)
    protected QueryAllSessionsReply queryAllSessionsResult;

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
     *     {@link RegisterRequest.WorkerInformation }
     *     
     */
    public WorkerInformation getWorkerInformation() {
        return workerInformation;
    }

    /**
     * Sets the value of the workerInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link RegisterRequest.WorkerInformation }
     *     
     */
    public void setWorkerInformation(WorkerInformation value) {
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
        // An absent element and an explicit 0 both read back as 0, so this getter cannot tell them
        // apart. Pass null to the setter to leave the element out.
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
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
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
        // Returns the stored array itself, so a caller that changes it alters what the next
        // marshal writes.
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
     *     {@link QueryAllSessionsReply }
     *     
     */
    public QueryAllSessionsReply getQueryAllSessionsResult() {
        return queryAllSessionsResult;
    }

    /**
     * Sets the value of the queryAllSessionsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link QueryAllSessionsReply }
     *     
     */
    public void setQueryAllSessionsResult(QueryAllSessionsReply value) {
        this.queryAllSessionsResult = value;
    }

    // Anonymous local type (empty name), used only as the content of the WorkerInformation
    // element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"any"})
    public static class WorkerInformation {

        // Lax wildcard: a child whose element name matches a known JAXB root is turned into that
        // object, and any other child is kept as a DOM element. The field holds one object, so
        // only a single child is carried.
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
