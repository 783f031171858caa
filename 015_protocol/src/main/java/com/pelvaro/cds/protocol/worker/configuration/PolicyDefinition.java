package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PolicyDefinition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PolicyDefinition">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PolicyData" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="Priority" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="Scope" type="{http://schemas.pelvaro.com/CBP}PolicyScope"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyDefinition", propOrder = {
    "id",
    "name",
    "policyData",
    "priority",
    "scope"
})
public class PolicyDefinition {

    // Id, Priority and Scope have no minOccurs="0" in the schema, so each message is expected to
    // carry them. A null field here is left out of the XML rather than sent as nil.
    @XmlElement(name = "Id")
    protected String id;
    @XmlElement(name = "Name", nillable = true)
    protected String name;
    // PolicyData travels as base64Binary. The array is stored and returned as given, not copied,
    // so later changes to the caller's array appear in the next marshal.
    @XmlElement(name = "PolicyData", nillable = true)
    protected byte[] policyData;
    // Priority is boxed so that an absent element stays distinguishable from zero inside this
    // object.
    @XmlElement(name = "Priority")
    protected Integer priority;
    @XmlElement(name = "Scope")
    protected PolicyScope scope;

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
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the policyData property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getPolicyData() {
        return policyData;
    }

    /**
     * Sets the value of the policyData property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setPolicyData(byte[] value) {
        this.policyData = value;
    }

    /**
     * Gets the value of the priority property.
     * 
     */
    public int getPriority() {
        // An absent priority reads as 0, so callers cannot tell a missing value from an explicit
        // 0. Calling setPriority(null) clears the stored value.
        return (priority!= null)? priority.intValue() : 0;
    
    }

    /**
     * Sets the value of the priority property.
     * 
     */
    public void setPriority(Integer value) {
        this.priority = value;
    }

    /**
     * Gets the value of the scope property.
     * 
     * @return
     *     possible object is
     *     {@link PolicyScope }
     *     
     */
    public PolicyScope getScope() {
        return scope;
    }

    /**
     * Sets the value of the scope property.
     * 
     * @param value
     *     allowed object is
     *     {@link PolicyScope }
     *     
     */
    public void setScope(PolicyScope value) {
        this.scope = value;
    }

}
