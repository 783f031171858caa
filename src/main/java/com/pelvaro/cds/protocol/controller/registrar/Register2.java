/*
 * Wraps a RegisterRequest2 in a root Register2 element so that JAXB can marshal and unmarshal it
 * as a whole document.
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
@XmlRootElement(name = "Register2")
public class Register2 {

    // With no name given, the child element takes the field name, request, which is lowercase
    // unlike the capitalized names elsewhere.
    @XmlElement(nillable = true)
    protected RegisterRequest2 request;

    public RegisterRequest2 getRequest() {
        return request;
    }

    public void setRequest(RegisterRequest2 value) {
        this.request = value;
    }
}
