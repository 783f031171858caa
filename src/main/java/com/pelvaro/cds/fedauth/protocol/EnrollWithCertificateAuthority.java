package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML names Address, CertificateTemplate and AuthorizationTemplate come from the annotations,
 * while propOrder names the lower-case fields. A field rename must be mirrored in propOrder, but
 * the wire names stay the same.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "address",
    "certificateTemplate",
    "authorizationTemplate"
})
@XmlRootElement(name = "EnrollWithCertificateAuthority")
public class EnrollWithCertificateAuthority {

    // A null wrapper leaves the element out of the request. To send an explicit nil instead, set a
    // wrapper whose value is null.
    @XmlElementRef(name = "Address", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> address;
    @XmlElementRef(name = "CertificateTemplate", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> certificateTemplate;
    @XmlElementRef(name = "AuthorizationTemplate", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> authorizationTemplate;

    /**
     * Gets the value of the address property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAddress() {
        // Returns the stored wrapper, not a copy.
        return address;
    }

    /**
     * Sets the value of the address property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAddress(JAXBElement<String> value) {
        // Accepts null, which omits Address from the request.
        this.address = value;
    }

    /**
     * Gets the value of the certificateTemplate property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCertificateTemplate() {
        return certificateTemplate;
    }

    /**
     * Sets the value of the certificateTemplate property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCertificateTemplate(JAXBElement<String> value) {
        this.certificateTemplate = value;
    }

    /**
     * Gets the value of the authorizationTemplate property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAuthorizationTemplate() {
        return authorizationTemplate;
    }

    /**
     * Sets the value of the authorizationTemplate property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAuthorizationTemplate(JAXBElement<String> value) {
        this.authorizationTemplate = value;
    }

}
