package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getLoadPercentResult"
})
@XmlRootElement(name = "GetLoadPercentResponse")
public class GetLoadPercentResponse {

    // Integer rather than int, so a reply without this element gives null instead of zero. This
    // class does not check the value's range.
    @XmlElement(name = "GetLoadPercentResult")
    protected Integer getLoadPercentResult;

    /**
     * Gets the value of the getLoadPercentResult property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getGetLoadPercentResult() {
        return getLoadPercentResult;
    }

    /**
     * Sets the value of the getLoadPercentResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setGetLoadPercentResult(Integer value) {
        this.getLoadPercentResult = value;
    }

}
