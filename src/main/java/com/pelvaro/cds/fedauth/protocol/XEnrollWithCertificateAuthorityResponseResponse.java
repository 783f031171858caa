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
 *         &lt;element name="XEnrollWithCertificateAuthorityResponseResult" type="UcsCertificateAuthorityConnection" minOccurs="0"/>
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
    "xEnrollWithCertificateAuthorityResponseResult"
})
@XmlRootElement(name = "XEnrollWithCertificateAuthorityResponseResponse")
public class XEnrollWithCertificateAuthorityResponseResponse {

    // The field starts with a lowercase x before a capital letter. Bean decapitalization of the
    // accessor name keeps "XEnroll…", so only the field name is valid in propOrder under FIELD
    // access. A null field means the result was absent, and a nil JAXBElement means xsi:nil.
    @XmlElementRef(name = "XEnrollWithCertificateAuthorityResponseResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<UcsCertificateAuthorityConnection> xEnrollWithCertificateAuthorityResponseResult;

    /**
     * Gets the value of the xEnrollWithCertificateAuthorityResponseResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link UcsCertificateAuthorityConnection }{@code >}
     *     
     */
    public JAXBElement<UcsCertificateAuthorityConnection> getXEnrollWithCertificateAuthorityResponseResult() {
        return xEnrollWithCertificateAuthorityResponseResult;
    }

    /**
     * Sets the value of the xEnrollWithCertificateAuthorityResponseResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link UcsCertificateAuthorityConnection }{@code >}
     *     
     */
    public void setXEnrollWithCertificateAuthorityResponseResult(JAXBElement<UcsCertificateAuthorityConnection> value) {
        this.xEnrollWithCertificateAuthorityResponseResult = value;
    }

}
