package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UserCreationPolicy complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UserCreationPolicy">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AuthorizedServerSDDL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DomainName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="ExpireDormantAccountsAfter" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="RelyingPartySDDL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UpnSuffix" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UseCertificateLogon" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="UserAccountRegEx" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UserOrganizationalUnit" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserCreationPolicy", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", propOrder = {
    "authorizedServerSDDL",
    "domainName",
    "enabled",
    "expireDormantAccountsAfter",
    "relyingPartySDDL",
    "upnSuffix",
    "useCertificateLogon",
    "userAccountRegEx",
    "userOrganizationalUnit"
})
public class UserCreationPolicy {

    // Every member is bound by field (XmlAccessType.FIELD), so JAXB reads and writes these fields
    // directly and never calls the accessors below. propOrder lists these field names, and
    // renaming a field without updating propOrder makes JAXBContext creation fail. Elements are
    // written in propOrder sequence, which matches the schema sequence, so reordering either one
    // changes the wire order. String members are wrapped in JAXBElement so that an element sent as
    // xsi:nil stays distinct from one left out. A null field omits the element, and a JAXBElement
    // whose isNil() is true writes a nil element. Each @XmlElementRef resolves through an element
    // declaration for this exact name and namespace, so both must match it.
    @XmlElementRef(name = "AuthorizedServerSDDL", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> authorizedServerSDDL;
    @XmlElementRef(name = "DomainName", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> domainName;
    // Plain wrapper types, not JAXBElement. An omitted Enabled and a nil Enabled both read back as
    // null, and a nil element cannot be written. No namespace is given, so under
    // elementFormDefault QUALIFIED the element takes the class namespace. That is the datacontract
    // namespace spelled out on the references, not the package's tempuri default.
    @XmlElement(name = "Enabled")
    protected Boolean enabled;
    // Passed through unchecked: zero, negative and null values are all stored and written as
    // given. Null omits the element.
    @XmlElement(name = "ExpireDormantAccountsAfter")
    protected Integer expireDormantAccountsAfter;
    @XmlElementRef(name = "RelyingPartySDDL", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relyingPartySDDL;
    @XmlElementRef(name = "UpnSuffix", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> upnSuffix;
    @XmlElement(name = "UseCertificateLogon")
    protected Boolean useCertificateLogon;
    @XmlElementRef(name = "UserAccountRegEx", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userAccountRegEx;
    @XmlElementRef(name = "UserOrganizationalUnit", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userOrganizationalUnit;

    /**
     * Gets the value of the authorizedServerSDDL property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAuthorizedServerSDDL() {
        return authorizedServerSDDL;
    }

    /**
     * Sets the value of the authorizedServerSDDL property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAuthorizedServerSDDL(JAXBElement<String> value) {
        this.authorizedServerSDDL = value;
    }

    /**
     * Gets the value of the domainName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDomainName() {
        return domainName;
    }

    /**
     * Sets the value of the domainName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDomainName(JAXBElement<String> value) {
        this.domainName = value;
    }

    /**
     * Gets the value of the enabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnabled() {
        // Returns the Boolean wrapper. A caller that unboxes it directly gets a
        // NullPointerException when the element was absent or nil.
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the expireDormantAccountsAfter property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getExpireDormantAccountsAfter() {
        return expireDormantAccountsAfter;
    }

    /**
     * Sets the value of the expireDormantAccountsAfter property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setExpireDormantAccountsAfter(Integer value) {
        this.expireDormantAccountsAfter = value;
    }

    /**
     * Gets the value of the relyingPartySDDL property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRelyingPartySDDL() {
        return relyingPartySDDL;
    }

    /**
     * Sets the value of the relyingPartySDDL property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRelyingPartySDDL(JAXBElement<String> value) {
        this.relyingPartySDDL = value;
    }

    /**
     * Gets the value of the upnSuffix property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUpnSuffix() {
        return upnSuffix;
    }

    /**
     * Sets the value of the upnSuffix property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUpnSuffix(JAXBElement<String> value) {
        this.upnSuffix = value;
    }

    /**
     * Gets the value of the useCertificateLogon property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseCertificateLogon() {
        return useCertificateLogon;
    }

    /**
     * Sets the value of the useCertificateLogon property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseCertificateLogon(Boolean value) {
        this.useCertificateLogon = value;
    }

    /**
     * Gets the value of the userAccountRegEx property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserAccountRegEx() {
        return userAccountRegEx;
    }

    /**
     * Sets the value of the userAccountRegEx property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserAccountRegEx(JAXBElement<String> value) {
        this.userAccountRegEx = value;
    }

    /**
     * Gets the value of the userOrganizationalUnit property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserOrganizationalUnit() {
        return userOrganizationalUnit;
    }

    /**
     * Sets the value of the userOrganizationalUnit property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserOrganizationalUnit(JAXBElement<String> value) {
        this.userOrganizationalUnit = value;
    }

}
