package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UserCredentialServiceCertificateDefinition complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UserCredentialServiceCertificateDefinition">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CertificateAuthorities" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="InSession" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PolicyOids" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Template" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UcsCertificateAuthorityConnection" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserCredentialServiceCertificateDefinition", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", propOrder = {
    "certificateAuthorities",
    "inSession",
    "name",
    "policyOids",
    "template",
    "ucsCertificateAuthorityConnection"
})
public class UserCredentialServiceCertificateDefinition {

    // Fields are bound directly and written in propOrder sequence, so a renamed field must also be
    // renamed in propOrder. The JAXBElement members keep a nil element distinct from an absent
    // one: a null field omits the element, and a nil JAXBElement writes xsi:nil. The reference
    // name and namespace must match the registered element declaration exactly.
    @XmlElementRef(name = "CertificateAuthorities", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> certificateAuthorities;
    // Omitted and nil InSession both read back as null, and the getter returns the wrapper, so
    // unboxing it can throw.
    @XmlElement(name = "InSession")
    protected Boolean inSession;
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    @XmlElementRef(name = "PolicyOids", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> policyOids;
    @XmlElementRef(name = "Template", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> template;
    // This member is a bare String, unlike its sibling strings. Absent and nil both read as null,
    // and it cannot be written as nil. It has no explicit namespace, so under QUALIFIED it takes
    // the class's datacontract namespace.
    @XmlElement(name = "UcsCertificateAuthorityConnection")
    protected String ucsCertificateAuthorityConnection;

    /**
     * Gets the value of the certificateAuthorities property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCertificateAuthorities() {
        return certificateAuthorities;
    }

    /**
     * Sets the value of the certificateAuthorities property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCertificateAuthorities(JAXBElement<String> value) {
        this.certificateAuthorities = value;
    }

    /**
     * Gets the value of the inSession property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isInSession() {
        return inSession;
    }

    /**
     * Sets the value of the inSession property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setInSession(Boolean value) {
        this.inSession = value;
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
     * Gets the value of the policyOids property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPolicyOids() {
        return policyOids;
    }

    /**
     * Sets the value of the policyOids property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPolicyOids(JAXBElement<String> value) {
        this.policyOids = value;
    }

    /**
     * Gets the value of the template property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTemplate() {
        return template;
    }

    /**
     * Sets the value of the template property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTemplate(JAXBElement<String> value) {
        this.template = value;
    }

    /**
     * Gets the value of the ucsCertificateAuthorityConnection property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUcsCertificateAuthorityConnection() {
        return ucsCertificateAuthorityConnection;
    }

    /**
     * Sets the value of the ucsCertificateAuthorityConnection property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUcsCertificateAuthorityConnection(String value) {
        this.ucsCertificateAuthorityConnection = value;
    }

}
