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
 *         &lt;element name="cookie" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="containerName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="keyNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "cookie",
    "containerName",
    "keyNumber"
})
@XmlRootElement(name = "GetPublicKey")
public class GetPublicKey {

    // Wrapped in JAXBElement so a null field omits the element, while a wrapper with a nil value
    // sends it with xsi:nil. The name and namespace must match a registered element declaration,
    // or JAXB cannot bind this reference.
    @XmlElementRef(name = "cookie", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> cookie;
    // Same wrapping as cookie: null leaves containerName out of the request.
    @XmlElementRef(name = "containerName", namespace = "http://tempuri.org/", type = JAXBElement.class,
                   required = false)
    protected JAXBElement<String> containerName;
    // Unannotated, so field access maps it to an element named keyNumber, written last as
    // propOrder sets; leaving it null omits it.
    protected Integer keyNumber;

    /**
     * Gets the value of the cookie property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getCookie() {
        return cookie;
    }

    /**
     * Sets the value of the cookie property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setCookie(JAXBElement<String> value) {
        // Stores the given wrapper itself, so later changes to it show up in the request.
        this.cookie = value;
    }

    /**
     * Gets the value of the containerName property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getContainerName() {
        return containerName;
    }

    /**
     * Sets the value of the containerName property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setContainerName(JAXBElement<String> value) {
        this.containerName = value;
    }

    /**
     * Gets the value of the keyNumber property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getKeyNumber() {
        return keyNumber;
    }

    /**
     * Sets the value of the keyNumber property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setKeyNumber(Integer value) {
        this.keyNumber = value;
    }
}
