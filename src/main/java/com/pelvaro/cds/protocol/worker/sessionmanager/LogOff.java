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
 *         &lt;element name="sessions" type="{http://schemas.pelvaro.com/CBP}SessionList" minOccurs="0"/>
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
    "sessions"
})
@XmlRootElement(name = "LogOff")
public class LogOff {

    // Nillable, so a null sessions field is written as an element marked xsi:nil instead of being
    // left out. On reading, both a nil and an absent element give null, so callers must check
    // before use.
    @XmlElement(nillable = true)
    protected SessionList sessions;

    /**
     * Gets the value of the sessions property.
     * 
     * @return
     *     possible object is
     *     {@link SessionList }
     *     
     */
    public SessionList getSessions() {
        // Null when the request carried no sessions element or a nil one.
        return sessions;
    }

    /**
     * Sets the value of the sessions property.
     * 
     * @param value
     *     allowed object is
     *     {@link SessionList }
     *     
     */
    public void setSessions(SessionList value) {
        this.sessions = value;
    }

}
