/*
 * Describes one policy as a JAXB-bound XML type with an id, a name, binary policy data, a priority
 * and a PolicyScope value, each mapped to a capitalized element in propOrder sequence.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyDefinition", propOrder = {
    "id",
    "name",
    "policyData",
    "priority",
    "scope"
})
public class PolicyDefinition {

    // Id is not nillable, so a null id is omitted from the XML rather than sent as a nil element.
    @XmlElement(name = "Id")
    protected String id;
    @XmlElement(name = "Name", nillable = true)
    protected String name;
    // Bound as xs:base64Binary, and the getter hands back this same array rather than a copy.
    @XmlElement(name = "PolicyData", nillable = true)
    protected byte[] policyData;
    // The getter turns an absent priority into 0, so it reads the same as an explicit zero.
    @XmlElement(name = "Priority")
    protected Integer priority;
    // The @XmlSchemaType(name = "string") annotation makes the scope appear as a plain string in
    // the schema and in the XML.
    @XmlElement(name = "Scope")
    @XmlSchemaType(name = "string")
    protected PolicyScope scope;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public byte[] getPolicyData() {
        return policyData;
    }

    public void setPolicyData(byte[] value) {
        this.policyData = value;
    }

    public int getPriority() {
        if (priority == null) {
            return 0;
        } else {
            return priority;
        }
    }

    public void setPriority(Integer value) {
        this.priority = value;
    }

    public PolicyScope getScope() {
        return scope;
    }

    public void setScope(PolicyScope value) {
        this.scope = value;
    }
}
