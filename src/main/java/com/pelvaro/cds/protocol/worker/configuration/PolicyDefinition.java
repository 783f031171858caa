package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order: Id, Name, PolicyData, Priority, Scope. Every field must be
 * listed here, or JAXB rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyDefinition", propOrder = {
    "id",
    "name",
    "policyData",
    "priority",
    "scope"
})

public class PolicyDefinition
{

    @XmlElement(name = "Id")
    protected String id;
    @XmlElement(name = "Name", nillable = true)
    protected String name;
    // byte[] is bound as base64Binary. The setter stores the caller's array itself, not a copy.
    @XmlElement(name = "PolicyData", nillable = true)
    protected byte[] policyData;
    @XmlElement(name = "Priority")
    protected Integer priority;
    // Scope is written as the string form of the PolicyScope value.
    @XmlElement(name = "Scope")
    @XmlSchemaType(name = "string")
    protected PolicyScope scope;

    /**
     * Gets the value of the id property.
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the name property.
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the policyData property.
     *
     */
    public byte[] getPolicyData() {
        return policyData;
    }

    /**
     * Sets the value of the policyData property.
     *
     */
    public void setPolicyData(byte[] value) {
        this.policyData = value;
    }

    /**
     * Gets the value of the priority property.
     *
     */
    public int getPriority() {
        // An absent Priority reads as 0, so callers cannot tell it apart from an explicit 0.
        // setPriority(null) returns the field to absent.
        if (priority == null) {
            return  0;
        } else {
            return priority;
        }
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
     */
    public PolicyScope getScope() {
        return scope;
    }

    /**
     * Sets the value of the scope property.
     *
     */
    public void setScope(PolicyScope value) {
        this.scope = value;
    }

}
