package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UserCredentialServiceRole complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UserCredentialServiceRole">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AuthorizedServerSDDL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CertificateDefinitions" type="ArrayOfstring" minOccurs="0"/>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RelyingPartySDDL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RoleAdministratorSDDL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UserListSDDL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserCredentialServiceRole", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", propOrder = {
    "authorizedServerSDDL",
    "certificateDefinitions",
    "name",
    "relyingPartySDDL",
    "roleAdministratorSDDL",
    "userListSDDL"
})
public class UserCredentialServiceRole {

    // Every member here is a JAXBElement, so each element can independently be absent (null field)
    // or nil (isNil() true). Fields are bound directly and written in propOrder order. A field
    // renamed without the matching propOrder entry makes JAXBContext creation fail. Each reference
    // name and namespace must match its registered element declaration.
    @XmlElementRef(name = "AuthorizedServerSDDL", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> authorizedServerSDDL;
    // Three states are possible. A null field omits CertificateDefinitions, and a nil JAXBElement
    // writes xsi:nil. A non-nil element is written with whatever the ArrayOfstring holds. Callers
    // must check the field and isNil() before calling getValue().
    @XmlElementRef(name = "CertificateDefinitions", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfstring> certificateDefinitions;
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    @XmlElementRef(name = "RelyingPartySDDL", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> relyingPartySDDL;
    @XmlElementRef(name = "RoleAdministratorSDDL", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> roleAdministratorSDDL;
    @XmlElementRef(name = "UserListSDDL", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userListSDDL;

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
     * Gets the value of the certificateDefinitions property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}
     *     
     */
    public JAXBElement<ArrayOfstring> getCertificateDefinitions() {
        return certificateDefinitions;
    }

    /**
     * Sets the value of the certificateDefinitions property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}
     *     
     */
    public void setCertificateDefinitions(JAXBElement<ArrayOfstring> value) {
        // The element is stored as given, so the caller and this object share the same JAXBElement
        // and its ArrayOfstring. Later changes on either side show up in the other.
        this.certificateDefinitions = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setName(JAXBElement<String> value) {
        this.name = value;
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
     * Gets the value of the roleAdministratorSDDL property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRoleAdministratorSDDL() {
        return roleAdministratorSDDL;
    }

    /**
     * Sets the value of the roleAdministratorSDDL property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRoleAdministratorSDDL(JAXBElement<String> value) {
        this.roleAdministratorSDDL = value;
    }

    /**
     * Gets the value of the userListSDDL property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserListSDDL() {
        return userListSDDL;
    }

    /**
     * Sets the value of the userListSDDL property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserListSDDL(JAXBElement<String> value) {
        this.userListSDDL = value;
    }

}
