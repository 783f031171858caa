package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="request" type="{http://schemas.pelvaro.com/CBP}ValidateAppRequest" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "request"
})
@XmlRootElement(name = "ValidateApp")
public class ValidateApp {

    // The element name defaults to the field name "request", which must stay equal to the
    // @WebParam name on ITicketing.validateApp. Because it is nillable, a null request is written
    // as a nil element rather than left out.
    @XmlElement(nillable = true)
    protected ValidateAppRequest request;

    /**
     * Gets the value of the request property.
     *
     * @return possible object is
     * {@link ValidateAppRequest }
     */
    public ValidateAppRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value allowed object is
     *              {@link ValidateAppRequest }
     */
    public void setRequest(ValidateAppRequest value) {
        this.request = value;
    }

}
