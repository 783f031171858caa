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
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="policy" type="UserCreationPolicy" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "policy"
})
@XmlRootElement(name = "SetUserCreationPolicy")
public class SetUserCreationPolicy {

    // The wrapper holds a UserCreationPolicy value, and its QName must be "policy" in the
    // tempuri.org namespace. A null field sends the request with no policy element.
    @XmlElementRef(name = "policy", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<UserCreationPolicy> policy;

    /**
     * Gets the value of the policy property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link UserCreationPolicy }{@code >}
     *     
     */
    public JAXBElement<UserCreationPolicy> getPolicy() {
        return policy;
    }

    /**
     * Sets the value of the policy property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link UserCreationPolicy }{@code >}
     *     
     */
    public void setPolicy(JAXBElement<UserCreationPolicy> value) {
        // Stores the given wrapper as is, without copying.
        this.policy = value;
    }

}
