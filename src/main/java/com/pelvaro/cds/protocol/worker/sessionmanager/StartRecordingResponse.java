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
                 "startRecordingResult"})
@XmlRootElement(name = "StartRecordingResponse")
public class StartRecordingResponse {

    // The XML element name is capitalised, unlike the field. A null reply is sent as nil rather
    // than omitted.
    @XmlElement(name = "StartRecordingResult", nillable = true)
    protected Reply startRecordingResult;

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
    public Reply getStartRecordingResult() {
        return startRecordingResult;
    }

    /**
     * Sets the value of the startRecordingResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Reply }
     *     
     */
    public void setStartRecordingResult(Reply value) {
        this.startRecordingResult = value;
    }

}
