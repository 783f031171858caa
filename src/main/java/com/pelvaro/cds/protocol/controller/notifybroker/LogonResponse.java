package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type (empty name) bound as the LogonResponse root element, so it unmarshals directly
 * without a JAXBElement wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "logonResult"
})
@XmlRootElement(name = "LogonResponse")
public class LogonResponse {

    // A nil LogonResult unmarshals to null, so check for null before reading the reply.
    @XmlElement(name = "LogonResult", nillable = true)
    protected NotifyBrokerReply logonResult;

    /**
     * Gets the value of the logonResult property.
     *
     * @return
     *         possible object is
     *         {@link NotifyBrokerReply }
     *
     */
    public NotifyBrokerReply getLogonResult() {
        return logonResult;
    }

    /**
     * Sets the value of the logonResult property.
     *
     * @param value
     *            allowed object is
     *            {@link NotifyBrokerReply }
     *
     */
    public void setLogonResult(NotifyBrokerReply value) {
        this.logonResult = value;
    }

}
