/*
 * JAXB root element ReversePrepareSession that wraps the single request child sent for that
 * operation.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "request" })
@XmlRootElement(name = "ReversePrepareSession")
public class ReversePrepareSession {

    // nillable means a null request is written as an empty element with xsi:nil rather than left
    // out.
    @XmlElement(nillable = true)
    protected ReversePrepareSessionRequest request;

    public ReversePrepareSessionRequest getRequest() {
        return request;
    }

    public void setRequest(ReversePrepareSessionRequest value) {
        this.request = value;
    }

}
