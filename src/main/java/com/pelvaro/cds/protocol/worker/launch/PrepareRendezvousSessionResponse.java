package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "prepareRendezvousSessionResult"
})
@XmlRootElement(name = "PrepareRendezvousSessionResponse")
public class PrepareRendezvousSessionResponse {

    // The element name must equal the WebResult name in ILaunch, or the reply is not unwrapped
    // into the return value. A null result is sent as an explicit nil element. This class is the
    // ResponseWrapper for PrepareRendezvousSession.
    @XmlElement(name = "PrepareRendezvousSessionResult", nillable = true)
    protected RendezvousReply prepareRendezvousSessionResult;

    /**
     * Gets the value of the prepareRendezvousSessionResult property.
     * 
     * @return
     *     possible object is
     *     {@link RendezvousReply }
     *     
     */
    public RendezvousReply getPrepareRendezvousSessionResult() {
        return prepareRendezvousSessionResult;
    }

    /**
     * Sets the value of the prepareRendezvousSessionResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RendezvousReply }
     *     
     */
    public void setPrepareRendezvousSessionResult(RendezvousReply value) {
        this.prepareRendezvousSessionResult = value;
    }

}
