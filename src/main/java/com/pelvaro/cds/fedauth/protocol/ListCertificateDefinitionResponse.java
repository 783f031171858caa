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
 *         &lt;element name="ListCertificateDefinitionResult" type="{http://schemas.datacontract.org/2004/07/Citrix.CredentialWallet.WcfServices.DataContracts}ArrayOfUserCredentialServiceCertificateDefinition" minOccurs="0"/>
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
    "listCertificateDefinitionResult"
})
@XmlRootElement(name = "ListCertificateDefinitionResponse")
public class ListCertificateDefinitionResponse {

    // Wrapped in JAXBElement so an absent element (null field) stays distinct from an explicit nil
    // (a wrapper holding null). The reference is resolved by name and namespace against an element
    // declaration in ObjectFactory, so both must match it.
    @XmlElementRef(name = "ListCertificateDefinitionResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfUserCredentialServiceCertificateDefinition> listCertificateDefinitionResult;

    /**
     * Gets the value of the listCertificateDefinitionResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfUserCredentialServiceCertificateDefinition }{@code >}
     *     
     */
    public JAXBElement<ArrayOfUserCredentialServiceCertificateDefinition> getListCertificateDefinitionResult() {
        // Returns null when the reply has no result element; check this before calling getValue.
        return listCertificateDefinitionResult;
    }

    /**
     * Sets the value of the listCertificateDefinitionResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfUserCredentialServiceCertificateDefinition }{@code >}
     *     
     */
    public void setListCertificateDefinitionResult(JAXBElement<ArrayOfUserCredentialServiceCertificateDefinition> value) {
        // Passing null leaves the element out entirely. A wrapper holding null is sent as nil
        // instead.
        this.listCertificateDefinitionResult = value;
    }

}
