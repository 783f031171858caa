package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SynchronousMessageResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SynchronousMessageResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ErrorMessage" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GZippedMessage" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="Status" type="{http://schemas.pelvaro.com/CBP}SuccessStatus" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SynchronousMessageResponse", propOrder = {
    "errorMessage",
    "gZippedMessage",
    "status"
})
public class SynchronousMessageResponse {

    // ErrorMessage and GZippedMessage are nillable, so null goes out as xsi:nil. The propOrder
    // above fixes the wire order as ErrorMessage, GZippedMessage, Status.
    @XmlElement(name = "ErrorMessage", nillable = true)
    protected String errorMessage;
    // Carried as base64Binary text. This class neither compresses nor decompresses the bytes.
    @XmlElement(name = "GZippedMessage", nillable = true)
    protected byte[] gZippedMessage;
    // Status is not nillable, so a null status is left out of the XML rather than sent as nil.
    @XmlElement(name = "Status")
    protected SuccessStatus status;

    /**
     * Gets the value of the errorMessage property.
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
     * Gets the value of the gZippedMessage property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getGZippedMessage() {
        // Returns the stored array itself, so caller changes show through this object.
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
        // Keeps the caller's array by reference, without copying.
        this.gZippedMessage = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link SuccessStatus }
     *     
     */
    public SuccessStatus getStatus() {
        // Null when the response had no Status element. Callers must handle that case apart from
        // OK, FAIL and INVALID_COMMAND.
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
