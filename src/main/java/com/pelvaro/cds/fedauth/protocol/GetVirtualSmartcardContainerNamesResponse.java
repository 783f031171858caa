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
 *         &lt;element name="GetVirtualSmartcardContainerNamesResult" type="ArrayOfstring" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getVirtualSmartcardContainerNamesResult"
})
@XmlRootElement(name = "GetVirtualSmartcardContainerNamesResponse")
public class GetVirtualSmartcardContainerNamesResponse {

    // The names come back in two layers: the JAXBElement, null when the element was absent, and
    // the ArrayOfstring it holds, null when sent as nil. Check both before reading names.
    @XmlElementRef(name = "GetVirtualSmartcardContainerNamesResult", namespace = "http://tempuri.org/",
                   type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfstring> getVirtualSmartcardContainerNamesResult;

    /**
     * Gets the value of the getVirtualSmartcardContainerNamesResult property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link ArrayOfstring
     * }{@code >}
     */
    public JAXBElement<ArrayOfstring> getGetVirtualSmartcardContainerNamesResult() {
        // Returns the wrapper itself; call getValue() to reach the ArrayOfstring.
        return getVirtualSmartcardContainerNamesResult;
    }

    /**
     * Sets the value of the getVirtualSmartcardContainerNamesResult property.
     *
     * @param value allowed object is {@link JAXBElement
     *              }{@code <}{@link ArrayOfstring }{@code >}
     */
    public void setGetVirtualSmartcardContainerNamesResult(JAXBElement<ArrayOfstring> value) {
        // Null clears the result so it is not written when marshalling.
        this.getVirtualSmartcardContainerNamesResult = value;
    }
}
