package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getServiceDetailsResult"})
@XmlRootElement(name = "GetServiceDetailsResponse")
public class GetServiceDetailsResponse {

    // This element name must match the @WebResult name on ITicketing.getServiceDetails, because
    // JAX-WS unwraps this field into that method's return value. A null reply is sent as a nil
    // element.
    @XmlElement(name = "GetServiceDetailsResult", nillable = true)
    protected GetServiceDetailsReply getServiceDetailsResult;

    /**
     * Gets the value of the getServiceDetailsResult property.
     *
     * @return
     *     possible object is
     *     {@link GetServiceDetailsReply }
     */
    public GetServiceDetailsReply getGetServiceDetailsResult() {
        return getServiceDetailsResult;
    }

    /**
     * Sets the value of the getServiceDetailsResult property.
     *
     * @param value
     *     allowed object is
     *     {@link GetServiceDetailsReply }
     */
    public void setGetServiceDetailsResult(GetServiceDetailsReply value) {
        this.getServiceDetailsResult = value;
    }

}
