package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to Ping2. propOrder lists the elements alphabetically and fixes their order on the wire,
 * so it must match what the peer sends.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ping2Reply", propOrder = {
    "imageOutOfDate",
    "maxHeartbeatPeriod",
    "messages",
    "minHeartbeatPeriod",
    "result",
    "updateThreshold"
})
public class Ping2Reply {

    // Nillable, so an explicit nil and a missing element both leave this field null.
    @XmlElement(name = "ImageOutOfDate", nillable = true)
    protected Boolean imageOutOfDate;
    // Not nillable: a null value leaves the element out when marshalling. The same holds for
    // MinHeartbeatPeriod, Result and UpdateThreshold.
    @XmlElement(name = "MaxHeartbeatPeriod")
    protected Integer maxHeartbeatPeriod;
    @XmlElement(name = "Messages", nillable = true)
    protected ArrayOfCommandQueueMessage messages;
    @XmlElement(name = "MinHeartbeatPeriod")
    protected Integer minHeartbeatPeriod;
    @XmlElement(name = "Result")
    protected Boolean result;
    @XmlElement(name = "UpdateThreshold")
    protected Integer updateThreshold;

    /**
     * Gets the value of the imageOutOfDate property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isImageOutOfDate() {
        // Null reads as false, so an absent flag and an explicit false look the same to callers.
        return (imageOutOfDate!= null) ? imageOutOfDate : false;
    }

    /**
     * Sets the value of the imageOutOfDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setImageOutOfDate(Boolean value) {
        this.imageOutOfDate = value;
    }

    /**
     * Gets the value of the maxHeartbeatPeriod property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getMaxHeartbeatPeriod() {
        // Null reads as 0, so callers cannot tell a missing period from a sent zero.
        return (maxHeartbeatPeriod != null) ? maxHeartbeatPeriod : 0;
    }

    /**
     * Sets the value of the maxHeartbeatPeriod property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxHeartbeatPeriod(Integer value) {
        this.maxHeartbeatPeriod = value;
    }

    /**
     * Gets the value of the messages property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfCommandQueueMessage }
     *     
     */
    public ArrayOfCommandQueueMessage getMessages() {
        // Unlike the other getters here, this one can return null.
        return messages;
    }

    /**
     * Sets the value of the messages property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfCommandQueueMessage }
     *     
     */
    public void setMessages(ArrayOfCommandQueueMessage value) {
        this.messages = value;
    }

    /**
     * Gets the value of the minHeartbeatPeriod property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getMinHeartbeatPeriod() {
        // Null reads as 0, the same as a sent zero.
        return (minHeartbeatPeriod != null) ? minHeartbeatPeriod : 0;
    }

    /**
     * Sets the value of the minHeartbeatPeriod property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMinHeartbeatPeriod(Integer value) {
        this.minHeartbeatPeriod = value;
    }

    /**
     * Gets the value of the result property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isResult() {
        // An absent result reads as false.
        return (result != null) ? result : false;
    }

    /**
     * Sets the value of the result property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setResult(Boolean value) {
        this.result = value;
    }

    /**
     * Gets the value of the updateThreshold property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getUpdateThreshold() {
        // An absent threshold reads as 0.
        return (updateThreshold != null) ? updateThreshold : 0;
    }

    /**
     * Sets the value of the updateThreshold property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setUpdateThreshold(Integer value) {
        this.updateThreshold = value;
    }

}
