package com.pelvaro.cds.protocol.controller.registrar;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfCapabilityDescription complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfCapabilityDescription">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CapabilityDescription" type="{http://schemas.pelvaro.com/CBP}CapabilityDescription" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCapabilityDescription", propOrder = {
    "capabilityDescription"
})
public class ArrayOfCapabilityDescription {

    // Nillable entries: a null item is marshalled as a nil element and kept in the list, so
    // iterating code must allow nulls.
    @XmlElement(name = "CapabilityDescription", nillable = true)
    protected List<CapabilityDescription> capabilityDescription;

    /**
     * Gets the value of the capabilityDescription property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the capabilityDescription property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCapabilityDescription().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CapabilityDescription }
     * 
     * 
     */
    public List<CapabilityDescription> getCapabilityDescription() {
        // Lazily created, so the getter never returns null. Zero elements on the wire and no list
        // at all both read as empty.
        if (capabilityDescription == null) {
            capabilityDescription = new ArrayList<CapabilityDescription>();
        }
        // The live list, not a snapshot. Changes made by the caller go straight into the
        // marshalled output.
        return this.capabilityDescription;
    }

}
