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
 *         &lt;element name="ListCertificateAuthoritiesResult" type="{http://schemas.datacontract.org/2004/07/Citrix.CredentialWallet.WcfServices.DataContracts}ArrayOfUcsCertificateAuthorityConnection" minOccurs="0"/>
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
    "listCertificateAuthoritiesResult"
})
@XmlRootElement(name = "ListCertificateAuthoritiesResponse")
public class ListCertificateAuthoritiesResponse {

    // Wrapped in JAXBElement so the three states stay distinct. A null field means the element was
    // absent. A JAXBElement with a null value means an explicit nil. Anything else carries a list.
    // The name and namespace must match an element declaration in ObjectFactory.
    @XmlElementRef(name = "ListCertificateAuthoritiesResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfUcsCertificateAuthorityConnection> listCertificateAuthoritiesResult;

    /**
     * Gets the value of the listCertificateAuthoritiesResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfUcsCertificateAuthorityConnection }{@code >}
     *     
     */
    public JAXBElement<ArrayOfUcsCertificateAuthorityConnection> getListCertificateAuthoritiesResult() {
        // May return null when the reply left the element out; check this before reading the
        // value.
        return listCertificateAuthoritiesResult;
    }

    /**
     * Sets the value of the listCertificateAuthoritiesResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfUcsCertificateAuthorityConnection }{@code >}
     *     
     */
    public void setListCertificateAuthoritiesResult(JAXBElement<ArrayOfUcsCertificateAuthorityConnection> value) {
        // Build the value through ObjectFactory so it carries the right element name; null leaves
        // the element out.
        this.listCertificateAuthoritiesResult = value;
    }

}
