package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GetServiceDetailsRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceDetailsRequest", propOrder = {"requestJson", "serviceName", "sessionKey", "transactionId", "workerId"})
public class GetServiceDetailsRequest {

    // The JSON is passed through as an opaque string. This class neither parses nor checks it.
    @XmlElement(name = "RequestJson", nillable = true)
    protected String requestJson;
    @XmlElement(name = "ServiceName", nillable = true)
    protected String serviceName;
    // SessionKey and TransactionId are not nillable, so a null value omits the element. The other
    // three fields are sent as nil elements when null.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;
    @XmlElement(name = "TransactionId")
    protected String transactionId;
    // Nillable, so a null workerId still produces an element, marked xsi:nil.
    @XmlElement(name = "WorkerId", nillable = true)
    protected String workerId;

    /**
     * Gets the value of the requestJson property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getRequestJson() {
        return requestJson;
    }

    /**
     * Sets the value of the requestJson property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setRequestJson(String value) {
        this.requestJson = value;
    }

    /**
     * Gets the value of the serviceName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Sets the value of the serviceName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setServiceName(String value) {
        this.serviceName = value;
    }

    /**
     * Gets the value of the sessionKey property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Sets the value of the sessionKey property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setSessionKey(String value) {
        this.sessionKey = value;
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

    /**
     * Gets the value of the workerId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getWorkerId() {
        return workerId;
    }

    /**
     * Sets the value of the workerId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setWorkerId(String value) {
        this.workerId = value;
    }

}
