package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type bound to the DecryptDataResponse root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "decryptDataResult"
})
@XmlRootElement(name = "DecryptDataResponse")
public class DecryptDataResponse {

    // The result bytes arrive base64-encoded and are decoded into the array. A null wrapper means
    // no result element, and a nil element gives a wrapper holding a null array.
    @XmlElementRef(name = "DecryptDataResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> decryptDataResult;

    /**
     * Gets the value of the decryptDataResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getDecryptDataResult() {
        return decryptDataResult;
    }

    /**
     * Sets the value of the decryptDataResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setDecryptDataResult(JAXBElement<byte[]> value) {
        this.decryptDataResult = value;
    }

}
