package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "setResult"
})
@XmlRootElement(name = "SetResponse")
public class SetResponse {

    // Not nillable, so a null result is left out when marshalled. A response without the element
    // unmarshals to null, so callers must check before use.
    @XmlElement(name = "SetResult")
    protected SetResult setResult;

    /**
     * Gets the value of the setResult property.
     * 
     * @return
     *     possible object is
     *     {@link SetResult }
     *     
     */
    public SetResult getSetResult() {
        return setResult;
    }

    /**
     * Sets the value of the setResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link SetResult }
     *     
     */
    public void setSetResult(SetResult value) {
        this.setResult = value;
    }

}
