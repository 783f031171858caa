package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="clientVersion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientVersion"
})
@XmlRootElement(name = "GetUserCredentialServiceVersionNumber")
public class GetUserCredentialServiceVersionNumber {

    // No annotation is needed because field access maps it to an element named clientVersion. Null
    // leaves the element out, which minOccurs 0 permits.
    protected Integer clientVersion;

    /**
     * Gets the value of the clientVersion property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getClientVersion() {
        // Returns the boxed value; unboxing null throws NullPointerException.
        return clientVersion;
    }

    /**
     * Sets the value of the clientVersion property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setClientVersion(Integer value) {
        this.clientVersion = value;
    }
}
