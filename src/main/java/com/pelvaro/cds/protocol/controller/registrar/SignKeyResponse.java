package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="SignKeyResult" type="KeySignReply" minOccurs="0"/&gt;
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
    "signKeyResult"
})
@XmlRootElement(name = "SignKeyResponse")
public class SignKeyResponse {

    // The element name SignKeyResult must match the reply exactly, because unmarshalling matches
    // elements by name. A nil or missing result arrives here as null.
    @XmlElement(name = "SignKeyResult", nillable = true)
    protected KeySignReply signKeyResult;

    /**
     * Gets the value of the signKeyResult property.
     * 
     * @return
     *     possible object is
     *     {@link KeySignReply }
     *     
     */
    public KeySignReply getSignKeyResult() {
        // May return null when the reply carried nil or left the element out, so check for null
        // before use.
        return signKeyResult;
    }

    /**
     * Sets the value of the signKeyResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link KeySignReply }
     *     
     */
    public void setSignKeyResult(KeySignReply value) {
        this.signKeyResult = value;
    }

}
