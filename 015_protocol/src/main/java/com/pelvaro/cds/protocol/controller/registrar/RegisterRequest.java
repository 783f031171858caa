package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RegisterRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RegisterRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Capabilities" type="{http://schemas.pelvaro.com/CBP}ArrayOfCapabilityDescription"/>
 *         &lt;element name="CurrentReplica" type="{http://schemas.pelvaro.com/CBP}ServiceReference" minOccurs="0"/>
 *         &lt;element name="Id" type="{http://schemas.pelvaro.com/CBP}Id"/>
 *         &lt;element name="Reason" type="{http://schemas.pelvaro.com/CBP}RegisterReason"/>
 *         &lt;element name="ReplicasTried" type="{http://schemas.pelvaro.com/CBP}ArrayOfServiceReference"/>
 *         &lt;element name="Services" type="{http://schemas.pelvaro.com/CBP}ArrayOfServiceReference"/>
 *         &lt;element name="WorkerInformation" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any processContents='lax' minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="CredentialSecurityVersion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Policies" type="{http://schemas.pelvaro.com/CBP}ArrayOfguid" minOccurs="0"/>
 *         &lt;element name="WorkerCapabilities" type="{http://schemas.pelvaro.com/CBP}ArrayOfstring" minOccurs="0"/>
 *         &lt;element name="HygieneBlob" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="TransactionId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="QueryAllSessionsResult" type="{http://schemas.pelvaro.com/CBP}QueryAllSessionsReply" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisterRequest", propOrder = {
    "capabilities",
    "currentReplica",
    "id",
    "reason",
    "replicasTried",
    "services",
    "workerInformation",
    "credentialSecurityVersion",
    "policies",
    "workerCapabilities",
    "hygieneBlob",
    "transactionId",
    "queryAllSessionsResult"
})
public class RegisterRequest {

    // propOrder follows the schema sequence, which is not alphabetical here; moving an entry
    // reorders the elements on the wire. Because Capabilities is both required and nillable, a
    // null value is written as an xsi:nil element, so the element is always present.
    @XmlElement(name = "Capabilities", required = true, nillable = true)
    protected ArrayOfCapabilityDescription capabilities;
    // Optional but nillable, so null still produces a CurrentReplica element marked xsi:nil.
    @XmlElement(name = "CurrentReplica", nillable = true)
    protected ServiceReference currentReplica;
    // Required and nillable: a null Id is sent as nil, never omitted. Its format is not checked.
    @XmlElement(name = "Id", required = true, nillable = true)
    protected String id;
    // This is required but not nillable, so a null reason is left out of the output even though
    // the schema demands Reason. Set it before marshalling.
    @XmlElement(name = "Reason", required = true)
    protected RegisterReason reason;
    // A null list is sent as a nil element, not as an empty list; readers should handle both.
    @XmlElement(name = "ReplicasTried", required = true, nillable = true)
    protected ArrayOfServiceReference replicasTried;
    // Same as ReplicasTried: required and nillable, so null becomes an xsi:nil element.
    @XmlElement(name = "Services", required = true, nillable = true)
    protected ArrayOfServiceReference services;
    // The wrapper holds one arbitrary child element; see WorkerInformation below.
    @XmlElement(name = "WorkerInformation", nillable = true)
    protected RegisterRequest.WorkerInformation workerInformation;
    // Not nillable, so null omits the element. The getter reports it as 0.
    @XmlElement(name = "CredentialSecurityVersion")
    protected Integer credentialSecurityVersion;
    @XmlElement(name = "Policies", nillable = true)
    protected ArrayOfguid policies;
    @XmlElement(name = "WorkerCapabilities", nillable = true)
    protected ArrayOfstring workerCapabilities;
    // Written as base64 text. The array is stored as given, not copied.
    @XmlElement(name = "HygieneBlob", nillable = true)
    protected byte[] hygieneBlob;
    // Not nillable, so a null transaction id leaves the TransactionId element out entirely.
    @XmlElement(name = "TransactionId")
    protected String transactionId;
    // Nillable: a null session snapshot is sent as an xsi:nil element.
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
    public RegisterRequest.WorkerInformation getWorkerInformation() {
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
    public void setWorkerInformation(RegisterRequest.WorkerInformation value) {
        this.workerInformation = value;
    }

    /**
     * Gets the value of the credentialSecurityVersion property.
     * 
     */
    public int getCredentialSecurityVersion() {
        // Null and an explicit 0 both read as 0 here.
        return (credentialSecurityVersion != null)?credentialSecurityVersion:0;
    }

    /**
     * Sets the value of the credentialSecurityVersion property.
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
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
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
     *     byte[]
     */
    public byte[] getHygieneBlob() {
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
        // The caller's array is kept by reference, so changing it later alters what is sent.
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


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;any processContents='lax' minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class WorkerInformation {

        // lax: a child known to the JAXBContext becomes its bound class, and any other child stays
        // a DOM Element. Unlike ProtocolSettings.Settings, the schema places no namespace limit
        // here.
        @XmlAnyElement(lax = true)
        protected Object any;

        /**
         * Gets the value of the any property.
         * 
         * @return
         *     possible object is
         *     {@link Object }
         *     
         */
        public Object getAny() {
            // The result may be a bound object, a DOM Element or null, so check its type before
            // use.
            return any;
        }

        /**
         * Sets the value of the any property.
         * 
         * @param value
         *     allowed object is
         *     {@link Object }
         *     
         */
        public void setAny(Object value) {
            this.any = value;
        }

    }

}
