package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A named complex type with no root element, unlike the message classes. Marshalling it alone
 * needs a JAXBElement wrapper, so it normally appears nested inside another element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EndpointReference", propOrder = {
    "address",
    "binding",
    "contract"
})
public class EndpointReference {

    // With nillable set on a plain String, a null field is written as an xsi:nil element instead
    // of being left out. So Address, Binding and Contract always appear in the output.
    @XmlElement(name = "Address", nillable = true)
    protected String address;
    @XmlElement(name = "Binding", nillable = true)
    protected String binding;
    @XmlElement(name = "Contract", nillable = true)
    protected String contract;

    /**
     * Gets the value of the address property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Gets the value of the binding property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBinding() {
        return binding;
    }

    /**
     * Sets the value of the binding property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBinding(String value) {
        this.binding = value;
    }

    /**
     * Gets the value of the contract property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContract() {
        return contract;
    }

    /**
     * Sets the value of the contract property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContract(String value) {
        this.contract = value;
    }

}
