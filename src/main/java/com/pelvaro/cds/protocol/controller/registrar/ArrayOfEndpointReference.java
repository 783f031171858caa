package com.pelvaro.cds.protocol.controller.registrar;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfEndpointReference complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfEndpointReference">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="EndpointReference" type="{http://schemas.pelvaro.com/CBP}EndpointReference" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfEndpointReference", propOrder = {
    "endpointReference"
})
public class ArrayOfEndpointReference {

    // Entries are nillable: null items are sent as nil elements and can appear after
    // unmarshalling. Empty and absent lists marshal the same way.
    @XmlElement(name = "EndpointReference", nillable = true)
    protected List<EndpointReference> endpointReference;

    /**
     * Gets the value of the endpointReference property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the endpointReference property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEndpointReference().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EndpointReference }
     * 
     * 
     */
    public List<EndpointReference> getEndpointReference() {
        // Created on first call, so callers never see null, even when the message held no entries.
        if (endpointReference == null) {
            endpointReference = new ArrayList<EndpointReference>();
        }
        // The live list, not a snapshot. Edits by the caller change this object directly.
        return this.endpointReference;
    }

}
