/*
 * Wraps a GctRegistrationRequest in a root RegisterGct element, giving JAXB a top-level document
 * to marshal and unmarshal.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "RegisterGct")
public class RegisterGct {

    // The element name defaults to the field name, request, and a null request is written as a nil
    // element.
    @XmlElement(nillable = true)
    protected GctRegistrationRequest request;

    public GctRegistrationRequest getRequest() {
        return request;
    }

    public void setRequest(GctRegistrationRequest value) {
        this.request = value;
    }
}
