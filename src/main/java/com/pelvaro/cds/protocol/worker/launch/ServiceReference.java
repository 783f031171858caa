/*
 * Wraps a list of endpoint references as the ServiceReference XML type. PrepareRequest sends a
 * list of these as TicketServices.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the ServiceReference class.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceReference", propOrder = {
        "endpoints"
})
public class ServiceReference {

    // Nillable, so a null list is written as an element marked nil.
    @XmlElement(name = "Endpoints", nillable = true)
    protected ArrayOfEndpointReference endpoints;

    /**
     * Defines the Endpoints property.
     * 
     */
    public ArrayOfEndpointReference getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(ArrayOfEndpointReference value) {
        this.endpoints = value;
    }

}
