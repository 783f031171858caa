package com.pelvaro.cds.protocol.controller.registrar;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfServiceReference complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfServiceReference">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ServiceReference" type="{http://schemas.pelvaro.com/CBP}ServiceReference" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceReference", propOrder = {
    "serviceReference"
})
public class ArrayOfServiceReference {

    // Nillable items: null entries are written as nil elements and read back as nulls. An empty
    // list writes nothing.
    @XmlElement(name = "ServiceReference", nillable = true)
    protected List<ServiceReference> serviceReference;

    /**
     * Gets the value of the serviceReference property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the serviceReference property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServiceReference().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServiceReference }
     * 
     * 
     */
    public List<ServiceReference> getServiceReference() {
        // Created on first access, so this getter never returns null. Absent and empty sequences
        // both read as empty.
        if (serviceReference == null) {
            serviceReference = new ArrayList<ServiceReference>();
        }
        // The live list, not a copy. There is no setter, so it is filled by mutating this list.
        return this.serviceReference;
    }

}
