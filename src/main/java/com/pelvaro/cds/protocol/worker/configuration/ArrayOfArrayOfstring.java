package com.pelvaro.cds.protocol.worker.configuration;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfArrayOfstring complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfArrayOfstring">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ArrayOfstring" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfstring" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfArrayOfstring", namespace = "http://schemas.microsoft.com/2003/10/Serialization/Arrays", propOrder = {
    "arrayOfstring"
})
public class ArrayOfArrayOfstring {

    // The type lives in the serialization arrays namespace. Each inner ArrayOfstring element may
    // be nil, and it then shows up as a null entry in the list.
    @XmlElement(name = "ArrayOfstring", nillable = true)
    protected List<ArrayOfstring> arrayOfstring;

    /**
     * Gets the value of the arrayOfstring property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the arrayOfstring property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getArrayOfstring().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ArrayOfstring }
     * 
     * 
     */
    public List<ArrayOfstring> getArrayOfstring() {
        // The list is created on first access, so this getter never returns null. The stored list
        // itself is returned, and because there is no setter, adding to it is the only way to fill
        // this wrapper.
        if (arrayOfstring == null) {
            arrayOfstring = new ArrayList<ArrayOfstring>();
        }
        return this.arrayOfstring;
    }

}
