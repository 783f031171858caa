package com.pelvaro.cds.protocol.worker.configuration;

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

    // Each PolicyDefinition element may be nil and then shows up as a null entry in the list, so
    // consumers must check entries for null.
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
        // The list is created on first access, so this getter never returns null. The stored list
        // itself is returned, and because there is no setter, adding to it is the only way to fill
        // this wrapper.
        if (policyDefinition == null) {
            policyDefinition = new ArrayList<PolicyDefinition>();
        }
        return this.policyDefinition;
    }

}
