package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ValidateAppResult" type="{http://schemas.pelvaro.com/CBP}ValidateAppReply" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "validateAppResult"
})
@XmlRootElement(name = "ValidateAppResponse")
public class ValidateAppResponse {

    // The element name must equal the @WebResult name "ValidateAppResult" on
    // ITicketing.validateApp, or the reply is not found when unwrapping. A null reply is written
    // as a nil element. Inside the reply, a string element of the same name appears again.
    @XmlElement(name = "ValidateAppResult", nillable = true)
    protected ValidateAppReply validateAppResult;

    /**
     * Gets the value of the validateAppResult property.
     *
     * @return possible object is
     * {@link ValidateAppReply }
     */
    public ValidateAppReply getValidateAppResult() {
        return validateAppResult;
    }

    /**
     * Sets the value of the validateAppResult property.
     *
     * @param value allowed object is
     *              {@link ValidateAppReply }
     */
    public void setValidateAppResult(ValidateAppReply value) {
        this.validateAppResult = value;
    }

}
