package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ReRegisterNowResult" type="{http://schemas.pelvaro.com/CBP}ReRegisterNowReply" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "reRegisterNowResult"
})
@XmlRootElement(name = "ReRegisterNowResponse")
public class ReRegisterNowResponse {

    // The wire name is ReRegisterNowResult, not the field name. It is nillable, so a null result
    // goes out as xsi:nil.
    @XmlElement(name = "ReRegisterNowResult", nillable = true)
    protected ReRegisterNowReply reRegisterNowResult;

    /**
     * Gets the value of the reRegisterNowResult property.
     * 
     * @return
     *     possible object is
     *     {@link ReRegisterNowReply }
     *     
     */
    public ReRegisterNowReply getReRegisterNowResult() {
        // Null when the response had no result or a nil one. Check it before calling isSuccess, or
        // a NullPointerException follows.
        return reRegisterNowResult;
    }

    /**
     * Sets the value of the reRegisterNowResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReRegisterNowReply }
     *     
     */
    public void setReRegisterNowResult(ReRegisterNowReply value) {
        this.reRegisterNowResult = value;
    }

}
