package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type bound only as the CreateRoleResponse root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "createRoleResult"
})
@XmlRootElement(name = "CreateRoleResponse")
public class CreateRoleResponse {

    // A null wrapper means the reply had no CreateRoleResult element. A wrapper that is present
    // can still hold a null role when the element was sent as nil.
    @XmlElementRef(name = "CreateRoleResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<UserCredentialServiceRole> createRoleResult;

    /**
     * Gets the value of the createRoleResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link UserCredentialServiceRole }{@code >}
     *     
     */
    public JAXBElement<UserCredentialServiceRole> getCreateRoleResult() {
        return createRoleResult;
    }

    /**
     * Sets the value of the createRoleResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link UserCredentialServiceRole }{@code >}
     *     
     */
    public void setCreateRoleResult(JAXBElement<UserCredentialServiceRole> value) {
        this.createRoleResult = value;
    }

}
