package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element that wraps a single PreLogoffRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "PreLogoff")
public class PreLogoff {

    // No name is given, so the element takes the field name "request" in lower case, unlike the
    // capitalised names elsewhere. Renaming the field changes the wire name.
    @XmlElement(nillable = true)
    protected PreLogoffRequest request;

    /**
     * Gets the value of the request property.
     *
     * @return
     *         possible object is
     *         {@link PreLogoffRequest }
     *
     */
    public PreLogoffRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value
     *            allowed object is
     *            {@link PreLogoffRequest }
     *
     */
    public void setRequest(PreLogoffRequest value) {
        this.request = value;
    }

}
