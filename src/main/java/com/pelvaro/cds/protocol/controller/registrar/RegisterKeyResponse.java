/*
 * Defines a root RegisterKeyResponse element that carries one KeyRegistrationReply in the
 * RegisterKeyResult child.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "registerKeyResult"
})
@XmlRootElement(name = "RegisterKeyResponse")
public class RegisterKeyResponse {

    // The explicit name gives the capitalized element RegisterKeyResult, and because it is
    // nillable, null travels as a nil element and a nil element unmarshals to null.
    @XmlElement(name = "RegisterKeyResult", nillable = true)
    protected KeyRegistrationReply registerKeyResult;

    public KeyRegistrationReply getRegisterKeyResult() {
        return registerKeyResult;
    }

    public void setRegisterKeyResult(KeyRegistrationReply value) {
        this.registerKeyResult = value;
    }
}
