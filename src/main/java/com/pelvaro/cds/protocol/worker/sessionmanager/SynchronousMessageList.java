package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SynchronousMessageList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SynchronousMessageList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MessageList" type="{http://www.w3.org/2001/XMLSchema}ArrayOfSynchronousMessage" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SynchronousMessageList", propOrder = {
    "messageList"
})
public class SynchronousMessageList {

    // Nillable, so a null list is sent as xsi:nil. Both an absent and a nil MessageList read back
    // as null.
    @XmlElement(name = "MessageList", nillable = true)
    protected ArrayOfSynchronousMessage messageList;

    /**
     * Gets the value of the messageList property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfSynchronousMessage }
     *     
     */
    public ArrayOfSynchronousMessage getMessageList() {
        // Null when the sender omitted or nilled MessageList. Callers must check it before
        // iterating.
        return messageList;
    }

    /**
     * Sets the value of the messageList property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfSynchronousMessage }
     *     
     */
    public void setMessageList(ArrayOfSynchronousMessage value) {
        // Stores the reference as given, and null is allowed.
        this.messageList = value;
    }

}
