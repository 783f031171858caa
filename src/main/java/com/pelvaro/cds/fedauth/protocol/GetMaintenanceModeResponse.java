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
 *         &lt;element name="GetMaintenanceModeResult" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getMaintenanceModeResult"
})
@XmlRootElement(name = "GetMaintenanceModeResponse")
public class GetMaintenanceModeResponse {

    // The field name differs from the element name only in its first letter, so this explicit name
    // is what matches the response element. Null means the element was absent.
    @XmlElement(name = "GetMaintenanceModeResult")
    protected Boolean getMaintenanceModeResult;

    /**
     * Gets the value of the getMaintenanceModeResult property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean isGetMaintenanceModeResult() {
        // Returns the boxed value as is; unboxing a null result throws NullPointerException.
        return getMaintenanceModeResult;
    }

    /**
     * Sets the value of the getMaintenanceModeResult property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setGetMaintenanceModeResult(Boolean value) {
        this.getMaintenanceModeResult = value;
    }
}
