package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ServiceReference complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceReference", propOrder = {
    "endpoints"
})
public class ServiceReference {

    // Endpoints is nillable, so a null value is written as a nil element rather than dropped.
    // getEndpoints returns null for both a nil element and a missing one.
    @XmlElement(name = "Endpoints", nillable = true)
    protected ArrayOfEndpointReference endpoints;

    /**
     * Gets the value of the endpoints property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfEndpointReference }
     *     
     */
    public ArrayOfEndpointReference getEndpoints() {
        return endpoints;
    }

    /**
     * Sets the value of the endpoints property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfEndpointReference }
     *     
     */
    public void setEndpoints(ArrayOfEndpointReference value) {
        this.endpoints = value;
    }

}
