package com.pelvaro.cds.protocol.controller.notifybroker;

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
 *         &lt;element name="LogonCompleteResult" type="{http://schemas.pelvaro.com/CBP}NotifyBrokerReply" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "logonCompleteResult"
})
@XmlRootElement(name = "LogonCompleteResponse")
public class LogonCompleteResponse {

    // The explicit name is needed because the element is LogonCompleteResult, capitalised unlike
    // the field. Because the field is nillable, a null result is written as xsi:nil.
    @XmlElement(name = "LogonCompleteResult", nillable = true)
    protected NotifyBrokerReply logonCompleteResult;

    /**
     * Gets the value of the logonCompleteResult property.
     *
     * @return possible object is
     * {@link NotifyBrokerReply }
     */
    public NotifyBrokerReply getLogonCompleteResult() {
        // Null when the reply element was absent or sent as nil, so callers must check before
        // reading the reply.
        return logonCompleteResult;
    }

    /**
     * Sets the value of the logonCompleteResult property.
     *
     * @param value allowed object is
     *              {@link NotifyBrokerReply }
     */
    public void setLogonCompleteResult(NotifyBrokerReply value) {
        this.logonCompleteResult = value;
    }

}
