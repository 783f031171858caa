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
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="VirtualSmartcardDecryptDataResult" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "virtualSmartcardDecryptDataResult"
})
@XmlRootElement(name = "VirtualSmartcardDecryptDataResponse")
public class VirtualSmartcardDecryptDataResponse {

    // The result is optional. A null field means the response had no element, and a nil
    // JAXBElement means xsi:nil. Check both before getValue(). The bytes are base64-decoded by
    // JAXB, and the getter returns that same array.
    @XmlElementRef(name = "VirtualSmartcardDecryptDataResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> virtualSmartcardDecryptDataResult;

    /**
     * Gets the value of the virtualSmartcardDecryptDataResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getVirtualSmartcardDecryptDataResult() {
        return virtualSmartcardDecryptDataResult;
    }

    /**
     * Sets the value of the virtualSmartcardDecryptDataResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setVirtualSmartcardDecryptDataResult(JAXBElement<byte[]> value) {
        this.virtualSmartcardDecryptDataResult = value;
    }

}
