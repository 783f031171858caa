package com.pelvaro.cds.protocol.controller.registrar;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfPolicyDefinition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfPolicyDefinition">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PolicyDefinition" type="{http://schemas.pelvaro.com/CBP}PolicyDefinition" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPolicyDefinition", propOrder = {
    "policyDefinition"
})
public class ArrayOfPolicyDefinition {

    // Nillable items: null entries go out as nil elements and can come back as nulls. An empty
    // list writes no children.
    @XmlElement(name = "PolicyDefinition", nillable = true)
    protected List<PolicyDefinition> policyDefinition;

    /**
     * Gets the value of the policyDefinition property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the policyDefinition property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPolicyDefinition().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PolicyDefinition }
     * 
     * 
     */
    public List<PolicyDefinition> getPolicyDefinition() {
        // Created on first access, so this never returns null. A missing sequence and an empty one
        // read alike.
        if (policyDefinition == null) {
            policyDefinition = new ArrayList<PolicyDefinition>();
        }
        // The live list, not a copy. Mutating it is the only way to fill it, since there is no
        // setter.
        return this.policyDefinition;
    }

}
