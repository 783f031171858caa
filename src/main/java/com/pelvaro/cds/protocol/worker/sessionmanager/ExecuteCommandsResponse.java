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
 *         &lt;element name="ExecuteCommandsResult" type="{http://schemas.pelvaro.com/CBP}SynchronousMessageResponseList" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "executeCommandsResult" })
@XmlRootElement(name = "ExecuteCommandsResponse")
public class ExecuteCommandsResponse {

    // The element name must stay ExecuteCommandsResult to match the @WebResult name on
    // ISessionManager.executeCommands. This class is the response wrapper for that operation, and
    // a null result is written as an explicit nil element.
    @XmlElement(name = "ExecuteCommandsResult", nillable = true)
    protected SynchronousMessageResponseList executeCommandsResult;

    /**
     * Gets the value of the executeCommandsResult property.
     *
     * @return possible object is {@link SynchronousMessageResponseList }
     *
     */
    public SynchronousMessageResponseList getExecuteCommandsResult() {
        return executeCommandsResult;
    }

    /**
     * Sets the value of the executeCommandsResult property.
     *
     * @param value
     *            allowed object is {@link SynchronousMessageResponseList }
     *
     */
    public void setExecuteCommandsResult(SynchronousMessageResponseList value) {
        this.executeCommandsResult = value;
    }

}
