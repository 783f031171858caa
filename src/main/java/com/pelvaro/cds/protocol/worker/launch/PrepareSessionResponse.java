/*
 * Wraps the reply to a session-prepare call as the PrepareSessionResponse root element. It holds
 * one PrepareReply under the PrepareSessionResult child.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the Prepare Session Response class.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "prepareSessionResult"
})
@XmlRootElement(name = "PrepareSessionResponse")
public class PrepareSessionResponse {

    // Nillable, so a null reply is still sent as an element marked nil rather than omitted.
    @XmlElement(name = "PrepareSessionResult", nillable = true)
    protected PrepareReply prepareSessionResult;

    /**
     * Defines the PrepareSessionResult property.
     * 
     */
    public PrepareReply getPrepareSessionResult() {
        return prepareSessionResult;
    }

    public void setPrepareSessionResult(PrepareReply value) {
        this.prepareSessionResult = value;
    }

}
