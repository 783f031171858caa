package com.pelvaro.cds.protocol.worker.launch;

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
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="PrepareAppSessionResult" type="{http://schemas.pelvaro.com/CBP/Versions/1.0}PrepareAppReply" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "prepareAppSessionResult"
})
@XmlRootElement(name = "PrepareAppSessionResponse")
public class PrepareAppSessionResponse {

    // The element name must equal the @WebResult name on prepareAppSession. A null reply is
    // written as a nil element.
    @XmlElement(name = "PrepareAppSessionResult", nillable = true)
    protected PrepareAppReply prepareAppSessionResult;

    /**
     * Gets the value of the prepareAppSessionResult property.
     *
     * @return
     *     possible object is
     *     {@link PrepareAppReply }
     *
     */
    public PrepareAppReply getPrepareAppSessionResult() {
        return prepareAppSessionResult;
    }

    /**
     * Sets the value of the prepareAppSessionResult property.
     *
     * @param value
     *     allowed object is
     *     {@link PrepareAppReply }
     *
     */
    public void setPrepareAppSessionResult(PrepareAppReply value) {
        this.prepareAppSessionResult = value;
    }

}
