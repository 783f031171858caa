/*
 * JAXB root element ReversePrepareSessionResponse, the response wrapper whose one child carries
 * the ReversePrepareSessionReply bean.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "reversePrepareSessionResult" })
@XmlRootElement(name = "ReversePrepareSessionResponse")
public class ReversePrepareSessionResponse {

    // Nillable, so an xsi:nil result unmarshals to a null field; callers must check for null
    // before reading the reply.
    @XmlElement(name = "ReversePrepareSessionResult", nillable = true)
    protected ReversePrepareSessionReply reversePrepareSessionResult;

    public ReversePrepareSessionReply getReversePrepareSessionResult() {
        return reversePrepareSessionResult;
    }

    public void setReversePrepareSessionResult(ReversePrepareSessionReply value) {
        this.reversePrepareSessionResult = value;
    }

}
