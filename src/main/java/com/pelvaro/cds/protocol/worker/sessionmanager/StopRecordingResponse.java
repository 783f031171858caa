package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder holds the single result element. The empty type name makes this an anonymous type
 * under the root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
         propOrder = {
                 "stopRecordingResult"})
@XmlRootElement(name = "StopRecordingResponse")
public class StopRecordingResponse {

    // The XML element name is capitalised, unlike the field. A null reply is sent as nil rather
    // than omitted.
    @XmlElement(name = "StopRecordingResult", nillable = true)
    protected Reply stopRecordingResult;

    /**
     * 
     *                 The operation's response.
     *             
     * 
     * @return
     *     possible object is
     *     {@link Reply }
     *     
     */
    public Reply getStopRecordingResult() {
        return stopRecordingResult;
    }

    /**
     * Sets the value of the stopRecordingResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Reply }
     *     
     */
    public void setStopRecordingResult(Reply value) {
        this.stopRecordingResult = value;
    }

}
