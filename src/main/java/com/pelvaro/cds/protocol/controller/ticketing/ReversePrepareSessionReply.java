/*
 * JAXB bean for the ReversePrepareSession reply, holding three string elements whose wire order is
 * fixed by propOrder.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReversePrepareSessionReply", propOrder = { "miniLease", "reversePrepareStatus", "signature" })
public class ReversePrepareSessionReply {

    // All three elements are nillable, so a null field marshals as xsi:nil, and on unmarshal a nil
    // or absent element leaves the field null.
    @XmlElement(name = "MiniLease", nillable = true)
    protected String miniLease;
    // Kept as a plain string, so no set of allowed status values is checked here.
    @XmlElement(name = "ReversePrepareStatus", nillable = true)
    protected String reversePrepareStatus;
    @XmlElement(name = "Signature", nillable = true)
    protected String signature;

    public String getMiniLease() {
        return miniLease;
    }

    public void setMiniLease(String value) {
        this.miniLease = value;
    }

    public String getReversePrepareStatus() {
        return reversePrepareStatus;
    }

    public void setReversePrepareStatus(String value) {
        this.reversePrepareStatus = value;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String value) {
        this.signature = value;
    }

}
