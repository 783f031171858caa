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
 *         &lt;element name="RebootResult" type="{http://schemas.pelvaro.com/CBP}RebootReply" minOccurs="0"/>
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
    "rebootResult"
})
@XmlRootElement(name = "RebootResponse")
public class RebootResponse {

    // The wire name is RebootResult. It is nillable, so a null result is sent as xsi:nil instead
    // of being omitted.
    @XmlElement(name = "RebootResult", nillable = true)
    protected RebootReply rebootResult;

    /**
     * Gets the value of the rebootResult property.
     * 
     * @return
     *     possible object is
     *     {@link RebootReply }
     *     
     */
    public RebootReply getRebootResult() {
        // Null when the response had no RebootResult or a nil one. Check it before calling
        // isSuccess.
        return rebootResult;
    }

    /**
     * Sets the value of the rebootResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link RebootReply }
     *     
     */
    public void setRebootResult(RebootReply value) {
        this.rebootResult = value;
    }

}
