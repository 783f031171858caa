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
 *         &lt;element name="LogOffResult" type="{http://schemas.pelvaro.com/CBP}Reply" minOccurs="0"/>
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
    "logOffResult"
})
@XmlRootElement(name = "LogOffResponse")
public class LogOffResponse {

    // The annotation name LogOffResult is the wire name and the camel-case field name is not.
    // Changing the annotation breaks the match with the schema element.
    @XmlElement(name = "LogOffResult", nillable = true)
    protected Reply logOffResult;

    /**
     * Gets the value of the logOffResult property.
     * 
     * @return
     *     possible object is
     *     {@link Reply }
     *     
     */
    public Reply getLogOffResult() {
        // Null when the response had no LogOffResult or a nil one. Check it before reading the
        // failure lists.
        return logOffResult;
    }

    /**
     * Sets the value of the logOffResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Reply }
     *     
     */
    public void setLogOffResult(Reply value) {
        this.logOffResult = value;
    }

}
