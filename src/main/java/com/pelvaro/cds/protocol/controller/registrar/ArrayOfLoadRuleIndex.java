package com.pelvaro.cds.protocol.controller.registrar;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfLoadRuleIndex complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfLoadRuleIndex">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="LoadRuleIndex" type="{http://schemas.pelvaro.com/CBP}LoadRuleIndex" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfLoadRuleIndex", propOrder = {
    "loadRuleIndex"
})
public class ArrayOfLoadRuleIndex {

    // Nillable items: a null entry is written as a nil element and survives a round trip as null.
    // No entries means no child elements.
    @XmlElement(name = "LoadRuleIndex", nillable = true)
    protected List<LoadRuleIndex> loadRuleIndex;

    /**
     * Gets the value of the loadRuleIndex property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the loadRuleIndex property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLoadRuleIndex().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LoadRuleIndex }
     * 
     * 
     */
    public List<LoadRuleIndex> getLoadRuleIndex() {
        // Lazily created, so this getter never returns null. An absent or empty sequence reads as
        // empty.
        if (loadRuleIndex == null) {
            loadRuleIndex = new ArrayList<LoadRuleIndex>();
        }
        // The live list, not a snapshot. Edits by the caller change what gets marshalled.
        return this.loadRuleIndex;
    }

}
