package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrepareAppReply complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="PrepareAppReply"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Addresses" type="{http://schemas.pelvaro.com/CBP/Versions/1.0}ArrayOfAddress" minOccurs="0"/&gt;
 *         &lt;element name="Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrepareAppReply", propOrder = {
    "addresses",
    "result"
})
public class PrepareAppReply {

    // FIELD access binds the fields directly. propOrder lists field names, so renaming a field
    // means updating propOrder as well. nillable makes a null value appear as an xsi:nil element
    // instead of being left out.
    @XmlElement(name = "Addresses", nillable = true)
    protected ArrayOfAddress addresses;
    // Here Result is a plain string, unlike PrepareReply, where it is a PrepareResult.
    @XmlElement(name = "Result", nillable = true)
    protected String result;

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
     *     {@link String }
     *
     */
    public String getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setResult(String value) {
        this.result = value;
    }

}
