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
 *         &lt;element name="request" type="{http://schemas.pelvaro.com/CBP}LogonRequest" minOccurs="0" nillable="true"/>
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
@XmlRootElement(name = "Logon")
public class Logon {

    // The empty XmlType name makes this an anonymous type used only through the Logon root
    // element. Because the field is nillable, a null request is written as an xsi:nil element.
    @XmlElement(nillable = true)
    protected LogonRequest request;

    /**
     * Gets the value of the request property.
     *
     * @return possible object is
     * {@link LogonRequest }
     */
    public LogonRequest getRequest() {
        // Returns null both when the request element was absent and when it was sent as nil.
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value allowed object is
     *              {@link LogonRequest }
     */
    public void setRequest(LogonRequest value) {
        this.request = value;
    }

}
