package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type</p>.
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://schemas.pelvaro.com/CBP}AppChangeRequest" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "AppChange")
public class AppChange {

    // Root element AppChange, the request wrapper of the AppChange operation. The field name
    // "request" becomes the element name and must match the WebParam name on
    // INotifyBroker.appChange. The element is nillable, so a null request is sent as an element
    // marked xsi:nil, not dropped.
    @XmlElement(nillable = true)
    protected AppChangeRequest request;

    /**
     * Gets the value of the request property.
     *
     * @return
     *     possible object is
     *     {@link AppChangeRequest }
     *
     */
    public AppChangeRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value
     *     allowed object is
     *     {@link AppChangeRequest }
     *
     */
    public void setRequest(AppChangeRequest value) {
        this.request = value;
    }

}
