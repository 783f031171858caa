/*
 * Defines a root Register2Response element that wraps one nillable Register2Result child of type
 * Reply, so the result can be read straight from an XML document.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "register2Result"
})
@XmlRootElement(name = "Register2Response")
public class Register2Response {

    // Nillable, so a null result is sent as an element marked nil instead of being dropped.
    @XmlElement(name = "Register2Result", nillable = true)
    protected Reply register2Result;

    public Reply getRegister2Result() {
        return register2Result;
    }

    public void setRegister2Result(Reply value) {
        this.register2Result = value;
    }
}
