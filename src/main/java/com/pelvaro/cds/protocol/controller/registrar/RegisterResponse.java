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
 *         &lt;element name="RegisterResult" type="{http://schemas.pelvaro.com/CBP}Reply" minOccurs="0"/>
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
    "registerResult"
})
@XmlRootElement(name = "RegisterResponse")
public class RegisterResponse {

    // A root element that marshals alone as RegisterResponse. The field is nillable, so a null
    // result is written as a RegisterResult element marked xsi:nil.
    @XmlElement(name = "RegisterResult", nillable = true)
    protected Reply registerResult;

    /**
     * Gets the value of the registerResult property.
     * 
     * @return
     *     possible object is
     *     {@link Reply }
     *     
     */
    public Reply getRegisterResult() {
        return registerResult;
    }

    /**
     * Sets the value of the registerResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Reply }
     *     
     */
    public void setRegisterResult(Reply value) {
        this.registerResult = value;
    }

}
