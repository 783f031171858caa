package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AppChangeResult" type="{http://schemas.pelvaro.com/CBP}NotifyBrokerReply" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "appChangeResult"
})
@XmlRootElement(name = "AppChangeResponse")
public class AppChangeResponse {

    // Root element AppChangeResponse, the response wrapper of AppChange. AppChangeResult must
    // match the WebResult name on INotifyBroker.appChange, whose return value is this field. The
    // element is nillable, so a null reply is sent as a nil element.
    @XmlElement(name = "AppChangeResult", nillable = true)
    protected NotifyBrokerReply appChangeResult;

    /**
     * Gets the value of the appChangeResult property.
     *
     * @return
     *     possible object is
     *     {@link NotifyBrokerReply }
     *
     */
    public NotifyBrokerReply getAppChangeResult() {
        return appChangeResult;
    }

    /**
     * Sets the value of the appChangeResult property.
     *
     * @param value
     *     allowed object is
     *     {@link NotifyBrokerReply }
     *
     */
    public void setAppChangeResult(NotifyBrokerReply value) {
        this.appChangeResult = value;
    }

}
