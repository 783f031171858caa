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
    "request"
})
@XmlRootElement(name = "PrepareRendezvousSession")
public class PrepareRendezvousSession {

    // Without an explicit name, the element is called "request", which matches the WebParam name
    // in ILaunch. A null request is sent as nil. The class is the anonymous root wrapper element
    // named in ILaunch's RequestWrapper.
    @XmlElement(nillable = true)
    protected RendezvousRequest request;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link RendezvousRequest }
     *     
     */
    public RendezvousRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link RendezvousRequest }
     *     
     */
    public void setRequest(RendezvousRequest value) {
        this.request = value;
    }

}
