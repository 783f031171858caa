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
 *         &lt;element name="Ping2Result" type="{http://schemas.pelvaro.com/CBP}Ping2Reply" minOccurs="0"/>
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
    "ping2Result"
})
@XmlRootElement(name = "Ping2Response")
public class Ping2Response {

    // This class is a root element, so it marshals on its own as Ping2Response. A null result is
    // still written, as a Ping2Result element marked xsi:nil, so readers should expect an empty
    // result rather than a missing one.
    @XmlElement(name = "Ping2Result", nillable = true)
    protected Ping2Reply ping2Result;

    /**
     * Gets the value of the ping2Result property.
     * 
     * @return
     *     possible object is
     *     {@link Ping2Reply }
     *     
     */
    public Ping2Reply getPing2Result() {
        return ping2Result;
    }

    /**
     * Sets the value of the ping2Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link Ping2Reply }
     *     
     */
    public void setPing2Result(Ping2Reply value) {
        this.ping2Result = value;
    }

}
