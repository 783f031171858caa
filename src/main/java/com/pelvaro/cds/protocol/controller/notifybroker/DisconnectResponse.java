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
 *         &lt;element name="DisconnectResult" type="{http://schemas.pelvaro.com/CBP}NotifyBrokerReply" minOccurs="0"/>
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
    "disconnectResult"
})
@XmlRootElement(name = "DisconnectResponse")
public class DisconnectResponse {

    // Root element DisconnectResponse, the response wrapper of Disconnect. DisconnectResult must
    // match the WebResult name on INotifyBroker.disconnect, whose return value is this field. The
    // element is nillable, so a null reply is sent as a nil element.
    @XmlElement(name = "DisconnectResult", nillable = true)
    protected NotifyBrokerReply disconnectResult;

    /**
     * Gets the value of the disconnectResult property.
     *
     * @return
     *     possible object is
     *     {@link NotifyBrokerReply }
     *
     */
    public NotifyBrokerReply getDisconnectResult() {
        return disconnectResult;
    }

    /**
     * Sets the value of the disconnectResult property.
     *
     * @param value
     *     allowed object is
     *     {@link NotifyBrokerReply }
     *
     */
    public void setDisconnectResult(NotifyBrokerReply value) {
        this.disconnectResult = value;
    }

}
