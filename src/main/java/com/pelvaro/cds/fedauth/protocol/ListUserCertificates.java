package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="upn" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="role" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="certificateDefinition" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="maxRecordCount" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "upn",
    "role",
    "certificateDefinition",
    "maxRecordCount"
})
@XmlRootElement(name = "ListUserCertificates")
public class ListUserCertificates {

    // The three string fields are wrapped in JAXBElement so each can be left out (null field) or
    // sent as nil (a wrapper holding null), and the server sees the difference. Each name and
    // namespace must match an element declaration in ObjectFactory. Elements are written in
    // propOrder order: upn, role, certificateDefinition, then maxRecordCount.
    @XmlElementRef(name = "upn", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> upn;
    @XmlElementRef(name = "role", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> role;
    @XmlElementRef(name = "certificateDefinition", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> certificateDefinition;
    // A plain Integer with no element reference, so null simply leaves the element out; it cannot
    // be sent as nil. Zero is sent as an explicit 0 and is not the same as null.
    protected Integer maxRecordCount;

    /**
     * Gets the value of the upn property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUpn() {
        // Null means no upn element is present.
        return upn;
    }

    /**
     * Sets the value of the upn property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUpn(JAXBElement<String> value) {
        // Build the value with ObjectFactory so it carries the right element name.
        this.upn = value;
    }

    /**
     * Gets the value of the role property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRole() {
        // Null means no role element is present.
        return role;
    }

    /**
     * Sets the value of the role property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRole(JAXBElement<String> value) {
        this.role = value;
    }

    /**
     * Gets the value of the certificateDefinition property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCertificateDefinition() {
        // Null means no certificateDefinition element is present.
        return certificateDefinition;
    }

    /**
     * Sets the value of the certificateDefinition property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCertificateDefinition(JAXBElement<String> value) {
        this.certificateDefinition = value;
    }

    /**
     * Gets the value of the maxRecordCount property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxRecordCount() {
        return maxRecordCount;
    }

    /**
     * Sets the value of the maxRecordCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxRecordCount(Integer value) {
        // Null leaves the limit out of the request.
        this.maxRecordCount = value;
    }

}
