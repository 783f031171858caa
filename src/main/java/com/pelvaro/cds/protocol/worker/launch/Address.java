package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Address complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Address", propOrder = {
    "addressType",
    "addressValue",
    "ports"
})
public class Address {

    // propOrder fixes the wire order as AddressType, AddressValue, Ports, so reordering the fields
    // changes the XML. AddressType is written as an xs:string, and a null value omits the element.
    @XmlElement(name = "AddressType")
    @XmlSchemaType(name = "string")
    protected AddressType addressType;
    // nillable means a null value is sent as an explicit nil element instead of being dropped.
    @XmlElement(name = "AddressValue", nillable = true)
    protected String addressValue;
    // The ports travel inside an ArrayOfint wrapper. A null wrapper is sent as nil, which differs
    // from a wrapper holding an empty list.
    @XmlElement(name = "Ports", nillable = true)
    protected ArrayOfint ports;

    /**
     * Gets the value of the addressType property.
     * 
     * @return
     *     possible object is
     *     {@link AddressType }
     *     
     */
    public AddressType getAddressType() {
        return addressType;
    }

    /**
     * Sets the value of the addressType property.
     * 
     * @param value
     *     allowed object is
     *     {@link AddressType }
     *     
     */
    public void setAddressType(AddressType value) {
        this.addressType = value;
    }

    /**
     * Gets the value of the addressValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddressValue() {
        return addressValue;
    }

    /**
     * Sets the value of the addressValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddressValue(String value) {
        this.addressValue = value;
    }

    /**
     * Gets the value of the ports property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfint }
     *     
     */
    public ArrayOfint getPorts() {
        return ports;
    }

    /**
     * Sets the value of the ports property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfint }
     *     
     */
    public void setPorts(ArrayOfint value) {
        this.ports = value;
    }

}
