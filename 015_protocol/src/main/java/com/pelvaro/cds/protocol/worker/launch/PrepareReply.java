package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrepareReply complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="PrepareReply"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Addresses" type="{http://schemas.pelvaro.com/CBP/Versions/1.0}ArrayOfAddress" minOccurs="0"/&gt;
 *         &lt;element name="Result" type="{http://schemas.pelvaro.com/CBP/Versions/1.0}PrepareResult" minOccurs="0"/&gt;
 *         &lt;element name="HdxOverUdp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrepareReply", propOrder = {
    "addresses",
    "result",
    "hdxOverUdp"
})
public class PrepareReply {

    // propOrder fixes the output sequence to Addresses, then Result, then HdxOverUdp.
    @XmlElement(name = "Addresses", nillable = true)
    protected ArrayOfAddress addresses;
    // This is not nillable, unlike its neighbours. A null Result is left out entirely, while null
    // Addresses or HdxOverUdp appear as nil elements.
    @XmlElement(name = "Result")
    protected PrepareResult result;
    // Typed as a string, so the schema puts no constraint on its content.
    @XmlElement(name = "HdxOverUdp", nillable = true)
    protected String hdxOverUdp;

    /**
     * Gets the value of the addresses property.
     *
     * @return
     *     possible object is
     *     {@link ArrayOfAddress }
     *
     */
    public ArrayOfAddress getAddresses() {
        return addresses;
    }

    /**
     * Sets the value of the addresses property.
     *
     * @param value
     *     allowed object is
     *     {@link ArrayOfAddress }
     *
     */
    public void setAddresses(ArrayOfAddress value) {
        this.addresses = value;
    }

    /**
     * Gets the value of the result property.
     *
     * @return
     *     possible object is
     *     {@link PrepareResult }
     *
     */
    public PrepareResult getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     *
     * @param value
     *     allowed object is
     *     {@link PrepareResult }
     *
     */
    public void setResult(PrepareResult value) {
        this.result = value;
    }

    /**
     * Gets the value of the hdxOverUdp property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getHdxOverUdp() {
        return hdxOverUdp;
    }

    /**
     * Sets the value of the hdxOverUdp property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setHdxOverUdp(String value) {
        this.hdxOverUdp = value;
    }

}
