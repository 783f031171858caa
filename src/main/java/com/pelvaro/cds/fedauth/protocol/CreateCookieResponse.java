package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type with no named schema type; it is bound only as the CreateCookieResponse root
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "createCookieResult"
})
@XmlRootElement(name = "CreateCookieResponse")
public class CreateCookieResponse {

    // A null wrapper means the reply had no CreateCookieResult element. Check the wrapper before
    // calling getValue, or a missing result throws.
    @XmlElementRef(name = "CreateCookieResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> createCookieResult;

    /**
     * Gets the value of the createCookieResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCreateCookieResult() {
        return createCookieResult;
    }

    /**
     * Sets the value of the createCookieResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCreateCookieResult(JAXBElement<String> value) {
        this.createCookieResult = value;
    }

}
