package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type bound as the PreLogoffResponse root element, so it unmarshals directly without a
 * wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "preLogoffResult"
})
@XmlRootElement(name = "PreLogoffResponse")
public class PreLogoffResponse {

    // A nil PreLogoffResult unmarshals to null, so callers must check before reading the reply.
    @XmlElement(name = "PreLogoffResult", nillable = true)
    protected NotifyBrokerReply preLogoffResult;

    /**
     * Gets the value of the preLogoffResult property.
     *
     * @return
     *         possible object is
     *         {@link NotifyBrokerReply }
     *
     */
    public NotifyBrokerReply getPreLogoffResult() {
        return preLogoffResult;
    }

    /**
     * Sets the value of the preLogoffResult property.
     *
     * @param value
     *            allowed object is
     *            {@link NotifyBrokerReply }
     *
     */
    public void setPreLogoffResult(NotifyBrokerReply value) {
        this.preLogoffResult = value;
    }

}
