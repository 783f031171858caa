package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for GetRecordingStatus. The class name is referenced by string from the service
 * interface, so renaming it breaks binding at runtime, not at compile time.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getRecordingStatusResult"
})
@XmlRootElement(name = "GetRecordingStatusResponse")
public class GetRecordingStatusResponse {

    // This element name must stay equal to the @WebResult name on getRecordingStatus, or the
    // result will not be unwrapped into Reply.
    @XmlElement(name = "GetRecordingStatusResult", nillable = true)
    protected Reply getRecordingStatusResult;

    /**
     * Gets the value of the getRecordingStatusResult property.
     * 
     * @return
     *     possible object is
     *     {@link Reply }
     *     
     */
    public Reply getGetRecordingStatusResult() {
        return getRecordingStatusResult;
    }

    /**
     * Sets the value of the getRecordingStatusResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Reply }
     *     
     */
    public void setGetRecordingStatusResult(Reply value) {
        this.getRecordingStatusResult = value;
    }

}
