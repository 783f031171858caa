package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DeregisterRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeregisterRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Id" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Reason" type="{http://schemas.pelvaro.com/CBP}DeregisterReason" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeregisterRequest", propOrder = {
    "id",
    "reason"
})
public class DeregisterRequest {

    // Nillable: a null id is written as xsi:nil="true". Missing and nil both read back as null.
    @XmlElement(name = "Id", nillable = true)
    protected String id;
    // Not nillable: a null reason leaves the element out of the output entirely. Its text must be
    // one of the four DeregisterReason wire strings.
    @XmlElement(name = "Reason")
    protected DeregisterReason reason;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        // Null when the id element was missing or nil.
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the reason property.
     * 
     * @return
     *     possible object is
     *     {@link DeregisterReason }
     *     
     */
    public DeregisterReason getReason() {
        // Null when no reason was sent, so switching on it without a check throws.
        return reason;
    }

    /**
     * Sets the value of the reason property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeregisterReason }
     *     
     */
    public void setReason(DeregisterReason value) {
        this.reason = value;
    }

}
