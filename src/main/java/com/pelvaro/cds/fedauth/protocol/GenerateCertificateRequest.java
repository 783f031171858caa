package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request with two elements in this fixed order: DistinguishedName, then tpm.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "distinguishedName",
    "tpm"
})
@XmlRootElement(name = "GenerateCertificateRequest")
public class GenerateCertificateRequest {

    @XmlElementRef(name = "DistinguishedName", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> distinguishedName;
    // Unannotated, so it is bound by the field name tpm. As a Boolean it can be absent, so null
    // sends neither true nor false.
    protected Boolean tpm;

    /**
     * Gets the value of the distinguishedName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDistinguishedName() {
        return distinguishedName;
    }

    /**
     * Sets the value of the distinguishedName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDistinguishedName(JAXBElement<String> value) {
        this.distinguishedName = value;
    }

    /**
     * Gets the value of the tpm property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTpm() {
        // Returns null when the flag was not set, and unboxing that into a boolean throws.
        return tpm;
    }

    /**
     * Sets the value of the tpm property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTpm(Boolean value) {
        this.tpm = value;
    }

}
