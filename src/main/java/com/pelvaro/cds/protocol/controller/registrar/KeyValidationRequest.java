/*
 * Pairs an instance id with a public key hash as a JAXB-bound XML type, with the hash bound as a
 * binary element.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeyValidationRequest", propOrder = {
    "instanceId",
    "publicKeyHash"
})
public class KeyValidationRequest {

    @XmlElement(name = "InstanceId", nillable = true)
    protected String instanceId;
    // JAXB binds byte[] to xs:base64Binary, so the hash travels in the XML as base64 text.
    @XmlElement(name = "PublicKeyHash", nillable = true)
    protected byte[] publicKeyHash;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String value) {
        this.instanceId = value;
    }

    // Returns the stored array itself, so writing into it changes this request.
    public byte[] getPublicKeyHash() {
        return publicKeyHash;
    }

    public void setPublicKeyHash(byte[] value) {
        this.publicKeyHash = value;
    }
}
