package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * This type and its Details element use a namespace different from the tempuri.org messages. A
 * Details element in any other namespace would not bind and would read back as null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FederatedAuthenticationServerFault", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", propOrder = {
    "details",
    "reason"
})
public class FederatedAuthenticationServerFault {

    @XmlElementRef(name = "Details", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
    protected JAXBElement<String> details;
    // Reason is a plain element on an Integer and is not nillable. A null value leaves Reason out
    // rather than sending nil, and a missing Reason reads back as null.
    @XmlElement(name = "Reason")
    protected Integer reason;

    /**
     * Gets the value of the details property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDetails() {
        return details;
    }

    /**
     * Sets the value of the details property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDetails(JAXBElement<String> value) {
        this.details = value;
    }

    /**
     * Gets the value of the reason property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getReason() {
        return reason;
    }

    /**
     * Sets the value of the reason property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setReason(Integer value) {
        this.reason = value;
    }

}
