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
 *         &lt;element name="ListUserCertificatesResult" type="{http://schemas.datacontract.org/2004/07/Citrix.CredentialWallet.WcfServices.DataContracts}ArrayOfCachedUserCertificate" minOccurs="0"/>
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
    "listUserCertificatesResult"
})
@XmlRootElement(name = "ListUserCertificatesResponse")
public class ListUserCertificatesResponse {

    // Wrapped in JAXBElement so a missing result (null field) stays distinct from an explicit nil
    // (a wrapper holding null). The reference resolves only if the name and namespace match an
    // element declaration in ObjectFactory.
    @XmlElementRef(name = "ListUserCertificatesResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfCachedUserCertificate> listUserCertificatesResult;

    /**
     * Gets the value of the listUserCertificatesResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfCachedUserCertificate }{@code >}
     *     
     */
    public JAXBElement<ArrayOfCachedUserCertificate> getListUserCertificatesResult() {
        // May return null when the reply has no result element; check this before calling
        // getValue.
        return listUserCertificatesResult;
    }

    /**
     * Sets the value of the listUserCertificatesResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfCachedUserCertificate }{@code >}
     *     
     */
    public void setListUserCertificatesResult(JAXBElement<ArrayOfCachedUserCertificate> value) {
        // Build the value through ObjectFactory; null leaves the element out.
        this.listUserCertificatesResult = value;
    }

}
