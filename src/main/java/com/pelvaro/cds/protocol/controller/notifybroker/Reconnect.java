package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element that wraps a single ReconnectRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "Reconnect")
public class Reconnect {

    // No name is given, so the element is called "request" after the field. Renaming the field
    // changes the wire name.
    @XmlElement(nillable = true)
    protected ReconnectRequest request;

    /**
     * Gets the value of the request property.
     *
     * @return
     *         possible object is
     *         {@link ReconnectRequest }
     *
     */
    public ReconnectRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value
     *            allowed object is
     *            {@link ReconnectRequest }
     *
     */
    public void setRequest(ReconnectRequest value) {
        this.request = value;
    }

}
