package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GetServiceDetailsReply complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceDetailsReply", propOrder = {"failureCode", "failureReason", "responseJson", "result", "transactionId"})
public class GetServiceDetailsReply {

    // The XML order follows propOrder on the class, which lists these elements alphabetically. A
    // new field must be added there too.
    @XmlElement(name = "FailureCode", nillable = true)
    protected String failureCode;
    @XmlElement(name = "FailureReason", nillable = true)
    protected String failureReason;
    // The JSON is carried as an opaque string. This class does not parse or check it.
    @XmlElement(name = "ResponseJson", nillable = true)
    protected String responseJson;
    // The enum is declared as an xs:string in the schema. It is not nillable, so a null result is
    // omitted rather than sent as nil.
    @XmlElement(name = "Result")
    @XmlSchemaType(name = "string")
    protected ServiceDetailsResult result;
    // Not nillable, so a null TransactionId leaves the element out. The failure fields and
    // ResponseJson, by contrast, are sent as nil when null.
    @XmlElement(name = "TransactionId")
    protected String transactionId;

    /**
     * Gets the value of the failureCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getFailureCode() {
        return failureCode;
    }

    /**
     * Sets the value of the failureCode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setFailureCode(String value) {
        this.failureCode = value;
    }

    /**
     * Gets the value of the failureReason property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getFailureReason() {
        return failureReason;
    }

    /**
     * Sets the value of the failureReason property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setFailureReason(String value) {
        this.failureReason = value;
    }

    /**
     * Gets the value of the responseJson property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getResponseJson() {
        return responseJson;
    }

    /**
     * Sets the value of the responseJson property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setResponseJson(String value) {
        this.responseJson = value;
    }

    /**
     * Gets the value of the result property.
     *
     * @return
     *     possible object is
     *     {@link ServiceDetailsResult }
     */
    public ServiceDetailsResult getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     *
     * @param value
     *     allowed object is
     *     {@link ServiceDetailsResult }
     */
    public void setResult(ServiceDetailsResult value) {
        this.result = value;
    }

    /**
     * Gets the value of the transactionId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Sets the value of the transactionId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setTransactionId(String value) {
        this.transactionId = value;
    }

}
