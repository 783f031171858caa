/*
 * Wraps a KeyRegistrationRequest in a root RegisterKey element for JAXB marshalling and
 * unmarshalling.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name makes this an anonymous schema type, used only as the content of the
 * RegisterKey root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "RegisterKey")
public class RegisterKey {

    // The element name defaults to the field name, request, and null travels as a nil element.
    @XmlElement(nillable = true)
    protected KeyRegistrationRequest request;

    public KeyRegistrationRequest getRequest() {
        return request;
    }

    public void setRequest(KeyRegistrationRequest value) {
        this.request = value;
    }
}
