package com.pelvaro.cds.protocol.controller.registrar;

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
 *         &lt;element name="ArrayOfstring" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfstring" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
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

    // A null entry in the list is written as an element marked xsi:nil="true", so the list may
    // hold nulls. The type name lives in the Arrays serialization namespace, not the CBP one.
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
        // Created on first access, so this never returns null. An absent sequence and an empty one
        // look the same.
        if (arrayOfstring == null) {
            arrayOfstring = new ArrayList<ArrayOfstring>();
        }
        // The live list, not a copy. Adding to it is the only way to set the contents, since there
        // is no setter.
        return this.arrayOfstring;
    }

}
