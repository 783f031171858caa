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
@XmlType(name = "", propOrder = {"request"})
@XmlRootElement(name = "GetServiceDetails")
public class GetServiceDetails {

    // No name is given, so the element takes the field name "request". That matches the @WebParam
    // name on ITicketing.getServiceDetails. A null request is sent as a nil element.
    @XmlElement(nillable = true)
    protected GetServiceDetailsRequest request;

    /**
     * Gets the value of the request property.
     *
     * @return
     *     possible object is
     *     {@link GetServiceDetailsRequest }
     */
    public GetServiceDetailsRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value
     *     allowed object is
     *     {@link GetServiceDetailsRequest }
     */
    public void setRequest(GetServiceDetailsRequest value) {
        this.request = value;
    }

}
