package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DisconnectResult" type="{http://schemas.pelvaro.com/CBP}Reply" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "disconnectResult" })
@XmlRootElement(name = "DisconnectResponse")
public class DisconnectResponse {

    // The element name must stay DisconnectResult to match the @WebResult name on
    // ISessionManager.disconnect. A null result is written as an explicit nil element, not left
    // out.
    @XmlElement(name = "DisconnectResult", nillable = true)
    protected Reply disconnectResult;

    /**
     * Gets the value of the disconnectResult property.
     *
     * @return possible object is {@link Reply }
     *
     */
    public Reply getDisconnectResult() {
        return disconnectResult;
    }

    /**
     * Sets the value of the disconnectResult property.
     *
     * @param value
     *            allowed object is {@link Reply }
     *
     */
    public void setDisconnectResult(Reply value) {
        this.disconnectResult = value;
    }

}
