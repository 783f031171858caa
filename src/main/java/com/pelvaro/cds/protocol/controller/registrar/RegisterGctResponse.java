/*
 * Defines a root RegisterGctResponse element that holds one GctRegistrationReply under the
 * RegisterGctResult child. Its type name is empty, so it is an anonymous type that is reachable
 * only as this root element.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "registerGctResult"
})
@XmlRootElement(name = "RegisterGctResponse")
public class RegisterGctResponse {

    // Nillable, so unmarshalling a nil RegisterGctResult leaves the field null.
    @XmlElement(name = "RegisterGctResult", nillable = true)
    protected GctRegistrationReply registerGctResult;

    public GctRegistrationReply getRegisterGctResult() {
        return registerGctResult;
    }

    public void setRegisterGctResult(GctRegistrationReply value) {
        this.registerGctResult = value;
    }
}
