package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 *&lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GetUserCreationPolicyResult" type="{http://tempuri.org/}UserCreationPolicy" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getUserCreationPolicyResult"
})
@XmlRootElement(name = "GetUserCreationPolicyResponse")
public class GetUserCreationPolicyResponse {

    // Declared through an element reference in the service namespace so that an absent result
    // (null field) can be told apart from one sent as nil (a wrapper whose isNil() is true).
    @XmlElementRef(name = "GetUserCreationPolicyResult", namespace = "http://tempuri.org/", type = JAXBElement.class,
                   required = false)
    protected JAXBElement<UserCreationPolicy> getUserCreationPolicyResult;

    /**
     * Gets the value of the getUserCreationPolicyResult property.
     *
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link UserCreationPolicy }{@code >}
     */
    public JAXBElement<UserCreationPolicy> getGetUserCreationPolicyResult() {
        // Callers need a null check on the wrapper and on getValue() before using the policy.
        return getUserCreationPolicyResult;
    }

    /**
     * Sets the value of the getUserCreationPolicyResult property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link UserCreationPolicy }{@code >}
     */
    public void setGetUserCreationPolicyResult(JAXBElement<UserCreationPolicy> value) {
        // Stores the wrapper as given; pass null to leave the element out when marshalling.
        this.getUserCreationPolicyResult = value;
    }
}
