package com.pelvaro.cds.protocol.controller.registrar;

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
 *         &lt;element name="ProbeResult" type="{http://schemas.pelvaro.com/CBP}Reply" minOccurs="0"/>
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
    "probeResult"
})
@XmlRootElement(name = "ProbeResponse")
public class ProbeResponse {

    // A root element that marshals alone as ProbeResponse. The field is nillable, so a null result
    // becomes a ProbeResult element marked xsi:nil rather than being omitted.
    @XmlElement(name = "ProbeResult", nillable = true)
    protected Reply probeResult;

    /**
     * Gets the value of the probeResult property.
     * 
     * @return
     *     possible object is
     *     {@link Reply }
     *     
     */
    public Reply getProbeResult() {
        return probeResult;
    }

    /**
     * Sets the value of the probeResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Reply }
     *     
     */
    public void setProbeResult(Reply value) {
        this.probeResult = value;
    }

}
