package com.pelvaro.cds.protocol.controller.notifybroker;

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
 *         &lt;element name="request" type="{http://schemas.pelvaro.com/CBP}LogonCompleteRequest" minOccurs="0" nillable="true"/>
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
@XmlRootElement(name = "LogonComplete")
public class LogonComplete {

    // The empty XmlType name makes this an anonymous type reachable only through the LogonComplete
    // root element. A null request is written as an xsi:nil element because the field is nillable.
    @XmlElement(nillable = true)
    protected LogonCompleteRequest request;

    /**
     * Gets the value of the request property.
     *
     * @return possible object is
     * {@link LogonCompleteRequest }
     */
    public LogonCompleteRequest getRequest() {
        // Returns null both when the request element was absent and when it was sent as nil.
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value allowed object is
     *              {@link LogonCompleteRequest }
     */
    public void setRequest(LogonCompleteRequest value) {
        this.request = value;
    }

}
