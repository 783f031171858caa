package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type bound to the GetAdministrationACLResponse root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getAdministrationACLResult"
})
@XmlRootElement(name = "GetAdministrationACLResponse")
public class GetAdministrationACLResponse {

    // The ACL arrives as one string and is not parsed here. A null wrapper means the element was
    // absent.
    @XmlElementRef(name = "GetAdministrationACLResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> getAdministrationACLResult;

    /**
     * Gets the value of the getAdministrationACLResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGetAdministrationACLResult() {
        // The doubled "get" comes from the property name getAdministrationACLResult.
        return getAdministrationACLResult;
    }

    /**
     * Sets the value of the getAdministrationACLResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGetAdministrationACLResult(JAXBElement<String> value) {
        this.getAdministrationACLResult = value;
    }

}
