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
 *         &lt;element name="GetPublicKeyResult" type="{http://tempuri.org/}CitrixPublicKey" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getPublicKeyResult"
})
@XmlRootElement(name = "GetPublicKeyResponse")
public class GetPublicKeyResponse {

    // A null field means the response had no result element. A non-null wrapper can still carry a
    // nil value, so check both before reading the key.
    @XmlElementRef(name = "GetPublicKeyResult", namespace = "http://tempuri.org/", type = JAXBElement.class,
                   required = false)
    protected JAXBElement<CitrixPublicKey> getPublicKeyResult;

    /**
     * Gets the value of the getPublicKeyResult property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link CitrixPublicKey }{@code >}
     */
    public JAXBElement<CitrixPublicKey> getGetPublicKeyResult() {
        // Returns the wrapper, not the key; getValue() on it yields the CitrixPublicKey or null.
        return getPublicKeyResult;
    }

    /**
     * Sets the value of the getPublicKeyResult property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link CitrixPublicKey }{@code >}
     */
    public void setGetPublicKeyResult(JAXBElement<CitrixPublicKey> value) {
        this.getPublicKeyResult = value;
    }
}
