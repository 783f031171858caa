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
 *         &lt;element name="ListRolesResult" type="{http://schemas.datacontract.org/2004/07/Citrix.CredentialWallet.WcfServices.DataContracts}ArrayOfUserCredentialServiceRole" minOccurs="0"/>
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
    "listRolesResult"
})
@XmlRootElement(name = "ListRolesResponse")
public class ListRolesResponse {

    // A null field means the reply had no result element. A JAXBElement holding null means the
    // element came as nil. The name and namespace must match a declaration in ObjectFactory for
    // the reference to resolve.
    @XmlElementRef(name = "ListRolesResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfUserCredentialServiceRole> listRolesResult;

    /**
     * Gets the value of the listRolesResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfUserCredentialServiceRole }{@code >}
     *     
     */
    public JAXBElement<ArrayOfUserCredentialServiceRole> getListRolesResult() {
        // May be null; check this before reading the wrapped value.
        return listRolesResult;
    }

    /**
     * Sets the value of the listRolesResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfUserCredentialServiceRole }{@code >}
     *     
     */
    public void setListRolesResult(JAXBElement<ArrayOfUserCredentialServiceRole> value) {
        // Build the value through ObjectFactory; null leaves the element out.
        this.listRolesResult = value;
    }

}
