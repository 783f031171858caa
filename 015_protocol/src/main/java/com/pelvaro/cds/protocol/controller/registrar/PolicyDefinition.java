package com.pelvaro.cds.protocol.controller.registrar;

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
 *         &lt;element name="Id" type="{http://schemas.microsoft.com/2003/10/Serialization/}guid" minOccurs="0"/>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PolicyData" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="Priority" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Scope" type="{http://schemas.pelvaro.com/CBP}PolicyScope" minOccurs="0"/>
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

    // The schema types Id as a guid, but it is held as a plain String and its format is not
    // checked. It is not nillable, so a null Id is left out.
    @XmlElement(name = "Id")
    protected String id;
    @XmlElement(name = "Name", nillable = true)
    protected String name;
    // base64Binary: JAXB writes these bytes as base64 text. A null value is written as a nil
    // element.
    @XmlElement(name = "PolicyData", nillable = true)
    protected byte[] policyData;
    // An absent priority reads through the getter the same as priority 0.
    @XmlElement(name = "Priority")
    protected Integer priority;
    // Not nillable, so a null scope is left out of the message.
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
        // The array is stored as given, not copied, so later changes the caller makes to it show
        // up in the message.
        this.policyData = value;
    }

    /**
     * Gets the value of the priority property.
     * 
     */
    public int getPriority() {
        // Null maps to 0, which hides whether a priority was sent at all.
        return (priority != null)?priority:0;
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
