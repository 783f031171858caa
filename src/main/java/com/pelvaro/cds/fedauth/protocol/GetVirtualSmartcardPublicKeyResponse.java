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
 *         &lt;element name="GetVirtualSmartcardPublicKeyResult" type="{http://tempuri.org/}CitrixPublicKey" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getVirtualSmartcardPublicKeyResult"
})
@XmlRootElement(name = "GetVirtualSmartcardPublicKeyResponse")
public class GetVirtualSmartcardPublicKeyResponse {

    // A null field means the response held no result element. A present wrapper may still be nil,
    // in which case getValue() gives null, so check both before using the key.
    @XmlElementRef(name = "GetVirtualSmartcardPublicKeyResult", namespace = "http://tempuri.org/",
                   type = JAXBElement.class, required = false)
    protected JAXBElement<CitrixPublicKey> getVirtualSmartcardPublicKeyResult;

    /**
     * Gets the value of the getVirtualSmartcardPublicKeyResult property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link CitrixPublicKey
     * }{@code >}
     */
    public JAXBElement<CitrixPublicKey> getGetVirtualSmartcardPublicKeyResult() {
        // Returns the wrapper, not the CitrixPublicKey.
        return getVirtualSmartcardPublicKeyResult;
    }

    /**
     * Sets the value of the getVirtualSmartcardPublicKeyResult property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link CitrixPublicKey
     *              }{@code >}
     */
    public void setGetVirtualSmartcardPublicKeyResult(JAXBElement<CitrixPublicKey> value) {
        // Setting null leaves the element out when this object is marshalled.
        this.getVirtualSmartcardPublicKeyResult = value;
    }
}
