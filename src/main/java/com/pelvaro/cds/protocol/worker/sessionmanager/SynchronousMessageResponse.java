package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * A named type, so it can be reused inside lists. propOrder fixes the element order: ErrorMessage,
 * GZippedMessage, then Status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SynchronousMessageResponse",
         propOrder = {
                 "errorMessage",
                 "gZippedMessage",
                 "status"})
public class SynchronousMessageResponse {

    @XmlElement(name = "ErrorMessage", nillable = true)
    protected String errorMessage;
    // JAXB maps byte[] to base64Binary, so the compressed bytes travel as base64 text. Null is
    // sent as nil.
    @XmlElement(name = "GZippedMessage", nillable = true)
    protected byte[] gZippedMessage;
    // Not nillable, so a null status is omitted entirely. The enum is written as its string value.
    @XmlElement(name = "Status")
    @XmlSchemaType(name = "string")
    protected SuccessStatus status;

    /**
     * 
     *                 The error message in case the operation fails.
     *             
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the value of the errorMessage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    /**
     * 
     *                 The gzipped message.
     *             
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getGZippedMessage() {
        // Returns the stored array itself, so changes by the caller alter this object's content.
        return gZippedMessage;
    }

    /**
     * Sets the value of the gZippedMessage property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setGZippedMessage(byte[] value) {
        // Keeps the caller's array reference. Later changes to that array show up here.
        this.gZippedMessage = value;
    }

    /**
     * 
     *                 The status of the operation.
     *             
     * 
     * @return
     *     possible object is
     *     {@link SuccessStatus }
     *     
     */
    public SuccessStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link SuccessStatus }
     *     
     */
    public void setStatus(SuccessStatus value) {
        this.status = value;
    }

}
