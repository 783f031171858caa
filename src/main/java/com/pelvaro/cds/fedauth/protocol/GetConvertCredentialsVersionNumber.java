package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientVersion"
})
@XmlRootElement(name = "GetConvertCredentialsVersionNumber")
public class GetConvertCredentialsVersionNumber {

    // Unannotated Integer bound by its field name. Null leaves clientVersion out of the request
    // instead of sending zero.
    protected Integer clientVersion;

    /**
     * Gets the value of the clientVersion property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getClientVersion() {
        return clientVersion;
    }

    /**
     * Sets the value of the clientVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setClientVersion(Integer value) {
        this.clientVersion = value;
    }

}
