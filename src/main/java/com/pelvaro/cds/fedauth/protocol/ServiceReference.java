package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ServiceReference complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ServiceReference"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Endpoints" type="ArrayOfEndpointReference" nillable="true"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceReference", propOrder = {
    "endpoints"
})
public class ServiceReference {

    // Unlike the optional wrapped fields elsewhere, Endpoints is required and nillable. A null
    // here is written as an Endpoints element with xsi:nil="true", not left out.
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
        // null is accepted and serialises as xsi:nil.
        this.endpoints = value;
    }

}
