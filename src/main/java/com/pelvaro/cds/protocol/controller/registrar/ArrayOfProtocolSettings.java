package com.pelvaro.cds.protocol.controller.registrar;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfProtocolSettings complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfProtocolSettings">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ProtocolSettings" type="{http://schemas.pelvaro.com/CBP}ProtocolSettings" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfProtocolSettings", propOrder = {
    "protocolSettings"
})
public class ArrayOfProtocolSettings {

    // Nillable items: a null entry is written as a nil element and kept as null on reading. An
    // empty list emits no children.
    @XmlElement(name = "ProtocolSettings", nillable = true)
    protected List<ProtocolSettings> protocolSettings;

    /**
     * Gets the value of the protocolSettings property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the protocolSettings property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProtocolSettings().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProtocolSettings }
     * 
     * 
     */
    public List<ProtocolSettings> getProtocolSettings() {
        // Lazily created, so it never returns null, even when the message had no entries.
        if (protocolSettings == null) {
            protocolSettings = new ArrayList<ProtocolSettings>();
        }
        // The live list, not a snapshot. Changes made through it are what gets marshalled; there
        // is no setter.
        return this.protocolSettings;
    }

}
