package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serviceName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="messages" type="{http://schemas.pelvaro.com/CBP}SynchronousMessageList" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "serviceName", "messages" })
@XmlRootElement(name = "ExecuteCommands")
public class ExecuteCommands {

    // propOrder fixes serviceName before messages in the XML. Both fields are nillable, so a null
    // is written as an explicit nil element rather than omitted.
    @XmlElement(nillable = true)
    protected String serviceName;
    // This class is the request wrapper for ISessionManager.executeCommands. Its field names must
    // keep matching the @WebParam names there, or the parameters are not bound.
    @XmlElement(nillable = true)
    protected SynchronousMessageList messages;

    /**
     * Gets the value of the serviceName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Sets the value of the serviceName property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setServiceName(String value) {
        this.serviceName = value;
    }

    /**
     * Gets the value of the messages property.
     *
     * @return possible object is {@link SynchronousMessageList }
     *
     */
    public SynchronousMessageList getMessages() {
        return messages;
    }

    /**
     * Sets the value of the messages property.
     *
     * @param value
     *            allowed object is {@link SynchronousMessageList }
     *
     */
    public void setMessages(SynchronousMessageList value) {
        this.messages = value;
    }

}
