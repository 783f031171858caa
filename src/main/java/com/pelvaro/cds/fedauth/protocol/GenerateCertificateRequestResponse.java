package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type bound to the GenerateCertificateRequestResponse root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "generateCertificateRequestResult"
})
@XmlRootElement(name = "GenerateCertificateRequestResponse")
public class GenerateCertificateRequestResponse {

    // Same wrapped UcsCertificateAuthorityConnection type as the enrollment response. A null
    // wrapper means no result element, and a nil element gives a wrapper holding null.
    @XmlElementRef(name = "GenerateCertificateRequestResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<UcsCertificateAuthorityConnection> generateCertificateRequestResult;

    /**
     * Gets the value of the generateCertificateRequestResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link UcsCertificateAuthorityConnection }{@code >}
     *     
     */
    public JAXBElement<UcsCertificateAuthorityConnection> getGenerateCertificateRequestResult() {
        return generateCertificateRequestResult;
    }

    /**
     * Sets the value of the generateCertificateRequestResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link UcsCertificateAuthorityConnection }{@code >}
     *     
     */
    public void setGenerateCertificateRequestResult(JAXBElement<UcsCertificateAuthorityConnection> value) {
        this.generateCertificateRequestResult = value;
    }

}
