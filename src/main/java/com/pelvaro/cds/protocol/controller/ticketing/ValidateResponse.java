package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name makes this an anonymous type. XmlRootElement lets it be marshalled on its
 * own as ValidateResponse, in the CBP namespace set in package-info.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "validateResult"
})
@XmlRootElement(name = "ValidateResponse")
public class ValidateResponse {

    // A null result is sent as a nil ValidateResult element.
    @XmlElement(name = "ValidateResult", nillable = true)
    protected ValidateReply validateResult;

    /**
     * Gets the value of the validateResult property.
     * 
     * @return
     *     possible object is
     *     {@link ValidateReply }
     *     
     */
    public ValidateReply getValidateResult() {
        return validateResult;
    }

    /**
     * Sets the value of the validateResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ValidateReply }
     *     
     */
    public void setValidateResult(ValidateReply value) {
        this.validateResult = value;
    }

}
