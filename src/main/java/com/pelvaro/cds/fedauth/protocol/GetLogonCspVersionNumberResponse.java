package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getLogonCspVersionNumberResult"
})
@XmlRootElement(name = "GetLogonCspVersionNumberResponse")
public class GetLogonCspVersionNumberResponse {

    // No JAXBElement wrapper here, so a missing result and a nil result both read back as null.
    // Unboxing that null to int throws.
    @XmlElement(name = "GetLogonCspVersionNumberResult")
    protected Integer getLogonCspVersionNumberResult;

    /**
     * Gets the value of the getLogonCspVersionNumberResult property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getGetLogonCspVersionNumberResult() {
        return getLogonCspVersionNumberResult;
    }

    /**
     * Sets the value of the getLogonCspVersionNumberResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setGetLogonCspVersionNumberResult(Integer value) {
        this.getLogonCspVersionNumberResult = value;
    }

}
