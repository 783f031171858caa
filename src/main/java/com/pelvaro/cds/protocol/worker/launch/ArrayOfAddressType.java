package com.pelvaro.cds.protocol.worker.launch;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfAddressType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAddressType", propOrder = {
    "addressType"
})
public class ArrayOfAddressType {

    // Each list entry becomes one repeated AddressType element written as an xs:string. An empty
    // list writes no elements.
    @XmlElement(name = "AddressType")
    @XmlSchemaType(name = "string")
    protected List<AddressType> addressType;

    /**
     * Gets the value of the addressType property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addressType property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddressType().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AddressType }
     * 
     * 
     */
    public List<AddressType> getAddressType() {
        // The list is created on first access, so the getter never returns null even when the
        // parsed XML held no AddressType elements.
        if (addressType == null) {
            addressType = new ArrayList<AddressType>();
        }
        return this.addressType;
    }

}
