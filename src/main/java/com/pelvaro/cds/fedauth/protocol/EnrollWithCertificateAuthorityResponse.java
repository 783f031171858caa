package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type bound to the EnrollWithCertificateAuthorityResponse root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "enrollWithCertificateAuthorityResult"
})
@XmlRootElement(name = "EnrollWithCertificateAuthorityResponse")
public class EnrollWithCertificateAuthorityResponse {

    // GenerateCertificateRequestResponse returns the same wrapped
    // UcsCertificateAuthorityConnection type. A null wrapper means the element was absent, so
    // check it before calling getValue.
    @XmlElementRef(name = "EnrollWithCertificateAuthorityResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<UcsCertificateAuthorityConnection> enrollWithCertificateAuthorityResult;

    /**
     * Gets the value of the enrollWithCertificateAuthorityResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link UcsCertificateAuthorityConnection }{@code >}
     *     
     */
    public JAXBElement<UcsCertificateAuthorityConnection> getEnrollWithCertificateAuthorityResult() {
        return enrollWithCertificateAuthorityResult;
    }

    /**
     * Sets the value of the enrollWithCertificateAuthorityResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link UcsCertificateAuthorityConnection }{@code >}
     *     
     */
    public void setEnrollWithCertificateAuthorityResult(JAXBElement<UcsCertificateAuthorityConnection> value) {
        this.enrollWithCertificateAuthorityResult = value;
    }

}
