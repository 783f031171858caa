package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getConvertCredentialsVersionNumberResult"
})
@XmlRootElement(name = "GetConvertCredentialsVersionNumberResponse")
public class GetConvertCredentialsVersionNumberResponse {

    // A plain element rather than a JAXBElement wrapper, so an absent result and a nil result both
    // read back as null. The two cases cannot be told apart here.
    @XmlElement(name = "GetConvertCredentialsVersionNumberResult")
    protected Integer getConvertCredentialsVersionNumberResult;

    /**
     * Gets the value of the getConvertCredentialsVersionNumberResult property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getGetConvertCredentialsVersionNumberResult() {
        // Returns null if the element was missing, so check before unboxing to int.
        return getConvertCredentialsVersionNumberResult;
    }

    /**
     * Sets the value of the getConvertCredentialsVersionNumberResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setGetConvertCredentialsVersionNumberResult(Integer value) {
        this.getConvertCredentialsVersionNumberResult = value;
    }

}
