package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="GetVirtualSmartcardVersionNumberResult" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getVirtualSmartcardVersionNumberResult"
})
@XmlRootElement(name = "GetVirtualSmartcardVersionNumberResponse")
public class GetVirtualSmartcardVersionNumberResponse {

    // The explicit name is required because the element starts with a capital letter while the
    // field does not. Dropping it would leave this field null on responses that use the
    // capitalized name.
    @XmlElement(name = "GetVirtualSmartcardVersionNumberResult")
    protected Integer getVirtualSmartcardVersionNumberResult;

    /**
     * Gets the value of the getVirtualSmartcardVersionNumberResult property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getGetVirtualSmartcardVersionNumberResult() {
        // Null when the response omitted the result; check before unboxing to avoid
        // NullPointerException.
        return getVirtualSmartcardVersionNumberResult;
    }

    /**
     * Sets the value of the getVirtualSmartcardVersionNumberResult property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setGetVirtualSmartcardVersionNumberResult(Integer value) {
        this.getVirtualSmartcardVersionNumberResult = value;
    }
}
